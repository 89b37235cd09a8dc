/*
 * Synchronizes a mail folder with an EWS server and provides helpers for item identifiers and
 * time-zone conversion. syncFolder resolves the folder once. Depending on bits of the sync type,
 * it pages through item changes with SyncFolderItems and reads folder changes with
 * SyncFolderHierarchy. Each change is sorted into collections that end up on a SyncFolderResult
 * together with the new sync states. Item identifiers travel as single strings that tryParseItemId
 * splits into id and change key, and applyFolderMapping and its inverse move DateTime values
 * between UTC and a named time zone. The archive and people-search overloads throw an
 * ExchangeException reporting the server version, and private nested classes hold a parsed
 * property comparison and message pairings.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.api.email.impl.basic.Convert;
import com.belvovio.parser.internal.core.api.email.impl.basic.IntParser;
import com.belvovio.parser.internal.core.api.email.impl.basic.StringHelper;
import com.belvovio.parser.internal.core.api.email.impl.helpers.Operators;
import com.belvovio.parser.internal.encoding.unicode.Encoding;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.belvovio.parser.internal.core.api.email.ms.schemas.exchange.services._2006.messages.SyncFolderHierarchyRequest;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseType;
import com.belvovio.parser.internal.core.api.email.ms.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseMessage;
import com.belvovio.parser.internal.core.api.email.ms.schemas.exchange.services._2006.messages.SyncFolderItemsRequest;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.belvovio.parser.internal.core.api.email.ms.schemas.exchange.services._2006.types.BaseShape;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.belvovio.parser.internal.core.api.email.ms.schemas.exchange.services._2006.types.FolderId;
import com.belvovio.parser.internal.core.api.email.ms.schemas.exchange.services._2006.types.ItemId;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.Item;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsCreateOrUpdateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsDeleteType;
import com.belvovio.parser.internal.core.api.email.ms.schemas.exchange.services._2006.types.SyncFolderItemsReadFlagChange;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderHierarchyCreateOrUpdateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderHierarchyDeleteType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.TaskStatus;
import com.belvovio.parser.internal.core.api.email.system.DateTime;
import com.belvovio.parser.internal.core.api.email.system.Enums;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.collections.generic.ObjectDictionary;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Abstract client over EWSClient; syncFolder below sends all of its requests through the single
 * binding obtained from createServiceBinding.
 */
abstract class AbstractExchangeClient extends EWSClient
{
    protected boolean connected;
    protected String connectionUrl;

    private ExchangeMailboxInfo mailboxInfo;

    /**
     * Monitor object for synchronized sections; as an instance field, each client locks on its own
     * object.
     */
    protected Object lock = new Object();

    /**
     * Starts false; as an AtomicBoolean it can be read and set from several threads without taking
     * lock.
     */
    private final AtomicBoolean disposed = new AtomicBoolean(false);

