/*
 * Implements folder synchronization over Exchange Web Services on top of the SOAP processor
 * returned by createServiceBinding, plus helpers that turn item ids to and from strings and move
 * DateTime values between a named time zone and universal time. syncFolder copies the caller's
 * SyncState into a fresh one and runs up to two phases chosen by bits of the sync type: a paged
 * SyncFolderItems loop and a single SyncFolderHierarchy request. Each change is sorted into
 * created, updated, deleted or read-flag collections, which are stored on the result at the end.
 * parseItemId delegates to tryParseItemId and turns a false result into an exception. The
 * archiveItem and findPeople overloads do no work and throw an ExchangeException that names the
 * server version.
 */
package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.schema.TypeHelper;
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

/**
 * Base EWS client; operations introduced in Exchange 2013 are reported as unsupported.
 */
abstract class EWSClientBase extends EWSClient
{
	protected String mailbox;
	protected boolean isSecure;
	protected String folderUri;
	private ExchangeMailboxInfo mailboxInfo;
	TimeZoneDefinitionType timeZone;

	/**
	 * Returns collection of items and properties that have been changed since a specific synchronization state was saved.
	 * 
	 * 
	 * @param syncState Specifies the synchronization state of a folder.
	 * @return The result of folder synchronization.
	 */
	public SyncFolderResult syncFolder(SyncState syncState)
	{
		// The folder id is parsed once and shared by the items request and the hierarchy request
		// below.
		BaseFolderIdType folderId = parseFolderId(syncState.getFolderUri());

		// The result gets its own SyncState carrying the caller's folder URI, item ids and sync
		// type; the items and folders sync tokens are set only by the phase that runs, so a phase
		// not selected leaves its token unset on the result.
		SyncFolderResult result = new SyncFolderResult();
		result.setSyncObject(new SyncState());
		result.getSyncObject().setFolderUri(syncState.getFolderUri());
		result.getSyncObject().getItemIds().addRange(syncState.getItemIds());
		result.getSyncObject().setSyncType(syncState.getSyncType());
		// These collections are filled by both phases and handed to the result at the end, even
		// when a phase did not run and they stay empty.
		ExchangeMessageInfoCollection createdMessages = new ExchangeMessageInfoCollection();
		ExchangeMessageInfoCollection updatedMessages = new ExchangeMessageInfoCollection();
		Dictionary readFlags = new Dictionary();
		com.aspose.email.system.collections.generic.List deletedIds = new com.aspose.email.system.collections.generic.List();
		ExchangeFolderInfoCollection createdFolders = new ExchangeFolderInfoCollection();
		ExchangeFolderInfoCollection updatedFolders = new ExchangeFolderInfoCollection();
		com.aspose.email.system.collections.generic.List deletedFolderIds = new com.aspose.email.system.collections.generic.List();

		// One binding is created per call and reused for every request below.
		SoapMessageProcessor soapProcessor = createServiceBinding();

		// Bit 1 of the sync type selects item synchronization and bit 2 selects hierarchy
		// synchronization; a sync type of 3 runs both, items first.
		if ((syncState.getSyncType() & 1) == 1)
		{
			com.aspose.email.system.collections.generic.List itemIds = new com.aspose.email.system.collections.generic.List();

			for (String id : syncState.getItemIds())
			{
				ItemIdType itemId = new ItemIdType();
				itemId.setId(id);
				itemIds.addItem(itemId);
			}
			// With no stored item ids the GetItem round trip is skipped and the sync request is
			// sent without an Ignore list.
			if (itemIds.size() > 0)
			{
				GetItemType getItemRequest = new GetItemType();
				getItemRequest.setItemShape(new ItemResponseShapeType());
				// ID_ONLY is enough because only the returned item ids are read from this
				// response.
				getItemRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);

				getItemRequest.setItemIds((BaseItemIdType[]) itemIds.toArray(new ItemIdType[0]));

				GetItemResponseType getItemResponse = soapProcessor.sendGetItem(getItemRequest);
				// The list is cleared and refilled with the ids the server sent back, so an id
				// whose response was not SUCCESS or held no item is dropped; for example, three
				// ids with one error response leave two entries.
				itemIds.clear();
				for (ItemInfoResponseMessageType responseMessage : (List<ItemInfoResponseMessageType>) (List) getItemResponse.getResponseMessages().getItems())
				{
					if (responseMessage.getResponseClass() == ResponseClassType.SUCCESS && responseMessage.getItems() != null && responseMessage.getItems().getItems() != null && responseMessage.getItems().getItems().length > 0)
					{
						// Only the first item of each response message is taken.
						itemIds.addItem(responseMessage.getItems().getItems()[0].getItemId());
					}
				}
			}

			SyncFolderItemsType syncItemsRequest = new SyncFolderItemsType();
			syncItemsRequest.setItemShape(new ItemResponseShapeType());
			// ALL_PROPERTIES gives toItemInfo the full item for created and updated changes.
			syncItemsRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
			syncItemsRequest.setSyncFolderId(new TargetFolderIdType());
			syncItemsRequest.getSyncFolderId().setItem(folderId);
			// At most 512 changes come back per response; the loop below keeps requesting pages
			// until the server reports the last one.
			syncItemsRequest.setMaxChangesReturned(512);
			if (itemIds.size() > 0)
			{

				// The ids resolved above are sent as the Ignore list of the sync request.
				syncItemsRequest.setIgnore((ItemIdType[]) itemIds.toArray(new ItemIdType[0]));
			}
			// A null or empty stored items token leaves SyncState out of the first request.
			if (!StringHelper.isNullOrEmpty(syncState.getItemsSyncState()))
			{
				syncItemsRequest.setSyncState(syncState.getItemsSyncState());
			}
			int pageCount = 1;
			// The loop ends only when a response reports that it includes the last item; every
			// other page's token is fed back into the same request object for the next call.
			while (true)
			{
				SyncFolderItemsResponseType syncItemsResponse = soapProcessor.sendSyncFolderItems(syncItemsRequest);
				// Only the first response message is read; a missing or empty message list ends
				// the call with an exception.
				SyncFolderItemsResponseMessageType syncItemsMessage = syncItemsResponse.getResponseMessages().getItems() != null && syncItemsResponse.getResponseMessages().getItems().size() > 0 ? (SyncFolderItemsResponseMessageType)syncItemsResponse.getResponseMessages().getItems().get(0) : null;

				if (syncItemsMessage == null)
				{
					throw new AsposeException(XorStringDecoder.decode(new byte[]{}));
				}

				if (syncItemsMessage.getResponseClass() != ResponseClassType.SUCCESS)
				{
					// The error message includes the response code when the server specified one,
					// otherwise only the message text.
					throw syncItemsMessage.getResponseCodeSpecified() ? new AsposeException(StringHelper.format(XorStringDecoder.decode(new byte[]{}), TypeHelper.toText(syncItemsMessage.getResponseCode()), syncItemsMessage.getMessageText())) : new AsposeException(StringHelper.format(XorStringDecoder.decode(new byte[]{}), syncItemsMessage.getMessageText()));
				}

				// An unspecified IncludesLastItemInRange counts as false, so another page is
				// requested.
				boolean includesLast = syncItemsMessage.getIncludesLastItemInRangeSpecified() && syncItemsMessage.isIncludesLastItemInRange().booleanValue();

				if (syncItemsMessage.getChanges() != null && syncItemsMessage.getChanges().getItems() != null)
				{
					for (int changeIndex = 0; changeIndex < syncItemsMessage.getChanges().getItems().size(); changeIndex++)
					{
						// The element name picks the kind of change and each branch casts the
						// change to the matching type; a name that matches none of the branches
						// leaves the change unrecorded.
						String itemsElementName = syncItemsMessage.getChanges().getItemsElementName(changeIndex);

						if (itemsElementName.equals(XorStringDecoder.decode(new byte[]{})))
						{
							// Item deletions record only the bare id without a change key, unlike
							// folder deletions, which go through formatItemId.
							deletedIds.addItem(((SyncFolderItemsDeleteType)syncItemsMessage.getChanges().getItems(changeIndex)).getItemId().getId());
						}
						if (itemsElementName.equals(XorStringDecoder.decode(new byte[]{})))
						{
							SyncFolderItemsReadFlagType readFlagItem = (SyncFolderItemsReadFlagType)syncItemsMessage.getChanges().getItems(changeIndex);
							// Read-flag changes are keyed by the item id with the new read state
							// as a Boolean.
							readFlags.addItem(readFlagItem.getItemId().getId(), Boolean.valueOf(readFlagItem.isIsRead()));
						}
						if (itemsElementName.equals(XorStringDecoder.decode(new byte[]{})))
						{
							// Created and updated items share the CreateOrUpdate type, so only the
							// element name tells them apart.
							createdMessages.addItem(toItemInfo(((SyncFolderItemsCreateOrUpdateType)syncItemsMessage.getChanges().getItems(changeIndex)).getItemEx()));
						}
						if (itemsElementName.equals(XorStringDecoder.decode(new byte[]{})))
						{
							updatedMessages.addItem(toItemInfo(((SyncFolderItemsCreateOrUpdateType)syncItemsMessage.getChanges().getItems(changeIndex)).getItemEx()));
						}
					}
				}
				// Only the final page's token is stored on the result for the next call; earlier
				// tokens go solely into the request.
				if (includesLast)
				{
					result.getSyncObject().setItemsSyncState(syncItemsMessage.getSyncState());
				}
				else
				{
					syncItemsRequest.setSyncState(syncItemsMessage.getSyncState());
				}
				if (includesLast)
				{
					break;
				}
			}
		}
		// Hierarchy synchronization sends a single request with no paging loop, unlike the items
		// phase.
		if ((syncState.getSyncType() & 2) == 2)
		{
			SyncFolderHierarchyType hierarchyRequest = new SyncFolderHierarchyType();
			hierarchyRequest.setFolderShape(new FolderResponseShapeType());
			hierarchyRequest.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
			hierarchyRequest.setSyncFolderId(new TargetFolderIdType());
			hierarchyRequest.getSyncFolderId().setItem(folderId);
			// A null or empty stored folders token leaves SyncState out of the request.
			if (!StringHelper.isNullOrEmpty(syncState.getFoldersSyncState()))
			{
				hierarchyRequest.setSyncState(syncState.getFoldersSyncState());
			}
			SyncFolderHierarchyResponseType hierarchyResponse = soapProcessor.sendSyncFolderHierarchy(hierarchyRequest);
			// As in the items phase, only the first response message is read and its absence
			// raises an exception.
			SyncFolderHierarchyResponseMessageType hierarchyMessage = hierarchyResponse.getResponseMessages().getItems() != null && hierarchyResponse.getResponseMessages().getItems().size() > 0 ? (SyncFolderHierarchyResponseMessageType)hierarchyResponse.getResponseMessages().getItems().get(0) : null;

			if (hierarchyMessage == null)
			{
				throw new AsposeException(XorStringDecoder.decode(new byte[]{}));
			}

			if (hierarchyMessage.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw hierarchyMessage.getResponseCodeSpecified() ? new AsposeException(StringHelper.format(XorStringDecoder.decode(new byte[]{}), TypeHelper.toText(hierarchyMessage.getResponseCode()), hierarchyMessage.getMessageText())) : new AsposeException(StringHelper.format(XorStringDecoder.decode(new byte[]{}), hierarchyMessage.getMessageText()));
			}


			if (hierarchyMessage.getChanges() != null && hierarchyMessage.getChanges().getItems() != null)
			{
				for (int folderIndex = 0; folderIndex < hierarchyMessage.getChanges().getItems().size(); folderIndex++)
				{
					String itemsElementName = hierarchyMessage.getChanges().getItemsElementName(folderIndex);

					if (itemsElementName.equals(XorStringDecoder.decode(new byte[]{})))
					{
						// Deleted folder ids are turned into strings by formatItemId, which keeps
						// the change key and yields null for an id that is null or empty.
						deletedFolderIds.addItem(formatItemId(((SyncFolderHierarchyDeleteType)hierarchyMessage.getChanges().getItems(folderIndex)).getFolderId()));
					}
					if (itemsElementName.equals(XorStringDecoder.decode(new byte[]{})))
					{
						createdFolders.addItem(folderTypeToInfo(((SyncFolderHierarchyCreateOrUpdateType)hierarchyMessage.getChanges().getItems(folderIndex)).getItem()));
					}
					if (itemsElementName.equals(XorStringDecoder.decode(new byte[]{})))
					{
						updatedFolders.addItem(folderTypeToInfo(((SyncFolderHierarchyCreateOrUpdateType)hierarchyMessage.getChanges().getItems(folderIndex)).getItem()));
					}
				}
			}
			// The new folders token is saved even when the response listed no changes.
			result.getSyncObject().setFoldersSyncState(hierarchyMessage.getSyncState());
		}
		// All seven result fields are set whichever phases ran, so callers get empty collections
		// rather than null for a skipped phase.
		result.setNewFolders(createdFolders);
		result.setUpdatedFolders(updatedFolders);
		result.setDeletedFolders((String[]) deletedFolderIds.toArray(new String[0]));
		result.setNewItems(createdMessages);
		result.setUpdatedItems(updatedMessages);
		result.setReadFlagChanges(readFlags);
		result.setDeletedItems((String[]) deletedIds.toArray(new String[0]));

