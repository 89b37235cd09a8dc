/*
 * Reads and changes Exchange distribution lists through EWS: deleting a list, fetching its
 * members, appending members, removing members, and expanding a list by its address. Each method
 * checks its arguments, builds a JAXB request object, sends it with getService().execute, and
 * turns any response whose class is not SUCCESS into an ExchangeException carrying the formatted
 * response code and the server's message text. The ExchangeDistributionList's change key is shared
 * state: fetch, add and remove store the change key from the server's reply back on the object,
 * and later update or delete calls send that stored key. Removing members needs each address to
 * carry the member key that fetchDistributionList stores as its EWS id, so members to remove
 * should come from a fetch.
 */
package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AppendToItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DictionaryURIType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MemberType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MembersListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangeDescriptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToIndexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;

import javax.xml.bind.JAXBElement;

/**
 * Holds only the distribution-list operations of the EWS client; the connection comes from
 * getService(), inherited from EwsClient.
 */
class ExchangeEwsClient extends EwsClient implements IEWSClient
{
	/**
	 * Deletes the specified distribution list.
	 * @param distributionList A distribution list to delete.
	 * @param deletePermanently Delete the list permanently or move to the "Deleted Items" folder.
	 */
	@Override
	public void deleteDistributionList(ExchangeDistributionList distributionList, boolean deletePermanently)
	{
		// Null is rejected before any request is built, so no server call happens for bad input.
		if (distributionList == null)
		{
			throw new AsposeArgumentNullException(LocalizedStrings.getString(new byte[]{}));
		}

		// The item id is the only thing that tells the server which list to act on, so a null or
		// empty id is rejected here.
		if (StringHelper.isNullOrEmpty(distributionList.getId()) == true)
		{
			throw new AsposeArgumentException(LocalizedStrings.getString(new byte[]{}));
		}

		DeleteItemType req = new DeleteItemType();
		// With true the list is hard-deleted and cannot be recovered from Deleted Items; with
		// false it is moved to that folder.
		req.setDeleteType(deletePermanently ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
		req.setItemIds(new NonEmptyArrayOfBaseItemIdsType());

		ItemIdType item = new ItemIdType();
		item.setId(distributionList.getId());
		// The change key is whatever the caller's object holds, normally the one stored by a
		// previous fetch, add or remove call.
		item.setChangeKey(distributionList.getChangeKey());

		req.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(item);

		// Every response message is checked, and the first one that is not SUCCESS throws; on
		// success nothing is read back, and the change key on the object is left unchanged.
		for (JAXBElement o : getService().execute(req).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
		{
			ResponseMessageType respMsg = (ResponseMessageType) o.getValue();
			if (respMsg.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(
						StringHelper.format(LocalizedStrings.getString(new byte[]{}),
								new Object[]{TypeCast.formatResponseCode(respMsg.getResponseCode()),
								respMsg.getMessageText()}));
			}
		}
	}

	/**
	 * Gets an Exchange distribution list and its members.
	 * @param distributionList The distribution list to get.
	 * @returns The object contains Members of the specified distribution list.
	 */
	@Override
	public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList)
	{
		if (distributionList == null)
		{
			throw new AsposeArgumentNullException(LocalizedStrings.getString(new byte[]{}));
		}

		if (StringHelper.isNullOrEmpty(distributionList.getId()) == true)
		{
			throw new AsposeArgumentException(LocalizedStrings.getString(new byte[]{}));
		}

		GetItemType req = new GetItemType();
		req.setItemShape(new ItemResponseShapeType());
		// ALL_PROPERTIES is requested so that the reply includes the Members collection that is
		// read below.
		req.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		req.setItemIds(new NonEmptyArrayOfBaseItemIdsType());

		ItemIdType item = new ItemIdType();
		req.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(item);

		// Only the id is sent, with no change key, so the fetch works even when the caller's
		// stored change key is out of date.
		item.setId(distributionList.getId());

		JAXBElement o;
		ResponseMessageType respMsg;

		// One item id was sent, so only the first response message is examined.
		o = getService().execute(req).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0);
		respMsg = (ResponseMessageType) o.getValue();
		if (respMsg.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(
					StringHelper.format(LocalizedStrings.getString(new byte[]{}),
							new Object[]{TypeCast.formatResponseCode(respMsg.getResponseCode()),
							respMsg.getMessageText()}));
		}

		// A successful GetItem reply is an ItemInfoResponseMessageType, and its first item is the
		// requested list.
		ItemType result = ((ItemInfoResponseMessageType)respMsg).getItems().getItemOrMessageOrCalendarItem().get(0);
		if (result == null)
		{
			throw new ExchangeException(LocalizedStrings.getString(new byte[]{}));
		}
		// An id that points at some other kind of item, such as a plain message, fails here rather
		// than at the cast below.
		if (!TypeCast.isInstance(result, DistributionListType.class))
		{
			throw new ExchangeException(StringHelper.concat(new String[]{}));
		}

		MailAddressCollection list = new MailAddressCollection();
		DistributionListType dl = (DistributionListType)result;

		// update the change key
		distributionList.setChangeKey(dl.getItemId().getChangeKey());

		// A list with no members can come back without a Members element, and then an empty
		// collection is returned.
		if (dl.getMembers() != null)
		{
			for (MemberType userType : dl.getMembers().getMember())
			{
				// Each member becomes one address, built from its mailbox email address.
				MailAddress address = new MailAddress(userType.getMailbox().getEmailAddress());
				// The member's key is kept as the address's EWS id, because
				// deleteFromDistributionList identifies each member to remove by this key and
				// rejects addresses without one.
				address.getId().setEWSId(userType.getKey());
				list.addItem(address);
			}
		}

		return list;
	}