    /**
     * Runs an incremental sync of the folder named by sync.getFolderUri(). Bit 1 of the sync type
     * syncs items and bit 2 syncs the folder hierarchy, so a type of 3 does both, while 0 does
     * neither but still returns a result carrying the copied state. Sync states stored in the
     * input resume from where the last call stopped; the returned sync object holds the states to
     * pass next time. A failed response in either block throws AsposeException, and no partial
     * result is returned.
     */
    public SyncFolderResult syncFolder(SyncState sync)
    {
        // get base folder ID
        BaseFolderId folderId = this.resolveFolder2(sync.getFolderUri());

        // create sync folder result object
        SyncFolderResult result = new SyncFolderResult();
        // The result gets a fresh SyncState seeded with the input's folder URI, item ids and sync
        // type; the items and folders sync states are only assigned by the blocks that actually
        // run.
        result.setSyncObject(new SyncState());
        result.getSyncObject().setFolderUri(sync.getFolderUri());
        result.getSyncObject().getItemIds().addRange(sync.getItemIds());
        result.getSyncObject().setSyncType(sync.getSyncType());

        // synchronized items collections
        ExchangeMessageInfoCollection syncedDeletedItems = new ExchangeMessageInfoCollection();
        // Together with syncedDeletedItems declared above, these collect item changes across all
        // pages; syncedChangedItems maps an item id to its new read flag.
        ExchangeMessageInfoCollection syncedUpdatedItems = new ExchangeMessageInfoCollection();
        ObjectDictionary<String, Boolean> syncedChangedItems = new ObjectDictionary<String, Boolean>();
        // A one-element array holds the list of deleted item ids; only index 0 is ever used.
        GenericList<String>[] syncedDeletedItemIds = new GenericList[1];
        syncedDeletedItemIds[0] = new GenericList<String>();

        // synchronized folders
        ExchangeFolderInfoCollection syncedDeletedFolders = new ExchangeFolderInfoCollection();
        // syncedDeletedFolders, declared just above, is handed to setNewFolders at the end, while
        // this collection becomes the updated folders.
        ExchangeFolderInfoCollection syncedUpdatedFolders = new ExchangeFolderInfoCollection();
        // Deleted folder ids are collected as text in a one-element holder and turned into a
        // String[] when the result is filled.
        GenericList<String>[] syncedDeletedFolderIds = new GenericList[1];
        syncedDeletedFolderIds[0] = new GenericList<String>();

        // get a service binding
        ExchangeServiceBinding binding = createServiceBinding();

        // Message sync block.
        if ((sync.getSyncType() & 1) == 1)
        {
            // item ids kept in the sync state; those still found on the server are ignored by the sync request
            GenericList<ItemId> itemIds = new GenericList<ItemId>();
            
            // Rebuilds ItemId objects from the id strings saved by the previous sync so they can
            // be checked against the server.
            for (String id : sync.getItemIds())
            {
                ItemId itemId = new ItemId();
                itemId.setId(id);
                itemIds.addItem(itemId);                
            }
            

            // keep only the ids the server still resolves
            if (itemIds.size() > 0)
            {
                // ID_ONLY keeps the GetItem response small, since only the returned ids are
                // needed; all stored ids go out in one request.
                GetItemRequest request = new GetItemRequest();
                request.setItemShape(new ItemResponseShape());
                request.getItemShape().setBaseShape(BaseShape.ID_ONLY);
                request.setItemIds((BaseItemId[]) itemIds.toArray(new ItemId[0]));

                // send request to server and get response
				GetItemResponse response = binding.sendRequest(request);

                // recreate the ids collection
                itemIds.clear();

                // parse response
                for (ItemInfoResponseMessage res : (List<ItemInfoResponseMessage>) (List) response
                        .getResponseMessages().getItems())
                {
                    // Only successful response messages carrying at least one id count, so a
                    // stored id whose lookup fails is dropped and is not put on the ignore list.
                    if (res.getResponseClass() == ResponseClassType.SUCCESS &&
                    // a check for valid response object
                            (res.getItems() != null && res.getItems().getItemIds() != null &&
                    // a check for atleast one item id present in the response
                            res.getItems().getItemIds().length > 0))
                    {
                            // Only the first id of each message is taken, and the server's id
                            // object replaces the stored one in the rebuilt list.
                            itemIds.addItem(res.getItems().getItemIds()[0].getItemId());
                    }

                }//for

            }//if

            // setup the request
            SyncFolderItemsRequest request = new SyncFolderItemsRequest();
            // ALL_PROPERTIES is requested because created or updated items are converted into full
            // message infos through toMessageInfo.
            request.setItemShape(new ItemResponseShape());
            request.getItemShape().setBaseShape(BaseShape.ALL_PROPERTIES);
            request.setSyncFolderId(new FolderId());
            request.getSyncFolderId().setFolder(folderId);
            // Each response carries at most 512 changes; a larger backlog is read over several
            // passes of the loop below.
            request.setMaxChangesReturned(512);

            // add ignore ids
            if (itemIds.size() > 0)
            {
                // Ids the server still resolved are passed as the ignore list.
                request.setIgnore((ItemId[]) itemIds.toArray(new ItemId[0]));
            }

            // set changes from
            if (!StringHelper.isNullOrEmpty(sync.getItemsSyncState()))
            {
                // Without a stored state the server reports changes from the beginning, so a first
                // sync lists the folder's whole content.
                request.setSyncState(sync.getItemsSyncState());
            }

            {
                // send request to server and get response
                boolean includesLastItmInRange = false;
                // Pages until the server marks the last item in range. Each pass resends the
                // request with the state from the previous pass, and the final state is written to
                // the result only once the last page arrives. Example: 1200 pending changes are
                // read as 512, 512 and 176, with two intermediate states fed back into the
                // request.
                do
                {
                    // Changes from every page accumulate into the same collections declared at the
                    // top.
                    SyncFolderItemsResponse response = binding.sendRequest(request);

                    // get first message
                    SyncFolderItemsResponseMessage firstMessage = response.getResponseMessages().getItems() != null &&
                            response.getResponseMessages().getItems().size() > 0
                            ? (SyncFolderItemsResponseMessage) response.getResponseMessages().getItems().get(0)
                            : null;

                    // check response
                    if (firstMessage == null)
                    {
                        // A response without any message is treated as an error.
                        throw new AsposeException(StringDecoder.decode(new byte[] {}));
                    }
                    else if (firstMessage.getResponseClass() != ResponseClassType.SUCCESS)
                    {
                        // A non-success message throws; the text includes the response code when
                        // the server sent one, otherwise only the message text.
                        throw (firstMessage.hasResponseCode()) ? new AsposeException(
                                StringHelper.format(
                                        StringDecoder.decode(new byte[] {}),
                                        new Object[] {
                                                Operators.toText(firstMessage.getResponseCode()),
                                                firstMessage.getMessageText() }))
                                : new AsposeException(StringHelper.format(StringDecoder.decode(new byte[] {}),
                                        new Object[] { firstMessage.getMessageText() }));
                    }

                    // check if there are more data to fetch
                    includesLastItmInRange = firstMessage.hasIncludesLastItemInRange() &&
                            firstMessage.getIncludesLastItemInRange().booleanValue();

                    // check if there are results
                    if (firstMessage.getChanges() != null && firstMessage.getChanges().getItems() != null)
                    {
                        // iterate over the changes
                        for (int i = 0; i < firstMessage.getChanges().getItems().size(); i++)
                        {
                            // get change type
                            String changeType = firstMessage.getChanges().getChangeType(i);

                            // Each branch compares the change type with a decoded constant. They
                            // are separate ifs, so every constant is tested for every change. The
                            // cast here expects a delete change and records only its item id.
                            if (changeType.equals(StringDecoder.decode(new byte[] {})))
                            {
                                syncedDeletedItemIds[0].addItem(((SyncFolderItemsDelete) firstMessage.getChanges()
                                        .getChange(i)).getItemId().getId());
                            }

                            if (changeType.equals(StringDecoder.decode(new byte[] {})))
                            {
                                // A read-flag change records the item id together with its new
                                // read state.
                                SyncFolderItemsReadFlagChange itemChange =
                                        (SyncFolderItemsReadFlagChange) firstMessage.getChanges().getChange(i);
                                syncedChangedItems.addItem(itemChange.getItemId().getId(),
                                        Boolean.valueOf(itemChange.isRead()));
                            }

                            // This and the next branch both cast to the create-or-update type and
                            // convert the item with toMessageInfo. The matching constant decides
                            // whether the info lands in syncedDeletedItems, which is later handed
                            // to setNewItems, or in syncedUpdatedItems.
                            if (changeType.equals(StringDecoder.decode(new byte[] {})))
                            {
                                ExchangeMessageInfo itemInfo = toMessageInfo(((SyncFolderItemsCreateOrUpdate) firstMessage
                                        .getChanges().getChange(i)).getItem());

                                syncedDeletedItems.addItem(itemInfo);
                            }

                            if (changeType.equals(StringDecoder.decode(new byte[] {})))
                            {
                                ExchangeMessageInfo itemInfo = toMessageInfo(((SyncFolderItemsCreateOrUpdate) firstMessage
                                        .getChanges().getChange(i)).getItem());

                                syncedUpdatedItems.addItem(itemInfo);
                            }

                        }//for
                    }//if

                    // check if there are more items
                    if (includesLastItmInRange)
                    {
                        // update sync state.
                        // We do it in this block cause we want to change it once for all.
                        result.getSyncObject().setItemsSyncState(firstMessage.getSyncState());
                    }
                    else
                    {
                        // update sync state to get next data block
                        request.setSyncState(firstMessage.getSyncState());
                    }

                } while (includesLastItmInRange == false);
            }
        }

        // Folder data synchronization block
        if ((sync.getSyncType() & 2) == 2)
        {
            // setup the request
            SyncFolderHierarchyRequest request = new SyncFolderHierarchyRequest();
            // Folder sync sends a single request with no paging loop, using ALL_PROPERTIES so
            // toFolderInfo receives full folder data.
            request.setFolderShape(new FolderResponseShape());
            request.getFolderShape().setBaseShape(BaseShape.ALL_PROPERTIES);
            request.setSyncFolderId(new FolderId());
            request.getSyncFolderId().setFolder(folderId);

            // set changes from
            if (!StringHelper.isNullOrEmpty(sync.getFoldersSyncState()))
            {
                // A stored folder state limits the answer to hierarchy changes made since that
                // state.
                request.setSyncState(sync.getFoldersSyncState());
            }

        	// send request to server and get response
        	SyncFolderHierarchyResponse response = binding.sendRequest(request);

            // get first message
            SyncFolderHierarchyResponseMessage firstMessage = response.getResponseMessages().getItems() != null &&
                    response.getResponseMessages().getItems().size() > 0
                    ? (SyncFolderHierarchyResponseMessage) response.getResponseMessages().getItems().get(0)
                    : null;

            // check response
            if (firstMessage == null)
            {
                // Same error handling as the item block: a response without messages, or one whose
                // first message is not a success, throws AsposeException.
                throw new AsposeException(StringDecoder.decode(new byte[] {}));
            }
            else if (firstMessage.getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw (firstMessage.hasResponseCode()) ? new AsposeException(
                        StringHelper.format(
                                StringDecoder.decode(new byte[] {}),
                                new Object[] {
                                        Operators.toText(firstMessage.getResponseCode()),
                                        firstMessage.getMessageText() }))
                        : new AsposeException(
                                StringHelper.format(
                                        StringDecoder.decode(new byte[] {}),
                                        new Object[] { firstMessage.getMessageText() }));
            }

            // check if there are results
            if (firstMessage.getFolderChanges() != null && firstMessage.getFolderChanges().getItems() != null)
            {
                // iterate over the changes
                for (int i = 0; i < firstMessage.getFolderChanges().getItems().size(); i++)
                {
                    // get change type
                    String changeType = firstMessage.getFolderChanges().getChangeType(i);

                    // Deleted folders are recorded as id text through toFolderIdText. The next two
                    // branches both read getFirstFolder() from a create-or-update change and
                    // differ only in the collection they fill.
                    if (changeType.equals(StringDecoder.decode(new byte[] {})))
                    {
                            syncedDeletedFolderIds[0].addItem(toFolderIdText(((SyncFolderHierarchyDelete) firstMessage.getFolderChanges().getChange(i)).getFolderId()));
                    }

                    if (changeType.equals(StringDecoder.decode(new byte[] {})))
                    {
                            syncedDeletedFolders.addItem(toFolderInfo(((SyncFolderHierarchyCreateOrUpdate) firstMessage.getFolderChanges().getChange(i)).getFirstFolder()));
                    }

                    if (changeType.equals(StringDecoder.decode(new byte[] {})))
                    {
                        syncedUpdatedFolders.addItem(toFolderInfo(((SyncFolderHierarchyCreateOrUpdate) firstMessage
                                .getFolderChanges().getChange(i)).getFirstFolder()));
                    }

                }//for
            }//if

            // update sync state
            result.getSyncObject().setFoldersSyncState(firstMessage.getSyncState());
        }

        // save the results to synchronized collections inside the result object
        result.setNewFolders((syncedDeletedFolders));
        // syncedDeletedFolders and syncedDeletedItems are stored as the new folders and new items,
        // and the id lists become String[] arrays on the result.
        result.setUpdatedFolders((syncedUpdatedFolders));
        result.setDeletedFolders(((String[]) syncedDeletedFolderIds[0].toArray(new String[0])));
        result.setNewItems(syncedDeletedItems);
        result.setUpdatedItems(syncedUpdatedItems);
        result.setReadFlagChanged(syncedChangedItems);
        result.setDeletedItems(((String[]) syncedDeletedItemIds[0].toArray(new String[0])));

        // return synchronization result
        return result;
    }

