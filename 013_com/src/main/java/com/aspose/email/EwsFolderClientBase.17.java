package com.aspose.email;
import com.aspose.email.internal.core.IntHolder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.internal.helpers.TypeCaster;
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
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.List;

abstract class EwsFolderClientBase extends EWSClient
{
	protected String serverUrl;
	protected boolean trackingEnabled;
	protected String userName;
	protected String password;
	private ExchangeImpersonationType impersonation;

	protected Dictionary<String, String> customHeaders = new com.aspose.email.system.collections.generic.Dictionary<String, String>();

	/** 
	 Synchronizes the specified folder.
	 
	 @param syncState The <see cref="T:Aspose.Email.Clients.Exchange.WebService.SyncState" /> for the specified folder.
	 @return A <see cref="T:Aspose.Email.Clients.Exchange.WebService.SyncFolderResult" /> object.
	*/
	public SyncFolderResult syncFolder(SyncState syncState)
	{
		BaseFolderIdType folderId = toFolderId(syncState.getFolderUri());
		SyncFolderResult result = new SyncFolderResult();
		result.setSyncObject(new SyncState());
		result.getSyncObject().setFolderUri(syncState.getFolderUri());
		result.getSyncObject().getIgnoredItemIds().addRange(syncState.getIgnoredItemIds());
		result.getSyncObject().setSyncType(syncState.getSyncType());

		ExchangeMessageInfoCollection createdMessages = new ExchangeMessageInfoCollection();
		ExchangeMessageInfoCollection updatedMessages = new ExchangeMessageInfoCollection();
		Dictionary<String, Boolean> readFlags = new Dictionary<String, Boolean>();
		com.aspose.email.system.collections.generic.List<String> deletedItemIds = new com.aspose.email.system.collections.generic.List<String>();

		ExchangeFolderInfoCollection createdFolders = new ExchangeFolderInfoCollection();
		ExchangeFolderInfoCollection updatedFolders = new ExchangeFolderInfoCollection();
		com.aspose.email.system.collections.generic.List<String> deletedFolderIds = new com.aspose.email.system.collections.generic.List<String>();

		EwsServiceBinding soapProcessor = createServiceBinding();

		if ((syncState.getSyncType() & 1) == 1)
		{
			com.aspose.email.system.collections.generic.List<ItemIdType> itemIdList = new com.aspose.email.system.collections.generic.List<ItemIdType>();
			for (String itemId : syncState.getIgnoredItemIds())
			{
				ItemIdType idType = new ItemIdType();
				idType.setId(itemId);
				itemIdList.addItem(idType);
			}

			if (itemIdList.size() > 0)
			{
				GetItemType getItemRequest = new GetItemType();
				getItemRequest.setItemShape(new ItemResponseShapeType());
				getItemRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
				getItemRequest.setItemIds((BaseItemIdType[])itemIdList.toArray(new ItemIdType[0]));

				GetItemResponseType getItemResponse = soapProcessor.getItem(getItemRequest);
				itemIdList.clear();
				for (ItemInfoResponseMessageType responseMessage : (List<ItemInfoResponseMessageType>) (List) getItemResponse.getResponseMessages().getItems())
				{
					if (responseMessage.getResponseClass() == ResponseClassType.SUCCESS &&
							(responseMessage.getItems() != null) && (responseMessage.getItems().getItems() != null) &&
							responseMessage.getItems().getItems().length > 0)
					{
						itemIdList.addItem(responseMessage.getItems().getItems()[0].getItemId());
					}
				}
			}

			SyncFolderItemsType syncItemsRequest = new SyncFolderItemsType();
			syncItemsRequest.setItemShape(new ItemResponseShapeType());
			syncItemsRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
			syncItemsRequest.setSyncFolderId(new TargetFolderIdType());
			syncItemsRequest.getSyncFolderId().setItem(folderId);
			syncItemsRequest.setMaxChangesReturned(512);
			if (itemIdList.size() > 0)
			{
				syncItemsRequest.setIgnore((ItemIdType[])itemIdList.toArray(new ItemIdType[0]));
			}
			if (!StringHelper.isNullOrEmpty(syncState.getItemsSyncState()))
			{
				syncItemsRequest.setSyncState(syncState.getItemsSyncState());
			}

			int pageNumber = 1;
			boolean lastInRange;
			do
			{
				SyncFolderItemsResponseType syncItemsResponse = soapProcessor.syncFolderItems(syncItemsRequest);
				SyncFolderItemsResponseMessageType responseMessage = (syncItemsResponse.getResponseMessages().getItems() != null) && (syncItemsResponse.getResponseMessages().getItems().size() > 0) ? (SyncFolderItemsResponseMessageType) syncItemsResponse.getResponseMessages().getItems().get(0) : null;

				if (responseMessage == null)
				{
					throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
				}
				if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
				{
					throw responseMessage.getResponseCodeSpecified() ? new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}),
							new Object[] {TypeCaster.box(responseMessage.getResponseCode()), responseMessage.getMessageText()}))
							: new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}),
							new Object[] {responseMessage.getMessageText()}));
				}

				lastInRange = (responseMessage.getIncludesLastItemInRangeSpecified())
						? (responseMessage.isIncludesLastItemInRange())
						: false;

				if (responseMessage.getChanges() != null && responseMessage.getChanges().getItems() != null)
				{
					for (int i = 0; i < responseMessage.getChanges().getItems().size(); i++)
					{
						String itemsElementName =
								responseMessage.getChanges().getItemsElementName(i);
						if (itemsElementName.equals(ResourceStringDecoder.decode(new byte[] {})))
						{
							deletedItemIds.addItem(((SyncFolderItemsDeleteType) responseMessage.getChanges().getItems(i)).getItemId().getId());
						}

						if (itemsElementName.equals(ResourceStringDecoder.decode(new byte[] {})))
						{
							SyncFolderItemsReadFlagType readFlag = (SyncFolderItemsReadFlagType) responseMessage.getChanges().getItems(i);
							readFlags.addItem(readFlag.getItemId().getId(), readFlag.isIsRead());
						}

						if (itemsElementName.equals(ResourceStringDecoder.decode(new byte[] {})))
						{
							createdMessages.addItem(createItemInfo(((SyncFolderItemsCreateOrUpdateType) responseMessage.getChanges().getItems(i)).getItemEx()));
						}

						if (itemsElementName.equals(ResourceStringDecoder.decode(new byte[] {})))
						{
							updatedMessages.addItem(createItemInfo(((SyncFolderItemsCreateOrUpdateType) responseMessage.getChanges().getItems(i)).getItemEx()));
						}
					}
				}

				if (lastInRange)
				{
					result.getSyncObject().setItemsSyncState(responseMessage.getSyncState());
				}
				else
				{
					syncItemsRequest.setSyncState(responseMessage.getSyncState());
				}
			} while (!lastInRange);
		}

		if ((syncState.getSyncType() & 2) == 2)
		{
			SyncFolderHierarchyType syncFoldersRequest = new SyncFolderHierarchyType();
			syncFoldersRequest.setFolderShape(new FolderResponseShapeType());
			syncFoldersRequest.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
			syncFoldersRequest.setSyncFolderId(new TargetFolderIdType());
			syncFoldersRequest.getSyncFolderId().setItem(folderId);
			if (!StringHelper.isNullOrEmpty(syncState.getFoldersSyncState()))
			{
				syncFoldersRequest.setSyncState(syncState.getFoldersSyncState());
			}

			SyncFolderHierarchyResponseType syncFoldersResponse = soapProcessor.syncFolderHierarchy(syncFoldersRequest);
			SyncFolderHierarchyResponseMessageType responseMessage = (syncFoldersResponse.getResponseMessages().getItems() != null) && (syncFoldersResponse.getResponseMessages().getItems().size() > 0) ? (SyncFolderHierarchyResponseMessageType) syncFoldersResponse.getResponseMessages().getItems().get(0) : null;

			if (responseMessage == null)
			{
				throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
			}
			if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw responseMessage.getResponseCodeSpecified() ? new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}),
						new Object[] {TypeCaster.box(responseMessage.getResponseCode()), responseMessage.getMessageText()}))
						: new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}),
						new Object[] {responseMessage.getMessageText()}));
			}

			if (responseMessage.getChanges() != null && responseMessage.getChanges().getItems() != null)
			{
				for (int i = 0; i < responseMessage.getChanges().getItems().size(); i++)
				{
					String itemsElementName = responseMessage.getChanges().getItemsElementName(i);
					if (itemsElementName.equals(ResourceStringDecoder.decode(new byte[] {})))
					{
						deletedFolderIds.addItem(folderIdToString(((SyncFolderHierarchyDeleteType) responseMessage.getChanges().getItems(i)).getFolderId()));
					}

					if (itemsElementName.equals(ResourceStringDecoder.decode(new byte[] {})))
					{
						createdFolders.addItem(toExchangeFolderInfo(((SyncFolderHierarchyCreateOrUpdateType) responseMessage.getChanges().getItems(i)).getItem()));
					}

					if (itemsElementName.equals(ResourceStringDecoder.decode(new byte[] {})))
					{
						updatedFolders.addItem(toExchangeFolderInfo(((SyncFolderHierarchyCreateOrUpdateType) responseMessage.getChanges().getItems(i)).getItem()));
					}
				}
			}

			result.getSyncObject().setFoldersSyncState(responseMessage.getSyncState());
		}

		result.setCreatedFolders(createdFolders);
		result.setUpdatedFolders(updatedFolders);
		result.setDeletedFolders((String[]) deletedFolderIds.toArray(new String[0]));

		result.setCreatedItems(createdMessages);
		result.setUpdatedItems(updatedMessages);
		result.setReadFlags(readFlags);
		result.setDeletedItems((String[]) deletedItemIds.toArray(new String[0]));

		return result;
	}

	static String formatItemId(ItemIdType itemId)
	{
		return (itemId != null) && !StringHelper.isNullOrEmpty(itemId.getId()) ? StringHelper.format(ResourceStringDecoder.decode(new byte[] {}),
				new Object[] {TypeCaster.box(itemId.getId().length()), itemId.getId(), itemId.getChangeKey()}) : null;
	}

	static boolean tryParseItemId(String value, ItemIdType[] result)
	{
		result[0] = null;

		if (StringHelper.isNullOrEmpty(value))
		{
			return false;
		}

		result[0] = new ItemIdType();
		int separatorIndex = StringHelper.indexOf(value, ':');

		if (separatorIndex < 0)
		{
			// then it is only id without changeKey
			result[0].setId(value);
		}
		else
		{
			int[] idLength = new int[] {0};
			if (!IntHolder.tryParse(StringHelper.substring(value, 0, separatorIndex), idLength) ||
					idLength[0] < 0 || idLength[0] >= value.length())
			{
				return false;
			}

			// get the id
			result[0].setId(StringHelper.substring(value, separatorIndex + 1, idLength[0]));
			// change key
			result[0].setChangeKey(StringHelper.substring(value, separatorIndex + 1 + idLength[0]));
		}

		return true;
	}

	static ItemIdType parseItemId(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[] {}));
		}

		ItemIdType[] id = new ItemIdType[] {null};
		ItemIdType result = !tryParseItemId(value, id) ? null : id[0];

		if (result == null)
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[] {}));
		}

		return result;
	}

	static DateTime convertFromUtc(DateTime time, String zoneName)
	{
		if (DateTime.op_Equality(time, DateTime.MinValue))
		{
			return DateTime.MinValue.Clone();
		}

		DateTime utcTime = time.Clone();
		if (time.getKind() == 2L)
		{
			if (StringHelper.isNullOrEmpty(zoneName))
			{
				return time;
			}
			else
			{
				TimeZoneResolver.getLocalZone().convertToUtc(time.Clone()).CloneTo(utcTime);
			}
		}
		if (time.getKind() == 2L || time.getKind() == 1L)
		{
			TimeZoneInfo zone = null;

			if (StringHelper.isNullOrEmpty(zoneName))
			{
				// it is UTC which should be converted to local
				return time.toLocalTime();
			}

			// try find time zone
			zone = TimeZoneResolver.findZone(zoneName);
			if (zone == null)
			{
				// try to find matching
				zone = TimeZoneResolver.findZoneMatching(zoneName);
			}

			final TimeZoneInfo resolvedZone = zone;
			DateTime unspecifiedTime = DateTime.specifyKind(utcTime, 1L);
			return resolvedZone == null
					? time
					: DateTime.specifyKind(resolvedZone.convertFromUtc(unspecifiedTime).Clone(), 0L);

		}

		return time;
	}

	static DateTime convertToUtc(DateTime time, String zoneName)
	{
		if (DateTime.op_Equality(time, DateTime.MinValue))
		{
			return DateTime.MinValue.Clone();
		}

		if (zoneName == null)
		{
			return time.toUniversalTime();
		}

		TimeZoneInfo zone = TimeZoneResolver.findZone(zoneName);
		if (zone == null)
		{
			zone = TimeZoneResolver.findZoneMatching(zoneName);
		}
		// convert to UTC from given zone

		final TimeZoneInfo resolvedZone = zone;
		if (time.getKind() == 0L)
		{
			DateTime.specifyKind(time.Clone(), 2L).CloneTo(time);
		}
		return resolvedZone != null ? resolvedZone.convertToUtc(time.Clone()) : time.toUniversalTime();
	}

	/** 
	 Archives the item.
	 
	 @param sourceFolderUri The source folder URI.
	 @param item The <see cref="T:Aspose.Email.MapiMessageItemBase" /> that is being processed.
	 @exception ExchangeException This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}
	*/
	public void archiveItem(String sourceFolderUri, MapiMessageItemBase item)
	{
		throw new ExchangeException(
				StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
						new Object[] {getVersionInfo()}));
	}

	/** 
	 Archives the item.
	 
	 @param sourceFolderUri The source folder URI.
	 @param appointment The <see cref="T:Aspose.Email.Appointment" /> that is being processed.
	 @exception ExchangeException This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}
	*/
	public void archiveItem(String sourceFolderUri, Appointment appointment)
	{
		throw new ExchangeException(
				StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
						new Object[] {getVersionInfo()}));
	}

	/** 
	 Archives the item.
	 
	 @param sourceFolderUri The source folder URI.
	 @param task The <see cref="T:Aspose.Email.Calendar.ExchangeTask" /> that is being processed.
	 @exception ExchangeException This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}
	*/
	public void archiveItem(String sourceFolderUri, ExchangeTask task)
	{
		throw new ExchangeException(
				StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
						new Object[] {getVersionInfo()}));
	}

	/** 
	 Archives the item.
	 
	 @param sourceFolderUri The source folder URI.
	 @param uniqueId The unique identifier of the item.
	 @exception ExchangeException This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}
	*/
	public void archiveItem(String sourceFolderUri, String uniqueId)
	{
		throw new ExchangeException(
				StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
						new Object[] {getVersionInfo()}));
	}

	/** 
	 Finds contacts that have names or email addresses match the query.
	 
	 @param queryString Specifies query words to match display name or email address of contacts.
	 @param maxNumberOfItems Specifies Maximum number of contacts to return.
	 @return An array of <see cref="T:Aspose.Email.Contact" />.
	 @exception ExchangeException This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}
	*/
	public Contact[] findPeople(String queryString, int maxNumberOfItems)
	{
		throw new ExchangeException(
				StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
						new Object[] {getVersionInfo()}));
	}

	/** 
	 Finds contacts that have names or email addresses match the query.
	 
	 @param folderUri Folder URI that needs to search for people.
	 @param query Query to match display name or email address of contacts.
	 @param maxNumberOfItems Specifies Maximum number of contacts to return.
	 @return An array of <see cref="T:Aspose.Email.Contact" />.
	 @exception ExchangeException This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}
	*/
	public Contact[] findPeople(String folderUri, MailQuery query, int maxNumberOfItems)
	{
		throw new ExchangeException(
				StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
						new Object[] {getVersionInfo()}));
	}

	// String lookup table; among its keys are the comparison operators
	private static final MediaTypeTable searchOperatorTable = new MediaTypeTable(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), "",
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), "",
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), "", ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), "<", "<=", ">", ">=", "=", "!=",
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}));

}
