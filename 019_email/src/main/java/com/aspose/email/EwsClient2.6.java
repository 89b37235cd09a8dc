/*
 * Adds Exchange Web Services operations to EwsClient: phone calls (start, inspect, end), unified
 * messaging settings, server time zones and the client's selected zone, and creating and listing
 * distribution lists. Each public method builds one JAXB request object and sends it through
 * getServiceProxy(). It then checks the response class and throws ExchangeException with the
 * response code name and message text on failure. Otherwise it copies the needed fields into the
 * library's API types. The only state touched here is the inherited lock, timezoneId and
 * timeZoneDefinition, which setTimezoneId updates together under the lock.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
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

import java.util.Iterator;

import javax.xml.bind.JAXBElement;

/**
 * Implements the IEWSClient operations below on top of EwsClient, sending every request through
 * the inherited service proxy.
 */
class EwsClient2 extends EwsClient implements IEWSClient {

    @Override
    public void disconnectPhoneCall(String phoneCallId) {
        PhoneCallIdType phonecallidtype = new PhoneCallIdType();
        phonecallidtype.setId(phoneCallId);
        DisconnectPhoneCallType disconnectPhoneCallRequest = new DisconnectPhoneCallType();
        disconnectPhoneCallRequest.setPhoneCallId(phonecallidtype);

        DisconnectPhoneCallResponseMessageType result = this.getServiceProxy().disconnectPhoneCall(disconnectPhoneCallRequest);
        // Any response class other than SUCCESS is treated as failure, so a warning also throws;
        // the exception text is formatted from the response code's name and the server's message
        // text.
        if (result.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}),
                    new Object[]{TypeHelper.valueName(result.getResponseCode()), result.getMessageText()}));
        }
    }

    @Override
    public CallInformation getCallInfo(String phoneCallId) {
        PhoneCallIdType phonecallidtype = new PhoneCallIdType();
        phonecallidtype.setId(phoneCallId);
        GetPhoneCallInformationType getPhoneCallInformationRequest = new GetPhoneCallInformationType();
        getPhoneCallInformationRequest.setPhoneCallId(phonecallidtype);

        GetPhoneCallInformationResponseMessageType result = this.getServiceProxy().getPhoneCallInformation(getPhoneCallInformationRequest);
        if (result.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}),
                    new Object[]{TypeHelper.valueName(result.getResponseCode()), result.getMessageText()}));
        }
        // State and failure cause go through the two mapping methods below, so an enum value
        // without a case surfaces as AsposeArgumentOutOfRangeException; a missing SIP response
        // code becomes 0, while the SIP text is passed on unchanged.
        return new CallInformation(
                mapPhoneCallState(result.getPhoneCallInformation().getPhoneCallState()),
                mapConnectionFailureCause(result
                        .getPhoneCallInformation().getConnectionFailureCause()),
                result.getPhoneCallInformation().getSIPResponseCode() == null ? 0
                        : result.getPhoneCallInformation().getSIPResponseCode().intValue(),
                result.getPhoneCallInformation().getSIPResponseText());
    }


    /**
     * Maps internal phone call states into API states.
     */
    protected int mapPhoneCallState(PhoneCallStateType value) {
        // Example: CONNECTED yields 3 and IDLE yields 0; the numbers come from this table, not
        // from the enum's declaration order, so a new schema constant needs its own case or it
        // reaches the default and throws.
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
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{TypeHelper.valueName(value)});
        }
    }

    /**
     * Maps internal failure cause values into API.
     */
    protected int mapConnectionFailureCause(ConnectionFailureCauseType value) {
        // Example: USER_BUSY yields 1 and OTHER yields 4; as with the call-state table, any
        // constant without a case falls to the default and throws.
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
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{TypeHelper.valueName(value)});
        }
    }

    @Override
    public UnifiedMessagingConfiguration getUMConfiguration() {
        GetServiceConfigurationType request = new GetServiceConfigurationType();
        request.setRequestedConfiguration(new ArrayOfServiceConfigurationType());

        java.util.List<String> configs = new java.util.ArrayList<>();
        // The single requested configuration name is collected in a plain list and wrapped by
        // Factory2 into the element form that the request's name list takes.
        configs.add(EncodedStrings.decode(new byte[]{}));
        request.getRequestedConfiguration().getConfigurationName().add(
                Factory2.createArrayOfServiceConfigurationTypeConfigurationName(
                        configs));

        GetServiceConfigurationResponseMessageType result = this.getServiceProxy().getServiceConfiguration(request);
        if (result.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}),
                    new Object[]{TypeHelper.valueName(result.getResponseCode()), result.getMessageText()}));
        }
        // Only the first configuration message is read; a null or empty message list gives
        // umConfig null instead of an index error.
        UnifiedMessageServiceConfiguration umConfig =
                result.getResponseMessages() == null || result.getResponseMessages().getServiceConfigurationResponseMessageType().size() <= 0
                        ? null : result.getResponseMessages().getServiceConfigurationResponseMessageType().get(0).getUnifiedMessagingConfiguration();
        // Copies three values: whether UM is enabled, the play-on-phone dial string, and whether
        // play-on-phone is enabled.
        return umConfig == null ? null : new UnifiedMessagingConfiguration(umConfig.isUmEnabled(), umConfig.getPlayOnPhoneDialString(), umConfig.isPlayOnPhoneEnabled());
    }

    @Override
    public String playOnPhone(String itemId, String dialString) {
        ItemIdType itemid = new ItemIdType();
        itemid.setId(itemId);
        PlayOnPhoneType playOnPhoneRequest = new PlayOnPhoneType();
        playOnPhoneRequest.setItemId(itemid);
        playOnPhoneRequest.setDialString(dialString);

        PlayOnPhoneResponseMessageType result = this.getServiceProxy().playOnPhone(playOnPhoneRequest);
        if (result.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}),
                    new Object[]{TypeHelper.valueName(result.getResponseCode()), result.getMessageText()}));
        }
        // A success response without a call id yields null rather than an exception.
        return result.getPhoneCallId() == null ? null : result.getPhoneCallId().getId();
    }

    @Override
    public String[] getServerTimeZoneIds() {
        return getServerTimeZoneIds((Iterable<String>) null);
    }

    @Override
    public String[] getServerTimeZoneIds(String... timeZoneIds) {
        // Varargs are turned into a list and routed to the Iterable overload, so both entry points
        // share one request path.
        return getServerTimeZoneIds(Array.<String>toGenericList(timeZoneIds));
    }

    @Override
    public String getTimezoneId() {
        synchronized (this.lock) {
            return this.timezoneId;
        }
    }

    @Override
    public void setTimezoneId(String value) {
        synchronized (this.lock) {
            // Setting the current value again returns at once, without any server call.
            if (StringHelper.equals(this.timezoneId, value, EncodingHelper.getDefaultFlags())) {
                return;
            }

            EwsServiceProxy proxy = this.getServiceProxy();
            // Requests just this one id with full time zone data, so the reply carries the whole
            // definition rather than only the id.
            GetServerTimeZonesType ids = new GetServerTimeZonesType();
            ids.setIds(new NonEmptyArrayOfTimeZoneIdType());
            ids.getIds().getId().add(value);
            ids.setReturnFullTimeZoneData(true);
            GetServerTimeZonesResponseType x = proxy.getServerTimeZones(ids);
            java.util.List<JAXBElement<? extends ResponseMessageType>> list =
                    x.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage();

            // Only the first response message is inspected.
            GetServerTimeZonesResponseMessageType itz = null;
            if (x != null && list != null && list.size() > 0) {
                JAXBElement<? extends ResponseMessageType> obj = list.get(0);
                itz = TypeHelper.cast(obj.getValue(), GetServerTimeZonesResponseMessageType.class);
            }
            // A definition from the server is used only when the response code is NO_ERROR and the
            // definition list holds at least one entry, in which case the first one is taken.
            if (itz != null
                    && itz.getResponseCode() == ResponseCodeType.NO_ERROR
                    && itz.getTimeZoneDefinitions() != null
                    && itz.getTimeZoneDefinitions().getTimeZoneDefinition() != null
                    && itz.getTimeZoneDefinitions().getTimeZoneDefinition().size() > 0) {
                timeZoneDefinition = itz.getTimeZoneDefinitions().getTimeZoneDefinition().get(0);
            }
            // When no definition is held at this point, a bare one carrying only the requested id
            // is created, so timeZoneDefinition is non-null afterwards with its id set.
            if (timeZoneDefinition == null) {
                timeZoneDefinition = new TimeZoneDefinitionType();
                timeZoneDefinition.setId(value);
            }

            // The id is written last, after the definition is settled.
            this.timezoneId = value;
        }
    }

    @Override
    public String[] getServerTimeZoneIds(Iterable<String> timeZoneIds) {
        GetServerTimeZonesType getServerTimeZonesRequest = new GetServerTimeZonesType();
        // A null iterable, or one with no elements, leaves Ids unset so the request carries no id
        // filter; for example, the ids A and B both go into Ids.
        if (timeZoneIds != null) {
            List<String> ids = new List<String>();
            Iterator<String> iterator = timeZoneIds.iterator();
            while (iterator.hasNext()) {
                String timeZoneId = iterator.next();
                ids.add(timeZoneId);
            }
            // The size check keeps an empty id array out of the request, which instead gets no Ids
            // element at all.
            if (ids.size() > 0) {
                getServerTimeZonesRequest.setIds(new NonEmptyArrayOfTimeZoneIdType());
                getServerTimeZonesRequest.getIds().getId().addAll(ids);
            }
        }

        // Takes the first response message and casts it directly; the response class check that
        // follows reports server-side failure.
        GetServerTimeZonesResponseMessageType result = ((GetServerTimeZonesResponseMessageType) this.getServiceProxy().getServerTimeZones(getServerTimeZonesRequest).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue());
        if (result.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}),
                    new Object[]{TypeHelper.valueName(result.getResponseCode()), result.getMessageText()}));
        }
        // Starts as an empty array so a reply without definitions returns zero ids rather than
        // null.
        String[] resList = new String[0];
        if (result.getTimeZoneDefinitions() != null && result.getTimeZoneDefinitions().getTimeZoneDefinition() != null) {
            // Sized from the definition list, then filled in iteration order; for example, three
            // definitions give three ids, index 0 holding the first definition's id.
            resList = new String[result.getTimeZoneDefinitions().getTimeZoneDefinition().size()];
            int i = 0;
            Iterator<TimeZoneDefinitionType> iterator = result.getTimeZoneDefinitions().getTimeZoneDefinition().iterator();
            while (iterator.hasNext()) {
                TimeZoneDefinitionType tzd = iterator.next();
                resList[i++] = tzd.getId();
            }
        }
        return resList;
    }

    @Override
    public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members) {
        // A null list or an empty display name is rejected before any request is built.
        if (distributionList == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(distributionList.getDisplayName())) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        CreateItemType createItemRequest = new CreateItemType();
        createItemRequest.setItems(new NonEmptyArrayOfAllItemsType());
        // The list object is added to the request before its fields are filled; being the same
        // object, the later setters still reach the request.
        DistributionListType list = new DistributionListType();
        createItemRequest.getItems().getItemOrMessageOrCalendarItem().add(list);
        // SAVE_ONLY stores the item without sending it.
        createItemRequest.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

        list.setDisplayName(distributionList.getDisplayName());
        // Null members gives a list with no Members element; each MailAddress contributes only its
        // address string, as the mailbox of one MemberType.
        if (members != null) {
            list.setMembers(new MembersListType());
            Iterator<MailAddress> iterator = members.iterator();
            while (iterator.hasNext()) {
                MailAddress member = iterator.next();
                MemberType memberType = new MemberType();
                list.getMembers().getMember().add(memberType);
                EmailAddressType memberAddress = new EmailAddressType();
                memberType.setMailbox(memberAddress);
                memberAddress.setEmailAddress(member.getAddress());
            }
        }

        // The first response message is read; on success it is cast to ItemInfoResponseMessageType
        // to reach the created item.
        ResponseMessageType result = ((ResponseMessageType) this.getServiceProxy().createItem(createItemRequest).
                getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().
                get(0).getValue());
        if (result.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}),
                    new Object[]{TypeHelper.valueName(result.getResponseCode()), result.getMessageText()}));
        }
        ItemInfoResponseMessageType ritem = (ItemInfoResponseMessageType)result;
        // The created item is the first item in the response; its ItemId supplies both the id and
        // the change key stored on distributionList.
        String itemId = ((ItemType) ritem.getItems().getItemOrMessageOrCalendarItem().get(0)).getItemId().getId();
        String changeKey = ((ItemType) ritem.getItems().getItemOrMessageOrCalendarItem().get(0)).getItemId().getChangeKey();
        distributionList.setId(itemId);
        distributionList.setChangeKey(changeKey);
        return itemId;
    }

    @Override
    public ExchangeDistributionList[] listDistributionLists() {
        FindItemType findItemRequest = new FindItemType();
        // SHALLOW limits the search to the folder itself, without subfolders; DEFAULT asks for the
        // server's default property set.
        findItemRequest.setTraversal(ItemQueryTraversalType.SHALLOW);
        findItemRequest.setItemShape(new ItemResponseShapeType());
        findItemRequest.getItemShape().setBaseShape(DefaultShapeNamesType.DEFAULT);
        DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
        folderId.setId(DistinguishedFolderIdNameType.CONTACTS);
        findItemRequest.setParentFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
        findItemRequest.getParentFolderIds().getFolderIdOrDistinguishedFolderId().add(folderId);

        // The restriction is a single IsEqualTo comparison of the item class field against a
        // constant; it is added before its parts are set, which still works because the same
        // object is filled in afterwards.
        IsEqualToType cmp = new IsEqualToType();
        findItemRequest.setRestriction(new RestrictionType());
        findItemRequest.getRestriction().getExistsOrExcludesOrIsEqualTo().add(cmp);

        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        path.setFieldURI(UnindexedFieldURIType.ITEM_ITEM_CLASS);
        cmp.setPath(Factory.createFieldURI(path));
        cmp.setFieldURIOrConstant(new FieldURIOrConstantType());
        cmp.getFieldURIOrConstant().setConstant(new ConstantValueType());
        cmp.getFieldURIOrConstant().getConstant().setValue(EncodedStrings.decode(new byte[]{}));

        ResponseMessageType result =
                ((ResponseMessageType) this.getServiceProxy().findItem(findItemRequest).
                        getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().
                        get(0).getValue());
        if (result.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}),
                    new Object[]{TypeHelper.valueName(result.getResponseCode()), result.getMessageText()}));
        }
        // Found items sit under the root folder of the first response message.
        java.util.List<ItemType> itemList = ((FindItemResponseMessageType) result).getRootFolder().getItems().getItemOrMessageOrCalendarItem();
        // A null item list yields an empty array.
        if (itemList == null) {
            return new ExchangeDistributionList[0];
        }
        ExchangeDistributionList[] resList = new ExchangeDistributionList[itemList.size()];
        for (int i = 0; i < itemList.size(); i++) {
            // Each item is cast to DistributionListType, relying on the item-class restriction to
            // have matched only such items.
            DistributionListType distList = (DistributionListType) itemList.get(i);
            resList[i] = new ExchangeDistributionList();
            resList[i].setDisplayName(distList.getDisplayName());
            resList[i].setId(distList.getItemId().getId());
            resList[i].setChangeKey(distList.getItemId().getChangeKey());
        }
        return resList;
    }

}
