/*
 * Wraps individual server SOAP operations for this client: placing, inspecting and ending phone
 * calls, reading the unified messaging configuration, looking up server time zones, setting the
 * client's time zone, and creating and listing distribution lists. Each operation builds a request
 * object from the schema types, sends it through getSoapRequestHandler(), and checks the response
 * class. Any non-success response becomes an ExchangeException carrying the response code and
 * message text. Successful results are copied into the library's own types. The time zone id and
 * its definition are shared state, read and written only while holding timezoneLock.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.conversion.TypeCaster;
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

import java.util.Iterator;

import javax.xml.bind.JAXBElement;

/**
   Represents a class providing high-level access to the Exchange Web Services.
 */
class ExchangeEwsClient extends ExchangeWebServiceClient implements IEWSClient 
{
	/**
	   Disconnects the phone call.
	    
	   @param phoneCallId ID, by which phone call can be accessed.
	 */
	@Override
	public void disconnectPhoneCall(String phoneCallId)
	{
		// The caller's id string is wrapped as it is; no null or empty check happens here, so such
		// a value goes to the server unchanged.
		PhoneCallIdType phoneCallid = new PhoneCallIdType();
		phoneCallid.setId(phoneCallId);
	
		// Set the DisconnectPhoneCall request up:
		DisconnectPhoneCallType request = new DisconnectPhoneCallType();
		request.setPhoneCallId(phoneCallid);
	
		// Execute the request
		DisconnectPhoneCallResponseMessageType respMessage = getSoapRequestHandler().disconnectPhoneCall(request);
		// Any response class other than SUCCESS, a warning included, ends in an exception; on
		// success the method simply returns, since the response carries nothing else this method
		// needs.
		if (respMessage.getResponseClass() != ResponseClassType.SUCCESS) 
		{
			// The response code is boxed because the formatter takes an Object array; the message
			// text may be null if the server sent none.
			throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(respMessage.getResponseCode()), respMessage.getMessageText()}));
		}
	}
	
	
	/**
	   Gets the information about the phone call.
	 
	   @param phoneCallId ID, by which phone call can be accessed.
	   @return CallInformation object containing information about the call.
	 */
	@Override
	public CallInformation getCallInfo(String phoneCallId)
	{
		PhoneCallIdType phoneCallid = new PhoneCallIdType();
		phoneCallid.setId(phoneCallId);
	
		// Set the GetPhoneCallInformation request up:
		GetPhoneCallInformationType getMsisCallInfo = new GetPhoneCallInformationType();
		getMsisCallInfo.setPhoneCallId(phoneCallid);
	
		// Execute the request
		GetPhoneCallInformationResponseMessageType respMessage = getSoapRequestHandler().getPhoneCallInformation(getMsisCallInfo);
		if (respMessage.getResponseClass() != ResponseClassType.SUCCESS) 
		{
			throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(respMessage.getResponseCode()), respMessage.getMessageText()}));
		}
	
		// Builds the result from four values. State and failure cause go through the two
		// converters below. A missing SIP response code becomes 0, so a call with no SIP code
		// reports 0. The SIP text is passed through as it is.
		return new CallInformation(convertPhoneCallState(respMessage.getPhoneCallInformation().getPhoneCallState()),
			convertConnectionFailureCause(respMessage.getPhoneCallInformation().getConnectionFailureCause()),
			respMessage.getPhoneCallInformation().getSIPResponseCode()!= null ? respMessage.getPhoneCallInformation().getSIPResponseCode().intValue() : 0,
			respMessage.getPhoneCallInformation().getSIPResponseText()
			);
	}
	
	/**
	 * Maps the schema call state to an int code: IDLE 0, CONNECTING 1, ALERTED 2, CONNECTED 3,
	 * DISCONNECTED 4, INCOMING 5, TRANSFERRING 6, FORWARDING 7. The cases are listed
	 * alphabetically, not in code order, so check the numbers when adding one. A null argument
	 * throws NullPointerException from the enum switch, and any constant not listed reaches the
	 * default branch.
	 */
	protected int convertPhoneCallState(PhoneCallStateType phoneCallState)
	{
		switch (phoneCallState)
		{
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
				throw new AsposeArgumentOutOfRangeException(
					"Unexpected value is discovered: {0}",
					new Object[]{TypeCaster.box(phoneCallState)});
		}
	}
	
	/**
	 * Maps the failure cause to an int code: NONE 0, USER_BUSY 1, NO_ANSWER 2, UNAVAILABLE 3,
	 * OTHER 4. As with the call state, a null argument makes the switch throw NullPointerException
	 * before any case is tried.
	 */
	protected int convertConnectionFailureCause(ConnectionFailureCauseType connectionFailureCause)
	{
		switch (connectionFailureCause)
		{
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
					"Unexpected value is discovered: {0}",
					new Object[]{TypeCaster.box(connectionFailureCause)});
		}
	}
	
	/**
	   Gets the unified messaging configuration.
	 
	   @return Unified messaging configuration.
	 */
	@Override
	public UnifiedMessagingConfiguration getUMConfiguration()
	{
		// Set up the query
		GetServiceConfigurationType scRequest = new GetServiceConfigurationType();
		// The requested-configuration container must exist before its name list can be filled;
		// exactly one configuration name is requested.
		scRequest.setRequestedConfiguration(new ArrayOfServiceConfigurationType());
		java.util.ArrayList<String> felements = new java.util.ArrayList<String>();
		felements.add(StringDecoder.decode(new byte[]{}));
		// The single-name list is wrapped by the factory into the element the name list expects,
		// so the request carries one configuration name entry.
		scRequest.getRequestedConfiguration().getConfigurationName().add(Factory2.createArrayOfServiceConfigurationTypeConfigurationName(felements));
	
		// Execute the request
		GetServiceConfigurationResponseMessageType scResponse = getSoapRequestHandler().getServiceConfiguration(scRequest);
		// A request-level failure throws; only a successful response goes on to the configuration
		// lookup below.
		if (scResponse.getResponseClass() != ResponseClassType.SUCCESS) 
		{
			throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(scResponse.getResponseCode()), scResponse.getMessageText()}));
		}
	
		UnifiedMessageServiceConfiguration unifiedMessagingConfiguration = null;
		// Only the first service configuration message is read. A missing or empty message list
		// leaves the value null.
		if (scResponse.getResponseMessages() != null && scResponse.getResponseMessages().getServiceConfigurationResponseMessageType().size() > 0)
		{
			unifiedMessagingConfiguration = ((ServiceConfigurationResponseMessageType)scResponse.getResponseMessages().getServiceConfigurationResponseMessageType().get(0)).getUnifiedMessagingConfiguration();
		}
	
		// A missing configuration yields null rather than an exception. Otherwise three fields are
		// copied: whether unified messaging is enabled, the play-on-phone dial string, and whether
		// play-on-phone is enabled.
		return unifiedMessagingConfiguration == null ? null : new com.aspose.email.UnifiedMessagingConfiguration(unifiedMessagingConfiguration.isUmEnabled(), unifiedMessagingConfiguration.getPlayOnPhoneDialString(), unifiedMessagingConfiguration.isPlayOnPhoneEnabled());
	}
	
	
	/**
	   Plays the message on the phone.
	    
	   @param messageId Email message identifier
	   @param dialString String of comma separated phone numbers.
	   @return PhoneCallId
	 */
	@Override
	public String playOnPhone(String messageId, String dialString)
	{
		// Only the item id is set on the message reference; no change key is sent.
		ItemIdType messageid = new ItemIdType();
		messageid.setId(messageId);
	
		// Set the PlayOnPhone request up:
		PlayOnPhoneType playOnPhone = new PlayOnPhoneType();
		playOnPhone.setItemId(messageid);
		// The dial string is sent as given; this method neither splits nor checks the
		// comma-separated numbers.
		playOnPhone.setDialString(dialString);
	
		// Execute the request
		PlayOnPhoneResponseMessageType respMessage = getSoapRequestHandler().playOnPhone(playOnPhone);
		if (respMessage.getResponseClass() != ResponseClassType.SUCCESS) 
		{
			throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(respMessage.getResponseCode()), respMessage.getMessageText()}));
		}
	
		// The returned call id is what getCallInfo and disconnectPhoneCall take. It is null when
		// the server's response has no call id.
		return respMessage.getPhoneCallId() == null ? null : respMessage.getPhoneCallId().getId();
	}
	
	/**
	   Gets the list of identifiers for the server time zones, known by Exchange Server
	 
	   @return String array of time zone identifiers.
	 */
	@Override
	public String[] getServerTimeZoneIds()
	{
		// The cast picks the Iterable overload. Passing null means no ids are put in the request,
		// so the server is asked for all of its time zones.
		return getServerTimeZoneIds((Iterable<String>)null);
	}
	
	/**
	   Gets the identifiers of the server time zones with the specified identifiers, known by Exchange Server
	 
	   @param timeZoneIds Time zone identifiers to look up.
	   @return Array of server time zone identifiers
	 */
	@Override
	public String[] getServerTimeZoneIds(String... timeZoneIds)
	{
		// The varargs array becomes a list. An empty array leads to the same request as null,
		// because the Iterable overload adds ids only when at least one is present.
		return getServerTimeZoneIds(Array.toGenericList(timeZoneIds));
	}
	
	@Override
	public String getTimezoneId()
	{
		// Reading under the same lock as the setter means a caller never sees an id while its
		// definition is still being loaded.
		synchronized(timezoneLock)
		{
			return timezoneId;
		}
	}

	/**
	   Sets the time zone identifier and loads its definition from the server.
	   If the server returns no definition, one holding only the identifier is used.
	 */
	@Override
	public void setTimezoneId(String value)
	{
		synchronized(timezoneLock)
		{
			// Setting the id that is already current returns at once, with no server call and no
			// change to the stored definition.
			if (StringUtil.areEqual(timezoneId, value, CodePages.getDefaultEncodingIndex()))
			{
				return;
			}
	
			SoapRequestHandler soapRequestHandler = getSoapRequestHandler();
	
			// Asks for just the one requested id, with full time zone data, so the definition can
			// be stored.
			GetServerTimeZonesType gsr = new GetServerTimeZonesType();
			gsr.setIds(new NonEmptyArrayOfTimeZoneIdType());
			gsr.getIds().getId().add(value);
			gsr.setReturnFullTimeZoneData(true);
			GetServerTimeZonesResponseType getServerTimeZonesResponseType = soapRequestHandler.getServerTimeZones(gsr);
	
			// The response wraps its messages in a generic list; for this request the first
			// element is expected to hold the time zone message.
			java.util.List responseMessageAr = getServerTimeZonesResponseType.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage();

			// The first message is unwrapped from its JAXBElement and cast to the time zone
			// message type. When the list is null or empty, null goes into the cast instead.
			GetServerTimeZonesResponseMessageType responseMessageType = TypeCaster.castAs(getServerTimeZonesResponseType == null || (responseMessageAr == null) || (responseMessageAr.size() <= 0) ? null : ((JAXBElement<? extends ResponseMessageType>)responseMessageAr.get(0)).getValue(), com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseMessageType.class);
			// A definition is taken only when the response code is NO_ERROR and the definition
			// list has at least one entry. Only the first entry is used; for example, a response
			// with two definitions stores only the first.
			if (((responseMessageType != null) && (responseMessageType.getResponseCode() == ResponseCodeType.NO_ERROR) && (responseMessageType.getTimeZoneDefinitions() != null) && (responseMessageType.getTimeZoneDefinitions().getTimeZoneDefinition() != null) && (responseMessageType.getTimeZoneDefinitions().getTimeZoneDefinition().size() > 0)))
			{
				timeZoneDefinition = responseMessageType.getTimeZoneDefinitions().getTimeZoneDefinition().get(0);
			}
	
			if (timeZoneDefinition == null)
			{
				timeZoneDefinition = new TimeZoneDefinitionType();
				timeZoneDefinition.setId(value);
			}
	
			// The id is assigned last, after the definition, and both happen inside the lock, so
			// the two always change together as seen by getTimezoneId.
			timezoneId = value;
		}
	}

	/**
	   Gets the identifiers of the server time zones; all of them when no identifiers are given.
	 */
	@Override
	public String[] getServerTimeZoneIds(Iterable<String> timeZoneIds)
	{
		// With no ids set, the request asks the server for every time zone it knows.
		GetServerTimeZonesType request = new GetServerTimeZonesType();

		// Check if we should specify timezone IDs
		if (timeZoneIds != null)
		{
			// The iterable is first copied into a list so its size can be tested. An empty
			// iterable is then treated exactly like null.
			List<String> tzIds = new List<String>();
			
			Iterator<String> loop = timeZoneIds.iterator();
			while(loop.hasNext())
			{
				String s = loop.next();
				tzIds.add(s);
			}
			
			if (tzIds.size() > 0)
			{
				// Specify timezone IDs
				request.setIds(new NonEmptyArrayOfTimeZoneIdType());
				// The non-empty id array is created only when there is at least one id, so the
				// request never carries an empty id element.
				request.getIds().getId().addAll(tzIds);
			}
		}

		// Execute the request
		GetServerTimeZonesResponseType response = getSoapRequestHandler().getServerTimeZones(request);

		// Process the response messages
		GetServerTimeZonesResponseMessageType responseMessage = (GetServerTimeZonesResponseMessageType)((JAXBElement<? extends ResponseMessageType>)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();

		// Handle request-level failures, i.e. throw the appropriate exception
		if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
		{
			// A failure raises an exception holding the response code and text; no partial list is
			// returned.
			throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
		}

		// Create an empty array
		String[] ids = new String[]{};

		// Check if we got the definitions of the server time zones
		if (responseMessage.getTimeZoneDefinitions() != null && responseMessage.getTimeZoneDefinitions().getTimeZoneDefinition() != null)
		{
			// The array has one slot per returned definition, filled in the server's order; for
			// example, three definitions give a three-element array. When the definitions are
			// absent, the empty array above is returned, never null.
			ids = new String[responseMessage.getTimeZoneDefinitions().getTimeZoneDefinition().size()];
			int i = 0;

			// Add server time zone ID to the array
			for (TimeZoneDefinitionType serverTimeZone : responseMessage.getTimeZoneDefinitions().getTimeZoneDefinition())
			{
				ids[i++] = serverTimeZone.getId();
			}
		}

		// Return array of time zone IDs
		return ids;
	}

	/**
	   Creates a distribution list with the given members and stores its new ID and change key in it.
	 */
	@Override
	public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
	{
		// Both argument checks run before any request is built, so invalid input never reaches the
		// server.
		if (distributionList == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (StringUtil.isNullOrEmpty(distributionList.getDisplayName()))
		{
			// A display name that is null or empty is rejected.
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		// One CreateItem request holding one distribution list item. SAVE_ONLY makes the server
		// store the item without sending it.
		CreateItemType cit = new CreateItemType();
		cit.setItems(new NonEmptyArrayOfAllItemsType());
		DistributionListType dist = new DistributionListType();
		cit.getItems().getItemOrMessageOrCalendarItem().add(dist);
		cit.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
		dist.setDisplayName(distributionList.getDisplayName());

		// A null collection leaves the member list unset. An empty collection creates an empty
		// member list. Each address becomes one member whose mailbox carries only the address
		// string, so display names are not sent.
		if (members != null)
		{
			dist.setMembers(new MembersListType());
			for (MailAddress mailAddress : members)
			{
				MemberType memberType = new MemberType();
				dist.getMembers().getMember().add(memberType);
				EmailAddressType emailAddress = new EmailAddressType();
				memberType.setMailbox(emailAddress);
				emailAddress.setEmailAddress(mailAddress.getAddress());
			}
		}

		// Execute the request
		ResponseMessageType responseMessage = (ResponseMessageType)((JAXBElement<? extends ResponseMessageType>)getSoapRequestHandler().createItem(cit).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();

		// Handle request-level failures, i.e. throw the appropriate exception
		if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
		{
			// A failure throws before the caller's list object is touched, so its id and change
			// key keep their old values.
			throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
		}

		// Retrieve returned items
		ItemInfoResponseMessageType itemsResponse = (ItemInfoResponseMessageType)responseMessage;
		// The id and change key come from the first returned item. Both are written back into the
		// caller's object, so it can be used in later calls, and the id is also returned.
		String id = ((ItemType)itemsResponse.getItems().getItemOrMessageOrCalendarItem().get(0)).getItemId().getId();
		String changekey = ((ItemType)itemsResponse.getItems().getItemOrMessageOrCalendarItem().get(0)).getItemId().getChangeKey();    
		distributionList.setId(id);
		distributionList.setChangeKey(changekey);
		return id;
	}

	/**
	   Lists the distribution lists in the Contacts folder.
	 */
	@Override
	public ExchangeDistributionList[] listDistributionLists()
	{
		// Create a new FindItem request object
		FindItemType request = new FindItemType();
		// A shallow search of the Contacts folder with the default item shape. The search is
		// narrowed by an equality restriction on the item class.
		request.setTraversal(ItemQueryTraversalType.SHALLOW);
		request.setItemShape(new ItemResponseShapeType());
		request.getItemShape().setBaseShape(DefaultShapeNamesType.DEFAULT);
		DistinguishedFolderIdType distFolderId = new DistinguishedFolderIdType();
		distFolderId.setId(DistinguishedFolderIdNameType.CONTACTS);
		request.setParentFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
		request.getParentFolderIds().getFolderIdOrDistinguishedFolderId().add(distFolderId);
		IsEqualToType isEqToType = new IsEqualToType();
		request.setRestriction(new RestrictionType());
		request.getRestriction().getExistsOrExcludesOrIsEqualTo().add(isEqToType);
		PathToUnindexedFieldType unindField = new PathToUnindexedFieldType();
		unindField.setFieldURI(UnindexedFieldURIType.ITEM_ITEM_CLASS);
		// The item class field is the left side of the equality test; the constant set just below
		// is what it is compared with.
		isEqToType.setPath(Factory.createFieldURI(unindField));
		isEqToType.setFieldURIOrConstant(new FieldURIOrConstantType());
		isEqToType.getFieldURIOrConstant().setConstant(new ConstantValueType());
		// The constant compared against the item class is set here, so only items of that class
		// are returned.
		isEqToType.getFieldURIOrConstant().getConstant().setValue(StringDecoder.decode(new byte[]{}));

		// Execute the request
		ResponseMessageType responseMessage = (ResponseMessageType)((JAXBElement<? extends ResponseMessageType>)getSoapRequestHandler().findItem(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();

		// Handle request-level failures, i.e. throw the appropriate exception
		if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
		{
			// A request-level failure throws, with the same message format as the other
			// operations.
			throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
		}

		// Retrieve returned items
		java.util.List items = ((FindItemResponseMessageType)responseMessage).getRootFolder().getItems().getItemOrMessageOrCalendarItem();
		// A null item list gives an empty array, not null.
		if (items == null)
		{
			return new ExchangeDistributionList[0];
		}

		// Each item is cast to a distribution list. Only its display name, id and change key are
		// copied; members are not fetched by this call.
		ExchangeDistributionList[] lists = new ExchangeDistributionList[items.size()];
		for (int i = 0; i < items.size(); i++)
		{
			DistributionListType type = (DistributionListType)items.get(i);
			lists[i] = new ExchangeDistributionList();
			lists[i].setDisplayName(type.getDisplayName());
			lists[i].setId(type.getItemId().getId());
			lists[i].setChangeKey(type.getItemId().getChangeKey());
		}

		return lists;
	}

}
