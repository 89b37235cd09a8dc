package com.aspose.email;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.primitives.BooleanConverter;
import com.aspose.email.internal.primitives.ByteConverter;
import com.aspose.email.internal.primitives.IntConverter;
import com.aspose.email.internal.primitives.LongConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.primitives.UIntConverter;
import com.aspose.email.internal.primitives.ULongConverter;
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

/**
 Represents EwsClient's methods that operate with user configurations and the message tracking service.
*/
class EwsClientOperations extends EwsClient implements IEWSClient
{
        /**
         Gets a user configuration from server.
         
         @param userConfigurationName Name of the user configuration to get.
         @return User configuration.
        */
		@Override
		public UserConfiguration getUserConfiguration(UserConfigurationName userConfigurationName)
		{
			if (userConfigurationName == null)
			{
				throw new AsposeArgumentNullException(StringExtensions.decode(new byte[]{}));
			}
			GetUserConfigurationResponseType getUserConfigResponse = this.getServiceBinding().getUserConfiguration(buildGetUserConfigurationRequest(userConfigurationName));
			if (((ResponseMessageType)getUserConfigResponse.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format(StringExtensions.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(((ResponseMessageType)getUserConfigResponse.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)getUserConfigResponse.getResponseMessages().getItems().get(0)).getMessageText()}));
			}
			return toUserConfiguration(((GetUserConfigurationResponseMessageType)getUserConfigResponse.getResponseMessages().getItems().get(0)).getUserConfiguration());

		}
		
		UserConfiguration toUserConfiguration(UserConfigurationType userConfiguration)
		{
			if (userConfiguration == null)
			{
				throw new AsposeArgumentNullException(StringExtensions.decode(new byte[]{}));
			}
			UserConfiguration ret = new UserConfiguration(toUserConfigurationName(userConfiguration.getUserConfigurationName()));
			if (userConfiguration.getBinaryData() != null)
			{
				ret.setBinaryData(userConfiguration.getBinaryData());
			}
			if (userConfiguration.getXmlData() != null)
			{
				ret.setXmlData(userConfiguration.getXmlData());
			}
			if (userConfiguration.getItemId() != null && !StringHelper.isNullOrEmpty(userConfiguration.getItemId().getId()))
			{
				ret.setId(userConfiguration.getItemId().getId());
			}
			if (userConfiguration.getDictionary() != null)
			{
				for (UserConfigurationDictionaryEntryType dictionaryEntry : (java.util.List<UserConfigurationDictionaryEntryType>)userConfiguration.getDictionary().getDictionaryEntry())
				{
					Object key;
					Object value;
					// the value is only converted when the key converted successfully
					if ((key = toDictionaryValue(dictionaryEntry.getDictionaryKey())) != null && (value = toDictionaryValue(dictionaryEntry.getDictionaryValue())) != null)
					{
						ret.getDictionaryInternal().addItem(key, value);
					}
				}
			}
			return ret;

		}
		
		Object toDictionaryValue(UserConfigurationDictionaryObjectType dictionaryItem)
		{
			switch (dictionaryItem.getType())
			{
				case BOOLEAN:
				{
					boolean[] parsedBoolean = {false};
					boolean parsed = dictionaryItem.getValue() != null && dictionaryItem.getValue().size() > 0
							&& BooleanConverter.tryParse((String)dictionaryItem.getValue().get(0), parsedBoolean);
					if (parsed)
					{
						return ResponseCodeFormatter.box(parsedBoolean[0]);
					}
					return null;
				}
				case BYTE:
				{
					byte[] parsedByte = {0};
					boolean parsed = dictionaryItem.getValue() != null && dictionaryItem.getValue().size() > 0
							&& ByteConverter.tryParse((String)dictionaryItem.getValue().get(0), parsedByte);
					if (parsed)
					{
						return ResponseCodeFormatter.box(parsedByte[0]);
					}
					return null;
				}
				case INTEGER_32:
				{
					int[] parsedInt = {0};
					boolean parsed = dictionaryItem.getValue() != null && dictionaryItem.getValue().size() > 0
							&& IntConverter.tryParse((String)dictionaryItem.getValue().get(0), parsedInt);
					if (parsed)
					{
						return ResponseCodeFormatter.box(parsedInt[0]);
					}
					return null;
				}
				case INTEGER_64:
				{
					long[] parsedLong = {0L};
					boolean parsed = dictionaryItem.getValue() != null && dictionaryItem.getValue().size() > 0
							&& LongConverter.tryParse((String)dictionaryItem.getValue().get(0), parsedLong);
					if (parsed)
					{
						return ResponseCodeFormatter.box(parsedLong[0]);
					}
					return null;
				}
				case UNSIGNED_INTEGER_32:
				{
					long[] parsedUInt = {0L};
					boolean parsed = dictionaryItem.getValue() != null && dictionaryItem.getValue().size() > 0
							&& UIntConverter.tryParse((String)dictionaryItem.getValue().get(0), parsedUInt);
					if (parsed)
					{
						return ResponseCodeFormatter.box(parsedUInt[0]);
					}
					return null;
				}
				case UNSIGNED_INTEGER_64:
				{
					long[] parsedULong = {0L};
					boolean parsed = dictionaryItem.getValue() != null && dictionaryItem.getValue().size() > 0
							&& ULongConverter.tryParse((String)dictionaryItem.getValue().get(0), parsedULong);
					if (parsed)
					{
						return ResponseCodeFormatter.box(parsedULong[0]);
					}
					return null;
				}
				case DATE_TIME:
				{
					DateTime parsedDate = new DateTime();
					DateTime[] parsedDateRef = {parsedDate};
					boolean parsed = dictionaryItem.getValue() != null && dictionaryItem.getValue().size() > 0
							&& DateTime.tryParse((String)dictionaryItem.getValue().get(0), parsedDateRef);
					parsedDateRef[0].CloneTo(parsedDate);
					if (parsed)
					{
						return ResponseCodeFormatter.box(parsedDate);
					}
					return null;
				}
				case STRING:
					if (dictionaryItem.getValue() != null && dictionaryItem.getValue().size() > 0)
					{
						return dictionaryItem.getValue().get(0);
					}
					return null;
				case BYTE_ARRAY:
					if (dictionaryItem.getValue() != null)
					{
						ArrayList tmpArray = new ArrayList();
						byte parsedByte = 0;
						for (String dataToDecode : (java.util.List<String>)dictionaryItem.getValue())
						{
							byte[] parsedByteRef = {parsedByte};
							boolean parsed = ByteConverter.tryParse(dataToDecode, parsedByteRef);
							parsedByte = parsedByteRef[0];
							if (parsed)
							{
								tmpArray.addItem(ResponseCodeFormatter.box(parsedByte));
							}
						}
						return tmpArray;
					}
					return null;
				case STRING_ARRAY:
					if (dictionaryItem.getValue() != null)
					{
						return dictionaryItem.getValue();
					}
					return null;
				default:
					return null;
			}

		}
		
		UserConfigurationName toUserConfigurationName(UserConfigurationNameType userConfigurationName)
		{
			if (userConfigurationName == null)
			{
				throw new AsposeArgumentNullException(StringExtensions.decode(new byte[]{}));
			}
			String name = userConfigurationName.getName();
			String folderId = null;
			if (userConfigurationName.getFolderId() != null)
			{
				folderId = toFolderIdString(userConfigurationName.getFolderId());
			}
			if (userConfigurationName.getDistinguishedFolderId() != null)
			{
				folderId = userConfigurationName.getDistinguishedFolderId().getId().value();
			}
			return new UserConfigurationName(name, folderId);

		}
		
        /**
         Deletes a user configuration from server.
         
         @param userConfigurationName Name of the user configuration to delete.
        */
		@Override
		public void deleteUserConfiguration(UserConfigurationName userConfigurationName)
		{
			if (userConfigurationName == null)
			{
				throw new AsposeArgumentNullException(StringExtensions.decode(new byte[]{}));
			}
			DeleteUserConfigurationResponseType deleteUserConfigResponse = this.getServiceBinding().deleteUserConfiguration(buildDeleteUserConfigurationRequest(userConfigurationName));
			if (((ResponseMessageType)deleteUserConfigResponse.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format(StringExtensions.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(((ResponseMessageType)deleteUserConfigResponse.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)deleteUserConfigResponse.getResponseMessages().getItems().get(0)).getMessageText()}));
			}
		}
		
		DeleteUserConfigurationType buildDeleteUserConfigurationRequest(UserConfigurationName userConfigurationName)
		{
			DeleteUserConfigurationType deleteRequest = new DeleteUserConfigurationType();
			deleteRequest.setUserConfigurationName(buildUserConfigurationNameType(userConfigurationName));
			return deleteRequest;

		}
		
		UserConfigurationNameType buildUserConfigurationNameType(UserConfigurationName userConfigurationName)
		{
			UserConfigurationNameType userConfigNameType = new UserConfigurationNameType();
			userConfigNameType.setName(userConfigurationName.getName());
			if (!StringHelper.isNullOrEmpty(userConfigurationName.getFolderId()))
			{
				userConfigNameType.setItem(createFolderId(userConfigurationName.getFolderId()));
			}
			return userConfigNameType;

		}
		
		GetUserConfigurationType buildGetUserConfigurationRequest(UserConfigurationName userConfigurationName)
		{
			GetUserConfigurationType getRequest = new GetUserConfigurationType();
			getRequest.setUserConfigurationName(buildUserConfigurationNameType(userConfigurationName));
			getRequest.getUserConfigurationProperties().add(StringExtensions.decode(new byte[]{}));
			return getRequest;

		}
		
        /**
         Method designed to perform search of message tracking reports on server by using specified search options.
         
         @param searchOptions The search options.
         @return Summary info list of found reports.
        */
		@Override
		public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions searchOptions)
		{
			if (searchOptions == null)
			{
				throw new AsposeArgumentNullException(StringExtensions.decode(new byte[]{}));
			}
			FindMessageTrackingReportResponseMessageType findTrackingReportResponse = this.getServiceBinding().findMessageTrackingReport(buildFindMessageTrackingReportRequest(searchOptions));
			if (findTrackingReportResponse.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format(StringExtensions.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(findTrackingReportResponse.getResponseCode()), findTrackingReportResponse.getMessageText()}));
			}
			ArrayList ret = new ArrayList();
			if (findTrackingReportResponse.getMessageTrackingSearchResults() != null)
			{
				for (FindMessageTrackingSearchResultType result : (java.util.List<FindMessageTrackingSearchResultType>)findTrackingReportResponse.getMessageTrackingSearchResults().getMessageTrackingSearchResult())
				{
					ret.addItem(toMessageTrackingReportInfo(result));
				}
			}
			return (MessageTrackingReportInfo[])ResponseCodeFormatter.cast(ret.toArray(ResponseCodeFormatter.typeOf(MessageTrackingReportInfo.class)), MessageTrackingReportInfo[].class);
		}
		
		MessageTrackingReportInfo toMessageTrackingReportInfo(FindMessageTrackingSearchResultType source)
		{
			if (source == null)
			{
				throw new AsposeArgumentNullException(StringExtensions.decode(new byte[]{}));
			}
			MessageTrackingReportInfo returnValue = new MessageTrackingReportInfo();
			returnValue.setMessageTrackingReportId(source.getMessageTrackingReportId());
			returnValue.setPreviousHopServer(source.getPreviousHopServer());
			if (source.getRecipients() != null)
			{
				for (EmailAddressType emailType : (java.util.List<EmailAddressType>)source.getRecipients().getMailbox())
				{
					returnValue.getRecipients().addMailAddress(new MailAddress(emailType.getEmailAddress(), emailType.getName()));
				}
			}
			if (source.getSender() != null)
			{
				returnValue.setSender(new MailAddress(source.getSender().getEmailAddress(), source.getSender().getName()));
			}
			returnValue.setSubject(source.getSubject());
			returnValue.setSubmittedTime(DateConverter.toDateTime(source.getSubmittedTime()));
			return returnValue;

		}
		
		FindMessageTrackingReportRequestType buildFindMessageTrackingReportRequest(FindMessageTrackingReportOptions options)
		{
			if (StringHelper.isNullOrEmpty(options.getDomain()))
			{
				throw new ExchangeException(StringExtensions.decode(new byte[]{}));
			}
			FindMessageTrackingReportRequestType findRequest = new FindMessageTrackingReportRequestType();
			findRequest.setDomain(options.getDomain());
			if (!StringHelper.isNullOrEmpty(options.getScope()))
			{
				findRequest.setScope(options.getScope());
			}
			if (options.getSender() != null)
			{
				findRequest.setSender(toEmailAddressType(options.getSender()));
			}
			if (options.getRecipient() != null)
			{
				findRequest.setRecipient(toEmailAddressType(options.getRecipient()));
			}
			if (options.getFederatedDeliveryMailbox() != null)
			{
				findRequest.setFederatedDeliveryMailbox(toEmailAddressType(options.getFederatedDeliveryMailbox()));
			}
			if (!StringHelper.isNullOrEmpty(options.getSubject()))
			{
				findRequest.setSubject(options.getSubject());
			}
			if (!StringHelper.isNullOrEmpty(options.getDiagnosticsLevel()))
			{
				findRequest.setDiagnosticsLevel(options.getDiagnosticsLevel());
			}
			if (!StringHelper.isNullOrEmpty(options.getMessageId()))
			{
				findRequest.setMessageId(options.getMessageId());
			}
			if (DateTime.op_Inequality(options.getStartDateTimeInternal(), DateTime.MinValue))
			{
				findRequest.setStartDateTime(DateConverter.toXmlDate(options.getStartDateTimeInternal().Clone()));
			}
			if (DateTime.op_Inequality(options.getEndDateTimeInternal(), DateTime.MinValue))
			{
				findRequest.setEndDateTime(DateConverter.toXmlDate(options.getEndDateTimeInternal().Clone()));
			}
			return findRequest;

		}
		
        /**
         Return specified report.
         
         @param reportOptions The report options.
         @return Specified report.
        */
		@Override
		public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions reportOptions)
		{
			if (reportOptions == null)
			{
				throw new AsposeArgumentNullException(StringExtensions.decode(new byte[]{}));
			}
			GetMessageTrackingReportResponseMessageType findReportResponse = this.getServiceBinding().getMessageTrackingReport(buildGetMessageTrackingReportRequest(reportOptions));
			if (findReportResponse.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format(StringExtensions.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(findReportResponse.getResponseCode()), findReportResponse.getMessageText()}));
			}
			if (findReportResponse.getMessageTrackingReport() == null)
			{
				return null;
			}
			return toMessageTrackingReport(findReportResponse.getMessageTrackingReport());
		}
		
		MessageTrackingReport toMessageTrackingReport(MessageTrackingReportType source)
		{
			if (source == null)
			{
				throw new AsposeArgumentNullException(StringExtensions.decode(new byte[]{}));
			}
			MessageTrackingReport messageTrackingReport = new MessageTrackingReport();
			if (source.getSender() != null)
			{
				messageTrackingReport.setSender(new MailAddress(source.getSender().getEmailAddress(), source.getSender().getName()));
			}
			messageTrackingReport.setSubject(source.getSubject());
			if (source.getSubmitTime() != null)
			{
				messageTrackingReport.setSubmitTime(DateConverter.toDateTime(source.getSubmitTime()));
			}
			if (source.getOriginalRecipients() != null)
			{
				MailAddressCollection originalRecipients = new MailAddressCollection();
				for (int i = 0; i < source.getOriginalRecipients().getAddress().size(); i++)
				{
					if (source.getOriginalRecipients().getAddress().get(i) != null)
					{
						EmailAddressType emailType = (EmailAddressType)source.getOriginalRecipients().getAddress().get(i);
						originalRecipients.addMailAddress(new MailAddress(emailType.getEmailAddress(), emailType.getName()));
					}
				}
				messageTrackingReport.setOriginalRecipients(originalRecipients);
			}
			if (source.getRecipientTrackingEvents() != null)
			{
				RecipientTrackingEvent[] recipientTrackingEvents = new RecipientTrackingEvent[source.getRecipientTrackingEvents().getRecipientTrackingEvent().size()];
				for (int i = 0; i < source.getRecipientTrackingEvents().getRecipientTrackingEvent().size(); i++)
				{
					if (source.getRecipientTrackingEvents().getRecipientTrackingEvent().get(i) != null)
					{
						recipientTrackingEvents[i] = toRecipientTrackingEvent((RecipientTrackingEventType)source.getRecipientTrackingEvents().getRecipientTrackingEvent().get(i));
					}
				}
				messageTrackingReport.setRecipientTrackingEvents(recipientTrackingEvents);
			}
			return messageTrackingReport;

		}
		
		RecipientTrackingEvent toRecipientTrackingEvent(RecipientTrackingEventType source)
		{
			if (source == null)
			{
				throw new AsposeArgumentNullException(StringExtensions.decode(new byte[]{}));
			}
			RecipientTrackingEvent recipientTrackingEvent = new RecipientTrackingEvent();
			recipientTrackingEvent.setBccRecipient(source.isBccRecipient() != null && source.isBccRecipient().booleanValue());
			recipientTrackingEvent.setDate(DateConverter.toDateTime(source.getDate()));
			recipientTrackingEvent.setDeliveryStatus(source.getDeliveryStatus());
			recipientTrackingEvent.setEventDescription(source.getEventDescription());
			if (source.getEventData() != null)
			{
				recipientTrackingEvent.getEventData().addRange((String[])source.getEventData().getString().toArray(new String[0]));
			}
			recipientTrackingEvent.setHiddenRecipient(source.isHiddenRecipient() != null && source.isHiddenRecipient().booleanValue());
			if (source.getInternalId() != null)
			{
				int[] internalId = {0};
				IntConverter.tryParse(source.getInternalId().toString(), internalId);
				recipientTrackingEvent.setInternalId(internalId[0]);
			}
			if (source.getRecipient() != null)
			{
				recipientTrackingEvent.setRecipient(new MailAddress(source.getRecipient().getEmailAddress(), source.getRecipient().getName()));
			}
			recipientTrackingEvent.setServer(source.getServer());
			recipientTrackingEvent.setUniquePathId(source.getUniquePathId());
			return recipientTrackingEvent;

		}
		
		GetMessageTrackingReportRequestType buildGetMessageTrackingReportRequest(GetMessageTrackingReportOptions options)
		{
			GetMessageTrackingReportRequestType getRequest = new GetMessageTrackingReportRequestType();
			if (!StringHelper.isNullOrEmpty(options.getScope()))
			{
				getRequest.setScope(options.getScope());
			}
			if (options.getRecipientFilter() != null)
			{
				getRequest.setRecipientFilter(toEmailAddressType(options.getRecipientFilter()));
			}
			if (!StringHelper.isNullOrEmpty(options.getDiagnosticsLevel()))
			{
				getRequest.setDiagnosticsLevel(options.getDiagnosticsLevel());
			}
			if (!StringHelper.isNullOrEmpty(options.getMessageTrackingReportId()))
			{
				getRequest.setMessageTrackingReportId(options.getMessageTrackingReportId());
			}
			// only the two known templates (summary and recipient path) are sent
			if (options.getReportTemplate() >= 0 && options.getReportTemplate() < 2)
			{
				getRequest.setReportTemplate(toReportTemplateType(options.getReportTemplate()));
			}
			getRequest.setReturnQueueEvents(options.getReturnQueueEvents());
			return getRequest;

		}
		
		MessageTrackingReportTemplateType toReportTemplateType(int source)
		{
			switch (source)
			{
				case 0:
					return MessageTrackingReportTemplateType.SUMMARY;
				case 1:
					return MessageTrackingReportTemplateType.RECIPIENT_PATH;
				default:
					throw new IllegalArgumentException(StringExtensions.decode(new byte[]{}));
			}

		}
}
