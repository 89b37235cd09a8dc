/*
 * Sits between the higher store classes and PropertyStore. It creates a new empty store or opens a
 * stream, reads messages with their recipients and attachments into MapiMessage objects, exports a
 * message into a MapiStorageWriter layout, hands out the folder and message enumerators, and
 * forwards folder and node edits to storage. Named properties met while reading are renumbered
 * into engine-wide state (namedProperties, propertyIds, nextPropertyId and two byte buffers).
 * reset clears it at the start of readMessage and writeMessage, and buildNamedPropertyMapping
 * packages it, so it describes only the latest message. Several error paths dispose storage,
 * leaving the engine unusable.
 */
package com.aspose.email;

import com.aspose.email.internal.core.GcHelper;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.core.LongFormatter;
import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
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
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

class MessageStoreEngine implements IDisposable {

    /**
     * Read directly by MessageObjectEnumerator. releaseStorage sets it to null, after which every
     * method that touches storage fails.
     */
    PropertyStore storage;
    /**
     * Named properties renumbered by resolveNamedProps since the last reset, keyed by their new
     * tags; buildNamedPropertyMapping writes them out.
     */
    private final MapiPropertyCollection namedProperties = new MapiPropertyCollection();
    /**
     * Distinct 16-byte property groups met while renumbering. A group's position here plus 3
     * becomes the nameIndex written for it.
     */
    private final IGenericList propertyIds = new List();
    private final boolean initialized;
    byte[] storeId;
    /**
     * Counter for renumbered named properties. resolveNamedProps combines 0x8000 plus this value
     * with the data type to form each new tag, and increments it once per property.
     */
    private int nextPropertyId;
    /**
     * Concatenated entry records of all properties renumbered since the last reset, rebuilt by
     * each resolveNamedProps call starting from its previous value.
     */
    private byte[] propertyIndexBytes;
    /**
     * Concatenated name blocks (a 4-byte length followed by padded Unicode text) for string-named
     * properties; each entry's propertyLid records its block's offset here.
     */
    private byte[] propertyValueBytes;


    /**
     * Opens an existing store without writing anything; initialized is taken from the caller as
     * given.
     */
    MessageStoreEngine(Stream stream, boolean initialized) {
        this.storage = new PropertyStore(stream);
        this.initialized = initialized;
    }

    /**
     * Builds a new empty store in the stream. Each private step commits its blocks before the next
     * one starts. The header and allocation are initialized only after the store node, the
     * named-property defaults and the store properties exist, and the folder nodes that follow are
     * written into that layout. The final flush pushes everything to the stream.
     */
    MessageStoreEngine(Stream stream, int variant) {
        this.storage = new PropertyStore(stream, variant);
        registerNamedProperties();
        writeInitialFolders();
        writeStoreInfo();
        initializeStore();
        writeStoreProperties();
        storage.initializeHeader();
        storage.initializeAllocation();
        writeRootFolder();
        writeAttachmentProperties();
        writeRecipientProperties();
        writeMessageProperties();
        storage.flush();
        this.initialized = true;
    }

    final int getFormat() {
        return storage.getFormat();
    }

    final int getVariant() {
        return storage.getVariant();
    }

    final boolean isInitialized() {
        return initialized;
    }

    final byte[] getStoreId() {
        return storeId;
    }

    final void setStoreId(byte[] value) {

        storeId = value;
    }

    final long getStoreLength() {
        return storage.getLength();
    }

    final PropertyStore getStorage() {
        return storage;
    }

    final MapiAttachmentCollection getAttachments(PackedKey key) {
        return this.readAttachments(storage.getAttachmentsNode(key));
    }

    /**
     * Enumerates the properties of node 33. Either failure type disposes storage and is rethrown
     * as a single InvalidOperationException with the cause kept, so the engine cannot be used
     * afterwards.
     */
    final IGenericEnumerator getRootEnumerator() {
        try {
            return storage.enumerateProperties(33L, true);
        } catch (InvalidOperationException ex) {
            release();
            throw new InvalidOperationException(beg.a(new byte[]{}), ex);
        } catch (ArgumentException ex) {
            release();
            throw new InvalidOperationException(beg.a(new byte[]{}), ex);
        }
    }

    /**
     * Clears the named-property state so the next message's named properties are numbered from 0,
     * and the mapping built afterwards holds only them.
     */
    private void reset() {

        nextPropertyId = 0;
        namedProperties.clear();
        propertyIds.clear();
        propertyIndexBytes = null;
        propertyValueBytes = null;
    }

    /**
     * Reads the message, then its recipients, then its attachments. Attachment reading also goes
     * through readProperties, so named properties of attachments and embedded messages join the
     * same mapping. The mapping is set only when at least one named property was renumbered.
     * Failures are wrapped in InvalidOperationException while storage stays open.
     */
    final MapiMessage getMessage(long key) {
        MapiMessage result = readMessage(key);
        try {
            populateRecipients(key, result);
            populateMessage(key, result);
            if (namedProperties.size() != 0) {
                result.setNamedPropertyMapping(this.buildNamedPropertyMapping());
            }
            return result;
        } catch (ArgumentException ex) {
            throw new InvalidOperationException(beg.a(new byte[]{}), ex);

        } catch (InvalidOperationException ex) {
            throw new InvalidOperationException(beg.a(new byte[]{}), ex);

        }
    }

    final MapiMessage readMessage(long key) {
        // Only the low 32 bits are checked, so a key such as 0x100000000 is rejected even though
        // it is not zero.
        if ((key & 0xFFFFFFFFL) == 0) {
            throw new ArgumentException(beg.a(new byte[]{}), beg.a(new byte[]{}));
        }

        // Must run before buildMessage so the renumbering starts at 0 for this message.
        this.reset();
        try {
            return this.buildMessage(storage.enumerateProperties(key, true));
        } catch (ArgumentException ex) {
            throw new InvalidOperationException(beg.a(new byte[]{}), ex);

        } catch (InvalidOperationException ex) {
            throw new InvalidOperationException(beg.a(new byte[]{}), ex);

        }
    }

    /**
     * Exports one message into a new storage layout on stream. Plain properties are written first
     * while props records them, then the variant tag, the derived text property, renumbered named
     * properties, recipients and attachments. The header is built afterwards because it needs both
     * counts and the collected props. The name-mapping stream comes last, after every renumbering
     * has happened, including that of embedded messages.
     */
    final void writeMessage(long key, Stream stream) {
        try {
            if ((key & 0xFFFFFFFFL) == 0) {
                throw new ArgumentException(beg.a(new byte[]{}), beg.a(new byte[]{}));
            }

            MapiPropertyCollection props = new MapiPropertyCollection(),
                    rawProps = new MapiPropertyCollection();
            MapiStorageWriter writer = new MapiStorageWriter(stream);
            this.reset();
            writeEntries(storage.enumerateProperties(key, true), rawProps, props, writer, writer.getRoot());
            MapiProperty directProp;
            // The value written under tag 873267203 is 265849 for variant 0 and 134777 otherwise,
            // the same stamp buildMessage adds when reading.
            writer.writePropertyWithCollection(873267203L, BitConverter.getBytesInt64(getVariant() == 0 ? 265849 : 134777), writer.getRoot(), props);
            // When tag 269025538 is already present, only 236912651 = 1 is written. Otherwise
            // fillDerivedProperties may create 269025538 in props, and only that derived value is
            // written to the root here.
            if (props.get_Item(269025538L) != null) {
                writer.writePropertyWithCollection(236912651L, BitConverter.getBytesInt64(1), writer.getRoot(), props);
            } else {
                fillDerivedProperties(props);
                if ((directProp = props.get_Item(269025538L)) != null) {
                    writer.writeTypedProperty(269025538L, directProp.getData(), writer.getRoot());
                }
            }

            rawProps = resolveNamedProps((IGenericDictionary) rawProps);
            // Named values of data type 4354 are rebuilt by createPropertyFromBytes and written as
            // multi-value properties, and are skipped when that returns null. Other types are
            // written when they carry data.
            for (MapiProperty prop : (Iterable<MapiProperty>) rawProps.getValues()) {
                MapiNamedProperty namedProp = (MapiNamedProperty) prop;
                if (namedProp.getDataType() == 4354) {
                    directProp = MapiPropertyUtil.createPropertyFromBytes(namedProp.getTag(), namedProp.getData());
                    if (directProp != null) {
                        writer.writeMultiValueProperty(directProp, writer.getRoot(), props);
                    }
                } else if (namedProp.getData() != null) {
                    writer.writePropertyWithCollection(namedProp.getTag(), namedProp.getData(), writer.getRoot(), props);
                }
            }
            int recipientsCount = writeRecipientsByNode(key, writer),
                    attachmentsCount = writeAttachmentsByNode(key, writer);
            // props has collected every property written through writePropertyWithCollection
            // above, so the header reflects them along with the two counts.
            MemoryStream messageHeader = new MapiMessagePropertyStream(props).buildHeader(recipientsCount, attachmentsCount);
            writer.writeBytes(messageHeader.toArray(), writer.getRoot());
            writer.writeHeader();
            for (MapiProperty prop : (Iterable<MapiProperty>) buildNamedPropertyMapping().getProperties().getValues()) {
                if (prop.getData() != null) {
                    writer.writeProperty(prop, MapiStorageWriter.streamName);
                }
            }

            writer.save();
        } catch (InvalidOperationException ex) {
            release();
            throw ex;
        } catch (ArgumentException ex) {
            release();
            throw new InvalidOperationException(beg.a(new byte[]{}), ex);

        }
    }

