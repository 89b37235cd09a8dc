package com.aspose.email;
import com.aspose.email.internal.conversion.TypeConverter;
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

class EwsClient extends ExchangeWebClient implements IEWSClient {

    /**
     * Gets the identifier of the time zone in use.
     */
    @Override
    public String getTimezoneId() {
        synchronized (timeZoneLock) {
            return timezoneId;
        }
    }

    /**
     * Disconnects the specified phone call.
     *
     * @param callId The unique identifier of the active phone call to disconnect.
     */
    @Override
    public void disconnectPhoneCall(String callId) {
        PhoneCallIdType id = new PhoneCallIdType();
        id.setId(callId);
        DisconnectPhoneCallType request = new DisconnectPhoneCallType();
        request.setPhoneCallId(id);
        DisconnectPhoneCallResponseMessageType response = getServiceClient().disconnectPhoneCall(request);

        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(zbpb.a(new byte[]{}), new Object[]{TypeConverter.box(response.getResponseCode()), response.getMessageText()}));
        }
    }

    /**
     * Returns the phone call information associated with an active phone call ID.
     *
     * @param callId The unique identifier of the phone call to retrieve information about.
     * @return Returns a {@link CallInformation} object that represents the call information.
     */
    @Override
    public CallInformation getCallInfo(String callId) {
        PhoneCallIdType id = new PhoneCallIdType();
        id.setId(callId);
        GetPhoneCallInformationType request = new GetPhoneCallInformationType();
        request.setPhoneCallId(id);
        GetPhoneCallInformationResponseMessageType response = getServiceClient().getPhoneCallInformation(request);

        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(zbpb.a(new byte[]{}), new Object[]{TypeConverter.box(response.getResponseCode()), response.getMessageText()}));
        }

        return new CallInformation(convertPhoneCallState(response.getPhoneCallInformation().getPhoneCallState()), convertConnectionFailureCause(response.getPhoneCallInformation().getConnectionFailureCause()), response.getPhoneCallInformation().getSIPResponseCode() != null ? response.getPhoneCallInformation().getSIPResponseCode().intValue() : 0, response.getPhoneCallInformation().getSIPResponseText());
    }

    /**
     * Converts the web service phone call state enumeration value to the
     * appropriate {@link CallState} enumeration value.
     *
     * @param value The web service phone call state enumeration value.
     * @return Returns the phone call state enumeration value converted to a
     * known value.
     */
    protected int convertPhoneCallState(PhoneCallStateType value) {
        switch (value) {
            case ALERTED:
                return 2;
            case CONNECTED:
                return 3;
            case CONNECTING:
                return 1;
            case DISCONNECTED:
                return 4;
            case FORWARDING:
                return 7;
            case IDLE:
                return 0;
            case INCOMING:
                return 5;
            case TRANSFERRING:
                return 6;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{TypeConverter.box(value)});
        }
    }

    /**
     * Converts the web service connection failure cause enumeration value to the appropriate {@link ConnectionFailure} enumeration value.
     *
     * @param value The web service connection failure cause enumeration value.
     * @return Returns the connection failure reason enumeration value converted to a known value.
     */
    protected int convertConnectionFailureCause(ConnectionFailureCauseType value) {
        switch (value) {
            case NO_ANSWER:
                return 2;
            case NONE:
                return 0;
            case OTHER:
                return 4;
            case UNAVAILABLE:
                return 3;
            case USER_BUSY:
                return 1;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{TypeConverter.box(value)});
        }
    }

    /**
     * Returns the unified messaging configuration for the specified user account.
     *
     * @return Returns a {@link UnifiedMessagingConfiguration} object that represents
     * the unified messaging configuration for the specified user.
     */
    @Override
    public UnifiedMessagingConfiguration getUMConfiguration()

    {
        GetServiceConfigurationType request = new GetServiceConfigurationType();
        request.setRequestedConfiguration(new ArrayOfServiceConfigurationType());

        java.util.List<String> configurationNames = new java.util.ArrayList<String>();
        configurationNames.add(zbpb.a(new byte[]{}));

        request.getRequestedConfiguration().getConfigurationName().add(Factory2.createArrayOfServiceConfigurationTypeConfigurationName(configurationNames));
        GetServiceConfigurationResponseMessageType response = getServiceClient().getServiceConfiguration(request);

        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(zbpb.a(new byte[]{}), new Object[]{TypeConverter.box(response.getResponseCode()), response.getMessageText()}));
        }

        UnifiedMessageServiceConfiguration configuration = response.getResponseMessages() != null && response.getResponseMessages().getServiceConfigurationResponseMessageType().size() > 0 ? ((ServiceConfigurationResponseMessageType) response.getResponseMessages().getServiceConfigurationResponseMessageType().get(0)).getUnifiedMessagingConfiguration() : null;

        return configuration == null ? null : new UnifiedMessagingConfiguration(configuration.isUmEnabled(), configuration.getPlayOnPhoneDialString(), configuration.isPlayOnPhoneEnabled());
    }

    /**
     * Instructs the Mailbox server to direct a specified call through private branch exchange (PBX), to a specified caller using the specified dialed string.
     *
     * @param messageId  The unique identifier for an voice mail item.
     * @param dialString The phone number that the server will use to direct the call through PBX.
     * @return Returns the unique identifier of the active phone call.
     */
    @Override
    public String playOnPhone(String messageId, String dialString) {
        ItemIdType itemId = new ItemIdType();
        itemId.setId(messageId);
        PlayOnPhoneType request = new PlayOnPhoneType();
        request.setItemId(itemId);
        request.setDialString(dialString);
        PlayOnPhoneResponseMessageType response = getServiceClient().playOnPhone(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(zbpb.a(new byte[]{}), new Object[]{TypeConverter.box(response.getResponseCode()), response.getMessageText()}));
        }

        return response.getPhoneCallId() != null ? response.getPhoneCallId().getId() : null;
    }

    /**
     * Retrieves the names of all of the time zones on the server.
     *
     * @return Array with names of all of the time zones has on the server.
     */
    @Override
    public String[] getServerTimeZoneIds() {
        return getServerTimeZoneIds((Iterable<String>) null);
    }

    /**
     * Retrieves the names of requested time zones on the server.
     *
     * @param timeZoneIds An array of identifiers of time zone names.
     * @return Array with names of requested time zones.
     */
    @Override
    public String[] getServerTimeZoneIds(String... timeZoneIds) {
        return getServerTimeZoneIds(Array.toGenericList(timeZoneIds));
    }

    /**
     * Retrieves the names of requested time zones on the server.
     *
     * @param timeZoneIds An collection of identifiers of time zone names.
     * @return Array with names of requested time zones.
     */
    @Override
    public String[] getServerTimeZoneIds(Iterable<String> timeZoneIds) {
        GetServerTimeZonesType request = new GetServerTimeZonesType();

        if (timeZoneIds != null) {
            List<String> reqIds = new List<String>();
            for (String id : timeZoneIds) {
                reqIds.add(id);
            }

            if (reqIds.size() > 0) {
                request.setIds(new NonEmptyArrayOfTimeZoneIdType());
                request.getIds().getId().addAll(reqIds);
            }
        }

        GetServerTimeZonesResponseMessageType msg =
                (GetServerTimeZonesResponseMessageType) ((JAXBElement) getServiceClient()
                        .getServerTimeZones(request)
                        .getResponseMessages()
                        .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
                        .get(0))
                        .getValue();

        if (msg.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(zbpb.a(new byte[]{}), new Object[]{TypeConverter.box(msg.getResponseCode()), msg.getMessageText()}));
        }

        String[] result = new String[0];

        if (msg.getTimeZoneDefinitions() != null && msg.getTimeZoneDefinitions().getTimeZoneDefinition() != null) {
            result = new String[msg.getTimeZoneDefinitions().getTimeZoneDefinition().size()];
            int i = 0;
            for (TimeZoneDefinitionType def : msg.getTimeZoneDefinitions().getTimeZoneDefinition()) {
                result[i++] = def.getId();
            }
        }

        return result;
    }

    /**
     * Sets the identifier of the Windows time zone to use.
     *
     * @param value The Windows time zone name.
     */
    @Override
    public void setTimezoneId(String value) {
        synchronized (timeZoneLock) {
            if (StringHelper.areEqual(timezoneId, value, EncodingHelper.getEncodingFormatId())) {
                return;
            }

            EwsServiceClient client = getServiceClient();
            GetServerTimeZonesType request = new GetServerTimeZonesType();
            request.setIds(new NonEmptyArrayOfTimeZoneIdType());
            request.getIds().getId().add(value);
            request.setReturnFullTimeZoneData(true);
            GetServerTimeZonesResponseType response = client.getServerTimeZones(request);

            java.util.List messages = response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage();
            GetServerTimeZonesResponseMessageType msg = TypeConverter.asType(response != null && messages != null && messages.size() > 0 ? ((JAXBElement) messages.get(0)).getValue() : null, GetServerTimeZonesResponseMessageType.class);

            if (msg != null) {
                if (msg.getResponseCode() == ResponseCodeType.NO_ERROR) {
                    if (msg.getTimeZoneDefinitions() != null && msg.getTimeZoneDefinitions().getTimeZoneDefinition() != null && msg.getTimeZoneDefinitions().getTimeZoneDefinition().size() > 0) {
                        timeZoneDefinition = (TimeZoneDefinitionType) msg.getTimeZoneDefinitions().getTimeZoneDefinition().get(0);
                    }
                }
            }

            // Fall back to a definition that carries only the requested id
            if (timeZoneDefinition == null) {
                timeZoneDefinition = new TimeZoneDefinitionType();
                timeZoneDefinition.setId(value);
            }

            timezoneId = value;
        }
    }

    /**
     * Creates a new ExDL.
     *
     * @param distributionList The distribution list object.
     * @param members          Addresses of the members of the distribution list.
     * @return Id of the new distribution list.
     */
    @Override
    public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members) {

        if (distributionList == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(distributionList.getDisplayName())) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }

        CreateItemType request = new CreateItemType();
        request.setItems(new NonEmptyArrayOfAllItemsType());

        DistributionListType exdl = new DistributionListType();
        request.getItems().getItemOrMessageOrCalendarItem().add(exdl);
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

        exdl.setDisplayName(distributionList.getDisplayName());

        if (members != null) {
            exdl.setMembers(new MembersListType());
            for (MailAddress addr : members) {
                MemberType member = new MemberType();
                exdl.getMembers().getMember().add(member);
                EmailAddressType eaddr = new EmailAddressType();
                member.setMailbox(eaddr);
                eaddr.setEmailAddress(addr.getAddress());
            }
        }


        ResponseMessageType msg =
                (ResponseMessageType) ((JAXBElement) getServiceClient()
                        .createItem(request)
                        .getResponseMessages()
                        .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
                        .get(0))
                        .getValue();

        if (msg.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(zbpb.a(new byte[]{}), new Object[]{TypeConverter.box(msg.getResponseCode()), msg.getMessageText()}));
        }

        ItemInfoResponseMessageType iirmt = (ItemInfoResponseMessageType) msg;
        String id = ((ItemType) iirmt.getItems().getItemOrMessageOrCalendarItem().get(0)).getItemId().getId();
        String newChangeKey = ((ItemType) iirmt.getItems().getItemOrMessageOrCalendarItem().get(0)).getItemId().getChangeKey();

        distributionList.setId(id);
        distributionList.setChangeKey(newChangeKey);

        return id;
    }

    /**
     * Gets contacts that defined as distribution lists.
     *
     * @return Array that contains distribution lists.
     */
    @Override
    public ExchangeDistributionList[] listDistributionLists() {
        FindItemType request = new FindItemType();

        request.setTraversal(ItemQueryTraversalType.SHALLOW);
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.DEFAULT);

        DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
        folderId.setId(DistinguishedFolderIdNameType.CONTACTS);
        request.setParentFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
        request.getParentFolderIds().getFolderIdOrDistinguishedFolderId().add(folderId);

        IsEqualToType restriction = new IsEqualToType();

        request.setRestriction(new RestrictionType());
        request.getRestriction().getExistsOrExcludesOrIsEqualTo().add(restriction);

        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        path.setFieldURI(UnindexedFieldURIType.ITEM_ITEM_CLASS);
        restriction.setPath(Factory.createFieldURI(path));
        restriction.setFieldURIOrConstant(new FieldURIOrConstantType());
        restriction.getFieldURIOrConstant().setConstant(new ConstantValueType());
        restriction.getFieldURIOrConstant().getConstant().setValue(zbpb.a(new byte[]{}));

        ResponseMessageType msg =
                (ResponseMessageType) ((JAXBElement) getServiceClient()
                        .findItem(request)
                        .getResponseMessages()
                        .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
                        .get(0))
                        .getValue();

        if (msg.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(zbpb.a(new byte[]{}), new Object[]{TypeConverter.box(msg.getResponseCode()), msg.getMessageText()}));
        }

        java.util.List items = ((FindItemResponseMessageType) msg).getRootFolder().getItems().getItemOrMessageOrCalendarItem();
        if (items == null) {
            return new ExchangeDistributionList[0];
        }

        ExchangeDistributionList[] lists = new ExchangeDistributionList[items.size()];

        for (int i = 0; i < items.size(); i++) {
            DistributionListType exdl = (DistributionListType) items.get(i);
            lists[i] = new ExchangeDistributionList();
            lists[i].setDisplayName(exdl.getDisplayName());
            lists[i].setId(exdl.getItemId().getId());
            lists[i].setChangeKey(exdl.getItemId().getChangeKey());
        }

        return lists;
    }
}
