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

class EwsClient2 extends EwsItemClient implements IEWSClient {

	///
	/// Cuts the current phone call.
	/// 
	@Override
	public void disconnectPhoneCall(String callId) {
        final com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallIdType phoneCallId = 
        		new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallIdType(); 
        phoneCallId.setId(callId);
        DisconnectPhoneCallType request = new DisconnectPhoneCallType();  
        request.setPhoneCallId(phoneCallId);
        DisconnectPhoneCallResponseMessageType response = this.getSoapHandler().disconnectPhoneCall(request);
        if (!(response.getResponseClass() == ResponseClassType.SUCCESS))
            throw new ExchangeException(StringHelper.format(
            		ResourceStringReader.decodeString(new byte[]{}),
                    new Object[]{TypeHelper.boxEnum(response.getResponseCode()), response.getMessageText()}));
	}

	///
	/// Gets the current phone call information. If the call ID is not valid a <see cref="ExchangeException"/> will be thrown  
	///
	/// <param name="callId">The call identifier.</param>
	@Override    
	public CallInformation getCallInfo(String callId) {
        final com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallIdType phoneCallId = 
        		new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallIdType(); 
        phoneCallId.setId(callId);
        GetPhoneCallInformationType request = new GetPhoneCallInformationType();
        request.setPhoneCallId(phoneCallId);
        GetPhoneCallInformationResponseMessageType response = this.getSoapHandler().getPhoneCallInformation(request);
        if (!(response.getResponseClass() == ResponseClassType.SUCCESS))
            throw new ExchangeException(StringHelper.format(
            		ResourceStringReader.decodeString(new byte[]{}),
                    new Object[]{TypeHelper.boxEnum(response.getResponseCode()), response.getMessageText()}));
        
        return new CallInformation(
	            mapPhoneCallState(response.getPhoneCallInformation().getPhoneCallState()), 
	            mapConnectionFailureCause(response.getPhoneCallInformation().getConnectionFailureCause()), 
	            (response.getPhoneCallInformation().getSIPResponseCode() != null ? 
	                	response.getPhoneCallInformation().getSIPResponseCode().intValue() : 0), 
	            response.getPhoneCallInformation().getSIPResponseText()
        	);
	}

    /// Maps the EWS phone call state to its numeric call state value.
    protected int mapPhoneCallState(PhoneCallStateType state)  {
        switch (state) {
            case IDLE:
                return 0;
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
            case INCOMING:
                return 5;
            case TRANSFERRING:
                return 6;
            default:
                throw new AsposeArgumentOutOfRangeException(
					"Unexpected value is discovered: {0}", new Object[]{TypeHelper.boxEnum(state)});
        }
    }
    
    /// Maps the EWS connection failure cause to its numeric value.
    protected int mapConnectionFailureCause(ConnectionFailureCauseType cause) {
        switch (cause) {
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
                throw new AsposeArgumentOutOfRangeException(
					"Unexpected value is discovered: {0}", new Object[]{TypeHelper.boxEnum(cause)});
        }
    }

	///
	/// Gets the unified messaging configuration.
	///
	@Override    
	public UnifiedMessagingConfiguration getUMConfiguration() {
        GetServiceConfigurationType request = new GetServiceConfigurationType();
        request.setRequestedConfiguration(new ArrayOfServiceConfigurationType());
        java.util.List<String> configName = new java.util.ArrayList<String>();
        configName.add(ResourceStringReader.decodeString(new byte[]{}));
        request.getRequestedConfiguration().getConfigurationName().add(Factory2
        		.createArrayOfServiceConfigurationTypeConfigurationName(configName));
        GetServiceConfigurationResponseMessageType response = this.getSoapHandler().getServiceConfiguration(request);
        if (!(response.getResponseClass() == ResponseClassType.SUCCESS))
            throw new ExchangeException(StringHelper.format(
            		ResourceStringReader.decodeString(new byte[]{}),
                    new Object[]{TypeHelper.boxEnum(response.getResponseCode()), response.getMessageText()}));

        UnifiedMessageServiceConfiguration ew = null; 
        if (response.getResponseMessages() != null 
        		&& response.getResponseMessages().getServiceConfigurationResponseMessageType().size() > 0)
        	ew = ((ServiceConfigurationResponseMessageType) response.getResponseMessages()
        			.getServiceConfigurationResponseMessageType().get(0)).getUnifiedMessagingConfiguration();
        return ( ew == null) 
        		? null 
        		: new UnifiedMessagingConfiguration(ew.isUmEnabled(), 
        				ew.getPlayOnPhoneDialString(), ew.isPlayOnPhoneEnabled());
	}

