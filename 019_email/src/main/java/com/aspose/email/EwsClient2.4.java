/*
 * Adds Exchange Web Services operations for user configuration objects and message tracking
 * reports to the inherited client. Each public operation follows the same path: it rejects a null
 * argument, converts the argument into a request object with a to...Type helper, and sends it
 * through getServiceBinding(). When the response class is not SUCCESS it throws ExchangeException
 * built from the response code and message text; otherwise it maps the response back into library
 * types with a to... helper. The class keeps no state of its own; the service binding and several
 * address and folder conversions come from its supertypes.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.b.ByteParser;
import com.aspose.email.internal.b.IntHelper;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.core.LongParser2;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.ULongParser;
import com.aspose.email.internal.hg.TypeHelper;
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
 * getServiceBinding, toFolderIdString, toBaseFolderIdType and toEmailAddressType are called here
 * but declared in a supertype, so changes to their behaviour affect every conversion below.
 */
class EwsClient2 extends EwsClient implements IEWSClient {
    /**
     * Fetches one named user configuration. Only the first response message is examined: its class
     * decides success, and on success it is cast to GetUserConfigurationResponseMessageType so its
     * configuration can be converted by toUserConfiguration. A failure surfaces as
     * ExchangeException carrying the boxed response code and the message text.
     */
    @Override
    public UserConfiguration getUserConfiguration(UserConfigurationName userConfigurationName) {
        // A null name is rejected before any request is built, because toUserConfigurationNameType
        // reads its name and folder id directly.
        if (userConfigurationName == null)
        {
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }
        GetUserConfigurationResponseType response = getServiceBinding().getUserConfiguration(this.toGetUserConfigurationType(userConfigurationName));
        // Success is judged from the first item alone, so the call expects the response to carry
        // at least one message.
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(XorStringDecoder.decode(new byte[] {}),
                    new Object[] {TypeHelper.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()),
                    ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
        }
        return this.toUserConfiguration(((GetUserConfigurationResponseMessageType)response.getResponseMessages().getItems().get(0)).getUserConfiguration());
    }

    /**
     * Builds a UserConfiguration from the service response. The name is converted first because
     * the constructor needs it, and toUserConfigurationName throws when the response carries none.
     * Binary data, XML data, item id and dictionary are optional and each is copied only when
     * present, so absent parts keep whatever the constructor set.
     */
    UserConfiguration toUserConfiguration(UserConfigurationType responseType) {
        if (responseType == null)
        {
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }
        UserConfiguration userConfiguration = new UserConfiguration(this.toUserConfigurationName(responseType.getUserConfigurationName()));
        if (responseType.getBinaryData() != null)
        {
            userConfiguration.setBinaryData(responseType.getBinaryData());
        }
        if (responseType.getXmlData() != null)
        {
            userConfiguration.setXmlData(responseType.getXmlData());
        }
        // An id object whose id string is null or empty is treated as absent, so the configuration
        // keeps no id in that case.
        if (responseType.getItemId() != null && !StringHelper.isNullOrEmpty(responseType.getItemId().getId()))
        {
            userConfiguration.setId(responseType.getItemId().getId());
        }
        if (responseType.getDictionary() != null)
        {
            // Entries whose key or value cannot be converted are skipped one by one rather than
            // failing the whole configuration. For example, an entry with an INTEGER_32 key "7"
            // and a BOOLEAN value "maybe" contributes nothing, while the other entries are still
            // added.
            for (UserConfigurationDictionaryEntryType item : responseType.getDictionary().getDictionaryEntry())
            {
                Object key = this.toDictionaryValue(item.getDictionaryKey());
                if (key == null)
                {
                    continue;
                }
                Object value = this.toDictionaryValue(item.getDictionaryValue());
                if (value == null)
                {
                    continue;
                }
                userConfiguration.getDictionaryTable().addItem(key,value);
            }
        }
        return userConfiguration;
    }

