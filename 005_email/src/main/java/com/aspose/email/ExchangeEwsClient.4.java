/*
 * Converts between this library's user-configuration and message-tracking objects and the Exchange
 * Web Services request and response types, and runs those operations through getExchangeService().
 * Each public operation rejects a null argument, builds a request with a create...Request helper,
 * sends it, and throws ExchangeException built from the response code and message text when the
 * response class is not SUCCESS. On success a to... helper turns the returned payload into client
 * objects. User-configuration dictionary entries are converted by their declared type, and entries
 * that cannot be converted are dropped rather than reported. Message-tracking requests copy only
 * the options that are set, so empty strings, null addresses and DateTime.MinValue dates never
 * reach the request.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BooleanFormatter;
import com.aspose.email.internal.b.ColorComponentParser;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.NameIdMapper;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.UnsignedLongParser;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationType;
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
 * Implements the user-configuration and message-tracking members of IEWSClient on top of the
 * EwsClient base, which supplies getExchangeService(), folder-id helpers and toEmailAddressType.
 */
class ExchangeEwsClient extends EwsClient implements IEWSClient {

    @Override
    public UserConfiguration getUserConfiguration(UserConfigurationName name) {
        // A null name fails here, before any request is built or sent.
        if (name == null) {
            throw new AsposeArgumentNullException(NotReadable.decode(new byte[]{}));
        }
        // The request names the configuration by name and optional folder and asks for one
        // property set, added in createGetUserConfigurationRequest.
        GetUserConfigurationResponseType response = this.getExchangeService().getUserConfiguration(this.createGetUserConfigurationRequest(name));
        // Only the first response message is inspected; its response code is boxed so it can be
        // formatted into the exception text along with the server message.
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(NotReadable.decode(new byte[]{}), new Object[]{TypeCast.box(response.getResponseMessages().getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText()}));
        }
        // On success the first message is cast to the Get-specific response type to reach the
        // configuration payload, which toUserConfiguration then requires to be non-null.
        return this.toUserConfiguration(((GetUserConfigurationResponseMessageType) response.getResponseMessages().getItems().get(0)).getUserConfiguration());
    }

    /**
     * Builds a UserConfiguration whose name comes from toUserConfigurationName, then copies binary
     * data, XML data, item id and dictionary entries only when the server sent them, so absent
     * parts keep the constructor defaults.
     */
    UserConfiguration toUserConfiguration(UserConfigurationType userConfiguration) {
        if (userConfiguration == null) {
            throw new AsposeArgumentNullException(NotReadable.decode(new byte[]{}));
        }
        UserConfiguration configuration = new UserConfiguration(this.toUserConfigurationName(userConfiguration.getUserConfigurationName()));
        if (userConfiguration.getBinaryData() != null) {
            configuration.setBinaryData(userConfiguration.getBinaryData());
        }
        if (userConfiguration.getXmlData() != null) {
            configuration.setXmlData(userConfiguration.getXmlData());
        }
        // The id is copied only when the item id exists and its string is non-empty; a blank id
        // leaves the configuration without one.
        if (userConfiguration.getItemId() != null && !StringHelper.isNullOrEmpty(userConfiguration.getItemId().getId())) {
            configuration.setId(userConfiguration.getItemId().getId());
        }
        // Each dictionary key and value goes through toDictionaryValue, so both end up as boxed
        // numbers, dates, booleans, strings or lists in the hashtable.
        if (userConfiguration.getDictionary() != null) {
            for (UserConfigurationDictionaryEntryType e : userConfiguration.getDictionary().getDictionaryEntry()) {
                Object key = this.toDictionaryValue(e.getDictionaryKey());
                // An entry whose key cannot be converted is skipped entirely, and the value is not
                // converted at all.
                if (key == null) {
                    continue;
                }
                Object value = this.toDictionaryValue(e.getDictionaryValue());
                // A value that converts to null also drops the whole entry, so the hashtable holds
                // only pairs where both sides parsed.
                if (value == null) {
                    continue;
                }
                configuration.getHashtable().addItem(key, value);
            }
        }
        return configuration;
    }

    /**
     * Turns one dictionary object into a Java value by its declared type: scalar types read only
     * the first string in the value list and return null when that list is null, empty or fails to
     * parse; array types use the whole list. Any null return makes toUserConfiguration drop the
     * entry.
     */
    Object toDictionaryValue(UserConfigurationDictionaryObjectType value) {
        // one-element arrays serve as out parameters of the tryParse helpers
        switch (value.getType()) {
            case DATE_TIME: {
                DateTime dateTime = new DateTime();
                DateTime[] rDateTime = new DateTime[]{dateTime};
                // The check short-circuits, so tryParse runs only when a first string exists; for
                // an empty list parseCond is false and the case falls to the final null.
                boolean parseCond = value.getValue() != null && value.getValue().size() > 0 && DateTime.tryParse(value.getValue().get(0), rDateTime);
                // Clone takes a copy of whatever the array slot holds after parsing; the copy is
                // returned only if parsing succeeded.
                dateTime = rDateTime[0].Clone();
                if (parseCond) {
                    return TypeCast.box(dateTime);
                }
                break;
            }
            case BOOLEAN: {
                boolean b = false;
                boolean[] rb = new boolean[]{b};
                boolean parseCond = value.getValue() != null && value.getValue().size() > 0 && BooleanFormatter.tryParse(value.getValue().get(0), rb);
                b = rb[0];
                if (parseCond) {
                    return TypeCast.box(b);
                }
                break;
            }
            case BYTE: {
                byte b = 0;
                byte[] rb = new byte[]{b};
                boolean parseCond = value.getValue() != null && value.getValue().size() > 0 && ColorComponentParser.tryParse(value.getValue().get(0), rb);
                b = rb[0];
                if (parseCond) {
                    return TypeCast.box(b);
                }
                break;
            }
            case STRING: {
                // Strings need no parsing, so the first element is returned as is, even if it is
                // empty.
                if (value.getValue() != null && value.getValue().size() > 0) {
                    return value.getValue().get(0);
                }
                break;
            }
            case INTEGER_32: {
                int x = 0;
                int[] rint32 = new int[]{x};
                boolean parseCond = value.getValue() != null && value.getValue().size() > 0 && NumberParser.tryParse(value.getValue().get(0), rint32);
                x = rint32[0];
                if (parseCond) {
                    return TypeCast.box(x);
                }
                break;
            }
            // Unsigned 32-bit values are held in a long, since they can exceed the int range;
            // NameIdMapper.tryParse does the parsing here.
            case UNSIGNED_INTEGER_32: {
                long x = 0;
                long[] rint64 = new long[]{x};
                boolean parseCond = value.getValue() != null && value.getValue().size() > 0 && NameIdMapper.tryParse(value.getValue().get(0), rint64);
                x = rint64[0];
                if (parseCond) {
                    return TypeCast.box(x);
                }
                break;
            }
            case INTEGER_64: {
                long x = 0;
                long[] rint64 = new long[]{x};
                // Signed 64-bit values use LongParser, while the unsigned 64-bit case below uses
                // UnsignedLongParser but still stores the result in a Java long.
                boolean parseCond = value.getValue() != null && value.getValue().size() > 0 && LongParser.tryParse(value.getValue().get(0), rint64);
                x = rint64[0];
                if (parseCond) {
                    return TypeCast.box(x);
                }
                break;
            }
            case UNSIGNED_INTEGER_64: {
                long x = 0;
                long[] rint64 = new long[]{x};
                boolean parseCond = value.getValue() != null && value.getValue().size() > 0 && UnsignedLongParser.tryParse(value.getValue().get(0), rint64);
                x = rint64[0];
                if (parseCond) {
                    return TypeCast.box(x);
                }
                break;
            }
            case STRING_ARRAY: {
                // The string list is returned itself, not copied, so later changes to the list
                // show in the hashtable value.
                if (value.getValue() != null) {
                    return value.getValue();
                }
                break;
            }
            // Each string is parsed as one byte and only successes are kept, so three strings with
            // one rejected by the parser yield a two-item list; an empty source list yields an
            // empty list, which is non-null and so is kept.
            case BYTE_ARRAY: {
                if (value.getValue() != null) {
                    ArrayList byteList = new ArrayList();
                    byte b = 0;
                    for (String b1 : value.getValue()) {
                        byte[] rb = new byte[]{b};
                        boolean parseCond = ColorComponentParser.tryParse(b1, rb);
                        b = rb[0];
                        if (parseCond) {
                            byteList.addItem(TypeCast.box(b));
                        }
                    }
                    return byteList;
                }
                break;
            }
            default:
                break;
        }
        // Reached for unparsed scalars, null array lists and any type not listed above.
        return null;
    }

    /**
     * Builds the client name from the server name type; the server's name goes in first and a
     * folder string second.
     */
    UserConfigurationName toUserConfigurationName(UserConfigurationNameType name) {
        if (name == null) {
            throw new AsposeArgumentNullException(NotReadable.decode(new byte[]{}));
        }
        String folderId = name.getName();
        String dfolderId = null;
        // A plain folder id is turned into its string form by the base-class helper.
        if (name.getFolderId() != null) {
            dfolderId = this.folderIdToString(name.getFolderId());
        }
        // Checked after the plain folder id, so when both are present the distinguished folder
        // name wins and the plain id is discarded.
        if (name.getDistinguishedFolderId() != null) {
            dfolderId = name.getDistinguishedFolderId().getId().value();
        }
        return new UserConfigurationName(folderId, dfolderId);
    }

    @Override
    public void deleteUserConfiguration(UserConfigurationName name) {
        if (name == null) {
            throw new AsposeArgumentNullException(NotReadable.decode(new byte[]{}));
        }
        // Uses the same name-to-request mapping as the get call, so both operations address a
        // configuration the same way.
        DeleteUserConfigurationResponseType response = this.getExchangeService().deleteUserConfiguration(this.createDeleteUserConfigurationRequest(name));
        // As with the get call, only the first response message decides success; nothing is
        // returned on success.
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(NotReadable.decode(new byte[]{}), new Object[]{TypeCast.box(response.getResponseMessages().getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText()}));
        }

    }

    /**
     * Wraps the converted name in a delete request with no other settings.
     */
    DeleteUserConfigurationType createDeleteUserConfigurationRequest(UserConfigurationName name) {
        DeleteUserConfigurationType request = new DeleteUserConfigurationType();
        request.setUserConfigurationName(this.toUserConfigurationNameType(name));
        return request;
    }

    /**
     * The name is always copied; a folder item is attached only for a non-empty folder id,
     * otherwise the request carries the name alone.
     */
    UserConfigurationNameType toUserConfigurationNameType(UserConfigurationName name) {
        UserConfigurationNameType type = new UserConfigurationNameType();
        type.setName(name.getName());
        if (!StringHelper.isNullOrEmpty(name.getFolderId())) {
            type.setItem(this.createFolderId(name.getFolderId()));
        }
        return type;
    }

    /**
     * Besides the name, the request lists which configuration properties to return; exactly one
     * entry is added here.
     */
    GetUserConfigurationType createGetUserConfigurationRequest(UserConfigurationName name) {
        GetUserConfigurationType request = new GetUserConfigurationType();
        request.setUserConfigurationName(this.toUserConfigurationNameType(name));
        request.getUserConfigurationProperties().add(NotReadable.decode(new byte[]{}));
        return request;
    }

    @Override
    public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options) {
        if (options == null) {
            throw new AsposeArgumentNullException(NotReadable.decode(new byte[]{}));
        }
        // Building the request also checks the domain, so a missing domain throws
        // ExchangeException before anything is sent.
        FindMessageTrackingReportResponseMessageType result = this.getExchangeService().findMessageTrackingReport(this.createFindMessageTrackingReportRequest(options));
        // Unlike the user-configuration calls, the find response is a single message, so its own
        // response class and code are checked directly.
        if (result.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(NotReadable.decode(new byte[]{}), new Object[]{TypeCast.box(result.getResponseCode()), result.getMessageText()}));
        }

        // A null search-results container gives an empty array rather than null.
        ArrayList infos = new ArrayList();
        if (result.getMessageTrackingSearchResults() != null) {
            for (FindMessageTrackingSearchResultType item : result.getMessageTrackingSearchResults().getMessageTrackingSearchResult()) {
                infos.addItem(this.toMessageTrackingReportInfo(item));
            }
        }
        // The untyped list is copied into a typed array so callers receive
        // MessageTrackingReportInfo[].
        return TypeCast.cast(infos.toArray(TypeCast.typeOf(MessageTrackingReportInfo.class)), MessageTrackingReportInfo[].class);
    }

    /**
     * Copies report id, previous hop server, subject and submitted time as given, and builds
     * MailAddress objects for recipients and sender only when those parts are present.
     */
    MessageTrackingReportInfo toMessageTrackingReportInfo(FindMessageTrackingSearchResultType result) {
        if (result == null) {
            throw new AsposeArgumentNullException(NotReadable.decode(new byte[]{}));
        }

        MessageTrackingReportInfo info = new MessageTrackingReportInfo();
        info.setMessageTrackingReportId(result.getMessageTrackingReportId());
        info.setPreviousHopServer(result.getPreviousHopServer());
        if (result.getRecipients() != null) {
            for (EmailAddressType itemType : result.getRecipients().getMailbox()) {
                // Each mailbox becomes a MailAddress from its address and display name, appended
                // in server order.
                info.getRecipients().addMailAddress(new MailAddress(itemType.getEmailAddress(), itemType.getName()));
            }
        }
        if (result.getSender() != null) {
            info.setSender(new MailAddress(result.getSender().getEmailAddress(), result.getSender().getName()));
        }
        info.setSubject(result.getSubject());

        // The submitted time is converted without a null check, unlike the submit time in
        // toMessageTrackingReport.
        info.setSubmittedTime(DateTimeConverter.toDateTime(result.getSubmittedTime()));
        return info;
    }

    FindMessageTrackingReportRequestType createFindMessageTrackingReportRequest(FindMessageTrackingReportOptions options) {
        // Domain is the one required option; every other option below is copied only when it has a
        // value.
        if (StringHelper.isNullOrEmpty(options.getDomain())) {
            throw new ExchangeException(NotReadable.decode(new byte[]{}));
        }
        FindMessageTrackingReportRequestType request = new FindMessageTrackingReportRequestType();
        request.setDomain(options.getDomain());
        if (!StringHelper.isNullOrEmpty(options.getScope())) request.setScope(options.getScope());
        if (options.getSender() != null) request.setSender(this.toEmailAddressType(options.getSender()));
        if (options.getRecipient() != null) request.setRecipient(this.toEmailAddressType(options.getRecipient()));
        if (options.getFederatedDeliveryMailbox() != null) {
            request.setFederatedDeliveryMailbox(this.toEmailAddressType(options.getFederatedDeliveryMailbox()));
        }
        if (!StringHelper.isNullOrEmpty(options.getSubject())) request.setSubject(options.getSubject());
        if (!StringHelper.isNullOrEmpty(options.getDiagnosticsLevel())) request.setDiagnosticsLevel(options.getDiagnosticsLevel());
        if (!StringHelper.isNullOrEmpty(options.getMessageId())) request.setMessageId(options.getMessageId());
        // DateTime.MinValue marks an unset date, so a start or end left at its default is not
        // sent; Clone passes a copy to the converter.
        if (DateTime.op_Inequality(options.startDateTimeValue(), DateTime.MinValue)) {
            request.setStartDateTime(DateTimeConverter.fromDateTime(options.startDateTimeValue().Clone()));
        }
        if (DateTime.op_Inequality(options.endDateTimeValue(), DateTime.MinValue)) {
            request.setEndDateTime(DateTimeConverter.fromDateTime(options.endDateTimeValue().Clone()));
        }
        return request;
    }

    @Override
    public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options) {
        if (options == null) {
            throw new AsposeArgumentNullException(NotReadable.decode(new byte[]{}));
        }
        // The request is built from the options after the null check; its report template is set
        // only for values 0 and 1.
        GetMessageTrackingReportResponseMessageType result = this.getExchangeService().getMessageTrackingReport(this.createGetMessageTrackingReportRequest(options));
        if (result.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(NotReadable.decode(new byte[]{}), new Object[]{TypeCast.box(result.getResponseCode()), result.getMessageText()}));
        }
        // A successful response with no report returns null to the caller instead of throwing.
        if (result.getMessageTrackingReport() == null) return null;
        return this.toMessageTrackingReport(result.getMessageTrackingReport());
    }

    /**
     * Copies sender, subject, submit time, original recipients and recipient tracking events into
     * a MessageTrackingReport, skipping each part the server left out.
     */
    MessageTrackingReport toMessageTrackingReport(MessageTrackingReportType report) {
        if (report == null) {
            throw new AsposeArgumentNullException(NotReadable.decode(new byte[]{}));
        }
        MessageTrackingReport messageTrackingReport = new MessageTrackingReport();
        if (report.getSender() != null) {
            messageTrackingReport.setSender(new MailAddress(report.getSender().getEmailAddress(), report.getSender().getName()));
        }
        messageTrackingReport.setSubject(report.getSubject());
        if (report.getSubmitTime() != null) {
            messageTrackingReport.setSubmitTime(DateTimeConverter.toDateTime(report.getSubmitTime()));
        }
        if (report.getOriginalRecipients() != null) {
            MailAddressCollection recipients = new MailAddressCollection();
            // Null addresses are skipped, so the recipient collection can be shorter than the
            // server's list.
            for (int index = 0; index < report.getOriginalRecipients().getAddress().size(); index++) {
                if (report.getOriginalRecipients().getAddress().get(index) != null) {
                    EmailAddressType address = (EmailAddressType) report.getOriginalRecipients().getAddress().get(index);
                    recipients.addMailAddress(new MailAddress(address.getEmailAddress(), address.getName()));
                }
            }
            messageTrackingReport.setOriginalRecipients(recipients);
        }

        if (report.getRecipientTrackingEvents() != null) {
            // The array is sized to the full event list and indexed the same way, so a null server
            // event leaves a null slot at its position instead of shifting later events.
            RecipientTrackingEvent[] events = new RecipientTrackingEvent[report.getRecipientTrackingEvents().getRecipientTrackingEvent().size()];
            for (int index = 0; index < report.getRecipientTrackingEvents().getRecipientTrackingEvent().size(); index++) {
                if (report.getRecipientTrackingEvents().getRecipientTrackingEvent().get(index) != null) {
                    events[index] = this.toRecipientTrackingEvent((RecipientTrackingEventType) report.getRecipientTrackingEvents().getRecipientTrackingEvent().get(index));
                }
            }
            messageTrackingReport.setRecipientTrackingEvents(events);
        }
        return messageTrackingReport;
    }

    /**
     * Copies one tracking event; nullable server fields are given defaults instead of being passed
     * through.
     */
    RecipientTrackingEvent toRecipientTrackingEvent(RecipientTrackingEventType evt) {
        if (evt == null) {
            throw new AsposeArgumentNullException(NotReadable.decode(new byte[]{}));
        }
        RecipientTrackingEvent event = new RecipientTrackingEvent();
        // A missing flag counts as false, as does the hidden-recipient flag below.
        event.setBccRecipient(evt.isBccRecipient() != null && evt.isBccRecipient());
        event.setDate(DateTimeConverter.toDateTime(evt.getDate()));
        event.setDeliveryStatus(evt.getDeliveryStatus());
        event.setEventDescription(evt.getEventDescription());
        if (evt.getEventData() != null) {
            // Event data strings are appended to the event's existing collection in server order.
            event.getEventData().addRange(evt.getEventData().getString().toArray(new String[0]));
        }
        event.setHiddenRecipient(evt.isHiddenRecipient() != null && evt.isHiddenRecipient());
        if (evt.getInternalId() != null) {
            // The internal id is read by converting it to text and parsing that as an int; the
            // slot starts at 0 and the tryParse result is not checked.
            int[] ri32 = new int[]{0};
            NumberParser.tryParse(evt.getInternalId().toString(), ri32);
            event.setInternalId(ri32[0]);
        }
        if (evt.getRecipient() != null) {
            event.setRecipient(new MailAddress(evt.getRecipient().getEmailAddress(), evt.getRecipient().getName()));
        }
        event.setServer(evt.getServer());
        event.setUniquePathId(evt.getUniquePathId());
        return event;
    }

    /**
     * Copies each option only when it is set, except the queue-events flag, which is always sent.
     */
    GetMessageTrackingReportRequestType createGetMessageTrackingReportRequest(GetMessageTrackingReportOptions options) {
        GetMessageTrackingReportRequestType request = new GetMessageTrackingReportRequestType();
        if (!StringHelper.isNullOrEmpty(options.getScope())) request.setScope(options.getScope());
        if (options.getRecipientFilter() != null) request.setRecipientFilter(this.toEmailAddressType(options.getRecipientFilter()));
        if (!StringHelper.isNullOrEmpty(options.getDiagnosticsLevel())) request.setDiagnosticsLevel(options.getDiagnosticsLevel());
        if (!StringHelper.isNullOrEmpty(options.getMessageTrackingReportId())) request.setMessageTrackingReportId(options.getMessageTrackingReportId());
        // Only 0 and 1 map to a template; any other value leaves the template unset, so
        // toReportTemplate is never reached with an out-of-range value from here.
        if (options.getReportTemplate() >= 0 && options.getReportTemplate() < 2) {
            request.setReportTemplate(this.toReportTemplate(options.getReportTemplate()));
        }
        request.setReturnQueueEvents(options.getReturnQueueEvents());
        return request;
    }

    /**
     * Maps 0 to SUMMARY and 1 to RECIPIENT_PATH; for example, 1 yields RECIPIENT_PATH.
     */
    MessageTrackingReportTemplateType toReportTemplate(int reportTemplate) {
        switch (reportTemplate) {
            case 0:
                return MessageTrackingReportTemplateType.SUMMARY;
            case 1:
                return MessageTrackingReportTemplateType.RECIPIENT_PATH;
        }
        // Any other value, such as 2 or -1, throws IllegalArgumentException.
        throw new IllegalArgumentException(NotReadable.decode(new byte[]{}));
    }

}
