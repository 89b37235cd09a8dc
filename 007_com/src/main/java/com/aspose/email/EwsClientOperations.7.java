package com.aspose.email;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArrayOfServiceConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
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

// This part covers phone call lookups and play-on-phone, server time zone handling,
// and creating and listing distribution lists in Exchange Web Services.
/// <summary>
/// Represents Exchange Web Services client.
/// </summary>
class EwsClientOperations extends EwsClient implements IEWSClient {
    @Override
    
    /// <summary>
    /// Gets information about specified phone call.
    /// </summary>
    /// <param name="callId">Identifies the phone call on Microsoft Exchange Server.</param>
    /// <returns>The information about phone call.</returns>
    public CallInformation getCallInfo(String callId) {
        // Prepare the parameters of PhoneCallId type
        PhoneCallIdType phoneCallId;
        (phoneCallId = new PhoneCallIdType()).setId(callId);
        
        // Prepare request of GetPhoneCallInformation type
        GetPhoneCallInformationType request;
        (request = new GetPhoneCallInformationType()).setPhoneCallId(phoneCallId);
        
        // Call GetPhoneCallInformation method
        GetPhoneCallInformationResponseMessageType response;
        if ((response = getServiceInvoker().getPhoneCallInformation(request)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(            
                com.aspose.ms.System.StringHelper.format(            
                    StringExtensions.strStep(new byte[]{}),            
                    
                    new Object[] {      
                        ResponseCodeFormatter.box(response.getResponseCode()),            
                        response.getMessageText()}));            
        }
        
        return new CallInformation(phoneCallStateToCode(response.getPhoneCallInformation().getPhoneCallState()),            
        connectionFailureToCode(response.getPhoneCallInformation().getConnectionFailureCause()),            
        (response.getPhoneCallInformation().getSIPResponseCode() != null) ? response.getPhoneCallInformation().getSIPResponseCode().intValue() : 0,
        response.getPhoneCallInformation().getSIPResponseText())
        ;
    }
    
    protected int phoneCallStateToCode(PhoneCallStateType state) {
        switch (state) {
            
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
            
        }
        
        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", ResponseCodeFormatter.box(state));            
    }
    
    protected int connectionFailureToCode(ConnectionFailureCauseType type) {
        switch (type) {
            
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
            
        }
        
        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", ResponseCodeFormatter.box(type));            
    }
    
    /// <summary>
    /// Returns the Unified Messaging Configuration of the CAS server that provide services for the user that is logged on.
    /// </summary>
    /// <returns>The UnifiedMessagingConfiguration object.</returns>
    @Override
    public UnifiedMessagingConfiguration getUMConfiguration() {
        GetServiceConfigurationType request = new GetServiceConfigurationType();        
        request.setRequestedConfiguration(new ArrayOfServiceConfigurationType());
        
        java.util.ArrayList configurationName = new java.util.ArrayList();        
        configurationName.add(StringExtensions.strStep(new byte[]{}));                
        request.getRequestedConfiguration().getConfigurationName().add(Factory2.createArrayOfServiceConfigurationTypeConfigurationName(configurationName));
        
        GetServiceConfigurationResponseMessageType response;
        if ((response = getServiceInvoker().getServiceConfiguration(request)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(            
                com.aspose.ms.System.StringHelper.format(            
                    StringExtensions.strStep(new byte[]{}),            
                    
                    new Object[] {      
                        ResponseCodeFormatter.box(response.getResponseCode()),            
                        response.getMessageText()}));            
        }
        
        UnifiedMessageServiceConfiguration config = (response.getResponseMessages() != null &&            
        response.getResponseMessages().getServiceConfigurationResponseMessageType().size() > 0) ?            
        ((ServiceConfigurationResponseMessageType) response.getResponseMessages().getServiceConfigurationResponseMessageType().get(0)).getUnifiedMessagingConfiguration() : null                
        ;
        return (config == null) ? null : new UnifiedMessagingConfiguration(config.isUmEnabled(),            
        config.getPlayOnPhoneDialString(),            
        config.isPlayOnPhoneEnabled())                
        ;
    }
    
    /// <summary>
    /// Sends a request to Exchange Server to play a text item through the Microsoft Exchange Unified Messaging service and output the audio to the caller's telephone.
    /// </summary>
    /// <param name="itemId">The identifier of item.</param>
    /// <param name="dialString">A string that specifies the telephone to which the message will be sent.</param>
    /// <returns>The identifier of the phone call.</returns>
    @Override
    public String playOnPhone(String itemId, String dialString) {
        ItemIdType item;
        (item = new ItemIdType()).setId(itemId);
        
        PlayOnPhoneType request;
        (request = new PlayOnPhoneType()).setItemId(item);
        request.setDialString(dialString);
        
        PlayOnPhoneResponseMessageType response;
        if ((response = getServiceInvoker().playOnPhone(request)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(            
                com.aspose.ms.System.StringHelper.format(            
                    StringExtensions.strStep(new byte[]{}),            
                    
                    new Object[] {      
                        ResponseCodeFormatter.box(response.getResponseCode()),            
                        response.getMessageText()}));            
        }
        
        return response.getPhoneCallId() != null ? response.getPhoneCallId().getId() : null;
    }
    
    /// <summary>
    /// Returns a set of time zone identifiers supported on a server.
    /// </summary>
    /// <returns>The set of time zone identifiers.</returns>
    @Override
    public String[] getServerTimeZoneIds() {
        String[] serverTimeZoneIds = getServerTimeZoneIds((Iterable) null);
        return serverTimeZoneIds;
    }
    
    /// <summary>
    /// Returns a set of time zone identifiers supported on a server.
    /// </summary>
    /// <param name="timeZoneIds">The set of time zone identifiers for which definitions are required. If this parameter specified, only specified time zones definitions are returned. If it is null or empty - all time zone definitions supported by server returned.</param>
    @Override
    public String[] getServerTimeZoneIds(String ... timeZoneIds) {
        String[] serverTimeZoneIds = getServerTimeZoneIds(Array.toGenericList(timeZoneIds));
        return serverTimeZoneIds;
    }
    
    @Override
    public String getTimezoneId() {
        synchronized (lock) {
            String timezoneId = this.timezoneId;
            return timezoneId;
        }
    }
    @Override
    public void setTimezoneId(String value) {
        synchronized (lock)
        {
            if (StringHelper.areEqual(this.timezoneId, value, EncodingResolver.defaultComparison())) {
                return;
            }
            ServiceInvoker invoker = getServiceInvoker();        
            
            // get time zone definition
            GetServerTimeZonesType request = new GetServerTimeZonesType();        
            request.setIds(new NonEmptyArrayOfTimeZoneIdType());        
            
            request.getIds().getId().add(value);        
            request.setReturnFullTimeZoneData(Boolean.TRUE);        
            
            GetServerTimeZonesResponseType response = invoker.getServerTimeZones(request);        
            java.util.List responseItems = response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage();            
            GetServerTimeZonesResponseMessageType responseMessage = (GetServerTimeZonesResponseMessageType) ResponseCodeFormatter.castOrNull(response != null &&            
            responseItems != null &&            
            responseItems.size() > 0 ? (ResponseMessageType) ((JAXBElement) responseItems.get(0)).getValue() : null, GetServerTimeZonesResponseMessageType.class)                
            ;
            
            if (responseMessage != null &&            
            responseMessage.getResponseCode() == ResponseCodeType.NO_ERROR &&            
            responseMessage.getTimeZoneDefinitions() != null &&            
            responseMessage.getTimeZoneDefinitions().getTimeZoneDefinition() != null &&            
            responseMessage.getTimeZoneDefinitions().getTimeZoneDefinition().size() > 0) {
            this.timeZoneDefinition = (TimeZoneDefinitionType) responseMessage.getTimeZoneDefinitions().getTimeZoneDefinition().get(0);                
        }
        
        if (this.timeZoneDefinition == null) {
            // create empty time zone definition
            this.timeZoneDefinition = new TimeZoneDefinitionType();            
            this.timeZoneDefinition.setId(value);        
        }
        
        this.timezoneId = value;            
        }
    }
    
    /// <summary>
    /// Returns a set of time zone identifiers supported on a server.
    /// </summary>
    /// <param name="timeZoneIds">The set of time zone identifiers for which definitions are required. If this parameter specified, only specified time zones definitions are returned. If it is null or empty - all time zone definitions supported by server returned.</param>
    /// <returns>The set of time zone identifiers.</returns>
    @Override
    public String[] getServerTimeZoneIds(Iterable timeZoneIds) {
        GetServerTimeZonesType request = new GetServerTimeZonesType();        
        if (timeZoneIds != null) {
            List req = new List();            
            for (String id : (Iterable<String>) timeZoneIds) {
                req.add(id);                
            }
            
            if (req.size() > 0) {
                request.setIds(new NonEmptyArrayOfTimeZoneIdType());                
                request.getIds().getId().addAll(req);                
            }
        }
        
        GetServerTimeZonesResponseType response;
        GetServerTimeZonesResponseMessageType responseMessage;
        if ((responseMessage = (GetServerTimeZonesResponseMessageType) ((JAXBElement) (response = getServiceInvoker().getServerTimeZones(request)).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue()).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(            
                com.aspose.ms.System.StringHelper.format(            
                    StringExtensions.strStep(new byte[]{}),            
                    
                    new Object[] {      
                        ResponseCodeFormatter.box(responseMessage.getResponseCode()),            
                        responseMessage.getMessageText()}));            
        }
        
        String[] definitions = new String[] {}        
        ;
        if (responseMessage.getTimeZoneDefinitions() != null &&            
        responseMessage.getTimeZoneDefinitions().getTimeZoneDefinition() != null) {
            definitions = new String[responseMessage.getTimeZoneDefinitions().getTimeZoneDefinition().size()];            
            int i = 0;            
            for (TimeZoneDefinitionType def : (java.util.List<TimeZoneDefinitionType>) responseMessage.getTimeZoneDefinitions().getTimeZoneDefinition()) {
                definitions[i++] = def.getId();
            }
        }
        return definitions;
    }
    
    /// <summary>
    /// Creates new distribution list on the server.
    /// </summary>
    /// <param name="list">The <see cref="T:Aspose.Email.Clients.Exchange.ExchangeDistributionList" /> object describing distribution list information.</param>
    /// <param name="members">The collection of email addresses that will be added to distribution list as members.</param>
    @Override
    public String createDistributionList(ExchangeDistributionList list, MailAddressCollection members) {
        // -- Preconditions --
        if (list == null) {
            throw new AsposeArgumentNullException(StringExtensions.strStep(new byte[]{}));                
        }
        
        if (StringHelper.isNullOrEmpty(list.getDisplayName())) {
            throw new AsposeArgumentException(StringExtensions.strStep(new byte[]{}));                
        }
        
        // -- Body --
        
        // Prepare the Create Distribution List
        CreateItemType request = new CreateItemType();        
        request.setItems(new NonEmptyArrayOfAllItemsType());        
        
        DistributionListType dl = new DistributionListType();        
        request.getItems().getItemOrMessageOrCalendarItem().add(dl);        
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);        
        
        // display name of distribution list
        dl.setDisplayName(list.getDisplayName());        
        
        // email addresses of members, if need
        if (members != null) {
            dl.setMembers(new MembersListType());            
            
            for (MailAddress addr : (Iterable<MailAddress>) members) {
                MemberType mem = new MemberType();                
                dl.getMembers().getMember().add(mem);                
                EmailAddressType email = new EmailAddressType();                
                mem.setMailbox(email);                
                email.setEmailAddress(addr.getAddress());                
            }
        }
        
        CreateItemResponseType response;
        ResponseMessageType responseMessage;
        if ((responseMessage = (ResponseMessageType) ((JAXBElement) (response = getServiceInvoker().createItem(request)).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue()).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(            
                com.aspose.ms.System.StringHelper.format(            
                    StringExtensions.strStep(new byte[]{}),            
                    
                    new Object[] {      
                        ResponseCodeFormatter.box(responseMessage.getResponseCode()),            
                        responseMessage.getMessageText()}));            
        }
        
        // set id and change key
        ItemInfoResponseMessageType itemInfoResponseMessage;
        String id = ((ItemType) ((itemInfoResponseMessage = (ItemInfoResponseMessageType) responseMessage).getItems().getItemOrMessageOrCalendarItem().get(0))).getItemId().getId();        
        
        String changeKey = ((ItemType) (itemInfoResponseMessage.getItems().getItemOrMessageOrCalendarItem().get(0))).getItemId().getChangeKey();        
        
        list.setId(id);        
        list.setChangeKey(changeKey);        
        
        return id;
    }
    
    /// <summary>
    /// Returns list of distribution lists on the server.
    /// </summary>
    /// <returns>The list of the <see cref="T:Aspose.Email.Clients.Exchange.ExchangeDistributionList" /> objects describing distribution lists.</returns>
    @Override
    public ExchangeDistributionList[] listDistributionLists() {
        // Find all items having DistributionList item class
        FindItemType request = new FindItemType();        
        request.setTraversal(ItemQueryTraversalType.SHALLOW);        
        request.setItemShape(new ItemResponseShapeType());        
        request.getItemShape().setBaseShape(DefaultShapeNamesType.DEFAULT);        
        DistinguishedFolderIdType parentFolder = new DistinguishedFolderIdType();        
        parentFolder.setId(DistinguishedFolderIdNameType.CONTACTS);        
        
        request.setParentFolderIds(new NonEmptyArrayOfBaseFolderIdsType());        
        request.getParentFolderIds().getFolderIdOrDistinguishedFolderId().add(parentFolder);        
        IsEqualToType restriction = new IsEqualToType();        
        request.setRestriction(new RestrictionType());        
        request.getRestriction().getExistsOrExcludesOrIsEqualTo().add(restriction);        
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();        
        path.setFieldURI(UnindexedFieldURIType.ITEM_ITEM_CLASS);        
        
        restriction.setPath(Factory.createFieldURI(path));        
        restriction.setFieldURIOrConstant(new FieldURIOrConstantType());        
        restriction.getFieldURIOrConstant().setConstant(new ConstantValueType());        
        
        restriction.getFieldURIOrConstant().getConstant().setValue(StringExtensions.strStep(new byte[]{}));        
        
        FindItemResponseType response;
        ResponseMessageType responseMessage;
        if ((responseMessage = (ResponseMessageType) ((JAXBElement) (response = getServiceInvoker().findItem(request)).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue()).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(            
                com.aspose.ms.System.StringHelper.format(            
                    StringExtensions.strStep(new byte[]{}),            
                    
                    new Object[] {      
                        ResponseCodeFormatter.box(responseMessage.getResponseCode()),            
                        responseMessage.getMessageText()}));            
        }
        
        java.util.List items = ((FindItemResponseMessageType) responseMessage).getRootFolder().getItems().getItemOrMessageOrCalendarItem();        
        
        if (items == null) {
            return new ExchangeDistributionList[] {        
            };
            
        }
        
        ExchangeDistributionList[] lists = new ExchangeDistributionList[items.size()];        
        for (int i = 0; i < items.size(); i++) {
            DistributionListType dl = (DistributionListType) items.get(i)                
            ;
            lists[i] = new ExchangeDistributionList();            
            lists[i].setDisplayName(dl.getDisplayName());            
            lists[i].setId(dl.getItemId().getId());            
            lists[i].setChangeKey(dl.getItemId().getChangeKey());            
        }
        
        return lists;
    }
    
}
