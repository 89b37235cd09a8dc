package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FlagStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfUploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OccurrenceItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecurringMasterItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UploadItemType;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.List;

import javax.xml.bind.JAXBElement;

class EwsClient2 extends EwsItemClient implements IEWSClient
{	
	ExchangeConversation toExchangeConversation(ConversationType type)
	{
		if (type == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		ExchangeConversation conversation = new ExchangeConversation();

		if (type.getCategories() != null)
		{
			conversation.getCategories().addRange(type.getCategories().getString().toArray(new String[0]));
		}
		if (type.getGlobalCategories() != null)
		{
			conversation.getGlobalCategories().addRange(type.getGlobalCategories().getString().toArray(new String[0]));
		}
		if (type.getGlobalItemClasses() != null)
		{
			conversation.getGlobalItemClasses().addRange(type.getGlobalItemClasses().getItemClass().toArray(new String[0]));
		}
		if (type.getGlobalUniqueRecipients() != null)
		{
			conversation.getGlobalUniqueRecipients().addRange(type.getGlobalUniqueRecipients().getString().toArray(new String[0]));
		}
		if (type.getGlobalUniqueSenders() != null)
		{
			conversation.getGlobalUniqueSenders().addRange(type.getGlobalUniqueSenders().getString().toArray(new String[0]));
		}
		if (type.getGlobalUniqueUnreadSenders() != null)
		{
			conversation.getGlobalUniqueUnreadSenders().addRange(type.getGlobalUniqueUnreadSenders().getString().toArray(new String[0]));
		}
		if (type.getItemClasses() != null)
		{
			conversation.getItemClasses().addRange(type.getItemClasses().getItemClass().toArray(new String[0]));
		}
		if (type.getUniqueRecipients() != null)
		{
			conversation.getUniqueRecipients().addRange(type.getUniqueRecipients().getString().toArray(new String[0]));
		}
		if (type.getUniqueSenders() != null)
		{
			conversation.getUniqueSenders().addRange(type.getUniqueSenders().getString().toArray(new String[0]));
		}
		if (type.getUniqueUnreadSenders() != null)
		{
			conversation.getUniqueUnreadSenders().addRange(type.getUniqueUnreadSenders().getString().toArray(new String[0]));
		}
		if (type.getGlobalItemIds() != null)
		{
			for (Object objId : type.getGlobalItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId())
			{
				if (objId == null)
				{
					continue;
				}

				ItemIdType simpleId = TypeHelper.as(objId, ItemIdType.class);
				if (simpleId != null)
				{
					conversation.getGlobalItemIds().addItem(simpleId.getId());
					continue;
				}
				if (TypeHelper.is(objId, OccurrenceItemIdType.class))
				{
					conversation.getGlobalItemIds().addItem(((OccurrenceItemIdType)objId).getRecurringMasterId());
					continue;
				}
				if (TypeHelper.is(objId, RecurringMasterItemIdType.class))
				{
					conversation.getGlobalItemIds().addItem(((RecurringMasterItemIdType)objId).getOccurrenceId());
				}
			}
		}
		if (type.getItemIds() != null)
		{
			for (Object objId : type.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId())
			{
				if (objId == null)
				{
					continue;
				}

				ItemIdType simpleId = TypeHelper.as(objId, ItemIdType.class);
				if (simpleId != null)
				{
					conversation.getItemIds().addItem(simpleId.getId());
					continue;
				}

				if (TypeHelper.is(objId, OccurrenceItemIdType.class))
				{
					conversation.getItemIds().addItem(((OccurrenceItemIdType)objId).getRecurringMasterId());
					continue;
				}
				if (TypeHelper.is(objId, RecurringMasterItemIdType.class))
				{
					conversation.getItemIds().addItem(((RecurringMasterItemIdType)objId).getOccurrenceId());
				}
			}
		}
		if (type.getConversationId() != null)
		{
			conversation.setConversationId(type.getConversationId().getId());
		}
		conversation.setConversationTopic(type.getConversationTopic());

		conversation.setFlagStatus(type.getFlagStatus() != null ? flagStatusCode(type.getFlagStatus()) : -1);
		conversation.setGlobalFlagStatus(type.getGlobalFlagStatus() != null ? flagStatusCode(type.getGlobalFlagStatus()) : -1);

		conversation.setHasAttachments(type.isHasAttachments() != null && type.isHasAttachments());
		conversation.setGlobalHasAttachments(type.isGlobalHasAttachments() != null && type.isGlobalHasAttachments());
		conversation.setGlobalImportance(type.getGlobalImportance() != null ? getImportanceValue(type.getGlobalImportance()) : -1);
		if (type.getLastDeliveryTime() != null)
		{
			conversation.setLastDeliveryTime(DateTimeConverter.toDateTime(type.getLastDeliveryTime()));
		}
		if (type.getGlobalLastDeliveryTime() != null)
		{
			conversation.setGlobalLastDeliveryTime(DateTimeConverter.toDateTime(type.getGlobalLastDeliveryTime()));
		}
		if (type.getGlobalMessageCount() != null)
		{
			conversation.setGlobalMessageCount(type.getGlobalMessageCount());
		}
		if (type.getGlobalSize() != null)
		{
			conversation.setGlobalSize(type.getGlobalSize());
		}
		if (type.getGlobalUnreadCount() != null)
		{
			conversation.setGlobalUnreadCount(type.getGlobalUnreadCount());
		}
		if (type.getMessageCount() != null)
		{
			conversation.setMessageCount(type.getMessageCount());
		}
		if (type.getSize() != null)
		{
			conversation.setSize(type.getSize());
		}
		if (type.getUnreadCount() != null)
		{
			conversation.setUnreadCount(type.getUnreadCount());
		}
		conversation.setImportance(type.getImportance() != null ? getImportanceValue(type.getImportance()) : -1);

		return conversation;
	}
	
	int flagStatusCode(FlagStatusType status)
	{
		switch (status)
		{
			case COMPLETE:
				return 2;
			case FLAGGED:
				return 1;
			case NOT_FLAGGED:
				return 0;
			default:
				throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}	
	
	@Override
	public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String parentFolderUri)
	{
		return uploadItemsBatch(items, parentFolderUri, CreateActionType.CREATE_NEW);
	}

	@Override
	public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items,
			String parentFolderUri)
	{
		return updateItemsBatch(items);
	}

