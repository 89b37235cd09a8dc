package com.aspose.email;
import com.aspose.email.internal.convert.ValueFormatter;
import com.aspose.email.internal.lang.IntConverter;
import com.aspose.ms.System.StringHelper;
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

abstract class ExchangeOperations extends EWSClient
{
	static final Dictionary cache = new Dictionary();

	private ExchangeImpersonationType impersonation;

	/** 
	 Queries for changes of a folder described by a <see cref="SyncState"/> object obtained from SyncFolder method.
	 
	 @param state The SyncState object obtained from SyncFolder method.
	 @return The result of sync.
	*/
	public SyncFolderResult syncFolder(SyncState state)
	{
		BaseFolderIdType oFolderId = resolveFolderId2(state.getFolderUri());

		SyncFolderResult result= new SyncFolderResult();
		result.setSyncObject(new SyncState());
		result.getSyncObject().setFolderUri( state.getFolderUri());
		result.getSyncObject().getIgnoredItemIds().addRange( state.getIgnoredItemIds());
		result.getSyncObject().setSyncType( state.getSyncType());

		ExchangeMessageInfoCollection createdItems= new ExchangeMessageInfoCollection();
		ExchangeMessageInfoCollection updatedItems= new ExchangeMessageInfoCollection();
		Dictionary readStates= new Dictionary();
		com.aspose.email.system.collections.generic.List deletedItemIds= new com.aspose.email.system.collections.generic.List();

		ExchangeFolderInfoCollection createdFolders= new ExchangeFolderInfoCollection();
		ExchangeFolderInfoCollection updatedFolders= new ExchangeFolderInfoCollection();
		com.aspose.email.system.collections.generic.List deletedFolderIds= new com.aspose.email.system.collections.generic.List();

		ServiceInvoker invoker= createRequest();
		if ((state.getSyncType() & 1) == 1)
		{
			com.aspose.email.system.collections.generic.List extraItems= new com.aspose.email.system.collections.generic.List();
			for (String s : (Iterable<String>) state.getIgnoredItemIds())
			{
				ItemIdType itemid= new ItemIdType();
				itemid.setId(s);
				extraItems.addItem(itemid);
			}
			if (extraItems.size() > 0)
			{
				// keep only the ids that the server still resolves
				GetItemType getItem= new GetItemType();
				getItem.setItemShape( new ItemResponseShapeType());
				getItem.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
				getItem.setItemIds((BaseItemIdType[]) extraItems.toArray(new ItemIdType[0]));
				GetItemResponseType getItemResponse= invoker.getItem(getItem);
				extraItems.clear();
				for (ItemInfoResponseMessageType itemResponse : (List<ItemInfoResponseMessageType>) getItemResponse.getResponseMessages().getItems())
				{
					if (itemResponse.getResponseClass() == ResponseClassType.SUCCESS && itemResponse.getItems() != null && itemResponse.getItems().getItems() != null && itemResponse.getItems().getItems().length > 0)
					{
						extraItems.addItem(itemResponse.getItems().getItems()[0].getItemId());
					}
				}
			}
			SyncFolderItemsType request= new SyncFolderItemsType();
			request.setItemShape( new ItemResponseShapeType());
			request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
			request.setSyncFolderId( new TargetFolderIdType());
			request.getSyncFolderId().setItem( oFolderId);
			request.setMaxChangesReturned(512);

			if (extraItems.size() > 0)
			{
				request.setIgnore((ItemIdType[]) extraItems.toArray(new ItemIdType[0]));
			}
			if (!StringHelper.isNullOrEmpty(state.getItemsSyncState()))
			{
				request.setSyncState(state.getItemsSyncState());
			}

			boolean done= false;
			do 
			{
				SyncFolderItemsResponseType response= invoker.syncFolderItems(request);
				SyncFolderItemsResponseMessageType responseMessage = (response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0) ? (SyncFolderItemsResponseMessageType)response.getResponseMessages().getItems().get(0) : null;

				if (responseMessage == null)
				{
					throw (new AsposeException(StringDecoder.decode(new byte[] {})));
				}
				if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
				{
					throw (responseMessage.getResponseCodeSpecified() ? new AsposeException(StringHelper.format((StringDecoder.decode(new byte[] {})), new Object[] { ValueFormatter.format(responseMessage.getResponseCode()), responseMessage.getMessageText() })) : new AsposeException(StringHelper.format((StringDecoder.decode(new byte[] {})), new Object[] { responseMessage.getMessageText() })));
				}

				done  =  (responseMessage.getIncludesLastItemInRangeSpecified() && responseMessage.isIncludesLastItemInRange());

				if (responseMessage.getChanges() != null && responseMessage.getChanges().getItems() != null)
				{
					for (int i= 0; i < responseMessage.getChanges().getItems().size(); i++)
					{
						String itemsElementName= responseMessage.getChanges().getItemsElementName(i);
						if (itemsElementName.equals((StringDecoder.decode(new byte[] {}))))
						{
							SyncFolderItemsDeleteType deletedItem= (SyncFolderItemsDeleteType)responseMessage.getChanges().getItems(i);
							deletedItemIds.addItem(deletedItem.getItemId().getId());
						}
						if (itemsElementName.equals((StringDecoder.decode(new byte[] {}))))
						{
							SyncFolderItemsReadFlagType readItem= (SyncFolderItemsReadFlagType)responseMessage.getChanges().getItems(i);
							readStates.addItem(readItem.getItemId().getId(), Boolean.valueOf(readItem.isIsRead()));
						}
						if (itemsElementName.equals((StringDecoder.decode(new byte[] {}))))
						{
							SyncFolderItemsCreateOrUpdateType createdItem= (SyncFolderItemsCreateOrUpdateType)responseMessage.getChanges().getItems(i);
							createdItems.addItem( toMessageInfo(createdItem.getItemEx()));
						}
						if (itemsElementName.equals((StringDecoder.decode(new byte[] {}))))
						{
							SyncFolderItemsCreateOrUpdateType updatedItem= (SyncFolderItemsCreateOrUpdateType)responseMessage.getChanges().getItems(i);
							updatedItems.addItem( toMessageInfo(updatedItem.getItemEx()));
						}
					}
				}
				if (done)
				{
					result.getSyncObject().setItemsSyncState(responseMessage.getSyncState());
				}
				else
				{
					request.setSyncState(responseMessage.getSyncState());
				}
			} while(!done); // need to go into paging mode!
		}

		if ((state.getSyncType() & 2) == 2)
		{
			SyncFolderHierarchyType request= new SyncFolderHierarchyType();
			request.setFolderShape( new FolderResponseShapeType());
			request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
			request.setSyncFolderId( new TargetFolderIdType());
			request.getSyncFolderId().setItem( oFolderId);
			if (!StringHelper.isNullOrEmpty(state.getFoldersSyncState()))
			{
				request.setSyncState(state.getFoldersSyncState());
			}
			SyncFolderHierarchyResponseType response= invoker.syncFolderHierarchy(request);

			SyncFolderHierarchyResponseMessageType responseMessage = (response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0) ? (SyncFolderHierarchyResponseMessageType)response.getResponseMessages().getItems().get(0) : null;
			if (responseMessage == null)
			{
				throw (new AsposeException(StringDecoder.decode(new byte[] {})));
			}
			if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw (responseMessage.getResponseCodeSpecified() ? new AsposeException(StringHelper.format((StringDecoder.decode(new byte[] {})), new Object[] { ValueFormatter.format(responseMessage.getResponseCode()), responseMessage.getMessageText() })) : new AsposeException(StringHelper.format((StringDecoder.decode(new byte[] {})), new Object[] { responseMessage.getMessageText() })));
			}

			if (responseMessage.getChanges() != null && responseMessage.getChanges().getItems() != null)
			{
				for (int i= 0; i < responseMessage.getChanges().getItems().size(); i++)
				{
					String itemsElementName= responseMessage.getChanges().getItemsElementName(i);
					if (itemsElementName.equals((StringDecoder.decode(new byte[] {}))))
					{
						SyncFolderHierarchyDeleteType deletedFolder= (SyncFolderHierarchyDeleteType)responseMessage.getChanges().getItems(i);
						deletedFolderIds.addItem(formatFolderId(deletedFolder.getFolderId()));
					}
					if (itemsElementName.equals((StringDecoder.decode(new byte[] {}))))
					{
						SyncFolderHierarchyCreateOrUpdateType createdFolder= (SyncFolderHierarchyCreateOrUpdateType)responseMessage.getChanges().getItems(i);
						createdFolders.addItem( toFolderInfo(createdFolder.getItem()));
					}
					if (itemsElementName.equals((StringDecoder.decode(new byte[] {}))))
					{
						SyncFolderHierarchyCreateOrUpdateType updatedFolder= (SyncFolderHierarchyCreateOrUpdateType)responseMessage.getChanges().getItems(i);
						updatedFolders.addItem( toFolderInfo(updatedFolder.getItem()));
					}
				}
			}

			result.getSyncObject().setFoldersSyncState(responseMessage.getSyncState());
		}