	///
	/// Plays the email message on the phone.
	///
	/// <param name="messageId">The message identifier.</param>
	/// <param name="dialString">The dial string.</param>
	///
	@Override    
	public String playOnPhone(String messageId, String dialString) {
        final ItemIdType itemId = new ItemIdType(); 
        itemId.setId(messageId);
        PlayOnPhoneType request = new PlayOnPhoneType();
        request.setItemId(itemId);
        request.setDialString(dialString);
        PlayOnPhoneResponseMessageType response = this.getSoapHandler().playOnPhone(request);
        if (!(response.getResponseClass() == ResponseClassType.SUCCESS))
            throw new ExchangeException(StringHelper.format(
            		ResourceStringReader.decodeString(new byte[]{}),
                    new Object[]{TypeHelper.boxEnum(response.getResponseCode()), response.getMessageText()}));

        return response.getPhoneCallId() != null 
        		? response.getPhoneCallId().getId()
        		: null;
	}

	///
	/// Gets the server's time zone ids.
	/// <returns>An array of time zone ids.</returns>
	///
	@Override    
	public String[] getServerTimeZoneIds()	{
		return getServerTimeZoneIds((Iterable<String>) null);
	}

	@Override
	public String[] getServerTimeZoneIds(String...timeZoneIDs) {
		return getServerTimeZoneIds(Array.toGenericList(timeZoneIDs));
	}

	///
	///<summary>
	///The time zone in the Exchange server database to use when initiating API requests.
	///</summary>
	///
	@Override
	public String getTimezoneId() {
	    synchronized (lock) {
	        return timezoneId;
	    }
	}

	@Override
	public void setTimezoneId(String value) {
	    synchronized (lock) {
	        if (StringHelper.equals(timezoneId, value, TextEncodingUtils.getDefaultVersion()))
	            return;

	        SoapMessageHandler soapHandler = this.getSoapHandler();
	        GetServerTimeZonesType request = new GetServerTimeZonesType();
	        request.setIds(new NonEmptyArrayOfTimeZoneIdType());
	        request.getIds().getId().add(value);
	        request.setReturnFullTimeZoneData(true);
	        GetServerTimeZonesResponseType response = soapHandler.getServerTimeZones(request);
	        java.util.List<JAXBElement<? extends ResponseMessageType>> messages = 
	        		(response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage());
	        GetServerTimeZonesResponseMessageType timeZoneMessage = 
	        		TypeHelper.castAs(response != null && messages != null && messages.size() > 0 ? 
	        				((javax.xml.bind.JAXBElement<com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType>) (messages.get(0))).getValue()
	        				: null, GetServerTimeZonesResponseMessageType.class);
	        if (timeZoneMessage != null && timeZoneMessage.getResponseCode() == ResponseCodeType.NO_ERROR 
	        		&& timeZoneMessage.getTimeZoneDefinitions() != null 
	        		&& timeZoneMessage.getTimeZoneDefinitions().getTimeZoneDefinition() != null
	        		&& timeZoneMessage.getTimeZoneDefinitions().getTimeZoneDefinition().size() > 0)
	            timeZoneDefinition = timeZoneMessage.getTimeZoneDefinitions().getTimeZoneDefinition().get(0);

	        if (timeZoneDefinition == null) {
	            timeZoneDefinition = new TimeZoneDefinitionType();
	            timeZoneDefinition.setId(value);
	        }
	        timezoneId = value;
	    }
	}

