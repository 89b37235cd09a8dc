package com.aspose.email;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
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

class EwsClientOperations extends EwsClient implements IEWSClient {
	/// <summary>
	/// Deletes distribution list, optionally permanently
	/// </summary>
	/// <param name="list">distribution list object</param>
	/// <param name="hardDelete">perform permanent delete</param>
	@Override
	public void deleteDistributionList(ExchangeDistributionList list, boolean hardDelete)
	{
		if (list == null)
		{
			throw (new AsposeArgumentNullException(beg.a(new byte[]{})));
		}

		if (StringHelper.isNullOrEmpty(list.getId()))
		{
			throw (new AsposeArgumentException(beg.a(new byte[]{})));
		}

		DeleteItemType deleteRequest = new DeleteItemType();
		deleteRequest.setDeleteType(hardDelete ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
		deleteRequest.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
		ItemIdType itemId = new ItemIdType();
		itemId.setId(list.getId());
		itemId.setChangeKey(list.getChangeKey());
		deleteRequest.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);
		DeleteItemResponseType deleteResponse = getService().execute(deleteRequest);
		for (JAXBElement<? extends ResponseMessageType> res : deleteResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
		{
			ResponseMessageType responseMessage = res.getValue();
			if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw (new ExchangeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{ResponseCodeFormatter.format(responseMessage.getResponseCode()), responseMessage.getMessageText()})));
			}
		}
	}

	/// <summary>
	/// Fetches Distribution List from mail server
	/// </summary>
	/// <param name="list">Distribution list</param>
	/// <returns>Expanded address list</returns>
	@Override
	public MailAddressCollection fetchDistributionList(ExchangeDistributionList list)
	{
		if (list == null)
		{
			throw (new AsposeArgumentNullException(beg.a(new byte[]{})));
		}

		if (StringHelper.isNullOrEmpty(list.getId()))
		{
			throw (new AsposeArgumentException(beg.a(new byte[]{})));
		}

		GetItemType getRequest = new GetItemType();
		getRequest.setItemShape(new ItemResponseShapeType());
		getRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		getRequest.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
		ItemIdType itemId = new ItemIdType();
		getRequest.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);
		itemId.setId(list.getId());
		GetItemResponseType getResponse = getService().execute(getRequest);
		ResponseMessageType responseMessage = getResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();
		if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw (new ExchangeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{ResponseCodeFormatter.format(responseMessage.getResponseCode()), responseMessage.getMessageText()})));
		}

		ItemInfoResponseMessageType res = (ItemInfoResponseMessageType)responseMessage;
		ItemType item = res.getItems().getItemOrMessageOrCalendarItem().get(0);
		if (item == null)
			throw (new ExchangeException(beg.a(new byte[]{})));

		if (!ResponseCodeFormatter.isInstance(item, DistributionListType.class))
		{
			throw (new ExchangeException(StringHelper.join(new String[]{})));
		}

		MailAddressCollection addressList = new MailAddressCollection();
		DistributionListType dl = (DistributionListType)item;
		list.setChangeKey(dl.getItemId().getChangeKey());
		if (dl.getMembers() != null)
		{
			for (MemberType emMember : dl.getMembers().getMember())
			{
				MailAddress mailAddress = new MailAddress(emMember.getMailbox().getEmailAddress());
				mailAddress.getId().setEwsId(emMember.getKey());
				addressList.addItem(mailAddress);
			}
		}

		return addressList;
	}

	/// <summary>
	/// Adds users using email address to the Distribution List
	/// </summary>
	/// <param name="list">Distribution list</param>
	/// <param name="addressList">List of addresses to add to list</param>
	@Override
	public void addToDistributionList(ExchangeDistributionList list, MailAddressCollection addressList)
	{
		if (list == null)
		{
			throw (new AsposeArgumentNullException(beg.a(new byte[]{})));
		}

		if (addressList == null)
		{
			throw (new AsposeArgumentNullException(beg.a(new byte[]{})));
		}

		if (StringHelper.isNullOrEmpty(list.getId()))
		{
			throw (new AsposeArgumentException(beg.a(new byte[]{})));
		}

		if (addressList.size() == 0)
		{
			throw (new AsposeArgumentException(beg.a(new byte[]{})));
		}

		UpdateItemType updateRequest = new UpdateItemType();
		updateRequest.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
		updateRequest.setItemChanges(new NonEmptyArrayOfItemChangesType());
		ItemChangeType itemChange = new ItemChangeType();
		updateRequest.getItemChanges().getItemChange().add(itemChange);
		ItemIdType itemId = new ItemIdType();
		itemId.setId(list.getId());
		itemId.setChangeKey(list.getChangeKey());
		itemChange.setItemId(itemId);
		itemChange.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());
		AppendToItemFieldType appendToDistList = new AppendToItemFieldType();
		itemChange.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(appendToDistList);

		PathToUnindexedFieldType path = new PathToUnindexedFieldType();
		path.setFieldURI(UnindexedFieldURIType.DISTRIBUTIONLIST_MEMBERS);
		appendToDistList.setPath(Factory.createFieldURI(path));
		DistributionListType dl = new DistributionListType();
		dl.setMembers(new MembersListType());
		appendToDistList.setDistributionList(dl);
		for (MailAddress mailAddress : addressList)
		{
			MemberType dlMember = new MemberType();
			dl.getMembers().getMember().add(dlMember);
			EmailAddressType address = new EmailAddressType();
			dlMember.setMailbox(address);
			address.setEmailAddress(mailAddress.getAddress());
		}

		UpdateItemResponseType updateResponse = getService().execute(updateRequest);
		ResponseMessageType responseMessage = updateResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();
		if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw (new ExchangeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{ResponseCodeFormatter.format(responseMessage.getResponseCode()), responseMessage.getMessageText()})));
		}

		ItemInfoResponseMessageType res = (ItemInfoResponseMessageType)responseMessage;
		list.setChangeKey(res.getItems().getItemOrMessageOrCalendarItem().get(0).getItemId().getChangeKey());
	}

	/// <summary>
	/// Delete address from distribution list
	/// </summary>
	/// <param name="list">Distribution list</param>
	/// <param name="addressList">Address list to delete</param>
	@Override
	public void deleteFromDistributionList(ExchangeDistributionList list, MailAddressCollection addressList)
	{
		if (list == null)
		{
			throw (new AsposeArgumentNullException(beg.a(new byte[]{})));
		}

		if (StringHelper.isNullOrEmpty(list.getId()))
		{
			throw (new AsposeArgumentException(beg.a(new byte[]{})));
		}

		if (addressList.size() == 0)
		{
			throw (new AsposeArgumentException(beg.a(new byte[]{})));
		}

		UpdateItemType updateRequest = new UpdateItemType();
		updateRequest.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
		updateRequest.setItemChanges(new NonEmptyArrayOfItemChangesType());
		ItemChangeType itemChange = new ItemChangeType();
		updateRequest.getItemChanges().getItemChange().add(itemChange);
		ItemIdType itemId = new ItemIdType();
		itemId.setId(list.getId());
		itemId.setChangeKey(list.getChangeKey());
		itemChange.setItemId(itemId);
		itemChange.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());

		for (MailAddress mailAddress : addressList)
		{
			DeleteItemFieldType deleteListItem = new DeleteItemFieldType();
			itemChange.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(deleteListItem);
			PathToIndexedFieldType path = new PathToIndexedFieldType();
			if (StringHelper.isNullOrEmpty(mailAddress.getId().getEWSId()))
			{
				throw (new AsposeArgumentException(beg.a(new byte[]{})));

			}

			path.setFieldIndex(mailAddress.getId().getEWSId());
			path.setFieldURI(DictionaryURIType.DISTRIBUTIONLIST_MEMBERS_MEMBER);
			deleteListItem.setPath(Factory.createIndexedFieldURI(path));
		}

		UpdateItemResponseType updateResponse = getService().execute(updateRequest);
		ResponseMessageType responseMessage = updateResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();
		if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw (new ExchangeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{ResponseCodeFormatter.format(responseMessage.getResponseCode()), responseMessage.getMessageText()})));
		}

		ItemInfoResponseMessageType res = (ItemInfoResponseMessageType)responseMessage;
		list.setChangeKey(res.getItems().getItemOrMessageOrCalendarItem().get(0).getItemId().getChangeKey());
	}

	/// <summary>
	/// Expand distribution list to its members
	/// </summary>
	/// <param name="expandingAddress">Distribution list to expand</param>
	/// <returns>Mail address collections</returns>
	@Override
	public MailAddressCollection expandDistributionList(MailAddress expandingAddress)
	{
		if (expandingAddress == null)
		{
			throw (new AsposeArgumentNullException(beg.a(new byte[]{})));
		}

		if (StringHelper.isNullOrEmpty(expandingAddress.getAddress()))
		{
			throw (new AsposeArgumentException(beg.a(new byte[]{})));
		}

		ExpandDLType expandDLRequest = new ExpandDLType();
		EmailAddressType emailAddress = new EmailAddressType();
		emailAddress.setEmailAddress(expandingAddress.getAddress());
		expandDLRequest.setMailbox(emailAddress);

		ExpandDLResponseType expandResponse = getService().execute(expandDLRequest);
		ResponseMessageType responseMessage = expandResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();
		if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw (new ExchangeException(StringHelper.format(beg.a(new byte[]{}), new Object[]{ResponseCodeFormatter.format(responseMessage.getResponseCode()), responseMessage.getMessageText()})));
		}

		ExpandDLResponseMessageType res = (ExpandDLResponseMessageType)responseMessage;

		java.util.List<EmailAddressType> addressList = res.getDLExpansion().getMailbox();
		if (addressList == null)
			throw (new ExchangeException(beg.a(new byte[]{})));

		MailAddressCollection addresses = new MailAddressCollection();
		for (EmailAddressType address : addressList)
		{
			addresses.addItem(new MailAddress(address.getEmailAddress()));
		}

		return addresses;
	}
}
