package com.aspose.email;
import com.aspose.email.internal.primitives.BoolFormat;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.primitives.HexConverter;
import com.aspose.email.internal.primitives.Int64Parser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.UInt32Parser;
import com.aspose.email.internal.primitives.UInt64Parser;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindMessageTrackingSearchResultType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportTemplateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecipientTrackingEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryObjectType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;

class EwsClient2 extends EwsItemClient implements IEWSClient {
	/**
	 * Gets UserConfiguration object by the specified parameters.
	 * 
	 * @param userConfigName
	 *            An UserConfigurationName object that specifies the options to
	 *            use in fetching UserConfiguration object.
	 * @return The UserConfiguration object with the specified criteria.
	 */
	@Override
	public UserConfiguration getUserConfiguration(
			UserConfigurationName userConfigName) {
		if (userConfigName == null)
			throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));

		GetUserConfigurationType request = toGetUserConfigurationRequest(userConfigName);
		GetUserConfigurationResponseType result = getService().getUserConfiguration(request);
		if (((ResponseMessageType) result.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(
					StringHelper.format(
							zbpi.a(new byte[]{}),
							new Object[]{TypeHelper.box(((ResponseMessageType) result
									.getResponseMessages().getItems().get(0))
									.getResponseCode()),
							((ResponseMessageType) result.getResponseMessages()
									.getItems().get(0)).getMessageText()}));
		return toUserConfiguration(((GetUserConfigurationResponseMessageType) result
				.getResponseMessages().getItems().get(0)).getUserConfiguration());
	}

	UserConfiguration toUserConfiguration(UserConfigurationType userConfig)
	{
		if (userConfig == null)
			throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));

		UserConfiguration config = new UserConfiguration(
				toUserConfigurationName(userConfig.getUserConfigurationName()));
		if (userConfig.getBinaryData() != null)
            config.setBinaryData(userConfig.getBinaryData());
        if (userConfig.getXmlData() != null)
            config.setXmlData(userConfig.getXmlData());
        if ((userConfig.getItemId() != null)
                && !StringHelper.isNullOrEmpty(userConfig.getItemId().getId()))
        	config.setId(userConfig.getItemId().getId());

		if ((userConfig.getDictionary() != null)) {
			for (UserConfigurationDictionaryEntryType userConfigDictionaryEntry : userConfig
					.getDictionary().getDictionaryEntry()) {
				Object key = toObject(userConfigDictionaryEntry
								.getDictionaryKey());
				if (key == null)
					continue;
				Object value = toObject(userConfigDictionaryEntry
								.getDictionaryValue());
				if (value == null)
					continue;
				config.getHashtable().addItem(key, value);
			}
		}
		return config;
	}

	Object toObject(UserConfigurationDictionaryObjectType value)
	{
		Object result = null;
		switch (value.getType()) {
		    case BOOLEAN:
			    {
                    boolean[] tempOut1 = new boolean[1];
				    boolean tempVar1
						    = value.getValue() != null
								    && value.getValue().size() > 0
								    && BoolFormat.tryParse(value.getValue().get(0), tempOut1);
				    if(tempVar1)
					    result = TypeHelper.box(tempOut1[0]);
			    }
			    break;
		    case BYTE:
			    {
                    byte[] tempOut2 = new byte[1];
				    boolean tempVar2
						    = value.getValue() != null
							    && value.getValue().size() > 0
								    && HexConverter.tryParse(value.getValue().get(0), tempOut2);
				    if(tempVar2)
					    result = TypeHelper.box(tempOut2[0]);
			    }
			    break;
		    case DATE_TIME:
			    {
				    DateTime tempDate = new DateTime();
				    DateTime[] tempOut3 = {tempDate};
				    boolean tempVar3
						    = value.getValue() != null
								    && value.getValue().size() > 0
								    && DateTime.tryParse(
										    value.getValue().get(0), tempOut3);
                    tempOut3[0].CloneTo(tempDate);
				    if(tempVar3)
					    result = TypeHelper.box(tempDate);
			    }
			    break;
		    case INTEGER_32:
			    {
				    int[] tempOut4 = new int[1];
				    boolean tempVar4
						    = value.getValue() != null
								    && value.getValue().size() > 0
								    && Formatter.tryParse(value.getValue().get(0), tempOut4);
				    if(tempVar4)
					    result = TypeHelper.boxInt(tempOut4[0]);
			    }
			    break;
		    case INTEGER_64:
			    {
				    long[] tempOut5 = new long[1];
				    boolean tempVar5
						    = value.getValue() != null
								    && value.getValue().size() > 0
								    && Int64Parser.tryParse(value.getValue().get(0), tempOut5);
				    if(tempVar5)
					    result = TypeHelper.box(tempOut5[0]);
			    }
			    break;
		    case STRING:
			    if (value.getValue() != null && value.getValue().size() > 0)
				    result = value.getValue().get(0);
			    break;
		    case UNSIGNED_INTEGER_32:
			    {
				    long[] tempOut6 = new long[1];
				    boolean tempVar6
						    = value.getValue() != null
								    && value.getValue().size() > 0
								    && UInt32Parser.tryParse(value.getValue().get(0), tempOut6);
				    if(tempVar6)
					    result = TypeHelper.box(tempOut6[0]);
			    }
			    break;
		    case UNSIGNED_INTEGER_64:
			    {
				    long[] tempOut7 = new long[1];
				    boolean tempVar7
						    = value.getValue() != null
								    && value.getValue().size() > 0
								    && UInt64Parser.tryParse(value.getValue().get(0), tempOut7);
				    if(tempVar7)
					    result = TypeHelper.box(tempOut7[0]);
			    }
			    break;
		    case STRING_ARRAY:
			    if (value.getValue() != null)
				    result = value.getValue();
			    break;
		    case BYTE_ARRAY:
			    if (value.getValue() != null) {
				    ArrayList arrList = new ArrayList();
				    byte tempOut8 = 0;
				    for (String s : value.getValue()) {
                        byte[] tempOut8Ref = new byte[]{tempOut8};
					    boolean tempVar8 = HexConverter.tryParse(s, tempOut8Ref);
						tempOut8 = tempOut8Ref[0];
					    if (tempVar8)
						    arrList.addItem(TypeHelper.box(tempOut8));
				    }
				    result = arrList;
			    }
			    break;
		}
		return result;
	}

	UserConfigurationName toUserConfigurationName(
			UserConfigurationNameType name)
	{
		if (name == null)
			throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
		String folderId = null;
		if (name.getFolderId() != null) {
	        folderId = getFolderIdValue(name.getFolderId());
	    }

		if (name.getDistinguishedFolderId() != null)
			folderId = name.getDistinguishedFolderId().getId().value();

		return new UserConfigurationName(name.getName(), folderId);
	}

	/**
	 * Deletes UserConfiguration object from the MS Exchange server by
	 * specified criteria.
	 * 
	 * @param userConfigName
	 *            An UserConfigurationName object that used in fetching and
	 *            deleting UserConfiguration object.
	 */
	@Override
	public void deleteUserConfiguration(UserConfigurationName userConfigName) {
		if (userConfigName == null)
			throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));

		DeleteUserConfigurationType request = toDeleteUserConfigurationRequest(userConfigName);
		DeleteUserConfigurationResponseType result = getService().deleteUserConfiguration(request);
		if (((ResponseMessageType) result.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(
					StringHelper
							.format(zbpi.a(new byte[]{}),
									new Object[]{TypeHelper
											.box(((ResponseMessageType) result
													.getResponseMessages()
													.getItems().get(0))
													.getResponseCode()),
									((ResponseMessageType) result
											.getResponseMessages().getItems()
											.get(0)).getMessageText()}));
	}

	DeleteUserConfigurationType toDeleteUserConfigurationRequest(
			UserConfigurationName options)
	{
		DeleteUserConfigurationType deleteUserConfig = new DeleteUserConfigurationType();
		deleteUserConfig
				.setUserConfigurationName(toUserConfigurationNameType(options));
		return deleteUserConfig;
	}

	UserConfigurationNameType toUserConfigurationNameType(
			UserConfigurationName name)
	{
		UserConfigurationNameType result = new UserConfigurationNameType();
		result.setName(name.getName());
		if (!StringHelper.isNullOrEmpty(name.getFolderId())) {
			result.setItem(toFolderIdType(name.getFolderId()));
		}
		return result;
	}

	GetUserConfigurationType toGetUserConfigurationRequest(
			UserConfigurationName options)
	{
		GetUserConfigurationType getUserConfig = new GetUserConfigurationType();
		getUserConfig
				.setUserConfigurationName(toUserConfigurationNameType(options));
		getUserConfig.getUserConfigurationProperties().add(zbpi.a(new byte[]{}));
		return getUserConfig;
	}

	/**
	 * Returns a list of message tracking report summaries for the
	 * associated email message.
	 * 
	 * @param options
	 *            Search options for retrieving the tracking report.
	 * @return Returns a list of message tracking report summaries for the
	 *         associated email message.
	 */
	@Override
	public MessageTrackingReportInfo[] findMessageTrackingReport(
			FindMessageTrackingReportOptions options) {
		if (options == null)
			throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));

		FindMessageTrackingReportResponseMessageType result = getService()
				.findMessageTrackingReport(toFindMessageTrackingReportRequest(options));
		if (result.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(
					StringHelper.format(
							zbpi.a(new byte[]{}),
							new Object[]{TypeHelper.box(result.getResponseCode()),
							result.getMessageText()}));
		ArrayList info = new ArrayList();
		if (result.getMessageTrackingSearchResults() != null) {
			for (FindMessageTrackingSearchResultType searchResult : result
					.getMessageTrackingSearchResults()
					.getMessageTrackingSearchResult()) {
				info.addItem(toMessageTrackingReportInfo(searchResult));
			}
		}
		return TypeHelper.cast(info
				.toArray(TypeHelper.typeOf(MessageTrackingReportInfo.class)),
				MessageTrackingReportInfo[].class);
	}

	MessageTrackingReportInfo toMessageTrackingReportInfo(
			FindMessageTrackingSearchResultType result)
	{
		if (result == null)
			throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));

		MessageTrackingReportInfo info = new MessageTrackingReportInfo();
		info.setMessageTrackingReportId(result.getMessageTrackingReportId());
		info.setPreviousHopServer(result.getPreviousHopServer());

		if (result.getRecipients() != null) {
			for (EmailAddressType recipient : result.getRecipients()
					.getMailbox())
				info.getRecipients().addMailAddress(
						new MailAddress(recipient.getEmailAddress(), recipient
								.getName()));
		}
		if (result.getSender() != null)
			info.setSender(new MailAddress(result.getSender().getEmailAddress(), result
					.getSender().getName()));
		info.setSubject(result.getSubject());
		info.setSubmittedTime(DateTimeConverter.toDateTime(result.getSubmittedTime()));
		return info;
	}

	FindMessageTrackingReportRequestType toFindMessageTrackingReportRequest(
			FindMessageTrackingReportOptions options)
	{
		if (StringHelper.isNullOrEmpty(options.getDomain()))
			throw new ExchangeException(zbpi.a(new byte[]{}));

		FindMessageTrackingReportRequestType xml = new FindMessageTrackingReportRequestType();
		xml.setDomain(options.getDomain());
		if (!StringHelper.isNullOrEmpty(options.getScope())) {
			xml.setScope(options.getScope());
		}
		if (options.getSender() != null)
			xml.setSender(toEmailAddressType(options.getSender()));
		if (options.getRecipient() != null)
			xml.setRecipient(toEmailAddressType(options.getRecipient()));
		if (options.getFederatedDeliveryMailbox() != null)
			xml.setFederatedDeliveryMailbox(toEmailAddressType(options
					.getFederatedDeliveryMailbox()));
		if (!StringHelper.isNullOrEmpty(options.getSubject())) {
			xml.setSubject(options.getSubject());
		}
		if (!StringHelper.isNullOrEmpty(options.getDiagnosticsLevel())) {
			xml.setDiagnosticsLevel(options.getDiagnosticsLevel());
		}
		if (!StringHelper.isNullOrEmpty(options.getMessageId())) {
			xml.setMessageId(options.getMessageId());
		}
		if (DateTime.op_Inequality(options.getStartDateTimeValue(),
				DateTime.MinValue)) {
			xml.setStartDateTime(DateTimeConverter.toXmlDate(options
					.getStartDateTimeValue().Clone()));
		}
		if (DateTime.op_Inequality(options.getEndDateTimeValue(),
				DateTime.MinValue)) {
			xml.setEndDateTime(DateTimeConverter.toXmlDate(options
					.getEndDateTimeValue().Clone()));
		}
		return xml;
	}

	/**
	 * Returns a message tracking report for the associated email
	 * message.
	 * 
	 * @param options
	 *            Options for retrieving the tracking report.
	 * @return Returns a message tracking report from the server.
	 */
	@Override
	public MessageTrackingReport getMessageTrackingReport(
			GetMessageTrackingReportOptions options) {
		if (options == null)
			throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));

		GetMessageTrackingReportResponseMessageType result = getService()
				.getMessageTrackingReport(toGetMessageTrackingReportRequest(options));
		if (result.getResponseClass() != ResponseClassType.SUCCESS)
			throw new ExchangeException(
					StringHelper.format(
							zbpi.a(new byte[]{}),
							new Object[]{TypeHelper.box(result.getResponseCode()),
							result.getMessageText()}));
		if (result.getMessageTrackingReport() == null)
			return null;
		return toMessageTrackingReport(result.getMessageTrackingReport());
	}

	MessageTrackingReport toMessageTrackingReport(
			MessageTrackingReportType report)
	{
		if (report == null)
			throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));

		MessageTrackingReport reportInfo = new MessageTrackingReport();
		if (report.getSender() != null) {
			reportInfo.setSender(new MailAddress(
					report.getSender().getEmailAddress(), report.getSender()
							.getName()));
		}
		reportInfo.setSubject(report.getSubject());
		if (report.getSubmitTime() != null) {
			reportInfo.setSubmitTime(DateTimeConverter.toDateTime(report.getSubmitTime()));
		}
		if (report.getOriginalRecipients() != null) {
			MailAddressCollection addrList = new MailAddressCollection();
			for (int i = 0; i < report.getOriginalRecipients().getAddress()
					.size(); i++) {
				if (report.getOriginalRecipients().getAddress().get(i) != null) {
					EmailAddressType address = (EmailAddressType) report
							.getOriginalRecipients().getAddress().get(i);
					addrList.addMailAddress(new MailAddress(address
							.getEmailAddress(), address.getName()));
				}
			}
			reportInfo.setOriginalRecipients(addrList);
		}

		if (report.getRecipientTrackingEvents() != null) {
			RecipientTrackingEvent[] recipientTrackingEvents = new RecipientTrackingEvent[report
					.getRecipientTrackingEvents().getRecipientTrackingEvent()
					.size()];
			for (int i = 0; i < report.getRecipientTrackingEvents()
					.getRecipientTrackingEvent().size(); i++) {
				if (report.getRecipientTrackingEvents()
						.getRecipientTrackingEvent().get(i) != null) {
					recipientTrackingEvents[i] = toRecipientTrackingEvent((RecipientTrackingEventType) report
							.getRecipientTrackingEvents()
							.getRecipientTrackingEvent().get(i));
				}
			}
			reportInfo.setRecipientTrackingEvents(recipientTrackingEvents);
		}
		return reportInfo;
	}

	RecipientTrackingEvent toRecipientTrackingEvent(
			RecipientTrackingEventType eventType)
	{
		if (eventType == null)
			throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));

		RecipientTrackingEvent info = new RecipientTrackingEvent();
		info.setBccRecipient((eventType.isBccRecipient() != null)
				&& (eventType.isBccRecipient().booleanValue()));
		info.setDate(DateTimeConverter.toDateTime(eventType.getDate()));
		info.setDeliveryStatus(eventType.getDeliveryStatus());
		info.setEventDescription(eventType.getEventDescription());
		if (eventType.getEventData() != null) {
			info.getEventData().addRange(
					eventType.getEventData().getString()
							.toArray(new String[0]));
		}
		info.setHiddenRecipient((eventType.isHiddenRecipient() != null)
				&& (eventType.isHiddenRecipient().booleanValue()));
		if (eventType.getInternalId() != null) {
			int[] tempOut1 = new int[1];
			Formatter.tryParse(eventType.getInternalId().toString(), tempOut1);
			info.setInternalId(tempOut1[0]);
		}
		if (eventType.getRecipient() != null) {
			info.setRecipient(new MailAddress(eventType.getRecipient().getEmailAddress(),
					eventType.getRecipient().getName()));
		}
		info.setServer(eventType.getServer());
		info.setUniquePathId(eventType.getUniquePathId());
		return info;
	}

	GetMessageTrackingReportRequestType toGetMessageTrackingReportRequest(
			GetMessageTrackingReportOptions options)
	{
		GetMessageTrackingReportRequestType xml = new GetMessageTrackingReportRequestType();
		if (!StringHelper.isNullOrEmpty(options.getScope())) {
			xml.setScope(options.getScope());
		}
		if (options.getRecipientFilter() != null) {
			xml.setRecipientFilter(toEmailAddressType(options.getRecipientFilter()));
		}
		if (!StringHelper.isNullOrEmpty(options.getDiagnosticsLevel())) {
			xml.setDiagnosticsLevel(options.getDiagnosticsLevel());
		}
		if (!StringHelper.isNullOrEmpty(options.getMessageTrackingReportId())) {
			xml.setMessageTrackingReportId(options.getMessageTrackingReportId());
		}
		if ((options.getReportTemplate() >= 0)
				&& (options.getReportTemplate() < 2)) {
			xml.setReportTemplate(toReportTemplateType(options
					.getReportTemplate()));
		}
		xml.setReturnQueueEvents(options.getReturnQueueEvents());
		return xml;
	}

	MessageTrackingReportTemplateType toReportTemplateType(int format)
	{
		MessageTrackingReportTemplateType result = null;
		switch (format) {
		case 0:
			result = MessageTrackingReportTemplateType.SUMMARY;
			break;
		case 1:
			result = MessageTrackingReportTemplateType.RECIPIENT_PATH;
			break;
		default:
			throw new IllegalArgumentException(zbpi.a(new byte[]{}));
		}

		return result;
	}
}
