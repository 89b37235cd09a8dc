package com.aspose.email;
import com.aspose.email.internal.convert.TypeCast;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderHierarchyCreateOrUpdateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderHierarchyDeleteType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsCreateOrUpdateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsDeleteType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsReadFlagType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.List;

abstract class ExchangeClientBase2 extends EWSClient
{
    final static Dictionary cache = new Dictionary();
    protected String mailboxAddress;
    protected boolean enabled;
    protected String serverUrl;
    private ExchangeImpersonationType impersonation;
    TimeZoneDefinitionType timeZone;

    public SyncFolderResult syncFolder(SyncState syncState)
    {
        BaseFolderIdType folderId = parseFolderId(syncState.getFolderUri());

        SyncFolderResult result = new SyncFolderResult();
        result.setSyncObject(new SyncState());
        result.getSyncObject().setFolderUri(syncState.getFolderUri());

        result.getSyncObject().getIgnoredItemIds().addRange(syncState.getIgnoredItemIds());
        result.getSyncObject().setSyncType(syncState.getSyncType());

        ExchangeMessageInfoCollection createdMessages = new ExchangeMessageInfoCollection();
        ExchangeMessageInfoCollection updatedMessages = new ExchangeMessageInfoCollection();
        Dictionary readFlags = new Dictionary();
        com.aspose.email.system.collections.generic.List deletedItemIds = new com.aspose.email.system.collections.generic.List();
        ExchangeFolderInfoCollection createdFolders = new ExchangeFolderInfoCollection();
        ExchangeFolderInfoCollection updatedFolders = new ExchangeFolderInfoCollection();
        com.aspose.email.system.collections.generic.List deletedFolderIds = new com.aspose.email.system.collections.generic.List();

        EwsSoapClient client = buildRequestContext();

        // bit 1: synchronize items
        if ((syncState.getSyncType() & 1) == 1)
        {
            com.aspose.email.system.collections.generic.List ignoreItemIds = new com.aspose.email.system.collections.generic.List();
            for (String uniqueId : (Iterable<String>) syncState.getIgnoredItemIds())
            {
                ItemIdType ignoreItemId = new ItemIdType();
                ignoreItemId.setId(uniqueId);
                ignoreItemIds.addItem(ignoreItemId);
            }

            if (ignoreItemIds.size() > 0)
            {
                GetItemType ignoreRequest = new GetItemType();
                ignoreRequest.setItemShape(new ItemResponseShapeType());
                ignoreRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
                ignoreRequest.setItemIds((BaseItemIdType[])ignoreItemIds.toArray(new ItemIdType[0]));

                GetItemResponseType ignoreResponse = client.getItem(ignoreRequest);
                ignoreItemIds.clear();
                for (ItemInfoResponseMessageType responseMessage : (List<ItemInfoResponseMessageType>) ignoreResponse.getResponseMessages().getItems())
                {
                    if (responseMessage.getResponseClass() == ResponseClassType.SUCCESS)
                    {
                        if (responseMessage.getItems() != null && responseMessage.getItems().getItems() != null && responseMessage.getItems().getItems().length > 0)
                        {
                            ignoreItemIds.addItem(responseMessage.getItems().getItems()[0].getItemId());
                        }
                    }
                }
            }

            SyncFolderItemsType request = new SyncFolderItemsType();
            request.setItemShape(new ItemResponseShapeType());
            request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
            request.setSyncFolderId(new TargetFolderIdType());
            request.getSyncFolderId().setItem(folderId);
            request.setMaxChangesReturned(512);
            if (ignoreItemIds.size() > 0)
            {
                request.setIgnore((ItemIdType[])ignoreItemIds.toArray(new ItemIdType[0]));
            }
            if (!StringExtensions.isNullOrEmpty(syncState.getItemsSyncState()))
            {
                request.setSyncState(syncState.getItemsSyncState());
            }

            while (true)
            {
                SyncFolderItemsResponseType response = client.syncFolderItems(request);
                SyncFolderItemsResponseMessageType responseMessage = response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0 ? (SyncFolderItemsResponseMessageType)response.getResponseMessages().getItems().get(0) : null;
                if (responseMessage == null)
                {
                    throw new AsposeException(XorStringDecoder.decode(new byte[]{}));
                }
                if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
                {
                    if (responseMessage.getResponseCodeSpecified())
                    {
                        throw new AsposeException(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
                    }
                    else
                    {
                        throw new AsposeException(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{responseMessage.getMessageText()}));
                    }
                }
                boolean isLastPage = responseMessage.getIncludesLastItemInRangeSpecified() && responseMessage.isIncludesLastItemInRange().booleanValue();

                if (responseMessage.getChanges() != null && responseMessage.getChanges().getItems() != null)
                {
                    for (int i = 0;i < responseMessage.getChanges().getItems().size();i++)
                    {
                        String changeType = responseMessage.getChanges().getItemsElementName(i);

                        if ((changeType.equals(XorStringDecoder.decode(new byte[]{}))))
                        {
                            SyncFolderItemsDeleteType change = (SyncFolderItemsDeleteType)responseMessage.getChanges().getItems(i);
                            deletedItemIds.addItem(change.getItemId().getId());
                        }

                        if (changeType.equals(XorStringDecoder.decode(new byte[]{})))
                        {
                            SyncFolderItemsReadFlagType change = (SyncFolderItemsReadFlagType)responseMessage.getChanges().getItems(i);
                            readFlags.addItem(change.getItemId().getId(), Boolean.valueOf(change.isIsRead()));
                        }

                        if (changeType.equals(XorStringDecoder.decode(new byte[]{})))
                        {
                            SyncFolderItemsCreateOrUpdateType change = (SyncFolderItemsCreateOrUpdateType)responseMessage.getChanges().getItems(i);
                            createdMessages.addItem(toItemInfo(change.getItemEx()));
                        }

                        if (changeType.equals(XorStringDecoder.decode(new byte[]{})))
                        {
                            SyncFolderItemsCreateOrUpdateType change = (SyncFolderItemsCreateOrUpdateType)responseMessage.getChanges().getItems(i);
                            updatedMessages.addItem(toItemInfo(change.getItemEx()));
                        }
                    }
                }

                if (isLastPage)
                {
                    result.getSyncObject().setItemsSyncState(responseMessage.getSyncState());
                    break;
                }
                else
                {
                    request.setSyncState(responseMessage.getSyncState());
                }
            }
        }

        // bit 2: synchronize the folder hierarchy
        if ((syncState.getSyncType() & 2) == 2)
        {
            SyncFolderHierarchyType request = new SyncFolderHierarchyType();
            request.setFolderShape(new FolderResponseShapeType());
            request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
            request.setSyncFolderId(new TargetFolderIdType());
            request.getSyncFolderId().setItem(folderId);

            if (!StringExtensions.isNullOrEmpty(syncState.getFoldersSyncState()))
            {
                request.setSyncState(syncState.getFoldersSyncState());
            }

            SyncFolderHierarchyResponseType response = client.syncFolderHierarchy(request);
            SyncFolderHierarchyResponseMessageType responseMessage = response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0 ? (SyncFolderHierarchyResponseMessageType)response.getResponseMessages().getItems().get(0) : null;
            if (responseMessage == null)
            {
                throw new AsposeException(XorStringDecoder.decode(new byte[]{}));
            }
            if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
            {
                if (responseMessage.getResponseCodeSpecified())
                {
                    throw new AsposeException(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
                }
                else
                {
                    throw new AsposeException(StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{responseMessage.getMessageText()}));
                }
            }

            if (responseMessage.getChanges() != null && responseMessage.getChanges().getItems() != null)
            {
                for (int i = 0;i < responseMessage.getChanges().getItems().size();i++)
                {
                    String changeType = responseMessage.getChanges().getItemsElementName(i);

                    if ((changeType.equals(XorStringDecoder.decode(new byte[]{}))))
                    {
                        SyncFolderHierarchyDeleteType change = (SyncFolderHierarchyDeleteType)responseMessage.getChanges().getItems(i);
                        deletedFolderIds.addItem(formatFolderId(change.getFolderId()));
                    }

                    if (changeType.equals(XorStringDecoder.decode(new byte[]{})))
                    {
                        SyncFolderHierarchyCreateOrUpdateType change = (SyncFolderHierarchyCreateOrUpdateType)responseMessage.getChanges().getItems(i);
                        createdFolders.addItem(toFolderInfo(change.getItem()));
                    }

                    if (changeType.equals(XorStringDecoder.decode(new byte[]{})))
                    {
                        SyncFolderHierarchyCreateOrUpdateType change = (SyncFolderHierarchyCreateOrUpdateType)responseMessage.getChanges().getItems(i);
                        updatedFolders.addItem(toFolderInfo(change.getItem()));
                    }
                }
            }

            result.getSyncObject().setFoldersSyncState(responseMessage.getSyncState());
        }

        result.setCreatedFolders(createdFolders);
        result.setUpdatedFolders(updatedFolders);
        result.setDeletedFolderIds((String[])deletedFolderIds.toArray(new String[0]));

        result.setCreatedMessages(createdMessages);
        result.setUpdatedMessages(updatedMessages);
        result.setReadFlags(readFlags);
        result.setDeletedItemIds((String[])deletedItemIds.toArray(new String[0]));

        return result;
    }