	private ExchangeUploadItemResult[] updateItemsBatch(ExchangeStreamedItem[] items)
	{
		if (items == null)
		{
			throw	new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (items.length <= 0)
		{
			throw	new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}		
        
        List<ItemChangeType> changes = new List<ItemChangeType>();		
        for(ExchangeStreamedItem item : items)
        {
        	ItemChangeType  i = new ItemChangeType();
        	i.setItem(toItemId(item.getItemId()));
        	i.setUpdates(ContactMapper3.toUpdates(item));
        	changes.addItem(i);
        }
		UpdateItemType request = new UpdateItemType();
		request.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);    
		request.setItemChanges(new NonEmptyArrayOfItemChangesType());
		
		for (ItemChangeType change: changes)
		{
			request.getItemChanges().add(change);
		}

		request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
		UpdateItemResponseType response = getService().a(request);

		ArrayList result = new ArrayList();
		if (response.getResponseMessages() != null && response.getResponseMessages().getItems() != null)
		{
			for (ResponseMessageType msg : response.getResponseMessages().getItems())
			{
				UpdateItemResponseMessageType uploadItemMsg = TypeHelper.as(msg, UpdateItemResponseMessageType.class);
				if (uploadItemMsg == null)
				{
					continue;
				}

				ExchangeUploadItemResult _result = new ExchangeUploadItemResult();
				_result.setSuccessful(msg.getResponseClass() == ResponseClassType.SUCCESS);
				if (!_result.isSuccessful())
				{
					_result.setErrorMessage(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{msg.getResponseCode(), msg.getMessageText()}));
				}
				result.addItem(_result);
			}
		}

