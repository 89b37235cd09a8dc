/*
 * Carries the client's user-configuration and message-tracking calls: caller-side names and option
 * objects become EWS request types, go out through the service binding, and come back as
 * caller-side objects. All four public methods follow the same steps. They reject a null argument,
 * build the request with a create...Request helper and send it. If the response class is not
 * SUCCESS they throw an ExchangeException that carries the response code and message text. All but
 * the delete then hand the payload to a convert... method. The converters copy only the elements
 * that are present, so absent server data leaves the new object at its defaults.
 */
package com.aspose.email;
import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.internal.primitives.BoolBoxing;
import com.aspose.email.internal.b.ByteParser;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.b.Int64Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.UInt32Parser;
import com.aspose.email.internal.primitives.UInt64Parser;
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
 * The members here share no fields; each remote call goes through the binding returned by
 * getServiceBinding, reached through the ExchangeWebServiceClient cast.
 */
class ExchangeEwsClient extends ExchangeWebServiceClient implements IEWSClient {
	
    
    /**
    Gets a user configuration from the server.
    @param userConfigurationName The identifier for the user configuration on the server.
    @return The user configuration from the server.
    */
    @Override
    public UserConfiguration getUserConfiguration(UserConfigurationName userConfigurationName) {
        // A null name is rejected before any request is built, so no call reaches the server.
        if (userConfigurationName == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        // createGetUserConfigurationRequest fills in the name and folder id and the requested
        // property list before the binding sends it.
        GetUserConfigurationResponseType response = ((ExchangeWebServiceClient)this).getServiceBinding().getUserConfiguration(this.createGetUserConfigurationRequest(userConfigurationName));
        // Only the first response message is examined, matching the single name that was sent. Any
        // class other than SUCCESS becomes an ExchangeException with the response code and message
        // text as format arguments.
        if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}),
                new Object[]{TypeCaster.box(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()),
                ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText()}));

        // The first message is cast to the get-configuration response type to reach the
        // configuration; convertUserConfiguration throws if that configuration is null.
        return convertUserConfiguration(((GetUserConfigurationResponseMessageType)response.getResponseMessages().getItems().get(0)).getUserConfiguration());
    }
    
    /**
    Converts an EWS user configuration object to an Aspose.Email user configuration object.
    @param userConfiguration Internal implementation of the object to convert.
    @return An Aspose.Email representation of the user configuration.
    */
    UserConfiguration convertUserConfiguration(UserConfigurationType userConfiguration) {
        // A null configuration throws rather than yielding an empty object, and this also covers a
        // successful response that has no configuration payload.
        if (userConfiguration == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        // The name is converted first because the UserConfiguration constructor needs it;
        // convertUserConfigurationName throws if the name element is missing.
        UserConfiguration cfg = new UserConfiguration(this.convertUserConfigurationName(userConfiguration.getUserConfigurationName()));
        // Binary and XML payloads are copied only when present, so an absent element leaves the
        // new object's default in place.
        if (userConfiguration.getBinaryData() != null)
            cfg.setBinaryData(userConfiguration.getBinaryData());
        if (userConfiguration.getXmlData() != null)
            cfg.setXmlData(userConfiguration.getXmlData());
        // The id is set only when both the ItemId element and its Id string are non-empty.
        if (userConfiguration.getItemId() != null && !StringUtil.isNullOrEmpty(userConfiguration.getItemId().getId()))
            cfg.setId(userConfiguration.getItemId().getId());
        // Entries are converted one at a time in server order; an entry whose key or value cannot
        // be converted is dropped and the loop moves on.
        if (userConfiguration.getDictionary() != null) {
            for (UserConfigurationDictionaryEntryType entry : userConfiguration.getDictionary().getDictionaryEntry()) {
                Object key = this.convertDictionaryObject(entry.getDictionaryKey());
                // A null key means the key's type is not handled or its text failed to parse; the
                // value is then not converted at all.
                if (key == null)
                    continue;
                Object value = this.convertDictionaryObject(entry.getDictionaryValue());
                // A null value drops the whole entry as well, so this loop adds no null keys or
                // values to the table.
                if (value == null)
                    continue;
                cfg.getDictionaryTable().addItem(key, value);
            }
        }

        return cfg;
    }
    
    /**
    Converts an internal EWS dictionary object to a boxed value.
    @param dictionaryObject Object to convert.
    @return The converted value, or null if it could not be converted.
    */
    Object convertDictionaryObject(UserConfigurationDictionaryObjectType dictionaryObject) {
        // The switch dispatches on the declared EWS type. Each scalar case reads only the first
        // string of the value list, so extra strings are ignored, and a null or empty list
        // short-circuits to false without calling the parser and yields null.
        switch (dictionaryObject.getType()) {
            case UNSIGNED_INTEGER_32:
                // An unsigned 32-bit value is held in a long because Java has no unsigned int, and
                // the one-element array is tryParse's out-parameter. For example, "4294967295"
                // yields 4294967295L, while "abc" makes tryParse fail and the method return null.
                long[] as1Value = { 0L };
                boolean as1Converted = (dictionaryObject.getValue() == null || dictionaryObject.getValue().size() <= 0 ? false : UInt32Parser.tryParse(dictionaryObject.getValue().get(0), as1Value));
                if (as1Converted)
                    return (Object)TypeCaster.box(as1Value[0]);
                break;
            case UNSIGNED_INTEGER_64:
                // The unsigned 64-bit case follows the same pattern: a one-element long array
                // receives the parsed value, and it is boxed only on success.
                long[] as2Value = { 0L };
                boolean as2Converted = (dictionaryObject.getValue() == null || dictionaryObject.getValue().size() <= 0 ? false : UInt64Parser.tryParse(dictionaryObject.getValue().get(0), as2Value));
                if (as2Converted)
                    return (Object)TypeCaster.box(as2Value[0]);
                break;
            case BYTE:
                // The text is parsed into a Java byte and boxed only when tryParse succeeds.
                byte[] as3Value = { (byte)0 };
                boolean as3Converted = (dictionaryObject.getValue() == null || dictionaryObject.getValue().size() <= 0 ? false : ByteParser.tryParse(dictionaryObject.getValue().get(0), as3Value));
                if (as3Converted)
                    return (Object)TypeCaster.box(as3Value[0]);
                break;
            case INTEGER_32:
                // The signed 32-bit case boxes through boxInt32 rather than the box overload used
                // by the other integer cases.
                int[] as4Value = { 0 };
                boolean as4Converted = (dictionaryObject.getValue() == null || dictionaryObject.getValue().size() <= 0 ? false : Int32Parser.tryParse(dictionaryObject.getValue().get(0), as4Value));
                if (as4Converted)
                    return (Object)TypeCaster.boxInt32(as4Value[0]);
                break;
            case INTEGER_64:
                long[] as5Value = { 0L };
                boolean as5Converted = (dictionaryObject.getValue() == null || dictionaryObject.getValue().size() <= 0 ? false : Int64Parser.tryParse(dictionaryObject.getValue().get(0), as5Value));
                if (as5Converted)
                    return (Object)TypeCaster.box(as5Value[0]);
                break;
            case STRING:
                // A string is returned as the first list element without parsing; an empty string
                // still counts as present, because only the list size is checked.
                if (dictionaryObject.getValue() != null && dictionaryObject.getValue().size() > 0)
                    return (Object)dictionaryObject.getValue().get(0);
                break;
            case BOOLEAN:
                boolean[] as6Value = { false };
                // Booleans are parsed from text by BoolBoxing.tryParse, and text it rejects gives
                // null.
                boolean as6Converted = (dictionaryObject.getValue() == null || dictionaryObject.getValue().size() <= 0 ? false : BoolBoxing.tryParse(dictionaryObject.getValue().get(0), as6Value));
                if (as6Converted)
                    return (Object)TypeCaster.box(as6Value[0]);
                break;
            case DATE_TIME:
                // tryParse writes into the array slot, and CloneTo then moves that slot's result
                // into as7Value, which is the value that gets boxed.
                DateTime as7Value = new DateTime();
                DateTime[] as7Values = { as7Value };
                boolean as7Converted = (dictionaryObject.getValue() == null || dictionaryObject.getValue().size() <= 0 ? false : DateTime.tryParse(dictionaryObject.getValue().get(0), as7Values));
                as7Values[0].CloneTo(as7Value);
                if (as7Converted)
                    return (Object)TypeCaster.box(as7Value);
                break;
            case BYTE_ARRAY:
                // A null list yields null, but an empty list yields an empty ArrayList because the
                // loop body never runs.
                if (dictionaryObject.getValue() == null)
                    break;
                ArrayList bytes = new ArrayList();
                // the last parsed value is carried over as the start value of the next parse
                byte byteValue = 0;
                // Each string is parsed separately and only successful parses are kept, so the
                // list can be shorter than the input. For example, ["1","x","3"] gives the two
                // boxed bytes 1 and 3.
                for (String v : dictionaryObject.getValue()) {
                    byte[] byteValues = { byteValue };
                    boolean parsed = ByteParser.tryParse(v, byteValues);
                    byteValue = byteValues[0];
                    if (parsed)
                        bytes.addItem(TypeCaster.box(byteValue));
                }
                // The result is the library ArrayList of boxed bytes, not a byte[].
                return bytes;
            case STRING_ARRAY:
                // A null list falls back to null; otherwise the list object from getValue is
                // returned as it is, with no per-element conversion.
                if (dictionaryObject.getValue() == null)
                    break;
                return (Object)dictionaryObject.getValue();
            // Types not listed fall through to null, which convertUserConfiguration treats as an
            // entry to skip.
            default:
                break;
        }

        // Every failed scalar parse, and every null or empty scalar list, ends here, so null is
        // the single "not convertible" signal.
        return null;
    }
    
    /**
    Converts an EWS user configuration name to an Aspose.Email user configuration name.
    @param userConfigurationName EWS user configuration name object to convert.
    @return Aspose.Email user configuration name.
    */
    UserConfigurationName convertUserConfigurationName(UserConfigurationNameType userConfigurationName) {
        // A missing name element throws, so convertUserConfiguration never builds a configuration
        // without a name.
        if (userConfigurationName == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        String name = userConfigurationName.getName();
        // folderId stays null when the name carries neither kind of folder reference.
        String folderId = null;
        // A regular folder id is turned into its string form by convertFolderId.
        if (userConfigurationName.getFolderId() != null)
            folderId = this.convertFolderId(userConfigurationName.getFolderId());
        // A distinguished folder id is checked second and overwrites any regular id with the
        // enum's value() string, so it wins when both are present.
        if (userConfigurationName.getDistinguishedFolderId() != null)
            folderId = userConfigurationName.getDistinguishedFolderId().getId().value();

        return new UserConfigurationName(name, folderId);
    }    
    
    /**
    Deletes a user configuration from the server.
    @param userConfigurationName The identifier for the user configuration to delete.
    */
    @Override
    public void deleteUserConfiguration(UserConfigurationName userConfigurationName) {
        // A null name is rejected before the request is built.
        if (userConfigurationName == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        // The delete request carries only the name that createUserConfigurationNameType builds.
        DeleteUserConfigurationResponseType response = ((ExchangeWebServiceClient)this).getServiceBinding().deleteUserConfiguration(this.createDeleteUserConfigurationRequest(userConfigurationName));
        // As with get, a non-SUCCESS class in the first response message throws; on success
        // nothing is returned and no payload is read.
        if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeCaster.box(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()),
                    ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText()}));
    }
    
    /**
     * Wraps the converted name in a delete request; no other request fields are set.
     */
    DeleteUserConfigurationType createDeleteUserConfigurationRequest(UserConfigurationName userConfigurationName) {
        DeleteUserConfigurationType request = new DeleteUserConfigurationType();
        request.setUserConfigurationName(this.createUserConfigurationNameType(userConfigurationName));

        return request;
    }
    
    /**
    Creates a UserConfigurationNameType object, with the folder id set when one is given.
    @param userConfigurationName User configuration name object.
    @return User configuration name object.
    */
    UserConfigurationNameType createUserConfigurationNameType(UserConfigurationName userConfigurationName) {
        // The caller's name string is copied unchanged, null included.
        UserConfigurationNameType newName = new UserConfigurationNameType();
        newName.setName(userConfigurationName.getName());
        // A null or empty folder id leaves the item unset, so the request names the configuration
        // without any folder element.
        if (!StringUtil.isNullOrEmpty(userConfigurationName.getFolderId()))
            newName.setItem((Object)this.createFolderId(userConfigurationName.getFolderId()));

        return newName;
    }    
    
    
    /**
     * The get request uses the same name helper as delete, so both operations address a
     * configuration the same way.
     */
    GetUserConfigurationType createGetUserConfigurationRequest(UserConfigurationName userConfigurationName) {
        GetUserConfigurationType request = new GetUserConfigurationType();
        request.setUserConfigurationName(this.createUserConfigurationNameType(userConfigurationName));
        // Adds one entry to the list of configuration properties requested from the server; only
        // this single entry is sent.
        request.getUserConfigurationProperties().add(StringDecoder.decode(new byte[]{}));

        return request;
    }    
    
    
    /**
    Gets a list of message tracking reports that match the conditions that are specified in the search criteria.
    @param options Search filter conditions that are used to find MessageTrackingReports that match the conditions.
    @return A list of message tracking reports that match the conditions that are specified in the search criteria.
    */
    @Override
    public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options) {
        // Null options are rejected before the domain check in
        // createFindMessageTrackingReportRequest can run.
        if (options == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        // Unlike the configuration calls, the binding returns a single response message, so its
        // class is checked directly without indexing into a list.
        FindMessageTrackingReportResponseMessageType findResponse = ((ExchangeWebServiceClient)this).getServiceBinding().findMessageTrackingReport(this.createFindMessageTrackingReportRequest(options));
        if (findResponse.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeCaster.box(findResponse.getResponseCode()),
                    findResponse.getMessageText()}));

        // Results are gathered into a list and then copied into a typed array; no search results
        // gives an empty array, not null.
        ArrayList reports = new ArrayList();
        if (findResponse.getMessageTrackingSearchResults() != null) {
            // Each search result is converted in server order, and a null entry makes
            // convertMessageTrackingReportInfo throw.
            for (FindMessageTrackingSearchResultType sr : findResponse.getMessageTrackingSearchResults().getMessageTrackingSearchResult()) {
                reports.addItem(this.convertMessageTrackingReportInfo(sr));
            }
        }
        // toArray with the element type builds the array, which is then cast to
        // MessageTrackingReportInfo[].
        return TypeCaster.cast(reports.toArray(TypeCaster.toType(MessageTrackingReportInfo.class)), MessageTrackingReportInfo[].class);
    }

    /**
    Converts an internal EWS message tracking search result to an Aspose.Email object.
    @param searchResult Internal EWS message tracking search result to convert.
    @return An Aspose.Email message tracking report info object that represents the search result.
    */
    MessageTrackingReportInfo convertMessageTrackingReportInfo(FindMessageTrackingSearchResultType searchResult) {
        // Rejecting null here means every element of the array returned by
        // findMessageTrackingReport is non-null.
        if (searchResult == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        MessageTrackingReportInfo reportInfo = new MessageTrackingReportInfo();
        // The id, previous hop server and subject are copied without checks, so a missing element
        // is stored as null.
        reportInfo.setMessageTrackingReportId(searchResult.getMessageTrackingReportId());
        reportInfo.setPreviousHopServer(searchResult.getPreviousHopServer());
        // Recipients are appended to the report info's own collection, one MailAddress per
        // mailbox, built from the address and display name.
        if (searchResult.getRecipients() != null) {
            for (EmailAddressType address : searchResult.getRecipients().getMailbox()) {
                reportInfo.getRecipients().addMailAddress(new MailAddress(address.getEmailAddress(), address.getName()));
            }
        }
        // The sender is set only when present; otherwise it keeps the MessageTrackingReportInfo
        // default.
        if (searchResult.getSender() != null) {
            reportInfo.setSender(new MailAddress(searchResult.getSender().getEmailAddress(), searchResult.getSender().getName()));
        }
        reportInfo.setSubject(searchResult.getSubject());
        reportInfo.setSubmittedTime(DateConverter.toDateTime(searchResult.getSubmittedTime()));

        return reportInfo;
    }
    /**
     * Domain is the only required option: a null or empty domain throws ExchangeException before
     * anything is built.
     */
    FindMessageTrackingReportRequestType createFindMessageTrackingReportRequest(FindMessageTrackingReportOptions options) {
        if (StringUtil.isNullOrEmpty(options.getDomain()))
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));

        FindMessageTrackingReportRequestType request = new FindMessageTrackingReportRequestType();
        request.setDomain(options.getDomain());
        // Each string option is copied only when non-empty, so an empty string behaves the same as
        // unset.
        if (!StringUtil.isNullOrEmpty(options.getScope()))
            request.setScope(options.getScope());
        // Each address option that is set is turned into the EWS address type by
        // convertMailAddress.
        if (options.getSender() != null)
            request.setSender(this.convertMailAddress(options.getSender()));
        if (options.getRecipient() != null)
            request.setRecipient(this.convertMailAddress(options.getRecipient()));
        if (options.getFederatedDeliveryMailbox() != null)
            request.setFederatedDeliveryMailbox(this.convertMailAddress(options.getFederatedDeliveryMailbox()));
        if (!StringUtil.isNullOrEmpty(options.getSubject()))
            request.setSubject(options.getSubject());
        if (!StringUtil.isNullOrEmpty(options.getDiagnosticsLevel()))
            request.setDiagnosticsLevel(options.getDiagnosticsLevel());
        if (!StringUtil.isNullOrEmpty(options.getMessageId()))
            request.setMessageId(options.getMessageId());
        // DateTime.MinValue marks an unset bound, so the start and end times are sent only when
        // they differ from it.
        if (DateTime.op_Inequality(options.getStartDateTimeRaw(), DateTime.MinValue))
            request.setStartDateTime(DateConverter.toXmlDateTime(options.getStartDateTimeRaw().Clone()));
        if (DateTime.op_Inequality(options.getEndDateTimeRaw(), DateTime.MinValue))
            request.setEndDateTime(DateConverter.toXmlDateTime(options.getEndDateTimeRaw().Clone()));
        
        return request;
    }    
    
    
    /**
    Gets a message tracking report from the server.
    @param options A set of GetMessageTrackingReportOptions that represents request's options.
    @return Request status and tracking information for a requested message. 
    */
    @Override
    public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options) {
        // Null options are rejected before any request is built.
        if (options == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        // The request is built by createGetMessageTrackingReportRequest, and the response is a
        // single message, as in findMessageTrackingReport.
        GetMessageTrackingReportResponseMessageType getReportResponse = ((ExchangeWebServiceClient)this).getServiceBinding().getMessageTrackingReport(this.createGetMessageTrackingReportRequest(options));
        if (getReportResponse.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeCaster.box(getReportResponse.getResponseCode()),
                    getReportResponse.getMessageText()}));

        // A successful response with no report returns null instead of throwing, because
        // convertMessageTrackingReport itself rejects null.
        if (getReportResponse.getMessageTrackingReport() == null)
            return null;
        return this.convertMessageTrackingReport(getReportResponse.getMessageTrackingReport());
    }
    /**
    Converts an internal EWS message tracking report object to an Aspose.Email object.
    @param messageTrackingReport Internal EWS message tracking report to convert.
    @return An Aspose.Email message tracking report object that represents the internal EWS message tracking report object.
    */
    MessageTrackingReport convertMessageTrackingReport(MessageTrackingReportType messageTrackingReport) {
        if (messageTrackingReport == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        MessageTrackingReport report = new MessageTrackingReport();
        // The sender and submit time are set only when present, while the subject is copied as it
        // is.
        if (messageTrackingReport.getSender() != null) {
            report.setSender(new MailAddress(messageTrackingReport.getSender().getEmailAddress(), messageTrackingReport.getSender().getName()));
        }
        report.setSubject(messageTrackingReport.getSubject());
        if (messageTrackingReport.getSubmitTime() != null)
            report.setSubmitTime(DateConverter.toDateTime(messageTrackingReport.getSubmitTime()));
        if (messageTrackingReport.getOriginalRecipients() != null) {
            MailAddressCollection recipients = new MailAddressCollection();
            // Null addresses are skipped, so the collection can be shorter than the server's list.
            // An empty list still produces an empty collection, while an absent element leaves the
            // recipients unset.
            for (int i = 0; i < messageTrackingReport.getOriginalRecipients().getAddress().size(); i++) {
                if (messageTrackingReport.getOriginalRecipients().getAddress().get(i) == null)
                    continue;
                EmailAddressType address = (EmailAddressType)messageTrackingReport.getOriginalRecipients().getAddress().get(i);
                recipients.addMailAddress(new MailAddress(address.getEmailAddress(), address.getName()));
            }
            report.setOriginalRecipients(recipients);
        }
        if (messageTrackingReport.getRecipientTrackingEvents() != null) {
            // The event array is sized to the full server list and filled by index, so a null
            // event leaves a null slot at its position rather than shifting later events. For
            // example, three events with a null middle one give [e0, null, e2].
            RecipientTrackingEvent[] recipientTrackingEvents = new RecipientTrackingEvent[messageTrackingReport.getRecipientTrackingEvents().getRecipientTrackingEvent().size()];
            for (int j = 0; j < messageTrackingReport.getRecipientTrackingEvents().getRecipientTrackingEvent().size(); j++) {
                if (messageTrackingReport.getRecipientTrackingEvents().getRecipientTrackingEvent().get(j) == null)
                    continue;
                recipientTrackingEvents[j] = this.convertRecipientTrackingEvent((RecipientTrackingEventType)messageTrackingReport.getRecipientTrackingEvents().getRecipientTrackingEvent().get(j));
            }
            report.setRecipientTrackingEvents(recipientTrackingEvents);
        }
        return report;
    }

    /**
    Converts an internal EWS recipient tracking event object to an Aspose.Email object.
    @param recipientTrackingEvent Internal EWS recipient tracking event object to convert.
    @return An Aspose.Email recipient tracking event object that represents the internal EWS recipient tracking event object.
    */
    RecipientTrackingEvent convertRecipientTrackingEvent(RecipientTrackingEventType recipientTrackingEvent) {
        if (recipientTrackingEvent == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        RecipientTrackingEvent recipientEvent = new RecipientTrackingEvent();
        // A nullable Boolean flag counts as false when the element is absent.
        recipientEvent.setBccRecipient(recipientTrackingEvent.isBccRecipient() != null && recipientTrackingEvent.isBccRecipient().booleanValue());
        // The date, delivery status and description are copied without presence checks.
        recipientEvent.setDate(DateConverter.toDateTime(recipientTrackingEvent.getDate()));
        recipientEvent.setDeliveryStatus(recipientTrackingEvent.getDeliveryStatus());
        recipientEvent.setEventDescription(recipientTrackingEvent.getEventDescription());
        // Event data strings are appended, in order, to the event's own list only when the element
        // exists.
        if (recipientTrackingEvent.getEventData() != null)
            recipientEvent.getEventData().addRange(recipientTrackingEvent.getEventData().getString().toArray(new String[0]));
        recipientEvent.setHiddenRecipient(recipientTrackingEvent.isHiddenRecipient() != null && recipientTrackingEvent.isHiddenRecipient().booleanValue());
        // The internal id is passed through its toString text and parsed as a 32-bit int into val;
        // for example, an id of 42 is stored as 42.
        if (recipientTrackingEvent.getInternalId() != null) {
            int[] val = { 0 };
            Int32Parser.tryParse(recipientTrackingEvent.getInternalId().toString(), val);
            recipientEvent.setInternalId(val[0]);
        }
        // The recipient address is built only when the element is present.
        if (recipientTrackingEvent.getRecipient() != null) {
            recipientEvent.setRecipient(new MailAddress(recipientTrackingEvent.getRecipient().getEmailAddress(), recipientTrackingEvent.getRecipient().getName()));
        }
        recipientEvent.setServer(recipientTrackingEvent.getServer());
        recipientEvent.setUniquePathId(recipientTrackingEvent.getUniquePathId());

        return recipientEvent;
    }    
    
    /**
    Creates a request for getting a message tracking report from the server.
    @return A request for getting a message tracking report from the server.
    */
    GetMessageTrackingReportRequestType createGetMessageTrackingReportRequest(GetMessageTrackingReportOptions options) {
        // Every option except the template and the queue-events flag is copied only when it is
        // set.
        GetMessageTrackingReportRequestType request = new GetMessageTrackingReportRequestType();
        if (!StringUtil.isNullOrEmpty(options.getScope()))
            request.setScope(options.getScope());
        if (options.getRecipientFilter() != null)
            request.setRecipientFilter(this.convertMailAddress(options.getRecipientFilter()));
        if (!StringUtil.isNullOrEmpty(options.getDiagnosticsLevel()))
            request.setDiagnosticsLevel(options.getDiagnosticsLevel());
        if (!StringUtil.isNullOrEmpty(options.getMessageTrackingReportId()))
            request.setMessageTrackingReportId(options.getMessageTrackingReportId());
        // Only template codes 0 and 1 are mapped, for example 1 to RECIPIENT_PATH. Any other
        // value, such as 2 or -1, leaves the template unset rather than reaching the throwing
        // default of toMessageTrackingReportTemplate.
        if (options.getReportTemplate() >= 0 && options.getReportTemplate() < 2)
            request.setReportTemplate(this.toMessageTrackingReportTemplate((int)options.getReportTemplate()));
        // The queue-events flag is sent on every request, whatever its value.
        request.setReturnQueueEvents(options.getReturnQueueEvents());

        return request;
    }    
    
    /**
    Converts a report template value to the EWS enumeration.
    @param value Value to convert.
    @return Enum value.
    */
    MessageTrackingReportTemplateType toMessageTrackingReportTemplate(int value) {
        // Code 0 maps to SUMMARY and 1 to RECIPIENT_PATH; createGetMessageTrackingReportRequest
        // only calls this for those two codes.
        switch (value) {
            case 0:
                return MessageTrackingReportTemplateType.SUMMARY;
       
            case 1:
                return MessageTrackingReportTemplateType.RECIPIENT_PATH;
            
            // Any other code throws IllegalArgumentException.
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }    
}