    //*** Helpers (static) ***

    static String formatItemId(ItemIdType itemId)
    {
        if (itemId == null || StringExtensions.isNullOrEmpty(itemId.getId()))  return null;
        return StringExtensions.format(XorStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(itemId.getId().length()), itemId.getId(), itemId.getChangeKey()});
    }

    // The text before ':' gives the length of the id that follows it; the rest is the change key.
    static boolean tryParseItemId(String uniqueId, ItemIdType[] itemId)
    {
        itemId[0] = null;

        if (StringExtensions.isNullOrEmpty(uniqueId))   return false;

        itemId[0] = new ItemIdType();

        int index = StringExtensions.indexOf(uniqueId, (char)58);

        if (index < 0)
        {
            itemId[0].setId(uniqueId);
        }
        else
        {
            int[] lengthInt = new int[1] ;
            boolean failed = (!IntFormatter.tryParse(StringExtensions.substring(uniqueId, 0, index), lengthInt) || lengthInt[0] < 0 || lengthInt[0] >= uniqueId.length());
            int length = lengthInt[0];
            if (failed)
            {
                return false;
            }

            itemId[0].setId(StringExtensions.substring(uniqueId, index + 1, length));
            itemId[0].setChangeKey(StringExtensions.substringFrom(uniqueId, index + 1 + length));
        }

        return true;
    }

    static ItemIdType parseItemId(String uniqueId)
    {
        if (StringExtensions.isNullOrEmpty(uniqueId))
        {
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
        }

        ItemIdType[] itemId = new ItemIdType[1];
        boolean failed = (!tryParseItemId(uniqueId, itemId));
        ItemIdType returnItemId = itemId[0];
        if (failed)
        {
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
        }

        return returnItemId;
    }

    static DateTime convertDateTimeFromZone(DateTime time, String timeZone)
    {
        if (DateTime.op_Equality(time, DateTime.MinValue))
        {
            return DateTime.MinValue.Clone();
        }

        DateTime cachedTimestamp = time.Clone();
        if (time.getKind() == 2L)
        {
            if (StringExtensions.isNullOrEmpty(timeZone))
            {
                return time;
            }

            TimeZoneInfo local = TimeZoneProvider.findLocalZone();
            local.convertToUtc(time.Clone()).CloneTo(cachedTimestamp);
        }

        if (time.getKind() == 2L || time.getKind() == 1L)
        {
            if (StringExtensions.isNullOrEmpty(timeZone))
            {
                return time.toLocalTime();
            }

            TimeZoneInfo from = TimeZoneProvider.findZone(timeZone);
            if (from == null)
            {
                from = TimeZoneProvider.findZoneOrFallback(timeZone);
            }

            DateTime cachedUtcTimestamp = DateTime.specifyKind(cachedTimestamp, 1L);
            if (from == null)
            {
                return time;
            }

            return DateTime.specifyKind(from.convertFromUtc(cachedUtcTimestamp).Clone(), 0L);
        }
        else
        {
            return time;
        }
    }

    static DateTime convertDateTimeToUtc(DateTime time, String timeZone)
    {
        if (DateTime.op_Equality(time, DateTime.MinValue))
        {
            return DateTime.MinValue.Clone();
        }

        if (timeZone == null)
        {
            return time.toUniversalTime();
        }

        TimeZoneInfo from = TimeZoneProvider.findZone(timeZone);
        if (from == null)
        {
            from = TimeZoneProvider.findZoneOrFallback(timeZone);
        }

        if (time.getKind() == 0L)
        {
            DateTime.specifyKind(time.Clone(), 2L).CloneTo(time);
        }

        if (from != null)
        {
            return from.convertToUtc(time.Clone());
        }
        else
        {
            return time.toUniversalTime();
        }
    }

    //*** Exchange 2013 new features ***

    public void archiveItem(String archiveMailboxAddress, MapiMessageItemBase item)
    {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void archiveItem(String archiveMailboxAddress, Appointment item)
    {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void archiveItem(String archiveMailboxAddress, ExchangeTask item)
    {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void archiveItem(String archiveMailboxAddress, String uniqueId)
    {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public Contact[] findPeople(String queryString, int count)
    {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public Contact[] findPeople(String queryString, MailQuery query, int count)
    {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }
}
