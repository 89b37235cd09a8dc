package com.aspose.email;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.runtime.TypeCaster;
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

abstract class AbstractExchangeClient extends EWSClient 
{
	protected String userName;
	protected String domain;
	private ExchangeMailboxInfo mailboxInfo;
	protected boolean useImpersonation;
	TimeZoneDefinitionType timeZone;

	public SyncFolderResult syncFolder(SyncState syncState) 
	{
	    BaseFolderIdType folderId = toFolderId(syncState.getFolderUri());
	    SyncFolderResult result = new SyncFolderResult();
	    result.setSyncObject(new SyncState());
	    result.getSyncObject().setFolderUri(syncState.getFolderUri());
	    result.getSyncObject().getIgnoredItemIds().addRange(syncState.getIgnoredItemIds());
	    result.getSyncObject().setSyncType(syncState.getSyncType());
	    ExchangeMessageInfoCollection addedMsgs = new ExchangeMessageInfoCollection();
	    ExchangeMessageInfoCollection updatedMsgs = new ExchangeMessageInfoCollection();
	    Dictionary<String, Boolean> readStatusChangedMsgs = new Dictionary<String, Boolean>();
	    com.aspose.email.system.collections.generic.List<String> deletedMsgs = new com.aspose.email.system.collections.generic.List<String>();
	    ExchangeFolderInfoCollection addedFolders = new ExchangeFolderInfoCollection();
	    ExchangeFolderInfoCollection updatedFolders = new ExchangeFolderInfoCollection();
	    com.aspose.email.system.collections.generic.List<String> deletedFolders = new com.aspose.email.system.collections.generic.List<String>();
	    SoapRequestHandler binding = createServiceBinding();
	    if ((syncState.getSyncType() & 1) == 1)
	    {
	        // Items listed in the sync state are looked up to get current ids, then ignored by the sync
	        com.aspose.email.system.collections.generic.List<ItemIdType> newItems = new com.aspose.email.system.collections.generic.List<ItemIdType>();
	        for (String added : syncState.getIgnoredItemIds())
	        {
	            ItemIdType idItemId = new ItemIdType();
	            idItemId.setId(added);
	            newItems.addItem(idItemId);
	        }
	        if (newItems.size() > 0)
	        {
	            GetItemType getItem = new GetItemType();
	            getItem.setItemShape(new ItemResponseShapeType());
	            getItem.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
	            getItem.setItemIds((BaseItemIdType[])newItems.toArray(new ItemIdType[0]));
	            GetItemResponseType acknowledge = binding.getItem(getItem);
	            newItems.clear();
	            for (ItemInfoResponseMessageType responseMessage : (List<ItemInfoResponseMessageType>) (List) acknowledge.getResponseMessages().getItems())
	            {
	                if (responseMessage.getResponseClass() == ResponseClassType.SUCCESS
	                    && responseMessage.getItems() != null && responseMessage.getItems().getItems() != null
	                    && responseMessage.getItems().getItems().length > 0)
	                {
	                    newItems.addItem(responseMessage.getItems().getItems()[0].getItemId());
	                }
	            }
	        }
	        SyncFolderItemsType syncFolderItems = new SyncFolderItemsType();
	        syncFolderItems.setItemShape(new ItemResponseShapeType());
	        syncFolderItems.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
	        syncFolderItems.setSyncFolderId(new TargetFolderIdType());
	        syncFolderItems.getSyncFolderId().setItem(folderId);
	        syncFolderItems.setMaxChangesReturned(512);
	        if (newItems.size() > 0)
	        {
	            syncFolderItems.setIgnore((ItemIdType[])newItems.toArray(new ItemIdType[0]));
	        }
	        if (!StringUtil.isNullOrEmpty(syncState.getItemsSyncState()))
	        {
	            syncFolderItems.setSyncState(syncState.getItemsSyncState());
	        }
	        boolean lastItem = false;
	        do
	        {
	            SyncFolderItemsResponseType response = binding.syncFolderItems(syncFolderItems);
	            SyncFolderItemsResponseMessageType sync = response.getResponseMessages().getItems() != null 
	                && response.getResponseMessages().getItems().size() > 0 
	                ? (SyncFolderItemsResponseMessageType)response.getResponseMessages().getItems().get(0) : null;
	            if (sync == null)
	            {
	                throw new AsposeException(StringDecoder.decode(new byte[]{}));
	            }
	            if (sync.getResponseClass() == ResponseClassType.SUCCESS)
	            {
	                lastItem = sync.getIncludesLastItemInRangeSpecified() && sync.isIncludesLastItemInRange().booleanValue();
	                if (sync.getChanges() != null && sync.getChanges().getItems() != null)
	                {
	                    for (int i = 0; i < sync.getChanges().getItems().size(); i++)
	                    {
	                        String elemName = sync.getChanges().getItemsElementName(i);
	                        if (elemName.equals(StringDecoder.decode(new byte[]{})))
	                        {
	                            deletedMsgs.addItem(((SyncFolderItemsDeleteType)sync.getChanges().getItems(i)).getItemId().getId());
	                        }
	                        if (elemName.equals(StringDecoder.decode(new byte[]{})))
	                        {
	                            SyncFolderItemsReadFlagType readStatus = (SyncFolderItemsReadFlagType)sync.getChanges().getItems(i);
	                            readStatusChangedMsgs.addItem(readStatus.getItemId().getId(), readStatus.isIsRead());
	                        }
	                        if (elemName.equals(StringDecoder.decode(new byte[]{})))
	                        {
	                            addedMsgs.addItem(toItemInfo(((SyncFolderItemsCreateOrUpdateType)sync.getChanges().getItems(i)).getItemEx()));
	                        }
	                        if (elemName.equals(StringDecoder.decode(new byte[]{})))
	                        {
	                            updatedMsgs.addItem(toItemInfo(((SyncFolderItemsCreateOrUpdateType)sync.getChanges().getItems(i)).getItemEx()));
	                        }
	                    }
	                }
	                if (lastItem)
	                {
	                    result.getSyncObject().setItemsSyncState(sync.getSyncState());
	                }
	                else
	                {
	                    syncFolderItems.setSyncState(sync.getSyncState());
	                }
	            }
	            else if (sync.getResponseCodeSpecified())
	            {
	                throw new AsposeException(StringUtil.format(StringDecoder.decode(new byte[]{})
                            , new Object[]{TypeCaster.box(sync.getResponseCode()), sync.getMessageText()}));
	            }
	            else
	            {
	                throw new AsposeException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{sync.getMessageText()}));
	            }
	        }
	        while (!lastItem);
	    }
	    if ((syncState.getSyncType() & 2) == 2)
	    {
	        SyncFolderHierarchyType syncFolders = new SyncFolderHierarchyType();
	        syncFolders.setFolderShape(new FolderResponseShapeType());
	        syncFolders.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
	        syncFolders.setSyncFolderId(new TargetFolderIdType());
	        syncFolders.getSyncFolderId().setItem(folderId);
	        if (!StringUtil.isNullOrEmpty(syncState.getFoldersSyncState()))
	        {
	            syncFolders.setSyncState(syncState.getFoldersSyncState());
	        }
	        SyncFolderHierarchyResponseType response = binding.syncFolderHierarchy(syncFolders);
	        SyncFolderHierarchyResponseMessageType sync = response.getResponseMessages().getItems() != null
	            && response.getResponseMessages().getItems().size() > 0
	            ? (SyncFolderHierarchyResponseMessageType)response.getResponseMessages().getItems().get(0) : null;
	        if (sync == null)
	        {
	            throw new AsposeException(StringDecoder.decode(new byte[]{}));
	        }
	        if (sync.getResponseClass() == ResponseClassType.SUCCESS)
	        {
	            if (sync.getChanges() != null && sync.getChanges().getItems() != null)
	            {
	                for (int i = 0; i < sync.getChanges().getItems().size(); i++)
	                {
	                    String elemName = sync.getChanges().getItemsElementName(i);
	                    if (elemName.equals(StringDecoder.decode(new byte[]{})))
	                    {
	                        deletedFolders.addItem(formatFolderId(((SyncFolderHierarchyDeleteType)sync.getChanges().getItems(i)).getFolderId()));
	                    }
	                    if (elemName.equals(StringDecoder.decode(new byte[]{})))
	                    {
	                        addedFolders.addItem(toExchangeFolderInfo(((SyncFolderHierarchyCreateOrUpdateType)sync.getChanges().getItems(i)).getItem()));
	                    }
	                    if (elemName.equals(StringDecoder.decode(new byte[]{})))
	                    {
	                        updatedFolders.addItem(toExchangeFolderInfo(((SyncFolderHierarchyCreateOrUpdateType)sync.getChanges().getItems(i)).getItem()));
	                    }
	                }
	            }
	            result.getSyncObject().setFoldersSyncState(sync.getSyncState());
	        }
	        else if (sync.getResponseCodeSpecified())
	        {
	            throw new AsposeException(StringUtil.format(StringDecoder.decode(new byte[]{})
                        , new Object[]{TypeCaster.box(sync.getResponseCode()), sync.getMessageText()}));
	        }
	        else
	        {
	            throw new AsposeException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{sync.getMessageText()}));
	        }
	    }
	    result.setNewFolders(addedFolders);
	    result.setUpdatedFolders(updatedFolders);
	    result.setDeletedFolders((String[])deletedFolders.toArray(new String[0]));
	    result.setNewItems(addedMsgs);
	    result.setUpdatedItems(updatedMsgs);
	    result.setReadFlagChanged(readStatusChangedMsgs);
	    result.setDeletedItems((String[])deletedMsgs.toArray(new String[0]));
	    return result;
	}

	static String toIdString(ItemIdType itemId) 
	{
		if(itemId == null || StringUtil.isNullOrEmpty(itemId.getId()))
		{
			return null;
		}
		
		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.boxInt(itemId.getId().length()), itemId.getId(),
				itemId.getChangeKey()});
	}

	// Accepts a plain id, or "<id length>:<id><change key>"
	static boolean tryParseItemId(String idStr, ItemIdType[] id)
	{
		id[0] = null;
		if(StringUtil.isNullOrEmpty(idStr))
		{
			return false;
		}
		
		id[0] = new ItemIdType();
		int sepPos = StringUtil.indexOf(idStr, ':');
		if (sepPos < 0)
		{
			id[0].setId(idStr);
		}
		else
		{
			int[] passedLen = {0};
			boolean isError = !Int32Parser.tryParse(StringUtil.substring(idStr, 0, sepPos), passedLen) || passedLen[0] < 0 || passedLen[0] >= idStr.length();
			int len = passedLen[0];
			if (isError)
			{
				return false;
			}
			
			id[0].setId(StringUtil.substring(idStr, sepPos + 1, len));
			id[0].setChangeKey(StringUtil.substringFrom(idStr, sepPos + 1 + len));
		}
		return true;
	}

	static ItemIdType parseItemId(String idStr) 
	{
		if(StringUtil.isNullOrEmpty(idStr))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		
		ItemIdType[] itemId = {null};
		boolean isError = !tryParseItemId(idStr, itemId);
		ItemIdType id = itemId[0];
		if(isError)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		
		return id;
	}
	
	static DateTime toLocalTimeZone(DateTime utcDate, String tzTypeId)
	{
		if (DateTime.op_Equality(utcDate, DateTime.MinValue))
		{
			return DateTime.MinValue.Clone();
		}
		DateTime resultDate = utcDate.Clone();
		if(utcDate.getKind() == 2L)
		{
			if (StringUtil.isNullOrEmpty(tzTypeId))
			{
				return utcDate;
			}
			else
			{
				TimeZoneResolver.findLocalZone().convertToUtc(utcDate.Clone()).CloneTo(resultDate);
			}
		}
		if (utcDate.getKind() != 2L && utcDate.getKind() != 1L)
		{
			return utcDate;
		}
		if (StringUtil.isNullOrEmpty(tzTypeId))
		{	
			return utcDate.toLocalTime();
		}
		TimeZoneInfo tzi = TimeZoneResolver.findZone(tzTypeId);
		if(tzi == null)
		{
			tzi = TimeZoneResolver.findZoneLenient(tzTypeId);
		}
		DateTime sourceTime = DateTime.specifyKind(resultDate, 1L);
		return (tzi == null ? utcDate : (DateTime.specifyKind(tzi.convertFromUtc(sourceTime).Clone(), 0L)));
	}
	
	static DateTime toUniversalTimeZone(DateTime localDate, String tzTypeId)
	{
		if (DateTime.op_Equality(localDate, DateTime.MinValue))
		{
			return DateTime.MinValue.Clone();
		}
		if (tzTypeId == null)
		{
			return localDate.toUniversalTime();
		}
		TimeZoneInfo tzi = TimeZoneResolver.findZone(tzTypeId);
		if(tzi == null)
		{
			tzi = TimeZoneResolver.findZoneLenient(tzTypeId);
		}
		if (localDate.getKind() == 0L)
		{
			DateTime.specifyKind(localDate.Clone(), 2L).CloneTo(localDate);
		}
		return (tzi != null ? tzi.convertToUtc(localDate.Clone()) : localDate.toUniversalTime());
	}

	/** Archiving needs Exchange 2013 or later; here it always throws ExchangeException.
	 */
	public void archiveItem(String sourceFolderUri, MapiMessageItemBase item)
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}"
                , new Object[]{getVersionInfo()}));
	}
	
	/** Archiving needs Exchange 2013 or later; here it always throws ExchangeException.
	 */
	public void archiveItem(String sourceFolderUri, Appointment appointment)
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}"
            , new Object[]{getVersionInfo()}));
	}
	
	/** Archiving needs Exchange 2013 or later; here it always throws ExchangeException.
	 */
	public void archiveItem(String sourceFolderUri, ExchangeTask task)
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}"
            , new Object[]{getVersionInfo()}));
	}
	
	/** Archiving needs Exchange 2013 or later; here it always throws ExchangeException.
	 */
	public void archiveItem(String sourceFolderUri, String uniqueId)
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}"
            , new Object[]{getVersionInfo()}));
	}
	
	/** Finding people needs Exchange 2013 or later; here it always throws ExchangeException.
	 */
	public Contact[] findPeople(String queryString, int maxNumberOfItems) 
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}"
            , new Object[]{getVersionInfo()}));
	}

	/** Finding people needs Exchange 2013 or later; here it always throws ExchangeException.
	 */
	public Contact[] findPeople(String folderUri, MailQuery query, int maxNumberOfItems) 
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}"
            , new Object[]{getVersionInfo()}));
	}

    private static final ColorIndex ELEMENT_NAMES = new ColorIndex(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "<", "<=", ">", ">=", "=", "!=",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
