/*
 * Implements the Exchange Web Services client operations for phone calls, unified messaging
 * settings, server time zones and distribution lists. Each public method builds a request object
 * from the messages and types schema classes, sends it through the SOAP client returned by
 * getSoapClient(), and checks the response class. A non-success response becomes an
 * ExchangeException whose text combines the response code and the server's message text. The
 * timezone accessors synchronize on a shared lock so that the stored id and its definition change
 * together. The two protected converters turn the phone-call enums returned by getCallInfo into
 * the integer codes that CallInformation receives.
 */
package com.aspose.email;
import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArrayOfServiceConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ServiceConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectionFailureCauseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MemberType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MembersListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfTimeZoneIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallStateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnifiedMessageServiceConfiguration;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

import javax.xml.bind.JAXBElement;

/**
 * Exchange-specific client that maps the IEWSClient operations onto single EWS calls and converts
 * the replies into library types such as CallInformation, UnifiedMessagingConfiguration and
 * ExchangeDistributionList.
 */
class ExchangeEwsClient extends EwsClient implements IEWSClient {

    /**
     * Ends the phone call with the given id; it returns nothing on success and throws
     * ExchangeException when the server does not report success.
     */
    @Override
    public void disconnectPhoneCall(String callId) {
        PhoneCallIdType phCallId = new PhoneCallIdType();
        phCallId.setId(callId);

        DisconnectPhoneCallType request = new DisconnectPhoneCallType();
        request.setPhoneCallId(phCallId);

        DisconnectPhoneCallResponseMessageType response = getSoapClient().executeDisconnectPhoneCall(request);
        // Any response class other than SUCCESS is treated as failure, so a warning response also
        // throws. The response code and message text become the two format arguments of the
        // exception message.
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ObjectHelper.toString(response.getResponseCode()), response.getMessageText()}));
        }
    }

    /**
     * Returns phone call state.
     *
     * @param callId Phone call Id.
     * @return Returns call state.
     */
    @Override
    public CallInformation getCallInfo(String callId) {
        PhoneCallIdType phCallId = new PhoneCallIdType();
        phCallId.setId(callId);

        GetPhoneCallInformationType request = new GetPhoneCallInformationType();
        request.setPhoneCallId(phCallId);

        // The id is passed to the server as given, with no local validation; an unknown id shows
        // up only as a non-success response.
        GetPhoneCallInformationResponseMessageType response = getSoapClient().executeGetPhoneCallInformation(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ObjectHelper.toString(response.getResponseCode()), response.getMessageText()}));
        }

        // The state and failure cause are converted to integer codes first. A missing SIP response
        // code becomes 0 instead of a null, so CallInformation always receives an int. The SIP
        // text is passed through even when it is null.
        return new CallInformation(toPhoneCallStateCode(response.getPhoneCallInformation().getPhoneCallState()),
                toConnectionFailureCode(response.getPhoneCallInformation().getConnectionFailureCause()),
                response.getPhoneCallInformation().getSIPResponseCode() != null ? response.getPhoneCallInformation().getSIPResponseCode() : 0,
                response.getPhoneCallInformation().getSIPResponseText());
    }


    /**
     * Maps each phone call state to a fixed code from 0 to 7 in the order of the cases, so
     * CONNECTED gives 3 and FORWARDING gives 7. Any constant not listed here throws
     * AsposeArgumentOutOfRangeException. A null state fails at the switch with a
     * NullPointerException, as Java does for a switch on a null enum.
     */
    protected int toPhoneCallStateCode(PhoneCallStateType state) {
        switch (state) {
            case IDLE:
                return 0;
            case CONNECTING:
                return 1;
            case ALERTED:
                return 2;
            case CONNECTED:
                return 3;
            case DISCONNECTED:
                return 4;
            case INCOMING:
                return 5;
            case TRANSFERRING:
                return 6;
            case FORWARDING:
                return 7;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", ObjectHelper.toString(state));
        }
    }


    /**
     * Maps a connection failure cause to 0 through 4, with NONE as 0 and OTHER as 4; for example,
     * NO_ANSWER returns 2. Unlisted constants throw AsposeArgumentOutOfRangeException, and a null
     * cause throws NullPointerException at the switch.
     */
    protected int toConnectionFailureCode(ConnectionFailureCauseType cause) {
        switch (cause) {
            case NONE:
                return 0;
            case USER_BUSY:
                return 1;
            case NO_ANSWER:
                return 2;
            case UNAVAILABLE:
                return 3;
            case OTHER:
                return 4;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", ObjectHelper.toString(cause));
        }
    }


    /**
     * Returns unified messaging configuration.
     *
     * @return Unified messaging configuration instance.
     */
    @Override
    public UnifiedMessagingConfiguration getUMConfiguration() {
        // The request names exactly one configuration, built as a one-element list and wrapped by
        // Factory2 before it is added to the requested configuration names.
        GetServiceConfigurationType request = new GetServiceConfigurationType();
        request.setRequestedConfiguration(new ArrayOfServiceConfigurationType());
        java.util.List<String> cnList = new java.util.ArrayList<String>();
        cnList.add(StringDecoder.decode(new byte[]{}));
        request.getRequestedConfiguration().getConfigurationName().add(Factory2.createArrayOfServiceConfigurationTypeConfigurationName(cnList));

        GetServiceConfigurationResponseMessageType response = getSoapClient().executeGetServiceConfiguration(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ObjectHelper.toString(response.getResponseCode()), response.getMessageText()}));
        }

        // Only the first service configuration message is read. The result is null when the
        // response has no messages or when that message carries no unified messaging section.
        UnifiedMessageServiceConfiguration umConfig = response.getResponseMessages() != null && response.getResponseMessages().getServiceConfigurationResponseMessageType().size() > 0 ? ((ServiceConfigurationResponseMessageType) response.getResponseMessages().getServiceConfigurationResponseMessageType().get(0)).getUnifiedMessagingConfiguration() : null;
        // A missing configuration is returned as null instead of throwing, so callers must check
        // for null before reading the enabled flags or the dial string.
        return umConfig == null ? null : new UnifiedMessagingConfiguration(
                umConfig.isUmEnabled(),
                umConfig.getPlayOnPhoneDialString(),
                umConfig.isPlayOnPhoneEnabled());
    }


    /**
     * Asks the server to play the message with the given item id to the phone number in
     * dialString, and returns the id of the resulting call. That id can then be passed to
     * getCallInfo or disconnectPhoneCall.
     */
    @Override
    public String playOnPhone(String messageId, String dialString) {
        ItemIdType msgId = new ItemIdType();
        msgId.setId(messageId);

        PlayOnPhoneType request = new PlayOnPhoneType();
        request.setItemId(msgId);
        request.setDialString(dialString);

        PlayOnPhoneResponseMessageType response = getSoapClient().executePlayOnPhone(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ObjectHelper.toString(response.getResponseCode()), response.getMessageText()}));
        }

        // A success response without a phone call id returns null and not an empty string.
        return response.getPhoneCallId() != null ? response.getPhoneCallId().getId() : null;
    }


    /**
     * Returns the Identifiers of all time zones known by the Exchange server.
     *
     * @return The Identifiers of all time zones known by the Exchange server.
     */
    @Override
    public String[] getServerTimeZoneIds() {
        // The cast selects the Iterable overload; a bare null would be ambiguous between it and
        // the varargs overload. A null list means the request is sent with no Ids element.
        return this.getServerTimeZoneIds((Iterable<String>) null);
    }


    /**
     * Returns the specified time zones known by the Exchange server.
     *
     * @param timeZoneIds The Identifiers of the Exchange server time zones.
     * @return An array of the specified time zones.
     */
    @Override
    public String[] getServerTimeZoneIds(String... timeZoneIds) {
        // The varargs are converted to a list before the request is built. When no arguments are
        // given, the list is empty, so no Ids element is set and the request matches the one from
        // the no-argument overload.
        return this.getServerTimeZoneIds(Array.toGenericList(timeZoneIds));
    }


    /**
     * Gets the timezone to be used by the Exchange server.
     *
     * @return The timezone to be used by the Exchange server.
     */
    @Override
    public String getTimezoneId() {
        // The read takes the same lock as setTimezoneId, so it never sees a value while the
        // definition is still being fetched.
        synchronized (lock) {
            return this.timezoneId;
        }
    }


    /**
     * Sets a timezone to be used by the Exchange server.
     *
     * @param value The timezone to be used by the Exchange server.
     */
    @Override
    public void setTimezoneId(String value) {
        synchronized (lock) {
            // Setting the id that is already stored returns at once, which avoids a server round
            // trip and keeps the cached definition.
            if (StringHelper.equals(this.timezoneId, value, EncodingUtils.getEncodingVersion())) {
                return;
            }

            // The server call runs while the lock is held, so concurrent setters and getters wait
            // until this lookup completes.
            ExchangeSoapClient soapClient = getSoapClient();
            GetServerTimeZonesType request = new GetServerTimeZonesType();
            request.setIds(new NonEmptyArrayOfTimeZoneIdType());
            request.getIds().getId().add(value);
            // Requests only the single requested id, with full time zone data, so that the stored
            // definition holds the complete server description and not just the id.
            request.setReturnFullTimeZoneData(true);

            GetServerTimeZonesResponseType response = soapClient.executeGetServerTimeZones(request);
            java.util.List<JAXBElement<? extends ResponseMessageType>> responses = response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage();
            // ObjectHelper.as returns null when the first message is not a GetServerTimeZones
            // response message, and the empty-list case also gives null, so both fall through to
            // the checks below.
            GetServerTimeZonesResponseMessageType resp = (GetServerTimeZonesResponseMessageType) ObjectHelper.as((response != null) && (responses != null) && (responses.size() > 0) ? responses.get(0).getValue() : null, GetServerTimeZonesResponseMessageType.class);
            // The server definition is kept only when the response code is NO_ERROR and at least
            // one definition came back; otherwise this block is skipped.
            if (resp != null && (resp.getResponseCode() == ResponseCodeType.NO_ERROR) && (resp.getTimeZoneDefinitions() != null) && (resp.getTimeZoneDefinitions().getTimeZoneDefinition() != null) && (resp.getTimeZoneDefinitions().getTimeZoneDefinition().size() > 0)) {
                this.timeZoneDefinition = resp.getTimeZoneDefinitions().getTimeZoneDefinition().get(0);
            }

            // Fall back to a definition that carries only the requested id
            if (this.timeZoneDefinition == null) {
                this.timeZoneDefinition = new TimeZoneDefinitionType();
                this.timeZoneDefinition.setId(value);
            }

            // The new id is stored last, after the definition has been resolved, so the getter
            // returns it only once the definition assignment is done.
            this.timezoneId = value;
        }
    }


    /**
     * Returns the specified time zones of the Exchange server.
     *
     * @param timeZoneIds The Identifiers of the Exchange server time zones.
     * @return An array of the specified time zones.
     */
    @Override
    public String[] getServerTimeZoneIds(Iterable<String> timeZoneIds) {
        // Returns the ids of the time zones that the server reports for this request, in the order
        // the server lists them.
        GetServerTimeZonesType request = new GetServerTimeZonesType();
        // The ids are copied into a local list first so that an empty iterable can be detected.
        // The Ids element is set only when at least one id exists, because its type is a non-empty
        // array.
        if (timeZoneIds != null) {
            List<String> array = new List<String>();
            for (String id : timeZoneIds) {
                array.add(id);
            }

            if (array.size() > 0) {
                request.setIds(new NonEmptyArrayOfTimeZoneIdType());
                request.getIds().getId().addAll(array);
            }
        }

        // Reads only the first response message and casts it directly, so a message of another
        // type raises ClassCastException instead of an ExchangeException.
        GetServerTimeZonesResponseMessageType resp = (GetServerTimeZonesResponseMessageType) getSoapClient().executeGetServerTimeZones(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();
        if (resp.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ObjectHelper.toString(resp.getResponseCode()), resp.getMessageText()}));
        }

        // The result starts as an empty array, so a success response without definitions yields a
        // zero-length array and not null.
        String[] ids = new String[0];
        if (resp.getTimeZoneDefinitions() != null && resp.getTimeZoneDefinitions().getTimeZoneDefinition() != null) {
            // The array is sized to the number of definitions. For example, two definitions
            // produce a two-element array holding their ids in server order.
            ids = new String[resp.getTimeZoneDefinitions().getTimeZoneDefinition().size()];
            int i = 0;
            for (TimeZoneDefinitionType tz : resp.getTimeZoneDefinitions().getTimeZoneDefinition()) {
                ids[i++] = tz.getId();
            }
        }

        return ids;
    }

    /**
     * Creates a distribution list on the server, writes the new id and change key back into
     * distributionList, and returns that id.
     */
    @Override
    public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members) {
        // The list object and a non-empty display name are both required. Either failure is
        // rejected before any request is sent.
        if (distributionList == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(distributionList.getDisplayName())) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }


        // One DistributionListType item is sent with SAVE_ONLY disposition. Fields set on list
        // after it has been added to the request are still sent, because the request holds a
        // reference to the same object.
        CreateItemType cReq = new CreateItemType();
        cReq.setItems(new NonEmptyArrayOfAllItemsType());
        DistributionListType list = new DistributionListType();
        cReq.getItems().getItemOrMessageOrCalendarItem().add(list);
        cReq.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

        list.setDisplayName(distributionList.getDisplayName());

        // When members is null, no Members element is sent, so the list is created empty.
        // Otherwise each address becomes one member whose mailbox carries only the e-mail address,
        // with no display name.
        if (members != null) {
            list.setMembers(new MembersListType());
            for (MailAddress addr : members) {
                MemberType member = new MemberType();
                list.getMembers().getMember().add(member);

                EmailAddressType mbx = new EmailAddressType();
                member.setMailbox(mbx);
                mbx.setEmailAddress(addr.getAddress());
            }
        }

        // Only the first response message is checked, which matches the single item in the
        // request.
        ResponseMessageType resp = (ResponseMessageType) getSoapClient().executeCreateItem(cReq).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();
        if (resp.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ObjectHelper.toString(resp.getResponseCode()), resp.getMessageText()}));
        }

        // Get Id and ChangeKey of the newly created item.
        ItemInfoResponseMessageType itemInfoResponseMessage = (ItemInfoResponseMessageType) resp;
        String createdListId = itemInfoResponseMessage.getItems().getItemOrMessageOrCalendarItem().get(0).getItemId().getId();
        String changeKey = itemInfoResponseMessage.getItems().getItemOrMessageOrCalendarItem().get(0).getItemId().getChangeKey();
        // The caller's object is updated in place, so it can be used in later calls that need the
        // server id and change key without a separate lookup.
        distributionList.setId(createdListId);
        distributionList.setChangeKey(changeKey);

        return createdListId;
    }


    @Override
    public ExchangeDistributionList[] listDistributionLists() {
        // Searches only the Contacts folder itself, not its subfolders, and asks for the default
        // item shape, which returns the display name and the item id with its change key.
        FindItemType request = new FindItemType();
        request.setTraversal(ItemQueryTraversalType.SHALLOW);
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.DEFAULT);

        DistinguishedFolderIdType contacts = new DistinguishedFolderIdType();
        contacts.setId(DistinguishedFolderIdNameType.CONTACTS);
        request.setParentFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
        request.getParentFolderIds().getFolderIdOrDistinguishedFolderId().add(contacts);

        // The restriction compares each item's class with a constant value, so that only
        // distribution list items in the folder are returned.
        IsEqualToType itemClassFilter = new IsEqualToType();
        request.setRestriction(new RestrictionType());
        request.getRestriction().getExistsOrExcludesOrIsEqualTo().add(itemClassFilter);

        PathToUnindexedFieldType fld = new PathToUnindexedFieldType();
        fld.setFieldURI(UnindexedFieldURIType.ITEM_ITEM_CLASS);

        // The field path is wrapped through Factory.createFieldURI, and the compared value is set
        // as a constant on the right-hand side.
        itemClassFilter.setPath(Factory.createFieldURI(fld));
        itemClassFilter.setFieldURIOrConstant(new FieldURIOrConstantType());
        itemClassFilter.getFieldURIOrConstant().setConstant(new ConstantValueType());
        itemClassFilter.getFieldURIOrConstant().getConstant().setValue(StringDecoder.decode(new byte[]{}));

        ResponseMessageType resp = (ResponseMessageType) getSoapClient().executeFindItem(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();
        if (resp.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ObjectHelper.toString(resp.getResponseCode()), resp.getMessageText()}));
        }
        // A null item list returns an empty array. An empty list also produces a zero-length array
        // through the loop below.
        java.util.List<ItemType> items = ((FindItemResponseMessageType) resp).getRootFolder().getItems().getItemOrMessageOrCalendarItem();
        if (items == null) {
            return new ExchangeDistributionList[0];
        }

        ExchangeDistributionList[] lists = new ExchangeDistributionList[items.size()];
        for (int i = 0; i < items.size(); i++) {
            // Each found item is cast to DistributionListType, so an item of another type in the
            // results would throw ClassCastException. Only the display name, id and change key are
            // copied; members are not read here.
            DistributionListType list = (DistributionListType) items.get(i);
            lists[i] = new ExchangeDistributionList();
            lists[i].setDisplayName(list.getDisplayName());
            lists[i].setId(list.getItemId().getId());
            lists[i].setChangeKey(list.getItemId().getChangeKey());
        }

        return lists;
    }
}
