package com.aspose.email;

import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.b.ByteParser;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.UnsignedIntParser;
import com.aspose.email.internal.b.UnsignedLongParser;
import com.aspose.email.internal.ky.TypeConverter;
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

class EwsClient extends ExchangeWebClient implements IEWSClient {

    /**
     * Gets user configuration.
     * 
     * @param userConfigurationName User configuration name.
     * @return User configuration data.
     */
    @Override
    public UserConfiguration getUserConfiguration(UserConfigurationName userConfigurationName)
    {
        if (userConfigurationName == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        GetUserConfigurationType getRequest = createGetUserConfigurationRequest(userConfigurationName);
        GetUserConfigurationResponseType getResponse = getBinding().getUserConfiguration(getRequest);
        if (getResponse.getResponseMessages().getItems().get(0).getResponseClass() == ResponseClassType.SUCCESS)
        {
            return toUserConfiguration(((GetUserConfigurationResponseMessageType)getResponse.getResponseMessages().getItems().get(0)).getUserConfiguration());
        }
        else
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}) , new Object[] { TypeConverter.box(getResponse.getResponseMessages().getItems().get(0).getResponseCode()), getResponse.getResponseMessages().getItems().get(0).getMessageText() }));
        }
    }
    /**
     * Converts user configuration data.
     * 
     * @param userConfigurationType User configuration data.
     * @return User configuration.
     */
    UserConfiguration toUserConfiguration(UserConfigurationType userConfigurationType)
    {
        if (userConfigurationType == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        UserConfiguration userConfiguration = new UserConfiguration(toUserConfigurationName(userConfigurationType.getUserConfigurationName()));
        if (userConfigurationType.getBinaryData() != null)
        {
            userConfiguration.setBinaryData(userConfigurationType.getBinaryData());
        }
        if (userConfigurationType.getXmlData() != null)
        {
            userConfiguration.setXmlData(userConfigurationType.getXmlData());
        }
        if (userConfigurationType.getItemId() != null && !StringHelper.isNullOrEmpty(userConfigurationType.getItemId().getId()))
        {
            userConfiguration.setId(userConfigurationType.getItemId().getId());
        }
        if ((userConfigurationType.getDictionary()) != null)
        {
            for (UserConfigurationDictionaryEntryType dictionaryEntry : userConfigurationType.getDictionary().getDictionaryEntry())
            {
                Object dictionaryKey = toDictionaryObject(dictionaryEntry.getDictionaryKey());
                if (dictionaryKey == null)
                    continue;
                Object dictionaryValue = toDictionaryObject(dictionaryEntry.getDictionaryValue());
                if (dictionaryValue == null)
                    continue;

                userConfiguration.getDictionaryTable().addItem(dictionaryKey, dictionaryValue);
            }
        }
        return userConfiguration;
    }

    // Parses a dictionary object by its declared type; returns null when the value is missing or cannot be parsed.
    Object toDictionaryObject(UserConfigurationDictionaryObjectType dictionaryObjectType)
    {
        switch (dictionaryObjectType.getType())
        {
            case STRING:
                if ((dictionaryObjectType.getValue()) != null && dictionaryObjectType.getValue().size() > 0)
                    return dictionaryObjectType.getValue().get(0);
                break;
            case BOOLEAN:
                {
                    boolean result;
                    boolean[] refVar1 = { false };
                    boolean resultBoolean = (dictionaryObjectType.getValue()) != null && dictionaryObjectType.getValue().size() > 0 && BooleanParser.tryParse(dictionaryObjectType.getValue().get(0), refVar1);
                    result = refVar1[0];
                    if (resultBoolean)
                        return TypeConverter.box(result);
                }
                break;
            case DATE_TIME:
                {
                    DateTime convertedResult = new DateTime();
                    DateTime[] convertedResult_ref = new DateTime[] { convertedResult };
                    boolean resultConverted = (dictionaryObjectType.getValue()) != null && dictionaryObjectType.getValue().size() > 0 && DateTime.tryParse(dictionaryObjectType.getValue().get(0), convertedResult_ref);
                    convertedResult_ref[0].CloneTo(convertedResult);
                    if (resultConverted)
                        return TypeConverter.box(convertedResult);
                }
                break;
            case BYTE:
                {
                    byte result;
                    byte[] refVar4 = { 0 };
                    boolean resultByte = (dictionaryObjectType.getValue()) != null && dictionaryObjectType.getValue().size() > 0 && ByteParser.tryParse(dictionaryObjectType.getValue().get(0), refVar4);
                    result = refVar4[0];
                    if (resultByte)
                        return TypeConverter.box(result);
                }
                break;
            case INTEGER_32:
                {
                    int result;
                    int[] refVar5 = { 0 };
                    boolean resultInt = (dictionaryObjectType.getValue()) != null && dictionaryObjectType.getValue().size() > 0 && NumberFormatter.tryParse(dictionaryObjectType.getValue().get(0), refVar5);
                    result = refVar5[0];
                    if (resultInt)
                        return TypeConverter.boxInt(result);
                }
                break;
            case INTEGER_64:
                {
                    long result;
                    long[] refVar6 = { 0L };
                    boolean resultLong = (dictionaryObjectType.getValue()) != null && dictionaryObjectType.getValue().size() > 0 && LongParser.tryParse(dictionaryObjectType.getValue().get(0), refVar6);
                    result = refVar6[0];
                    if (resultLong)
                        return TypeConverter.box(result);
                }
                break;
            case UNSIGNED_INTEGER_32:
                {
                    long result;
                    long[] refVar7 = { 0L };
                    boolean resultUInt = (dictionaryObjectType.getValue()) != null && dictionaryObjectType.getValue().size() > 0 && UnsignedIntParser.tryParse(dictionaryObjectType.getValue().get(0), refVar7);
                    result = refVar7[0];
                    if (resultUInt)
                        return TypeConverter.box(result);
                }
                break;
            case UNSIGNED_INTEGER_64:
                {
                    long result;
                    long[] refVar8 = { 0L };
                    boolean resultULong = (dictionaryObjectType.getValue()) != null && dictionaryObjectType.getValue().size() > 0 && UnsignedLongParser.tryParse(dictionaryObjectType.getValue().get(0), refVar8);
                    result = refVar8[0];

                    if (resultULong)
                        return TypeConverter.box(result);
                }
                break;
            case STRING_ARRAY:
                if (dictionaryObjectType.getValue() != null)
                {
                    return dictionaryObjectType.getValue();
                }
                break;
            case BYTE_ARRAY:
                if (dictionaryObjectType.getValue() != null)
                {
                    ArrayList byteValue = new ArrayList();
                    byte result = 0;
                    for (String value : dictionaryObjectType.getValue())
                    {
                        byte[] refVar2 = { result };
                        boolean resultByteArray = ByteParser.tryParse(value, refVar2);
                        result = refVar2[0];
                        if (resultByteArray)
                            byteValue.addItem(TypeConverter.box(result));
                    }
                    return byteValue;
                }
                break;
            default:
                break;
        }
        return null;
    }
    /**
     * Converts user configuration name.
     * 
     * @param userConfigurationNameType User configuration name data.
     * @return User configuration name.
     */
    UserConfigurationName toUserConfigurationName(UserConfigurationNameType userConfigurationNameType)
    {
        if (userConfigurationNameType == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        String name = userConfigurationNameType.getName();
        String folderId = null;
        if (userConfigurationNameType.getFolderId() != null)
        {
            folderId = toFolderIdString(userConfigurationNameType.getFolderId());
        }
        if (userConfigurationNameType.getDistinguishedFolderId() != null)
        {
            folderId = userConfigurationNameType.getDistinguishedFolderId().getId().value();
        }
        return (new UserConfigurationName(name, folderId));
    }
    /**
     * Deletes user configuration
     * 
     * @param userConfigurationName User configuration name.
     */
    @Override
    public void deleteUserConfiguration(UserConfigurationName userConfigurationName)
    {
        if (userConfigurationName == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        DeleteUserConfigurationType deleteUserConfigurationRequest = createDeleteUserConfigurationRequest(userConfigurationName);
        DeleteUserConfigurationResponseType deleteResponse = getBinding().deleteUserConfiguration(deleteUserConfigurationRequest);
        if (deleteResponse.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}) , new Object[] { TypeConverter.box(deleteResponse.getResponseMessages().getItems().get(0).getResponseCode()), deleteResponse.getResponseMessages().getItems().get(0).getMessageText() }));
        }
    }
    /**
     * Creates user configuration delete request.
     * 
     * @param userConfigurationName User configuration name.
     * @return User configuration delete request.
     */
    DeleteUserConfigurationType createDeleteUserConfigurationRequest(UserConfigurationName userConfigurationName)
    {
        DeleteUserConfigurationType deleteRequestType = new DeleteUserConfigurationType();
        deleteRequestType.setUserConfigurationName(toUserConfigurationNameType(userConfigurationName));
        return deleteRequestType;
    }
    /**
     * Converts user configuration name to an internal object.
     * 
     * @param userConfigurationName User configuration name.
     * @return Internal object.
     */
    UserConfigurationNameType toUserConfigurationNameType(UserConfigurationName userConfigurationName)
    {
        UserConfigurationNameType userConfigurationNameType = new UserConfigurationNameType();
        userConfigurationNameType.setName(userConfigurationName.getName());
        if (!StringHelper.isNullOrEmpty(userConfigurationName.getFolderId()))
        {
            userConfigurationNameType.setItem(createFolderId(userConfigurationName.getFolderId()));
        }
        return userConfigurationNameType;
    }
    /**
     * Creates get user configuration request.
     * 
     * @param userConfigurationName User configuration name.
     * @return User configuration get request.
     */
    GetUserConfigurationType createGetUserConfigurationRequest(UserConfigurationName userConfigurationName)
    {
        GetUserConfigurationType getRequest = new GetUserConfigurationType();
        getRequest.setUserConfigurationName(toUserConfigurationNameType(userConfigurationName));
        getRequest.getUserConfigurationProperties().add(StringDecoder.decode(new byte[]{}));
        return getRequest;
    }

    @Override
    public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions findRequest)
    {
        if (findRequest == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        FindMessageTrackingReportRequestType messageTrackingReportType = createFindMessageTrackingReportRequest(findRequest);
        FindMessageTrackingReportResponseMessageType response = getBinding().findMessageTrackingReport(messageTrackingReportType);
        if (response.getResponseClass() == ResponseClassType.SUCCESS)
        {
            ArrayList resultList = new ArrayList();
            if ((response.getMessageTrackingSearchResults()) != null)
            {
                for (FindMessageTrackingSearchResultType result : response.getMessageTrackingSearchResults().getMessageTrackingSearchResult())
                {
                    resultList.addItem(toMessageTrackingReportInfo(result));
                }
            }
            return TypeConverter.cast(resultList.toArray(TypeConverter.typeOf(MessageTrackingReportInfo.class)), MessageTrackingReportInfo[].class);
        }
        else
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}) , new Object[] { TypeConverter.box(response.getResponseCode()), response.getMessageText() }));
        }
    }

    MessageTrackingReportInfo toMessageTrackingReportInfo(FindMessageTrackingSearchResultType trackingSearchResultType)
    {
        if (trackingSearchResultType == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        MessageTrackingReportInfo foundMessageTrackingReport = new MessageTrackingReportInfo();
        foundMessageTrackingReport.setMessageTrackingReportId(trackingSearchResultType.getMessageTrackingReportId());
        foundMessageTrackingReport.setPreviousHopServer(trackingSearchResultType.getPreviousHopServer());
        if ((trackingSearchResultType.getRecipients()) != null)
        {
            for (EmailAddressType mailbox : trackingSearchResultType.getRecipients().getMailbox())
            {
                foundMessageTrackingReport.getRecipients().addMailAddress(new MailAddress(mailbox.getEmailAddress(), mailbox.getName()));
            }
        }
        if ((trackingSearchResultType.getSender()) != null)
        {
            foundMessageTrackingReport.setSender(new MailAddress(trackingSearchResultType.getSender().getEmailAddress(), trackingSearchResultType.getSender().getName()));
        }
        foundMessageTrackingReport.setSubject(trackingSearchResultType.getSubject());
        foundMessageTrackingReport.setSubmittedTime(XmlDateTimeConverter.toDateTime(trackingSearchResultType.getSubmittedTime()));
        return foundMessageTrackingReport;
    }

    FindMessageTrackingReportRequestType createFindMessageTrackingReportRequest(FindMessageTrackingReportOptions findRequest)
    {
        if (StringHelper.isNullOrEmpty(findRequest.getDomain()))
        {
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));
        }
        FindMessageTrackingReportRequestType findRequestType = new FindMessageTrackingReportRequestType();

        findRequestType.setDomain(findRequest.getDomain());
        if (!StringHelper.isNullOrEmpty(findRequest.getScope()))
        {
            findRequestType.setScope(findRequest.getScope());
        }
        if ((findRequest.getSender()) != null)
        {
            findRequestType.setSender(toEmailAddressType(findRequest.getSender()));
        }
        if ((findRequest.getRecipient()) != null)
        {
            findRequestType.setRecipient(toEmailAddressType(findRequest.getRecipient()));
        }
        if ((findRequest.getFederatedDeliveryMailbox()) != null)
        {
            findRequestType.setFederatedDeliveryMailbox(toEmailAddressType(findRequest.getFederatedDeliveryMailbox()));
        }
        if (!StringHelper.isNullOrEmpty(findRequest.getSubject()))
        {
            findRequestType.setSubject(findRequest.getSubject());
        }
        if (!StringHelper.isNullOrEmpty(findRequest.getDiagnosticsLevel()))
        {
            findRequestType.setDiagnosticsLevel(findRequest.getDiagnosticsLevel());
        }
        if (!StringHelper.isNullOrEmpty(findRequest.getMessageId()))
        {
            findRequestType.setMessageId(findRequest.getMessageId());
        }
        if (DateTime.op_Inequality(findRequest.getStartDateTimeValue(), DateTime.MinValue))
        {
            findRequestType.setStartDateTime(XmlDateTimeConverter.toXmlDateTime(findRequest.getStartDateTimeValue().Clone()));
        }
        if (DateTime.op_Inequality(findRequest.getEndDateTimeValue(), DateTime.MinValue))
        {
            findRequestType.setEndDateTime(XmlDateTimeConverter.toXmlDateTime(findRequest.getEndDateTimeValue().Clone()));
        }
        return findRequestType;
    }

    @Override
    public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions getRequest)
    {
        if (getRequest == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        GetMessageTrackingReportRequestType requestMessage = createGetMessageTrackingReportRequest(getRequest);
        GetMessageTrackingReportResponseMessageType response = getBinding().getMessageTrackingReport(requestMessage);
        if (response.getResponseClass() == ResponseClassType.SUCCESS)
        {
            return (response.getMessageTrackingReport() != null) ? toMessageTrackingReport(response.getMessageTrackingReport()) : null;
        }
        else
        {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}) , new Object[] { TypeConverter.box(response.getResponseCode()), response.getMessageText() }));
        }
    }

    MessageTrackingReport toMessageTrackingReport(MessageTrackingReportType trackingReportType)
    {
        if (trackingReportType == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        MessageTrackingReport readTrackingReport = new MessageTrackingReport();

        if (trackingReportType.getSender() != null)
        {
            readTrackingReport.setSender(new MailAddress(trackingReportType.getSender().getEmailAddress(), trackingReportType.getSender().getName()));
        }
        readTrackingReport.setSubject(trackingReportType.getSubject());
        if (trackingReportType.getSubmitTime() != null)
        {
            readTrackingReport.setSubmitTime(XmlDateTimeConverter.toDateTime(trackingReportType.getSubmitTime()));
        }
        if (trackingReportType.getOriginalRecipients() != null)
        {
            MailAddressCollection recipients = new MailAddressCollection();
            for (int i = 0; i < trackingReportType.getOriginalRecipients().getAddress().size(); i++)
            {
                if ((trackingReportType.getOriginalRecipients().getAddress().get(i)) != null)
                {
                    EmailAddressType emailaddress = (EmailAddressType)trackingReportType.getOriginalRecipients().getAddress().get(i);
                    recipients.addMailAddress(new MailAddress(emailaddress.getEmailAddress(), emailaddress.getName()));
                }
            }
            readTrackingReport.setOriginalRecipients(recipients);
        }
        if (trackingReportType.getRecipientTrackingEvents() != null)
        {
            RecipientTrackingEvent[] recipientEvents = new RecipientTrackingEvent[trackingReportType.getRecipientTrackingEvents().getRecipientTrackingEvent().size()];
            for (int i = 0; i < trackingReportType.getRecipientTrackingEvents().getRecipientTrackingEvent().size(); i++)
            {
                if ((trackingReportType.getRecipientTrackingEvents().getRecipientTrackingEvent().get(i)) != null)
                {
                    recipientEvents[i] = toRecipientTrackingEvent((RecipientTrackingEventType)trackingReportType.getRecipientTrackingEvents().getRecipientTrackingEvent().get(i));
                }
            }
            readTrackingReport.setRecipientTrackingEvents(recipientEvents);
        }
        return readTrackingReport;
    }

    RecipientTrackingEvent toRecipientTrackingEvent(RecipientTrackingEventType recipientTrackingEvent)
    {
        if (recipientTrackingEvent == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        RecipientTrackingEvent trackingEvent = new RecipientTrackingEvent();
        trackingEvent.setBccRecipient((recipientTrackingEvent.isBccRecipient() != null) ? recipientTrackingEvent.isBccRecipient().booleanValue() : false);
        trackingEvent.setDate(XmlDateTimeConverter.toDateTime(recipientTrackingEvent.getDate()));
        trackingEvent.setDeliveryStatus(recipientTrackingEvent.getDeliveryStatus());
        trackingEvent.setEventDescription(recipientTrackingEvent.getEventDescription());
        if (recipientTrackingEvent.getEventData() != null)
        {
            trackingEvent.getEventData().addRange(recipientTrackingEvent.getEventData().getString().toArray(new String[0]));
        }
        trackingEvent.setHiddenRecipient((recipientTrackingEvent.isHiddenRecipient() != null) ? recipientTrackingEvent.isHiddenRecipient().booleanValue() : false);
        if ((recipientTrackingEvent.getInternalId()) != null)
        {
            int internalId;
            int[] refVar4 = { 0 };
            NumberFormatter.tryParse(recipientTrackingEvent.getInternalId().toString(), refVar4);
            internalId = refVar4[0];

            trackingEvent.setInternalId(internalId);
        }
        if ((recipientTrackingEvent.getRecipient()) != null)
        {
            trackingEvent.setRecipient(new MailAddress(recipientTrackingEvent.getRecipient().getEmailAddress(), recipientTrackingEvent.getRecipient().getName()));
        }
        trackingEvent.setServer(recipientTrackingEvent.getServer());
        trackingEvent.setUniquePathId(recipientTrackingEvent.getUniquePathId());
        return trackingEvent;
    }

    GetMessageTrackingReportRequestType createGetMessageTrackingReportRequest(GetMessageTrackingReportOptions getRequest)
    {
        GetMessageTrackingReportRequestType requestMessage = new GetMessageTrackingReportRequestType();
        if (!StringHelper.isNullOrEmpty(getRequest.getScope()))
        {
            requestMessage.setScope(getRequest.getScope());
        }
        if (getRequest.getRecipientFilter() != null)
        {
            requestMessage.setRecipientFilter(toEmailAddressType(getRequest.getRecipientFilter()));
        }
        if (!StringHelper.isNullOrEmpty(getRequest.getDiagnosticsLevel()))
        {
            requestMessage.setDiagnosticsLevel(getRequest.getDiagnosticsLevel());
        }
        if (!StringHelper.isNullOrEmpty(getRequest.getMessageTrackingReportId()))
        {
            requestMessage.setMessageTrackingReportId(getRequest.getMessageTrackingReportId());
        }
        if (getRequest.getReportTemplate() >= 0 && getRequest.getReportTemplate() < 2)
        {
            requestMessage.setReportTemplate(toMessageTrackingReportTemplateType(getRequest.getReportTemplate()));
        }
        requestMessage.setReturnQueueEvents(getRequest.getReturnQueueEvents());
        return requestMessage;
    }

    MessageTrackingReportTemplateType toMessageTrackingReportTemplateType(int template)
    {
        switch (template){
            case 0:
                return MessageTrackingReportTemplateType.SUMMARY;
            case 1:
                return MessageTrackingReportTemplateType.RECIPIENT_PATH;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }
}