    /**
     * A failure here drops the original cause and leaves storage open.
     */
    final IGenericEnumerator getMessageEnumerator(PackedKey folderKey) {
        try {
            return storage.enumerateProperties(folderKey.getKey(), true);
        } catch (InvalidOperationException ex) {
            throw new InvalidOperationException(beg.a(new byte[]{}));
        }

    }

    /**
     * Resolves a well-known folder by kind. Format 0 reads an entry id through findFolderNode.
     * Format 1 maps kinds 0 to 3 to fixed node keys, so kind 2 gives node 8610; for other kinds it
     * reads entry bytes from node 8578 and searches the children of node 8514. Any other format
     * gives null.
     */
    final FolderInfo getFolder(int kind, MapiPropertyCollection props) {

        if (getFormat() == 0) {
            PackedKey folderKey = findFolderNode(kind, props);
            if (folderKey != null) {
                return new FolderInfo(folderKey, this);
            } else {
                return null;
            }

        } else if (getFormat() == 1) {
            switch (kind) {
                case 0:
                    return new FolderInfo(new PackedKey(8578L), this);
                case 1:
                    return new FolderInfo(new PackedKey(8546L), this);
                case 2:
                    return new FolderInfo(new PackedKey(8610L), this);
                case 3:
                    return new FolderInfo(new PackedKey(8642L), this);
                default: {

                    byte[] folderChecksum = getFolderPropertyBytes(kind);
                    if (folderChecksum != null) {
                        return this.findFolderByKey(folderChecksum);
                    } else {
                        return null;
                    }

                }

            }

        } else {
            return null;
        }

    }

    /**
     * Drains the filtered folder enumerator into a collection. Every filter check and FolderInfo
     * construction happens inside this loop, so errors from them dispose storage before being
     * rethrown.
     */
    final FolderInfoCollection getFolderCollection(PackedKey root, MailQuery query, int limit) {
        if (root == null) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }

        FolderInfoCollection result = new FolderInfoCollection();
        try {
            for (FolderInfo folder : (Iterable<FolderInfo>) this.enumerateFilteredFolders(root, query, limit)) {
                result.addItem(folder);
            }

        } catch (InvalidOperationException ex) {
            dispose();
            throw ex;
        } catch (ArgumentException ex) {
            dispose();
            throw new InvalidOperationException(beg.a(new byte[]{}), ex);
        }

