/*
 * Loads the entries of one compound-file storage into a MAPI property container. load finds the
 * storage named by the record item, or parses a stream of that name as a nested compound file. It
 * lists that storage's children as storage or stream items, keeps the first storage it was given,
 * and hands everything to the subclass's loadEntries. dispatch lets a node append one entry of a
 * multi-valued string or binary property to the matching property already in the container.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.util.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.io.MemoryStream;

abstract class PropertyLoader implements MapiNode
{
    public CompoundStorage properties;

    @Override
    public void load(MapiPropertyContainer container, RecordItem recordItem, CompoundStorage storage)
    {
        Preconditions.requireNonNull(storage, StringDecoder.decode(new byte[]{}));

        // Whether the parent storage has an entry with this item's name; the next line fetches
        // that entry as a storage if it is one.
        boolean contains = storage.containsKey(recordItem.getName());
        CompoundStorage storage2 = TypeCaster.castOrNull(storage.getValue(recordItem.getName()), CompoundStorage.class);

        // we may need to traverse the storage
        RecordItemList list = new RecordItemList();

        // A stream entry may hold a nested compound file
        if (recordItem instanceof StreamItem && contains && storage2 == null)
        {
            // A stream item whose entry is not a storage is read as a nested compound file, and
            // that file's root becomes the storage to walk.
            byte[] data = storage.getStream(recordItem.getName()).getBuffer();
            MemoryStream stream = new MemoryStream(data);
            CompoundFile newFile = new CompoundFile(stream);
            storage2 = newFile.getRoot();
        }

        // An entry that exists but yields no storage is reported as a corrupted file.
        if (contains && storage2 == null)
            throw new FileCorruptedException(StringDecoder.decode(new byte[]{}));

        // Each child becomes a record with attributes 1 for a sub-storage or 2 for a stream; for a
        // stream, its length is recorded as the size.
        for (String childName : storage2.getKeys())
        {
            Object childStorage = storage2.getValue(childName);

            boolean isEmbedded = childStorage instanceof CompoundStorage;

            FolderInfo2 record = new FolderInfo2();
            record.attributes = isEmbedded ? 1 : 2;
            record.name = childName.toString();

            if (isEmbedded)
            {
                list.addRecord(new EmbeddedContainerItem(record.copy()));
            }
            else
            {
                MemoryStream stream = (MemoryStream) childStorage;
                record.size = stream.getLength();
                list.addRecord(new StreamItem(record.copy()));
            }
        }

        if (this.properties == null)
            this.properties = storage;

        loadEntries(container, recordItem, list, storage2);
    }

    /**
     * Receives the children listed by load and the storage they live in; each subclass decides how
     * to turn them into properties.
     */
    protected abstract void loadEntries(MapiPropertyContainer container, RecordItem recordItem, RecordItemList list, CompoundStorage storage2);

    /**
     * Chooses by the low 16 bits of the tag, the MAPI property type: 0x101E and 0x101F are
     * multi-valued strings, 0x1102 is multi-valued binary. For example, tag 0x8001101F masks to
     * 0x101F and goes to appendStringValue. Any other type returns false.
     */
    static boolean dispatch(MapiNode node, MapiPropertyContainer container, RecordItem recordItem, CompoundStorage storage2)
    {
        switch ((int) (node.getPropertyTag() & 0xffffL))
        {
            case 0x101e:
            case 0x101f:
                return appendStringValue(container, recordItem, storage2, node.getPropertyTag());
            case 0x1102:
                return appendBinaryValue(container, recordItem, storage2, node.getPropertyTag());
        }

        return false;
    }

    /**
     * Accepts items whose name is 29 characters long or starts with the tag formatted by a fixed
     * pattern. It returns true for them even when the container lacks the property, so the caller
     * treats the item as handled.
     */
    private static boolean appendStringValue(MapiPropertyContainer container, RecordItem recordItem, CompoundStorage storage2, long propertyTag)
    {
        // This entry contains a property and its value
        if (recordItem.getName().length() == 29
                || StringExtensions.startsWith(recordItem.getName(), StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{Long.valueOf(propertyTag)})))
        {
            MapiProperty currentProperty = container.getProperties().get_Item(propertyTag);
            int codePage = container.getCodePage();

            if (currentProperty != null)
            {
                // The entry's bytes are decoded as a string using the container's code page and
                // added as one more value.
                byte[] data = storage2.getStream(recordItem.getName()).getBuffer();

                MapiProperty myProperty = new MapiProperty(recordItem.getName(), propertyTag, 0x6L, null);
                myProperty.setRawData(data);

                currentProperty.getMVEntries().addItem(myProperty.getString(codePage));

                // The size field is eight bytes, and the first four hold the value count times
                // four; after the third value that is 12.
                byte[] sizeArray = new byte[8];
                Array.copy(Array.boxing(BitConverter.getBytesInt32(currentProperty.getMVEntries().size() * 4)), 0,
                        Array.boxing(sizeArray), 0, 4);

                currentProperty.setSizeBytes(sizeArray);
            }

            return true;
        }

        return false;
    }

    /**
     * Same matching and size rule as appendStringValue, but the raw bytes are appended unchanged
     * as the new value.
     */
    private static boolean appendBinaryValue(MapiPropertyContainer container, RecordItem recordItem, CompoundStorage storage2, long propertyTag)
    {
        // This entry contains a property and its value
        if (recordItem.getName().length() == 29
                || StringExtensions.startsWith(recordItem.getName(), StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{Long.valueOf(propertyTag)})))
        {
            MapiProperty currentProperty = container.getProperties().get_Item(propertyTag);

            if (currentProperty != null)
            {
                byte[] data = storage2.getStream(recordItem.getName()).getBuffer();

                MapiProperty myProperty = new MapiProperty(recordItem.getName(), propertyTag, 0x6L, null);

                myProperty.setRawData(data);

                currentProperty.getMVEntries().addItem(myProperty.getData());

                byte[] sizeArray = new byte[8];
                Array.copy(Array.boxing(BitConverter.getBytesInt32(currentProperty.getMVEntries().size() * 4)), 0,
                        Array.boxing(sizeArray), 0, 4);

                currentProperty.setSizeBytes(sizeArray);
            }

            return true;
        }

        return false;
    }
}