	/**
	 * Adds more members to a distribution list.
	 * @param distributionList Distribution list.
	 * @param members Member email addresses.
	 */
	@Override
	public void addToDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
	{
		if (distributionList == null)
		{
			throw new AsposeArgumentNullException(LocalizedStrings.getString(new byte[]{}));
		}

		if (members == null)
		{
			throw new AsposeArgumentNullException(LocalizedStrings.getString(new byte[]{}));
		}

		if (StringHelper.isNullOrEmpty(distributionList.getId()) == true)
		{
			throw new AsposeArgumentException(LocalizedStrings.getString(new byte[]{}));
		}

		// An empty collection would produce an append command with no members, so it is refused
		// before the request is built.
		if (members.size() == 0)
		{
			throw new AsposeArgumentException(
				LocalizedStrings.getString(new byte[]{}));
		}

		UpdateItemType req = new UpdateItemType();
		// ALWAYS_OVERWRITE makes the server apply the change even if the sent change key is older
		// than the list's current one.
		req.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
		req.setItemChanges(new NonEmptyArrayOfItemChangesType());
		ItemChangeType updates = new ItemChangeType();
		req.getItemChanges().getItemChange().add(updates);

		ItemIdType item = new ItemIdType();

		item.setId(distributionList.getId());
		item.setChangeKey(distributionList.getChangeKey());
		updates.setItemId(item);

		updates.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());

		// AppendToItemField adds the new members to the existing ones instead of replacing the
		// whole member list.
		AppendToItemFieldType command = new AppendToItemFieldType();
		updates.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(command);


		PathToUnindexedFieldType path = new PathToUnindexedFieldType();
		// The path names the list's Members field as the target of the append.
		path.setFieldURI(UnindexedFieldURIType.DISTRIBUTIONLIST_MEMBERS);

		command.setPath(Factory.createFieldURI(path));

		DistributionListType dlt = new DistributionListType();
		dlt.setMembers(new MembersListType());
		command.setDistributionList(dlt);

		// Each address becomes one Member whose Mailbox carries only the email address string; no
		// display name or member key is sent.
		for (MailAddress address : members)
		{
			MemberType userType = new MemberType();
			dlt.getMembers().getMember().add(userType);

			EmailAddressType emailType = new EmailAddressType();
			userType.setMailbox(emailType);

			emailType.setEmailAddress(address.getAddress());
		}