    /**
     * Pairs a MailMessage with a Long timestamp; the boxed Long lets the timestamp be null.
     */
    private static class MessageRecord
    {
        MailMessage message;
        Long timestamp;
    }

    /**
     * Returns null for a null ItemId or an empty id. Otherwise it formats the id's length, the id
     * and its change key into one string. The length lets a reader split id from change key by
     * count, as tryParseItemId does.
     */
    static String formatItemId(ItemId itemId)
    {
        return (itemId == null || StringHelper.isNullOrEmpty(itemId.getId())) ? null : StringHelper.format(
                StringDecoder.decode(new byte[] {}), new Object[] {
                        Operators.box(itemId.getId().length()), itemId.getId(), itemId.getChangeKey() });
    }

    /**
     * Splits a unique identifier into id and change key, returning the ItemId through itemId[0].
     * With no ':' the whole string is the id and no change key is set. Otherwise the digits before
     * the first ':' give the id length: "5:ABCDEkey" yields id "ABCDE" and change key "key". Null
     * or empty input returns false with itemId[0] null.
     */
    static boolean tryParseItemId(String uniqueIdentifier, ItemId[] itemId)
    {
        boolean result = false;
        itemId[0] = null;

        if (StringHelper.isNullOrEmpty(uniqueIdentifier))
        {
            result = false;
        }
        else
        {
            // create item id object
            itemId[0] = new ItemId();

            // find index of changeKey part identificator
            int index = StringHelper.indexOfChar(uniqueIdentifier, ':');

            // if index hasn't found
            if (index < 0)
            {
                // consider uniqueIdentifier string as item id
                itemId[0].setId(uniqueIdentifier);
                result = true;
            }
            else
            {
                // parse out an id length value
                int end = 0;
                int[] idLength = { 0 };

                // The prefix must parse as an integer that is at least 0 and smaller than the
                // whole identifier's length. "x:abc" and "-1:abc" fail, and so does "99:abc",
                // since 99 is not below 6.
                int invalid = IntParser.tryParse(StringHelper.substring(uniqueIdentifier, 0, index),
                        idLength) && idLength[0] >= 0 && idLength[0] < uniqueIdentifier.length() ? 0 : 1;
                end = idLength[0];

                // if uniqueIdentifier is not in correct format
                if (invalid != 0)
                {
                    // A malformed prefix returns false while itemId[0] still holds the new, empty
                    // ItemId, so callers must go by the return value.
                    return false;
                }
                else
                {
                    // save id and changekey
                    itemId[0].setId(StringHelper.substring(uniqueIdentifier, index + 1, end));
                    // The change key is whatever follows the id and is empty when the id fills the
                    // rest: "3:abc" has length 5, 3 is below 5, the id is "abc" and the change key
                    // is taken from index 5, giving "".
                    itemId[0].setChangeKey(StringHelper.substringFromIndex(uniqueIdentifier, index + 1 + end));
                    result = true;
                }
            }

        }

        return result;
    }

