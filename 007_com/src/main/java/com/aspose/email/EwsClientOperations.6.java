package com.aspose.email;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FlagStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfUploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OccurrenceItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecurringMasterItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UploadItemType;
import com.aspose.email.system.collections.ArrayList;

import javax.xml.bind.JAXBElement;

class EwsClientOperations extends EwsClient implements IEWSClient 
{
    ExchangeConversation convertConversation(ConversationType conversationType)
    {
        if (conversationType == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeConversation exchangeConversation = new ExchangeConversation();

        if (conversationType.getCategories() != null)
        {
            exchangeConversation.getCategories().addRange(conversationType.getCategories().getString().toArray(new String[0]));
        }

        if (conversationType.getGlobalCategories() != null)
        {
            exchangeConversation.getGlobalCategories().addRange(conversationType.getGlobalCategories().getString().toArray(new String[0]));
        }

        if (conversationType.getGlobalItemClasses() != null)
        {
            exchangeConversation.getGlobalItemClasses().addRange(conversationType.getGlobalItemClasses().getItemClass().toArray(new String[0]));
        }

        if (conversationType.getGlobalUniqueRecipients() != null)
        {
            exchangeConversation.getGlobalUniqueRecipients().addRange(conversationType.getGlobalUniqueRecipients().getString().toArray(new String[0]));
        }

        if (conversationType.getGlobalUniqueSenders() != null)
        {
            exchangeConversation.getGlobalUniqueSenders().addRange(conversationType.getGlobalUniqueSenders().getString().toArray(new String[0]));
        }

        if (conversationType.getGlobalUniqueUnreadSenders() != null)
        {
            exchangeConversation.getGlobalUniqueUnreadSenders().addRange(conversationType.getGlobalUniqueUnreadSenders().getString().toArray(new String[0]));
        }

        if (conversationType.getItemClasses() != null)
        {
            exchangeConversation.getItemClasses().addRange(conversationType.getItemClasses().getItemClass().toArray(new String[0]));
        }

        if (conversationType.getUniqueRecipients() != null)
        {
            exchangeConversation.getUniqueRecipients().addRange(conversationType.getUniqueRecipients().getString().toArray(new String[0]));
        }

        if (conversationType.getUniqueSenders() != null)
        {
            exchangeConversation.getUniqueSenders().addRange(conversationType.getUniqueSenders().getString().toArray(new String[0]));
        }

        if (conversationType.getUniqueUnreadSenders() != null)
        {
            exchangeConversation.getUniqueUnreadSenders().addRange(conversationType.getUniqueUnreadSenders().getString().toArray(new String[0]));
        }

        if (conversationType.getGlobalItemIds() != null)
        {
            for (Object itemIdBase : conversationType.getGlobalItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId())
            {
                if (itemIdBase == null)
                {
                    continue;
                }

                ItemIdType itemIdType = (ItemIdType) ResponseCodeFormatter.asType(itemIdBase, ItemIdType.class);

                if (itemIdType != null)
                {
                    exchangeConversation.getGlobalItemIds().addItem(itemIdType.getId());
                }
                else if (ResponseCodeFormatter.isType(itemIdBase, OccurrenceItemIdType.class))
                {
                    exchangeConversation.getGlobalItemIds().addItem(((OccurrenceItemIdType)itemIdBase).getRecurringMasterId());
                }
                else if (ResponseCodeFormatter.isType(itemIdBase, RecurringMasterItemIdType.class))
                {
                    exchangeConversation.getGlobalItemIds().addItem(((RecurringMasterItemIdType)itemIdBase).getOccurrenceId());
                }
            }
        }

        if (conversationType.getItemIds() != null)
        {
            for (Object itemIdBase : conversationType.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId())
            {
                if (itemIdBase == null)
                {
                    continue;
                }

                ItemIdType itemIdType = (ItemIdType) ResponseCodeFormatter.asType(itemIdBase, ItemIdType.class);

                if (itemIdType != null)
                {
                    exchangeConversation.getItemIds().addItem(itemIdType.getId());
                }
                else if (ResponseCodeFormatter.isType(itemIdBase, OccurrenceItemIdType.class))
                {
                    exchangeConversation.getItemIds().addItem(((OccurrenceItemIdType)itemIdBase).getRecurringMasterId());
                }
                else if (ResponseCodeFormatter.isType(itemIdBase, RecurringMasterItemIdType.class))
                {
                    exchangeConversation.getItemIds().addItem(((RecurringMasterItemIdType)itemIdBase).getOccurrenceId());
                }
            }
        }

        if (conversationType.getConversationId() != null)
        {
            exchangeConversation.setConversationId(conversationType.getConversationId().getId());
        }

        exchangeConversation.setConversationTopic(conversationType.getConversationTopic());
        exchangeConversation.setFlagStatus(conversationType.getFlagStatus() != null ? flagStatusToCode(conversationType.getFlagStatus()) : -1);
        exchangeConversation.setGlobalFlagStatus(conversationType.getGlobalFlagStatus() != null ? flagStatusToCode(conversationType.getGlobalFlagStatus()) : -1);
        exchangeConversation.setHasAttachments(conversationType.isHasAttachments() != null ? (boolean)conversationType.isHasAttachments() : false);

        exchangeConversation.setGlobalHasAttachments(conversationType.isGlobalHasAttachments() != null
            ? conversationType.isGlobalHasAttachments()
            : false);

        exchangeConversation.setGlobalImportance(conversationType.getGlobalImportance() != null ? toImportanceValue(conversationType.getGlobalImportance()) : -1);

        if (conversationType.getLastDeliveryTime() != null)
        {
            exchangeConversation.setLastDeliveryTime(DateConverter.toDateTime(conversationType.getLastDeliveryTime()));
        }

        if (conversationType.getGlobalLastDeliveryTime() != null)
        {
            exchangeConversation.setGlobalLastDeliveryTime(DateConverter.toDateTime(conversationType.getGlobalLastDeliveryTime()));
        }

        if (conversationType.getGlobalMessageCount() != null)
        {
            exchangeConversation.setGlobalMessageCount(conversationType.getGlobalMessageCount());
        }

        if (conversationType.getGlobalSize() != null)
        {
            exchangeConversation.setGlobalSize(conversationType.getGlobalSize());
        }

        if (conversationType.getGlobalUnreadCount() != null)
        {
            exchangeConversation.setGlobalUnreadCount(conversationType.getGlobalUnreadCount());
        }

        if (conversationType.getMessageCount() != null)
        {
            exchangeConversation.setMessageCount(conversationType.getMessageCount());
        }

        if (conversationType.getSize() != null)
        {
            exchangeConversation.setSize(conversationType.getSize());
        }

        if (conversationType.getUnreadCount() != null)
        {
            exchangeConversation.setUnreadCount(conversationType.getUnreadCount());
        }

        exchangeConversation.setImportance(conversationType.getImportance() != null ? toImportanceValue(conversationType.getImportance()) : -1);
        return exchangeConversation;
    }

    int flagStatusToCode(FlagStatusType flagStatus)
    {
        switch (flagStatus)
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
    public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] streamedItems, String destinationFolderName)
    {
        return uploadItems(streamedItems, destinationFolderName, CreateActionType.CREATE_NEW);
    }

