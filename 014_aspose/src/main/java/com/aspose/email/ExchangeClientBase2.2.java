/*
 * Shared base for Exchange Web Services clients: it runs an incremental folder synchronization,
 * reads and writes a string form of item ids, and converts dates between named time zones and UTC.
 * syncFolder is the main path. A SyncState goes in, a SOAP binding comes from
 * createServiceBinding, and SyncFolderItems and SyncFolderHierarchy calls run as selected by bits
 * of the sync type. Their change lists are sorted into collections, and a SyncFolderResult comes
 * out carrying a fresh SyncState for the next call. formatItemId writes the string form of an
 * ItemIdType, and tryParseItemId and parseItemId read it back by using an integer before the first
 * colon to split the id from the change key. Six public operations that need Exchange 2013 always
 * throw, with the server version in the message.
 */
package com.aspose.email;
import com.aspose.email.internal.b.Formatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.convert.TypeHelper;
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
 * Base class for different Microsoft Exchange clients.
 *
 */
abstract class ExchangeClientBase2 extends EWSClient {

    /**
     * The user name.
     */
    protected String userName;

    /**
     * The Exchange server URL.
     */
    protected String serverUrl;

    /**
     * User mailbox details.
     */
    private ExchangeMailboxInfo mailboxInfo;

    /**
     * Whether impersonation is used.
     */
    protected boolean useImpersonation;

    /**
     * Holds an EWS time zone definition for the client; the static date helpers below take zone
     * ids as strings instead.
     */
    TimeZoneDefinitionType timeZone;

