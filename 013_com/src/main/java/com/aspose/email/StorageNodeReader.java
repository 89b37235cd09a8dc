/*
 * Base for readers that load MAPI properties from a compound storage entry. loadProperties finds
 * the sub-storage named by the entry, opening a stream entry's bytes as a nested compound file
 * when needed. It lists that storage's children as folder or stream entries, keeps the first
 * storage it was given as root, and hands everything to the subclass's buildNodes.
 * dispatchProperty routes multi-valued string and binary tags to helpers that append one stream's
 * value to an existing property.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.io.MemoryStream;

abstract class StorageNodeReader implements PropertyNodeReader
{
    /**
     * Set on the first loadProperties call and never replaced afterwards, so it holds the first
     * storage this reader was given.
     */
    public CompoundStorage root;

    /**
     * Loads the properties.
     *
     * @param item the container that receives the properties.
     * @param entry the storage entry to load.
     * @param streams the storage that holds the entry.
     */
    @Override
    public void loadProperties(MapiPropertyContainer item, StorageEntry entry, CompoundStorage streams)
    {
        ArgumentValidator.checkNotNull(streams, zbmn.a(new byte[]{}));

        boolean hasStream = streams.containsKey(entry.getName());
        CompoundStorage stream = TypeCaster.asType(streams.get(entry.getName()), CompoundStorage.class);
        StorageEntryList messages = new StorageEntryList();

        // A stream entry whose name maps to a plain stream is read as an embedded compound file,
        // and that file's root becomes the storage.
        if (entry instanceof StreamEntry && hasStream && stream == null)
        {
            byte[] data = streams.getStream(entry.getName()).getBuffer();
            stream = new CompoundFileReader(new MemoryStream(data)).getRoot();
        }
        // A name that exists but yields no storage is treated as corrupt data.
        if (hasStream && stream == null)
        {
            throw new FileCorruptedException(zbmn.a(new byte[]{}));
        }

        for (String streamName : stream.getKeys())
        {
            Object streamValue = stream.get(streamName);
            boolean isFolder = streamValue instanceof CompoundStorage;

            RecordInfo fi = new RecordInfo();
            // Sub-storages get priority 1 and are wrapped as MimeWriterWrapper; streams get
            // priority 2 and also record their length.
            fi.priority = isFolder ? 1 : 2;
            fi.title = streamName.toString();
            if (isFolder)
            {
                messages.add(new MimeWriterWrapper(fi.deepCopy()));
            }
            else
            {
                fi.size = ((MemoryStream)streamValue).getLength();
                messages.add(new StreamEntry(fi.deepCopy()));
            }
        }

        if (root == null)
        {
            root = streams;
        }

        buildNodes(item, entry, messages, stream);
    }

    protected abstract void buildNodes(MapiPropertyContainer item, StorageEntry entry, StorageEntryList entries, CompoundStorage streams);

    /**
     * Returns true only when the tag's type is one of the handled multi-valued types and the
     * helper accepted the entry's name.
     */
    static boolean dispatchProperty(PropertyNodeReader nodeReader, MapiPropertyContainer item, StorageEntry entry, CompoundStorage streams)
    {
        // the low word of the tag is the property type
        switch ((int)(nodeReader.getPropertyTag() & 65535))
        {
            // 0x101E and 0x101F are the MAPI multi-valued string types and 0x1102 is multi-valued
            // binary, matching the two helpers called.
            case 4126:
            case 4127:
                if (addStringValue(item, entry, streams, nodeReader.getPropertyTag()))
                {
                    return true;
                }
                break;

            case 4354:
                if (addBinaryValue(item, entry, streams, nodeReader.getPropertyTag()))
                {
                    return true;
                }
                break;
        }

        return false;
    }

    private static boolean addStringValue(MapiPropertyContainer item, StorageEntry entry, CompoundStorage streams, long propTag)
    {
        // An entry matches when its name is 29 characters long or equals the name formatted from
        // this tag. A match returns true even when the item has no such property, and then nothing
        // is added.
        if (entry.getName().length() == 29 || StringHelper.areEqual(entry.getName(), StringHelper.format(zbmn.a(new byte[]{}), new Object[]{Long.valueOf(propTag)})))
        {
            MapiPropertyCollection props = item.getProperties();
            MapiProperty property = props.get_Item(propTag);
            int charset = item.getCodePage();

            if (property != null)
            {
                byte[] data = streams.getStream(entry.getName()).getBuffer();
                MapiProperty prop = new MapiProperty(entry.getName(), propTag, 6L, null);
                prop.setStreamData(data);
                // Decodes the stream with the item's code page and appends the result as one more
                // value.
                property.getMVEntries().addItem(prop.getString(charset));
                byte[] bytes = new byte[8];
                // The first four bytes of the fixed value hold the value count times 4: 3 values
                // store 12. The other four bytes stay zero.
                Array.copy(Array.boxing(BitConverter.getBytesInt32(property.getMVEntries().size() * 4)), 0, Array.boxing(bytes), 0, 4);
                property.setFixedValue(bytes);
            }

            return true;
        }

        return false;
    }

    private static boolean addBinaryValue(MapiPropertyContainer item, StorageEntry entry, CompoundStorage streams, long propTag)
    {
        // Same name test as the string case, but the stream's bytes are appended without decoding.
        if (entry.getName().length() == 29 || StringHelper.areEqual(entry.getName(), StringHelper.format(zbmn.a(new byte[]{}), new Object[]{Long.valueOf(propTag)})))
        {
            MapiPropertyCollection props = item.getProperties();
            MapiProperty property = props.get_Item(propTag);

            if (property != null)
            {
                byte[] data = streams.getStream(entry.getName()).getBuffer();
                MapiProperty prop = new MapiProperty(entry.getName(), propTag, 6L, null);
                prop.setStreamData(data);
                property.getMVEntries().addItem(prop.getData());
                byte[] bytes = new byte[8];
                Array.copy(Array.boxing(BitConverter.getBytesInt32(property.getMVEntries().size() * 4)), 0, Array.boxing(bytes), 0, 4);
                property.setFixedValue(bytes);
            }

            return true;
        }

        return false;
    }
}
