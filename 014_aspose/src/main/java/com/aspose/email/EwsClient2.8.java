package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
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

class EwsClient2 extends EwsClientBase implements IEWSClient
{

	/// <summary>
	/// <para>Deletes a distribution group.</para>
	/// </summary>	
	/// <param name="list">The distribution group description.</param>
	/// <param name="hardDelete">True if you wish to perform hard delete, false for move to Deleted Items folder.</param>
	@Override
	public void deleteDistributionList(ExchangeDistributionList list, boolean hardDelete)
	{
		if (list == null)
		{
		throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(list.getId()))
		{
		throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}
		DeleteItemType deleteItemRequest = new DeleteItemType();
		deleteItemRequest.setDeleteType(hardDelete ? DisposalType.HARD_DELETE
		: DisposalType.MOVE_TO_DELETED_ITEMS);
		deleteItemRequest.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
		ItemIdType itemId = new ItemIdType();
		itemId.setId(list.getId());
		itemId.setChangeKey(list.getChangeKey());
		deleteItemRequest.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);
		for (JAXBElement resp : getService().execute(deleteItemRequest).getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
		{
			ResponseMessageType message = (ResponseMessageType) resp.getValue();
			
			if (message.getResponseClass()!=ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[] {
				TypeHelper.toStringValue(message.getResponseCode()),
				message.getMessageText() }));
			}
		}
	}

	/// <summary>
	/// <para>Fetches the distribution list members.</para>
	/// </summary>
	/// <param name="list">The distribution list.</param>
	/// <returns>A collection of mail addresses.</returns>	
	/// <exception cref="Aspose.Email.AsposeArgumentException">The distribution list has no ID.</exception>
	/// <exception cref="Aspose.Email.AsposeArgumentNullException">Distribution list has null value.</exception>
	@Override
	public MailAddressCollection fetchDistributionList(ExchangeDistributionList list)
	{
		if (list == null)
		{
		throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(list.getId()))
		{
		throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}
		GetItemType getItem = new GetItemType();
		getItem.setItemShape(new ItemResponseShapeType());
		getItem.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		getItem.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
		ItemIdType itemResponse = new ItemIdType();
		getItem.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemResponse);
		itemResponse.setId(list.getId());
		ResponseMessageType resp = (ResponseMessageType) ((JAXBElement) getService().execute(getItem).getResponseMessages()
				.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
		if (resp.getResponseClass()!=ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[] {
			TypeHelper.toStringValue(resp.getResponseCode()),
			resp.getMessageText() }));
		}
		ItemType item = (ItemType) ((ItemInfoResponseMessageType) resp).getItems().getItemOrMessageOrCalendarItem().get(0);
		if (item == null)
		{
			throw new ExchangeException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (!TypeHelper.isInstance(item, DistributionListType.class))
		{
			throw new ExchangeException(StringHelper.concat(new String[] {}));
		}
		MailAddressCollection items = new MailAddressCollection();
		DistributionListType dist = (DistributionListType) item;
		list.setChangeKey(dist.getItemId().getChangeKey());
		if (dist.getMembers() != null)
		{
			for (MemberType mem : dist.getMembers().getMember())
			{
				MailAddress addr = new MailAddress(mem.getMailbox().getEmailAddress());
				addr.getId().setKey(mem.getKey());
				items.addItem(addr);
			}
		}
		return items;
	}

	/// <summary>
	/// <para>Adds the members of the specified collection into the distribution list.</para>
	/// </summary>	
	/// <param name="list">The distribution list.</param>
	/// <param name="addresses">The mail address collection to add to the distribution list.</param>
	@Override
	public void addToDistributionList(ExchangeDistributionList list, MailAddressCollection addresses)
	{
		if (list == null)
		{
		throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (addresses == null)
		{
		throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(list.getId()))
		{
		throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (addresses.size() == 0)
		{
		throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}
		UpdateItemType updateItem = new UpdateItemType();
		updateItem.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
		updateItem.setItemChanges(new NonEmptyArrayOfItemChangesType());
		ItemChangeType change = new ItemChangeType();
		updateItem.getItemChanges().getItemChange().add(change);
		ItemIdType itemId = new ItemIdType();
		itemId.setId(list.getId());
		itemId.setChangeKey(list.getChangeKey());
		change.setItemId(itemId);
		change.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());
		AppendToItemFieldType append = new AppendToItemFieldType();
		change.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(append);
		PathToUnindexedFieldType prop = new PathToUnindexedFieldType();
		prop.setFieldURI(UnindexedFieldURIType.DISTRIBUTIONLIST_MEMBERS);
		append.setPath(Factory.createFieldURI(prop));
		DistributionListType dist = new DistributionListType();
		dist.setMembers(new MembersListType());
		append.setDistributionList(dist);
		for (MailAddress addr : addresses)
		{
			MemberType mem = new MemberType();
			dist.getMembers().getMember().add(mem);
			EmailAddressType email = new EmailAddressType();
			mem.setMailbox(email);
			email.setEmailAddress(addr.getAddress());
		}
		ResponseMessageType message = (ResponseMessageType) ((JAXBElement) getService().execute(updateItem).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
		if (message.getResponseClass()!=ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[] {
			TypeHelper.toStringValue(message.getResponseCode()),
			message.getMessageText() }));
		}
		ItemType item = (ItemType) ((ItemInfoResponseMessageType) message).getItems().getItemOrMessageOrCalendarItem()
				.get(0);
		list.setChangeKey(item.getItemId().getChangeKey());
	}

	/// <summary>
	/// <para>Deletes from distribution list the members.</para>
	/// </summary>	
	/// <param name="list">The distribution list.</param>
	/// <param name="addresses">The mail addresses to delete.</param>
	@Override
	public void deleteFromDistributionList(ExchangeDistributionList list, MailAddressCollection addresses)
	{
		if (list == null)
		{
		throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(list.getId()))
		{
		throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (addresses.size() == 0)
		{
		throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}
		UpdateItemType updateItem = new UpdateItemType();
		updateItem.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
		updateItem.setItemChanges(new NonEmptyArrayOfItemChangesType());
		ItemChangeType change = new ItemChangeType();
		updateItem.getItemChanges().getItemChange().add(change);
		ItemIdType itemId = new ItemIdType();
		itemId.setId(list.getId());
		itemId.setChangeKey(list.getChangeKey());
		change.setItemId(itemId);
		change.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());
		for (MailAddress addr :addresses)
		{
			DeleteItemFieldType delete = new DeleteItemFieldType();
			change.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(delete);
			PathToIndexedFieldType prop = new PathToIndexedFieldType();
			if (StringHelper.isNullOrEmpty(addr.getId().getEWSId()))
			{
				throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
			}
			prop.setFieldIndex(addr.getId().getEWSId());
			prop.setFieldURI(DictionaryURIType.DISTRIBUTIONLIST_MEMBERS_MEMBER);
			delete.setPath(Factory.createIndexedFieldURI(prop));
		}
		ResponseMessageType message = (ResponseMessageType) ((JAXBElement) getService().execute(updateItem).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
		if (message.getResponseClass()!=ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[] {
			TypeHelper.toStringValue(message.getResponseCode()),
			message.getMessageText() }));
		}
		ItemType item = (ItemType) ((ItemInfoResponseMessageType) message).getItems().getItemOrMessageOrCalendarItem()
				.get(0);
		list.setChangeKey(item.getItemId().getChangeKey());
	}


	/// <summary>
	/// <para>Returns a new MailAddressCollection object.</para>
	/// </summary>
	/// <param name="distributionListAddress">The distribution list mail address.</param>	
	/// <returns>A collection of MailAddress objects.</returns>
	@Override
	public MailAddressCollection expandDistributionList(MailAddress distributionListAddress)
	{
		if (distributionListAddress == null)
		{
		throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(distributionListAddress.getAddress()))
		{
		throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}
		ExpandDLType expandDL = new ExpandDLType();
		EmailAddressType data = new EmailAddressType();
		data.setEmailAddress(distributionListAddress.getAddress());
		expandDL.setMailbox(data);
		ResponseMessageType message = (ResponseMessageType) ((JAXBElement) getService().execute(expandDL).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
		if (message.getResponseClass()!=ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[] {
			TypeHelper.toStringValue(message.getResponseCode()),
			message.getMessageText() }));
		}
		java.util.List dlist = ((ExpandDLResponseMessageType) message).getDLExpansion()
				.getMailbox();
		if (dlist == null)
		{
			throw new ExchangeException(ResourceStringReader.decodeString(new byte[]{}));
		}
		MailAddressCollection returnList = new MailAddressCollection();
		for (EmailAddressType maildata : (java.util.List<EmailAddressType>) dlist)
		{
			returnList.addItem(new MailAddress(maildata.getEmailAddress()));
		}
		return returnList;
	}
	
}