    /**
     * Synchronizes the folder given by the sync state.
     *
     * @param syncState the state to synchronize from.
     * @return the changes found and the new sync state.
     */
    public SyncFolderResult syncFolder(SyncState syncState) {
        // The folder URI is turned into an EWS folder id once and reused by both the items branch
        // and the hierarchy branch.
        BaseFolderIdType folderId = toFolderId(syncState.getFolderUri());
        SyncFolderResult result = new SyncFolderResult();

        // The result gets a new SyncState rather than the caller's one. Folder URI, known item ids
        // and sync type are copied over, while the two server sync tokens are left for the
        // branches below to fill. A branch that does not run leaves its token as the SyncState
        // constructor set it.
        result.setSyncObject(new SyncState());
        result.getSyncObject().setFolderUri(syncState.getFolderUri());
        result.getSyncObject().getItemIds().addRange(syncState.getItemIds());
        result.getSyncObject().setSyncType(syncState.getSyncType());

        // These accumulators collect changes across every page and both branches; they are
        // attached to the result only at the end.
        ExchangeMessageInfoCollection addedMessages = new ExchangeMessageInfoCollection();
        ExchangeMessageInfoCollection modifiedMessages = new ExchangeMessageInfoCollection();
        Dictionary<String, Boolean> readMarks = new Dictionary<String, Boolean>();
        com.aspose.email.system.collections.generic.List<String> deletedMessages = new com.aspose.email.system.collections.generic.List<String>();

        ExchangeFolderInfoCollection addedFolders = new ExchangeFolderInfoCollection();
        ExchangeFolderInfoCollection modifiedFolders = new ExchangeFolderInfoCollection();
        com.aspose.email.system.collections.generic.List<String> deletedFolders = new com.aspose.email.system.collections.generic.List<String>();

        // One service binding serves every request made during this call.
        SoapMessageHandler exchService = createServiceBinding();

        // bit 1: synchronize items
        if ((syncState.getSyncType() & 1) == 1) {
            {
                // Builds ItemIdType entries, each with an id and no change key, for the item ids
                // the caller already knows.
                com.aspose.email.system.collections.generic.List<ItemIdType> sequenceMessages = new com.aspose.email.system.collections.generic.List<ItemIdType>();
                for (String id : syncState.getItemIds()) {
                    ItemIdType v = new ItemIdType();
                    v.setId(id);
                    sequenceMessages.addItem(v);
                }

                // Skipped when no ids are known, so no GetItem request is ever sent with an empty
                // id list.
                if (sequenceMessages.size() > 0) {
                    GetItemType getItemRequest = new GetItemType();
                    getItemRequest.setItemShape(new ItemResponseShapeType());
                    // ID_ONLY asks the server for nothing but each item's id, which is all the
                    // ignore list needs.
                    getItemRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
                    getItemRequest.setItemIds(sequenceMessages.toArray(new ItemIdType[0]));

                    GetItemResponseType response = exchService.getItem(getItemRequest);

                    // The list is reused: the plain ids that were sent are replaced by the ids the
                    // server returned. An item whose response is not SUCCESS or carries no item is
                    // dropped, so it is not ignored below. For example, 3 known ids with one
                    // missing on the server give 2 ignore entries.
                    sequenceMessages.clear();
                    for (ItemInfoResponseMessageType item : (List<ItemInfoResponseMessageType>) (List) response.getResponseMessages().getItems()) {
                        if (item.getResponseClass() == ResponseClassType.SUCCESS && item.getItems() != null
                                && item.getItems().getItems() != null && item.getItems().getItems().length > 0)
                            sequenceMessages.addItem(item.getItems().getItems()[0].getItemId());
                    }
                }

                // ALL_PROPERTIES makes created or updated items come back with their full
                // properties, which toItemInfo then converts.
                SyncFolderItemsType syncItems = new SyncFolderItemsType();
                syncItems.setItemShape(new ItemResponseShapeType());
                syncItems.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
                syncItems.setSyncFolderId(new TargetFolderIdType());
                syncItems.getSyncFolderId().setItem(folderId);
                // At most 512 changes come back per response; larger change sets are fetched page
                // by page by the loop below.
                syncItems.setMaxChangesReturned(512);

                // Items in the ignore list are left out of the server's change report for this
                // folder.
                if (sequenceMessages.size() > 0) {
                    syncItems.setIgnore(sequenceMessages.toArray(new ItemIdType[0]));
                }

                // With no stored token the request carries no sync state, which asks the server
                // for the folder's full contents.
                if (StringHelper.isNullOrEmpty(syncState.getItemsSyncState()) == false) {
                    syncItems.setSyncState(syncState.getItemsSyncState());
                }

                // Each pass sends the request with the latest token. The loop ends only when a
                // response states that it includes the last item in range.
                boolean includeLastItemInRange = false;
                do {
                    SyncFolderItemsResponseType response = exchService.syncFolderItems(syncItems);

                    SyncFolderItemsResponseMessageType responseInfo = null;

                    // Only the first response message is used; a missing or empty list leaves
                    // responseInfo null, which raises an exception just below.
                    if (response.getResponseMessages().getItems() != null
                            && response.getResponseMessages().getItems().size() > 0) {
                        responseInfo = (SyncFolderItemsResponseMessageType) response.getResponseMessages().getItems().get(0);
                    }

                    if (responseInfo == null) {
                        throw new AsposeException(StringDecoder.decode(new byte[]{}));
                    }

                    // A non-success reply aborts the whole sync with an exception, and changes
                    // gathered from earlier pages are lost with it. The message includes the
                    // response code name when the code is specified, otherwise only the message
                    // text.
                    if (responseInfo.getResponseClass() != ResponseClassType.SUCCESS) {
                        throw (responseInfo.getResponseCodeSpecified()
                                ? new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{TypeHelper.nameOf(responseInfo.getResponseCode()), responseInfo.getMessageText()}))
                                : new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{responseInfo.getMessageText()})));
                    }

                    // A flag the server did not specify counts as false, so another page is
                    // requested.
                    includeLastItemInRange = (responseInfo.getIncludesLastItemInRangeSpecified()
                            && responseInfo.isIncludesLastItemInRange().booleanValue());

                    if (responseInfo.getChanges() != null && responseInfo.getChanges().getItems() != null) {
                        for (int i = 0; i < responseInfo.getChanges().getItems().size(); i++) {
                            // The element name of each change chooses its handling. Delete entries
                            // add the item id, and read-flag entries record the id with its read
                            // state. Create-or-update entries become item infos through toItemInfo
                            // and go to the added or modified list according to the name.
                            String typeName = responseInfo.getChanges().getItemsElementName(i);
                            if (typeName.equals(StringDecoder.decode(new byte[]{}))) {
                                deletedMessages.addItem(((SyncFolderItemsDeleteType) responseInfo.getChanges().getItems(i)).getItemId().getId());
                            }
                            if (typeName.equals(StringDecoder.decode(new byte[]{}))) {
                                SyncFolderItemsReadFlagType item = (SyncFolderItemsReadFlagType) responseInfo.getChanges().getItems(i);
                                readMarks.addItem(item.getItemId().getId(), Boolean.valueOf(item.isIsRead()));
                            }

                            if (typeName.equals(StringDecoder.decode(new byte[]{}))) {
                                addedMessages.addItem(toItemInfo(((SyncFolderItemsCreateOrUpdateType) responseInfo.getChanges().getItems(i)).getItemEx()));
                            }
                            if (typeName.equals(StringDecoder.decode(new byte[]{}))) {
                                modifiedMessages.addItem(toItemInfo(((SyncFolderItemsCreateOrUpdateType) responseInfo.getChanges().getItems(i)).getItemEx()));
                            }
                        }
                    }

