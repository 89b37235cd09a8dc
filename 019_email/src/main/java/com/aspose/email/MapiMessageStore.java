/*
 * Wraps a StorageEngine over a stream to read and write a node-based message store. Messages,
 * folders, attachments and recipients are built from node property records, and new stores,
 * folders and messages are written back through the engine. One constructor only attaches to a
 * stream; the other builds a new store through a fixed sequence of init steps. Reading or
 * exporting a message remaps its named properties against the name tables of node 97 into shared
 * instance state that reset2 clears and createNamedPropertyMapping hands out, so message loads and
 * exports on one instance must not interleave. Listings are returned as single-pass enumerators
 * that read rows lazily and, when the engine has a callback root, report failures to it instead of
 * throwing.
 */
package com.aspose.email;

import com.aspose.email.internal.ac.FieldSource;
import com.aspose.email.internal.ac.NamedPropertyMap;
import com.aspose.email.internal.ac.QueryXmlWriter;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.b.Bytes;
import com.aspose.email.internal.b.GC;
import com.aspose.email.internal.b.IntHelper;
import com.aspose.email.internal.core.LongParser2;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.CharsetConverter;
import com.aspose.email.internal.z.CharsetMatch;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

/**
 * Owns the engine in reader and is disposable. Once dispose runs, reader is null, so any member
 * that goes through it fails afterwards; the instance must not be reused after closing.
 */
class MapiMessageStore implements IDisposable {
    /**
     * Named properties rebuilt by buildNamedProperties, keyed by their new tags.
     * createNamedPropertyMapping passes this collection to the mapping storage, and reset2 empties
     * it.
     */
    private final MapiPropertyCollection properties = new MapiPropertyCollection();
    /**
     * Distinct 16-byte GUID keys met while rebuilding named properties. A property's new index is
     * its position here plus 3, so the first distinct GUID gets index 3 and the second gets index
     * 4.
     */
    private final IGenericList<Bytes> namedPropertyKeys = new List();
    /**
     * True after the building constructor; the attaching constructor copies its writable argument
     * instead.
     */
    private final boolean created;
    /**
     * Counter for rebuilt named properties. Each one takes the current value as its guidIndex and
     * as its offset from 32768 in the new tag id, and then the counter is increased; reset2 sets
     * it back to 0.
     */
    private int nextPropertyIndex;
    /**
     * Concatenated entry records of rebuilt named properties. Each buildNamedProperties call
     * starts from the previous value, so the buffer grows across a message and its attachments.
     */
    private byte[] guidStreamBytes;
    /**
     * Concatenated name records, each a 4-byte length followed by padded Unicode text.
     * String-named properties get their new lid as an offset into this buffer.
     */
    private byte[] propertyNameBytes;
    /**
     * Key that MapiPropertyUtils.wrapWithChecksum combines with a PackedKey to form entry ids. It
     * stays null until setStoreKey is called, because neither constructor sets it.
     */
    private byte[] storeKey;
    IGenericDictionary<String, Integer> store = null;
    /**
     * Engine that reads and writes node and table data; release sets it to null.
     */
    StorageEngine reader;

    /**
     * Attaches to an existing stream without writing anything. The callback is handed to the
     * engine.
     */
    MapiMessageStore(Stream stream, boolean writable, boolean buffered, TraversalExceptionsCallback callback) {
        this.reader = new StorageEngine(stream, buffered, callback);
        this.created = writable;
    }

    final void addObject(Object obj) {
        getStore().addObject(obj);
    }

    /**
     * The listing loops below end early when this state is 1, or when it is 0 and the license
     * status is also 0.
     */
    final int getProgressState() {
        return this.reader.getProgressState();
    }

    /**
     * Builds a new store in a fixed order, and each init step ends with flushPages. Templates and
     * core records come first, then header node 33, the named-property defaults, and root node 290
     * with its tables. The engine then completes root and store setup before the four folder-level
     * steps create their nodes and typed tables, and a final flush writes the result out.
     */
    MapiMessageStore(Stream stream, int mode, boolean deleteOnClose) {
        this.reader = new StorageEngine(stream, mode, deleteOnClose);
        initStoreProperties();
        initCoreRecords();
        initHeaderRecords();
        initContentRecords();
        initRootProperties();
        this.reader.completeRootSetup();
        this.reader.completeStoreSetup();
        initFolderProperties();
        initDeletedProperties();
        initSentProperties();
        initInboxProperties();
        this.reader.flush();
        this.created = true;
    }

    final int getItemCount() {
        return this.reader.getItemCount();
    }

    final int getStoreType() {
        return this.reader.getStoreType();
    }

    final boolean isCreated() {
        return this.created;
    }

    final byte[] getStoreKey() {
        return this.storeKey;
    }

    final void setStoreKey(byte[] storeKey) {
        this.storeKey = storeKey;
    }

    final long getStoreOffset() {
        return this.reader.getStoreOffset();
    }

    final StorageEngine getStore() {
        return this.reader;
    }

    final CallbackInvoker getRoot() {
        return this.reader.getCallbackInvoker();
    }

    final int getStoreFlags() {
        return this.getStore().getStoreFlags();
    }

    /**
     * Reads the attachment table block of the message node and turns each attachment subnode into
     * a MapiAttachment, including embedded messages and object data.
     */
    final MapiAttachmentCollection getAttachments(PackedKey nodeId) {
        return readAttachments(this.reader.getAttachmentTable(nodeId));
    }

    final MapiRecipientCollection getRecipients(PackedKey nodeId) {
        return readRecipients(this.reader.getAttachmentTable(nodeId).copy().copy());
    }