		return result;
	}

	/**
	 * Returns null for a null id or an empty id string; otherwise formats the id's length, the id
	 * and its change key into one string.
	 */
	static String formatItemId(ItemIdType id)
	{
		return id == null || StringHelper.isNullOrEmpty(id.getId()) ? null : StringHelper.format(XorStringDecoder.decode(new byte[]{}), TypeHelper.toText(id.getId().length()), id.getId(), id.getChangeKey());
	}

	// Parses either a bare id or "<id length>:<id><change key>".
	static boolean tryParseItemId(String value, ItemIdType[] holder)
	{
		// The holder is cleared first so an empty input leaves null in it; on a bad length prefix
		// the holder keeps a new ItemIdType with no id while false is returned, so callers must
		// check the return value rather than the holder.
		holder[0] = null;
		if (StringHelper.isNullOrEmpty(value))
		{
			return false;
		}
		holder[0] = new ItemIdType();
		// Without a colon the whole value becomes the id and no change key is set.
		int colon = StringHelper.indexOf(value,':');
		if (colon < 0)
		{
			holder[0].setId(value);
		}
		else
		{
			int length[] = { 0 };
			// The text before the first colon must parse as an integer that is at least 0 and
			// smaller than the whole value's length; for "3:abcXY" the prefix 3 is less than 7 and
			// passes, while "x:abc" fails to parse and returns false.
			int failed = com.aspose.email.internal.text.IntHelper.tryParse(StringHelper.substring(value, 0, colon), length) && length[0] >= 0 && length[0] < value.length() ? 0 : 1;
			if (failed != 0)
			{
				return false;
			}
			// The id is taken from just after the colon with the prefix as its length argument,
			// and the change key is the rest from index colon + 1 + length; for "3:abcXY" that
			// index is 5, leaving "XY".
			holder[0].setId(StringHelper.substring(value, colon + 1, length[0]));
			holder[0].setChangeKey(StringHelper.substring(value, colon + 1 + length[0]));
		}
		return true;
	}

	static ItemIdType parseItemId(String value)
	{
		// Null and empty values are rejected here with their own message, before tryParseItemId
		// would simply return false for them.
		if (StringHelper.isNullOrEmpty(value))
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
		ItemIdType[] holder = { null };
		// A false parse becomes an exception, so a normal return always carries a non-null
		// ItemIdType.
		int failed = !tryParseItemId(value, holder) ? 1 : 0;
		ItemIdType idType = holder[0];
		if (failed != 0)
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
		return idType;
	}

	/**
	 * Converts a time into the named zone by first bringing it to universal time and then calling
	 * fromUniversal on the resolved zone, returning a kind 0 value; times it cannot handle come
	 * back unchanged.
	 */
	static DateTime convertToTimeZone(DateTime time, String zoneId)
	{
		// MinValue is passed through as a fresh copy and never converted.
		if (DateTime.op_Equality(time, DateTime.MinValue))
		{
			return DateTime.MinValue.Clone();
		}
		// The copy holds the value that is treated as universal further down.
		DateTime copy = time.Clone();
		// A kind 2 time is converted from the local zone to universal into the copy, but only when
		// a zone id is given; without one it is returned as is.
		if (time.getKind() == 2L)
		{
			if (StringHelper.isNullOrEmpty(zoneId))
			{
				return time;
			}
			TimeZoneResolver.getLocalZone().toUniversal(time.Clone()).CloneTo(copy);
		}
		// Kinds other than 1 and 2 are returned untouched.
		if (time.getKind() != 2L && time.getKind() != 1L)
		{
			return time;
		}
		// Only a kind 1 time can reach here without a zone id, since kind 2 returned earlier in
		// that case; it is converted with toLocalTime.
		if (StringHelper.isNullOrEmpty(zoneId))
		{
			return time.toLocalTime();
		}
		// An exact zone lookup is tried first, then the lenient lookup.
		TimeZoneConverter zone = TimeZoneResolver.findZone(zoneId);
		if (zone == null)
		{
			zone = TimeZoneResolver.findZoneLenient(zoneId);
		}

		TimeZoneConverter converter = zone;

		// The copy is labelled kind 1 before fromUniversal sees it, so a kind 2 input that was
		// converted above is treated as universal.
		DateTime utcTime = DateTime.specifyKind(copy, 1L);
		if (converter == null)
		{
			// An unknown zone id returns the original time, not the universal copy.
			return time;
		}
		else
		{
			// The converted time is labelled kind 0, carrying no zone of its own.
			return DateTime.specifyKind(converter.fromUniversal(utcTime).Clone(), 0L);
		}
	}

	/**
	 * Converts a time expressed in the named zone to universal time, falling back to
	 * toUniversalTime when no zone is named or found.
	 */
	static DateTime convertToUtc(DateTime time, String zoneId)
	{
		if (DateTime.op_Equality(time, DateTime.MinValue))
		{
			return DateTime.MinValue.Clone();
		}
		// Only null takes this shortcut; an empty zone id goes on to the zone lookup.
		if (zoneId == null)
		{
			return time.toUniversalTime();
		}
		TimeZoneConverter zone = TimeZoneResolver.findZone(zoneId);
		if (zone == null)
		{
			zone = TimeZoneResolver.findZoneLenient(zoneId);
		}
		TimeZoneConverter converter = zone;
		// A kind 0 time is relabelled kind 2 and written back through CloneTo into the object the
		// caller passed, so the caller's value changes.
		if (time.getKind() == 0L)
		{
			DateTime.specifyKind(time.Clone(), 2L).CloneTo(time);
		}
		// With no zone found, the time's own toUniversalTime is used instead of a zone conversion.
		return converter != null ? converter.toUniversal(time.Clone()) : time.toUniversalTime();
	}

	/**
	 * Archive an item.
	 * 
	 * 
	 * @param sourceFolderUri Item source folder URI.
	 * @param item Item to archive.
	 */
	public void archiveItem(String sourceFolderUri, MapiMessageItemBase item)
	{
		// Every archiveItem and findPeople overload below is a stub that throws this
		// ExchangeException, reporting the server version from getVersionInfo.
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				getVersionInfo()));
	}

	/**
	 * Archive an appointment.
	 * 
	 * 
	 * @param sourceFolderUri Appointment source folder URI.
	 * @param appointment Appointment to archive.
	 */
	public void archiveItem(String sourceFolderUri, Appointment appointment)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				getVersionInfo()));
	}

	/**
	 * Archive a task.
	 * 
	 * 
	 * @param sourceFolderUri Task source folder URI.
	 * @param task Task to archive.
	 */
	public void archiveItem(String sourceFolderUri, ExchangeTask task)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				getVersionInfo()));
	}

	/**
	 * Archive an item.
	 * 
	 * 
	 * @param sourceFolderUri Item source folder URI.
	 * @param uniqueId Item unique identifier to archive.
	 */
	public void archiveItem(String sourceFolderUri, String uniqueId)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				getVersionInfo()));
	}

	/**
	 * Returns people of a collection of items of a specific user.
	 * 
	 * 
	 * @param queryString Query string.
	 * @param maxNumberOfItems The maximum number of contacts to return.
	 * @return Contacts satisfying to query string.
	 */
	public Contact[] findPeople(String queryString, int maxNumberOfItems)
	{
		// Like the archive overloads, this throws without contacting the server.
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				getVersionInfo()));
	}

	/**
	 * Returns people of a collection of items of a specific user.
	 * 
	 * 
	 * @param folderUri URI of the folder from which to get the people.
	 * @param query Query terms.
	 * @param maxNumberOfItems The maximum number of contacts to return.
	 * @return Contacts satisfying to query terms.
	 */
	public Contact[] findPeople(String folderUri, MailQuery query, int maxNumberOfItems)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				getVersionInfo()));
	}

	/**
	 * The schema is built from positional constructor arguments, encoded strings mixed with empty
	 * strings and the six comparison tokens "<", "<=", ">", ">=", "=" and "!=", so the order of
	 * arguments must be kept when editing.
	 */
	private static final ContactSchema queryTerms = new ContactSchema(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), "",
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}), "", XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), "",
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}), "<", "<=", ">", ">=", "=", "!=",
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}),
			XorStringDecoder.decode(new byte[]{}));

}