                    // The token is saved to the result only from the final page. Tokens from
                    // earlier pages are fed back into the request only to fetch the next page.
                    if (includeLastItemInRange) {
                        result.getSyncObject().setItemsSyncState(responseInfo.getSyncState());
                    } else {
                        syncItems.setSyncState(responseInfo.getSyncState());
                    }
                } while (includeLastItemInRange == false);
            }
        }

        // bit 2: synchronize the folder hierarchy
        if ((syncState.getSyncType() & 2) == 2) {
            // Unlike the items branch, the hierarchy is read with a single request and no paging
            // loop.
            SyncFolderHierarchyType syncFolders = new SyncFolderHierarchyType();
            syncFolders.setFolderShape(new FolderResponseShapeType());
            syncFolders.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
            syncFolders.setSyncFolderId(new TargetFolderIdType());
            syncFolders.getSyncFolderId().setItem(folderId);

            // As for items, an empty stored token sends no sync state, so the full hierarchy under
            // the folder is requested.
            if (StringHelper.isNullOrEmpty(syncState.getFoldersSyncState()) == false) {
                syncFolders.setSyncState(syncState.getFoldersSyncState());
            }

            SyncFolderHierarchyResponseType response = exchService.syncFolderHierarchy(syncFolders);

            SyncFolderHierarchyResponseMessageType responseInfo = null;

            // As in the items branch, only the first response message counts, and its absence is
            // an error.
            if (response.getResponseMessages().getItems() != null
                    && response.getResponseMessages().getItems().size() > 0) {
                responseInfo = (SyncFolderHierarchyResponseMessageType) response.getResponseMessages().getItems().get(0);
            }

            if (responseInfo == null) {
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            }

            if (responseInfo.getResponseClass() != ResponseClassType.SUCCESS) {
                throw (responseInfo.getResponseCodeSpecified()
                        ? new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeHelper.nameOf(responseInfo.getResponseCode()), responseInfo.getMessageText()}))
                        : new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{responseInfo.getMessageText()})));
            }

            // Deleted folders are stored as strings produced by formatFolderId. Created or updated
            // folders become folder infos through toFolderInfo and go to the added or modified
            // list by element name.
            if (responseInfo.getChanges() != null && responseInfo.getChanges().getItems() != null) {
                for (int i = 0; i < responseInfo.getChanges().getItems().size(); i++) {
                    String changeElementName = responseInfo.getChanges().getItemsElementName(i);
                    if (changeElementName.equals(StringDecoder.decode(new byte[]{}))) {
                        deletedFolders.addItem(formatFolderId(((SyncFolderHierarchyDeleteType) responseInfo.getChanges().getItems(i)).getFolderId()));
                    }

                    if (changeElementName.equals(StringDecoder.decode(new byte[]{}))) {
                        addedFolders
                                .addItem(toFolderInfo(((SyncFolderHierarchyCreateOrUpdateType) responseInfo.getChanges().getItems(i)).getItem()));
                    }
                    if (changeElementName.equals(StringDecoder.decode(new byte[]{}))) {
                        modifiedFolders
                                .addItem(toFolderInfo(((SyncFolderHierarchyCreateOrUpdateType) responseInfo.getChanges().getItems(i)).getItem()));
                    }
                }
            }

            // The new hierarchy token is stored whether or not any changes came back.
            result.getSyncObject().setFoldersSyncState(responseInfo.getSyncState());
        }

        // Collections are attached even when empty, so a branch that did not run yields empty
        // results rather than null; the id lists become arrays here.
        result.setAddedFolders(addedFolders);
        result.setModifiedFolders(modifiedFolders);
        result.setDeletedFolders(deletedFolders.toArray(new String[0]));
        result.setAddedMessages(addedMessages);
        result.setModifiedMessages(modifiedMessages);
        result.setReadFlags(readMarks);
        result.setDeletedMessages(deletedMessages.toArray(new String[0]));

        return result;
    }

    /**
     * Returns null for a null id or an empty id string. Otherwise the formatted string carries the
     * id's length, the id and its change key; the length is what lets tryParseItemId split id from
     * change key later.
     */
    static String formatItemId(ItemIdType id) {
        if ((id == null)
                || StringHelper.isNullOrEmpty(id.getId()))
            return null;
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeHelper.formatInt(id.getId().length()), id.getId(),
                id.getChangeKey()});
    }

    /**
     * item is an out parameter: item[0] is cleared first and holds the parsed id on success.
     * Without a colon, the whole string becomes the id and no change key is set.
     */
    static boolean tryParseItemId(String itemId, ItemIdType[] item) {
        item[0] = null;

        if (StringHelper.isNullOrEmpty(itemId)) {
            return false;
        }

        item[0] = new ItemIdType();

        int idx = StringHelper.indexOf(itemId, ':');

        if (idx < 0) {
            item[0].setId(itemId);
        } else {
            // The text before the first colon must parse as an integer from 0 up to one less than
            // the string length, otherwise false is returned. In that case item[0] still holds the
            // new ItemIdType created above, with no id set.
            int[] keyLength = new int[] { 0 };
            if ((!Formatter
                    .tryParse(StringHelper.substring(itemId, 0, idx), keyLength)) || (keyLength[0] < 0) || (keyLength[0] >= itemId.length())) {
                return false;
            }

            // For "3:abcKEY", idx is 1 and the length is 3. The id is the 3 characters after the
            // colon, "abc", and the change key is everything from index 5, "KEY".
            item[0].setId(StringHelper.substring(itemId, idx + 1, keyLength[0]));
            item[0].setChangeKey(StringHelper.substringFrom(itemId, idx + 1 + keyLength[0]));
        }

        return true;
    }

    /**
     * Throwing form of tryParseItemId: null or empty input and unparsable input both raise
     * AsposeArgumentException.
     */
    static ItemIdType parseItemId(String itemId) {
        if (StringHelper.isNullOrEmpty(itemId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ItemIdType[] item = new ItemIdType[] { null };

        if (!tryParseItemId(itemId, item)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return item[0];
    }

    /**
     * Converts a date to the given time zone.
     *
     * @param dateTime time to convert.
     * @param openPredefinedType time zone id.
     * @return New date.
     */
    static DateTime toTimeZone(DateTime dateTime, String openPredefinedType) {
        // DateTime.MinValue passes through as a copy, so an unset date stays recognizable as
        // unset.
        if (DateTime.op_Equality(dateTime, DateTime.MinValue)) {
            return DateTime.MinValue.Clone();
        }

        {
            // Kinds: 0 = unspecified, 1 = UTC, 2 = local
            DateTime utcTime = dateTime.Clone();
            // A local time with no target zone is returned unchanged. With a zone id, it is first
            // converted to UTC into utcTime using the default zone from TimeZoneResolver.
            if (dateTime.getKind() == 2L) {
                if (StringHelper.isNullOrEmpty(openPredefinedType)) {
                    return dateTime;
                }

                TimeZoneResolver.getDefaultZone().toUtc(dateTime.Clone()).CloneTo(utcTime);
            }

            if ((dateTime.getKind() == 2L)
                    || (dateTime.getKind() == 1L)) {
                // Only a UTC input can reach here with no zone id, since a local one already
                // returned above; it is converted to local time.
                if (StringHelper.isNullOrEmpty(openPredefinedType)) {
                    return dateTime.toLocalTime();
                }

                // An exact lookup runs first, and the lenient lookup is used only as a fallback.
                ZoneInfo zone = TimeZoneResolver.findZone(openPredefinedType);
                if (zone == null) {
                    zone = TimeZoneResolver.findZoneLenient(openPredefinedType);
                }

                // Prescribe utc time, so it's not mistaken for local time:
                utcTime = DateTime.specifyKind(utcTime, 1L);

                // For an unknown zone, the input is returned unchanged. Otherwise the result is
                // wall-clock time in the target zone, marked unspecified since it is neither UTC
                // nor local time.
                if (zone == null) {
                    return dateTime;
                } else {
                    return DateTime.specifyKind(zone.fromUtc(utcTime).Clone(), 0L);
                }
            }

            // An input of unspecified kind is returned unchanged, with no conversion.
            return dateTime;
        }
    }

    /**
     * Converts a date to UTC, respecting timeZoneId if given.
     *
     * @param dateTime dateTime to convert.
     * @param timeZoneId time zone id that should be respected.
     * @return UTC DateTime.
     */
    static DateTime toUniversalTime2(DateTime dateTime, String timeZoneId) {
        // MinValue is returned as a copy, matching toTimeZone.
        if (DateTime.op_Equality(dateTime, DateTime.MinValue)) {
            return DateTime.MinValue.Clone();
        }

        // Only a null id skips the zone lookups; an empty id is not special-cased here and goes
        // through both lookups.
        if (timeZoneId == null) {
            return dateTime.toUniversalTime();
        }

        ZoneInfo zone = TimeZoneResolver.findZone(timeZoneId);
        if (zone == null) {
            zone = TimeZoneResolver.findZoneLenient(timeZoneId);
        }

        // an unspecified kind is treated as local
        if (dateTime.getKind() == 0L) {
            // An input of unspecified kind is treated as local wall-clock time and re-marked as
            // local before conversion.
            DateTime.specifyKind(dateTime.Clone(), 2L).CloneTo(dateTime);
        }
        // A found zone converts by its own rules; with none, the date falls back to the plain
        // toUniversalTime conversion, and timeZoneId is ignored.
        return (zone != null) ? zone.toUtc(dateTime.Clone()) : dateTime.toUniversalTime();
    }

    /**
     * Not supported before Exchange 2013; always throws.
     *
     * @param sourceFolderUri Folder where this item is currently located.
     * @param item Item to archive.
     */
    public void archiveItem(String sourceFolderUri, MapiMessageItemBase item) {
        // Thrown unconditionally; the message embeds the version reported by getVersionInfo so the
        // caller can see why the operation is unavailable.
        throw new ExchangeException(
                StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /**
     * Not supported before Exchange 2013; always throws.
     *
     * @param sourceFolderUri Folder where this item is currently located.
     * @param appointment Item to archive.
     */
    public void archiveItem(String sourceFolderUri, Appointment appointment) {
        // Same unconditional exception as the other archiveItem overloads, here for an
        // appointment.
        throw new ExchangeException(
                StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /**
     * Not supported before Exchange 2013; always throws.
     *
     * @param sourceFolderUri Folder where this item is currently located.
     * @param task Item to archive.
     */
    public void archiveItem(String sourceFolderUri, ExchangeTask task) {
        // Same unconditional exception, here for a task item.
        throw new ExchangeException(
                StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /**
     * Not supported before Exchange 2013; always throws.
     *
     * @param sourceFolderUri Folder where this item is currently located.
     * @param uniqueId id of the item.
     */
    public void archiveItem(String sourceFolderUri, String uniqueId) {
        // Same unconditional exception, here for an item named only by its unique id.
        throw new ExchangeException(
                StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /**
     * Not supported before Exchange 2013; always throws.
     *
     * @param queryString String used to filter people.
     * @param maxNumberOfItems maximum number of results.
     */
    public Contact[] findPeople(String queryString, int maxNumberOfItems) {
        // Thrown for every query and result limit; no request reaches the server.
        throw new ExchangeException(
                StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /**
     * Not supported before Exchange 2013; always throws.
     *
     * @param folderUri folder to search.
     * @param query Search query.
     * @param maxNumberOfItems maximum number of results.
     */
    public Contact[] findPeople(String folderUri, MailQuery query, int maxNumberOfItems) {
        // Same unconditional exception as the other findPeople overload, with folder and query
        // ignored.
        throw new ExchangeException(
                StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }

    /**
     * A fixed string table built once when the class loads. Its literal entries include three
     * empty strings and, in order, the six comparison symbols <, <=, >, >=, = and !=.
     */
    private static final DayNameTable searchOperatorNames = new DayNameTable(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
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
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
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