    // Returns the typed value of a dictionary object, or null when it is missing or cannot be parsed.
    Object toDictionaryValue(UserConfigurationDictionaryObjectType dictionaryValue) {
        // Each single-value branch reads only the first string of the value list and passes it to
        // a try-parse helper. The helper reports success and writes its result into a one-element
        // holder array, and the holder content is boxed only on success. Empty or missing value
        // lists give null, which the caller uses to drop the entry. Example: INTEGER_32 with
        // values ["42"] yields boxed 42, while ["abc"] yields null.
        switch (dictionaryValue.getType())
        {
            // A string value is returned as the first element as is; any further elements are
            // ignored.
            case STRING:
                
                if (dictionaryValue.getValue() != null && dictionaryValue.getValue().size() > 0)
                    return dictionaryValue.getValue().get(0);
                
                return null;
                
            case BOOLEAN:
            {
                boolean[] bOut = {false};
                // The && chain short-circuits, so the parser is never reached with a missing or
                // empty list.
                boolean parsed = dictionaryValue.getValue() != null && dictionaryValue.getValue().size() > 0 && BooleanParser.tryParse((String)dictionaryValue.getValue().get(0), bOut);
                if (parsed)
                {
                    return TypeHelper.box(bOut[0]);
                }
                return null;
            }
                
            case BYTE:
            {
                byte[] bByteOut = {0};
                boolean parsed = dictionaryValue.getValue() != null && dictionaryValue.getValue().size() > 0 && ByteParser.tryParse((String)dictionaryValue.getValue().get(0), bByteOut);
                if (parsed)
                {
                    return TypeHelper.box(bByteOut[0]);
                }
                return null;
            }
                
            case INTEGER_32:
            {
                int[] iOut = {0};
                boolean parsed = dictionaryValue.getValue() != null && dictionaryValue.getValue().size() > 0 && IntHelper.tryParse((String)dictionaryValue.getValue().get(0), iOut);
                if (parsed)
                {
                    return TypeHelper.box(iOut[0]);
                }
                return null;
            }
                
            case INTEGER_64:
            {
                long[] litOut = {0L};
                boolean parsed = dictionaryValue.getValue() != null && dictionaryValue.getValue().size() > 0 && LongParser.tryParse((String)dictionaryValue.getValue().get(0), litOut);
                if (parsed)
                {
                    return TypeHelper.box(litOut[0]);
                }
                return null;
            }
                
            case DATE_TIME:
            {
                // tryParse reports its result through the holder slot, and CloneTo then copies
                // that slot into dtOut, the instance that is boxed when parsing succeeded.
                DateTime dtOut = new DateTime();
                DateTime[] dtOutHolder = {dtOut};
                boolean parsed = dictionaryValue.getValue() != null && dictionaryValue.getValue().size() > 0 && DateTime.tryParse((String)dictionaryValue.getValue().get(0), dtOutHolder);
                dtOutHolder[0].CloneTo(dtOut);
                if (parsed)
                {
                    return TypeHelper.box(dtOut);
                }
                return null;
            }
                
            case UNSIGNED_INTEGER_32:
            {
                // Unsigned 32-bit values are held in a long because their range, up to 4294967295,
                // exceeds Java's int.
                long[] uintOut = {0L};
                boolean parsed = dictionaryValue.getValue() != null && dictionaryValue.getValue().size() > 0 && LongParser2.tryParse((String)dictionaryValue.getValue().get(0), uintOut);
                if (parsed)
                {
                    return TypeHelper.box(uintOut[0]);
                }
                return null;
            }
                
            case UNSIGNED_INTEGER_64:
            {
                // Unsigned 64-bit values also use a long holder, and the parsed value is returned
                // as a boxed long.
                long[] ulongOut = {0L};
                boolean parsed = dictionaryValue.getValue() != null && dictionaryValue.getValue().size() > 0 && ULongParser.tryParse((String)dictionaryValue.getValue().get(0), ulongOut);
                if (parsed)
                {
                    return TypeHelper.box(ulongOut[0]);
                }
                return null;
            }
                
            case STRING_ARRAY:
                
                // For a string array, the list returned by getValue() is itself the result. Unlike
                // the single-value types, an empty list is returned as an empty list and is not
                // turned into null.
                if (dictionaryValue.getValue() != null)
                    return dictionaryValue.getValue();
                
                return null;
                
            case BYTE_ARRAY:
                
                if (dictionaryValue.getValue() != null)
                {
                    // Each string is parsed as one byte, and unparsable strings are dropped, so
                    // the result can be shorter than the input. For example, ["1", "x", "2"] gives
                    // a list of two boxed bytes, 1 and 2. byteValue carries the last written
                    // holder content into the next holder as its starting value.
                    ArrayList byteArray = new ArrayList();
                    byte byteValue = 0;
                    for (String s : dictionaryValue.getValue())
                    {
                        byte[] byteOut = {byteValue};
                        boolean parsed = ByteParser.tryParse(s, byteOut);
                        byteValue = byteOut[0];
                        if (parsed)
                            byteArray.addItem(TypeHelper.box(byteValue));
                        
                    }
                    return byteArray;
                }
                
                return null;
                
            default:
                // Types not handled above give null, so toUserConfiguration drops their entries.
                return null;
                
        }
    }