    /**
     * Throwing counterpart of tryParseItemId: null or empty input and any identifier that fails to
     * parse raise AsposeArgumentException, so a successful call returns the parsed ItemId.
     */
    static ItemId parseItemId(String uniqueIdentifier)
    {
        // check for null or empty
        if (StringHelper.isNullOrEmpty(uniqueIdentifier))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        // try to parse unique identifier
        ItemId[] resId = { null };
        // res is true when parsing failed.
        boolean res = !tryParseItemId(uniqueIdentifier, resId);
        
        ItemId result = resId[0];
        
        // if unique identifier hasn't been parsed - throw exception
        if (res)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        return result;

    }

    // converts a date and time into the local time of the given time zone
    static DateTime applyFolderMapping(DateTime dateTime, String timeZoneId)
    {
        // DateTime.minValue passes through as a copy with no zone math, so an unset date stays
        // unset.
        if (DateTime.areEqual(dateTime, DateTime.minValue))
        {
            return DateTime.minValue.copy();
        }

        // result starts as a copy, so the conversion below writes into it rather than into the
        // argument.
        DateTime result = dateTime.copy();

        // Kind 2 is the kind the inverse method assigns to values it treats as local. With no zone
        // id the value is returned unchanged; with one, it is first moved to UTC through the local
        // zone so the next step can apply the target zone.
        if (dateTime.getKind() == 2L)
        {
            if (StringHelper.isNullOrEmpty(timeZoneId))
            {
                return dateTime;
            }
            else
            {
                ZoneResolver.getLocalZone().toUtc(dateTime.copy()).copyTo(result);
            }
        }

        // Kinds 1 and 2 end here. Without a zone id a kind-1 value goes through toLocalTime,
        // because kind 2 without an id has already returned. With an id, the zone is looked up by
        // id and then by name, and an unknown zone returns the original value.
        if (dateTime.getKind() == 2L || dateTime.getKind() == 1L)
        {
            if (StringHelper.isNullOrEmpty(timeZoneId))
            {
                return dateTime.toLocalTime();
            }
            else
            {
                // get time zone object
                TimeZoneRules timeZone = ZoneResolver.fromId(timeZoneId);
                if (timeZone == null)
                {
                    timeZone = ZoneResolver.fromName(timeZoneId);
                }
                // result is relabelled as kind 1 before fromUtc, since for kind-2 input it now
                // holds the UTC value computed above.
                DateTime localDateTime =
                        DateTime.specifyKind(result, 1L);

                if (timeZone == null) return dateTime;

                // convert from UTC to local time
                result = timeZone.fromUtc(localDateTime).copy();
            }
            // The converted wall-clock time is marked kind 0, so later code does not read it as
            // machine-local or UTC.
            return DateTime.specifyKind(result, 0L);
        }

        // Any other kind, such as 0, is returned unchanged.
        return dateTime;
    }

