/*
 * Builds and attaches the binary property stream of a MAPI property collection. Each property
 * becomes an 8-byte table entry sorted by property id: a 2-byte id, a 2-byte type, and a 4-byte
 * value or reference. Larger values are appended to a PagedRecordStore, and the largest are
 * written as separate blocks whose PropertyRecords are collected in a side list. The static entry
 * points build a writer, whose private constructor does the whole serialization and commits the
 * stream, then hand its bodyEntry and entry block ids to the BlockStore. The public constructors
 * instead attach to an existing stream, so PropertyEntryEnumerator can read it back through the
 * shared storage and entry fields.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class MapiPropertyWriter
{


    /**
     * Serializes the collection and writes a new record from the committed body and the list of
     * large-value blocks. The record's content size is the adjusted attachment size, which stays 0
     * unless an embedded message was written.
     */
    static PropertyRecord writeEntry(MapiPropertyCollection properties, IGenericList list, short nodeType, PropertyStore propertyStore)
    {
        MapiPropertyWriter writer = new MapiPropertyWriter(properties, list, propertyStore);
        PropertyRecord record = propertyStore.getStore().writeRecord(writer.bodyEntry, writer.entry, nodeType);
        record.setContentSize(writer.contentSize);
        return record;
    }

    /**
     * Same serialization as writeEntry, but the record is placed under parentKey and the key the
     * store assigns is returned; the list block handle is passed even when it is the empty
     * BlockId.
     */
    static PackedKey writeEntryAt(MapiPropertyCollection properties, IGenericList list, short nodeType, PackedKey parentKey, PropertyStore propertyStore)
    {
        MapiPropertyWriter writer = new MapiPropertyWriter(properties, list, propertyStore);
        return propertyStore.getStore().writeRecordAt(writer.bodyEntry, nodeType, parentKey, writer.entry.getHandle());
    }

    /**
     * Re-serializes the collection into the record at key; no side list is passed, so the
     * constructor starts its own empty one for any large values.
     */
    static void writeTo(MapiPropertyCollection properties, PackedKey key, PackedKey targetKey, PropertyStore propertyStore, boolean overwrite)
    {
        MapiPropertyWriter writer = new MapiPropertyWriter(properties, null, propertyStore);
        // With overwrite the record is updated in place; otherwise replaceRecord also receives
        // targetKey.
        if (overwrite)
            propertyStore.getStore().updateRecord(key, writer.bodyEntry, writer.entry);
        else
            propertyStore.getStore().replaceRecord(key, writer.bodyEntry, writer.entry, targetKey);
    }

    /**
     * Builds a table and data stream like the private constructor but returns it uncommitted and
     * writes every large value as a key-type-31 block whose new record is appended to list. It
     * does not truncate data or re-encode multi-valued properties.
     */
    static PagedRecordStore serialize(MapiPropertyCollection properties, IGenericList list, PropertyStore propertyStore)
    {
        PagedRecordStore stream = new PagedRecordStore(188, propertyStore.getStore());
        // One 8-byte slot per property is reserved up front, and the table block is read back so
        // the slots can be filled in place; three properties reserve 24 bytes.
        long tableOffset = stream.appendData(new byte[properties.size() * 8]);
        byte table[] = stream.readBlock(tableOffset);
        Long keys[] = properties.getKeyArray();
        // Sorting by property id (bits 16..31 of the tag) fixes the table order; for tag
        // 0x0E200003 the sort key is 0x0E20.
        Array.sort(keys, PropertyIdComparator2.getInstance());
        int pos = 0;
        Long sortedKeys[] = keys;
        int length = keys.length;
        for (int index = 0; index < length; index++)
        {
            Long propertyKey = sortedKeys[index];
            MapiProperty property = properties.get_Item(propertyKey.longValue());
            // Each slot is two bytes of id, two bytes of type and four value bytes, so pos
            // advances by 8 per property and stays inside the reserved table.
            ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16((int)property.getIdentifier())), 0, Array.boxing(table), pos, 2);
            pos += 2;
            ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16(property.getDataType())), 0, Array.boxing(table), pos, 2);
            pos += 2;
            // The kind comes from the type and the data length, with null data counted as length
            // 0.
            switch (getStorageKind(property.getDataType(), Checks.lengthOrZero(property.getData())))
            {
            case 0:
                ArrayCopier.copy(Array.boxing(property.getData()), 0, Array.boxing(table), pos, 4);
                pos += 4;
                break;

            case 1:
            case 2:
                // Empty data of an unnamed property gets a zero value word instead of a stream
                // offset; a named property still appends its empty data.
                if (Checks.lengthOrZero(property.getData()) == 0 && !property.isNamed())
                {
                    ArrayCopier.copy(Array.boxing(new byte[4]), 0, Array.boxing(table), pos, 4);
                    pos += 4;
                    break;
                }
                // a 4-byte value that matches an already written record key is stored inline
                boolean found = false;
                if ((property == null ? 0 : property.getData().length) == 4)
                {
                    for (Iterator iterator = list.iterator(); iterator.hasNext();)
                    {
                        com.aspose.email.PropertyRecord record = (com.aspose.email.PropertyRecord)iterator.next();
                        if (record.getKey().getValue() != BitConverter.toUInt32(property.getData(), 0))
                            continue;
                        found = true;
                        break;
                    }

                }
                if (found)
                {
                    ArrayCopier.copy(Array.boxing(property.getData()), 0, Array.boxing(table), pos, 4);
                    pos += 4;
                    break;
                }
                // Otherwise the data is appended, and the slot holds its stream offset as an
                // unsigned 32-bit value.
                long dataOffset = stream.appendData(property.getData());
                ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt32(dataOffset)), 0, Array.boxing(table), pos, 4);
                pos += 4;
                break;

            case 3:
                // Large data goes to its own block under a key of type 31. The key is taken with
                // nextKey and committed with commitKey before the record joins list, and the slot
                // stores the key itself rather than an offset.
                BlockId blockId = propertyStore.getStore().writeBlock(property.getData());
                PackedKey newKey = propertyStore.getStore().nextKey((short)31);
                propertyStore.getStore().commitKey((short)31);
                list.addItem(new PropertyRecord(newKey.getValue(), blockId.getId(), 0L, propertyStore.getContext()));
                ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt32(newKey.getValue())), 0, Array.boxing(table), pos, 4);
                pos += 4;
                break;
            }
        }

        Metered.reportUsage(MapiPropertyUtil.computeStreamSize(properties));
        return stream;
    }

    /**
     * Types 2, 3, 4, 10 and 11 fit in the 4-byte table slot and are stored inline (storage kind
     * 0).
     */
    static boolean isFixedSizeType(int i)
    {
        switch (i)
        {
        case 2:
        case 3:
        case 4:
        case 10:
        case 11:
            return true;
        }
        return false;
    }

    /**
     * Types 5, 6, 7, 20, 64 and 72 are kept out of the table and appended to the stream whatever
     * their length (kind 1).
     */
    static boolean isEightByteType(int i)
    {
        switch (i)
        {
        case 5:
        case 6:
        case 7:
        case 20:
        case 64:
        case 72:
            return true;
        }
        return false;
    }

    // 0 = inline value, 1 = fixed 8-byte data, 2 = small variable data, 3 = large data in its own block
    private static int getStorageKind(int i, int j)
    {
        if (isFixedSizeType(i))
            return 0;
        if (isEightByteType(i))
            return 1;
        // Any other type is chosen by length: up to 1000 bytes stays in the stream (kind 2) and
        // anything longer goes to a separate block (kind 3), so 1000 gives 2 and 1001 gives 3.
        return j > 1000 ? 3 : 2;
    }

    /**
     * Attaches to the existing stream at key for reading; entry is the block list the store finds
     * for that key and is used when reading large values.
     */
    public MapiPropertyWriter(PackedKey key, BlockStore store)
    {
        entry = BlockId.empty();
        bodyEntry = BlockId.empty();
        storage = new PagedRecordStore(key, store);
        entry = store.findEntry(key);
    }

    /**
     * Attaches to the stream of the record read at blockId and key, using the record's data id for
     * the stream and its entry as the list of large-value blocks.
     */
    public MapiPropertyWriter(BlockId blockId, PackedKey key, BlockStore store)
    {
        entry = BlockId.empty();
        bodyEntry = BlockId.empty();
        PropertyRecord record = store.readRecord(blockId, key);
        storage = new PagedRecordStore(record.getKey(), record.getDataId(), store);
        entry = record.getEntry();
    }

    /**
     * Fills the sorted table and data stream and writes large values and embedded messages as
     * separate records collected in list. It then writes list as a block if it is non-empty and
     * commits the stream into bodyEntry.
     */
    private MapiPropertyWriter(MapiPropertyCollection properties, IGenericList list, PropertyStore propertyStore)
    {
        entry = BlockId.empty();
        bodyEntry = BlockId.empty();
        // A null list is replaced with a fresh one so large values can always be recorded; a list
        // passed by the caller is filled in place.
        if (list == null)
            list = new List();
        storage = new PagedRecordStore(188, propertyStore.getStore());
        int count = properties.size();
        long tableOffset = storage.appendData(new byte[count * 8]);
        byte table[] = storage.readBlock(tableOffset);
        Long keys[] = properties.getKeyArray();
        Array.sort(keys, PropertyIdComparator2.getInstance());
        int pos = 0;
        int sizePos = -1;
        Long sortedKeys[] = keys;
        int length = keys.length;
        for (int index = 0; index < length; index++)
        {
            Long propertyKey = sortedKeys[index];
            MapiProperty property = properties.get_Item(propertyKey.longValue());
            // Properties without data are skipped without moving pos, so their reserved slots
            // remain as zeros at the end of the table.
            if (property.getData() == null)
                continue;
            // Data of tag 3604511 longer than 512 bytes is cut to its first 512 bytes, and the cut
            // data is set back on the caller's property before it is written.
            if (property.getTag() == 3604511L && property.getData().length > 512)
            {
                byte truncated[] = new byte[512];
                ArrayCopier.copy(Array.boxing(property.getData()), 0, Array.boxing(truncated), 0, 512);
                property.setRawData(truncated);
            }
            // For types 4126, 4127 and 4354 with a non-empty entry list, the raw data is rebuilt
            // from those entries; a null result keeps the existing raw data.
            switch (property.getDataType())
            {
            case 4126:
            case 4127:
            case 4354:
                if (property.getMVEntries() != null && property.getMVEntries().size() != 0)
                {
                    byte mvData[] = MapiPropertyUtil.serializeList(property.getMVEntries(), property.getDataType());
                    if (mvData != null)
                        property.setRawData(mvData);
                }
                break;

            default:
                break;
            }
            ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16((int)property.getIdentifier())), 0, Array.boxing(table), pos, 2);
            pos += 2;
            ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16(property.getDataType())), 0, Array.boxing(table), pos, 2);
            pos += 2;
            // The kind is chosen after truncation and re-encoding, so it reflects the final data
            // length.
            switch (getStorageKind(property.getDataType(), property.getData().length))
            {
            case 0:
                // The inline slot of tag 0xe200003 is remembered so its value can be rewritten
                // once an embedded message's written length is known. This takes effect only if
                // that slot came earlier in the sorted order.
                if (property.getTag() == 0xe200003L)
                    sizePos = pos;
                ArrayCopier.copy(Array.boxing(property.getData()), 0, Array.boxing(table), pos, 4);
                pos += 4;
                break;

            case 1:
            case 2:
                if (property.getData().length == 0 && !property.isNamed())
                {
                    ArrayCopier.copy(Array.boxing(new byte[4]), 0, Array.boxing(table), pos, 4);
                    pos += 4;
                    break;
                }
                long dataOffset = storage.appendData(property.getData());
                ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt32(dataOffset)), 0, Array.boxing(table), pos, 4);
                pos += 4;
                break;

            case 3:
                MapiObjectProperty objectProperty = null;
                int kind;
                // Type 13 data from an object property holding an Outlook message becomes kind 4
                // and is written as a whole message. Other type 13 data gets key type 9, and all
                // other large data gets key type 31.
                if (property.getDataType() == 13)
                {
                    objectProperty = (MapiObjectProperty)ResponseCodeFormatter.tryCast(property, com.aspose.email.MapiObjectProperty.class);
                    kind = objectProperty == null || !objectProperty.isOutlookMessage() ? 9 : 4;
                } else
                {
                    kind = 31;
                }
                // For key types 9 and 31 the data is written as a raw block, and its new record
                // joins list.
                if (kind != 4)
                {
                    BlockId blockId = propertyStore.getStore().writeBlock(property.getData());
                    PackedKey newKey = propertyStore.getStore().nextKey((short)kind);
                    propertyStore.getStore().commitKey((short)kind);
                    list.addItem(new PropertyRecord(newKey.getValue(), blockId.getId(), 0L, propertyStore.getContext()));
                    // For type 13 the slot holds the stream offset of an 8-byte word with the data
                    // length in the high half and the key in the low half. A 2000-byte value under
                    // key 0x21 gives (2000 << 32) | 0x21; other types store the key directly.
                    if (property.getDataType() == 13)
                    {
                        // object data is referenced as (length << 32 | key)
                        long sizeOffset = storage.appendData(BitConverter.getBytesUInt64((long)Array.boxing(property.getData()).getLength() << 32 | (long)newKey.getValue() & 0xffffffffL));
                        ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt32(sizeOffset)), 0, Array.boxing(table), pos, 4);
                        pos += 4;
                    } else
                    {
                        ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt32(newKey.getValue())), 0, Array.boxing(table), pos, 4);
                        pos += 4;
                    }
                    break;
                }
                // Kind 4 is reached only with a non-null objectProperty. The message is rebuilt
                // from it and written as its own record, which joins list, and the slot references
                // a length/key word built from the written record length.
                PropertyRecord messageRecord = propertyStore.writeMessage(MapiMessage.createFromSource(objectProperty), false);
                list.addItem(messageRecord);
                long recordOffset = storage.appendData(BitConverter.getBytesUInt64((long)messageRecord.getLength() << 32 | (long)messageRecord.getKey().getValue() & 0xffffffffL));
                ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt32(recordOffset)), 0, Array.boxing(table), pos, 4);
                pos += 4;
                // The remembered size slot swaps the object data's length for the written message
                // length. A stored size of 5000 with 3000 bytes of object data and a 4200-byte
                // message gives 6200, which also becomes contentSize.
                if (objectProperty != null && objectProperty.getData() != null && sizePos >= 0)
                {
                    // adjust the stored attachment size to the embedded message's written length
                    int attachSize = properties.get_Item(0xe200003L).getInt32() - objectProperty.getData().length + messageRecord.getLength();
                    ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(attachSize)), 0, Array.boxing(table), sizePos, 4);
                    contentSize = attachSize;
                }
                break;
            }
        }

        // The list block is written only when something was added; otherwise entry stays empty.
        if (list.size() != 0)
            entry = propertyStore.getStore().writeList(list, null);
        // Committing comes after every appendData, because the committed block id is what
        // writeEntry, writeEntryAt and writeTo store.
        bodyEntry = readBody();
        Metered.reportUsage(MapiPropertyUtil.computeStreamSize(properties));
    }

    public final BlockId getEntry()
    {
        return entry;
    }

    final PropertyEntryEnumerator createEnumerator(BlockStore store, boolean includeAll)
    {
        return new PropertyEntryEnumerator(this, store, includeAll);
    }

    final MapiPropertyCollection toPropertyCollection(BlockStore store)
    {
        MapiPropertyCollection properties = new MapiPropertyCollection();
        PropertyEntryEnumerator enumerator = new PropertyEntryEnumerator(this, store, true);
        // next does not advance the position, so both next calls in one step decode the entry that
        // hasNext just read, and each tag stays paired with its own value.
        for (; enumerator.hasNext(); properties.add(((MapiRawProperty)enumerator.next()).getTag(), ((MapiRawProperty)enumerator.next()).toMapiProperty()))
            ;
        return properties;
    }

    private BlockId readBody()
    {
        return storage.commit();
    }

    /**
     * Block id of the written list of large-value records, or empty; the enumerator falls back to
     * finding the list through the stream when it is empty.
     */
    BlockId entry;
    private BlockId bodyEntry;
    /**
     * Attachment size after an embedded message is written, set on the record by writeEntry; 0
     * otherwise.
     */
    private int contentSize;
    /**
     * The table-and-data stream shared with PropertyEntryEnumerator, which reads its blocks by
     * offset.
     */
    final PagedRecordStore storage;
}