	///
	/// Gets the server's time zone ids.
	/// <returns>An array of time zone ids.</returns>
	///
	@Override    
	public String[] getServerTimeZoneIds(Iterable<String> timeZoneIDs) {
        GetServerTimeZonesType request = new GetServerTimeZonesType(); 
        if (timeZoneIDs != null) {
            List<String> temp = new List<String>();  
            for (String tz : timeZoneIDs ) { temp.add(tz); }
            if (temp.size() > 0) {
            	request.setIds(new NonEmptyArrayOfTimeZoneIdType()); 
            	request.getIds().getId().addAll(temp);
            }
        }
        GetServerTimeZonesResponseType responseType = getSoapHandler().getServerTimeZones(request);
        GetServerTimeZonesResponseMessageType response = ((javax.xml.bind.JAXBElement<com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseMessageType>) 
            	responseType.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        if (!(response.getResponseClass() == ResponseClassType.SUCCESS))
            throw new ExchangeException(StringHelper.format(
            		ResourceStringReader.decodeString(new byte[]{}),
            		new Object[]{TypeHelper.boxEnum(response.getResponseCode()), response.getMessageText()}));

        String[] timeZones = new String[0];
        if (response.getTimeZoneDefinitions() != null 
        		&& response.getTimeZoneDefinitions().getTimeZoneDefinition() != null) {

            timeZones = new String[response.getTimeZoneDefinitions().getTimeZoneDefinition().size()];
            int i = 0;
            for (TimeZoneDefinitionType cal : response.getTimeZoneDefinitions().getTimeZoneDefinition())
                timeZones[i++] = cal.getId();
        }
        return timeZones;
	}
	
	///
	///Creates a contact distribution list.
	///
	///<remarks>This method allows you to create a distribution list in your mailbox at Exchange server</remarks>
	///
	///<param name="distributionList">The distribution list to create.</param>
	///<param name="members">The members of distribution list.</param>
	///
	///<returns>The item id of new distribution list.</returns>
	///
	@Override    
	public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members) {
        if (distributionList == null)
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        if (StringHelper.isNullOrEmpty(distributionList.getDisplayName()))
            throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));

        CreateItemType request = new CreateItemType();  
        request.setItems(new NonEmptyArrayOfAllItemsType()); 
        DistributionListType distributionListType =  new DistributionListType();
        request.getItems().getItemOrMessageOrCalendarItem().add(distributionListType);
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

        distributionListType.setDisplayName(distributionList.getDisplayName());
        if (members != null) {
            distributionListType.setMembers(new MembersListType());
            for (MailAddress address : members) {
                MemberType member = new MemberType(); 
                distributionListType.getMembers().getMember().add(member);
                EmailAddressType email = new EmailAddressType(); 
                member.setMailbox(email);
                email.setEmailAddress(address.getAddress()); 
            }
        }
        ResponseMessageType response = ((javax.xml.bind.JAXBElement<com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType>)
        		getSoapHandler().createItem(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        if (!(response.getResponseClass() == ResponseClassType.SUCCESS))
            throw new ExchangeException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),
                    new Object[]{TypeHelper.boxEnum(response.getResponseCode()), response.getMessageText()}));
        
        ItemInfoResponseMessageType itemInfoResponse = (ItemInfoResponseMessageType) response;

        String id = ((com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType) itemInfoResponse.getItems()
        		.getItemOrMessageOrCalendarItem().get(0)).getItemId().getId(); 
        String changeKey = ((com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType) itemInfoResponse.getItems()
        		.getItemOrMessageOrCalendarItem().get(0)).getItemId().getChangeKey(); 
        	
        distributionList.setId(id);
        distributionList.setChangeKey(changeKey);

        return id;
	}

	///
	/// Lists the contact distribution lists.
	///
	/// <returns>The array of <see cref="!:ExchangeDistributionList"/>.</returns>
	///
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

        IsEqualToType isEqualTo = new IsEqualToType();
        request.setRestriction(new RestrictionType()); 
        request.getRestriction().getExistsOrExcludesOrIsEqualTo().add(isEqualTo);
        
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        path.setFieldURI(UnindexedFieldURIType.ITEM_ITEM_CLASS);
        isEqualTo.setPath(Factory.createFieldURI(path));

        isEqualTo.setFieldURIOrConstant(new FieldURIOrConstantType());
        isEqualTo.getFieldURIOrConstant().setConstant(new ConstantValueType());
        isEqualTo.getFieldURIOrConstant().getConstant().setValue(ResourceStringReader.decodeString(new byte[]{}));

        ResponseMessageType response = ((javax.xml.bind.JAXBElement<com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType>)
        		getSoapHandler().findItem(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        if (!(response.getResponseClass() == ResponseClassType.SUCCESS))
            throw new ExchangeException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),
            		new Object[]{TypeHelper.boxEnum(response.getResponseCode()), response.getMessageText()}));

        java.util.List items = ((FindItemResponseMessageType) response).getRootFolder().getItems().getItemOrMessageOrCalendarItem();
        if (items == null)
            return new ExchangeDistributionList[0];

        ExchangeDistributionList[] list = new ExchangeDistributionList[items.size()];

        for (int i = 0; i < items.size(); i++) {
            DistributionListType distributionList = (DistributionListType)(items.get(i));
            list[i] = new ExchangeDistributionList(); 
            list[i].setDisplayName(distributionList.getDisplayName());
            list[i].setId(distributionList.getItemId().getId());
            list[i].setChangeKey(distributionList.getItemId().getChangeKey());
            
        }
        return list;
	}

}