    // converts a date and time of the given time zone into UTC
    static DateTime applyFolderMappingInverse(DateTime dateTime, String timeZoneId)
    {
        // minValue is returned as a copy without conversion.
        if (DateTime.areEqual(dateTime, DateTime.minValue))
        {
            return DateTime.minValue.copy();
        }

        // Only null takes this path; an empty id goes through the lookups below.
        if (timeZoneId == null)
        {
            return dateTime.toUniversalTime();
        }
        else
        {
            // get time zone object
            TimeZoneRules timeZone = ZoneResolver.fromId((timeZoneId));
            if (timeZone == null)
            {
                timeZone = ZoneResolver.fromName((timeZoneId));
            }

            // if the kind of the value is unspecified
            if (dateTime.getKind() == 0L)
            {
                // consider it a local date time
                DateTime localDateTime =
                        DateTime.specifyKind(dateTime.copy(), 2L);
                // An unspecified value is relabelled as kind 2 and written back into dateTime
                // itself, so both conversions below read it as local time and the caller's object
                // carries the new kind.
                localDateTime.copyTo(dateTime);
            }
            // A resolved zone converts the value from that zone to UTC; when neither lookup finds
            // a zone, toUniversalTime is used instead.
            return timeZone != null ? timeZone.toUtc(dateTime.copy()) : dateTime.toUniversalTime();
        }
    }

