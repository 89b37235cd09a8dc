/*
 * Reads a multi-value property stored as a child storage of a compound file and hands its entries
 * to a subclass. applyProperty finds the child named by the stream info, parsing an embedded
 * compound file when a SimpleStreamInfo's child is a plain stream. It then lists the child's
 * sub-storages and streams as entries, records the first outer storage seen, and calls
 * onEntriesRead. The static applyMultiValue instead appends a single stream to a multi-value
 * property already in the container, chosen by the low 16 bits of the loader's tag.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.io.MemoryStream;

/**
 Class implements reading of multi-value properties from compound file
*/
abstract class MultiValueLoader implements PropertyWriter2
{
    /**
     * Set only by the first applyProperty call and never replaced, so later calls keep that first
     * storage.
     */
    public StorageNode storage;

    @Override
    public void applyProperty(MapiPropertyContainer mapiPropertyContainer, MsgStreamInfo streamName,
                              StorageNode storage)
    {
        ArgumentGuard.requireNonNull(storage, zbfb.a(new byte[]{}));

        boolean containerExists = storage.containsKey(streamName.getName());
        StorageNode mvStorage = com.aspose.email.internal.hu.ResponseCodeFormatter.asType(storage.getValue(streamName.getName()), StorageNode.class);
        PropertyEntryList entryList = new PropertyEntryList();

        // simple or multivalue
        if (streamName instanceof SimpleStreamInfo && containerExists && mvStorage == null)
        {
            // A present entry that is not a storage holds an embedded compound file; its bytes are
            // parsed and the root storage is used in its place.
            byte[] nestedStreamData = storage.getStream(streamName.getName()).getBuffer();
            final MemoryStream memoryStream = new MemoryStream(nestedStreamData);
            final CompoundFileStorage compoundFileStorage = new CompoundFileStorage(memoryStream);
            mvStorage = compoundFileStorage.getRoot();
        }

        // A present entry that still yields no storage after that step is reported as a corrupted
        // file.
        if (containerExists && mvStorage == null) {
            throw new FileCorruptedException(zbfb.a(new byte[]{}));
        }

        // Entries follow getKeys order; only streams receive a size, taken from their MemoryStream
        // length.
        for (String key : mvStorage.getKeys())
        {
            Object obj = mvStorage.getValue(key);
            boolean isContainer = obj instanceof StorageNode;
            StreamInfo entryInfo = new StreamInfo();
            entryInfo.type = isContainer ? 1 : 2; // container / stream
            entryInfo.name = key;

            if (isContainer)
            {
                entryList.addEntry(new NestedContainer(entryInfo.copy()));
            }
            else
            {
                entryInfo.size = ((MemoryStream)obj).getLength();
                entryList.addEntry(new SimpleStreamInfo(entryInfo.copy()));
            }
        }

        if (this.storage == null)
        {
            this.storage = storage;
        }

        // Subclasses receive the listed entries together with the resolved storage, which may be
        // an embedded root rather than a child of storage.
        onEntriesRead(mapiPropertyContainer, streamName, entryList, mvStorage);
    }

    protected abstract void onEntriesRead(MapiPropertyContainer mapiPropertyContainer, MsgStreamInfo streamName,
                                          PropertyEntryList entryList, StorageNode storage);

    /**
     Applies multi value property.
 
     @param valueLoader Loader of the value.
     @param container   The container which contains the property.
     @param streamName  Stream name of the property.
     @param storage     The compound storage.
     @return True if the stream belongs to the multi value property.
    */
    static boolean applyMultiValue(PropertyWriter2 valueLoader, MapiPropertyContainer container,
                                   MsgStreamInfo streamName, StorageNode storage)
    {
        // Only the low 16 bits of the loader's tag, its property type, are compared; for example,
        // a type of PT_MV_BINARY goes to appendBinaryValue, and any other non-string type returns
        // false.
        switch ((int)(valueLoader.getTimestamp() & 0xFFFFL))
        {
            case MapiPropertyType.PT_MV_STRING8:
            case MapiPropertyType.PT_MV_UNICODE:
                if (appendStringValue(container, streamName, storage, valueLoader.getTimestamp()))
                    return true;
                break;

            case MapiPropertyType.PT_MV_BINARY:
                if (appendBinaryValue(container, streamName, storage, valueLoader.getTimestamp()))
                    return true;
                break;

            default:
                break;
        }
        return false;
    }

    private static boolean appendStringValue(MapiPropertyContainer container, MsgStreamInfo streamName,
                                             StorageNode storage, long flags)
    {
        // A stream is claimed when its name is 29 characters long or starts with a prefix
        // formatted from the full tag; true is returned even if the container lacks the property,
        // so that stream is consumed without effect.
        if (streamName.getName().length() == 29 ||
                StringExtensions.startsWith(streamName.getName(),
                        StringExtensions.format(zbfb.a(new byte[]{}), new Object[]{Long.valueOf(flags)})))
        {
            // The multi-value property itself must already be in the container, and each matching
            // stream adds one entry to it.
            MapiProperty property = container.getProperties().get_Item(flags);

            if (property != null)
            {
                // MV entry
                byte[] fileBytes = storage.getStream(streamName.getName()).getBuffer();

                // A temporary property with the stream's name, the same tag and flag 6 wraps the
                // raw bytes so they decode as text, using the container's code page when a
                // container is present.
                MapiProperty mvProperty =
                        new MapiProperty(streamName.getName(), flags, 6L, null);

                mvProperty.setData(fileBytes);
                String stringValue = (container != null) ? mvProperty.getString(container.getCodePage())
                        : mvProperty.getString();
                property.getMVEntries().addItem(stringValue);

                // Add additional entry to data
                byte[] countArray = new byte[8];// 4 bytes of count followed by 4 zero bytes
                // The first four bytes receive four times the new entry count and the rest stay
                // zero; for example, after the third entry 12 is written, and the array goes to
                // updateData on every append.
                Array.copy(Array.boxing(BitConverter.getBytesInt32(4 * property.getMVEntries().size())),0, Array.boxing(countArray), 0, 4);
                property.updateData(countArray);
            }
            return true;
        }
        return false;
    }

    private static boolean appendBinaryValue(MapiPropertyContainer container, MsgStreamInfo streamName,
                                             StorageNode storage, long flags)
    {
        if (streamName.getName().length() == 29 ||
                StringExtensions.startsWith(streamName.getName(),
                        StringExtensions.format(zbfb.a(new byte[]{}), new Object[]{Long.valueOf(flags)})))
        {
            MapiProperty property = container.getProperties().get_Item(flags);

            if (property != null)
            {
                // MV entry
                byte[] rawValue = storage.getStream(streamName.getName()).getBuffer();

                MapiProperty mvProperty =
                        new MapiProperty(streamName.getName(), flags, 6L, null);

                mvProperty.setData(rawValue);
                // Binary entries keep the bytes returned by the temporary property's getData
                // instead of decoding them.
                property.getMVEntries().addItem(mvProperty.getData());

                // Add additional entry to data
                byte[] countArray = new byte[8];// 4 bytes of count followed by 4 zero bytes
                // This is the same header as for strings, four times the entry count in the first
                // four bytes, so two entries write 8.
                Array.copy(Array.boxing(BitConverter.getBytesInt32(4 * property.getMVEntries().size())),0, Array.boxing(countArray), 0, 4);
                property.updateData(countArray);
            }
            return true;
        }
        return false;
    }


}
