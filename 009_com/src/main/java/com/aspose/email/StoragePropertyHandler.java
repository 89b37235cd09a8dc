/*
 * Loads the children of one storage entry from a property bag and passes them to a subclass.
 * loadEntries finds the entry's bag, or for a file entry deserializes one from its stream, then
 * lists each child as a SubStorageEntry for a nested bag or as a FileEntry with its stream length.
 * dispatchProperty uses the low 16 bits of a node's tag to append a string or binary value from an
 * entry's stream to a multi-valued property, and then rebuilds that property's header bytes from
 * the new entry count.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.system.io.d;

abstract class StoragePropertyHandler
	implements MapiNode
{
    /**
     * Holds the first bag passed to loadEntries; later calls keep it.
     */
    public PropertyBag storage;

    @Override
    public void loadEntries(MapiPropertyContainer container, StorageEntry entry, PropertyBag bag)
    {
        Checks.requireNonNull(bag, zbno.a(new byte[]{}));

        // The entry's name is the key into the bag.
        boolean contains = bag.containsKey(entry.getName());

        PropertyBag storage = b.a(bag.getObject(entry.getName()), PropertyBag.class);

        StorageEntryList entries = new StorageEntryList();
        // a file entry may hold a serialized storage in its stream
        if (entry instanceof FileEntry && contains && storage == null)
        {
            byte[] arr = bag.getStream(entry.getName()).getBuffer();
            storage = new ObjectTable(new d(arr)).read();
        }
        // A present key whose value is neither a bag nor a readable stored storage is treated as
        // corrupt.
        if (contains && storage == null)
        {
            throw new FileCorruptedException(zbno.a(new byte[]{}));
        }
        for (String entryName : storage.getKeys())
        {
            Object val = storage.getObject(entryName);
            boolean isBag = val instanceof PropertyBag;
            EntryDescriptor info = new EntryDescriptor();
            // 1 for a nested bag and 2 otherwise, matching the entry class chosen below.
            info.entryType = isBag ? 1 : 2;
            info.name = entryName.toString();
            StorageEntry storageEntry;
            if (isBag)
            {
                storageEntry = new SubStorageEntry(info.copy());
            }
            else
            {
                // A non-bag value is cast to d, and its length becomes the entry size.
                info.size = ((d)val).getLength();
                storageEntry = new FileEntry(info.copy());
            }
            entries.add2(storageEntry);
        }

        if (this.storage == null)
        {
            this.storage = bag;
        }
        // The subclass receives the parsed list and the bag it came from, which may be a
        // deserialized one rather than the bag passed in.
        processEntries(container, entry, entries, storage);
    }

    abstract protected void processEntries(MapiPropertyContainer container, StorageEntry entry, StorageEntryList entries, PropertyBag storage);

    static boolean dispatchProperty(MapiNode node, MapiPropertyContainer container, StorageEntry entry, PropertyBag storage)
    {
        long tag = node.getTag();
        // Example: tag 0x0E1D101F masks to 0x101F and takes the string path; a low word of 0x1102
        // takes the data path; any other type returns false.
        switch ((int) (tag & 0x0000FFFFL))
        {
            case 0x101E:
            case 0x101F:
                if (appendStringValue(container, entry, storage, node.getTag()))
                {
                    return true;
                }
                break;
            case 0x1102:
                if (appendDataValue(container, entry, storage, node.getTag()))
                    return true;
                break;
        }
        return false;
    }

    private static boolean appendStringValue(MapiPropertyContainer container, StorageEntry entry, PropertyBag storage, long tag)
    {
        int length = 29;
        // The entry matches when its name is 29 characters long or when r.b holds against a string
        // formatted from the tag.
        if ((entry.getName().length() == length) ||
            r.b(entry.getName(), r.a(zbno.a(new byte[]{}), new Object[]{Long.valueOf(tag)})))
        {

            MapiProperty dst = container.getProperties().get_Item(tag);
            int codePage = container.getCodePage();
            // Returns true even when the container lacks the property, so the entry still counts
            // as handled.
            if (dst != null)
            {
                byte[] buf = storage.getStream(entry.getName()).getBuffer();

                // A temporary property wraps the stream bytes so the string can be read with the
                // container's code page.
                MapiProperty src = new MapiProperty(entry.getName(), tag, 6L, null);
                src.setValueBytes(buf);
                dst.getMVEntries().addItem(src.getString(codePage));
                // The eight-byte header is built from the entry count times four; for three
                // entries that value is 12.
                byte[] lens = new byte[8];
                com.belvovio.parser.internal.c.a.e.s.b.b(com.belvovio.parser.internal.c.a.e.s.b.bG(com.belvovio.parser.internal.c.a.e.s.d.sT(dst.getMVEntries().size() * 4)), 0, com.belvovio.parser.internal.c.a.e.s.b.bG(lens), 0, 4);
                dst.setHeaderBytes(lens);
            }
            return true;
        }
        return false;
    }


    private static boolean appendDataValue(MapiPropertyContainer container, StorageEntry entry, PropertyBag storage, long tag)
    {
        int length = 29;
        if ((entry.getName().length() == length) ||
            r.b(entry.getName(), r.a(zbno.a(new byte[]{}), new Object[]{Long.valueOf(tag)})))
        {

            // Same steps as the string path, but the raw data is appended with no code page.
            MapiProperty dst = container.getProperties().get_Item(tag);
            if (dst != null)
            {
                byte[] buf;
                buf = storage.getStream(entry.getName()).getBuffer();
                MapiProperty src = new MapiProperty(entry.getName(), tag, 6L, null);
                src.setValueBytes(buf);
                dst.getMVEntries().addItem(src.getData());
                byte[] lens;
                lens = new byte[8];
                com.belvovio.parser.internal.c.a.e.s.b.b(com.belvovio.parser.internal.c.a.e.s.b.bG(com.belvovio.parser.internal.c.a.e.s.d.sT(dst.getMVEntries().size() * 4)), 0, com.belvovio.parser.internal.c.a.e.s.b.bG(lens), 0, 4);
                dst.setHeaderBytes(lens);
            }
            return true;
        }
        return false;
    }
}
