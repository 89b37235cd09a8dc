package com.aspose.email;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.ms.System.StringHelper;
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

class EwsClient extends ExchangeWebClient implements IEWSClient
{
    ExchangeConversation toConversation(ConversationType conversationType){
        if (conversationType == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeConversation conversation = new ExchangeConversation();

        if(conversationType.getCategories() != null) 
	    {
            conversation.getCategories().addRange((String[])conversationType.getCategories().getString().toArray(new String[0]));
        }        

        if (conversationType.getGlobalCategories() != null)
        {
            conversation.getGlobalCategories().addRange((String[])conversationType.getGlobalCategories().getString().toArray(new String[0]));
        }

        if (conversationType.getGlobalItemClasses() != null)
        {
            conversation.getGlobalItemClasses().addRange((String[])conversationType.getGlobalItemClasses().getItemClass().toArray(new String[0]));
        }

        if (conversationType.getGlobalUniqueRecipients() != null)
        {
            conversation.getGlobalUniqueRecipients().addRange((String[])conversationType.getGlobalUniqueRecipients().getString().toArray(new String[0]));
        }

        if (conversationType.getGlobalUniqueSenders() != null)
        {
            conversation.getGlobalUniqueSenders().addRange((String[])conversationType.getGlobalUniqueSenders().getString().toArray(new String[0]));
        }

        if (conversationType.getGlobalUniqueUnreadSenders() != null)
        {
            conversation.getGlobalUniqueUnreadSenders().addRange((String[])conversationType.getGlobalUniqueUnreadSenders().getString().toArray(new String[0]));
        }
		
        if (conversationType.getItemClasses() != null)
        {
            conversation.getItemClasses().addRange((String[])conversationType.getItemClasses().getItemClass().toArray(new String[0]));
        }

        if (conversationType.getUniqueRecipients() != null)
        {
            conversation.getUniqueRecipients().addRange((String[])conversationType.getUniqueRecipients().getString().toArray(new String[0]));
        }

        if (conversationType.getUniqueSenders() != null)
        {
            conversation.getUniqueSenders().addRange((String[])conversationType.getUniqueSenders().getString().toArray(new String[0]));
        }
		
                if (conversationType.getUniqueUnreadSenders() != null)
        {
            conversation.getUniqueUnreadSenders().addRange((String[])conversationType.getUniqueUnreadSenders().getString().toArray(new String[0]));
        }

        if (conversationType.getGlobalItemIds() != null)
        {
			for(Object item : conversationType.getGlobalItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId())
			{
				if(item == null)
				{
					continue;
				}
				
				ItemIdType id = TypeConverter.asType(item, ItemIdType.class);
				if (id != null)
				{
					conversation.getGlobalItemIds().addItem(id.getId());
				}
				else if (TypeConverter.isInstance(item, OccurrenceItemIdType.class))
				{
					conversation.getGlobalItemIds().addItem(((OccurrenceItemIdType)item).getRecurringMasterId());
				}
				else if (TypeConverter.isInstance(item, RecurringMasterItemIdType.class))
				{
					conversation.getGlobalItemIds().addItem(((RecurringMasterItemIdType)item).getOccurrenceId());
				}
			}
        }

        if(conversationType.getItemIds() != null)
        {
			for(Object item : conversationType.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId())
			{
				if(item == null)
				{
					continue;
				}
				
				ItemIdType id = TypeConverter.asType(item, ItemIdType.class);
				if (id != null)
				{
					conversation.getItemIds().addItem(id.getId());
				}
				else if (TypeConverter.isInstance(item, OccurrenceItemIdType.class))
				{
					conversation.getItemIds().addItem(((OccurrenceItemIdType)item).getRecurringMasterId());
				}
				else if (TypeConverter.isInstance(item, RecurringMasterItemIdType.class))
				{
					conversation.getItemIds().addItem(((RecurringMasterItemIdType)item).getOccurrenceId());
				}
			}

        }

        if (conversationType.getConversationId() != null)
		{
            conversation.setConversationId(conversationType.getConversationId().getId());
        }
        
        conversation.setConversationTopic(conversationType.getConversationTopic());
        conversation.setFlagStatus(conversationType.getFlagStatus() != null ? flagStatusToInt(conversationType.getFlagStatus()) : -1);  
        conversation.setGlobalFlagStatus(conversationType.getGlobalFlagStatus() != null ? flagStatusToInt(conversationType.getGlobalFlagStatus()) : -1);
       
        conversation.setHasAttachments(conversationType.isHasAttachments() != null ? conversationType.isHasAttachments() : false);    

        conversation.setGlobalHasAttachments(conversationType.isGlobalHasAttachments() != null && conversationType.isGlobalHasAttachments().booleanValue());
        conversation.setGlobalImportance(conversationType.getGlobalImportance() != null ? importanceToInt(conversationType.getGlobalImportance()) : -1);

        if(conversationType.getLastDeliveryTime() != null)
		{
            conversation.setLastDeliveryTime(ObjectConverter.toDateTime(conversationType.getLastDeliveryTime()));
        }
        
        if(conversationType.getGlobalLastDeliveryTime()!=null) 
		{
            conversation.setGlobalLastDeliveryTime(ObjectConverter.toDateTime(conversationType.getGlobalLastDeliveryTime()));
        }
        
        if(conversationType.getGlobalMessageCount() != null)
		{
            conversation.setGlobalMessageCount(conversationType.getGlobalMessageCount());
        }

        if(conversationType.getGlobalSize() != null)
		{
            conversation.setGlobalSize(conversationType.getGlobalSize());
        }

        if(conversationType.getGlobalUnreadCount() != null)
		{
            conversation.setGlobalUnreadCount(conversationType.getGlobalUnreadCount());
        }

        if(conversationType.getMessageCount() != null)
		{
            conversation.setMessageCount(conversationType.getMessageCount());
        }
        
        if(conversationType.getSize() != null)
		{
            conversation.setSize(conversationType.getSize());
        }

        if(conversationType.getUnreadCount() != null)
		{
            conversation.setUnreadCount(conversationType.getUnreadCount());
        }
        
        conversation.setImportance(conversationType.getImportance() != null ? importanceToInt(conversationType.getImportance()) : -1);

        return conversation;
    }

	int flagStatusToInt(FlagStatusType type){
		switch (type)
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
        return uploadItems(items, parentFolderUri, CreateActionType.CREATE_NEW);
    }

    @Override
    public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String parentFolderUri)
    {
        return updateExistingItems(items);
    }