		JAXBElement o;
		ResponseMessageType respMsg;
		// The request holds a single item change, so only the first response message is read.
		o = getService().execute(req).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0);
		respMsg = (ResponseMessageType) o.getValue();

		if (respMsg.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(
					StringHelper.format(LocalizedStrings.getString(new byte[]{}),
							new Object[]{TypeCast.formatResponseCode(respMsg.getResponseCode()),
							respMsg.getMessageText()}));
		}

		ItemType result = ((ItemInfoResponseMessageType)respMsg).getItems().getItemOrMessageOrCalendarItem().get(0);

		// The updated item returned by the server carries a new change key, which is stored back
		// on the caller's list object.
		distributionList.setChangeKey(result.getItemId().getChangeKey());
	}

	/**
	 * Deletes members from the specified distribution list.
	 * @param distributionList Distribution list
	 * @param members Member email addresses.
	 */
	@Override
	public void deleteFromDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
	{
		if (distributionList == null)
		{
			throw new AsposeArgumentNullException(LocalizedStrings.getString(new byte[]{}));
		}

		if (StringHelper.isNullOrEmpty(distributionList.getId()) == true)
		{
			throw new AsposeArgumentException(LocalizedStrings.getString(new byte[]{}));
		}

		// Removal with an empty collection is refused, just as in addToDistributionList.
		if (members.size() == 0)
		{
			throw new AsposeArgumentException(
					LocalizedStrings.getString(new byte[]{}));
		}

		UpdateItemType req = new UpdateItemType();
		req.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
		req.setItemChanges(new NonEmptyArrayOfItemChangesType());
		ItemChangeType o = new ItemChangeType();
		req.getItemChanges().getItemChange().add(o);

		ItemIdType item = new ItemIdType();

		item.setId(distributionList.getId());
		item.setChangeKey(distributionList.getChangeKey());
		o.setItemId(item);

		o.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());

		// Each member to remove gets its own DeleteItemField command inside the same item change,
		// so one request removes all of them.
		for (MailAddress address : members)
		{
			DeleteItemFieldType command = new DeleteItemFieldType();
			o.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(command);

			PathToIndexedFieldType path = new PathToIndexedFieldType();

			// An address without an EWS id, such as one built by hand or returned by
			// expandDistributionList, throws here; because this happens before execute, no member
			// is removed on the server.
			if (StringHelper.isNullOrEmpty(address.getId().getEWSId()))
			{
				throw new AsposeArgumentException(
					LocalizedStrings.getString(new byte[]{}));
			}
			// The field index is the member key saved by fetchDistributionList, which selects one
			// entry among the list's members.
			path.setFieldIndex(address.getId().getEWSId());
			// On the DeleteItemField command, the member is addressed by its FieldIndex and FieldURI
			path.setFieldURI(DictionaryURIType.DISTRIBUTIONLIST_MEMBERS_MEMBER);

			command.setPath(Factory.createIndexedFieldURI(path));
		}

		JAXBElement o2;
		ResponseMessageType respMsg;
		o2 = getService().execute(req).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0);
		respMsg = (ResponseMessageType) o2.getValue();

		// A failed update throws, and the caller's change key is then left unchanged.
		if (respMsg.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(
					StringHelper.format(LocalizedStrings.getString(new byte[]{}),
							new Object[]{TypeCast.formatResponseCode(respMsg.getResponseCode()),
							respMsg.getMessageText()}));
		}

		// As in the add path, the change key returned for the updated list is stored back on the
		// caller's object.
		ItemType result = ((ItemInfoResponseMessageType)respMsg).getItems().getItemOrMessageOrCalendarItem().get(0);

		// update the change key
		distributionList.setChangeKey(result.getItemId().getChangeKey());
	}

	/**
	 * Expands the specified distribution list.
	 * @param mailAddress Distribution list.
	 * @returns The members of the distribution list.
	 */
	@Override
	public MailAddressCollection expandDistributionList(MailAddress mailAddress)
	{
		// Null is rejected before any request is built.
		if (mailAddress == null)
		{
			throw new AsposeArgumentNullException(LocalizedStrings.getString(new byte[]{}));
		}

		// ExpandDL identifies the list only by its SMTP address, so an empty address is refused;
		// no item id or change key is involved.
		if (StringHelper.isNullOrEmpty(mailAddress.getAddress()) == true)
		{
			throw new AsposeArgumentException(LocalizedStrings.getString(new byte[]{}));
		}

		ExpandDLType req = new ExpandDLType();

		EmailAddressType smtp = new EmailAddressType();
		smtp.setEmailAddress(mailAddress.getAddress());
		// The list is named by its email address alone, so this works for any distribution list
		// the server can resolve, not only ones held as ExchangeDistributionList objects.
		req.setMailbox(smtp);

		JAXBElement o;
		ResponseMessageType respMsg;
		o = getService().execute(req).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0);
		respMsg = (ResponseMessageType) o.getValue();

		if (respMsg.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(
					StringHelper.format(LocalizedStrings.getString(new byte[]{}),
							new Object[]{TypeCast.formatResponseCode(respMsg.getResponseCode()),
							respMsg.getMessageText()}));
		}

		// A successful reply is an ExpandDLResponseMessageType whose DLExpansion holds the
		// expanded mailboxes.
		java.util.List<EmailAddressType> result = ((ExpandDLResponseMessageType)respMsg).getDLExpansion().getMailbox();
		if (result == null)
		{
			throw new ExchangeException(LocalizedStrings.getString(new byte[]{}));
		}

		MailAddressCollection list = new MailAddressCollection();

		for (EmailAddressType emailType : result)
		{
			// Only the email address is copied; no EWS id is set, so these addresses cannot be
			// passed to deleteFromDistributionList.
			MailAddress address = new MailAddress(emailType.getEmailAddress());
			list.addItem(address);
		}

		return list;
	}
}