    @Override
    public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] streamedItems, String destinationFolderName)
    {
        return uploadItems(streamedItems, destinationFolderName, CreateActionType.UPDATE);
    }

    ExchangeUploadItemResult[] uploadItems(ExchangeStreamedItem[] streamedItems, String destinationFolderName, CreateActionType createAction)
    {
        if (streamedItems == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (streamedItems.length <= 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(destinationFolderName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // UploadItems needs a server newer than Exchange 2010 RTM
        if (serverVersion() != null && serverVersion().getMajorVersion() != null && serverVersion().getMajorVersion() <= 14 &&
                serverVersion().getMinorVersion() != null && serverVersion().getMinorVersion() <= 0)
        {
            throw new ExchangeException(StringHelper.format
                    ("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        UploadItemsType request = new UploadItemsType();
        request.setItems(new NonEmptyArrayOfUploadItemsType());

        for (int i = 0; i < streamedItems.length; i++)
        {
            if (StringHelper.isNullOrEmpty(streamedItems[i].getItemId()))
            {
                if (createAction != CreateActionType.CREATE_NEW)
                {
                    throw new ExchangeException(StringHelper.format
                            (StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.boxInt(i)}));
                }
            }
            else
            {
                if (createAction == CreateActionType.CREATE_NEW)
                {
                    throw new ExchangeException(StringHelper.format
                            (StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.boxInt(i)}));
                }
            }

            request.getItems().getItem().add(toUploadItemType(streamedItems[i], destinationFolderName, createAction));
        }

        UploadItemsResponseType response = getServiceBinding().uploadItems(request);
        ArrayList list = new ArrayList();

        if (response.getResponseMessages() != null &&
                response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null)
        {
            for (JAXBElement<?> jaxbObj : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
            {
                JAXBElement<?> element = jaxbObj;
                ResponseMessageType responseMessage = (ResponseMessageType) element.getValue();
                UploadItemsResponseMessageType uploadResponse = (UploadItemsResponseMessageType) ResponseCodeFormatter.asType(responseMessage, UploadItemsResponseMessageType.class);

                if (uploadResponse != null)
                {
                    list.addItem(toUploadItemResult(uploadResponse));
                }
            }
        }

        return (ExchangeUploadItemResult[]) ResponseCodeFormatter.castTo(list.toArray(ResponseCodeFormatter.newArray(ExchangeUploadItemResult.class)), ExchangeUploadItemResult[].class);
    }

    ExchangeUploadItemResult toUploadItemResult(UploadItemsResponseMessageType responseMessage)
    {
        if (responseMessage == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeUploadItemResult result = new ExchangeUploadItemResult();
        result.setSuccessful(responseMessage.getResponseClass() == ResponseClassType.SUCCESS);
        if (result.isSuccessful() == false)
        {
            result.setErrorMessage(StringHelper.format
                    (StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.boxEnum(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
        }

        if (responseMessage.getItemId() != null)
        {
            result.setItemId(responseMessage.getItemId().getId());
        }

        return result;
    }

    UploadItemType toUploadItemType(ExchangeStreamedItem streamedItem, String destinationFolderName, CreateActionType createAction)
    {
        if (StringHelper.isNullOrEmpty(destinationFolderName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        UploadItemType uploadItem = new UploadItemType();
        uploadItem.setData(streamedItem.getData());

        if (!StringHelper.isNullOrEmpty(streamedItem.getItemId()))
        {
            uploadItem.setItemId(new ItemIdType());
            uploadItem.getItemId().setId(streamedItem.getItemId());
        }

        uploadItem.setParentFolderId((FolderIdType) ResponseCodeFormatter.asType(getFolderId(destinationFolderName), FolderIdType.class));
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

        // ExportItems needs a server newer than Exchange 2010 RTM
        if (serverVersion() != null && serverVersion().getMajorVersion() != null && serverVersion().getMajorVersion() <= 14 &&
                serverVersion().getMinorVersion() != null && serverVersion().getMinorVersion() <= 0)
        {
            throw new ExchangeException(StringHelper.format
                    ("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        ArrayList list = new ArrayList();

        for (String itemId : itemIds)
        {
            if (StringHelper.isNullOrEmpty(itemId) == false)
            {
                ItemIdType itemIdType = new ItemIdType();
                itemIdType.setId(itemId);
                list.addItem(itemIdType);
            }
        }

        if (list.size() <= 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ExportItemsType request = new ExportItemsType();
        request.setItemIds(new NonEmptyArrayOfItemIdsType());
        request.getItemIds().getItemId().addAll(list);

        ExportItemsResponseType response = getServiceBinding().exportItems(request);
        ArrayList result = new ArrayList();

        if (response.getResponseMessages() != null &&
                response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null)
        {
            for (JAXBElement<?> jaxbObj : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
            {
                JAXBElement<?> element = jaxbObj;
                ResponseMessageType responseMessage = (ResponseMessageType) element.getValue();

                if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
                {
                    throw new ExchangeException(StringHelper.format
                            (StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.boxEnum(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
                }

                ExportItemsResponseMessageType exportResponse = (ExportItemsResponseMessageType) ResponseCodeFormatter.asType(responseMessage, ExportItemsResponseMessageType.class);

                if (exportResponse != null)
                {
                    result.addItem(toStreamedItem(exportResponse));
                }
            }
        }

        return (ExchangeStreamedItem[]) ResponseCodeFormatter.castTo(result.toArray(ResponseCodeFormatter.newArray(ExchangeStreamedItem.class)), ExchangeStreamedItem[].class);
    }

    ExchangeStreamedItem toStreamedItem(ExportItemsResponseMessageType responseMessage)
    {
        if (responseMessage == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeStreamedItem result = new ExchangeStreamedItem();

        if (responseMessage.getItemId() != null)
        {
            result.setItemId(responseMessage.getItemId().getId());
        }

        result.setData(responseMessage.getData());
        return result;
    }

    @Override
    public void disconnectPhoneCall(String phoneCallId)
    {
        PhoneCallIdType phoneCallIdType = new PhoneCallIdType();
        phoneCallIdType.setId(phoneCallId);

        DisconnectPhoneCallType request = new DisconnectPhoneCallType();
        request.setPhoneCallId(phoneCallIdType);

        DisconnectPhoneCallResponseMessageType response = getServiceBinding().disconnectPhoneCall(request);

        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format
                    (StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.boxEnum(response.getResponseCode()), response.getMessageText()}));
        }
    }

}