    private ExchangeUploadItemResult[] updateExistingItems(ExchangeStreamedItem[] s) 
    {
        if (s == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (s.length <= 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        List<ItemChangeType> items = (List<ItemChangeType>) new List<ItemChangeType>();
        for(ExchangeStreamedItem item : s)
		{
            ItemChangeType itemChange = new ItemChangeType();
            itemChange.setItem(toItemId(item.getItemId()));
            itemChange.setUpdates(ContactMapper2.createUpdates(item));
            items.addItem(itemChange);
        }

        UpdateItemType request = new UpdateItemType();
        request.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        request.setItemChanges(new NonEmptyArrayOfItemChangesType());

        for(ItemChangeType item : items)
		{
            request.getItemChanges().add(item);
        }

        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        UpdateItemResponseType response = getServiceBinding().updateItem(request);
        ArrayList results = new ArrayList();
        if (response.getResponseMessages() != null && response.getResponseMessages().getItems() != null)
        {
			for(ResponseMessageType message : response.getResponseMessages().getItems())
			{
				if ((UpdateItemResponseMessageType)TypeConverter.asType(message, UpdateItemResponseMessageType.class) != null)
				{
					ExchangeUploadItemResult result = new ExchangeUploadItemResult();
					result.setSuccessful(message.getResponseClass() == ResponseClassType.SUCCESS);
					if (!result.isSuccessful())
					{
						result.setErrorMessage(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{message.getResponseCode(), message.getMessageText()}));
					}
						results.addItem(result);
				}
			}
		}

        return (ExchangeUploadItemResult[])TypeConverter.castArray((Object[])results.toArray(TypeConverter.<ExchangeUploadItemResult>newArray(ExchangeUploadItemResult.class)), ExchangeUploadItemResult[].class);
    }

    ExchangeUploadItemResult[] uploadItems(ExchangeStreamedItem[] s, String parentFolderUri, CreateActionType createAction)
    {
        if (s == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (s.length <= 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(parentFolderUri))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMajorVersion() <= 14 && getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion() < 1)
        {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        UploadItemsType request = new UploadItemsType();
        request.setItems(new NonEmptyArrayOfUploadItemsType());

        for (int i = 0; i < s.length; i++)
        {
            if (StringHelper.isNullOrEmpty(s[i].getItemId()))
            {
                if (createAction != CreateActionType.CREATE_NEW)
                {
                    throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.box(i)}));
                }
            }
            else
            {
                if (createAction == CreateActionType.CREATE_NEW)
                {
                    throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.box(i)}));
                }
            }

            request.getItems().getItem().add(toUploadItem(s[i], parentFolderUri, createAction));
        }

        UploadItemsResponseType response = getServiceBinding().uploadItems(request);
        ArrayList results = new ArrayList();
        if (response.getResponseMessages() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null)
        {
            for(JAXBElement<?> messageObject : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
            {
				UploadItemsResponseMessageType message = TypeConverter.asType((ResponseMessageType)messageObject.getValue(), UploadItemsResponseMessageType.class);
				if (message != null)
				{
					results.addItem(toUploadResult(message));
				}
            }
        }

        return (ExchangeUploadItemResult[])TypeConverter.castArray((Object[])results.toArray(TypeConverter.<ExchangeUploadItemResult>newArray(ExchangeUploadItemResult.class)), ExchangeUploadItemResult[].class);
    }

    ExchangeUploadItemResult toUploadResult(UploadItemsResponseMessageType message)
    {
        if (message == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeUploadItemResult result = new ExchangeUploadItemResult();
        result.setSuccessful(message.getResponseClass() == ResponseClassType.SUCCESS);

        if (!result.isSuccessful())
        {
            result.setErrorMessage(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.boxEnum(message.getResponseCode()), message.getMessageText()}));
        }

        if (message.getItemId() != null)
        {
            result.setItemId(message.getItemId().getId());
        }

        return result;
    }

    UploadItemType toUploadItem(ExchangeStreamedItem s, String parentFolderUri, CreateActionType createAction)
    {
        if (StringHelper.isNullOrEmpty(parentFolderUri))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        UploadItemType uploadItem = new UploadItemType();
        uploadItem.setData(s.getData());

        if (!StringHelper.isNullOrEmpty(s.getItemId()))
        {
            uploadItem.setItemId(new ItemIdType());
            uploadItem.getItemId().setId(s.getItemId());
        }

        uploadItem.setParentFolderId(TypeConverter.asType(toFolderId(parentFolderUri), FolderIdType.class));
        uploadItem.setCreateAction(createAction);

        return uploadItem;
    }

    @Override
    public ExchangeStreamedItem[] exportItems(String... itemIds)
    {
        if (itemIds == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (itemIds.length <= 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMajorVersion() <= 14 && getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion() < 1)
        {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        ArrayList ids = new ArrayList();
        for(String id : itemIds)
		{
			if (!StringHelper.isNullOrEmpty(id))
			{
				ItemIdType itemId = new ItemIdType();
				itemId.setId(id);
				ids.addItem(itemId);
			}
		}

        if (ids.size() <= 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ExportItemsType request = new ExportItemsType();
        request.setItemIds(new NonEmptyArrayOfItemIdsType());
        request.getItemIds().getItemId().addAll(ids);

        ExportItemsResponseType response = getServiceBinding().exportItems(request);
        ArrayList results = new ArrayList();
        if (response.getResponseMessages() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null)
        {
            for(JAXBElement<?> messageObject : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
            {
                ResponseMessageType message = (ResponseMessageType)messageObject.getValue();
                if (message.getResponseClass() != ResponseClassType.SUCCESS)
                {
                    throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.boxEnum(message.getResponseCode()), message.getMessageText()}));
                }

                ExportItemsResponseMessageType exportMessage = TypeConverter.asType(message, ExportItemsResponseMessageType.class);
                if (exportMessage != null)
				{
                    results.addItem(toStreamedItem(exportMessage));
				}
            }
        }

        return (ExchangeStreamedItem[])TypeConverter.castArray((Object[])results.toArray(TypeConverter.<ExchangeStreamedItem>newArray(ExchangeStreamedItem.class)), ExchangeStreamedItem[].class);
    }

    ExchangeStreamedItem toStreamedItem(ExportItemsResponseMessageType message)
    {
        if (message == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (message.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeStreamedItem item = new ExchangeStreamedItem();
        if (message.getItemId() != null)
        {
            item.setItemId(message.getItemId().getId());
        }

        item.setData(message.getData());

        return item;
    }
}