        return result;
    }

    final MessageInfoCollection getMessageInfoCollection(PackedKey folderKey, int messageTypes) {
        return this.getMessageInfosFiltered(folderKey, 0, -1, null, messageTypes);
    }

    /**
     * messageTypes is a bit set. Bit 1 runs a pass with node key type 1, and bit 2 runs a second
     * pass with type 2 only when the folder key itself has type 2. With messageTypes 3 on such a
     * folder, the second pass is appended after the first, and skipCount and take apply to each
     * pass separately.
     */
    final MessageInfoCollection getMessageInfosFiltered(PackedKey folderKey, int skipCount, int take, MailQuery query, int messageTypes) {
        MessageInfoCollection result = new MessageInfoCollection();
        try {
            if ((messageTypes & 1) == 1) {
                for (MessageInfo info : (Iterable<MessageInfo>) this.enumerateMessageInfosFiltered(folderKey, skipCount, take, query, 1)) {
                    result.addItem(info);
                }

            }
            if ((messageTypes & 2) == 2 && folderKey.getType() == 2) {
                for (MessageInfo info : (Iterable<MessageInfo>) this.enumerateMessageInfosFiltered(folderKey, skipCount, take, query, 2)) {
                    result.addItem(info);
                }

            }

        } catch (FileCorruptedException ex) {
            // FileCorruptedException is rethrown before the general handlers, so it leaves storage
            // open. InvalidOperationException releases storage; ArgumentException disposes it and
            // is wrapped.
            throw ex;
        } catch (InvalidOperationException ex) {
            release();
            throw ex;
        } catch (ArgumentException ex) {
            dispose();
            throw new InvalidOperationException(beg.a(new byte[]{}), ex);
        }
        return result;
    }

    /**
     * Builds summaries for each message key of the folder. A message whose properties fail to load
     * with a RuntimeException is skipped rather than stopping the loop. When the license status is
     * 0, the result stops at 50 entries.
     */
    final MessageInfoCollection getMessageInfos(PackedKey folderKey) {
        if (folderKey == null) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }

        MessageInfoCollection result = new MessageInfoCollection();
        IGenericEnumerator messages;
        for (PackedKey key : (Iterable<PackedKey>) storage.enumerateMessageKeys(folderKey)) {
            MessageInfo msgInfo;
            try {
                messages = storage.enumerateProperties(key.getKey(), true);
                msgInfo = new MessageInfo(messages, key, folderKey, storeId);
            } catch (RuntimeException ex) {
                continue;
            }
            result.addItem(msgInfo);
            if (result.size() == 50 && LicenseLoader.getLicenseStatus() == 0) {
                break;
            }
        }
        return result;
    }

    /**
     * Returns null when the node holds no data for the tag.
     */
    final MapiProperty getPropertyValue(long folderNodeFlags, long tag) {
        byte[] bytes = storage.readPropertyData(folderNodeFlags, tag);
        return (bytes != null) ? new MapiProperty(tag, bytes) : null;
    }

    /**
     * Builds a path by walking up from folderKey and prefixing each ancestor's display name
     * through a format string. The walk returns the path at a node whose parent is itself or, in
     * format 0, at the node whose low 32 bits are 32802; that node's own name is not added. A
     * missing parent, or a parent whose key type is not 2, throws. A parent with no name property
     * contributes an empty property's string.
     */
    final String resolveFolderPath(PackedKey folderKey, String deafultName) {
        String folderPath = deafultName;
        PackedKey key = folderKey;
        for (;;) {
            PackedKey parent;
            if (storage.getFormat() == 0 && (key.getKey() & 0xFFFFFFFFL) == 32802) {
                return folderPath;
            }
            parent = storage.getParent(key.getKey());
            if (parent != null) {
                if (key.getKey() == parent.getKey()) {
                    return folderPath;
                } else if (parent.getType() == 2) {
                    // The name tag depends on the variant: 805371935 for variant 0 and 805371934
                    // otherwise.
                    long nameTag = (getVariant() == 0) ? 805371935L : 805371934L;
                    MapiProperty nameProp = getPropertyValue(parent.getKey(), nameTag);
                    nameProp = (nameProp != null) ? nameProp : new MapiProperty(nameTag);
                    folderPath = StringHelper.format(beg.a(new byte[]{}), new Object[]{nameProp.getString(), folderPath});
                    key = parent;
                    continue;
                }
            }
            break;
        }
        throw new InvalidOperationException(beg.a(new byte[]{}));
    }

    /**
     * Walks upward from folderKey's parent, comparing each parent with folderFlags. The direct
     * parent counts as an ancestor, while folderKey itself is never compared. The loop ends when a
     * node is its own parent. Each step rebuilds the key through FolderInfo before asking storage
     * for the next parent.
     */
    final boolean isAncestorFolder(PackedKey folderFlags, PackedKey folderKey) {
        PackedKey parent;
        PackedKey key = folderKey;
        while ((parent = storage.getParent(key.getKey())).getKey() != key.getKey()) {
            if (folderFlags.getKey() == parent.getKey()) {
                return true;
            }
            key = new FolderInfo(parent, this).getFolderKey();
        }
        return false;
    }

    final PackedKey getNodeId(long key) {
        return storage.getParent(key);
    }

    /**
     * Returns a lazy enumerable, so folders are read and filtered only as it is iterated; limit is
     * passed through to storage.enumerateFolders.
     */
    final IGenericEnumerable enumerateFilteredFolders(PackedKey root, MailQuery query, int limit) {
        if (root == null) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }

        IGenericEnumerator iter = storage.enumerateFolders(root, limit);
        return new FolderInfoEnumerator(iter, this, query);
    }

    final IGenericEnumerable enumerateMessageInfos(PackedKey parentFolderId) {
        return enumerateMessageInfosFiltered(parentFolderId, 0, -1, null, 1);
    }

    /**
     * Also lazy. skipCount, take and nodeKeyType go to storage.enumerateMessages, and the current
     * storeId reference is handed to the enumerator.
     */
    final IGenericEnumerable enumerateMessageInfosFiltered(PackedKey parentFolderId, int skipCount, int take, MailQuery query, int nodeKeyType) {
        if (parentFolderId == null) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }

        IGenericEnumerator iter = storage.enumerateMessages(parentFolderId, skipCount, take, nodeKeyType);
        return new MessageInfoEnumerator(parentFolderId, iter, storeId, query, this);
    }

    /**
     * The three content enumerables here share one storage listing of the folder. They differ in
     * what they build per key: raw MessageObjects, full MapiMessages, or entry-id strings.
     */
    final IGenericEnumerable enumerateMessageObjects(PackedKey folderKey) {
        if (folderKey == null) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }

        IGenericEnumerator iter = storage.enumerateContents(folderKey, -1);
        return new MessageObjectEnumerator(iter, this);
    }

    final IGenericEnumerable enumerateMessages(PackedKey folderKey) {
        if (folderKey == null) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }

        IGenericEnumerator iter = storage.enumerateContents(folderKey, -1);
        return new MessageEnumerator(iter, this);
    }

    final IGenericEnumerable enumerateFolderMessages(PackedKey folderKey) {
        if (folderKey == null) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }

        IGenericEnumerator iter = storage.enumerateContents(folderKey, -1);
        return new PropertyStringEnumerator(iter, this);
    }

    final void deleteFolder(PackedKey folderKey) {
        storage.deleteFolder(folderKey);
    }

    final void deleteMessage(PackedKey folderKey) {
        storage.deleteMessage(folderKey);
    }

    final void writeFolder(PackedKey folderKey, MapiPropertyCollection props) {
        storage.writeProperties(folderKey, props);
    }

    /**
     * Writes the properties to the folder node, then applies the same collection to that folder's
     * row in its parent's hierarchy table so the row matches the node.
     */
    final void writeFolderAndParent(PackedKey folderKey, MapiPropertyCollection props) {
        writeFolder(folderKey, props);
        PackedKey parentKey = getNodeId(folderKey.getKey());
        List list = new List();
        list.addItem(folderKey.getKey());
        storage.updateHierarchyRows(parentKey, list, props);
    }

    /**
     * Copies an attachment from sourceStore into this storage, then updates the contents row for
     * attachmentKey with the copied properties.
     */
    final MapiPropertyCollection getAttachmentProperties(MessageStoreEngine sourceStore, long contentsNode, PackedKey attachmentKey) {
        MapiPropertyCollection result = storage.copyAttachment(sourceStore, contentsNode, attachmentKey);
        storage.updateContentsRow(attachmentKey, result);
        return result;
    }

    /**
     * Converts the message to Unicode first when isStoreUnicodeOk is false. It then stores the
     * filtered properties with attachments and recipients, updates the folder's contents row, and
     * returns the new key wrapped with storeId as an entry id.
     */
    final byte[] serializeMessage(PackedKey folderKey, MapiMessage message) {
        MapiMessage mapiMessageToSerialize = !message.isStoreUnicodeOk() ? message.toUnicode() : message;
        MapiPropertyCollection props = MapiPropertyUtil.filterMessageProperties(mapiMessageToSerialize);
        PackedKey result = storage.addMessage(folderKey, props, mapiMessageToSerialize.getAttachments(), mapiMessageToSerialize.getRecipients());
        storage.updateContentsRow(folderKey, props);
        return MapiPropertyUtil.wrapWithHeader(result, storeId);
    }

    /**
     * Adds the node and its hierarchy row, then updates the header and flushes, so each created
     * folder is persisted at once.
     */
    final PackedKey createFolderNode(PackedKey parentKey, MapiPropertyCollection props) {
        PackedKey result = storage.addFolder(parentKey, props);
        storage.addHierarchyRow(parentKey, props);
        commitStorage();
        return result;
    }

    /**
     * A tag of 0 only marks the new folder. For tags 904003842 and 904134914, the wrapped entry id
     * is set on info. For any other tag it is written to node 290 and, when a root folder is
     * found, to the root folder. An empty 805371935 name joins node 290's write when missing; this
     * happens after the root write, so the root does not receive it.
     */
    final PackedKey addFolderWithProperty(PackedKey parentKey, MapiPropertyCollection props, long tag, MessageStore info) {
        PackedKey folderKey = createFolderNode(parentKey, props);
        if (tag == 0) {
            storage.markFolder(folderKey, true);
        } else {
            byte[] data = MapiPropertyUtil.wrapWithHeader(folderKey, storeId);
            MapiProperty entry = new MapiProperty(tag, data);
            if (tag != 904003842L && tag != 904134914L) {
                FolderInfo hidden = new FolderInfo(new PackedKey(290L), this);
                MapiPropertyCollection hiddenProps = new MapiPropertyCollection();
                hidden.getProperties().add(tag, entry);
                hiddenProps.add(tag, entry);
                PackedKey root = findFolderNode(0, info.getProperties());
                if (root != null) {
                    FolderInfo rootInfo = new FolderInfo(root, this);
                    rootInfo.getProperties().add(tag, entry);
                    writeFolder(rootInfo.getFolderKey(), hiddenProps);
                }

                if (!hidden.getProperties().containsKey(805371935L)) {
                    MapiProperty property = new MapiProperty(805371935L, new byte[0]);
                    hidden.getProperties().add(property.getTag(), property);
                    hiddenProps.add(property.getTag(), property);
                }

                writeFolder(hidden.getFolderKey(), hiddenProps);
            } else {
                info.setProperty(entry);
            }

        }

        return folderKey;
    }

    final void writeNodeProperties(PackedKey nodeKey, MapiPropertyCollection props) {
        storage.writeNodeProperties(nodeKey, props);
    }

    /**
     * The parent value, taken from the low 32 bits of parentKey, is added only when absent. An
     * existing value is kept, and props is changed in place.
     */
    final void linkFolderProperties(PackedKey targetKey, MapiPropertyCollection props, PackedKey parentKey) {
        MapiProperty parentId;
        if (!props.containsKey(1743912963L)) {
            parentId = MapiProperty.createMapiPropertyFromLong(1743912963L, parentKey.getKey() & 0xFFFFFFFFL);
            props.add(1743912963L, parentId);
        }

        storage.writeLinkedProperties(targetKey, props);
    }

    final void writeChildList(PackedKey targetKey, IGenericList childIds) {
        storage.addChildren(targetKey, childIds);
    }

    final void addChildFolder(PackedKey targetKey, PackedKey childKey) {
        List children = new List();
        children.addItem(childKey);
        storage.addChildren(targetKey, children);
    }

    /**
     * Delegates to removeChildren, so the listed keys are taken out of the parent's child list;
     * the returned flag is whatever removeChildren reports.
     */
    final boolean containsChild(PackedKey parentKey, IGenericList childKeys) {
        return storage.removeChildren(parentKey, childKeys);
    }

    final void removeChildFolder(PackedKey parentKey, PackedKey childKey) {
        List children = new List();
        children.addItem(childKey);
        storage.removeChildren(parentKey, children);
    }

    final void writeListProperties(PackedKey targetKey, IGenericList values, MapiPropertyCollection props) {
        storage.updateChildRows(targetKey, values, props);
    }

    final void replaceParent(PackedKey key, PackedKey parentKey) {
        storage.moveNode(key, parentKey);
    }

    final void swapLinks(PackedKey a, PackedKey b) {
        storage.swapNodes(a, b);
    }

    final void resetNode(PackedKey flags) {
        storage.resetNode(flags);
    }

    final void releaseNode(PackedKey flags) {
        storage.releaseNode(flags);
    }

    final void writeRootProperties(MapiPropertyCollection props) {
        storage.writeStoreProperties(props);
    }

    /**
     * Node 33 is written and storage.updateRoot runs before the header is updated and flushed.
     */
    final void writeRootNode(MapiPropertyCollection rootProps) {
        writeFolder(new PackedKey(33L), rootProps);
        storage.updateRoot();
        commitStorage();
    }

    final void setStorageName(String streamName) {
        storage.setName(streamName);
    }

    /**
     * The header is updated before the flush so the flushed stream carries the current header.
     */
    final void commitStorage() {
        storage.updateHeader();
        storage.flush();
    }

    final void release() {
        dispose();
    }

    /**
     * Storage is disposed and set to null, and the engine cannot be used afterwards; release does
     * the same.
     */
    @Override
    public final void dispose() {
        releaseStorage(true);
        GcHelper.suppressFinalize(this);
    }

    /**
     * With disposing false, the reference is dropped without disposing the storage.
     */
    protected final void releaseStorage(boolean disposing) {
        if (disposing) {
            if (storage != null) {
                storage.dispose();
            }
        }
        storage = null;
    }

    /**
     * Kind 0 is the storage root. Kinds 1 to 3 read an entry id from the given props, and kinds 4
     * to 9 read one from node 290's properties. Kind 10 gives null and any other kind throws. A
     * found entry id is turned into a key by getStoredChecksum; a missing property gives null.
     */
    private PackedKey findFolderNode(int kind, MapiPropertyCollection props) {
        MapiProperty prop;
        switch (kind) {
            case 0:
                return storage.getRootFolder();
            case 1:
                prop = props.get_Item(904069378L);
                break;
            case 2:
                prop = props.get_Item(904003842L);
                break;
            case 3:
                prop = props.get_Item(904134914L);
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
                return null;
            default:
                throw new ArgumentOutOfRangeException(beg.a(new byte[]{}));
        }

        return (prop != null) ? new PackedKey(MapiPropertyUtil.getStoredChecksum(prop.getData())) : null;
    }

    /**
     * Uses the same property choice as findFolderNode for kinds 4 to 9, but reads from node 8578
     * and returns raw bytes. Kinds 0 to 3 throw here; getFolder avoids this by handling them
     * itself.
     */
    private byte[] getFolderPropertyBytes(int kind) {
        MapiProperty prop;
        byte[] result = null;
        FolderInfo fi = new FolderInfo(new PackedKey(8578L), this);
        switch (kind) {
            case 4:
                prop = fi.getProperties().get_Item(919601410L);
                break;
            case 5:
                prop = fi.getProperties().get_Item(919666946L);
                break;
            case 6:
                prop = fi.getProperties().get_Item(920060162L);
                break;
            case 7:
                prop = fi.getProperties().get_Item(919732482L);
                break;
            case 8:
                prop = fi.getProperties().get_Item(919798018L);
                break;
            case 9:
                prop = fi.getProperties().get_Item(919863554L);
                break;
            case 10:
                return null;
            default:
                throw new ArgumentOutOfRangeException(beg.a(new byte[]{}));
        }

        if (prop != null) {
            result = prop.getData();
        }
        return result;
    }

    /**
     * Reads a 64-bit value at byte offset 38 of the entry id, so key needs at least 46 bytes. It
     * compares that value with bits 16 to 63 of property 1744044052 on each direct child of node
     * 8514. For example, a property value 0x0000ABCD12340001 gives 0xABCD1234 after the shift and
     * mask. Since only 48 bits survive, a match also needs the upper 16 bits of the read value to
     * be zero.
     */
    private FolderInfo findFolderByKey(byte[] key) {
        long folderId = BitConverter.toInt64(key, 38);
        FolderInfo parent = new FolderInfo(new PackedKey(8514L), this);
        for (FolderInfo fi : (Iterable<FolderInfo>) parent.enumerateFolders()) {
            FolderInfo candidate = new FolderInfo(fi.getFolderKey(), this);
            if (candidate.getProperties().containsKey(1744044052L)) {
                long id = (candidate.getProperties().get_Item(1744044052L).getLong() >> 16) & 0xFFFFFFFFFFFFL;
                if (folderId == id) {
                    return candidate;
                }
            }
        }
        return null;
    }

    /**
     * Entries that are null or have null data are skipped. Reserved-range tags are held back in
     * rawNamedProps for renumbering, tags 3604510 and 3604511 are split by writeStringEntry, and
     * everything else is written at once through writeEntryProperty.
     */
    private void writeEntries(IGenericEnumerator entries, MapiPropertyCollection rawNamedProps, MapiPropertyCollection props, MapiStorageWriter writer, DirectoryNode root) {
        while (entries.hasNext()) {
            MapiRawProperty entry = (MapiRawProperty) entries.next();
            if (entry != null && entry.getData() != null) {
                if (MailHelper.isReservedRange(entry.getTag())) {
                    rawNamedProps.add(entry.getTag(), entry.toMapiProperty());
                } else if (entry.getTag() != 3604510L && entry.getTag() != 3604511L) {
                    writer.writeEntryProperty(entry, root, props);
                } else {
                    writeStringEntry(entry, root, props, writer);
                }
            }
        }
    }

    /**
     * Writes an embedded message under root with the same steps as writeMessage, with these
     * differences. Derived text properties are not filled, and named properties of any type are
     * written as raw data. The recipients and attachments come from the subnode of nodeKey inside
     * contentsId.
     */
    private void writeEmbeddedMessage(BlockId contentsId, PackedKey nodeKey, MapiStorageWriter writer, DirectoryNode root) {
        MapiPropertyCollection rawNamedProps = new MapiPropertyCollection();
        MapiPropertyCollection props = new MapiPropertyCollection();
        writeEntries(storage.enumerateSubnodeProperties(contentsId.copy(), nodeKey), rawNamedProps, props, writer, root);
        writer.writePropertyWithCollection(873267203L, BitConverter.getBytesInt64(getVariant() == 0 ? 265849 : 134777), root, props);
        if (props.get_Item(269025538L) != null) {
            writer.writePropertyWithCollection(236912651L, BitConverter.getBytesInt64(1), root, props);
        }
        rawNamedProps = resolveNamedProps((IGenericDictionary) rawNamedProps);
        for (MapiProperty prop : (Iterable<MapiProperty>) rawNamedProps.getValues()) {
            MapiNamedProperty namedProp = (MapiNamedProperty) prop;
            if (namedProp.getData() != null) {
                writer.writePropertyWithCollection(namedProp.getTag(), namedProp.getData(), root, props);
            }
        }
        BlockId children = storage.getSubnode(contentsId.copy(), nodeKey).copy();
        int recipientsCount = writeRecipients(children.copy(), writer, root),
                attachmentsCount = writeAttachments(children.copy(), writer, root);
        MemoryStream rawHeader = new MapiMessagePropertyStream(props).buildHeader(recipientsCount, attachmentsCount);
        byte[] data = rawHeader.toArray();
        // The embedded message header leaves out the 8 bytes at offset 24.
        byte[] header = new byte[data.length - 8];
        // A 40-byte header, for instance, keeps bytes 0 to 23 and 32 to 39, and becomes 32 bytes.
        System.arraycopy(data, 0, header, 0, 24);
        System.arraycopy(data, 32, header, 24, data.length - 32);
        writer.writeBytes(header, root);
    }

    /**
     * Renumbers named properties against the store's name tables read from node 97: an entry
     * table, a 16-byte group table and an optional name table. For each property it reads the
     * entry at (high word of tag - 0x8000) * 8, so tag 0x8005001F reads offset 40. It then
     * resolves the group and name, assigns the next id, and appends rebuilt entry and name bytes
     * to the engine-wide buffers. Any RuntimeException returns an empty collection, and properties
     * already added to namedProperties stay there.
     */
    private MapiPropertyCollection resolveNamedProps(IGenericDictionary namedProps) {
        try {
            MapiPropertyCollection mappedProps = new MapiPropertyCollection();
            PropertyGroup group = new PropertyGroup();
            IGenericEnumerator iter = storage.enumerateProperties(97L, true);
            byte[] namedPropsEntries = null;
            byte[] namedKeys = null;
            byte[] names = null;
            int paddingSize = 0;
            while (iter.hasNext()) {
                switch (((MapiRawProperty) iter.next()).getType()) {
                    case 2:
                        namedKeys = ((MapiRawProperty) iter.next()).getData();
                        break;
                    case 3:
                        namedPropsEntries = ((MapiRawProperty) iter.next()).getData();
                        break;
                    case 4:
                        names = ((MapiRawProperty) iter.next()).getData();
                        break;

                }

            }

            // Both tables are required; the name table is needed only once a string-named property
            // is met.
            if (namedPropsEntries == null) {
                throw new InvalidOperationException(beg.a(new byte[]{}));
            }

            if (namedKeys == null) {
                throw new InvalidOperationException(beg.a(new byte[]{}));
            }

            List validEntries = new List();
            // Starting from the previous buffers makes successive calls since the last reset
            // append rather than overwrite.
            validEntries.addItem(propertyIndexBytes);
            List namesList = new List();
            namesList.addItem(propertyValueBytes);
            int runningOffset = (propertyValueBytes == null) ? 0 : propertyValueBytes.length;
            for (MapiProperty property : (Iterable<MapiProperty>) namedProps.getValues()) {
                MapiNamedProperty namedProperty = new MapiNamedProperty();
                int position = (int) ((property.getTag() >> 16) - 0x8000L) << 3;
                // A position past the end of the entry table ends the loop, and any remaining
                // properties are left out of the result.
                if (position >= namedPropsEntries.length) {
                    break;
                }

                namedProperty.readEntry(namedPropsEntries, position);
                // nameIndex 1 and 2 use a fixed group. Values from 3 upward look up a 16-byte
                // group at (nameIndex - 3) * 16 and add it to propertyIds if new. nameIndex is
                // then rewritten as the group's position there plus 3, so the first group added
                // becomes 3.
                if (namedProperty.nameIndex != 1 && namedProperty.nameIndex != 2) {
                    if (namedProperty.nameIndex >= 3) {
                        byte[] guid = new byte[16];
                        System.arraycopy(namedKeys, (namedProperty.nameIndex - 3) << 4, guid, 0, 16);
                        group = new PropertyGroup(guid);
                        if (!propertyIds.containsItem(group.copy())) {
                            propertyIds.addItem(group.copy());
                        }

                        namedProperty.nameIndex = propertyIds.indexOfItem(group.copy()) + 3;
                    }
                } else {
                    group = new PropertyGroup(beg.a(new byte[]{}));
                }
                namedProperty.propertyType = nextPropertyId;
                String name = "";
                // Kind 0 names are the numeric lid as decimal text. String names are located with
                // propertyLid as a byte offset: a 4-byte length, then the Unicode text, copied
                // into a buffer padded to a multiple of 4. For a 10-byte name the padding is 2,
                // runningOffset grows by 4 + 12 = 16, and propertyLid is rewritten to the block's
                // offset in the rebuilt table.
                if (namedProperty.getKind() == 0) {
                    name = LongFormatter.format(namedProperty.propertyLid, "");
                } else if (names == null) {
                    throw new InvalidOperationException(beg.a(new byte[]{}));
                } else {
                    int idx = (int) (namedProperty.propertyLid);
                    int nameLength = BitConverter.toInt32(names, idx);
                    paddingSize = (nameLength % 4 > 0) ? 4 - (nameLength % 4) : 0;
                    byte[] nameData = new byte[nameLength + paddingSize];
                    System.arraycopy(names, idx + 4, nameData, 0, nameLength);
                    name = TextEncoding.getUnicode().decode(nameData, 0, nameLength);
                    namedProperty.propertyLid = runningOffset;
                    byte[] lenBytes = BitConverter.getBytesInt32(nameLength);
                    runningOffset += lenBytes.length;
                    namesList.addItem(lenBytes);
                    runningOffset += nameData.length;
                    namesList.addItem(nameData);
                }

                // The new tag combines 0x8000 plus nextPropertyId with the original data type, so
                // ids follow the order in which properties are met since the last reset.
                long tag = MapiPropertyUtil.combineWords(0x8000 + (nextPropertyId & 0xFFFF), (property.getDataType())) & 0xFFFFFFFFL;
                MapiProperty mappedProperty = new MapiProperty(MapiPropertyUtil.describeTag(tag), tag, 6, property.getData());
                namedProperty.initialize(group.copy(), name, mappedProperty);
                namedProperty.setNameId(property.getMVEntries());
                validEntries.addItem(namedProperty.toBytes());
                mappedProps.add(namedProperty.getTag(), namedProperty);
                namedProperties.add(namedProperty.getTag(), namedProperty);
                nextPropertyId++;
            }

            propertyValueBytes = ByteUtils.concatIterable(namesList);
            propertyIndexBytes = ByteUtils.concatIterable(validEntries);
            // Trims the padding of the most recently decoded string name from the end of the
            // rebuilt name table.
            if (paddingSize != 0) {
                byte[] newData = new byte[propertyValueBytes.length - paddingSize];
                System.arraycopy(propertyValueBytes, 0, newData, 0, newData.length);
                propertyValueBytes = newData;
            }

            return mappedProps;
        } catch (RuntimeException ex) {
            return new MapiPropertyCollection();
        }

    }

    /**
     * Variant 1 messages with tag 269680898 get 236912651 set to 1, either in place or added.
     * Every message then gets the variant stamp under 873267203, and the derived text properties
     * are filled before conversion.
     */
    private MapiMessage buildMessage(IGenericEnumerator entries) {
        MapiPropertyCollection msgProperties = this.readProperties(entries);
        if ((getVariant() == 1) && msgProperties.containsKey(269680898L)) {
            MapiProperty prop = null;
            if (msgProperties.containsKey(236912651L)) {
                msgProperties.get_Item(236912651L).setLong(1L);
            } else {
                prop = MapiProperty.createMapiPropertyFromLong(236912651L, 1L);
                msgProperties.add(236912651L, prop);
            }

        }

        msgProperties.add(873267203L, MapiProperty.createMapiPropertyFromLong(873267203L, (getVariant() == 0) ? 265849 : 134777, 0L));
        fillDerivedProperties(msgProperties);
        return MapiMessage.fromPropertyCollection(msgProperties, false);
    }

    /**
     * Converts raw entries to properties. Tags 3604510 and 3604511 are expanded by
     * addCodepageStrings, and entries whose property or data is null are dropped. Named properties
     * are collected apart, renumbered by resolveNamedProps, and merged back if they carry data.
     * The local namedProperties hides the field, which resolveNamedProps fills itself.
     */
    final MapiPropertyCollection readProperties(IGenericEnumerator iter) {
        MapiPropertyCollection props = new MapiPropertyCollection();
        MapiPropertyCollection namedProperties = new MapiPropertyCollection();
        while (iter.hasNext()) {
            MapiRawProperty entry = (MapiRawProperty) iter.next();
            long edw = entry.getTag();
            String key = MapiPropertyUtil.describeTag(edw);
            switch ((int) entry.getTag()) {
                case 3604510:
                case 3604511:
                    addCodepageStrings(props, entry.getData());
                    break;
                default:
                    MapiProperty prop = entry.createProperty(key, 6L);
                    if (prop != null && prop.getData() != null) {
                        if (prop.isNamed()) {
                            namedProperties.add(prop.getTag(), prop);
                        } else {
                            props.add(prop.getTag(), prop);
                        }

                    }

                    break;

            }

        }

        namedProperties = resolveNamedProps((IGenericDictionary) namedProperties);
        for (MapiProperty prop : (Iterable<MapiProperty>) namedProperties.getValues()) {
            MapiNamedProperty namedProp = (MapiNamedProperty) prop;
            if (namedProp.getData() != null) {
                props.add(namedProp.getTag(), namedProp);
            }

        }

        return props;
    }

    /**
     * For each attachment, properties of data type 13 hold a 32-bit node id in their first bytes.
     * Node type 4 is an embedded message, built recursively with its own attachments and
     * recipients. Type 9 is OLE data, parsed by createObjectProperty and stored only when the read
     * returns data. Other types leave the value unchanged.
     */
    private MapiAttachmentCollection readAttachments(BlockId attachmentId) {
        MapiAttachmentCollection atts = new MapiAttachmentCollection();
        for (KeyValuePair kv : (Iterable<KeyValuePair>) readAttachmentMap(attachmentId.copy(), true)) {
            PackedKey key = (PackedKey) kv.getKey();
            MapiAttachment att = (MapiAttachment) kv.getValue();
            atts.addMapiAttachment(att);
            // Iterates a copy of the values so set_Item can replace entries without disturbing the
            // iteration.
            for (MapiProperty prop : (Iterable<MapiProperty>) new List(att.getProperties().getValues())) {
                BlockId contentsNodeId;
                BlockId subNodeId;
                if (prop.getDataType() == 13) {
                    long edw = BitConverter.toUInt32(prop.getData(), 0);
                    PackedKey attachmentNodeId = new PackedKey(edw);
                    contentsNodeId = storage.getSubnode(attachmentId.copy(), key).copy();
                    if (attachmentNodeId.getType() == 4) { // Embedded message
                        MapiMessage embMsg = this.buildMessage(storage.enumerateSubnodeProperties(contentsNodeId.copy(), attachmentNodeId));
                        subNodeId = storage.getSubnode(contentsNodeId.copy(), attachmentNodeId).copy(); // Attachments & recipients
                        appendAttachmentsFrom(subNodeId.copy(), embMsg);
                        appendRecipients(subNodeId.copy(), embMsg);
                        att.getProperties().set_Item(prop.getTag(), new MapiObjectProperty(embMsg));
                    } else if (attachmentNodeId.getType() == 9) { // OLE storage
                        byte[] ole = storage.readSubnodeData(contentsNodeId.copy());
                        if (ole != null) {
                            att.getProperties().set_Item(prop.getTag(), createObjectProperty(prop.getTag(), ole));
                        }

                    }

                }

            }

        }

        return atts;
    }

    /**
     * Returns an empty map for an empty id. Each attachment's properties are copied onto a new
     * MapiAttachment, and 237043715 is set to its 0-based position. Names are filled only when
     * recipientsData is true. When the license status is 0, the map stops at 3 attachments.
     */
    private Dictionary readAttachmentMap(BlockId attachmentId, boolean recipientsData) {
        Dictionary result = new Dictionary();
        if (attachmentId.isEmpty()) {
            return result;
        }

        IGenericEnumerator iter = storage.enumerateAttachmentKeys(attachmentId.copy());
        while (iter.hasNext()) {
            MapiAttachment att = new MapiAttachment();
            PackedKey attachmentKey = new PackedKey((long) iter.next());
            MapiPropertyCollection props = readProperties(storage.enumerateSubnodeProperties(attachmentId.copy(), attachmentKey));
            for (MapiProperty prop : (Iterable<MapiProperty>) props.getValues()) {
                att.setProperty(prop);
            }

            att.setIntProperty(237043715L, result.size());
            if (recipientsData) {
                AttachmentPropertyHandler.setAttachmentNames(att, getVariant() == 0);
            }

            result.addItem(attachmentKey, att);
            if (result.size() == 3 && LicenseLoader.getLicenseStatus() == 0) {
                break;
            }

        }

        return result;
    }

    /**
     * The raw bytes are kept in every case. If they parse as a compound file, each top-level
     * stream becomes a sub-property keyed 0, 1, 2 in enumeration order, and children that are not
     * streams are skipped. Otherwise the format is set to unknown. Only InvalidOperationException
     * counts as a parse failure.
     */
    private static MapiObjectProperty createObjectProperty(long tag, byte[] data) {
        MapiObjectProperty objProp = new MapiObjectProperty(tag);
        MapiProperty prop;
        objProp.setRawData(data);
        CompoundFile doc;
        long propOffset = 0;
        try {
            doc = new CompoundFile(new MemoryStream(data));
        } catch (InvalidOperationException ex) {
            doc = null;
        }

        if (doc != null) {
            for (String entryName : (Iterable<String>) doc.getRoot().getKeys()) {
                Object child = doc.getRoot().findChild(entryName);
                MemoryStream entryStream = (child instanceof MemoryStream) ? (MemoryStream) child : null;
                if (entryStream != null) {
                    byte[] entryData = entryStream.toArray();
                    prop = new MapiProperty(entryName, propOffset, 6, null);
                    prop.setRawData(entryData);
                    objProp.getProperties().add(propOffset, prop);
                    propOffset++;
                }

            }

            objProp.setDocumentFormat(new OleDocumentFormat(doc.getRoot().getName().getChildren()));
        } else {
            objProp.setDocumentFormat(OleDocumentFormat.getUnknown());
        }

        return objProp;
    }

    private void appendAttachments(PackedKey messageKey, MapiMessage result) {
        MapiAttachmentCollection attachments = getAttachments(messageKey);
        for (MapiAttachment att : attachments) {
            result.getAttachments().addMapiAttachment(att);
        }
    }

    private void appendAttachmentsFrom(BlockId attachmentId, MapiMessage result) {
        MapiAttachmentCollection attachments = readAttachments(attachmentId);
        for (MapiAttachment att : attachments) {
            result.getAttachments().addMapiAttachment(att);
        }
    }

    /**
     * Writes each attachment into a child storage named from its position. Tag 922812429 is not
     * written as a value: when its node id has type 4, the value is changed with setMaskedValue
     * and the embedded message is written into a sub-storage; other node types write nothing for
     * it. Every other property is written typed, followed by the attachment's property stream.
     * Returns the number of attachments written.
     */
    private int writeAttachments(BlockId attachmentId, MapiStorageWriter writer, DirectoryNode root) {
        int counter = 0;
        Dictionary attList = readAttachmentMap(attachmentId.copy(), false);
        Iterator pairEnumerator = attList.iterator();
        while (pairEnumerator.hasNext()) {
            KeyValuePair kv = (KeyValuePair) pairEnumerator.next();
            PackedKey key = (PackedKey) kv.getKey();
            MapiAttachment att = (MapiAttachment) kv.getValue();
            DirectoryNode attRoot = writer.createChildStorage(writer.getPropertyName(counter), root);
            Iterator collectionIter = att.getProperties().getValues().iterator();

            while (collectionIter.hasNext()) {
                MapiProperty prop = (MapiProperty) collectionIter.next();
                BlockId contentsId;

                if (prop.getTag() == 922812429L) { // PR_ATTACHMENT_DATA_OBJECT
                    String dirName = beg.a(new byte[]{});
                    long edw = BitConverter.toUInt32(prop.getData(), 0);
                    PackedKey nodeId = new PackedKey(edw);
                    if (nodeId.getType() == 4) { // Embedded message
                        DirectoryNode embRoot = writer.createChildStorage(dirName, attRoot);
                        prop.setMaskedValue(4294967295L, 16777216L);
                        contentsId = storage.getSubnode(attachmentId.copy(), key).copy();
                        writeEmbeddedMessage(contentsId, nodeId, writer, embRoot);
                    }

                } else {
                    writer.writeTypedProperty(prop.getTag(), prop.getData(), attRoot);
                }

            }

            writer.writeBytes(((MemoryStream) att.getPropertyStream().getContent()).toArray(), attRoot);
            counter++;
        }

        return (counter != 0) ? counter : 0;
    }

    /**
     * Returns at once for id 0. Each recipient row becomes a MapiRecipient that takes the
     * message's code page. Entries whose type low word is 26610 or 26611, and entries with null
     * data, are skipped. Two properties numbered from the recipient's 0-based position are added,
     * so the fourth recipient gets 2399141897 and 3. Afterwards each recipient's type is
     * registered on the message.
     */
    private void appendRecipients(BlockId messageId, MapiMessage message) {
        if (messageId.getId() == 0) {
            return;
        }

        IGenericEnumerator iter = storage.enumerateRecipientRows(messageId);
        while (iter.hasNext()) {
            MapiRecipient recipient = new MapiRecipient();
            recipient.cachedCodePage = message.getCodePage();
            for (MapiRawProperty entry : (Iterable<MapiRawProperty>) iter.next()) {
                if ((entry.getType() & 0xFFFF) != 26610
                        && (entry.getType() & 0xFFFF) != 26611
                        && entry.getData() != null) {
                    recipient.setProperty(entry.createProperty(MapiPropertyUtil.describeTag(entry.getTag()), 6L));
                }

            }

            recipient.setProperty(MapiProperty.createMapiPropertyFromBytes(267780354L, MailHelper.encodeUInt32(message.getRecipients().size() * 3 + 2399141888L)));
            recipient.setProperty(MapiProperty.createMapiPropertyFromLong(805306371L, message.getRecipients().size(), 0L));
            message.getRecipients().addMapiRecipient(recipient);
        }
        Iterator iterator = message.getRecipients().iterator();
        while (iterator.hasNext()) {
            MapiRecipient recipient = (MapiRecipient) iterator.next();
            message.addRecipientType(recipient.getRecipientType());
        }
    }

    /**
     * Writes each recipient row into a child storage named from its position. It adds a row value
     * of counter + 3 + 2399141888 and a 1-based index, so the first recipient gets 2399141891 and
     * 1. Returns 0 when the id is 0.
     */
    private int writeRecipients(BlockId recipientsId, MapiStorageWriter writer, DirectoryNode root) {
        if (recipientsId.getId() != 0) {
            MapiPropertyCollection props = new MapiPropertyCollection();
            int recipientCounter = 0;
            IGenericEnumerator iter = storage.enumerateRecipientRows(recipientsId);
            while (iter.hasNext()) {
                DirectoryNode recRoot = writer.createChildStorage(writer.getMultiValueEntryName(recipientCounter), root);
                for (MapiRawProperty entry : (Iterable<MapiRawProperty>) iter.next()) {
                    if ((entry.getType() & 0xFFFF) != 26610
                            && (entry.getType() & 0xFFFF) != 26611
                            && ((RecordIterator) iter.next()).getRow() != null
                            && entry.getData() != null) {
                        writer.writePropertyWithCollection(entry.getTag(), entry.getData(), recRoot, props);
                    }
                }

                writer.writePropertyWithCollection(267780354L, MailHelper.encodeUInt32(recipientCounter + 3 + 2399141888L), recRoot, props);
                writer.writePropertyWithCollection(805306371L, BitConverter.getBytesInt64(recipientCounter + 1L), recRoot, props);
                writer.writeBytes(((MemoryStream) new MapiRecipientPropertyStream(props).getContent()).toArray(), recRoot);
                recipientCounter++;
            }

            return (recipientCounter != 0) ? recipientCounter : 0;
        }

        return 0;
    }

    /**
     * Packages the current state, so it must be called after the reads that filled it and before
     * the next reset.
     */
    private MapiNamedPropertyMappingStorage buildNamedPropertyMapping() {
        return new MapiNamedPropertyMappingStorage(namedProperties, propertyIds, propertyIndexBytes, propertyValueBytes);
    }

    /**
     * Fills text properties that can be derived from one another. A present 269025538 adds
     * 236912651 = 1, and without any of 269680898, 269680670 and 268435486 nothing more happens.
     * When 269680898 or 269680670 is present, its text (269680898 first) is decoded with the
     * message code page. cpTag is added from that text if missing, and 269025538 is built from it
     * if missing, with 236912651 set to 0 when 269680898 exists and to 1 otherwise.
     */
    private void fillDerivedProperties(MapiPropertyCollection finalProps) {
        if (finalProps.get_Item(269025538L) != null) {
            byte[] data = BitConverter.getBytesInt64(1);
            finalProps.add(236912651L, new MapiProperty(236912651L, 6, data));
        }

        if (finalProps.get_Item(269680898L) == null
                && finalProps.get_Item(269680670L) == null
                && finalProps.get_Item(268435486L) == null) {
            return;
        }

        // cpTag is 268435486 for variant 1, the same tag the check above reads, and 268435487 for
        // variant 0.
        long cpTag = 0x10000000 + (getVariant() == 1 ? 0x1E : 0x1F);
        TextEncoding cp = resolveCodePage(finalProps);
        if (finalProps.get_Item(269680898L) != null
                || finalProps.get_Item(269680670L) != null) {

            String subject = StringHelper.empty;
            MapiProperty dispProp = finalProps.get_Item(269680898L), priDispProp = finalProps.get_Item(269680670L);
            if (dispProp != null) {
                if (dispProp.getData() != null) {
                    subject = cp.getString(dispProp.getData());
                }

            } else if (priDispProp != null) {
                if (priDispProp.getData() != null) {
                    subject = cp.getString(priDispProp.getData());
                }

            }

            if (!finalProps.containsKey(cpTag)) {
                String normalizedSubject = MailTextCodec.encodeTextWith(subject, cp);
                byte[] data = getVariant() == 1 ? cp.getBytes(normalizedSubject) : TextEncoding.getUnicode().getBytes(normalizedSubject);
                finalProps.add(cpTag, MapiProperty.createMapiPropertyFromBytes(cpTag, data));
            }

            if (!finalProps.containsKey(269025538L)) {
                finalProps.add(269025538L, new RtfCompressedProperty(subject));
                if (!finalProps.containsKey(236912651L)) {
                    byte[] data = BitConverter.getBytesInt64((finalProps.get_Item(269680898L) != null) ? 0 : 1);
                    finalProps.add(236912651L, new MapiProperty(236912651L, 6, data));
                    return;
                }

            } else if (!finalProps.containsKey(236912651L)) {
                finalProps.add(236912651L, new MapiProperty(236912651L, 6, BitConverter.getBytesInt64(0)));
            }

            return;
        }

        // Reached only when 268435486 is the sole text source. The RTF is built from its text when
        // cpTag is present and 269025538 is not.
        if (!finalProps.containsKey(269025538L) && finalProps.containsKey(cpTag)) {
            String normalizedSubject = MailTextCodec.encodeText(cp.getString(finalProps.get_Item(268435486L).getData()));
            byte[] data = getVariant() == 1 ? cp.getBytes(normalizedSubject) : TextEncoding.getUnicode().getBytes(normalizedSubject);
            finalProps.add(269025538L, new RtfCompressedProperty(data));
        }

    }

    /**
     * Code page 50000 defers to tag 1073545219 and falls back to the default encoding if that tag
     * is absent. Other values use getEncoding, with failures ignored. The 50000 branch has no try,
     * so a failing getEncoding there propagates.
     */
    private static TextEncoding resolveCodePage(MapiPropertyCollection finalProps) {
        TextEncoding cp = null;
        if (finalProps.get_Item(1071513603L) != null) {
            long tagCodePage = finalProps.get_Item(1071513603L).getLong();
            if (tagCodePage == 50000) {
                if (finalProps.get_Item(1073545219L) != null) {
                    tagCodePage = finalProps.get_Item(1073545219L).getLong();
                    cp = TextEncoding.getEncoding((int) tagCodePage);
                }

            } else {
                try {
                    cp = TextEncoding.getEncoding((int) tagCodePage);
                } catch (RuntimeException ex) {
                }

            }

        }

        return (cp != null) ? cp : TextEncoding.getDefault();
    }

    /**
     * A zero low 32 bits or a null message throws ArgumentException before any attachment is read.
     */
    private void populateMessage(long key, MapiMessage result) {
        if ((key & 0xFFFFFFFFL) == 0) {
            throw new ArgumentException(beg.a(new byte[]{}), beg.a(new byte[]{}));
        }

        if (result == null) {
            throw new ArgumentException(beg.a(new byte[]{}));
        }

        appendAttachments(new PackedKey(key), result);
    }

    private void populateRecipients(long key, MapiMessage result) {
        if ((key & 0xFFFFFFFFL) == 0) {
            throw new ArgumentException(beg.a(new byte[]{}), beg.a(new byte[]{}));
        }

        if (result == null) {
            throw new ArgumentException(beg.a(new byte[]{}));
        }

        BlockId recipientsId = storage.getRecipientsNode(new PackedKey(key));
        appendRecipients(recipientsId, result);
    }

    private int writeAttachmentsByNode(long key, MapiStorageWriter writer) {
        if ((key & 0xFFFFFFFFL) == 0) {
            throw new ArgumentException(beg.a(new byte[]{}), beg.a(new byte[]{}));
        }

        if (writer == null) {
            throw new ArgumentException(beg.a(new byte[]{}));
        }

        BlockId attachmentsId = storage.getAttachmentsNode(new PackedKey(key));

        return writeAttachments(attachmentsId, writer, writer.getRoot());
    }

    private int writeRecipientsByNode(long key, MapiStorageWriter writer) {
        if ((key & 0xFFFFFFFFL) == 0) {
            throw new ArgumentException(beg.a(new byte[]{}), beg.a(new byte[]{}));
        }

        if (writer == null) {
            throw new ArgumentException(beg.a(new byte[]{}));
        }

        BlockId recipientsId = storage.getRecipientsNode(new PackedKey(key));

        return writeRecipients(recipientsId, writer, writer.getRoot());
    }

    /**
     * tagOffset is 1 for variant 0, giving tags such as 3604511, and 0 for variant 1. The cleaned
     * data goes under 3604510 + tagOffset. If its text matches the pattern, the matched text goes
     * under 3997726 + tagOffset and the text after that many characters goes under 236781598 +
     * tagOffset; otherwise the whole data goes under 236781598 + tagOffset. Empty text, or a null
     * from removeMarker, stops early.
     */
    private void addCodepageStrings(MapiPropertyCollection props, byte[] data) {
        int tagOffset = (getVariant() == 0) ? 1 : 0;
        String propName = IntFormatter.format(tagOffset + 30, "");
        if ((data = MapiPropertyUtil.removeMarker(data, getVariant())) == null) {
            return;
        }

        props.add(3604510L + tagOffset, new MapiProperty(StringHelper.concat(new String[]{}), 3604510L + tagOffset, 6, data));
        String encodedName = beg.a(new byte[]{});
        String str;
        if (StringHelper.isNullOrEmpty(str = props.get_Item(3604510L + tagOffset).getString())) {
            return;
        }

        if (RegexHelper.isMatch(str, encodedName)) {
            RegexMatch result = RegexHelper.match(str, encodedName);
            byte[] nameBuffer = (tagOffset == 1) ? TextEncoding.getUnicode().getBytes(result.getValue()) : TextEncoding.getDefault().getBytes(result.getValue());
            props.add(3997726L + tagOffset, new MapiProperty(StringHelper.concat(new String[]{}), 3997726L + tagOffset, 6, nameBuffer));
            byte[] valueBuffer = (tagOffset == 1)
                    ? TextEncoding.getUnicode().getBytes(StringHelper.substring(str, result.getValue().length(), str.length() - result.getValue().length()))
                    : TextEncoding.getDefault().getBytes(StringHelper.substring(str, result.getValue().length(), str.length() - result.getValue().length()));
            props.add(236781598L + tagOffset, new MapiProperty(StringHelper.concat(new String[]{}), 236781598L + tagOffset, 6, valueBuffer));
        } else {
            props.add(236781598L + tagOffset, new MapiProperty(StringHelper.concat(new String[]{}), 236781598L + tagOffset, 6, data));
        }

    }

    /**
     * Same split as addCodepageStrings, but written straight to the writer, decoding text as
     * Unicode for variant 0 and with the default encoding otherwise.
     */
    private void writeStringEntry(MapiRawProperty entry, DirectoryNode root, MapiPropertyCollection props, MapiStorageWriter writer) {
        int tagOffset = (getVariant() == 0) ? 1 : 0;
        TextEncoding cp = (tagOffset == 1) ? TextEncoding.getUnicode() : TextEncoding.getDefault();
        byte[] data = entry.getData();
        if ((data = MapiPropertyUtil.removeMarker(data, getVariant())) == null) {
            return;
        }

        writer.writePropertyWithCollection(3604510L + tagOffset, data, root, props);
        String encodedName = beg.a(new byte[]{});
        String value;
        if (StringHelper.isNullOrEmpty(value = cp.getString(data))) {
            return;
        }

        if (RegexHelper.isMatch(value, encodedName)) {
            RegexMatch result = RegexHelper.match(value, encodedName);
            writer.writePropertyWithCollection(3997726L + tagOffset, cp.getBytes(result.getValue()), root, props);
            byte[] valueBuffer = cp.getBytes(StringHelper.substring(value, result.getValue().length(), value.length() - result.getValue().length()));
            writer.writePropertyWithCollection(236781598L + tagOffset, valueBuffer, root, props);
        } else {
            writer.writePropertyWithCollection(236781598L + tagOffset, data, root, props);
        }

    }

    /**
     * Creates the six table templates. Ids 1549, 1550 and 1551 are passed again by the later
     * table-creating steps.
     */
    private void registerNamedProperties() {
        storage.createHierarchyTemplate(1549L);
        storage.createContentsTemplate(1550L);
        storage.createAssociatedContentsTemplate(1551L);
        storage.createSearchContentsTemplate(1552L);
        storage.createRecipientTemplate(1682L);
        storage.createAttachmentTemplate(1649L);
        storage.markFolder((PackedKey) null, false);
        storage.commitBlocks();
    }

    private void writeRootFolder() {
        MapiPropertyCollection rootProps = buildRootProperties(false);
        storage.createNode(rootProps, 8739L, 290L);
        storage.commitBlocks();
    }

    private void writeMessageProperties() {
        MapiPropertyCollection msgProps = buildMessageProperties(false);
        storage.createFolderNode(msgProps, (short) 2, 32802L);
        storage.createTable(1549L, (short) 13);
        storage.createTable(1550L, (short) 14);
        storage.createTable(1551L, (short) 15);
        storage.commitBlocks();
    }

    private void writeRecipientProperties() {
        MapiPropertyCollection recProps = buildRecipientProperties(false);
        storage.createFolderNode(recProps, (short) 2, 290L);
        storage.createTable(1549L, (short) 13);
        storage.createTable(1550L, (short) 14);
        storage.createTable(1551L, (short) 15);
        storage.commitBlocks();
    }

    private void writeAttachmentProperties() {
        MapiPropertyCollection attProps = buildFolderProperties(false);
        storage.createFolderNode(attProps, (short) 2, 290L);
        List children = new List();
        children.addItem(buildMessageProperties(true));
        storage.createTableWithRows(1549L, (short) 13, children);
        storage.createTable(1550L, (short) 14);
        storage.createTable(1551L, (short) 15);
        storage.commitBlocks();
    }

    /**
     * Creates a node from the store properties and its three tables. The table for 1549 gets rows
     * for the folder, recipient and root property sets built with nodeitems true, so those rows
     * carry 32802, 32834 and 8739 under tag 1743912963.
     */
    private void writeStoreProperties() {
        MapiPropertyCollection storeProps = MapiPropertyUtil.buildMessageProperties(StringHelper.empty, true, null);
        storage.createNode(storeProps, (long) 290, (long) 290);
        IGenericList children = new List();
        children.addItem(buildFolderProperties(true));
        children.addItem(buildRecipientProperties(true));
        children.addItem(buildRootProperties(true));
        storage.createTableNode(1549L, (long) 301, children);
        storage.createEmptyTableNode(1550L, (long) 302);
        storage.createEmptyTableNode(1551L, (long) 303);
        storage.commitBlocks();
    }

    /**
     * With nodeitems, the set also gets tag 1743912963 = 32802 and tag 1743978499 from the low 32
     * bits of storage.getNextId(); without it, only the base set is returned.
     */
    private MapiPropertyCollection buildFolderProperties(boolean nodeitems) {
        MapiPropertyCollection folderProps = MapiPropertyUtil.buildMessageProperties(beg.a(new byte[]{}), true, null);
        if (nodeitems) {
            folderProps.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 32802L));
            folderProps.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, storage.getNextId() & 0xFFFFFFFFL));
        }

        return folderProps;
    }

    private MapiPropertyCollection buildMessageProperties(boolean nodeitems) {
        MapiPropertyCollection msgProps = MapiPropertyUtil.buildMessageProperties(beg.a(new byte[]{}), false, null);
        if (nodeitems) {
            msgProps.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 32866L));
            msgProps.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, storage.getNextId() & 0xFFFFFFFFL));
        }

        return msgProps;
    }

    private MapiPropertyCollection buildRecipientProperties(boolean nodeitems) {
        MapiPropertyCollection recProps = MapiPropertyUtil.buildMessageProperties(beg.a(new byte[]{}), false, null);
        if (nodeitems) {
            recProps.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 32834L));
            recProps.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, storage.getNextId() & 0xFFFFFFFFL));
        }

        return recProps;
    }

    private MapiPropertyCollection buildRootProperties(boolean nodeitems) {
        MapiPropertyCollection rootProps = MapiPropertyUtil.buildMessageProperties(beg.a(new byte[]{}), false, null);
        if (nodeitems) {
            rootProps.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 8739L));
            rootProps.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, storage.getNextId() & 0xFFFFFFFFL));
        }

        return rootProps;
    }

    private void writeInitialFolders() {
        storage.initializeStorage();
        storage.initializeIndex();
        storage.commitBlocks();
    }

    /**
     * A fresh property group id is created and stored under tag 267976962. The same id is wrapped
     * with nodes 32802, 32866 and 32834 to form three entry ids, and the whole set is written as
     * node 33.
     */
    private void writeStoreInfo() {
        MapiPropertyCollection storeProps = new MapiPropertyCollection();
        byte[] propGroup = PropertyGroup.create().toByteArray();
        storeProps.add(267976962L, new MapiProperty(267976962L, propGroup));
        byte[] nameBytes = TextEncoding.getUnicode().getBytes(beg.a(new byte[]{}));
        storeProps.add(805371935L, new MapiProperty(805371935L, nameBytes));
        byte[] nodeId = MapiPropertyUtil.wrapWithHeader(new PackedKey(32802L), propGroup);
        storeProps.add(903872770L, new MapiProperty(903872770L, nodeId));
        nodeId = MapiPropertyUtil.wrapWithHeader(new PackedKey(32866L), propGroup);
        storeProps.add(904069378L, new MapiProperty(904069378L, nodeId));
        nodeId = MapiPropertyUtil.wrapWithHeader(new PackedKey(32834L), propGroup);
        storeProps.add(904331522L, new MapiProperty(904331522L, nodeId));
        storeProps.add(1744764931L, MapiProperty.createMapiPropertyFromLong(1744764931L, 0L));
        storage.createNode(storeProps, (long) 33, (long) 0);
        storage.commitBlocks();
    }

    /**
     * NamedPropertyMapper writes its default entries into storage before the blocks are committed.
     */
    private void initializeStore() {
        NamedPropertyMapper mapper = new NamedPropertyMapper(storage);
        mapper.initializeDefaults();
        storage.commitBlocks();
    }

}