		result.setCreatedFolders(createdFolders);
		result.setUpdatedFolders(updatedFolders);
		result.setDeletedFolderIds((String[])deletedFolderIds.toArray(new String[0]));

		result.setCreatedItems(createdItems);
		result.setUpdatedItems(updatedItems);
		result.setReadStates(readStates);
		result.setDeletedItemIds((String[])deletedItemIds.toArray(new String[0]));

		return result;
	}

	/** 
	 Combines the length of the id, the id and its change key into one string.
	 
	 @param itemId The item id to be formatted.
	 @return The formatted string, or null when there is no id.
	*/
	static String formatItemId(ItemIdType itemId)
	{
		if (itemId == null || StringHelper.isNullOrEmpty(itemId.getId()))
		{
			return null;
		}
		return StringHelper.format((StringDecoder.decode(new byte[] {})), new Object[] { ValueFormatter.format(itemId.getId().length()), itemId.getId(), itemId.getChangeKey() });
	}

	/** 
	 Parses either a plain id or "[length]:[id][changeKey]", where length is the length of the id.
	 
	 @param itemId The string representation of the itemId
	 @param itemIdClass Receives the parsed instance in its first element.
	 @return false when the string is null or empty, or the length prefix is invalid.
	*/
	static boolean tryParseItemId(String itemId, ItemIdType[] itemIdClass)
	{
		itemIdClass[0] = null;
		if (StringHelper.isNullOrEmpty(itemId))
		{
			return false;
		}
		itemIdClass[0] = new ItemIdType();
		int indexofSep= StringHelper.indexOf(itemId, ':');
		int[] outValue = new int[1];
		if (indexofSep < 0)
		{
			itemIdClass[0].setId(itemId);
		}
		else
		{
			boolean failed= !IntConverter.tryParse(StringHelper.substring(itemId, 0, indexofSep), outValue) || outValue[0] < 0 || outValue[0] >= itemId.length();
			int len= outValue[0];
			indexofSep = indexofSep + 1;
			if (failed)
			{
				return false;
			}
			itemIdClass[0].setId(StringHelper.substring(itemId, indexofSep, len));
			itemIdClass[0].setChangeKey(StringHelper.substring(itemId, indexofSep + len));
		}
		return true;
	}

	/** 
	 Parse the given string to an instance of ItemIdType.
	 
	 @param itemId The string representation of the itemId
	 @return The parsed itemIdType instance
	 @throws AsposeArgumentException Throw when the given itemId is null or empty, or the format is invalid.
	*/
	static ItemIdType parseItemId(String itemId)
	{
		if (StringHelper.isNullOrEmpty(itemId))
		{
			throw (new AsposeArgumentException(StringDecoder.decode(new byte[] {})));
		}
		ItemIdType[] itemIdClass= new ItemIdType[1];
		if (!ExchangeOperations.tryParseItemId(itemId, itemIdClass))
		{
			throw (new AsposeArgumentException(StringDecoder.decode(new byte[] {})));
		}
		return itemIdClass[0];
	}

	/** 
	 Converts the given datetime to local time based on the input timezone.
	 
	 @param utcTime The time to be converted to local time.
	 @param timeZoneId The time zone specified for the conversion.
	*/
	static DateTime convertToLocalTime(DateTime utcTime, String timeZoneId)
	{
		if (DateTime.op_Equality(utcTime, DateTime.MinValue))
		{
			return DateTime.MinValue.Clone();
		}
		DateTime value= utcTime.Clone();

		if (utcTime.getKind() == 2L)
		{
			if (StringHelper.isNullOrEmpty(timeZoneId))
			{
				return utcTime;
			}

			TimeZoneInfo timeZone= TimeZoneResolver.getLocalZone();
			timeZone.toUtc(utcTime.Clone()).CloneTo(value);
		}

		if (utcTime.getKind() == 2L || utcTime.getKind() == 1L)
		{
			if (StringHelper.isNullOrEmpty(timeZoneId))
			{
				return utcTime.toLocalTime();
			}

			TimeZoneInfo localTimeZone= TimeZoneResolver.findZone(timeZoneId);
			if (localTimeZone == null)
			{
				localTimeZone = TimeZoneResolver.findZoneOrDefault(timeZoneId);
			}

			DateTime utcValue = DateTime.specifyKind(value, 1L);

			if (localTimeZone == null)
			{
				return utcTime;
			}

			return DateTime.specifyKind(localTimeZone.fromUtc(utcValue).Clone(), 0L);
		}

		return utcTime;
	}

	/** 
	 Converts the given datetime to UTC time based on the input timezone.
	 
	 @param localTime The local time to be converted to utc time.
	 @param timeZoneId The time zone specified for the conversion.
	*/
	static DateTime convertToUniversalTime(DateTime localTime, String timeZoneId)
	{
		if (DateTime.op_Equality(localTime, DateTime.MinValue))
		{
			return DateTime.MinValue;
		}

		if (timeZoneId == null)
		{
			return localTime.toUniversalTime();
		}

		TimeZoneInfo localTimeZone= TimeZoneResolver.findZone(timeZoneId);
		if (localTimeZone == null)
		{
			localTimeZone = TimeZoneResolver.findZoneOrDefault(timeZoneId);
		}

		if (localTime.getKind() == 0L)
		{
			DateTime.specifyKind(localTime.Clone(), 2L).CloneTo(localTime);
		}

		if (localTimeZone != null)
		{
			return localTimeZone.toUtc(localTime.Clone());
		}

		return localTime.toUniversalTime();
	}

	/** 
	 This operation was introduced in Exchange 2013 (build number 15.0); here it always throws.
	 
	 @param searchString The search string.
	 @param maxCount Maximum number of people to return in the result set.
	 @throws ExchangeException
	*/
	public Contact[] findPeople(String searchString, int maxCount)
	{
		throw (new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() })));
	}

	/** 
	 This operation was introduced in Exchange 2013 (build number 15.0); here it always throws.
	 
	 @param searchString The search string.
	 @param queryFilter The query used to filter the data.
	 @param maxCount Maximum number of people to return in the result set.
	 @throws ExchangeException
	*/
	public Contact[] findPeople(String searchString, MailQuery queryFilter, int maxCount)
	{
		throw (new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() })));
	}
}
