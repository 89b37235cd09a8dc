/*
 * Manages Exchange distribution lists over Exchange Web Services: it creates a list in the
 * mailbox, finds lists in the Contacts folder, deletes a list, reads its members and appends new
 * members. Each method checks its arguments, builds a request from the generated EWS schema types
 * and sends it through getClient().execute. It then reads the response message and throws
 * ExchangeException, built from the response code and message text, unless the response class is
 * SUCCESS. State between calls lives in the caller's ExchangeDistributionList. Create and list
 * fill in its id and change key, fetch and add refresh the change key, and delete, fetch and add
 * require the id, so a list object normally comes from createDistributionList or
 * listDistributionLists before the other calls.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.Operators;
import com.aspose.email.internal.b.StringExtensions;

class EwsClient extends ServiceBase implements IEWSClient
{

	/**
	 * Creates a distribution list with the specified display name.
	 * 
	 * @param distributionList The distribution list to create; its display name is used.
	 * @param members The list of all members to include in the distribution list.
	 * @return The id of the newly created distribution list.
	 */
	@Override
	public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
	{
		// The list object is checked first because both its display name and, after the call, its
		// id and change key slots are used.
		if (distributionList == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		// A null or empty display name is rejected before any request is built, so no server round
		// trip is made for an unnamed list.
		if (StringExtensions.isNullOrEmpty(distributionList.getDisplayName()))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType createItemRequest;
		createItemRequest = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType();
		createItemRequest.setItems(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType());
		com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType dlist = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType();
		// The request carries exactly one item, a DistributionListType, added to the items
		// collection before its properties are filled in; the collection holds the object
		// reference, so the setters below still reach the request.
		createItemRequest.getItems().getItemOrMessageOrCalendarItem().add(dlist);
		// SAVE_ONLY stores the new item in the mailbox; no send step takes place.
		createItemRequest.setMessageDisposition(com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType.SAVE_ONLY);
		dlist.setDisplayName(distributionList.getDisplayName());
		// A null members collection creates a list with no Members element, while a non-null but
		// empty collection produces an empty Members element.
		if (members != null)
		{
			dlist.setMembers(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.MembersListType());
			// Each address becomes one MemberType whose Mailbox carries only the email address
			// string, so other MailAddress fields are not sent; duplicate addresses are passed
			// through as given.
			for (MailAddress ea : members)
			{
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.MemberType mt = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.MemberType();
				dlist.getMembers().getMember().add(mt);
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType aet
						= new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType();
				mt.setMailbox(aet);
				aet.setEmailAddress(ea.getAddress());
			}
		}
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType response
				= getClient().execute(createItemRequest);
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType responseMsg;
		// Only the first response message is read, matching the single item sent; the JAXBElement
		// wrapper is opened with getValue().
		responseMsg = (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType)response.getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();

		// Any class other than SUCCESS, including a warning, raises ExchangeException whose text
		// is formatted from the boxed response code and the message text.
		if (responseMsg.getResponseClass() != com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(
					StringExtensions.format(
							StringDecoder.decode(new byte[]{}),
							new Object[]{Operators.box(responseMsg.getResponseCode()),
									responseMsg.getMessageText()}));
		}

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType itemResponse;
		// On success the message is read as an ItemInfoResponseMessageType, the form that carries
		// the created items and their ids.
		itemResponse = (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType)responseMsg;

		// The server-assigned id and change key come from the first returned item; the change key
		// marks the item's current version and is sent again by delete and add.
		String id = itemResponse.getItems().getItemOrMessageOrCalendarItem().get(0).getItemId().getId();
		String changeKey = itemResponse.getItems().getItemOrMessageOrCalendarItem().get(0).getItemId().getChangeKey();

		// The caller's object is updated in place so it can be passed straight to fetch, add or
		// delete, and the id is also returned for convenience.
		distributionList.setId(id);
		distributionList.setChangeKey(changeKey);
		return id;
	}

	/**
	 * Requests a list of existing distribution lists.
	 * 
	 * @return Array of id's and display names of existing distribution lists.
	 */
	@Override
	public ExchangeDistributionList[] listDistributionLists()
	{
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType findRequest;
		findRequest = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType();
		// SHALLOW searches only the folder's direct contents, not its subfolders; the DEFAULT
		// shape returns the standard item properties, which include the ItemId and DisplayName
		// read below.
		findRequest.setTraversal(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType.SHALLOW);
		findRequest.setItemShape(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType());
		findRequest.getItemShape().setBaseShape(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType.DEFAULT);
		com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType dfid
				= new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType();
		// The search is limited to the mailbox's well-known Contacts folder, where distribution
		// lists are kept.
		dfid.setId(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType.CONTACTS);
		findRequest.setParentFolderIds(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType());
		findRequest.getParentFolderIds().getFolderIdOrDistinguishedFolderId().add(dfid);

		// The restriction is a single IsEqualTo test on the item class field, so only items whose
		// item class equals the constant set at the end of this block are returned.
		com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType existFilter
				= new com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType();
		findRequest.setRestriction(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType());
		findRequest.getRestriction().getExistsOrExcludesOrIsEqualTo().add(existFilter);
		com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType ptuf
				= new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType();
		ptuf.setFieldURI(com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType.ITEM_ITEM_CLASS);
		existFilter.setPath(Factory.createFieldURI(ptuf));
		// The compared value is a constant rather than a second field, so FieldURIOrConstant holds
		// only a ConstantValueType.
		existFilter.setFieldURIOrConstant(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType());
		existFilter.getFieldURIOrConstant().setConstant(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType());
		existFilter.getFieldURIOrConstant().getConstant().setValue(StringDecoder.decode(new byte[]{}));
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType responseMessages
				= getClient().execute(findRequest);

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType responseMessage;
		responseMessage = (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType)responseMessages.getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();

		// Only the first response message is checked, since the request names one parent folder.
		if (responseMessage.getResponseClass() != com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringExtensions.format(
					StringDecoder.decode(new byte[]{}),
					new Object[]{Operators.box(responseMessage.getResponseCode()),
							responseMessage.getMessageText()}));
		}

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType items;
		items = (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType)responseMessage;
		java.util.List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType> itemValues;
		// Found items sit under the RootFolder element; a null item list yields an empty array
		// rather than an exception.
		itemValues = items.getRootFolder().getItems().getItemOrMessageOrCalendarItem();
		if (itemValues == null)
		{
			return new ExchangeDistributionList[0];
		}

		// The array is sized from the found list, and each entry is read as a
		// DistributionListType. Only display name, id and change key are copied; members stay
		// unset, so fetchDistributionList is needed to read them.
		ExchangeDistributionList[] result = new ExchangeDistributionList[itemValues.size()];
		for (int i = 0; i < itemValues.size(); i++)
		{
			com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType dlist
					= (com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType)itemValues.get(i);
			result[i] = new ExchangeDistributionList();
			result[i].setDisplayName(dlist.getDisplayName());
			result[i].setId(dlist.getItemId().getId());
			result[i].setChangeKey(dlist.getItemId().getChangeKey());
		}
		return result;
	}

	/**
	 * Deletes specified distribution list.
	 * 
	 * @param distributionList The distribution list to delete.
	 * @param hardDelete Indicates should item be deleted permanently without move to trash.
	 */
	@Override
	public void deleteDistributionList(ExchangeDistributionList distributionList, boolean hardDelete)
	{
		if (distributionList == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		// Deletion works by id, so an object that was never created or listed, and so has no id,
		// is rejected before any request.
		if (StringExtensions.isNullOrEmpty(distributionList.getId()))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType deleteRequest;
		deleteRequest = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType();
		// A true hardDelete removes the item permanently; false moves it to the Deleted Items
		// folder instead.
		deleteRequest.setDeleteType(hardDelete
				? com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType.HARD_DELETE :
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType.MOVE_TO_DELETED_ITEMS);
		deleteRequest.setItemIds(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType());
		com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType itemIdType;
		itemIdType = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType();
		itemIdType.setId(distributionList.getId());
		// The stored change key is sent with the id as it stands, so after an add or fetch it is
		// the refreshed value those calls saved.
		itemIdType.setChangeKey(distributionList.getChangeKey());
		deleteRequest.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemIdType);
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType deleteResponse;
		deleteResponse = getClient().execute(deleteRequest);

		// Unlike the other methods, this one walks every response message and throws on the first
		// that is not SUCCESS; with one id sent, one message is expected.
		for (javax.xml.bind.JAXBElement<? extends com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType> item
				: deleteResponse.getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
		{
			com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType responseMessage;
			responseMessage = (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType)item.getValue();
			if (responseMessage.getResponseClass() != com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringExtensions.format(
						StringDecoder.decode(new byte[]{}),
						new Object[]{Operators.box(responseMessage.getResponseCode()),
								responseMessage.getMessageText()}));
			}
		}
	}

	/**
	 * Gets a list of distribution list members by id.
	 * Also refreshes the change key of the distribution list.
	 * 
	 * @param distributionList The distribution list to fetch.
	 * @return The members of the distribution list.
	 */
	@Override
	public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList)
	{
		if (distributionList == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		// Fetching is by id, so an object without one is rejected before any request is built.
		if (StringExtensions.isNullOrEmpty(distributionList.getId()))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType getDistributionListDetailsRequest
				= new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType();
		getDistributionListDetailsRequest.setItemShape(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType());
		// ALL_PROPERTIES asks for every property of the item, including the Members list that the
		// loop below reads.
		getDistributionListDetailsRequest.getItemShape().setBaseShape(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType.ALL_PROPERTIES);
		getDistributionListDetailsRequest.setItemIds(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType());
		com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType itemIdType
				= new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType();
		getDistributionListDetailsRequest.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemIdType);
		// Only the id is sent, without a change key, so the server returns its current version
		// whatever key the caller holds.
		itemIdType.setId(distributionList.getId());
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType distributionListDetailsResponse
				= getClient().execute(getDistributionListDetailsRequest);

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType responseMessage;
		responseMessage = (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType)distributionListDetailsResponse.getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();
		// Only the first response message is checked, matching the single id requested.
		if (responseMessage.getResponseClass() != com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(
					StringExtensions.format(
							StringDecoder.decode(new byte[]{}),
							new Object[]{Operators.box(responseMessage.getResponseCode()),
									responseMessage.getMessageText()}));
		}

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType response;
		response = (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType)responseMessage;
		com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType item
				= response.getItems().getItemOrMessageOrCalendarItem().get(0);
		// A missing item raises ExchangeException, and so does an item of another type, so an id
		// that points at a contact or message is not treated as an empty list.
		if (item == null)
			throw new ExchangeException(StringDecoder.decode(new byte[]{}));

		if (!Operators.is(item, com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType.class))
			throw new ExchangeException(StringExtensions.concat(new String[]{}));

		MailAddressCollection result = new MailAddressCollection();
		com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType dl
				= (com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType)item;
		// The change key is refreshed from the fetched item before members are read, so a
		// following add or delete sends the current version.
		distributionList.setChangeKey(dl.getItemId().getChangeKey());
		// A list with no Members element yields an empty collection.
		if (dl.getMembers() != null)
		{
			for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.MemberType mt : dl.getMembers().getMember())
			{
				// Each member's mailbox email address becomes a MailAddress, and the member Key
				// returned by the server is stored as the key of that address's id.
				MailAddress ea = new MailAddress(mt.getMailbox().getEmailAddress());
				ea.getId().setKey(mt.getKey());
				result.addItem(ea);
			}
		}
		return result;
	}

	/**
	 * Adds new members to distribution list.
	 * 
	 * @param distributionList The specified distribution list.
	 * @param newMembers The list of new members to add to the distribution list.
	 */
	@Override
	public void addToDistributionList(ExchangeDistributionList distributionList, MailAddressCollection newMembers)
	{
		if (distributionList == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		// A null member collection is rejected here, and an empty one a few lines below, so an
		// append always carries at least one member.
		if (newMembers == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		// The update targets the list by id, so an object without one is rejected before any
		// request.
		if (StringExtensions.isNullOrEmpty(distributionList.getId()))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (newMembers.size() == 0)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType appendDistributionListRequest
				= new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType();
		// ALWAYS_OVERWRITE applies the change even when the sent change key is out of date, so the
		// append does not fail because the list changed on the server after it was read.
		appendDistributionListRequest.setConflictResolution(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType.ALWAYS_OVERWRITE);
		appendDistributionListRequest.setItemChanges(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType());
		com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType itemChange
				= new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType();
		appendDistributionListRequest.getItemChanges().getItemChange().add(itemChange);
		com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType currentState = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType();
		// The ItemId names which list to update, using the id and change key held by the caller's
		// object.
		currentState.setId(distributionList.getId());
		currentState.setChangeKey(distributionList.getChangeKey());
		itemChange.setItemId(currentState);
		itemChange.setUpdates(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangeDescriptionsType());
		com.aspose.email.microsoft.schemas.exchange.services._2006.types.AppendToItemFieldType append
				= new com.aspose.email.microsoft.schemas.exchange.services._2006.types.AppendToItemFieldType();
		// The only update is an AppendToItemField on the DistributionList Members field, which
		// adds to the existing members instead of replacing them as a SetItemField would.
		itemChange.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(append);
		com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType itemPath;
		itemPath = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType();
		itemPath.setFieldURI(com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType.DISTRIBUTIONLIST_MEMBERS);
		append.setPath(Factory.createFieldURI(itemPath));

		// The append carries a fresh DistributionListType holding only the new members; its other
		// properties stay unset because only the Members path is applied.
		com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType dl
				= new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType();
		dl.setMembers(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.MembersListType());
		append.setDistributionList(dl);
		// As in creation, each address sends only its address string, and members already in the
		// list are not filtered out here.
		for (MailAddress ea : newMembers)
		{
			com.aspose.email.microsoft.schemas.exchange.services._2006.types.MemberType mt = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.MemberType();
			dl.getMembers().getMember().add(mt);
			com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType aet
					= new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType();
			mt.setMailbox(aet);
			aet.setEmailAddress(ea.getAddress());
		}
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType appendResponse
				= getClient().execute(appendDistributionListRequest);
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType responseMessage
				= (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType)appendResponse.getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();
		// Only the first response message is checked, since the request holds one item change.
		if (responseMessage.getResponseClass() != com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(
					StringExtensions.format(
							StringDecoder.decode(new byte[]{}),
							new Object[]{Operators.box(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
		}
		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType response;
		response = (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType)responseMessage;

		// Updating the list gives it a new version, so the new change key is stored. For example,
		// if create saved key K1 and this append returns K2, a later delete sends K2 rather than
		// the outdated K1.
		distributionList.setChangeKey(response.getItems().getItemOrMessageOrCalendarItem().get(0).getItemId().getChangeKey());
	}
}
