package com.aspose.email;
import com.aspose.email.internal.lang.IntHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.util.Boxing;
import com.aspose.email.internal.runtime.StringSwitchMap;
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
import com.aspose.email.system.collections.generic.List;

abstract class ExchangeSyncBase extends EWSClient
{
    public SyncFolderResult syncFolder(SyncState syncState)
    {
        BaseFolderIdType folderId = parseFolderId(syncState.getFolderUri());
        SyncFolderResult ret = new SyncFolderResult();
        ret.setSyncObject(new SyncState());
        ret.getSyncObject().setFolderUri(syncState.getFolderUri());
        ret.getSyncObject().getItemIds().addRange(syncState.getItemIds());
        ret.getSyncObject().setSyncType(syncState.getSyncType());
        ExchangeMessageInfoCollection createdMessages = new ExchangeMessageInfoCollection();
        ExchangeMessageInfoCollection updatedMessages = new ExchangeMessageInfoCollection();
        Dictionary<String, Boolean> flagsChanges= new Dictionary<String, Boolean>();
        List<String> deletedMessages= new List<String>();
        ExchangeFolderInfoCollection createdFolders= new ExchangeFolderInfoCollection();
        ExchangeFolderInfoCollection renamedFolders= new ExchangeFolderInfoCollection();
        List<String> deletedFolders= new List<String>();
        ExchangeServiceBinding binding = createServiceContext();
        //  items sync
        if ((syncState.getSyncType() & 1) == 1)
        {
            List<ItemIdType> noChangeItems = new List<ItemIdType>();
            for (String item: syncState.getItemIds())
            {
                ItemIdType itemId = new ItemIdType();
                itemId.setId(item);
                noChangeItems.addItem(itemId);
            }
            // only the ids the server still resolves are passed on as the ignore list
            if (noChangeItems.size() > 0)
            {
                GetItemType getItems = new GetItemType();
                getItems.setItemShape(new ItemResponseShapeType());
                getItems.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
                getItems.setItemIds(noChangeItems.toArray(new ItemIdType[0]));
                GetItemResponseType resp3 = binding.invokeGetItem(getItems);
                noChangeItems.clear();
                for (ItemInfoResponseMessageType item: (java.util.List<ItemInfoResponseMessageType>) (java.util.List) resp3.getResponseMessages().getItems())
                {
                    if (item.getResponseClass() == ResponseClassType.SUCCESS && item.getItems() != null && item.getItems().getItems() != null && item.getItems().getItems().length > 0)
                    {
                        noChangeItems.addItem(item.getItems().getItems()[0].getItemId());
                    }
                }
            }
            SyncFolderItemsType req = new SyncFolderItemsType();
            req.setItemShape(new ItemResponseShapeType());
            req.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
            req.setSyncFolderId(new TargetFolderIdType());
            req.getSyncFolderId().setItem(folderId);
            req.setMaxChangesReturned(512);
            if (noChangeItems.size() > 0)
            {
                req.setIgnore(noChangeItems.toArray(new ItemIdType[0]));
            }
            if (!StringHelper.isNullOrEmpty(syncState.getItemsSyncState()))
            {
                req.setSyncState(syncState.getItemsSyncState());
            }
            boolean areMoreChanges = false;
            do
            {
                SyncFolderItemsResponseType resp = binding.invokeSyncFolderItems(req);
                SyncFolderItemsResponseMessageType respMsg = (resp.getResponseMessages().getItems() != null && resp.getResponseMessages().getItems().size() > 0 ? (SyncFolderItemsResponseMessageType)resp.getResponseMessages().getItems().get(0) : null);
                if (respMsg == null)
                {
                    throw new AsposeException(EncodedStrings.decode(new byte[]{}));
                }
                if (respMsg.getResponseClass() != ResponseClassType.SUCCESS)
                {
                    throw (respMsg.getResponseCodeSpecified() ? new AsposeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{Boxing.box(respMsg.getResponseCode()), respMsg.getMessageText()})) : new AsposeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{respMsg.getMessageText()})));
                }
                areMoreChanges = respMsg.getIncludesLastItemInRangeSpecified() && respMsg.isIncludesLastItemInRange().booleanValue();
                if (respMsg.getChanges() != null && respMsg.getChanges().getItems() != null)
                {
                    for (int i = 0; i < respMsg.getChanges().getItems().size(); i++)
                    {
                        String el = respMsg.getChanges().getItemsElementName(i);
                        if (el.equals(EncodedStrings.decode(new byte[]{})))
                        {
                            deletedMessages.addItem(((SyncFolderItemsDeleteType)respMsg.getChanges().getItems(i)).getItemId().getId());
                        }
                        if (el.equals(EncodedStrings.decode(new byte[]{})))
                        {
                            SyncFolderItemsReadFlagType flag = (SyncFolderItemsReadFlagType)respMsg.getChanges().getItems(i);
                            flagsChanges.addItem(flag.getItemId().getId(), flag.isIsRead());
                        }
                        if (el.equals(EncodedStrings.decode(new byte[]{})))
                        {
                            createdMessages.addItem(toMessageInfo(((SyncFolderItemsCreateOrUpdateType)respMsg.getChanges().getItems(i)).getItemEx()));
                        }
                        if (el.equals(EncodedStrings.decode(new byte[]{})))
                        {
                            updatedMessages.addItem(toMessageInfo(((SyncFolderItemsCreateOrUpdateType)respMsg.getChanges().getItems(i)).getItemEx()));
                        }
                    }
                }
                if (areMoreChanges)
                {
                    ret.getSyncObject().setItemsSyncState(respMsg.getSyncState());
                }
                else
                {
                    req.setSyncState(respMsg.getSyncState());
                }
            }
 while (!areMoreChanges);
        }
        // folders sync
        if ((syncState.getSyncType() & 2) == 2)
        {
            SyncFolderHierarchyType foldersAction = new SyncFolderHierarchyType();
            foldersAction.setFolderShape(new FolderResponseShapeType());
            foldersAction.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
            foldersAction.setSyncFolderId(new TargetFolderIdType());
            foldersAction.getSyncFolderId().setItem(folderId);
            if (!StringHelper.isNullOrEmpty(syncState.getFoldersSyncState()))
            {
                foldersAction.setSyncState(syncState.getFoldersSyncState());
            }
            SyncFolderHierarchyResponseType resp2 = binding.invokeSyncFolderHierarchy(foldersAction);
            SyncFolderHierarchyResponseMessageType respMsg2 = (resp2.getResponseMessages().getItems() != null && resp2.getResponseMessages().getItems().size() > 0 ? (SyncFolderHierarchyResponseMessageType)resp2.getResponseMessages().getItems().get(0) : null);
            if (respMsg2 == null)
            {
                throw new AsposeException(EncodedStrings.decode(new byte[]{}));
            }
            if (respMsg2.getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw (respMsg2.getResponseCodeSpecified() ? new AsposeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{Boxing.box(respMsg2.getResponseCode()), respMsg2.getMessageText()})) : new AsposeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{respMsg2.getMessageText()})));
            }
            if (respMsg2.getChanges() != null && respMsg2.getChanges().getItems() != null)
            {
                for (int i = 0; i < respMsg2.getChanges().getItems().size(); i++)
                {
                    String el = respMsg2.getChanges().getItemsElementName(i);
                    if (el.equals(EncodedStrings.decode(new byte[]{})))
                    {
                        deletedFolders.addItem(formatFolderId(((SyncFolderHierarchyDeleteType)respMsg2.getChanges().getItems(i)).getFolderId()));
                    }
                    if (el.equals(EncodedStrings.decode(new byte[]{})))
                    {
                        createdFolders.addItem(toExchangeFolderInfo(((SyncFolderHierarchyCreateOrUpdateType)respMsg2.getChanges().getItems(i)).getItem()));
                    }
                    if (el.equals(EncodedStrings.decode(new byte[]{})))
                    {
                        renamedFolders.addItem(toExchangeFolderInfo(((SyncFolderHierarchyCreateOrUpdateType)respMsg2.getChanges().getItems(i)).getItem()));
                    }
                }
            }
            ret.getSyncObject().setFoldersSyncState(respMsg2.getSyncState());
        }
        ret.setCreatedFolders(createdFolders);
        ret.setRenamedFolders(renamedFolders);
        ret.setDeletedFolders(deletedFolders.toArray(new String[0]));
        ret.setCreatedMessages(createdMessages);
        ret.setUpdatedMessages(updatedMessages);
        ret.setReadFlagChanges(flagsChanges);
        ret.setDeletedMessages(deletedMessages.toArray(new String[0]));
        return ret;
    }
    
    /**
     Builds the full item ID string that parseItemId reads back.
     :returns: formatted string, or null if the ID is missing.
     */
    static String formatItemId(ItemIdType id)
    {
        return (id != null && !StringHelper.isNullOrEmpty(id.getId()) ? StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{Boxing.box(id.getId().length()), id.getId(), id.getChangeKey()}) : null);
    }

    /**
     Parses an item ID string. Without a ':' the whole string is the ID; otherwise the part before the first ':' gives the length of the main portion, which follows it, and the rest is the change key.
     :param strID: Item ID.
     :returns: false if strID is not valid.
     */
    static boolean parseItemId(String strID, ItemIdType[] outId)
    {
        outId[0] = null;
        if (StringHelper.isNullOrEmpty(strID))
        {
            return false;
        }
        outId[0] = new ItemIdType();
        int w = StringHelper.indexOf(strID, ':');
        if (w < 0)
        {
            outId[0].setId(strID);
        }
        else
        {
            int[] iVar = {0};
            boolean wres = IntHelper.tryParse(StringHelper.substring(strID, 0, w), iVar);
            int i = iVar[0];
            if (!(wres && i >= 0 && i < strID.length()))
            {
                return false;
            }
            outId[0].setId(StringHelper.substring(strID, w + 1, i));
            outId[0].setChangeKey(StringHelper.substringToEnd(strID, w + 1 + i));
        }
        return true;
    }

    static ItemIdType parseItemIdOrThrow(String strID)
    {
        if (!StringHelper.isNullOrEmpty(strID))
        {
            ItemIdType[] outVal = new ItemIdType[] { null};
            if (!parseItemId(strID, outVal))
            {
                throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
            }
            return outVal[0];
        }
        throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
    }    
    
    static final Dictionary<PropertyDescriptor, PropertyHandler> propertyHandlers = new Dictionary<PropertyDescriptor, PropertyHandler>();

    protected String serviceUrl;
    protected boolean useSsl;
    protected String impersonatedUser;

    private ExchangeImpersonationType impersonation;
    TimeZoneDefinitionType timeZone;
    
    static DateTime toZonedTime(DateTime time, String zoneId)
    {
        if (DateTime.op_Equality(time, DateTime.MinValue))
        {
            return DateTime.MinValue.Clone();
        }
        DateTime res = time.Clone();
        if (time.getKind() == 2)
        {
            if (StringHelper.isNullOrEmpty(zoneId))
            {
                return time;
            }
            // local times are brought to UTC before converting to the target zone
            TimeZoneRegistry.getLocalZone().toUtc(time.Clone()).CloneTo(res);
        }
        if (time.getKind() == 2 || time.getKind() == 1) 
        {
            if (StringHelper.isNullOrEmpty(zoneId))
            {
                return time.toLocalTime();
            }
            TimeZoneConverter tzi = TimeZoneRegistry.findTimeZone(zoneId);
            if (tzi == null)
            {
                tzi = TimeZoneRegistry.findTimeZoneFallback(zoneId);
            }
            TimeZoneConverter local = tzi;
            DateTime utcTime = DateTime.specifyKind(res, 1);
            return (local == null ? time :  DateTime.specifyKind(local.fromUtc(utcTime).Clone(), 0));
        }
        else 
        { 
            return time; 
        }
    }

    static DateTime toUtcTime(DateTime localTime, String zoneId)
    {
        if (DateTime.op_Equality(localTime, DateTime.MinValue))
        {
            return DateTime.MinValue.Clone();
        }
        if (zoneId == null)
        {
            return localTime.toUniversalTime();
        }
        TimeZoneConverter tzi = TimeZoneRegistry.findTimeZone(zoneId);
        if (tzi == null)
        {
            tzi = TimeZoneRegistry.findTimeZoneFallback(zoneId);
        }
        TimeZoneConverter local = tzi;
        if (localTime.getKind() == 0)
        {
            DateTime.specifyKind(localTime.Clone(), 2).CloneTo(localTime);
        }        
        return (local != null ? local.toUtc(localTime.Clone()) : localTime.toUniversalTime());
    }
    
    public void archiveItem(String sourceFolderUri, MapiMessageItemBase item)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void archiveItem(String sourceFolderUri, Appointment appointment)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void archiveItem(String sourceFolderUri, ExchangeTask task)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public void archiveItem(String sourceFolderUri, String uniqueId)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public Contact[] findPeople(String queryString, int maxNumberOfItems)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    public Contact[] findPeople(String folderUri, MailQuery query, int maxNumberOfItems)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    private static final StringSwitchMap CATEGORY_MAPPING = new StringSwitchMap(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), "",
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), "", EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), "<", "<=", ">", ">=", "=", "!=",
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}));
}