    /**
     * Enumerates the properties of node 33, the node that initHeaderRecords writes. With no
     * callback root, an InvalidOperationException or ArgumentException closes the store and is
     * rethrown wrapped, so the instance is unusable afterwards. With a root, the original
     * exception is rethrown and the store stays open.
     */
    final IGenericEnumerator<MapiPropertyValue> enumerateProperties() {
        try {
            return this.reader.enumerateProperties(33L, true);
        } catch (InvalidOperationException ex) {
            if (this.getRoot() == null) {
                this.closeStore();
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), ex);
            }
            throw ex;
        } catch (ArgumentException ex) {
            if (this.getRoot() == null) {
                this.closeStore();
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), ex);
            }
            throw ex;
        }
    }

    /**
     * Clears all five pieces of named-property state. createMessage and both export methods call
     * it first; without it, new tags would keep counting from the previous message and the mapping
     * would still carry that message's names.
     */
    private void reset2() {
        this.nextPropertyIndex = 0;
        this.properties.clear();
        this.namedPropertyKeys.clear();
        this.guidStreamBytes = null;
        this.propertyNameBytes = null;
    }

    /**
     * createMessage resets the state and reads the message's own properties, then recipients and
     * attachments are added. Attachment named properties also pass through buildNamedProperties,
     * so the mapping is built last to include them. It is attached only when at least one named
     * property was collected, and argument or state failures come out as
     * InvalidOperationException.
     */
    final MapiMessage loadMessage(long nodeId) {
        MapiMessage msg = this.createMessage(nodeId);
        msg.parseNameList(this.getStore().getNameList());
        try {
            this.saveMessageFolder(nodeId, msg);
            this.saveMessageAt(nodeId, msg);
            if (this.properties.size() != 0) {
                msg.setNamedPropertyMapping(this.createNamedPropertyMapping());
            }
            return msg;
        } catch (ArgumentException e) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), e);
        } catch (InvalidOperationException ex) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), ex);
        }
    }

    final MapiMessage createMessage(long nodeId) {
        // Only the low 32 bits are tested: 0x100000000 is rejected even though the full value is
        // not zero.
        if ((nodeId & 0xffffffffL) == 0L) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        // Resetting first makes this message's named tags start again at 32768 with empty buffers.
        this.reset2();
        try {
            return this.buildMessage(this.reader.enumerateProperties(nodeId, true));
        } catch (ArgumentException e) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), e);
        } catch (InvalidOperationException ex) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), ex);
        }
    }

    /**
     * Returns null instead of throwing when the node's properties can't be enumerated; the
     * one-element array receives the enumerator from tryEnumerateProperties.
     */
    final FolderInfo loadFolder(long nodeId) {
        PropertyContextReader.RecordEnumerator[] records = {null};
        if (!this.reader.tryEnumerateProperties(nodeId, true, records)) {
            return null;
        }
        return new FolderInfo(new PackedKey(nodeId), this, records[0]);
    }

    /**
     * Writes one message node into storage and reports the outcome in a SaveResult. If the node's
     * properties can't be read, the status is 2, but recipients and attachments are still written.
     * If reading succeeded with record errors, the status is 1 and the errors are kept. When the
     * callback root asks to stop, invokeNext is called with the node after the recipients and
     * again after the attachments.
     */
    final SaveResult exportMessageWithResult(long nodeId, Stream storage) {
        MapiPropertyCollection packedProperties = new MapiPropertyCollection();
        MapiPropertyCollection propertyMap = new MapiPropertyCollection();
        MapiStreamWriter writer = new MapiStreamWriter(storage);
        this.reset2();
        SaveResult sr = new SaveResult();
        PropertyContextReader.RecordEnumerator[] records = {null};
        if (!this.reader.tryEnumerateProperties(nodeId, true, records)) {
            sr.setStatus(2);
        } else {
            this.writeProperties(records[0], propertyMap, packedProperties, writer, writer.getRootNode());
            if (records[0].getErrors() != null && records[0].getErrors().size() > 0) {
                sr.setErrors(records[0].getErrors());
                sr.setStatus(1);
            }
            this.writeTopLevelProperties(writer, packedProperties);
            // Named properties gathered into propertyMap get new tags here and are written to the
            // root node alongside the ordinary properties.
            for (MapiNamedProperty namedProp : (IGenericCollection<MapiNamedProperty>) (IGenericCollection) this
                    .buildNamedProperties((IGenericDictionary) propertyMap).get_Values()) {
                // Data types 4354, 4127 and 4126 go through addMultiValueProperty whether or not
                // they have data. Any other type is written as a single value, and only when its
                // data is not null.
                if (namedProp.getDataType() != 4354 && namedProp.getDataType() != 4127 && namedProp.getDataType() != 4126) {
                    if (namedProp.getData() != null) {
                        writer.addProperty(namedProp.getTag(), namedProp.getData(), writer.getRootNode(), packedProperties);
                    }
                    continue;
                }
                writer.addMultiValueProperty(namedProp, writer.getRootNode(), packedProperties);
            }
        }
        // Recipients and attachments are written before the property stream because that stream's
        // header takes their counts.
        int recipientCount = this.writeMessageRecords(nodeId, writer);
        if (this.getRoot() != null && this.getRoot().isStopRequested()) {
            this.getRoot().invokeNext(new PackedKey(nodeId));
        }
        int attachmentCount = this.writeAttachments(nodeId, writer, writer.getRootNode(), sr);
        if (this.getRoot() != null && this.getRoot().isStopRequested()) {
            this.getRoot().invokeNext(new PackedKey(nodeId));
        }
        writer.addRawStream(new MapiMessagePropertyStream(packedProperties).buildStream(recipientCount, attachmentCount).toArray(),
                writer.getRootNode());
        // Starts the named-property section. The mapping is read only now, so it includes the
        // named properties that writeAttachments added, and each mapping property with data is
        // written under the root entry name.
        writer.beginNamedProperties();
        Iterator iterator = this.createNamedPropertyMapping().getProperties().getValues().iterator();
        try {
            while (iterator.hasNext()) {
                MapiProperty property = (MapiProperty) iterator.next();
                if (property.getData() != null) {
                    writer.addPropertyStream(property, MapiStreamWriter.rootEntryName);
                }
            }
        } finally {
            // The iterator is disposed only when it implements IDisposable.
            if (TypeHelper.is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        writer.save();
        return sr;
    }

    /**
     * Produces the same output as exportMessageWithResult, but failures are not collected. A zero
     * low word or an ArgumentException becomes an InvalidOperationException, while state failures
     * pass through unchanged. Attachments are written by writeAttachmentList, with no
     * per-attachment results and no stop-request checks. One unit is reported to Metered only
     * after the save completes, and only when LicenseManager reports a license.
     */
    final void exportMessage(long nodeId, Stream storage) {
        try {
            if ((nodeId & 0xffffffffL) == 0L) {
                throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{}));
            }
            MapiPropertyCollection packedProperties = new MapiPropertyCollection();
            MapiPropertyCollection propertyMap = new MapiPropertyCollection();
            MapiStreamWriter writer = new MapiStreamWriter(storage);
            this.reset2();
            this.writeProperties(this.reader.enumerateProperties(nodeId, true), propertyMap, packedProperties, writer,
                    writer.getRootNode());
            this.writeTopLevelProperties(writer, packedProperties);
            Iterator iterator = this.buildNamedProperties((IGenericDictionary) propertyMap).getValues().iterator();
            while (iterator.hasNext()) {
                MapiNamedProperty namedProp = (MapiNamedProperty) (MapiProperty) iterator.next();
                if (namedProp.getDataType() != 4354 && namedProp.getDataType() != 4127 && namedProp.getDataType() != 4126) {
                    if (namedProp.getData() != null) {
                        writer.addProperty(namedProp.getTag(), namedProp.getData(), writer.getRootNode(), packedProperties);
                    }
                    continue;
                }
                writer.addMultiValueProperty(namedProp, writer.getRootNode(), packedProperties);
            }
            int recipientCount = this.writeMessageRecords(nodeId, writer);
            int attachmentCount = this.writeMessageAttachments(nodeId, writer);
            writer.addRawStream(new MapiMessagePropertyStream(packedProperties).buildStream(recipientCount, attachmentCount).toArray(),
                    writer.getRootNode());
            writer.beginNamedProperties();
            for (MapiProperty property : (IGenericCollection<MapiProperty>) this.createNamedPropertyMapping().getProperties().getValues()) {
                if (property.getData() != null) {
                    writer.addPropertyStream(property, MapiStreamWriter.rootEntryName);
                }
            }
            writer.save();
        } catch (InvalidOperationException e) {
            throw e;
        } catch (ArgumentException e2) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), e2);
        }
        if (LicenseManager.isLicensed()) {
            Metered.reportSingleUnit();
        }
    }

    /**
     * Adds tag 873267203 with 265849 for store type 0, or 134777 otherwise. If tag 269025538 is
     * already in packedProperties, 236912651 is written as 1. Otherwise the derived body
     * properties are computed into the collection, and when that produced 269025538, its data is
     * written as a stream.
     */
    private void writeTopLevelProperties(MapiStreamWriter writer, MapiPropertyCollection packedProperties) {
        writer.addPropertyFromBytes(873267203L, BitConverter.getBytesInt64(this.getStoreType() == 0 ? 265849L : 134777L),
                writer.getRootNode(), packedProperties);
        if (packedProperties.get_Item(269025538L) != null) {
            writer.addPropertyFromBytes(236912651L, BitConverter.getBytesInt64(1L), writer.getRootNode(), packedProperties);
        } else {
            this.addDerivedProperties(packedProperties);
            MapiProperty property = packedProperties.get_Item(269025538L);
            if (property != null) {
                writer.writePropertyStream(269025538L, property.getData(), writer.getRootNode());
            }
        }
    }

    /**
     * An InvalidOperationException from the engine is replaced by a new one that does not keep the
     * original as its cause.
     */
    final IGenericEnumerator<MapiPropertyValue> enumerateRecords(PackedKey folderId) {
        try {
            return this.reader.enumerateProperties(folderId.getKey(), true);
        } catch (InvalidOperationException e) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * When the item count is 0, the folder id comes from resolveFolderId and the supplied cached
     * properties. When it is 1, keys 0 to 3 map to the fixed nodes 8578, 8546, 8610 and 8642, and
     * other keys are looked up through entry bytes on node 8578. Any other item count returns
     * null.
     */
    final FolderInfo getSpecialFolder(int specialFolderKey, MapiPropertyCollection cachedProperties) {
        if (this.getItemCount() == 0) {
            PackedKey nodeId = this.resolveFolderId(specialFolderKey, cachedProperties);
            try {
                // A FolderInfo build that fails with an ArgumentNullExceptionEx carrying one
                // particular data entry is treated as a missing folder and yields null; any other
                // failure propagates.
                return nodeId == null ? null : new FolderInfo(nodeId, this, false);
            } catch (RuntimeException e) {
                if (e instanceof ArgumentNullExceptionEx) {
                    Object propName = ((ArgumentNullExceptionEx) e).getData().get_Item(StringDecoder.decode(new byte[]{}));
                    if (propName != null && StringDecoder.decode(new byte[]{}).equals(propName.toString())) {
                        return null;
                    }
                }
                throw e;
            }
        }
        if (this.getItemCount() == 1) {
            long deletedItemsId = 8546L;
            long outboxId = 8610L;
            long sentItemsId = 8642L;
            switch (specialFolderKey) {
                case 0:
                    return new FolderInfo(new PackedKey(8578L), this);
                case 1:
                    return new FolderInfo(new PackedKey(8546L), this);
                case 2:
                    return new FolderInfo(new PackedKey(8610L), this);
                case 3:
                    return new FolderInfo(new PackedKey(8642L), this);
                default: {
                    byte[] entryBytes = this.getEntryBytes(specialFolderKey);
                    return entryBytes != null ? this.findFolderByBytes(entryBytes) : null;
                }
            }
        }
        return null;
    }

    /**
     * Materialises the lazy folder enumeration into a collection. Either failure disposes this
     * store before the exception leaves, so a failed listing leaves the instance unusable.
     */
    final FolderInfoCollection listFolders(PackedKey parentKey, MailQuery query, int mode) {
        if (parentKey == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        FolderInfoCollection folders = new FolderInfoCollection();
        try {
            Iterator iterator = this.enumerateFolders2(parentKey, query, mode).iterator();
            while (iterator.hasNext()) {
                folders.addItem((FolderInfo) iterator.next());
            }
            return folders;
        } catch (InvalidOperationException e) {
            this.dispose();
            throw e;
        } catch (ArgumentException ex) {
            this.dispose();
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), ex);
        }
    }

    final MessageInfoCollection listMessages(PackedKey folderId, int type) {
        // Plain listing with no skip, a take of -1 and no query, over rows of kind 1 only when
        // type is 1.
        return this.listMessagesFiltered(folderId, 0, -1, null, type);
    }

    /**
     * Type is a bit set. Bit 1 lists rows of kind 1, and bit 2 lists rows of kind 2, but only when
     * the folder key's type is 2. With type 3 on a folder of type 2, both runs are appended with
     * kind 1 first; on other folders only kind 1 is listed. FileCorruptedException is rethrown as
     * is, while the other two failures dispose the store, and argument failures are also wrapped.
     */
    final MessageInfoCollection listMessagesFiltered(PackedKey folderId, int skip, int take, MailQuery query, int type) {
        MessageInfoCollection messages = new MessageInfoCollection();
        try {
            if ((type & 1) == 1) {
                Iterator iterator1 = this.enumerateMessagesFiltered(folderId, skip, take, query, 1).iterator();
                while (iterator1.hasNext()) {
                    messages.addItem((MessageInfo) iterator1.next());
                }
            }
            if ((type & 2) == 2 && folderId.getType() == 2) {
                Iterator iterator2 = this.enumerateMessagesFiltered(folderId, skip, take, query, 2).iterator();
                while (iterator2.hasNext()) {
                    messages.addItem((MessageInfo) iterator2.next());
                }
            }
            return messages;
        } catch (FileCorruptedException fc) {
            throw fc;
        } catch (InvalidOperationException ex) {
            this.closeStore();
            throw ex;
        } catch (ArgumentException ex) {
            this.dispose();
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), ex);
        }
    }

    /**
     * Builds a MessageInfo straight from each message node, and a message whose read throws is
     * skipped silently. The progress check runs once, when the 50th item has been added. If the
     * state is 1, or 0 with license status 0, the list stops at 50; otherwise the count passes 50
     * and no further check is made.
     */
    final MessageInfoCollection listMessageInfos(PackedKey folderId) {
        if (folderId == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        MessageInfoCollection items = new MessageInfoCollection();
        for (PackedKey msgNodeId : this.reader.getMessageKeys(folderId)) {
            MessageInfo messageInfo;
            try {
                IGenericEnumerator messageEnumerator = this.reader.enumerateProperties(msgNodeId.getKey(), true);
                messageInfo = new MessageInfo(messageEnumerator, msgNodeId, folderId, this.storeKey, this.reader.getItemCount());
            } catch (RuntimeException ex) {
                continue;
            }
            items.addItem(messageInfo);
            if (items.size() != 50) {
                continue;
            }
            int state = this.getProgressState();
            if (state == 1 || state == 0 && LicenseLoader.getLicenseStatus() == 0) {
                break;
            }
        }
        return items;
    }

    /**
     * Each entry id is the Base64 text of the message key wrapped with the store key. The same
     * one-time check at 50 items applies as in listMessageInfos.
     */
    final IGenericList<String> listEntryIds(PackedKey folderId) {
        if (folderId == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        IGenericList ids = new List();
        Iterator iterator = this.reader.getMessageKeys(folderId).iterator();
        while (iterator.hasNext()) {
            ids.addItem(Base64Util.encode(MapiPropertyUtils.wrapWithChecksum((PackedKey) iterator.next(), this.getStoreKey())));
            if (ids.size() != 50) {
                continue;
            }
            int state = this.getProgressState();
            if (state == 1 || state == 0 && LicenseLoader.getLicenseStatus() == 0) {
                break;
            }
        }
        return ids;
    }

    /**
     * Tries to load a message for each recoverable block, keyed by the block's first reference. A
     * key is recorded only after a successful load, so a failed key is tried again when another
     * block shares it, and a loaded key is not loaded twice. The entry id comes from the block's
     * last reference, and endRecovery runs once the loop completes.
     */
    final IGenericList<RestoredItemEntry> getRestoredItems() {
        List ret = new List();
        Iterable blocks = this.reader.getRecoverableBlocks();
        IGenericList nodeIds = new List();
        for (BlockRecord entry : (Iterable<BlockRecord>) blocks) {
            if (nodeIds.containsItem(entry.getFirstRef().getKey())) {
                continue;
            }
            MapiMessage msg;
            try {
                msg = this.loadMessage(entry.getFirstRef().getKey());
                nodeIds.addItem(entry.getFirstRef().getKey());
            } catch (RuntimeException e) {
                continue;
            }
            ret.addItem(new RestoredItemEntry(msg, MapiPropertyUtils.toEntryIdString(entry.getLastRef(), this.storeKey)));
        }
        this.reader.endRecovery();
        return ret;
    }

    /**
     * Applies the same one-time 50-item check as listEntryIds, here to subfolder keys.
     */
    final IGenericList<String> listSubfolderIds(PackedKey folderId) {
        if (folderId == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        IGenericList ids = new List();
        Iterator iterator = this.reader.getSubfolderKeys(folderId).iterator();
        while (iterator.hasNext()) {
            ids.addItem(Base64Util.encode(MapiPropertyUtils.wrapWithChecksum((PackedKey) iterator.next(), this.getStoreKey())));
            if (ids.size() != 50) {
                continue;
            }
            int state = this.getProgressState();
            if (state == 1 || state == 0 && LicenseLoader.getLicenseStatus() == 0) {
                break;
            }
        }
        return ids;
    }

    /**
     * Scans the node's records, with false as the second argument to the engine, and returns the
     * first record with the requested tag, or null when none matches.
     */
    final MapiProperty findProperty(long nodeId, long tag) {
        IGenericEnumerator iterator = this.getStore().enumerateProperties(nodeId, false);
        while (iterator.hasNext()) {
            MapiPropertyValue record = (MapiPropertyValue) iterator.next();
            if (record != null && tag == record.getTag()) {
                return new MapiProperty(tag, record.getValue());
            }
        }
        return null;
    }

    /**
     * Builds a folder path by walking up the parents and prefixing each parent's name through the
     * format string, with the parent name as the first argument. It stops at a node that is its
     * own parent, or at once when the item count is 0 and the key's low word is 32802. A missing
     * parent, or a parent whose type isn't 2, throws.
     */
    final String resolvePath(PackedKey folderKey, String path) {
        if (this.reader.getItemCount() == 0 && (folderKey.getKey() & 0xffffffffL) == 32802L) {
            return path;
        }
        PackedKey parentKey = this.reader.getParentKey(folderKey.getKey());
        if (parentKey != null) {
            if (folderKey.getKey() == parentKey.getKey()) {
                return path;
            }
            if (parentKey.getType() == 2) {
                // The name tag depends on the store type: 805371935 for type 0, 805371934
                // otherwise. When the parent lacks it, an empty property with that tag supplies
                // the string.
                long pathProp = this.getStoreType() == 0 ? 805371935L : 805371934L;
                MapiProperty property = this.findProperty(parentKey.getKey(), pathProp);
                if (property == null) {
                    property = new MapiProperty(pathProp);
                }
                return this.resolvePath(parentKey,
                        StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{property.getString(), path}));
            }
        }
        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Walks up the parent chain. It returns false once a node is its own parent and true when
     * parentKey is met; each step recurses on the node id of the FolderInfo built for the found
     * parent.
     */
    final boolean isDescendant(PackedKey parentKey, PackedKey nodeKey) {
        PackedKey folderKey = this.reader.getParentKey(nodeKey.getKey());
        if (folderKey.getKey() == nodeKey.getKey()) {
            return false;
        }
        if (parentKey.getKey() == folderKey.getKey()) {
            return true;
        }
        return this.isDescendant(parentKey, new FolderInfo(folderKey, this).getFolderNodeId());
    }

    final PackedKey getFolderId(long key) {
        return this.reader.getParentKey(key);
    }

    /**
     * The row enumeration is requested before the stop check. The enumerator is returned even
     * after the root is asked to stop, and rows are read only as the caller iterates.
     */
    final IGenericEnumerable<FolderInfo> enumerateFolders2(PackedKey parentKey, MailQuery query, int mode) {
        if (parentKey == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        IGenericEnumerator recordEnumerator = this.reader.enumerateFolderRows(parentKey, mode);
        if (this.getRoot() != null && this.getRoot().isStopRequested()) {
            this.getRoot().invokeNext(parentKey);
        }
        return new FolderInfoEnumerator(recordEnumerator, this, query, parentKey);
    }

    final IGenericEnumerable<MessageInfo> enumerateMessages(PackedKey folderNodeId) {
        return this.enumerateMessagesFiltered(folderNodeId, 0, -1, null, 1);
    }

    /**
     * Has the same shape as enumerateFolders2. Skip, take and type go to the engine's row
     * enumeration, and the store key held now is passed to each MessageInfo.
     */
    final IGenericEnumerable<MessageInfo> enumerateMessagesFiltered(PackedKey folderNodeId, int skip, int take, MailQuery query, int type) {
        if (folderNodeId == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        IGenericEnumerator recordEnumerator = this.reader.enumerateMessageRows(folderNodeId, skip, take, type);
        if (this.getRoot() != null && this.getRoot().isStopRequested()) {
            this.getRoot().invokeNext(folderNodeId);
        }
        return new MessageInfoEnumerator(folderNodeId, recordEnumerator, this.storeKey, query, this);
    }

    /**
     * Each hasNext on the returned enumerator reads a whole message object, including its
     * attachments and recipients.
     */
    final IGenericEnumerable<MessageObject> enumerateMessageObjects(PackedKey folderNodeId) {
        if (folderNodeId == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        IGenericEnumerator folderEnumerator = this.reader.enumerateMessageIds(folderNodeId, -1);
        return new MessageObjectEnumerator(folderEnumerator, this);
    }

    /**
     * Each hasNext on the returned enumerator fully loads a message through loadMessage.
     */
    final IGenericEnumerable<MapiMessage> enumerateMapiMessages(PackedKey folderNodeId) {
        if (folderNodeId == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        IGenericEnumerator folderEnumerator = this.reader.enumerateMessageIds(folderNodeId, -1);
        return new MapiMessageEnumerator(folderEnumerator, this);
    }

    /**
     * Entry ids are computed from keys only, so no message data is read.
     */
    final IGenericEnumerable<String> enumerateEntryIds(PackedKey folderNodeId) {
        if (folderNodeId == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        IGenericEnumerator folderEnumerator = this.reader.enumerateMessageIds(folderNodeId, -1);
        return new EntryIdEnumerator(folderEnumerator, this);
    }

    final void removeFolder(PackedKey folderId) {
        this.reader.deleteFolder(folderId);
    }

    final void clearFolder(PackedKey folderId) {
        this.reader.emptyFolder(folderId);
    }

    final void setFolderProperties(PackedKey folderId, MapiPropertyCollection properties) {
        this.reader.updateFolderProperties(folderId, properties);
    }

    /**
     * Writes the folder node's properties first, then updates the folder's row in its parent's
     * hierarchy table with the same collection.
     */
    final void updateFolder(PackedKey folderId, MapiPropertyCollection properties) {
        this.setFolderProperties(folderId, properties);
        PackedKey parentKey = this.getFolderId(folderId.getKey());
        IGenericList list = new List();
        list.addItem(folderId.getKey());
        this.reader.updateHierarchyRows(parentKey, list, properties);
    }

    /**
     * The engine copies the message and returns its properties, which then update the target
     * folder's contents table.
     */
    final MapiPropertyCollection copyMessageFrom(MapiMessageStore source, long nodeId, PackedKey folderId) {
        MapiPropertyCollection properties = this.reader.copyMessage(source, nodeId, folderId);
        this.reader.updateContentsTable(folderId, properties);
        return properties;
    }

    /**
     * A message that isn't ready for a Unicode store is converted first. The message node and its
     * contents-table row are both built from the same collected properties, and the result is the
     * new key wrapped with the store key.
     */
    final byte[] addMessage(PackedKey folderId, MapiMessage message) {
        MapiMessage unicodeMessage = !message.isStoreUnicodeOk() ? message.toUnicode() : message;
        MapiPropertyCollection properties = MapiPropertyUtils.collectProperties(unicodeMessage);
        PackedKey messageKey = this.reader.addMessage(folderId, properties, unicodeMessage.getAttachments(),
                unicodeMessage.getRecipients());
        this.reader.updateContentsTable(folderId, properties);
        return MapiPropertyUtils.wrapWithChecksum(messageKey, this.storeKey);
    }

    /**
     * Creates the folder node, adds its row to the parent's hierarchy table and commits at once,
     * so the folder is written before this returns.
     */
    final PackedKey addFolder(PackedKey parentKey, MapiPropertyCollection properties) {
        PackedKey folderKey = this.reader.addFolder(parentKey, properties);
        this.reader.updateHierarchyTable(parentKey, properties);
        this.commitChanges();
        return folderKey;
    }

    /**
     * Registers a newly added folder in one of three ways, chosen by tag. Tag 0 registers it with
     * the engine, and tags 904003842 and 904134914 become a message-store property holding its
     * entry id. Any other tag stores the entry id on node 290: the extended entry-ids tag rebuilds
     * its blob, while other tags are set directly and also written to the folder that
     * resolveFolderId returns for key 0.
     */
    final PackedKey addSpecialFolder(PackedKey parentKey, MapiPropertyCollection properties, long tag, MessageStore messageStore) {
        PackedKey folderKey = this.addFolder(parentKey, properties);
        if (tag == 0L) {
            this.reader.registerFolder(folderKey, true);
        } else if (tag != 904003842L && tag != 904134914L) {
            FolderInfo root = new FolderInfo(new PackedKey(290L), this);
            MapiPropertyCollection changed = new MapiPropertyCollection();
            byte[] entryId = MapiPropertyUtils.wrapWithChecksum(folderKey, this.storeKey);
            if (tag == KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS_EX.getTag()) {
                changed.add(tag, this.createEntryProperty(root, entryId, tag));
            } else {
                MapiProperty property = new MapiProperty(tag, entryId);
                root.getProperties().add(tag, property);
                changed.add(tag, property);
                PackedKey rootKey = this.resolveFolderId(0, messageStore.getProperties());
                if (rootKey != null) {
                    FolderInfo rootFolder = new FolderInfo(rootKey, this);
                    rootFolder.getProperties().add(tag, property);
                    this.setFolderProperties(rootFolder.getFolderNodeId(), changed);
                }
            }
            // Node 290 gets an empty 805371935 if it has none, and that goes into the same change
            // set written just below.
            if (!root.getProperties().containsKey(805371935L)) {
                MapiProperty property = new MapiProperty(805371935L, new byte[0]);
                root.getProperties().add(property.getTag(), property);
                changed.add(property.getTag(), property);
            }
            this.setFolderProperties(root.getFolderNodeId(), changed);
        } else {
            messageStore.setProperty(new MapiProperty(tag, MapiPropertyUtils.wrapWithChecksum(folderKey, this.storeKey)));
        }
        return folderKey;
    }

    final void updateMessage(PackedKey messageId, MapiPropertyCollection properties) {
        this.reader.updateMessage(messageId, properties);
    }

    /**
     * Adds tag 1743912963 holding the folder key's low 32 bits when it is missing. This mutates
     * the caller's collection before the row update.
     */
    final void updateMessageRow(PackedKey messageId, MapiPropertyCollection properties, PackedKey folderId) {
        if (!properties.containsKey(1743912963L)) {
            properties.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, folderId.getKey() & 0xffffffffL));
        }
        this.reader.updateMessageRow(messageId, properties);
    }

    final void deleteItems(PackedKey folderId, IGenericList<PackedKey> items) {
        this.reader.deleteItems(folderId, items);
    }

    /**
     * Wraps the single item in a list for the batch delete.
     */
    final void deleteItem(PackedKey folderId, PackedKey item) {
        IGenericList list = new List();
        list.addItem(item);
        this.reader.deleteItems(folderId, list);
    }

    final boolean deleteSubfolders(PackedKey folderId, IGenericList<PackedKey> items) {
        return this.reader.deleteSubfolders(folderId, items);
    }

    /**
     * Wraps the single item in a list; the boolean that deleteSubfolders returns is dropped here.
     */
    final void deleteSubfolder(PackedKey folderId, PackedKey item) {
        IGenericList list = new List();
        list.addItem(item);
        this.reader.deleteSubfolders(folderId, list);
    }

    final void updateRows(PackedKey folderId, IGenericList<Long> rowIds, MapiPropertyCollection properties) {
        this.reader.updateRows(folderId, rowIds, properties);
    }

    final void moveItem(PackedKey itemId, PackedKey targetId) {
        this.reader.moveItem(itemId, targetId);
    }

    final void moveFolder(PackedKey folderId, PackedKey targetId) {
        this.reader.moveFolder(folderId, targetId);
    }

    final void purgeFolder(PackedKey key) {
        this.reader.purgeFolder(key);
    }

    final void deleteFolderMessages(PackedKey key) {
        this.reader.deleteFolderMessages(key);
    }

    final void setStoreProperties(MapiPropertyCollection properties) {
        this.reader.setStoreProperties(properties);
    }

    /**
     * Writes the properties to node 33, refreshes the engine's root and commits.
     */
    final void initializeRootFolder(MapiPropertyCollection properties) {
        this.setFolderProperties(new PackedKey(33L), properties);
        this.reader.refreshRoot();
        this.commitChanges();
    }

    /**
     * Writes the engine's content into the given stream through saveTo.
     */
    final void loadStream(Stream stream) {
        this.reader.saveTo(stream);
    }

    /**
     * Table data is flushed before the underlying file.
     */
    final void commitChanges() {
        this.reader.flushTables();
        this.reader.flush();
    }

    final void closeStore() {
        this.dispose();
    }

    /**
     * Releases the engine and suppresses finalization; closeStore also goes through here.
     */
    @Override
    public final void dispose() {
        this.release(true);
        GC.suppressFinalize(this);
    }

    /**
     * The engine is disposed only when disposing is true, but the field is cleared either way.
     */
    protected final void release(boolean disposing) {
        if (disposing && this.reader != null) {
            this.reader.dispose();
        }
        this.reader = null;
    }

    /**
     * Maps a special-folder key to a folder key. Key 0 is the engine's root folder, keys 1 to 3
     * read entry ids from the passed collection, and keys 4 to 9 read them from node 290's
     * properties. Key 11 uses the fifth value of ADDITIONAL_REN_ENTRY_IDS and key 13 the
     * type-32769 entry of the extended blob. Keys 10 and 12 give null, and any other key throws.
     */
    private PackedKey resolveFolderId(int specialFolderKey, MapiPropertyCollection properties) {
        PackedKey folderKey = null;
        MapiProperty prop;
        switch (specialFolderKey) {
            case 0:
                return this.reader.getRootFolderKey();
            case 1:
                prop = properties.get_Item(904069378L);
                break;
            case 2:
                prop = properties.get_Item(904003842L);
                break;
            case 3:
                prop = properties.get_Item(904134914L);
                break;
            case 4:
                prop = new FolderInfo(new PackedKey(290L), this).getProperties().get_Item(919601410L);
                break;
            case 5:
                prop = new FolderInfo(new PackedKey(290L), this).getProperties().get_Item(919666946L);
                break;
            case 6:
                prop = new FolderInfo(new PackedKey(290L), this).getProperties().get_Item(920060162L);
                break;
            case 7:
                prop = new FolderInfo(new PackedKey(290L), this).getProperties().get_Item(919732482L);
                break;
            case 8:
                prop = new FolderInfo(new PackedKey(290L), this).getProperties().get_Item(919798018L);
                break;
            case 9:
                prop = new FolderInfo(new PackedKey(290L), this).getProperties().get_Item(919863554L);
                break;
            case 10:
            case 12:
                return null;
            case 11: {
                MapiProperty property = new FolderInfo(new PackedKey(290L), this).getProperties()
                        .get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS.getTag());
                // Fewer than five values gives null instead of an out-of-range read.
                return property != null && property.getMVEntries().size() >= 5
                        ? new PackedKey(MapiPropertyUtils.readChecksum(TypeHelper.cast(property.getMVEntries().get_Item(4),
                        byte[].class))) : null;
            }
            case 13: {
                MapiProperty property = new FolderInfo(new PackedKey(290L), this).getProperties()
                        .get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS_EX.getTag());
                if (property != null && property.getData() != null) {
                    byte[] entryBytes = this.findEntryData(property.getData(), 32769);
                    return entryBytes != null ? new PackedKey(MapiPropertyUtils.readChecksum(entryBytes)) : null;
                }
                return null;
            }
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        // Entry ids are turned back into keys by readChecksum; a missing property leaves null.
        if (prop != null) {
            folderKey = new PackedKey(MapiPropertyUtils.readChecksum(prop.getData()));
        }
        return folderKey;
    }

    // Entries are laid out as type (2 bytes), length (2 bytes), then format (2 bytes), data length (2 bytes), data.
    private byte[] findEntryData(byte[] entryData, int entryType) {
        int offset = 0;
        while (offset < entryData.length) {
            int currentType = BitConverter.toUInt16(entryData, offset);
            if ((currentType & 0xffff) == 0) {
                return null;
            }
            offset += 2;
            int entryLength = BitConverter.toUInt16(entryData, offset);
            offset += 2;
            if ((currentType & 0xffff) != (entryType & 0xffff)) {
                offset += entryLength & 0xffff;
                continue;
            }
            if ((BitConverter.toUInt16(entryData, offset) & 0xffff) != 1) {
                return null;
            }
            offset += 2;
            int dataLength = BitConverter.toUInt16(entryData, offset);
            offset += 2;
            byte[] result = new byte[dataLength & 0xffff];
            ArrayCopier.copy(Array.boxing(entryData), offset, Array.boxing(result), 0, dataLength & 0xffff);
            return result;
        }
        return null;
    }

    /**
     * The outer length also counts the format and data-length fields, so 20 content bytes give
     * lengths 24 and 20 and a 28-byte entry. Both lengths are cut to 16 bits, so 65536 content
     * bytes would be recorded with lengths 4 and 0.
     */
    private byte[] buildEntry(int entryType, byte[] content) {
        int len1 = content.length & 0xffff;
        int entryFormat = 1;
        int len2 = (len1 & 0xffff) + 4 & 0xffff;
        byte[] payload = MapiPropertyUtils.concat(BitConverter.getBytesUInt16(entryFormat), BitConverter.getBytesUInt16(len1), content);
        return MapiPropertyUtils.concat(BitConverter.getBytesUInt16(entryType), BitConverter.getBytesUInt16(len2), payload);
    }

    /**
     * Returns a copy of source in which each entry of entryType is replaced by the new entry.
     * Other entries are copied as type, length and content.
     */
    private byte[] rebuildEntries(byte[] source, int entryType, byte[] content) {
        byte[] newEntry = this.buildEntry(entryType, content);
        MemoryStream ms = new MemoryStream();
        try {
            BinaryWriter writer = new BinaryWriter(ms);
            try {
                if (source != null && source.length != 0) {
                    int pos = 0;
                    int replaced = 0;
                    while (pos < source.length) {
                        int currentType = BitConverter.toUInt16(source, pos);
                        // At the type-0 terminator, the new entry is inserted just before it if
                        // nothing was replaced. The terminator is written as 2 bytes and anything
                        // after it is dropped. Example: a type-5 entry, a type-32769 entry and a
                        // terminator give the type-5 entry copied, the new entry in place of the
                        // old one, then the terminator.
                        if ((currentType & 0xffff) == 0) {
                            if (replaced == 0) {
                                writer.write(newEntry);
                            }
                            writer.write(BitConverter.getBytesUInt16(currentType));
                            writer.flush();
                            return ms.toArray();
                        }
                        if (currentType == entryType) {
                            writer.write(newEntry);
                            pos += 2;
                            int existingLength = BitConverter.toUInt16(source, pos);
                            pos += 2;
                            pos += existingLength & 0xffff;
                            replaced = 1;
                            continue;
                        }
                        writer.write(BitConverter.getBytesUInt16(currentType));
                        pos += 2;
                        int existingLength2 = BitConverter.toUInt16(source, pos);
                        writer.write(BitConverter.getBytesUInt16(existingLength2));
                        pos += 2;
                        byte[] existingContent = new byte[existingLength2 & 0xffff];
                        ArrayCopier.copy(Array.boxing(source), pos, Array.boxing(existingContent), 0, existingLength2 & 0xffff);
                        writer.write(existingContent);
                        pos += existingLength2 & 0xffff;
                    }
                    writer.flush();
                    return ms.toArray();
                }
                // With no source bytes, the result is the new entry followed by four zero bytes.
                writer.write(newEntry);
                writer.write(BitConverter.getBytesInt32(0));
                writer.flush();
                return ms.toArray();
            } finally {
                if (writer != null) {
                    writer.dispose();
                }
            }
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }
    }

    /**
     * Rebuilds the folder's extended entry-ids blob with its type-32769 entry set to newContent
     * and stores it under tag in the folder's in-memory properties. Writing it to the store is
     * left to the caller.
     */
    private MapiProperty createEntryProperty(FolderInfo folder, byte[] newContent, long tag) {
        int entryType = 32769;
        MapiProperty existingProp = folder.getProperties().get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS_EX.getTag());
        byte[] newData = this.rebuildEntries(existingProp == null ? null : existingProp.getData(), entryType, newContent);
        MapiProperty newProp = new MapiProperty(tag, newData);
        folder.getProperties().addOrUpdate(newProp);
        return newProp;
    }

    /**
     * Returns raw entry-id bytes read from node 8578, or null when they are absent. Keys 10 and 11
     * take the second and fifth values of ADDITIONAL_REN_ENTRY_IDS, each only when at least five
     * values exist, and key 13 reads the type-32769 entry of the extended blob. Keys 0 to 3 fall
     * to the default branch and throw, so getSpecialFolder handles them before calling.
     */
    private byte[] getEntryBytes(int specialFolderKey) {
        byte[] entryBytes = null;
        FolderInfo folder = new FolderInfo(new PackedKey(8578L), this);
        MapiProperty prop;
        switch (specialFolderKey) {
            case 4:
                prop = folder.getProperties().get_Item(919601410L);
                break;
            case 5:
                prop = folder.getProperties().get_Item(919666946L);
                break;
            case 6:
                prop = folder.getProperties().get_Item(920060162L);
                break;
            case 7:
                prop = folder.getProperties().get_Item(919732482L);
                break;
            case 8:
                prop = folder.getProperties().get_Item(919798018L);
                break;
            case 9:
                prop = folder.getProperties().get_Item(919863554L);
                break;
            case 10: {
                MapiProperty property = folder.getProperties().get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS.getTag());
                return property != null && property.getMVEntries().size() >= 5
                        ? TypeHelper.cast(property.getMVEntries().get_Item(1), byte[].class) : null;
            }
            case 11: {
                MapiProperty property = folder.getProperties().get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS.getTag());
                return property != null && property.getMVEntries().size() >= 5
                        ? TypeHelper.cast(property.getMVEntries().get_Item(4), byte[].class) : null;
            }
            case 12:
                return null;
            case 13: {
                MapiProperty property = folder.getProperties().get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS_EX.getTag());
                return property != null && property.getData() != null ? this.findEntryData(property.getData(), 32769) : null;
            }
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
        if (prop != null) {
            entryBytes = prop.getData();
        }
        return entryBytes;
    }

    /**
     * Reads a 64-bit value at byte 38 of the entry id, which needs at least 46 bytes. It then
     * looks among the subfolders of node 8514 for one whose tag 1744044052 value, shifted right 16
     * bits and kept to 48 bits, equals it. Example: a property value of 0x123456789ABC0001 gives
     * 0x123456789ABC, so the entry bytes must hold that value with its top 16 bits zero.
     */
    private FolderInfo findFolderByBytes(byte[] entryBytes) {
        long shortCodeTag = 1744044052L;
        long commonViewsId = 8514L;
        long entryCode = BitConverter.toInt64(entryBytes, 38);
        for (FolderInfo folder : new FolderInfo(new PackedKey(commonViewsId), this).enumerateFolders()) {
            FolderInfo candidate = new FolderInfo(folder.getFolderNodeId(), this);
            if (candidate.getProperties().containsKey(shortCodeTag)
                    && entryCode == (candidate.getProperties().get_Item(shortCodeTag).getLong() >> 16 & 0xffffffffffffL)) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * Routes node records for export. Records without a value are skipped, and private-id
     * properties go to namedProperties for later remapping. Tags 3604510 and 3604511 are split by
     * writeNamedRecord. Tags 236781598, 236781599 and SENT_MAIL_SVR_EID are dropped, since
     * writeNamedRecord writes 236781598 or 236781599 itself, and everything else is written at
     * once.
     */
    private void writeProperties(IGenericEnumerator<MapiPropertyValue> records, MapiPropertyCollection namedProperties,
            MapiPropertyCollection packedProperties, MapiStreamWriter writer, StorageNode propertiesStream) {
        while (records.hasNext()) {
            MapiPropertyValue property = records.next();
            if (property != null && property.getValue() != null) {
                if (PropertyTagUtils.isPrivatePropertyId(property.getTag())) {
                    namedProperties.add(property.getTag(), property.toMapiProperty());
                    continue;
                }
                if (property.getTag() != 3604510L && property.getTag() != 3604511L) {
                    if (property.getTag() != 236781598L && property.getTag() != 236781599L
                            && property.getTag() != KnownPropertyList.SENT_MAIL_SVR_EID.getTag()) {
                        writer.addRecordProperty(property, propertiesStream, packedProperties);
                    }
                    continue;
                }
                this.writeNamedRecord(property, propertiesStream, packedProperties, writer);
            }
        }
    }

    /**
     * Writes an embedded message held in a subnode into the storage node. Its properties, tag
     * 873267203, tag 236912651 when 269025538 is present, and its named properties come first,
     * then recipients and attachments from the subnode's own block, then the property stream.
     * Unlike the top-level export, each named property with data is written as a single value. Its
     * named properties also land in this.properties, so they appear in the outer message's
     * mapping.
     */
    private void writeFolderRecord(BlockId records, PackedKey nodeId, MapiStreamWriter writer, StorageNode storage) {
        MapiPropertyCollection namedProperties = new MapiPropertyCollection();
        MapiPropertyCollection propertyMap = new MapiPropertyCollection();
        this.writeProperties(this.reader.enumerateSubnodeProperties(records.copy(), nodeId), namedProperties, propertyMap, writer, storage);
        writer.addPropertyFromBytes(873267203L, BitConverter.getBytesInt64(this.getStoreType() == 0 ? 265849L : 134777L),
                storage, propertyMap);
        if (propertyMap.get_Item(269025538L) != null) {
            writer.addPropertyFromBytes(236912651L, BitConverter.getBytesInt64(1L), storage, propertyMap);
        }
        Iterator iterator = this.buildNamedProperties((IGenericDictionary) namedProperties).getValues().iterator();
        while (iterator.hasNext()) {
            MapiNamedProperty namedProp = (MapiNamedProperty) (MapiProperty) iterator.next();
            if (namedProp.getData() != null) {
                writer.addPropertyFromBytes(namedProp.getTag(), namedProp.getData(), storage, propertyMap);
            }
        }
        BlockId messageBlock = this.reader.getSubnodeBlock(records.copy(), nodeId).copy();
        int recipientCount = this.writeRecipients(messageBlock.copy(), writer, storage);
        int attachmentCount = this.writeAttachmentList(messageBlock.copy(), writer, storage);
        // The stream header takes the recipient and attachment counts, so both were written just
        // above.
        byte[] buffer = new MapiMessagePropertyStream(propertyMap).buildStream(recipientCount, attachmentCount).toArray();
        // embedded messages use the shorter header: drop bytes 24..31
        byte[] adjusted = new byte[buffer.length - 8];
        // For a 200-byte buffer, bytes 0 to 23 and the 168 bytes from offset 32 make a 192-byte
        // result.
        ArrayCopier.copy(Array.boxing(buffer), 0, Array.boxing(adjusted), 0, 24);
        ArrayCopier.copy(Array.boxing(buffer), 32, Array.boxing(adjusted), 24, buffer.length - 32);
        writer.addRawStream(adjusted, storage);
    }

    /**
     * Gives each named property a new tag and mapping record, using the name tables stored on node
     * 97. Results go both into the returned collection and into this.properties. Any
     * RuntimeException, including the missing-table checks below, makes the method return an empty
     * collection. Properties added to this.properties before the failure stay there, and the two
     * buffers keep their earlier contents.
     */
    private MapiPropertyCollection buildNamedProperties(IGenericDictionary<Long, MapiProperty> properties) {
        try {
            MapiPropertyCollection ret = new MapiPropertyCollection();
            Bytes guid = new Bytes();
            // Only property types 2 (16-byte GUIDs), 3 (8-byte entry records) and 4
            // (length-prefixed names) are used; if a type repeats, its last record wins.
            IGenericEnumerator iterator = this.reader.enumerateProperties(97L, true);
            byte[] propertyStreamBytes = null;
            byte[] propertyGuidBytes = null;
            byte[] stringStreamBytes = null;
            int padding = 0;
            while (iterator.hasNext()) {
                MapiPropertyValue data = (MapiPropertyValue) iterator.next();
                if (data == null) {
                    continue;
                }
                switch (data.getPropertyType()) {
                    case 2:
                        propertyGuidBytes = data.getValue();
                        continue;
                    case 3:
                        propertyStreamBytes = data.getValue();
                        continue;
                    case 4:
                        stringStreamBytes = data.getValue();
                        continue;
                    default:
                        continue;
                }
            }
            // The entry and GUID tables are required up front; the string table is checked only
            // when a string-named property needs it.
            if (propertyStreamBytes == null) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
            if (propertyGuidBytes == null) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
            // The new buffers start from what earlier calls produced, so offsets keep counting
            // across the message and its attachments until reset2.
            List guids = new List();
            guids.addItem(this.guidStreamBytes);
            List names = new List();
            names.addItem(this.propertyNameBytes);
            int nameOffset = this.propertyNameBytes == null ? 0 : this.propertyNameBytes.length;
            for (MapiProperty property : properties.getValues()) {
                MapiNamedProperty namedProperty = new MapiNamedProperty();
                // The entry record sits at (id − 32768) × 8 in the entry stream. For tag
                // 0x80050003 the id is 0x8005, which is 32773, giving offset 40. A record past the
                // end stops the loop, so the remaining properties are left out.
                int index = (int) ((property.getTag() >> 16) - 32768L) * 8;
                if (index >= propertyStreamBytes.length) {
                    break;
                }
                namedProperty.readBytes(propertyStreamBytes, index);
                // Indexes 1 and 2 use a GUID made from a fixed string. Index 3 and above point
                // into the GUID table at (index − 3) × 16 and are renumbered by their place in
                // namedPropertyKeys, so a GUID shared across calls keeps one index. For index 0
                // neither branch runs, and guid keeps the value from the previous property.
                if (namedProperty.index != 1 && namedProperty.index != 2) {
                    if (namedProperty.index >= 3) {
                        byte[] guidBytes = new byte[16];
                        Array.copy(Array.boxing(propertyGuidBytes), (namedProperty.index - 3) * 16, Array.boxing(guidBytes), 0,
                                guidBytes.length);
                        guid = new Bytes(guidBytes);
                        if (!this.namedPropertyKeys.containsItem(guid.copy())) {
                            this.namedPropertyKeys.addItem(guid.copy());
                        }
                        namedProperty.index = this.namedPropertyKeys.indexOfItem(guid.copy()) + 3;
                    }
                } else {
                    guid = new Bytes(StringDecoder.decode(new byte[]{}));
                }
                // guidIndex takes the counter value before it is increased at the end of this
                // iteration.
                namedProperty.guidIndex = this.nextPropertyIndex;
                String name;
                // Kind 0 is numeric, and its name is the lid formatted as a number.
                if (namedProperty.getKind() == 0) {
                    name = LongParser2.format(namedProperty.lid, "");
                } else {
                    if (stringStreamBytes == null) {
                        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                    }
                    // For string names, lid is a byte offset into the name table, where a 4-byte
                    // length comes before the Unicode text. Both the offset and the length are
                    // checked to stay inside the table.
                    int offset = (int) (namedProperty.lid & 0xffffffffL);
                    if (offset < 0 || offset > stringStreamBytes.length - 4) {
                        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                    }
                    int nameLength = BitConverter.toInt32(stringStreamBytes, offset);
                    if (nameLength < 0 || nameLength > stringStreamBytes.length - offset - 4) {
                        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                    }
                    // Names are padded to a multiple of 4, so a 10-byte name gets 2 bytes of
                    // padding and a 12-byte buffer.
                    padding = nameLength % 4 > 0 ? 4 - nameLength % 4 : 0;
                    byte[] nameBuffer = new byte[nameLength + padding];
                    ArrayCopier.copy(Array.boxing(stringStreamBytes), offset + 4, Array.boxing(nameBuffer), 0, nameLength);
                    name = TextEncoding.getUnicode().getString(nameBuffer, 0, nameLength);
                    // lid is rewritten to the name's offset in the new buffer. Starting at offset
                    // 0, a 10-byte name sets lid to 0 and moves the next offset to 16 (4 length
                    // bytes plus 12).
                    namedProperty.lid = nameOffset;
                    byte[] lengthBytes = BitConverter.getBytesInt32(nameLength);
                    int nextOffset = nameOffset + lengthBytes.length;
                    names.addItem(lengthBytes);
                    nameOffset = nextOffset + nameBuffer.length;
                    names.addItem(nameBuffer);
                }
                // The new tag takes 32768 plus the counter as its id and keeps the old data type;
                // with the counter at 2, the id is 32770.
                long tag = MapiPropertyUtils.combineWords(32768 + (this.nextPropertyIndex & 0xffff), property.getDataType()) & 0xffffffffL;
                String tagName = MapiPropertyUtils.describeProperty(tag);
                MapiProperty nextProp = new MapiProperty(tagName, tag, 6L, property.getData());
                namedProperty.init(guid.copy(), name, nextProp);
                namedProperty.addMultipleValues(property.getMVEntries());
                guids.addItem(namedProperty.toBytes());
                ret.add(namedProperty.getTag(), namedProperty);
                // Adding it to this.properties is what puts the property into the mapping that
                // createNamedPropertyMapping builds.
                this.properties.add(namedProperty.getTag(), namedProperty);
                this.nextPropertyIndex++;
            }
            this.propertyNameBytes = ByteArrayUtils.concat(names);
            this.guidStreamBytes = ByteArrayUtils.concat(guids);
            // Only the padding of the last string name processed is cut from the end of the name
            // buffer.
            if (padding != 0) {
                byte[] buffer = new byte[this.propertyNameBytes.length - padding];
                ArrayCopier.copy(Array.boxing(this.propertyNameBytes), 0, Array.boxing(buffer), 0, buffer.length);
                this.propertyNameBytes = buffer;
            }
            return ret;
        } catch (RuntimeException ex) {
            return new MapiPropertyCollection();
        }
    }

    /**
     * Turns a node's records into a MapiMessage. For store type 1 with 269680898 present,
     * 236912651 is set to 1, and added if absent. SENT_MAIL_SVR_EID is removed, and tag 873267203
     * is added with 265849 for store type 0 or 134777 otherwise, before the derived body
     * properties are filled in.
     */
    private MapiMessage buildMessage(IGenericEnumerator<MapiPropertyValue> records) {
        MapiPropertyCollection propertyMap = this.readProperties(records);
        if (this.getStoreType() == 1 && propertyMap.containsKey(269680898L)) {
            if (propertyMap.containsKey(236912651L)) {
                propertyMap.get_Item(236912651L).setLong(1L);
            } else {
                propertyMap.add(236912651L, MapiProperty.createMapiPropertyFromLong(236912651L, 1L));
            }
        }
        propertyMap.remove(KnownPropertyList.SENT_MAIL_SVR_EID.getTag());
        propertyMap.add(873267203L, MapiProperty.createMapiPropertyFromLong(873267203L, this.getStoreType() == 0 ? 265849 : 134777, 0L));
        this.addDerivedProperties(propertyMap);
        return MapiMessage.fromPropertyCollection(propertyMap, false);
    }

    /**
     * Applies the same split as readProperties, but sets values straight onto the attachment. Tags
     * 3604510 and 3604511 are expanded by setAttachmentData, and named properties are collected
     * and remapped at the end. Properties without data are skipped.
     */
    private void loadAttachmentProperties(MapiAttachment attachment, IGenericEnumerator<MapiPropertyValue> records) {
        MapiPropertyCollection namedMap = new MapiPropertyCollection();
        while (records.hasNext()) {
            MapiPropertyValue property = records.next();
            if (property == null) {
                continue;
            }
            String name = MapiPropertyUtils.describeProperty(property.getTag());
            switch ((int) property.getTag()) {
                case 3604510:
                case 3604511:
                    this.setAttachmentData(attachment, property.getValue());
                    continue;
                default: {
                    MapiProperty mapiProperty = property.createMapiProperty(name, 6L);
                    if (mapiProperty != null && mapiProperty.getData() != null) {
                        if (mapiProperty.isNamed()) {
                            namedMap.add(mapiProperty.getTag(), mapiProperty);
                            continue;
                        }
                        attachment.setProperty(mapiProperty);
                    }
                    continue;
                }
            }
        }
        Iterator iterator = this.buildNamedProperties((IGenericDictionary) namedMap).getValues().iterator();
        try {
            while (iterator.hasNext()) {
                MapiProperty prop = (MapiProperty) iterator.next();
                if (prop.getData() != null) {
                    attachment.setProperty(prop);
                }
            }
        } finally {
            if (TypeHelper.is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Collects a node's records into one collection. Tags 3604510 and 3604511 are expanded by
     * addAttachmentData, while named properties are held apart, remapped by buildNamedProperties
     * and merged under their new tags. A property whose data is null, before or after remapping,
     * is left out.
     */
    final MapiPropertyCollection readProperties(IGenericEnumerator<MapiPropertyValue> records) {
        MapiPropertyCollection packed = new MapiPropertyCollection();
        MapiPropertyCollection unpacked = new MapiPropertyCollection();
        while (records.hasNext()) {
            MapiPropertyValue property = records.next();
            if (property == null) {
                continue;
            }
            String name = MapiPropertyUtils.describeProperty(property.getTag());
            switch ((int) property.getTag()) {
                case 3604510:
                case 3604511:
                    this.addAttachmentData(packed, property.getValue());
                    continue;
                default: {
                    MapiProperty prop = property.createMapiProperty(name, 6L);
                    if (prop != null && prop.getData() != null) {
                        if (prop.isNamed()) {
                            unpacked.add(prop.getTag(), prop);
                            continue;
                        }
                        packed.add(prop.getTag(), prop);
                    }
                    continue;
                }
            }
        }
        Iterator iterator = this.buildNamedProperties((IGenericDictionary) unpacked).getValues().iterator();
        while (iterator.hasNext()) {
            MapiNamedProperty prop = (MapiNamedProperty) (MapiProperty) iterator.next();
            if (prop.getData() != null) {
                packed.add(prop.getTag(), prop);
            }
        }
        return packed;
    }

    /**
     * Maps the entry-id strings of special folders to their StandardIpmFolder values. Node 33's
     * records are read up to the first null record, unlike the other loops, which skip nulls. Each
     * enum value is then resolved with getSpecialFolder, and values without a folder are left out.
     */
    final IGenericDictionary<String, Integer> buildFolderIndex() {
        IGenericDictionary dictionary = new Dictionary();
        MapiPropertyCollection propertyMap = new MapiPropertyCollection();
        IGenericEnumerator values = this.enumerateProperties();
        while (values.hasNext()) {
            MapiPropertyValue value = (MapiPropertyValue) values.next();
            if (value == null) {
                break;
            }
            propertyMap.add(value.getTag(), value.toMapiProperty());
        }
        Iterator iterator = com.aspose.email.system.Enum.getValues(TypeHelper.typeOf(StandardIpmFolder.class)).iterator();
        while (iterator.hasNext()) {
            long value = (Long) iterator.next();
            FolderInfo folder = this.getSpecialFolder((int) value, propertyMap);
            if (folder != null) {
                dictionary.addItem(folder.getEntryIdString(), Integer.valueOf((int) value));
            }
        }
        return dictionary;
    }

    /**
     * Builds the attachments of a table. Properties of data type 13 hold a 4-byte key: type 4 is
     * an embedded message rebuilt from the attachment's subnode, and type 9 is object data parsed
     * by createObjectProperty. The values are copied to a new list first so set_Item can replace
     * entries while the loop runs.
     */
    private MapiAttachmentCollection readAttachments(BlockId nodeId) {
        MapiAttachmentCollection attachments = new MapiAttachmentCollection();
        for (KeyValuePair entry : this.readAttachmentMap(nodeId.copy(), true)) {
            PackedKey attachNodeId = (PackedKey) entry.getKey();
            MapiAttachment attachment = (MapiAttachment) entry.getValue();
            attachments.addMapiAttachment(attachment);
            for (MapiProperty property : new List<>(attachment.getProperties().getValues())) {
                if (property.getDataType() != 13) {
                    continue;
                }
                PackedKey nodeIdValue = new PackedKey(BitConverter.toUInt32(property.getData(), 0));
                BlockId blockNodeId = this.reader.getSubnodeBlock(nodeId.copy(), attachNodeId).copy();
                if (nodeIdValue.getType() == 4) {
                    // The embedded message is built with buildMessage and given its own
                    // attachments and recipients, so its named properties join the shared
                    // named-property state.
                    MapiMessage message = this.buildMessage(this.reader.enumerateSubnodeProperties(blockNodeId.copy(), nodeIdValue));
                    BlockId messageId = this.reader.getSubnodeBlock(blockNodeId.copy(), nodeIdValue).copy();
                    this.addAttachmentsFrom(messageId.copy(), message);
                    this.addRecipients(messageId.copy(), message);
                    attachment.getProperties().set_Item(property.getTag(), new MapiObjectProperty(message));
                    continue;
                }
                if (nodeIdValue.getType() == 9) {
                    byte[] objectData = this.reader.readObjectData(blockNodeId.copy());
                    if (objectData != null) {
                        attachment.getProperties().set_Item(property.getTag(), createObjectProperty(property.getTag(), objectData));
                    }
                }
            }
        }
        return attachments;
    }

    /**
     * Reads recipient rows, skipping property types 26610 and 26611 and null values. After all
     * rows are read, every recipient gets the same two values, computed from the final count. With
     * 2 recipients, tag 267780354 holds 2399141888 + 6 = 2399141894 through toLittleEndian32, and
     * 805306371 holds 2.
     */
    private MapiRecipientCollection readRecipients(BlockId blockId) {
        MapiRecipientCollection recipients = new MapiRecipientCollection();
        IGenericEnumerator entries = this.reader.enumerateRecipientRows(blockId.copy());
        while (entries.hasNext()) {
            MapiRecipient recipient = new MapiRecipient();
            for (MapiPropertyValue property : (Iterable<MapiPropertyValue>) entries.next()) {
                if ((property.getPropertyType() & 0xffff) != 26610 && (property.getPropertyType() & 0xffff) != 26611
                        && property.getValue() != null) {
                    recipient.setProperty(property.createMapiProperty(MapiPropertyUtils.describeProperty(property.getTag()), 6L));
                }
            }
            recipients.addMapiRecipient(recipient);
        }
        for (MapiRecipient recipient : recipients) {
            recipient.setProperty(MapiProperty.createMapiPropertyFromBytes(267780354L,
                    PropertyTagUtils.toLittleEndian32(recipients.size() * 3 + 2399141888L & 0xffffffffL)));
            recipient.setProperty(MapiProperty.createMapiPropertyFromLong(805306371L, recipients.size(), 0L));
        }
        return recipients;
    }

    /**
     * Reads attachment subnodes into a map keyed by subnode key, and a zero block gives an empty
     * map. Each attachment gets tag 237043715 set to the map size before it is added, so the
     * values run 0, 1, 2. File names are filled in only when binaryProperties is true.
     */
    private Dictionary<PackedKey, MapiAttachment> readAttachmentMap(BlockId blockId, boolean binaryProperties) {
        Dictionary attachments = new Dictionary();
        if (blockId.isZero()) {
            return attachments;
        }
        IGenericEnumerator iterator = this.reader.enumerateAttachmentIds(blockId.copy());
        while (iterator.hasNext()) {
            MapiAttachment attach = new MapiAttachment();
            PackedKey nodeId = new PackedKey(((Long) iterator.next()).longValue());
            Iterator props = this.readProperties(this.reader.enumerateSubnodeProperties(blockId.copy(), nodeId)).getValues().iterator();
            while (props.hasNext()) {
                attach.setProperty((MapiProperty) props.next());
            }
            attach.setLongProperty(237043715L, attachments.size());
            if (binaryProperties) {
                AttachmentFileNames.setFileNames(attach, this.getStoreType() == 0);
            }
            attachments.addItem(nodeId, attach);
            // After the third attachment, the progress state is checked once; if it is 1, or 0
            // with license status 0, the map stops at 3 entries.
            if (attachments.size() != 3) {
                continue;
            }
            int state = this.getProgressState();
            if (state == 1 || state == 0 && LicenseLoader.getLicenseStatus() == 0) {
                break;
            }
        }
        return attachments;
    }

    /**
     * Keeps the raw data and, when it parses as OLE storage, takes the format from the root's
     * class id. It also adds a property for each stream entry whose name gives getLanguageId a
     * value other than −1, keyed by that value. Data that fails with InvalidOperationException
     * gets the unknown format and no inner properties, and entries that aren't memory streams are
     * skipped.
     */
    private static MapiObjectProperty createObjectProperty(long tag, byte[] objectData) {
        MapiObjectProperty objProperty = new MapiObjectProperty(tag);
        objProperty.setData(objectData);
        long otlMappingOffset = 0L;
        OleStorage root;
        try {
            root = new OleStorage(new MemoryStream(objectData));
        } catch (InvalidOperationException e) {
            root = null;
        }
        if (root == null) {
            objProperty.setOleDocumentFormat(OleDocumentFormat.getUnknown());
        } else {
            for (String key : root.getRootStorage().getKeys()) {
                MemoryStream entry = TypeHelper.as(root.getRootStorage().getEntry(key), MemoryStream.class);
                if (entry != null) {
                    byte[] propertyData = entry.toArray();
                    long impliedType = PropertyTagUtils.getLanguageId(key);
                    if (impliedType != -1L) {
                        MapiProperty implicitProperty = new MapiProperty(key, impliedType, 6L, null);
                        implicitProperty.setData(propertyData);
                        objProperty.getProperties().add(impliedType, implicitProperty);
                    }
                }
            }
            objProperty.setOleDocumentFormat(new OleDocumentFormat(root.getRootStorage().getClassId().copy()));
        }
        return objProperty;
    }

    /**
     * Appends the node's attachments to the message in the order readAttachments returns them.
     */
    private void addAttachments(PackedKey nodeId, MapiMessage message) {
        for (MapiAttachment attachment : this.getAttachments(nodeId)) {
            message.getAttachments().addMapiAttachment(attachment);
        }
    }

    private void addAttachmentsFrom(BlockId blockId, MapiMessage message) {
        for (MapiAttachment attachment : this.readAttachments(blockId)) {
            message.getAttachments().addMapiAttachment(attachment);
        }
    }

    /**
     * Writes each attachment of the message under a child node and records a result per attachment
     * in sr. If the attachment table can't be read, the failure is rethrown when there is no
     * callback root; with a root it is reported, and the table is then treated as empty. A stop
     * request records one result with status 2 and writes nothing.
     */
    private int writeAttachments(long nodeId, MapiStreamWriter writer, StorageNode storage, SaveResult sr) {
        int attachmentCount = 0;
        BlockId attachmentId = BlockId.empty().copy();
        try {
            this.reader.getAttachmentTable(new PackedKey(nodeId)).copyTo(attachmentId);
        } catch (RuntimeException e) {
            if (this.getRoot() == null) {
                throw e;
            }
            this.getRoot().reportError(this.getStore()
                    .createTraversalException(6, 3,
                    StringDecoder.decode(new byte[]{}), e));
        }
        if (attachmentId.isZero()) {
            return 0;
        }
        IGenericEnumerator iterator = this.reader.enumerateAttachmentIds(attachmentId.copy());
        if (this.getRoot() != null && this.getRoot().isStopRequested()) {
            SaveResult sra = new SaveResult();
            sra.setStatus(2);
            sr.getAttachmentResults().addItem(sra);
            return 0;
        }
        // A failure in hasNext is reported when a root exists, recorded with status 2, and ends
        // the loop.
        while (true) {
            SaveResult sra = new SaveResult();
            boolean hasNext;
            try {
                hasNext = iterator.hasNext();
            } catch (RuntimeException e) {
                if (this.getRoot() != null) {
                    TraversalAsposeException error = this.getStore()
                            .createTraversalException(6, 3,
                            StringDecoder.decode(new byte[]{}), e);
                    this.getRoot().reportError(error);
                }
                sra.setStatus(2);
                sr.getAttachmentResults().addItem(sra);
                hasNext = false;
            }
            if (hasNext) {
                MapiAttachment attachment = new MapiAttachment();
                // The counter rises before the attachment is read, so an unreadable attachment
                // still uses a number and the next child node index skips past it.
                attachmentCount++;
                PackedKey attachmentKey = new PackedKey(((Long) iterator.next()).longValue());
                PropertyContextReader.RecordEnumerator[] records = {null};
                if (!this.reader.tryEnumerateSubnodeProperties(attachmentId, attachmentKey, records)) {
                    sra.setStatus(2);
                    sr.getAttachments().add(sra);
                    continue;
                }
                this.loadAttachmentProperties(attachment, records[0]);
                if (records[0].getErrors() != null && records[0].getErrors().size() > 0) {
                    sra.setErrors(records[0].getErrors());
                    sra.setStatus(1);
                }
                // Here tag 237043715 is 1-based, so the first attachment gets 1, while child node
                // names use count − 1.
                attachment.setLongProperty(237043715L, attachmentCount);
                StorageNode innerEntry = writer.addChildNode(writer.formatPropertyKey(attachmentCount - 1), storage);
                Iterator iterator2 = attachment.getProperties().getValues().iterator();
                try {
                    while (iterator2.hasNext()) {
                        MapiProperty propData = (MapiProperty) iterator2.next();
                        // Tag 922812429 holds a 4-byte key, and a type-4 key marks an embedded
                        // message. That message gets its own child node and is written by
                        // writeFolderRecord after the property's data is replaced through
                        // setTwoInt32. The property itself is not written as a stream, whatever
                        // the key's type.
                        if (propData.getTag() == 922812429L) {
                            String nodeKey = StringDecoder.decode(new byte[]{});
                            PackedKey innerKey = new PackedKey(BitConverter.toUInt32(propData.getData(), 0));
                            if (innerKey.getType() == 4) {
                                StorageNode innerWriter = writer.addChildNode(nodeKey, innerEntry);
                                propData.setTwoInt32(4294967295L, 16777216L);
                                this.writeFolderRecord(this.reader.getSubnodeBlock(attachmentId.copy(), attachmentKey).copy(),
                                        innerKey, writer, innerWriter);
                            }
                            continue;
                        }
                        writer.writePropertyStream(propData.getTag(), propData.getData(), innerEntry);
                    }
                } finally {
                    if (TypeHelper.is(iterator2, IDisposable.class)) {
                        ((IDisposable) iterator2).dispose();
                    }
                }
                writer.addRawStream(((MemoryStream) attachment.getPropertyStream().getContent()).toArray(), innerEntry);
                sr.getAttachmentResults().addItem(sra);
                // After the third attachment, the progress state is checked once; if it is 1, or 0
                // with license status 0, the method returns 3.
                if (attachmentCount != 3) {
                    continue;
                }
                int state = this.getProgressState();
                if (state != 1 && (state != 0 || LicenseLoader.getLicenseStatus() != 0)) {
                    continue;
                }
            }
            return attachmentCount != 0 ? attachmentCount : 0;
        }
    }

    /**
     * Writes attachments without results, naming child nodes from a 0-based counter, and handles
     * tag 922812429 as writeAttachments does. readAttachmentMap already applies its own three-item
     * progress check.
     */
    private int writeAttachmentList(BlockId records, MapiStreamWriter writer, StorageNode storage) {
        int attachmentCount = 0;
        for (KeyValuePair entry : this.readAttachmentMap(records.copy(), false)) {
            PackedKey nodeId = (PackedKey) entry.getKey();
            MapiAttachment attachment = (MapiAttachment) entry.getValue();
            StorageNode innerWriter = writer.addChildNode(writer.formatPropertyKey(attachmentCount), storage);
            for (MapiProperty propData : (IGenericCollection<MapiProperty>) attachment.getProperties().getValues()) {
                if (propData.getTag() == 922812429L) {
                    String nodeKey = StringDecoder.decode(new byte[]{});
                    PackedKey innerKey = new PackedKey(BitConverter.toUInt32(propData.getData(), 0));
                    if (innerKey.getType() == 4) {
                        StorageNode innerWriterp = writer.addChildNode(nodeKey, innerWriter);
                        propData.setTwoInt32(4294967295L, 16777216L);
                        this.writeFolderRecord(this.reader.getSubnodeBlock(records.copy(), nodeId).copy(), innerKey, writer,
                                innerWriterp);
                    }
                    continue;
                }
                writer.writePropertyStream(propData.getTag(), propData.getData(), innerWriter);
            }
            writer.addRawStream(((MemoryStream) attachment.getPropertyStream().getContent()).toArray(), innerWriter);
            attachmentCount++;
        }
        return attachmentCount != 0 ? attachmentCount : 0;
    }

    /**
     * Adds recipient rows to the message, skipping property types 26610 and 26611 and null values;
     * a zero block adds none. The row values use the count before each add, so the first recipient
     * gets 2399141888 and 0 and the second gets 2399141891 and 1. Each distinct recipient type is
     * then registered once, in the order first seen.
     */
    private void addRecipients(BlockId records, MapiMessage message) {
        if (records.getAddress() == 0L) {
            return;
        }
        IGenericEnumerator iterator = this.reader.enumerateRecipientRows(records);
        while (iterator.hasNext()) {
            MapiRecipient recipient = new MapiRecipient();
            recipient.cachedCodePage = message.getCodePage();
            for (MapiPropertyValue property : (Iterable<MapiPropertyValue>) iterator.next()) {
                if ((property.getPropertyType() & 0xffff) != 26610 && (property.getPropertyType() & 0xffff) != 26611
                        && property.getValue() != null) {
                    recipient.setProperty(property.createMapiProperty(MapiPropertyUtils.describeProperty(property.getTag()), 6L));
                }
            }
            recipient.setProperty(MapiProperty.createMapiPropertyFromBytes(267780354L,
                    PropertyTagUtils.toLittleEndian32(message.getRecipients().size() * 3 + 2399141888L)));
            recipient.setProperty(MapiProperty.createMapiPropertyFromLong(805306371L, message.getRecipients().size(),
                    0L));
            message.getRecipients().addMapiRecipient(recipient);
        }
        List recipientTypes = new List();
        for (MapiRecipient recipient : message.getRecipients()) {
            if (!recipientTypes.containsItem(recipient.getRecipientType())) {
                message.addRecipientType(recipient.getRecipientType());
                recipientTypes.addItem(recipient.getRecipientType());
            }
        }
    }

    /**
     * Writes recipients under child nodes named from a 0-based counter. Tag 267780354 is
     * 2399141888 + counter + 3, which is 2399141891 for the first recipient, and 805306371 is
     * counter + 1 as 8 bytes. A zero block writes nothing and returns 0.
     */
    private int writeRecipients(BlockId records, MapiStreamWriter writer, StorageNode storage) {
        if (records.getAddress() != 0L) {
            MapiPropertyCollection packedProperties = new MapiPropertyCollection();
            int recipientCount = 0;
            IGenericEnumerator iterator = this.reader.enumerateRecipientRows(records);
            while (iterator.hasNext()) {
                StorageNode innerWriter = writer.addChildNode(writer.formatNamedKey(recipientCount), storage);
                for (MapiPropertyValue property : (Iterable<MapiPropertyValue>) iterator.next()) {
                    if ((property.getPropertyType() & 0xffff) != 26610 && (property.getPropertyType() & 0xffff) != 26611
                            && ((PropertyRow) iterator.next()).getData() != null && property.getValue() != null) {
                        writer.addPropertyFromBytes(property.getTag(), property.getValue(), innerWriter, packedProperties);
                    }
                }
                writer.addPropertyFromBytes(267780354L, PropertyTagUtils.toLittleEndian32(recipientCount + 3 + 2399141888L), innerWriter,
                        packedProperties);
                writer.addPropertyFromBytes(805306371L, BitConverter.getBytesInt64(recipientCount + 1L), innerWriter, packedProperties);
                writer.addRawStream(((MemoryStream) new MapiRecipientPropertyStream(packedProperties).getContent()).toArray(), innerWriter);
                recipientCount++;
            }
            return recipientCount != 0 ? recipientCount : 0;
        }
        return 0;
    }

    /**
     * Wraps the accumulated named-property state; the two buffers are null while no
     * buildNamedProperties call has completed since reset2.
     */
    private MapiNamedPropertyMappingStorage createNamedPropertyMapping() {
        return new MapiNamedPropertyMappingStorage(this.properties, this.namedPropertyKeys, this.guidStreamBytes, this.propertyNameBytes);
    }

    /**
     * Fills in body-related properties. If 269025538 is present, 236912651 is added as 1. Nothing
     * else is done unless 269680898, 269680670 or 268435486 is present.
     */
    private void addDerivedProperties(MapiPropertyCollection props) {
        if (props.get_Item(269025538L) != null) {
            props.add(236912651L, new MapiProperty(236912651L, 6L, BitConverter.getBytesInt64(1L)));
        }
        if (props.get_Item(269680898L) == null && props.get_Item(269680670L) == null
                && props.get_Item(268435486L) == null) {
            return;
        }
        // bodyTag is 268435486 for store type 1 and 268435487 otherwise. For store type 1, text is
        // encoded with the resolved code page; for other types it is encoded as Unicode.
        long bodyTag = 268435486L + (this.getStoreType() == 1 ? 0 : 1);
        TextEncoding encoding = resolveCodePage(props);
        // With neither 269680898 nor 269680670 present, an RTF value is made from the text of
        // 268435486, and only when 269025538 is missing and bodyTag exists.
        if (props.get_Item(269680898L) == null && props.get_Item(269680670L) == null) {
            if (!props.containsKey(269025538L) && props.containsKey(bodyTag)) {
                String rtfText = TextCodec.toRtf(encoding.getString(props.get_Item(268435486L).getData()));
                byte[] rtfBytes = this.getStoreType() == 1 ? encoding.getBytes(rtfText) : TextEncoding.getUnicode().getBytes(rtfText);
                props.add(269025538L, new MultiValueProperty(rtfBytes));
            }
        } else {
            // Otherwise the text comes from 269680898, or from 269680670 when the first is absent.
            // A plain-text body is derived into bodyTag if missing, and 269025538 is set from the
            // text if missing. When 269025538 is added here, 236912651 becomes 0 if 269680898
            // exists and 1 if only 269680670 does. When 269025538 was already present, 236912651
            // is added as 0 if absent.
            String htmlText = StringHelper.EMPTY;
            MapiProperty htmlProperty = props.get_Item(269680898L);
            MapiProperty htmlTextProperty = props.get_Item(269680670L);
            if (htmlProperty != null) {
                if (htmlProperty.getData() != null) {
                    htmlText = encoding.getString(htmlProperty.getData());
                }
            } else if (htmlTextProperty != null && htmlTextProperty.getData() != null) {
                htmlText = encoding.getString(htmlTextProperty.getData());
            }
            if (!props.containsKey(bodyTag)) {
                String bodyText = TextCodec.toPlainText(htmlText, encoding);
                props.add(bodyTag,
                        MapiProperty.createMapiPropertyFromBytes(bodyTag,
                        this.getStoreType() == 1 ? encoding.getBytes(bodyText) : TextEncoding.getUnicode().getBytes(bodyText)));
            }
            if (!props.containsKey(269025538L)) {
                props.add(269025538L, new MultiValueProperty(htmlText));
                if (!props.containsKey(236912651L)) {
                    byte[] bytes = BitConverter.getBytesInt64(props.get_Item(269680898L) != null ? 0 : 1);
                    props.add(236912651L, new MapiProperty(236912651L, 6L, bytes));
                }
            } else if (!props.containsKey(236912651L)) {
                props.add(236912651L, new MapiProperty(236912651L, 6L, BitConverter.getBytesInt64(0L)));
            }
        }
    }

    /**
     * Picks the text encoding from tag 1071513603. Code page 50000 defers to tag 1073545219 when
     * that is present, and any other value, such as 1252, is looked up directly. An unsupported or
     * missing code page falls back to the default encoding.
     */
    private static TextEncoding resolveCodePage(MapiPropertyCollection props) {
        TextEncoding encoding = null;
        if (props.get_Item(1071513603L) != null) {
            long codepage = props.get_Item(1071513603L).getLong();
            if (codepage == 50000L) {
                if (props.get_Item(1073545219L) != null) {
                    encoding = EncodingHelper.encodingForCodePage((int) props.get_Item(1073545219L).getLong());
                }
            } else {
                try {
                    encoding = EncodingHelper.encodingForCodePage((int) codepage);
                } catch (RuntimeException ex) {
                    // unsupported code page: the default encoding is used below
                }
            }
        }
        TextEncoding result = encoding;
        if (result == null) {
            result = TextEncoding.getDefault();
        }
        return result;
    }

    /**
     * Checks the id's low word and msg, then adds the node's attachments to msg.
     */
    private void saveMessageAt(long nodeId, MapiMessage msg) {
        if ((nodeId & 0xffffffffL) == 0L) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        if (msg == null) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        this.addAttachments(new PackedKey(nodeId), msg);
    }

    /**
     * Checks the arguments, then writes the node's attachments at the writer's root and returns
     * their count.
     */
    private int writeMessageAttachments(long nodeId, MapiStreamWriter writer) {
        if ((nodeId & 0xffffffffL) == 0L) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        if (writer == null) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        return this.writeAttachmentList(this.reader.getAttachmentTable(new PackedKey(nodeId)), writer, writer.getRootNode());
    }

    /**
     * Checks the id's low word and msg, then adds the node's recipients to msg.
     */
    private void saveMessageFolder(long nodeId, MapiMessage msg) {
        if ((nodeId & 0xffffffffL) == 0L) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        if (msg == null) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        this.addRecipients(this.reader.getRecipientTable(new PackedKey(nodeId)), msg);
    }

    /**
     * Writes the node's recipients at the writer's root. If the recipient table can't be read, the
     * failure is rethrown when there is no callback root. With a root, it is reported as a
     * traversal error of kind (4, 1, 6) and 0 is returned.
     */
    private int writeMessageRecords(long nodeId, MapiStreamWriter writer) {
        if ((nodeId & 0xffffffffL) == 0L) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        if (writer == null) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        BlockId folderNodeId = new BlockId();
        try {
            this.reader.getRecipientTable(new PackedKey(nodeId)).copyTo(folderNodeId);
        } catch (RuntimeException e) {
            if (this.getRoot() == null) {
                throw e;
            }
            TraversalFailureKind kind = new TraversalFailureKind(4, 1, 6);
            TraversalAsposeException tex = new TraversalAsposeException(StringDecoder.decode(new byte[]{}), kind, e);
            this.getRoot().reportError(tex);
            return 0;
        }
        return this.writeRecipients(folderNodeId.copy(), writer, writer.getRootNode());
    }

    /**
     * Splits a stored attachment value. cb is 1 for store type 0, giving tags 3604511, 3997727 and
     * 236781599; otherwise the tags are 3604510, 3997726 and 236781598. After the header is
     * stripped, a null result stops here; otherwise the value is set as 3604510 + cb and read back
     * as a string.
     */
    private void setAttachmentData(MapiAttachment attachment, byte[] value) {
        int cb = 0;
        if (this.getStoreType() == 0) {
            cb = 1;
        }
        String encKey = IntHelper.format(30 + cb, "");
        byte[] realValue = MapiPropertyUtils.stripHeader(value, this.getStoreType());
        if (realValue == null) {
            return;
        }
        attachment.setProperty(new MapiProperty(StringHelper.concat(new String[]{}), 3604510L + cb, 6L, realValue));
        String prefixPattern = StringDecoder.decode(new byte[]{});
        String existing = attachment.getProperties().get_Item(3604510L + cb).getString();
        if (StringHelper.isNullOrEmpty(existing)) {
            return;
        }
        // When the prefix pattern matches, the matched prefix goes to 3997726 + cb and the rest to
        // 236781598 + cb. Otherwise the whole stripped value goes to 236781598 + cb.
        if (CharsetConverter.isMatch(existing, prefixPattern)) {
            CharsetMatch csi = CharsetConverter.match(existing, prefixPattern);
            // With cb 1 the text is encoded as Unicode, and with cb 0 in the default encoding.
            byte[] csiValue = cb == 1 ? TextEncoding.getUnicode().getBytes(csi.getValue())
                    : TextEncoding.getDefault().getBytes(csi.getValue());
            attachment.setProperty(new MapiProperty(StringHelper.concat(new String[]{}), 3997726L + cb, 6L, csiValue));
            // The remainder starts right after the matched prefix, measured in characters of the
            // decoded string.
            byte[] afterCsi = cb == 1
                    ? TextEncoding.getUnicode()
                    .getBytes(StringHelper.substring(existing, csi.getValue().length(), existing.length() - csi.getValue().length()))
                    : TextEncoding.getDefault()
                    .getBytes(StringHelper.substring(existing, csi.getValue().length(), existing.length() - csi.getValue().length()));
            attachment.setProperty(new MapiProperty(StringHelper.concat(new String[]{}), 236781598L + cb, 6L, afterCsi));
        } else {
            attachment.setProperty(new MapiProperty(StringHelper.concat(new String[]{}), 236781598L + cb, 6L, realValue));
        }
    }

    /**
     * Applies the same split as setAttachmentData, but adds the results to a property collection
     * instead of an attachment.
     */
    private void addAttachmentData(MapiPropertyCollection props, byte[] value) {
        int cb = 0;
        if (this.getStoreType() == 0) {
            cb = 1;
        }
        String encKey = IntHelper.format(30 + cb, "");
        byte[] realValue = MapiPropertyUtils.stripHeader(value, this.getStoreType());
        if (realValue == null) {
            return;
        }
        props.add(3604510L + cb,
                new MapiProperty(StringHelper.concat(new String[]{}), 3604510L + cb, 6L, realValue));
        String prefixPattern = StringDecoder.decode(new byte[]{});
        String existing = props.get_Item(3604510L + cb).getString();
        if (StringHelper.isNullOrEmpty(existing)) {
            return;
        }
        if (CharsetConverter.isMatch(existing, prefixPattern)) {
            CharsetMatch csi = CharsetConverter.match(existing, prefixPattern);
            byte[] csiValue = cb == 1 ? TextEncoding.getUnicode().getBytes(csi.getValue())
                    : TextEncoding.getDefault().getBytes(csi.getValue());
            props.add(3997726L + cb,
                    new MapiProperty(StringHelper.concat(new String[]{}), 3997726L + cb, 6L, csiValue));
            byte[] afterCsi = cb == 1
                    ? TextEncoding.getUnicode()
                    .getBytes(StringHelper.substring(existing, csi.getValue().length(), existing.length() - csi.getValue().length()))
                    : TextEncoding.getDefault()
                    .getBytes(StringHelper.substring(existing, csi.getValue().length(), existing.length() - csi.getValue().length()));
            props.add(236781598L + cb,
                    new MapiProperty(StringHelper.concat(new String[]{}), 236781598L + cb, 6L, afterCsi));
        } else {
            props.add(236781598L + cb,
                    new MapiProperty(StringHelper.concat(new String[]{}), 236781598L + cb, 6L, realValue));
        }
    }

    /**
     * Applies the same split, written straight through the writer. The string is decoded from the
     * stripped bytes as Unicode for store type 0 and with the default encoding otherwise.
     */
    private void writeNamedRecord(MapiPropertyValue property, StorageNode storage, MapiPropertyCollection namedMap, MapiStreamWriter writer) {
        int cb = this.getStoreType() == 0 ? 1 : 0;
        TextEncoding encoding = cb == 1 ? TextEncoding.getUnicode()
                : TextEncoding.getDefault();
        byte[] propData = MapiPropertyUtils.stripHeader(property.getValue(), this.getStoreType());
        if (propData == null) {
            return;
        }
        writer.addPropertyFromBytes(3604510L + cb, propData, storage, namedMap);
        String prefixPattern = StringDecoder.decode(new byte[]{});
        String existing = encoding.getString(propData);
        if (StringHelper.isNullOrEmpty(existing)) {
            return;
        }
        if (CharsetConverter.isMatch(existing, prefixPattern)) {
            CharsetMatch ci = CharsetConverter.match(existing, prefixPattern);
            writer.addPropertyFromBytes(3997726L + cb, encoding.getBytes(ci.getValue()), storage, namedMap);
            writer.addPropertyFromBytes(236781598L + cb,
                    encoding.getBytes(StringHelper.substring(existing, ci.getValue().length(), existing.length() - ci.getValue().length())),
                    storage, namedMap);
        } else {
            writer.addPropertyFromBytes(236781598L + cb, propData, storage, namedMap);
        }
    }

    /**
     * Creates the table templates under ids 1549 to 1552, 1682 and 1649, and registers a folder
     * with a null key.
     */
    private void initStoreProperties() {
        this.reader.createHierarchyTemplate(1549L);
        this.reader.createContentsTemplate(1550L);
        this.reader.createAssociatedContentsTemplate(1551L);
        this.reader.createSearchContentsTemplate(1552L);
        this.reader.createRecipientTemplate(1682L);
        this.reader.createAttachmentTemplate(1649L);
        this.reader.registerFolder((PackedKey) null, false);
        this.reader.flushPages();
    }

    /**
     * Creates node 8739, passing 290 as the second id, with the properties from
     * createSentCollection.
     */
    private void initFolderProperties() {
        MapiPropertyCollection properties = this.createSentCollection(false);
        this.reader.createNode(properties, 8739L, 290L);
        this.reader.flushPages();
    }

    /**
     * Creates a typed node of type 2 for 32802 and typed tables 13, 14 and 15 on templates 1549,
     * 1550 and 1551.
     */
    private void initInboxProperties() {
        MapiPropertyCollection properties = this.createInboxCollection(false);
        this.reader.createTypedNode(properties, (short) 2, 32802L);
        this.reader.createTypedTable(1549L, (short) 13);
        this.reader.createTypedTable(1550L, (short) 14);
        this.reader.createTypedTable(1551L, (short) 15);
        this.reader.flushPages();
    }

    /**
     * Uses the same layout as initInboxProperties, but for 290 with the createOutboxCollection
     * properties.
     */
    private void initSentProperties() {
        MapiPropertyCollection properties = this.createOutboxCollection(false);
        this.reader.createTypedNode(properties, (short) 2, 290L);
        this.reader.createTypedTable(1549L, (short) 13);
        this.reader.createTypedTable(1550L, (short) 14);
        this.reader.createTypedTable(1551L, (short) 15);
        this.reader.flushPages();
    }

    /**
     * Uses the same layout for 290 with the createRootCollection properties, except that the table
     * on template 1549 starts with one row: the createInboxCollection row pointing at 32866.
     */
    private void initDeletedProperties() {
        MapiPropertyCollection properties = this.createRootCollection(false);
        this.reader.createTypedNode(properties, (short) 2, 290L);
        IGenericList list = new List();
        list.addItem(this.createInboxCollection(true));
        this.reader.createTypedTableWithRows(1549L, (short) 13, list);
        this.reader.createTypedTable(1550L, (short) 14);
        this.reader.createTypedTable(1551L, (short) 15);
        this.reader.flushPages();
    }

    /**
     * Creates node 290 and its tables 301, 302 and 303 from templates 1549 to 1551. Table 301
     * starts with three rows, pointing at 32802, 32834 and 8739.
     */
    private void initRootProperties() {
        MapiPropertyCollection properties = MapiPropertyUtils.createPropertyCollection(StringHelper.EMPTY, true, null);
        this.reader.createNode(properties, 290L, 290L);
        IGenericList list = new List();
        list.addItem(this.createRootCollection(true));
        list.addItem(this.createOutboxCollection(true));
        list.addItem(this.createSentCollection(true));
        this.reader.createTableWithRows(1549L, 301L, list);
        this.reader.createTable(1550L, 302L);
        this.reader.createTable(1551L, 303L);
        this.reader.flushPages();
    }

    /**
     * Row key values are added only when includeKeys is true: 1743912963 holds the node id, here
     * 32802, and 1743978499 holds the engine's row version, low 32 bits. The three builders below
     * differ in that id (32866, 32834, 8739) and in their createPropertyCollection arguments.
     */
    private MapiPropertyCollection createRootCollection(boolean includeKeys) {
        MapiPropertyCollection properties = MapiPropertyUtils.createPropertyCollection(StringDecoder.decode(new byte[]{}), true, null);
        if (includeKeys) {
            properties.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 32802L));
            properties.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, this.reader.getRowVersion() & 0xffffffffL));
        }
        return properties;
    }

    private MapiPropertyCollection createInboxCollection(boolean includeKeys) {
        MapiPropertyCollection properties = MapiPropertyUtils.createPropertyCollection(StringDecoder.decode(new byte[]{}), false, null);
        if (includeKeys) {
            properties.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 32866L));
            properties.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, this.reader.getRowVersion() & 0xffffffffL));
        }
        return properties;
    }

    private MapiPropertyCollection createOutboxCollection(boolean includeKeys) {
        MapiPropertyCollection properties = MapiPropertyUtils.createPropertyCollection(StringDecoder.decode(new byte[]{}),
                false, null);
        if (includeKeys) {
            properties.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 32834L));
            properties.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, this.reader.getRowVersion() & 0xffffffffL));
        }
        return properties;
    }

    private MapiPropertyCollection createSentCollection(boolean includeKeys) {
        MapiPropertyCollection properties = MapiPropertyUtils.createPropertyCollection(StringDecoder.decode(new byte[]{}), false, null);
        if (includeKeys) {
            properties.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 8739L));
            properties.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, this.reader.getRowVersion() & 0xffffffffL));
        }
        return properties;
    }

    /**
     * Initializes the engine's header and block structures, then writes the pages.
     */
    private void initCoreRecords() {
        this.reader.initializeHeader();
        this.reader.initializeBlocks();
        this.reader.flushPages();
    }

    /**
     * Writes node 33. It holds a fresh GUID under 267976962 and a Unicode string under 805371935.
     * Entry ids for 32802, 32866 and 32834, wrapped with that GUID, go under 903872770, 904069378
     * and 904331522, and 1744764931 is set to 0. The GUID is not copied into storeKey here.
     */
    private void initHeaderRecords() {
        MapiPropertyCollection properties = new MapiPropertyCollection();
        byte[] entryKey = Bytes.newGuid().toByteArray();
        properties.add(267976962L, new MapiProperty(267976962L, entryKey));
        byte[] ansiBytes = TextEncoding.getUnicode()
                .getBytes(StringDecoder.decode(new byte[]{}));
        properties.add(805371935L, new MapiProperty(805371935L, ansiBytes));
        byte[] rootKeyData = MapiPropertyUtils.wrapWithChecksum(new PackedKey(32802L), entryKey);
        properties.add(903872770L, new MapiProperty(903872770L, rootKeyData));
        byte[] inboxKeyData = MapiPropertyUtils.wrapWithChecksum(new PackedKey(32866L), entryKey);
        properties.add(904069378L, new MapiProperty(904069378L, inboxKeyData));
        byte[] outboxKeyData = MapiPropertyUtils.wrapWithChecksum(new PackedKey(32834L), entryKey);
        properties.add(904331522L, new MapiProperty(904331522L, outboxKeyData));
        properties.add(1744764931L, MapiProperty.createMapiPropertyFromLong(1744764931L, 0L));
        this.reader.createNode(properties, 33L, 0L);
        this.reader.flushPages();
    }

    /**
     * Writes the default named-property entries through NamedPropertyMapper.
     */
    private void initContentRecords() {
        new NamedPropertyMapper(this.reader).populateDefaults();
        this.reader.flushPages();
    }

    /**
     * Single-pass enumerator over message rows that is its own iterable: iterator() returns this,
     * hasNext moves to the next item, and next() only returns it. Calling next() twice repeats the
     * same item, and reset is not supported.
     */
    private static class MessageInfoEnumerator implements IGenericEnumerable<MessageInfo>, IGenericEnumerator {
        private final PackedKey folderId;
        private final byte[] cacheKey;
        private final MailQuery query;
        private final MapiMessageStore owner;
        private NamedPropertyMap filter;
        private MessageInfo current;
        private final IGenericEnumerator<PropertyRow> source;

        /**
         * With a query, the query is written as XML under the root element and loaded into a
         * FieldSource, and the node selected by the formatted path is kept as the filter. Without
         * a query, the filter stays null and every row is returned.
         */
        public MessageInfoEnumerator(PackedKey folderKey, IGenericEnumerator<PropertyRow> iterator, byte[] storeKey, MailQuery query,
                MapiMessageStore store) {
            this.cacheKey = storeKey;
            this.query = query;
            this.owner = store;
            this.source = iterator;
            this.folderId = folderKey;
            if (query != null) {
                String xpath = StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{ProtocolLiterals.rootElement, ProtocolLiterals.itemElement});
                FieldSource scope = new FieldSource();
                MemoryStream xstream = new MemoryStream();
                try {
                    QueryXmlWriter xw = QueryXmlWriter.create(xstream);
                    xw.writeStartElement(ProtocolLiterals.rootElement);
                    query.writeXml(xw);
                    xw.writeEndElement();
                    xw.flush();
                    xstream.seek(0L, 0);
                    scope.load(xstream);
                    xw.close();
                } finally {
                    if (xstream != null) {
                        xstream.dispose();
                    }
                }
                this.filter = scope.selectNode(xpath);
            }
        }

        public final MessageInfo getCurrent() {
            return this.current;
        }

        /**
         * With a filter, rows are read and enriched until one matches, and a null from readNext
         * ends the walk. So a row that fails and is reported to the callback root ends the whole
         * enumeration, not just that row.
         */
        @Override
        public final boolean hasNext() {
            MessageInfo item;
            if (this.filter != null) {
                do {
                    item = this.readNext();
                    this.loadBody(item);
                    this.applyQueryFilter(item);
                } while (item != null && !item.matchesRestriction(this.filter));
            } else {
                item = this.readNext();
            }
            if (item != null) {
                this.current = item;
                return true;
            }
            return false;
        }

        /**
         * When the query text contains one marker, the full message is loaded to get its body,
         * which is stored through setFolderName. createMessage resets the owner's named-property
         * state, so this must not run in the middle of a load or export on the same store.
         * Failures are ignored only when a callback root exists.
         */
        private void loadBody(MessageInfo item) {
            if (item != null && this.query != null && StringHelper.contains(this.query.getQuery(), StringDecoder.decode(new byte[]{}))) {
                try {
                    item.setFolderName(this.owner.createMessage(item.getNodeId().getKey()).getBody());
                } catch (RuntimeException ex) {
                    if (this.owner.getRoot() == null) {
                        throw ex;
                    }
                }
            }
        }

        /**
         * When the query text contains any of three markers, the message's recipients are fetched;
         * failures are ignored only when a callback root exists.
         */
        private void applyQueryFilter(MessageInfo item) {
            if (item != null && this.query != null && (StringHelper.contains(this.query.getQuery(), StringDecoder.decode(new byte[]{}))
                    || StringHelper.contains(this.query.getQuery(), StringDecoder.decode(new byte[]{}))
                    || StringHelper.contains(this.query.getQuery(), StringDecoder.decode(new byte[]{})))) {
                try {
                    item.recipients = this.owner.getRecipients(item.getNodeId());
                } catch (RuntimeException ex) {
                    if (this.owner.getRoot() == null) {
                        throw ex;
                    }
                }
            }
        }

        /**
         * Builds a MessageInfo from the next row. When the filter's name contains certain markers
         * and the item lacks a wanted property, that property is looked up in the node whose id is
         * records.getCount(). The tags tried are 271908895 then 271908894, 3735616, and 268435486
         * then 268435487.
         */
        private MessageInfo readNext() {
            if (this.source != null && this.source.hasNext()) {
                try {
                    PropertyRow records = this.source.next();
                    MessageInfo item = new MessageInfo(records, this.folderId, this.cacheKey, this.owner.getItemCount());
                    if (this.filter != null) {
                        if (StringHelper.contains(this.filter.getName(),
                                StringDecoder.decode(new byte[]{})) && !item.getProperties().containsKey(271908895L)
                                && !item.getProperties().containsKey(271908894L)) {
                            MapiPropertyValue rec = this.findPropertyRecord(records.getCount(), 271908895L);
                            if (rec == null) {
                                rec = this.findPropertyRecord(records.getCount(), 271908894L);
                            }
                            if (rec != null) {
                                item.getProperties().add(rec.getTag(), rec.toMapiProperty());
                            }
                        }
                        if (!item.getProperties().containsKey(3735616L) && StringHelper.contains(this.filter.getName(),
                                StringDecoder.decode(new byte[]{}))) {
                            MapiPropertyValue rec = this.findPropertyRecord(records.getCount(), 3735616L);
                            if (rec != null) {
                                item.getProperties().add(rec.getTag(), rec.toMapiProperty());
                            }
                        }
                        if (StringHelper.contains(this.filter.getName(),
                                StringDecoder.decode(new byte[]{}))) {
                            MapiPropertyValue rec = this.findPropertyRecord(records.getCount(), 268435486L);
                            if (rec == null) {
                                rec = this.findPropertyRecord(records.getCount(), 268435487L);
                            }
                            if (rec != null) {
                                item.getProperties().add(rec.getTag(), rec.toMapiProperty());
                            }
                        }
                    }
                    return item;
                } catch (RuntimeException ex) {
                    if (this.owner.getRoot() == null) {
                        throw ex;
                    }
                    TraversalFailureKind kind = new TraversalFailureKind(1, 0, 7);
                    TraversalAsposeException tex = new TraversalAsposeException(StringDecoder.decode(new byte[]{}), kind, ex);
                    this.owner.getRoot().reportFolderError(tex, this.folderId);
                    return null;
                }
            }
            return null;
        }

        /**
         * Returns the first record with the tag in the node, with false as the engine's second
         * argument, or null.
         */
        private MapiPropertyValue findPropertyRecord(long nodeId, long key) {
            IGenericEnumerator iterator = this.owner.getStore().enumerateProperties(nodeId, false);
            while (iterator.hasNext()) {
                MapiPropertyValue record = (MapiPropertyValue) iterator.next();
                if (record != null && key == record.getTag()) {
                    return record;
                }
            }
            return null;
        }

        @Override
        public final void reset() {
            throw new NotSupportedException();
        }

        @Override
        public final void dispose() {
        }

        @Override
        public final IGenericEnumerator<MessageInfo> iterator() {
            return this;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        /**
         * Returns the item found by the last hasNext call and does not advance.
         */
        @Override
        public Object next() {
            return this.getCurrent();
        }
    }

    /**
     * Follows the same single-pass pattern as MessageInfoEnumerator, over folder rows; query
     * filtering uses MapiPropertyUtils.matchesFolder.
     */
    private static class FolderInfoEnumerator implements IGenericEnumerable<FolderInfo>, IGenericEnumerator {
        private final MapiMessageStore owner;
        private NamedPropertyMap filter;
        private FolderInfo current;
        private final IGenericEnumerator<PropertyRow> source;
        private PackedKey folderId;

        public FolderInfoEnumerator(IGenericEnumerator<PropertyRow> iterator, MapiMessageStore store, MailQuery query, PackedKey parentKey) {
            this.folderId = parentKey;
            if (query != null) {
                String xpath = StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{ProtocolLiterals.rootElement, ProtocolLiterals.itemElement});
                FieldSource scope = new FieldSource();
                MemoryStream xstream = new MemoryStream();
                try {
                    QueryXmlWriter xw = QueryXmlWriter.create(xstream);
                    xw.writeStartElement(ProtocolLiterals.rootElement);
                    query.writeXml(xw);
                    xw.writeEndElement();
                    xw.flush();
                    xstream.seek(0L, 0);
                    scope.load(xstream);
                    xw.close();
                } finally {
                    if (xstream != null) {
                        xstream.dispose();
                    }
                }
                this.filter = scope.selectNode(xpath);
            }
            this.owner = store;
            this.source = iterator;
        }

        /**
         * Reads until a folder matches the filter or the rows run out. A reported read failure
         * gives null and so ends the enumeration.
         */
        @Override
        public final boolean hasNext() {
            FolderInfo item;
            do {
                item = this.readNext();
            } while ((this.filter != null) && !(item == null || MapiPropertyUtils.matchesFolder(this.filter, item)));
            if (item != null) {
                this.current = item;
                return true;
            }
            return false;
        }

        /**
         * Failures are rethrown when there is no callback root; with one, they are reported for
         * the parent folder with kind (1, 0, 7).
         */
        private FolderInfo readNext() {
            if (this.source != null && this.source.hasNext()) {
                try {
                    PropertyRow records = this.source.next();
                    return new FolderInfo(records, this.owner);
                } catch (RuntimeException ex) {
                    if (this.owner.getRoot() == null) {
                        throw ex;
                    }
                    TraversalFailureKind kind = new TraversalFailureKind(1, 0, 7);
                    TraversalAsposeException tex = new TraversalAsposeException(StringDecoder.decode(new byte[]{}), kind, ex);
                    this.owner.getRoot().reportFolderError(tex, this.folderId);
                    return null;
                }
            }
            return null;
        }

        public final FolderInfo getCurrent() {
            return this.current;
        }

        @Override
        public final void reset() {
            throw new NotSupportedException();
        }

        @Override
        public final void dispose() {
        }

        @Override
        public final IGenericEnumerator<FolderInfo> iterator() {
            return this;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return this.getCurrent();
        }
    }

    /**
     * Single-pass enumerator that reads each message's properties, attachments and recipients into
     * MessageObject values, using dataType 6 for the properties it adds.
     */
    private static class MessageObjectEnumerator implements IGenericEnumerable<MessageObject>, IGenericEnumerator {
        private MessageObject current;
        private final int dataType;
        private final IGenericEnumerator<Long> source;
        private final MapiMessageStore owner;

        public MessageObjectEnumerator(IGenericEnumerator<Long> iterator, MapiMessageStore store) {
            this.owner = store;
            this.dataType = 6;
            this.source = iterator;
        }

        /**
         * Tag 873267203 is added only if missing, with 265849 for store type 0 or 134777
         * otherwise. Attachments and recipients are read only when the table block's address is
         * not zero. Recipient row values come from the count before each add, so the first
         * recipient gets 2399141888 and 0 and the second gets 2399141891 and 1.
         */
        @Override
        public final boolean hasNext() {
            if (this.source.hasNext()) {
                MessageObjectPropertiesCollection msgProps = this.owner.reader.readMessageObjectProperties(this.source.next().longValue(), null);
                int pidTagMessageFlag = this.owner.getStoreType() == 0 ? 265849 : 134777;
                if (!msgProps.containsKey(873267203L)) {
                    msgProps.addItem(new MessageObjectProperty(873267203L, this.dataType, Integer.valueOf(pidTagMessageFlag)));
                }
                MessageObjectAttachmentsCollection attachmentsCollection = new MessageObjectAttachmentsCollection();
                MessageObjectRecipientsCollection recipientsCollection = new MessageObjectRecipientsCollection();
                BlockId mNodeId = this.owner.reader.getAttachmentTable(new PackedKey(this.source.next().longValue()));
                if (mNodeId.getAddress() != 0L) {
                    IGenericEnumerator attachmentIds = this.owner.reader.enumerateAttachmentIds(mNodeId);
                    while (attachmentIds.hasNext()) {
                        MessageObjectPropertiesCollection attachmentProperties = this.owner.reader.readAttachmentObjectProperties(mNodeId,
                                new PackedKey(((Long) attachmentIds.next()).longValue()));
                        attachmentsCollection.addItem(new MessageObjectAttachmentEntity(attachmentProperties));
                    }
                    IGenericEnumerator recipientRows = this.owner.reader.enumerateRecipientRows(mNodeId);
                    while (recipientRows.hasNext()) {
                        MessageObjectPropertiesCollection recipientProperties = this.owner.reader.readRecipientObjectProperties(
                                (PropertyRow) recipientRows.next());
                        byte[] type = PropertyTagUtils.toLittleEndian32(recipientsCollection.size() * 3 + 2399141888L);
                        recipientProperties.addItem(new MessageObjectProperty(267780354L, this.dataType, type));
                        recipientProperties.addItem(new MessageObjectProperty(805306371L, this.dataType,
                                Integer.valueOf(recipientsCollection.size())));
                        recipientsCollection.addItem(new MessageObjectRecipientEntity(recipientProperties));
                    }
                }
                this.current = new MessageObject(msgProps, recipientsCollection, attachmentsCollection);
                // One unit is reported to Metered per message, only when LicenseManager reports a
                // license.
                if (LicenseManager.isLicensed()) {
                    Metered.reportSingleUnit();
                }
                return true;
            }
            return false;
        }

        public final MessageObject getCurrent() {
            return this.current;
        }

        @Override
        public final void reset() {
            throw new NotSupportedException();
        }

        @Override
        public final void dispose() {
        }

        @Override
        public final IGenericEnumerator<MessageObject> iterator() {
            return this;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return this.getCurrent();
        }
    }

    /**
     * Single-pass enumerator that fully loads each message with loadMessage as hasNext advances.
     * Load failures surface from hasNext as InvalidOperationException, and one unit is reported to
     * Metered per message when licensed.
     */
    private static class MapiMessageEnumerator implements IGenericEnumerable<MapiMessage>, IGenericEnumerator {
        private MapiMessage current;
        private final IGenericEnumerator<Long> source;
        private final MapiMessageStore owner;

        public MapiMessageEnumerator(IGenericEnumerator<Long> iterator, MapiMessageStore store) {
            this.owner = store;
            this.source = iterator;
        }

        @Override
        public final boolean hasNext() {
            if (this.source.hasNext()) {
                this.current = this.owner.loadMessage(this.source.next().longValue());
                if (LicenseManager.isLicensed()) {
                    Metered.reportSingleUnit();
                }
                return true;
            }
            return false;
        }

        public final MapiMessage getCurrent() {
            return this.current;
        }

        @Override
        public final void reset() {
            throw new NotSupportedException();
        }

        @Override
        public final void dispose() {
        }

        @Override
        public final IGenericEnumerator<MapiMessage> iterator() {
            return this;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return this.getCurrent();
        }
    }

    /**
     * Turns message keys into Base64 entry ids. The store key reference is taken at construction,
     * so a later setStoreKey call doesn't affect an enumerator already made.
     */
    private static class EntryIdEnumerator implements IGenericEnumerable<String>, IGenericEnumerator {
        private String current;
        private final IGenericEnumerator<Long> source;
        private final byte[] storeKey;

        public EntryIdEnumerator(IGenericEnumerator<Long> iterator, MapiMessageStore store) {
            this.source = iterator;
            this.storeKey = store.storeKey;
        }

        @Override
        public final boolean hasNext() {
            if (this.source.hasNext()) {
                this.current = Base64Util.encode(MapiPropertyUtils.wrapWithChecksum(new PackedKey(this.source.next().longValue()), this.storeKey));
                return true;
            }
            return false;
        }

        public final String getCurrent() {
            return this.current;
        }

        @Override
        public final void reset() {
            throw new NotSupportedException();
        }

        @Override
        public final void dispose() {
        }

        @Override
        public final IGenericEnumerator<String> iterator() {
            return this;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return this.getCurrent();
        }
    }
}