    /**
     * Converts the response's name type into a library name. The folder id comes either from
     * FolderId, turned into a string by toFolderIdString, or from the distinguished folder id's
     * enum value. When both are present the distinguished one wins because it is assigned second,
     * and with neither the name is built with a null folder id.
     */
    UserConfigurationName toUserConfigurationName(UserConfigurationNameType responseType) {
        if (responseType == null)
        {
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }
        String folderName = responseType.getName();
        String folderId = null;
        if (responseType.getFolderId() != null)
        {
            folderId = this.toFolderIdString(responseType.getFolderId());
        }
        if (responseType.getDistinguishedFolderId() != null)
        {
            folderId = responseType.getDistinguishedFolderId().getId().value();
        }
        return new UserConfigurationName(folderName, folderId);
    }

    /**
     * Deletes a user configuration with the same null check, first-message success test and
     * ExchangeException path as getUserConfiguration; nothing is returned on success.
     */
    @Override
    public void deleteUserConfiguration(UserConfigurationName userConfigurationName) {
        if (userConfigurationName == null)
        {
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }
        DeleteUserConfigurationResponseType response = getServiceBinding().deleteUserConfiguration(this.toDeleteUserConfigurationType(userConfigurationName));
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(XorStringDecoder.decode(new byte[] {}),
                    new Object[] {TypeHelper.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()),
                    ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
        }
    }

    /**
     * Wraps the converted name in a delete request; unlike the get request, no configuration
     * properties are added.
     */
    DeleteUserConfigurationType toDeleteUserConfigurationType(UserConfigurationName userConfigurationName) {
        DeleteUserConfigurationType request = new DeleteUserConfigurationType();
        request.setUserConfigurationName(this.toUserConfigurationNameType(userConfigurationName));
        return request;
    }

    /**
     * Turns a library name into the request name type. A null or empty folder id leaves the folder
     * item unset, so only a non-empty id is converted by toBaseFolderIdType.
     */
    UserConfigurationNameType toUserConfigurationNameType(UserConfigurationName userConfigurationName) {
        UserConfigurationNameType result = new UserConfigurationNameType();
        result.setName(userConfigurationName.getName());
        if (!StringHelper.isNullOrEmpty(userConfigurationName.getFolderId()))
        {
            result.setItem(this.toBaseFolderIdType(userConfigurationName.getFolderId()));
        }
        return result;
    }

    GetUserConfigurationType toGetUserConfigurationType(UserConfigurationName name) {
        GetUserConfigurationType request = new GetUserConfigurationType();
        request.setUserConfigurationName(this.toUserConfigurationNameType(name));
        // Adds one property selector to the request, with its text produced at run time by
        // XorStringDecoder.
        request.getUserConfigurationProperties().add(XorStringDecoder.decode(new byte[] {}));
        return request;
    }