		return TypeHelper.cast(result.toArray(TypeHelper.newArray(ExchangeUploadItemResult.class)), ExchangeUploadItemResult[].class);
	}

	ExchangeUploadItemResult[] uploadItemsBatch(ExchangeStreamedItem[] streamedItems, String parentFolderUri, CreateActionType action)
	{
		if (streamedItems == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (streamedItems.length <= 0)
		{
			throw	new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(parentFolderUri))
		{
			throw	new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		// UploadItems is not available before Exchange 2010 SP1
		if (getServerInfo() != null && getServerInfo().getMajorVersion() != null && getServerInfo().getMajorVersion() <= 14
				&& getServerInfo().getMinorVersion() != null && getServerInfo().getMinorVersion() < 1)
		{
			throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
		}

		UploadItemsType request = new UploadItemsType();
		request.setItems(new NonEmptyArrayOfUploadItemsType());

		for (int i = 0; i < streamedItems.length; i++)
		{
			// new items must come without an id, existing ones with it
			if (StringHelper.isNullOrEmpty(streamedItems[i].getItemId()))
			{
				if (action != CreateActionType.CREATE_NEW)
				{
					throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeHelper.boxInt(i)}));
				}
			}
			else
			{
				if (action == CreateActionType.CREATE_NEW)
				{
					throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeHelper.boxInt(i)}));
				}
			}
			request.getItems().getItem().add(buildUploadItem(streamedItems[i], parentFolderUri, action));
		}

		UploadItemsResponseType response = getService().a(request);

		ArrayList results = new ArrayList();

		if (response.getResponseMessages() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null)
		{
			for (JAXBElement<? extends ResponseMessageType> msg : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
			{
				UploadItemsResponseMessageType uploadItemMsg = TypeHelper.as((ResponseMessageType) msg.getValue(), UploadItemsResponseMessageType.class);
				if (uploadItemMsg == null)
				{
					continue;
				}
				results.addItem(toUploadItemResult(uploadItemMsg));
			}
		}
		return TypeHelper.cast(results.toArray(TypeHelper.newArray(ExchangeUploadItemResult.class)), ExchangeUploadItemResult[].class);
	}

	ExchangeUploadItemResult toUploadItemResult(UploadItemsResponseMessageType size)
	{
		if (size == null)
		{
			throw	new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		ExchangeUploadItemResult result = new ExchangeUploadItemResult();

		result.setSuccessful(size.getResponseClass() == ResponseClassType.SUCCESS);
		if (!result.isSuccessful())
		{
			result.setErrorMessage(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeHelper.boxEnum(size.getResponseCode()), size.getMessageText()}));
		}
		if (size.getItemId() != null)
		{
			result.setItemId(size.getItemId().getId());
		}
		return result;
	}

	UploadItemType buildUploadItem(ExchangeStreamedItem item, String folderId, CreateActionType action)
	{
		if (StringHelper.isNullOrEmpty(folderId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		UploadItemType itemType = new UploadItemType();
		itemType.setData(item.getData());
		if (!StringHelper.isNullOrEmpty(item.getItemId()))
		{
			itemType.setItemId(new ItemIdType());
			itemType.getItemId().setId(item.getItemId());
		}
		itemType.setParentFolderId(TypeHelper.as(toFolderId(folderId), FolderIdType.class));
		itemType.setCreateAction(action);
		return itemType;
	}
	
	@Override
	public ExchangeStreamedItem[] exportItems(String... itemIds)
	{
		if (itemIds == null)
		{
			throw	new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (itemIds.length <= 0)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		// ExportItems is not available before Exchange 2010 SP1
		if (getServerInfo() != null && getServerInfo().getMajorVersion()!=null && getServerInfo().getMajorVersion()<=14 
				&& getServerInfo().getMinorVersion()!=null && getServerInfo().getMinorVersion()<1)
		{
			throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
		}

		ArrayList buffer = new ArrayList();
		for(String itemId : itemIds) 
		{
			if (!StringHelper.isNullOrEmpty(itemId))
			{
				ItemIdType type = new ItemIdType();
				type.setId(itemId);
				buffer.addItem(type);
			}
		}
		if (buffer.size() <= 0)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		ExportItemsType request = new ExportItemsType();
		request.setItemIds(new NonEmptyArrayOfItemIdsType());
		request.getItemIds().getItemId().addAll(buffer);
		
		ExportItemsResponseType response = getService().a(request);
		
		ArrayList results = new ArrayList();

		if (response.getResponseMessages() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null)
		{
			for (JAXBElement<? extends ResponseMessageType> rmt_ : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
			{
				ResponseMessageType rmt = (ResponseMessageType) rmt_.getValue();
				if (rmt.getResponseClass() != ResponseClassType.SUCCESS)
				{
					throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeHelper.boxEnum(rmt.getResponseCode()), rmt.getMessageText()}));
				}

				ExportItemsResponseMessageType exported = TypeHelper.as(rmt, ExportItemsResponseMessageType.class);
				if (exported == null)
				{
					continue;
				}
				results.addItem(toStreamedItem(exported));
			}
		}
		return TypeHelper.cast(results.toArray(TypeHelper.newArray(ExchangeStreamedItem.class)), ExchangeStreamedItem[].class);	
	}
	
	ExchangeStreamedItem toStreamedItem(ExportItemsResponseMessageType size)
	{
		if (size == null)
		{
			throw	new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (size.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		ExchangeStreamedItem item = new ExchangeStreamedItem();
		if (size.getItemId() != null)
		{
			item.setItemId(size.getItemId().getId());
		}
		item.setData(size.getData());
		return item;
	}
	
}