    /**
     * Archives given item.
     *
     * @param archiveFolder uri of the source folder
     * @param item item to archive
     */
    public void archiveItem(String archiveFolder, MapiMessageItemBase item)
    {
        // The method has introduced in Exchange 2013.
        throw new ExchangeException(
                StringHelper.format(
                        "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                        new Object[] { getVersionInfo() }));
    }

    /**
     * Archives given appointment.
     *
     * @param archiveFolder uri of the source folder
     * @param appointment appointment to archive
     */
    public void archiveItem(String archiveFolder, Appointment appointment)
    {
        // The method has introduced in Exchange 2013.
        throw new ExchangeException(
                StringHelper.format(
                        "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                        new Object[] { getVersionInfo() }));
    }

    /**
     * Archives given task.
     *
     * @param archiveFolder uri of the source folder
     * @param task task to archive
     */
    public void archiveItem(String archiveFolder, ExchangeTask task)
    {
        // The method has introduced in Exchange 2013.
        throw new ExchangeException(
                StringHelper.format(
                        "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                        new Object[] { getVersionInfo() }));
    }

    /**
     * Archives item with given unique identifier.
     *
     * @param archiveFolder uri of the source folder
     * @param uniqueIdentifier item identifier to archive
     */
    public void archiveItem(String archiveFolder, String uniqueIdentifier)
    {
        // The method has introduced in Exchange 2013.
        throw new ExchangeException(
                StringHelper.format(
                        "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                        new Object[] { getVersionInfo() }));
    }

    /**
     * Gets the people with specified address information.
     *
     * @param addressInformation query string to search for
     * @param maxEntriesReturned maximum number of returned entries
     * @return contacts found for specified search parameters
     */
    public Contact[] findPeople(String addressInformation, int maxEntriesReturned)
    {
        // The method has introduced in Exchange 2013.
        throw new ExchangeException(
                StringHelper.format(
                        "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                        new Object[] { getVersionInfo() }));
    }

    /**
     * Gets the people with specified address information.
     *
     * @param folderUri uri of the folder to search on
     * @param searchQuery mail query to use
     * @param maxEntriesReturned maximum number of returned entries
     * @return contacts found for specified search parameters
     */
    public Contact[] findPeople(String folderUri, MailQuery searchQuery, int maxEntriesReturned)
    {
        // The method has introduced in Exchange 2013.
        throw new ExchangeException(
                StringHelper.format(
                        "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                        new Object[] { getVersionInfo() }));
    }

    /**
     * One comparison taken from a query: property name, operator text, value and whether it is
     * negated, with the value normalized at construction.
     */
    private static class PropertyComparison
    {
        private boolean negated;
        private String propertyName;
        private String operator;
        private String value;

        public PropertyComparison(String name, String operand, String val, boolean isNegated)
        {
            setPropertyName(name);
            setOperator(operand);
            setNegated(isNegated);

            // Only "=" and "!=" remap the value: a soapNamespaces lookup result of 49 stores "1",
            // 50 stores "0", and any other result keeps val. Every other operator stores val
            // unchanged.
            if ("=".equals(operand) || "!=".equals(operand))
            {
                // handle status
                switch (AbstractExchangeClient.soapNamespaces.lookup(val))
                {
                    case 49:
                        setValue2("1");
                        break;
                    case 50:
                        setValue2("0");
                        break;
                    default:
                        setValue2(val);
                        break;
                }
            }
            else
            {
                setValue2(val);
            }
        }

        /**
         * Reads the stored value as an ExchangeTaskStatus name, maps it to the EWS TaskStatus
         * through TaskConverter, and stores that enum's ordinal as text, so reordering TaskStatus
         * constants changes the stored number.
         */
        public final void normalizeStatus()
        {
            TaskStatus exchangeStatus =
                    TaskConverter.toExchangeTaskStatus((int) Enums.parse(Operators
                            .typeOf(ExchangeTaskStatus.class), getValue2()));
            setValue2("" + exchangeStatus.ordinal());
        }

        /**
         * Only names starting with ExtendedPropertiesComparisonField.prefix describe a property
         * tag. For those, the prefix is removed, the rest is unescaped by TagTextCodec,
         * Base64-decoded, decoded to text and parsed into a PropertyDescriptor returned through
         * result[0]. Other names return false with result[0] null.
         */
        public final boolean parseProperty(PropertyDescriptor[] result)
        {
            result[0] = null;
            if (StringHelper.startsWith(getPropertyName(), ExtendedPropertiesComparisonField.prefix))
            {
                byte[] tagBytes =
                        Convert.decodeBase64(TagTextCodec.unescape(StringHelper.replaceText(getPropertyName(),
                                ExtendedPropertiesComparisonField.prefix, "")));
                result[0] = PropertyDescriptor.parse(Encoding.getEncoding().decode(tagBytes));
                return true;
            }
            else
            {
                return false;
            }
        }

        public final boolean isNegated()
        {
            return negated;
        }

        private void setNegated(boolean value)
        {
            negated = value;
        }

        public final String getPropertyName()
        {
            return propertyName;
        }

        private void setPropertyName(String value)
        {
            propertyName = value;
        }

        public final String getOperator()
        {
            return operator;
        }

        private void setOperator(String value)
        {
            operator = value;
        }

        public final String getValue2()
        {
            return value;
        }

        private void setValue2(String value)
        {
            this.value = value;
        }
    }

    /**
     * Pairs a MailMessage with an EWS Item; both are assigned by the constructor through private
     * setters.
     */
    private static class MessageEntry
    {
        private MailMessage message;

        public final MailMessage getMessage()
        {
            return message;
        }

        private void setMessage(MailMessage value)
        {
            message = value;
        }

        private Item item;

        public final Item getItem2()
        {
            return item;
        }

        private void setItem(Item value)
        {
            item = value;
        }

        public MessageEntry(MailMessage msg, Item itm)
        {
            setMessage(msg);
            setItem(itm);
        }
    }
}