    /**
     * Searches message tracking reports. The options are converted first, which fails when no
     * domain is given, and each search result then becomes a MessageTrackingReportInfo. When the
     * response has no search results the method returns an empty array rather than null.
     */
    @Override
    public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options) {
        if (options == null)
        {
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }
        FindMessageTrackingReportResponseMessageType response = getServiceBinding().findMessageTrackingReport(this.toFindMessageTrackingReportRequestType(options));
        // This response type is itself the single response message, so its class is checked
        // directly instead of through a list of messages.
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(XorStringDecoder.decode(new byte[] {}),
                    new Object[] {TypeHelper.box(response.getResponseCode()), response.getMessageText()}));
        }
        
        ArrayList messageTrackingReportInfo = new ArrayList();
        if (response.getMessageTrackingSearchResults() != null)
        {
            for (FindMessageTrackingSearchResultType messageTrackingSearchResult : response.getMessageTrackingSearchResults().getMessageTrackingSearchResult())
            {
                messageTrackingReportInfo.addItem(this.toMessageTrackingReportInfo(messageTrackingSearchResult));
            }
        }
        
        // The untyped ArrayList is turned into a typed array through TypeHelper, so callers
        // receive MessageTrackingReportInfo[].
        return TypeHelper.cast(messageTrackingReportInfo.toArray(TypeHelper.toType(MessageTrackingReportInfo.class)),
                MessageTrackingReportInfo[].class);
    }

    /**
     * Maps one search result. Recipients and sender are copied only when present, while the report
     * id, previous hop server and subject are copied as given and may be null. The submitted time
     * is converted from its XML form by DateTimeConverter.
     */
    MessageTrackingReportInfo toMessageTrackingReportInfo(FindMessageTrackingSearchResultType result) {
        if (result == null)
        {
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }
        MessageTrackingReportInfo reportInfo = new MessageTrackingReportInfo();
        reportInfo.setMessageTrackingReportId(result.getMessageTrackingReportId());
        reportInfo.setPreviousHopServer(result.getPreviousHopServer());
        if (result.getRecipients() != null)
        {
            for (EmailAddressType mb : result.getRecipients().getMailbox())
            {
                // Each mailbox becomes a MailAddress built from its address and display name,
                // keeping the response order.
                reportInfo.getRecipients().addMailAddress(new MailAddress(mb.getEmailAddress(), mb.getName()));
            }
        }
        if (result.getSender() != null)
        {
            reportInfo.setSender(new MailAddress(result.getSender().getEmailAddress(), result.getSender().getName()));
        }
        reportInfo.setSubject(result.getSubject());
        reportInfo.setSubmittedTime(DateTimeConverter.fromXmlDateTime(result.getSubmittedTime()));
        return reportInfo;
    }

    /**
     * Builds the find request, in which the domain is the only required field: a null or empty
     * domain throws ExchangeException before anything is sent. Every other option is copied only
     * when set: strings when non-empty, addresses when non-null, and times when they differ from
     * DateTime.MinValue.
     */
    FindMessageTrackingReportRequestType toFindMessageTrackingReportRequestType(FindMessageTrackingReportOptions options) {
        if (StringHelper.isNullOrEmpty(options.getDomain()))
        {
            throw new ExchangeException(XorStringDecoder.decode(new byte[] {}));
        }
        FindMessageTrackingReportRequestType request = new FindMessageTrackingReportRequestType();
        request.setDomain(options.getDomain());
        if (!StringHelper.isNullOrEmpty(options.getScope()))
        {
            request.setScope(options.getScope());
        }
        if (options.getSender() != null)
        {
            request.setSender(this.toEmailAddressType(options.getSender()));
        }
        if (options.getRecipient() != null)
        {
            request.setRecipient(this.toEmailAddressType(options.getRecipient()));
        }
        if (options.getFederatedDeliveryMailbox() != null)
        {
            request.setFederatedDeliveryMailbox(this.toEmailAddressType(options.getFederatedDeliveryMailbox()));
        }
        if (!StringHelper.isNullOrEmpty(options.getSubject()))
        {
            request.setSubject(options.getSubject());
        }
        if (!StringHelper.isNullOrEmpty(options.getDiagnosticsLevel()))
        {
            request.setDiagnosticsLevel(options.getDiagnosticsLevel());
        }
        if (!StringHelper.isNullOrEmpty(options.getMessageId()))
        {
            request.setMessageId(options.getMessageId());
        }
        // A start time left at DateTime.MinValue counts as not set, so no start bound is sent; any
        // other value is converted to XML date-time form.
        if (DateTime.op_Inequality(options.getStartTimeInternal(),DateTime.MinValue))
        {
            request.setStartDateTime(DateTimeConverter.toXmlDateTime(options.getStartTimeInternal().Clone()));
        }
        // The end bound follows the same rule independently of the start, so a search may carry
        // only one of the two bounds.
        if (DateTime.op_Inequality(options.getEndTimeInternal(),DateTime.MinValue))
        {
            request.setEndDateTime(DateTimeConverter.toXmlDateTime(options.getEndTimeInternal().Clone()));
        }
        
        return request;
    }

    /**
     * Fetches one tracking report using the request built by
     * toGetMessageTrackingReportRequestType. Unlike findMessageTrackingReport's empty-array
     * result, a successful response without a report makes this method return null, so callers
     * must check for it.
     */
    @Override
    public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options) {
        if (options == null)
        {
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }
        GetMessageTrackingReportResponseMessageType response = getServiceBinding().getMessageTrackingReport(this.toGetMessageTrackingReportRequestType(options));
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(XorStringDecoder.decode(new byte[] {}),
                    new Object[] {TypeHelper.box(response.getResponseCode()), response.getMessageText()}));
        }
        if (response.getMessageTrackingReport() == null)
        {
            return null;
        }
        return this.toMessageTrackingReport(response.getMessageTrackingReport());
    }

    /**
     * Maps a tracking report. Sender and submit time are set only when present, and the subject is
     * copied as given. Original recipients skip null entries, so that collection can be shorter
     * than the source list.
     */
    MessageTrackingReport toMessageTrackingReport(MessageTrackingReportType messageTrackingReportType) {
        if (messageTrackingReportType == null)
        {
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }
        MessageTrackingReport report = new MessageTrackingReport();
        if (messageTrackingReportType.getSender() != null)
        {
            report.setSender(new MailAddress(messageTrackingReportType.getSender().getEmailAddress(), messageTrackingReportType.getSender().getName()));
        }
        report.setSubject(messageTrackingReportType.getSubject());
        if (messageTrackingReportType.getSubmitTime() != null)
        {
            report.setSubmitTime(DateTimeConverter.fromXmlDateTime(messageTrackingReportType.getSubmitTime()));
        }
        
        if (messageTrackingReportType.getOriginalRecipients() != null)
        {
            MailAddressCollection collection = new MailAddressCollection();
            for (int i = 0; i < messageTrackingReportType.getOriginalRecipients().getAddress().size(); i++)
            {
                if (messageTrackingReportType.getOriginalRecipients().getAddress().get(i) != null)
                {
                    EmailAddressType address = (EmailAddressType)messageTrackingReportType.getOriginalRecipients().getAddress().get(i);
                    collection.addMailAddress(new MailAddress(address.getEmailAddress(), address.getName()));
                }
            }
            report.setOriginalRecipients(collection);
        }
        if (messageTrackingReportType.getRecipientTrackingEvents() != null)
        {
            // The events array is sized to the source list and filled by index. A null source
            // entry therefore leaves a null slot at the same position instead of shifting later
            // events. For example, three source entries with the second one null give an array of
            // length 3 whose index 1 is null.
            RecipientTrackingEvent[] events = new RecipientTrackingEvent[messageTrackingReportType.getRecipientTrackingEvents().getRecipientTrackingEvent().size()];
            for (int i = 0; i < messageTrackingReportType.getRecipientTrackingEvents().getRecipientTrackingEvent().size(); i++)
            {
                if (messageTrackingReportType.getRecipientTrackingEvents().getRecipientTrackingEvent().get(i) != null)
                {
                    events[i] = this.toRecipientTrackingEvent((RecipientTrackingEventType)messageTrackingReportType.getRecipientTrackingEvents().getRecipientTrackingEvent().get(i));
                }
            }
            report.setRecipientTrackingEvents(events);
        }
        
        return report;
    }

    /**
     * Converts one recipient event. The nullable Bcc and hidden flags map null to false, and date,
     * delivery status, description, server and path id are copied directly.
     */
    RecipientTrackingEvent toRecipientTrackingEvent(RecipientTrackingEventType recipientTrackingEventType) {
        if (recipientTrackingEventType == null)
        {
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }
        RecipientTrackingEvent recipientTrackingEvent = new RecipientTrackingEvent();
        recipientTrackingEvent.setBccRecipient(recipientTrackingEventType.isBccRecipient() != null && recipientTrackingEventType.isBccRecipient());
        recipientTrackingEvent.setDate(DateTimeConverter.fromXmlDateTime(recipientTrackingEventType.getDate()));
        recipientTrackingEvent.setDeliveryStatus(recipientTrackingEventType.getDeliveryStatus());
        recipientTrackingEvent.setEventDescription(recipientTrackingEventType.getEventDescription());
        if (recipientTrackingEventType.getEventData() != null)
        {
            // The event data strings are appended to the event's own collection as one array via
            // addRange.
            recipientTrackingEvent.getEventData().addRange((String[])recipientTrackingEventType.getEventData().getString().toArray(new String[] {}));
        }
        recipientTrackingEvent.setHiddenRecipient(recipientTrackingEventType.isHiddenRecipient() != null && recipientTrackingEventType.isHiddenRecipient());
        if (recipientTrackingEventType.getInternalId() != null)
        {
            int[] internalId = {0};
            // The internal id is converted through its string form into an int holder that starts
            // at 0, and whatever the holder contains afterwards is stored.
            IntHelper.tryParse(recipientTrackingEventType.getInternalId().toString(), internalId);
            recipientTrackingEvent.setInternalId(internalId[0]);
        }
        if (recipientTrackingEventType.getRecipient() != null)
        {
            recipientTrackingEvent.setRecipient(new MailAddress(recipientTrackingEventType.getRecipient().getEmailAddress(), recipientTrackingEventType.getRecipient().getName()));
        }
        recipientTrackingEvent.setServer(recipientTrackingEventType.getServer());
        recipientTrackingEvent.setUniquePathId(recipientTrackingEventType.getUniquePathId());
        return recipientTrackingEvent;
    }

    /**
     * Builds the get request. String options are copied when non-empty, the recipient filter when
     * non-null, and the template only when it is in range. ReturnQueueEvents is copied
     * unconditionally.
     */
    GetMessageTrackingReportRequestType toGetMessageTrackingReportRequestType(GetMessageTrackingReportOptions options) {
        GetMessageTrackingReportRequestType request = new GetMessageTrackingReportRequestType();
        if (!StringHelper.isNullOrEmpty(options.getScope()))
        {
            request.setScope(options.getScope());
        }
        if (options.getRecipientFilter() != null)
        {
            request.setRecipientFilter(this.toEmailAddressType(options.getRecipientFilter()));
        }
        if (!StringHelper.isNullOrEmpty(options.getDiagnosticsLevel()))
        {
            request.setDiagnosticsLevel(options.getDiagnosticsLevel());
        }
        if (!StringHelper.isNullOrEmpty(options.getMessageTrackingReportId()))
        {
            request.setMessageTrackingReportId(options.getMessageTrackingReportId());
        }
        // Only the two known report templates are sent; other values leave the template unset.
        if (options.getReportTemplate() >= 0 && options.getReportTemplate() < 2)
        {
            request.setReportTemplate(this.toReportTemplateType(options.getReportTemplate()));
        }
        
        request.setReturnQueueEvents(options.getReturnQueueEvents());
        return request;
    }

    /**
     * Maps the numeric template: 0 gives SUMMARY and 1 gives RECIPIENT_PATH. Any other value
     * throws IllegalArgumentException, which the range check in
     * toGetMessageTrackingReportRequestType keeps the calls in this class from reaching.
     */
    MessageTrackingReportTemplateType toReportTemplateType(int reportTemplate) {
        switch (reportTemplate)
        {
            case 0:
                return MessageTrackingReportTemplateType.SUMMARY;
            case 1:
                return MessageTrackingReportTemplateType.RECIPIENT_PATH;
            default:
                throw new IllegalArgumentException(XorStringDecoder.decode(new byte[] {}));
        }
    }
}
