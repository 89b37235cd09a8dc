/*
 * Implements EWS client calls for unified-messaging phone calls, server time zones and
 * distribution lists. Most methods fill a request object, send it through the SOAP message
 * processor from getMessageProcessor, and check the response class; anything other than SUCCESS
 * becomes an ExchangeException carrying the response code and message text. On success they copy
 * the needed fields into library types. The time zone getter and setter share timezoneId and
 * timeZoneDefinition under timezoneLock, and the two mapping helpers turn EWS enumerations into
 * the integers that CallInformation takes.
 */
package com.aspose.email;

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
 * Relies on EwsClientBase for getMessageProcessor and for the timezoneLock, timezoneId and
 * timeZoneDefinition fields used by the time zone accessors.
 */
class EwsClientImpl extends EwsClientBase implements IEWSClient
{


	@Override
	public void disconnectPhoneCall(String callId)
	{

		// The caller's call id is wrapped in a PhoneCallIdType, the form the DisconnectPhoneCall
		// request carries.
		PhoneCallIdType phoneCallIdType = new PhoneCallIdType();
		phoneCallIdType.setId(callId);

		DisconnectPhoneCallType disconnectPhoneCallType = new DisconnectPhoneCallType();
		disconnectPhoneCallType.setPhoneCallId(phoneCallIdType);

		DisconnectPhoneCallResponseMessageType response = getMessageProcessor().disconnectPhoneCall(disconnectPhoneCallType);
		// A WARNING class is treated as a failure just like ERROR, because the only accepted class
		// is SUCCESS; when the call succeeds nothing is returned.
		if (response.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.lang.Operators.boxing(response.getResponseCode()), response.getMessageText()}));
		}
	}

	@Override
	public CallInformation getCallInfo(String callId)
	{
		PhoneCallIdType phoneCallIdType = new PhoneCallIdType();
		phoneCallIdType.setId(callId);
		GetPhoneCallInformationType getPhoneCallInformationType = new GetPhoneCallInformationType();
		getPhoneCallInformationType.setPhoneCallId(phoneCallIdType);
		// The same id wrapping as disconnectPhoneCall, but the response carries a
		// PhoneCallInformation block that is read below.
		GetPhoneCallInformationResponseMessageType response = getMessageProcessor().getPhoneCallInformation(getPhoneCallInformationType);
		if (response.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.lang.Operators.boxing(response.getResponseCode()), response.getMessageText()}));
		}
		// The state and failure cause go through the mappers, so an unknown enum value throws
		// there. A missing SIP response code becomes 0 rather than a NullPointerException from
		// unboxing. For example, a CONNECTED call with cause NONE and no SIP code yields state 3,
		// cause 0 and code 0.
		return new CallInformation(mapPhoneCallState(response.getPhoneCallInformation().getPhoneCallState()), mapConnectionFailureCause(response.getPhoneCallInformation().getConnectionFailureCause()), (response.getPhoneCallInformation().getSIPResponseCode() == null) ? 0 : response.getPhoneCallInformation().getSIPResponseCode().intValue(), response.getPhoneCallInformation().getSIPResponseText());
	}

	// Maps the EWS phone call state onto the library's numeric state value.
	protected int mapPhoneCallState(PhoneCallStateType state)
	{
		// Switching on a null enum throws NullPointerException before any case is tested, so a
		// response without a call state fails here.
		switch (state)
		{
			case IDLE:
				return 0;

			case CONNECTING:
				return 1;

			case ALERTED:
				return 2;

			// For example, CONNECTED is reported to callers as 3 and DISCONNECTED as 4; changing
			// these numbers changes what CallInformation exposes.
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

			// Reached only if PhoneCallStateType holds a constant not listed above; the unexpected
			// value is formatted into the {0} placeholder of the message.
			default:
			{
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{com.aspose.email.internal.lang.Operators.boxing(state)});
			}
		}
	}

	// Maps the EWS connection failure cause onto the library's numeric cause value.
	protected int mapConnectionFailureCause(ConnectionFailureCauseType cause)
	{
		// Like mapPhoneCallState, a null cause throws NullPointerException at the switch; NONE
		// maps to 0, so a call that did not fail reports cause 0.
		switch (cause)
		{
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

			// Guards against causes added to ConnectionFailureCauseType that this mapping does not
			// know.
			default:
			{
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{com.aspose.email.internal.lang.Operators.boxing(cause)});
			}
		}
	}

	/**
	 Gets the unified messaging configuration.
	 
	 @return the server side unified messaging configuration.
	 */
	@Override
	public UnifiedMessagingConfiguration getUMConfiguration()
	{
		GetServiceConfigurationType getServiceConfigurationType = new GetServiceConfigurationType();

		// The requested-configuration array must exist before a name can be added to its list.
		getServiceConfigurationType.setRequestedConfiguration(new ArrayOfServiceConfigurationType());
		java.util.ArrayList<java.lang.String> names = new java.util.ArrayList<java.lang.String>();
		// Exactly one configuration name is requested; Factory2 wraps the list into the element
		// the schema expects.
		names.add(StringDecoder.decode(new byte[]{}));
		getServiceConfigurationType.getRequestedConfiguration().getConfigurationName().add(Factory2.createArrayOfServiceConfigurationTypeConfigurationName(names));

		GetServiceConfigurationResponseMessageType response = getMessageProcessor().getServiceConfiguration(getServiceConfigurationType);
		if (response.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.lang.Operators.boxing(response.getResponseCode()), response.getMessageText()}));
		}

		// Only the first service configuration message is read. No response messages, or an empty
		// list, gives a null configuration instead of an exception.
		UnifiedMessageServiceConfiguration configuration = (response.getResponseMessages() == null || response.getResponseMessages().getServiceConfigurationResponseMessageType().size() <= 0) ? null : ((ServiceConfigurationResponseMessageType) response.getResponseMessages().getServiceConfigurationResponseMessageType().get(0)).getUnifiedMessagingConfiguration();
		// A server that returns no unified messaging block makes this method return null, so
		// callers must check for it; otherwise the three flags and the dial string are copied as
		// they are.
		return configuration == null ? null : new UnifiedMessagingConfiguration(configuration.isUmEnabled(), configuration.getPlayOnPhoneDialString(), configuration.isPlayOnPhoneEnabled());
	}

	/**
	 Plays a voice mail message over a user's phone.
	 
	 @param messageId the identifier of a message to play on a user's phone.
	 
	 @param dialString the user's phone number to receive the voice mail message.
	 
	 @return if the server disconnects the call before specifying the identifier for the
	phone call, this method returns null.
	 */
	@Override
	public String playOnPhone(String messageId, String dialString)
	{
		ItemIdType itemId = new ItemIdType();
		itemId.setId(messageId);

		PlayOnPhoneType request = new PlayOnPhoneType();
		// The message id and the dial string go unchanged into the PlayOnPhone request.
		request.setItemId(itemId);
		request.setDialString(dialString);

		PlayOnPhoneResponseMessageType response = getMessageProcessor().playOnPhone(request);
		if (response.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.lang.Operators.boxing(response.getResponseCode()), response.getMessageText()}));
		}
		// A missing PhoneCallId is how the server signals that it dropped the call before
		// assigning an id, so null is returned instead of throwing.
		return response.getPhoneCallId() == null ? null : response.getPhoneCallId().getId();
	}

	/**
	 Gets the identifiers from the server for the time zones defined on the server.
	*/
	@Override
	public String[] getServerTimeZoneIds()
	{
		// The cast selects the Iterable overload; a bare null would be ambiguous with the varargs
		// overload. Passing null leaves the Ids element out, so the server returns every time
		// zone.
		return getServerTimeZoneIds((Iterable<String>) null);
	}

	/**
	 Gets the identifiers for the time zones defined on the server.

	 @param timeZoneIds An optional set of time zone identifier to retrieve. If omitted,
	 all values are returned.

	 @return An array of time zone identifiers for the time zones defined on the server.
	*/
	@Override
	public String[] getServerTimeZoneIds(String... timeZoneIds)
	{
		// The varargs array is turned into a generic list and handled by the Iterable overload,
		// which also omits Ids when the list turns out empty.
		return getServerTimeZoneIds(Array.toGenericList(timeZoneIds));
	}

	@Override
	public String getTimezoneId()
	{
		// Reads take the same lock as setTimezoneId, so a reader never sees a new id before its
		// definition has been stored.
		synchronized (timezoneLock)
		{
			return timezoneId;
		}
	}

	@Override
	public void setTimezoneId(String value)
	{
		synchronized (timezoneLock)
		{
			// Setting the value already held skips the server round trip. Equality uses the
			// comparison mode that StringComparison.getMode returns.
			if (StringHelper.equals(timezoneId, value, StringComparison.getMode()))
			{
				return;
			}
			SoapMessageProcessor processor = getMessageProcessor();
			GetServerTimeZonesType getServerTimeZonesType = new GetServerTimeZonesType();
			// Only the requested id is asked for, with full definition data, so the first returned
			// definition is the one for value.
			getServerTimeZonesType.setIds(new NonEmptyArrayOfTimeZoneIdType());
			getServerTimeZonesType.getIds().getId().add(value);
			getServerTimeZonesType.setReturnFullTimeZoneData(true);
			GetServerTimeZonesResponseType responseType = processor.getServerTimeZones(getServerTimeZonesType);
			// The response messages come as a JAXB list whose entries are JAXBElement wrappers,
			// unwrapped below.
			java.util.List createItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage = responseType.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage();

			// Operators.as yields null when the first message is not a
			// GetServerTimeZonesResponseMessageType, and the guards give null for an absent or
			// empty list, so the check below can fail softly instead of throwing.
			GetServerTimeZonesResponseMessageType responseMessage = com.aspose.email.internal.lang.Operators.as((responseType != null && createItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage != null && createItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage.size() > 0) ? (ResponseMessageType) ((JAXBElement) createItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage.get(0)).getValue() : null, GetServerTimeZonesResponseMessageType.class);
			// The stored definition is replaced only on NO_ERROR with at least one definition
			// returned; a failed lookup does not throw here.
			if ((responseMessage != null) && (responseMessage.getResponseCode() == ResponseCodeType.NO_ERROR) && (responseMessage.getTimeZoneDefinitions() != null) && (responseMessage.getTimeZoneDefinitions().getTimeZoneDefinition() != null) && (responseMessage.getTimeZoneDefinitions().getTimeZoneDefinition().size() > 0))
			{
				timeZoneDefinition = (TimeZoneDefinitionType) responseMessage.getTimeZoneDefinitions().getTimeZoneDefinition().get(0);
			}
			// When no definition has ever been stored, a bare definition holding only the id is
			// created, so timeZoneDefinition is non-null after this call.
			if (timeZoneDefinition == null)
			{
				timeZoneDefinition = new TimeZoneDefinitionType();
				timeZoneDefinition.setId(value);
			}
			// The id is assigned last, after the definition has been settled, while the lock is
			// still held.
			timezoneId = value;
		}
	}

	/**
	 Gets the identifiers for the time zones defined on the server.
	 @param timeZoneIds An optional set of time zone identifier to retrieve. If omitted,
	 all values are returned.
	 @return An array of time zone identifiers for the time zones defined on the server.
	*/
	@Override
	public String[] getServerTimeZoneIds(Iterable<String> timeZoneIds)
	{
		GetServerTimeZonesType getServerTimeZonesType = new GetServerTimeZonesType();
		if (timeZoneIds != null)
		{
			// The iterable is copied first because NonEmptyArrayOfTimeZoneIdType must not be sent
			// empty. For example, an empty iterable leaves Ids unset and the server lists all
			// zones, the same as passing null.
			List<String> listIds = new List<String>();
			for (String id : timeZoneIds)
			{
				listIds.add(id);
			}
			if (listIds.size() > 0)
			{
				getServerTimeZonesType.setIds(new NonEmptyArrayOfTimeZoneIdType());
				getServerTimeZonesType.getIds().getId().addAll(listIds);
			}
		}

		// Only the first response message is used, cast straight to the time zone response type.
		GetServerTimeZonesResponseMessageType response = (GetServerTimeZonesResponseMessageType)((JAXBElement)getMessageProcessor().getServerTimeZones(getServerTimeZonesType).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
		if (response.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.lang.Operators.boxing(response.getResponseCode()), response.getMessageText()}));
		}

		// Starts as an empty array, so a successful response without definitions yields zero ids
		// rather than null.
		String[] ids = new String[0];
		if (response.getTimeZoneDefinitions() != null && response.getTimeZoneDefinitions().getTimeZoneDefinition() != null)
		{
			ids = new String[response.getTimeZoneDefinitions().getTimeZoneDefinition().size()];
			int idx = 0;
			// Ids are returned in the order the server listed the definitions, one per definition.
			for (TimeZoneDefinitionType def : response.getTimeZoneDefinitions().getTimeZoneDefinition())
			{
				ids[idx++] = def.getId();
			}
		}
		return ids;
	}

	// Distribution Lists
	/**
	 Creates the specified distribution list and gets the identifier of the newly created distribution list from the server.
	 @param distributionList The distribution list to create.
	 @param members The members to add to this distribution list.
	 @return The server-assigned identifier of the newly created distribution list.
	*/
	@Override
	public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
	{
		// Both checks run before any request is built: a null list throws an argument-null
		// exception, and a null or empty display name throws an argument exception.
		if (distributionList == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		else if (StringHelper.isNullOrEmpty(distributionList.getDisplayName()))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		CreateItemType createItemType = new CreateItemType();
		createItemType.setItems(new NonEmptyArrayOfAllItemsType());
		DistributionListType distributionListType = new DistributionListType();
		// The distribution list object is added to the request first and filled in afterwards; the
		// request holds the same instance, so later setters still reach it.
		createItemType.getItems().getItemOrMessageOrCalendarItem().add(distributionListType);
		// SAVE_ONLY stores the list as an item without sending anything.
		createItemType.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
		distributionListType.setDisplayName(distributionList.getDisplayName());
		// Null members leave the Members element out entirely, while an empty collection sends an
		// empty members list.
		if (members != null)
		{
			distributionListType.setMembers(new MembersListType());

			for (MailAddress mailAddress : members)
			{
				MemberType memberType = new MemberType();
				distributionListType.getMembers().getMember().add(memberType);

				EmailAddressType emailAddressType = new EmailAddressType();
				memberType.setMailbox(emailAddressType);

				// Only the address string of each MailAddress is sent; any display name on the
				// address is not copied into the member mailbox.
				emailAddressType.setEmailAddress(mailAddress.getAddress());
			}
		}

		// The create request holds one item, so only the first response message is examined.
		JAXBElement createItemResponse = (JAXBElement)getMessageProcessor().createItem(createItemType).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0);
		ResponseMessageType response = (ResponseMessageType)createItemResponse.getValue();
		if (response.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.lang.Operators.boxing(response.getResponseCode()), response.getMessageText()}));
		}

		// On success the message is treated as an item-info response, and the first returned item
		// carries the new id and change key.
		ItemInfoResponseMessageType itemInfoResponse = (ItemInfoResponseMessageType)response;
		String id = ((ItemType) itemInfoResponse.getItems().getItemOrMessageOrCalendarItem().get(0)).getItemId().getId();
		String changeKey = ((ItemType) itemInfoResponse.getItems().getItemOrMessageOrCalendarItem().get(0)).getItemId().getChangeKey();
		// The caller's ExchangeDistributionList is updated in place, so it now refers to the
		// stored server item, as well as the id being returned.
		distributionList.setId(id);
		distributionList.setChangeKey(changeKey);

		return id;
	}

	/**
	 Gets the list of Distribution list available in contacts folder

	 @return ExchangeDistributionList array
	*/
	@Override
	public ExchangeDistributionList[] listDistributionLists()
	{
		FindItemType findItemRequest = new FindItemType();
		// Shallow traversal searches only the Contacts folder itself, not its subfolders,
		// returning default-shape properties.
		findItemRequest.setTraversal(ItemQueryTraversalType.SHALLOW);
		findItemRequest.setItemShape(new ItemResponseShapeType());
		findItemRequest.getItemShape().setBaseShape(DefaultShapeNamesType.DEFAULT);

		DistinguishedFolderIdType folder = new DistinguishedFolderIdType();
		folder.setId(DistinguishedFolderIdNameType.CONTACTS);

		findItemRequest.setParentFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
		findItemRequest.getParentFolderIds().getFolderIdOrDistinguishedFolderId().add(folder);

		//prepare restriction
		IsEqualToType restriction = new IsEqualToType();
		// The restriction must be attached to the request before its path and constant are set;
		// this works because the same IsEqualToType instance is filled in below.
		findItemRequest.setRestriction(new RestrictionType());
		findItemRequest.getRestriction().getExistsOrExcludesOrIsEqualTo().add(restriction);

		//restrict on the item class field
		PathToUnindexedFieldType fieldPath = new PathToUnindexedFieldType();
		fieldPath.setFieldURI(UnindexedFieldURIType.ITEM_ITEM_CLASS);
		// The comparison is on the item class property, which Factory turns into the field URI
		// element.
		restriction.setPath(Factory.createFieldURI(fieldPath));

		//compare the item class with a constant value
		restriction.setFieldURIOrConstant(new FieldURIOrConstantType());
		restriction.getFieldURIOrConstant().setConstant(new ConstantValueType());
		// Items are matched when their item class equals this constant, which is what lets the
		// loop below cast every result to DistributionListType.
		restriction.getFieldURIOrConstant().getConstant().setValue(StringDecoder.decode(new byte[]{}));

		// Only the first response message is read, and its class is checked just like the other
		// operations.
		JAXBElement response = (JAXBElement)getMessageProcessor().findItem(findItemRequest).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0);
		ResponseMessageType responseMessage = (ResponseMessageType)response.getValue();
		if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.lang.Operators.boxing(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
		}

		java.util.List items = ((FindItemResponseMessageType)responseMessage).getRootFolder().getItems().getItemOrMessageOrCalendarItem();
		// A root folder with no item list yields an empty array rather than null.
		if (items == null)
		{
			return new ExchangeDistributionList[0];
		}

		ExchangeDistributionList[] returnEDL = new ExchangeDistributionList[items.size()];
		for (int idx = 0; idx < items.size(); idx++)
		{
			// Each result is cast to DistributionListType; only the display name, id and change
			// key are copied, and members are not fetched by this call.
			DistributionListType item = (DistributionListType)items.get(idx);
			returnEDL[idx] = new ExchangeDistributionList();
			returnEDL[idx].setDisplayName(item.getDisplayName());
			returnEDL[idx].setId(item.getItemId().getId());
			returnEDL[idx].setChangeKey(item.getItemId().getChangeKey());
		}
		return returnEDL;
	}
}
