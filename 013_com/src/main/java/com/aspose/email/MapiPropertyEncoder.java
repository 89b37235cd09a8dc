/*
 * Encodes a MapiPropertyCollection into a table of 8-byte property records held in a BlockChain3,
 * and reads such a table back through the nested PropertyEnumerator. The private constructor does
 * the writing. It reserves 8 bytes per property and fills each record with a 16-bit identifier, a
 * 16-bit data type and a 4-byte value or reference. Larger values go into the chain or into
 * separate data blocks listed as sub-entries. It then flushes the chain into encoded and writes
 * the sub-entries into blob. The static encode and write methods wrap that constructor and pass
 * encoded and blob to the store, while the two public constructors open existing data for reading.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/// <summary>
/// Handles encoding of MAPI property collections into NDB block storage.
/// </summary>
class MapiPropertyEncoder {
    /**
     * Root block writer for property data.
     */
    private BlockChain3 writer;
    /**
     * Sub-entry block handle. It stays empty when no sub-entries were written, and readValue then
     * falls back to the node's own block id.
     */
    private BlockHandle blob = BlockHandle.empty();
    /**
     * Set only when an embedded message is written; otherwise it stays 0. encodeBlobEntry copies
     * it into the entry size.
     */
    private int totalLength;
    /**
     * Root handle obtained by flushing the writer; only the writing constructor sets it.
     */
    private BlockHandle encoded = BlockHandle.empty();

    /// <summary>
    /// Gets the blob block ID for variable-size values.
    /// </summary>
    public final BlockHandle getBlob() {
        return blob;
    }

    /**
     * Opens an existing node for reading. If a callback is present and hasNoEntryIndex is true, a
     * chain failure is reported and writer stays null, so enumeration yields nothing. Under the
     * same condition a failed blob lookup is silently dropped and blob stays empty.
     */
    public MapiPropertyEncoder(BlockRef nodeId, NdbDoer traversalCallback) {
        try {
            writer = new BlockChain3(nodeId, traversalCallback);
        } catch (RuntimeException err) {
            if (traversalCallback.getCallback() == null || !traversalCallback.hasNoEntryIndex()) {
                throw err;
            }

            traversalCallback.getCallback().reportFailure(createFailure(nodeId, err));
        }

        try {
            blob = traversalCallback.getNodeBlockId(nodeId);
        } catch (RuntimeException err) {
            if (traversalCallback.getCallback() == null || !traversalCallback.hasNoEntryIndex()) {
                throw err;
            }
        }
    }

    /**
     * Opens the node found under blockId. If no entry matches, writer stays null and blob stays
     * empty. Here any failure is reported whenever a callback exists, whatever hasNoEntryIndex
     * returns.
     */
    public MapiPropertyEncoder(BlockHandle blockId, BlockRef nodeId, NdbDoer traversalCallback) {
        try {
            BlockEntry entry = traversalCallback.findNodeEntry(blockId.getReference(), nodeId);
            if (entry != null) {
                writer = new BlockChain3(entry.getNodeId(), entry.getDataBlock().getReference(), traversalCallback);
                blob = entry.getSubnodeBlock();
            }
        } catch (RuntimeException err) {
            if (traversalCallback.getCallback() == null) {
                throw err;
            }

            traversalCallback.getCallback().reportFailure(createFailure(nodeId, err));
        }
    }

    /**
     * A null entries list is replaced by a local one, so sub-entries from large or embedded values
     * are still gathered and written into blob.
     */
    private MapiPropertyEncoder(MapiPropertyCollection properties, IGenericList<BlockEntry> entries, PstWriteContext type) {
        IGenericList<BlockEntry> _entries = entries;
        if (_entries == null) {
            _entries = new List<BlockEntry>();
        }

        writer = new BlockChain3(188, type.getStore());
        int count = properties.size();
        // Reserves one record per property, including those later skipped for null data. Skipped
        // records are not filled and the table is packed from the start. Example: 3 properties
        // with one null value fill 16 of the 24 reserved bytes.
        long wpos = writer.append(new byte[8 * count]);
        // Records are written into this array. When the chain is not a single block, the array is
        // written back at wpos after the loop.
        byte[] buffer = writer.readBytes(wpos);
        int pos = 0;
        // Offset of the value slot of property 236978179; -1 until that property is met. It is
        // used to patch the size after an embedded message is written.
        int id = -1;

        Long[] sortedIds = properties.getKeysArray();
        // Records are laid out in PropertyTagComparer order, which is also the order the
        // enumerator reads them back.
        Array.sort(sortedIds, PropertyTagComparer.getInstance());

        for (long pid : sortedIds) {
            MapiProperty prop = properties.get_Item(pid);
            if (prop.getData() == null) {
                continue;
            }

            // values of this property are cut down to 514 bytes
            if (prop.getTag() == 3604511L && prop.getData().length > 514) {
                byte[] dat = new byte[514];
                ArrayHelper.copy(Array.boxing(prop.getData()), 0, Array.boxing(dat), 0, dat.length);
                prop.setBinaryData(dat);
            }

            // For these three data types, non-empty multi-value entries are serialized into the
            // binary data first, so classify sees the serialized length. A null result keeps the
            // existing data.
            switch (prop.getDataType()) {
                case 4126:
                case 4127:
                case 4354:
                    if (prop.getMVEntries() != null && prop.getMVEntries().size() != 0) {
                        byte[] data = MapiPropertyHelper.serializeList(prop.getMVEntries(), prop.getDataType());
                        if (data != null) {
                            prop.setBinaryData(data);
                        }
                    }
                    break;
                default:
                    break;
            }

            ArrayHelper.copy(Array.boxing(BitConverter.getBytesUInt16((int) prop.getIdentifier())), 0, Array.boxing(buffer), pos, 2);
            pos += 2;

            ArrayHelper.copy(Array.boxing(BitConverter.getBytesUInt16(prop.getDataType())), 0, Array.boxing(buffer), pos, 2);
            pos += 2;

            // classify picks the storage. 0 places up to 4 bytes inline; 1 and 2 append the data
            // to the chain and store the chunk reference; 3 writes a separate data block and
            // stores a node id.
            switch (classify(prop.getDataType(), prop.getData().length)) {
                case 0:

                    // remember where this value is written so it can be patched later
                    if (prop.getTag() == 236978179L) {
                        id = pos;
                    }

                    // At most 4 bytes are copied. Example: 8-byte data keeps bytes 0–3 only.
                    ArrayHelper.copy(Array.boxing(prop.getData()), 0, Array.boxing(buffer), pos, prop.getData().length < 4 ? prop.getData().length : 4);
                    pos += 4;
                    break;
                case 1:
                case 2:
                    // Empty unnamed values get a zero reference instead of a chain chunk, and
                    // readValue turns a zero reference back into null.
                    if ((prop.getData().length == 0) && prop.isNamed() == false) {
                        ArrayHelper.copy(Array.boxing(new byte[4]), 0, Array.boxing(buffer), pos, 4);
                        pos += 4;
                        break;
                    }

                    long chunk = writer.append(prop.getData());
                    ArrayHelper.copy(Array.boxing(BitConverter.getBytesUInt32(chunk)), 0, Array.boxing(buffer), pos, 4);
                    pos += 4;
                    break;
                case 3:
                    // Node type code passed to peekNodeId and advanceNodeId; it becomes 9 for data
                    // type 13 values that are not Outlook messages.
                    int code = 31;
                    MapiObjectProperty obj = null;
                    if (prop.getDataType() == 13) {
                        obj = TypeCaster.safeCast(prop, MapiObjectProperty.class);
                        // An embedded Outlook message is written as its own node and recorded as a
                        // sub-entry. The record points to an 8-byte chunk holding the size in the
                        // upper 32 bits and the node id in the lower 32. Example: size 0x200 and
                        // node 0x8022 give 0x0000020000008022.
                        if (obj != null && obj.isOutlookMessage()) {
                            MapiMessage sub = MapiMessage.readEmbedded(obj, type.getOptions());
                            BlockEntry subEntry = type.writeMessage(sub, false);
                            _entries.addItem(subEntry);

                            ArrayHelper.copy(Array.boxing(BitConverter.getBytesUInt32(writer.append(BitConverter.getBytesUInt64((long) subEntry.getSize()
                                    << 32 | subEntry.getNodeId().getValue() & 0xffffffffL)))), 0, Array.boxing(buffer), pos, 4);
                            pos += 4;

                            // update length of the embedded properties ...
                            if (obj != null && obj.getData() != null) {
                                // Replaces the old object length with the written message size.
                                // Example: 5000 − 1200 + 1500 = 5300 goes into the slot at offset
                                // id and into totalLength.
                                int sz = properties.get_Item(236978179L).getInt32() -
                                        obj.getData().length + subEntry.getSize();
                                ArrayHelper.copy(Array.boxing(BitConverter.getBytesInt32(sz)), 0, Array.boxing(buffer), id, 4);
                                totalLength = sz;
                            }

                            break;
                        }

                        code = 9;
                    }

                    // Writes the value as its own data block, takes the next node id for code,
                    // advances the counter, and links node and block in a sub-entry owned by
                    // type.getOwnerId().
                    BlockHandle bdata = type.getStore().writeData(prop.getData());
                    BlockRef block = type.getStore().peekNodeId((short) code);
                    type.getStore().advanceNodeId((short) code);
                    _entries.addItem(new BlockEntry(block.getValue(), bdata.getBlockId(), 0L, type.getOwnerId()));

                    if (prop.getDataType() == 13) {
                        // For data type 13 the record points to a chain chunk with the data length
                        // in the upper half and the node id in the lower half. Other types store
                        // the node id directly.
                        long edata = (long) Array.boxing(prop.getData()).getLength() << 32 | (block.getValue() & 0x00000000FFFFFFFFL);
                        ArrayHelper.copy(Array.boxing(BitConverter.getBytesUInt32(writer.append(BitConverter.getBytesUInt64(edata)))), 0, Array.boxing(buffer), pos, 4);
                        pos += 4;
                    } else {
                        ArrayHelper.copy(Array.boxing(BitConverter.getBytesUInt32(block.getValue())), 0, Array.boxing(buffer), pos, 4);
                        pos += 4;
                    }
                    break;
                default:
                    break;
            }
        }

        // Written only when there is at least one sub-entry, including any entries the caller
        // passed in; otherwise blob stays empty.
        if (_entries.size() != 0) {
            blob = type.getStore().writeSubnodes(_entries, null);
        }

        // update buffer content in case of !singleBlock
        if (!writer.isSingleBlock()) {
            writer.write(wpos, buffer);
        }

        // Flush comes after the write-back so the root includes the patched table.
        encoded = getRootData();
        if (LicenseManager.isLicensed()) {
            long dataete = MapiPropertyHelper.computeSize(properties);
            Metered.reportUsage(dataete);
        }
    }

    final PropertyEnumerator getEnumerator(NdbDoer doer, boolean includeValues) {
        return new PropertyEnumerator(this, doer, includeValues);
    }

    /**
     * Reads every record with its value into a new collection keyed by tag, skipping null entries.
     */
    final MapiPropertyCollection readProperties(NdbDoer doer) {
        MapiPropertyCollection collection = new MapiPropertyCollection();
        PropertyEnumerator enumerator = getEnumerator(doer, true);
        while (enumerator.hasNext()) {
            PropertyEntry entry = enumerator.nextEntry();
            if (entry == null) {
                continue;
            }
            collection.add(entry.getTag(), entry.toProperty());
        }
        return collection;
    }

    /**
     * Example: a type that is neither fixed nor variable with 1000 bytes gives 2, and with 1001
     * bytes gives 3. Fixed types always give 0 whatever their size.
     */
    private static int classify(int tag, int size) {
        int k;
        if (isFixedSize(tag)) {
            k = 0;
        } else {
            k = (isVariableSize(tag)) ? 1 : ((size <= 1000) ? 2 : 3);
        }

        return k;
    }

    static boolean isFixedSize(int tag) {
        return (tag == 2 || tag == 3 || tag == 4 ||
                tag == 10 || tag == 11);
    }

    static boolean isVariableSize(int tag) {
        return (tag == 5 || tag == 6 ||
                tag == 7 || tag == 20 || tag == 64 || tag == 72);
    }

    /**
     * Uses the same record layout as the constructor, but has no null-data skip, truncation,
     * multi-value serialization or embedded messages. Sub-entries are added to the caller's list,
     * so entries must not be null. The chain is returned unflushed.
     */
    static BlockChain3 encodeTable(MapiPropertyCollection properties, IGenericList<BlockEntry> entries, PstWriteContext type) {
        BlockChain3 writer = new BlockChain3(188, type.getStore());
        int pos = 0;
        byte[] buffer = writer.readBytes(writer.append(new byte[8 * properties.size()]));

        Long[] sortedIds = properties.getKeysArray();
        Array.sort(sortedIds, PropertyTagComparer.getInstance());

        for (long id : sortedIds) {
            MapiProperty prop = properties.get_Item(id);
            ArrayHelper.copy(Array.boxing(BitConverter.getBytesUInt16((int) prop.getIdentifier())), 0, Array.boxing(buffer), pos, 2);

            pos += 2;
            ArrayHelper.copy(Array.boxing(BitConverter.getBytesUInt16(prop.getDataType())), 0, Array.boxing(buffer), pos, 2);
            pos += 2;

            switch (classify(prop.getDataType(), Util.lengthOf(prop.getData()))) {
                case 0:
                    // Copies exactly 4 bytes, so fixed-size data here needs at least 4 bytes.
                    ArrayHelper.copy(Array.boxing(prop.getData()), 0, Array.boxing(buffer), pos, 4);
                    pos += 4;
                    break;
                case 1:
                case 2:
                    if (Util.lengthOf((prop.getData())) == 0 && prop.isNamed() == false) {
                        ArrayHelper.copy(Array.boxing(new byte[4]), 0, Array.boxing(buffer), pos, 4);
                        pos += 4;
                        break;
                    }

                    // A 4-byte value equal to an existing entry's node id is kept as that
                    // reference instead of being copied. Example: data 0x8022 with an entry for
                    // node 0x8022 stores 0x8022 directly.
                    if ((prop == null ? 0 : prop.getData().length) == 4) {
                        long k = BitConverter.toUInt32(prop.getData(), 0);
                        boolean b = false;
                        for (BlockEntry x : entries) {
                            if (x.getNodeId().getValue() == k) {
                                b = true;
                                break;
                            }
                        }

                        if (b) {
                            // the value is a reference to one of the entries
                            ArrayHelper.copy(Array.boxing(prop.getData()), 0, Array.boxing(buffer), pos, 4);
                            pos += 4;
                            continue;
                        }
                    }

                    long chunk = writer.append(prop.getData());
                    ArrayHelper.copy(Array.boxing(BitConverter.getBytesUInt32(chunk)), 0, Array.boxing(buffer), pos, 4);
                    pos += 4;
                    break;
                case 3:
                    // Large values always use node type code 31 here, unlike the constructor's
                    // special handling of type 13.
                    BlockHandle edescr = type.getStore().writeData(prop.getData());
                    BlockRef block = type.getStore().peekNodeId((short) 31);
                    type.getStore().advanceNodeId((short) 31);
                    entries.addItem(new BlockEntry(block.getValue(), edescr.getBlockId(), 0L, type.getOwnerId()));

                    ArrayHelper.copy(Array.boxing(BitConverter.getBytesUInt32(block.getValue())), 0, Array.boxing(buffer), pos, 4);
                    pos += 4;
                    break;
                default:
                    break;
            }
        }

        if (LicenseManager.isLicensed()) {
            long dataete = MapiPropertyHelper.computeSize(properties);
            Metered.reportUsage(dataete);
        }

        return writer;
    }

    /**
     * Builds a store entry from the encoded root and blob. Its size is totalLength, which stays 0
     * unless an embedded message was written.
     */
    static BlockEntry encodeBlobEntry(MapiPropertyCollection properties, IGenericList<BlockEntry> entries, short dataId, PstWriteContext type) {
        MapiPropertyEncoder enc = new MapiPropertyEncoder(properties, entries, type);
        BlockEntry entry = type.getStore().createEntry(enc.encoded, enc.blob, dataId);
        entry.setSize(enc.totalLength);
        return entry;
    }

    /**
     * Creates a node from the encoded root, passing the sub-entry block as its raw value.
     */
    static BlockRef encodeObject(MapiPropertyCollection properties, IGenericList<BlockEntry> entries, short blockType, BlockRef nodeId, PstWriteContext type) {
        MapiPropertyEncoder enc = new MapiPropertyEncoder(properties, entries, type);
        return type.getStore().createNode(enc.encoded, blockType, nodeId, enc.blob.getValue());
    }

    /**
     * A null entries list is accepted because the constructor substitutes its own. doUpdate
     * chooses between replacing the node's data and adding it under pid.
     */
    static void writeProperties(MapiPropertyCollection properties, BlockRef nodeId, BlockRef pid,
                                PstWriteContext type, boolean doUpdate) {
        MapiPropertyEncoder enc = new MapiPropertyEncoder(properties, null, type);
        if (doUpdate) {
            type.getStore().updateNode(nodeId, enc.encoded, enc.blob);
        } else {
            type.getStore().addNode(nodeId, enc.encoded, enc.blob, pid);
        }
    }

    /**
     * Gets the data blocks.
     */
    private BlockHandle getRootData() {
        return writer.flush();
    }

    /**
     * Maps node types 2, 4 and 5 to codes 1, 2 and 3, and any other type to 0; the code feeds the
     * failure kind.
     */
    private int typeCode(BlockRef nodeId) {
        switch (nodeId.getType()) {
            case 0x02:
                return 1;
            case 0x04:
                return 2;
            case 0x05:
                return 3;
            default:
                return 0;
        }
    }

    private TraversalAsposeException createFailure(BlockRef nodeRef, Exception exception) {
        TraversalFailureKind kind = new TraversalFailureKind(typeCode(nodeRef), 1, 5);
        return new TraversalAsposeException(StringDecoder.decode(new byte[]{}), kind, exception);
    }

    /**
     * Walks the index tree once to list leaf blocks in pending, then reads their 8-byte records in
     * order. hasNext decodes the next record into tag, typeCode and rawValue, and nextEntry must
     * follow it to read that record's value.
     */
    static class PropertyEnumerator implements IGenericEnumerator {
        private final NdbDoer doer;

        private final MapiPropertyEncoder owner;

        /**
         * Leaf block ids in depth-first order; index is the next one to load.
         */
        private final IGenericList<Long> pending = new List<Long>();

        private byte[] buffer;

        private int index;

        private int position;

        private final boolean includeValues;

        private int tag;
        private int typeCode;
        private long rawValue;


        PropertyEnumerator(MapiPropertyEncoder owner, NdbDoer doer, boolean includeValues) {
            this.doer = doer;
            this.owner = owner;
            index = 0;
            // With no writer, buffer stays null and hasNext returns false before touching it.
            if (this.owner.writer != null) {
                try {
                    byte[] rootBlock = this.owner.writer.readBytes(this.owner.writer.getLength2());
                    IndexHeader descriptor = new IndexHeader(rootBlock);
                    // The levels byte is read as 0–255; 0 makes the root itself the only leaf.
                    collectIds(descriptor.getRootId(), descriptor.getLevels() & 0xFF);
                    if (index < pending.size()) {
                        buffer = this.owner.writer.readBytes(pending.get_Item(index));
                        position = 0;
                        index += 1;
                    }
                } catch (RuntimeException err) {
                    if (this.doer.getCallback() == null) {
                        throw err;
                    }

                    // After reporting, the enumerator keeps whatever state was loaded before the
                    // failure.
                    this.doer.getCallback()
                            .reportFailure(this.owner.createFailure(this.owner.writer.getBlockRef(), err));
                }
            }

            this.includeValues = includeValues;
        }

        private List<PropertyDescriptor> descriptors = new List<PropertyDescriptor>();

        /**
         * Gets the property descriptors.
         */
        public final List<PropertyDescriptor> getDescriptors() {
            return descriptors;
        }

        /// <summary>
        /// Gets the property ID.
        /// </summary>
        final long getPropertyId() {
            // Packs tag and typeCode into one value and keeps it as an unsigned 32-bit number.
            return MapiPropertyHelper.combineWords(tag, typeCode) & 0x00000000FFFFFFFFL;
        }

        /**
         * Returns the next property.
         */
        public final PropertyEntry nextEntry() {
            byte[] content = null;
            // When there is no writer or the callback has stopped, no read happens and the entry
            // carries null content. A read failure also yields null content and records a
            // descriptor for the property.
            if (this.owner.writer != null && (doer.getCallback() == null || !doer.getCallback().isStopped())) {
                try {
                    content = readValue(typeCode);
                } catch (RuntimeException err) {
                    if (doer.getCallback() == null) {
                        throw err;
                    }

                    descriptors.addItem(new PidTagPropertyDescriptor(getPropertyId()));
                }
            }

            return new PropertyEntry(getPropertyId(), content, includeValues);
        }

        /**
         * The parameter receives the record's data type. Its low 16 bits choose inline, chain or
         * sub-node reading, and a zero BlockRef type selects the chain.
         */
        private byte[] readValue(int tag) {
            int type = 0;
            if (MapiPropertyEncoder.isFixedSize((int) (tag & 0xFFFF))) {
                type = 0;
            } else if (MapiPropertyEncoder.isVariableSize((int) (tag & 0xFFFF))) {
                type = new BlockRef(rawValue).getType() == 0
                        ? 1
                        : 4;
            } else {
                type = new BlockRef(rawValue).getType() == 0
                        ? 2
                        : 3;
            }

            switch (type) {
                case 0:
                    // Inline values are returned as an 8-byte value of the low 32 bits of
                    // rawValue.
                    return BitConverter.getBytesInt64(rawValue & 0x00000000FFFFFFFFL);
                case 1:
                case 2:
                    return rawValue == 0
                            ? null
                            : this.owner.writer.readBytes(rawValue);
                case 3:
                    // Sub-node values are looked up in blob, or in the node's own block when blob
                    // is empty. A zero reference returns null.
                    if (rawValue != 0) {
                        BlockRef nodeId = new SubnodeValue(rawValue).getNodeId();
                        return doer.getEntryData(
                                this.owner.blob.isEmpty()
                                        ? doer.getNodeBlockId(this.owner.writer.getBlockRef())
                                        : this.owner.blob,
                                nodeId);
                    }
            }

            return null;
        }

        /**
         * counter counts remaining index levels, and each step down decrements it until ids reach
         * pending. A 12-byte block holds one child at offset 2; any other block is read as
         * consecutive 8-byte entries. Example: 24 bytes give children at 0, 8 and 16. Only the low
         * 16 bits of each entry are kept.
         */
        private void collectIds(long id, int counter) {
            if (counter == 0) {
                pending.addItem(id);
            } else {
                int offset = 0;
                byte[] data = this.owner.writer.readBytes(id);
                if (data.length == 12) {
                    collectIds((BitConverter
                            .toUInt64(data, 2) & 0x000000000000FFFFL) & 0x00000000FFFFFFFFL, counter - 1);
                } else {
                    while (offset < data.length) {
                        collectIds((BitConverter.toUInt64(data, offset) & 0x000000000000FFFFL) & 0x00000000FFFFFFFFL,
                                counter - 1);
                        offset += 8;
                    }
                }
            }
        }

        @Override
        public final void dispose() {
        }

        @Override
        public final boolean hasNext() {
            // A stopped callback is told which node stopped, and enumeration ends.
            if (doer.getCallback() != null && doer.getCallback().isStopped()) {
                doer.getCallback().reportStopped(owner.writer.getBlockRef());
                return false;
            }

            if (owner.writer == null) {
                return false;
            }

            try {
                // When the current leaf is used up, the next pending leaf is loaded; false comes
                // only after all leaves are consumed.
                if (position >= buffer.length) {
                    if (index >= pending.size()) {
                        return false;
                    }

                    buffer = owner.writer.readBytes(pending.get_Item(index));
                    position = 0;
                    index++;
                }

                // Example: record 0x0000000A00033007 gives tag 0x3007, typeCode 3 and rawValue
                // 0xA.
                long id = BitConverter.toUInt64(buffer, position);
                tag = (int) (id & 0x000000000000FFFFL);
                typeCode = (int) ((id & 0x00000000FFFFFFFFL) >> 0x10);
                rawValue = (id >> 0x20) & 0x00000000FFFFFFFFL;
                position += 0x08;
                return true;
            } catch (RuntimeException err) {
                if (doer.getCallback() == null) {
                    throw err;
                }

                // Read errors are reported with the node and end the enumeration instead of
                // throwing.
                doer.getCallback().reportFailureAt(owner.createFailure(owner.writer.getBlockRef(), err), owner.writer.getBlockRef());
                return false;
            }
        }

        @Override
        public final void reset() {
            // Reloads the first leaf, so at least one pending id must exist.
            index = 0;
            buffer = owner.writer.readBytes(pending.get_Item(index));
            position = 0;
            index++;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return nextEntry();
        }
    }
}
