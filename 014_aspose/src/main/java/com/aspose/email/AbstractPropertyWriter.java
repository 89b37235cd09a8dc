package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Abstract base class for MAPI property writers that process named stream collections.
 * Provides shared logic for enumerating stream children, creating PropertyEntry objects,
 * and dispatching named property stream writes to the MapiPropertyContainer.
 * Concrete subclasses implement applyEntries to handle the specific type of property written.
 */
abstract class AbstractPropertyWriter implements MapiPropertyWriter
{
    public NamedStreamCollection storage;

    /**
     * Abstract method for subclasses to apply enumerated property entries to the container.
     * Called after all stream entries have been enumerated and collected.
     */
    protected abstract void applyEntries(MapiPropertyContainer mapiPropertyContainer, PropertyEntry streamEntry, PropertyEntryList entryList, NamedStreamCollection storageCollection);

    /**
     * Enumerates all stream entries within the given named stream collection.
     * For each child (storage or stream), creates a PropertyEntry descriptor. Then calls
     * applyEntries to process them. Handles compound document embedding for StreamPropertyEntry
     * by reading the stream data as a nested compound document.
     *
     * @param mapiPropertyContainer The target MAPI property container.
     * @param streamEntry The stream entry metadata for the current storage.
     * @param storageCollection The named stream collection to enumerate.
     */
    @Override
    public void writeProperties(MapiPropertyContainer mapiPropertyContainer, PropertyEntry streamEntry, NamedStreamCollection storageCollection)
    {
        ArgumentGuard.requireNonNull(storageCollection, StringDecoder.decodeString(new byte[]{}));
        boolean hasStorage = storageCollection.containsKey(streamEntry.getName());
        NamedStreamCollection propStorage = TypeHelper.tryCast(storageCollection.getItem(streamEntry.getName()), NamedStreamCollection.class);
        PropertyEntryList entries = new PropertyEntryList();
        if ((streamEntry instanceof StreamPropertyEntry) && hasStorage && propStorage == null)
        {
            byte[] bytes = storageCollection.getMemoryStream(streamEntry.getName()).getBuffer();
            propStorage = new CompoundDocument(new MemoryStream(bytes)).start();
        }
        if (hasStorage && propStorage == null)
            throw new FileCorruptedException(StringDecoder.decodeString(new byte[]{}));
        for (String name : propStorage.getKeys())
        {
            Object obj = propStorage.getItem(name);
            boolean isNested = ((obj) instanceof NamedStreamCollection);
            MailboxFileInfo info = new MailboxFileInfo();
            info.kind = isNested ? 1 : 2;
            info.name = name.toString();
            if (isNested)
            {
                entries.addEntry(new ContextWrapper(info.duplicate()));
            }
            else
            {
                Stream dataStream = (Stream)obj;
                info.size = dataStream.getLength();
                entries.addEntry(new StreamPropertyEntry(info.duplicate()));
            }
        }
        if (storage == null)
        storage = storageCollection;
        applyEntries(mapiPropertyContainer, streamEntry, entries, propStorage);
    }

    /**
     * Checks the property type in the given writer's tag against the multi-value string
     * and binary types and dispatches to the appropriate helper.
     *
     * @param writer The property writer providing the property tag.
     * @param mapiPropertyContainer The target container.
     * @param streamEntry The stream entry.
     * @param storageCollection The stream collection.
     * @return true if dispatched to either appendStringEntry or appendBinaryEntry.
     */
    static boolean dispatch(MapiPropertyWriter writer, MapiPropertyContainer mapiPropertyContainer, PropertyEntry streamEntry, NamedStreamCollection storageCollection)
    {
        switch ((int)(writer.getLength2() & 0xffffL))
        {
            case 4126:
            case 4127:
                if (appendStringEntry(mapiPropertyContainer, streamEntry, storageCollection, writer.getLength2()))
                return true;
                break;
            case 4354:
                if (appendBinaryEntry(mapiPropertyContainer, streamEntry, storageCollection, writer.getLength2()))
                return true;
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Static helper that attempts to append a stream's contents as a new string entry
     * to an existing multi-value string property. Requires the stream name to have a
     * 29-character length or match the name formatted from the given property tag.
     *
     * @param mapiPropertyContainer The target container.
     * @param streamEntry The stream entry.
     * @param storageCollection The stream collection.
     * @param length2 The property tag.
     * @return true if the stream name was accepted; false if conditions were not met.
     */
    private static boolean appendStringEntry(MapiPropertyContainer mapiPropertyContainer, PropertyEntry streamEntry, NamedStreamCollection storageCollection, long length2)
    {
        if (streamEntry.getName().length() != 29 && !StringHelper.areEqual(streamEntry.getName(), StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{Long.valueOf(length2)})))
        return false;
        MapiProperty mapiProperty = mapiPropertyContainer.getProperties().get_Item(length2);
        int codePage = mapiPropertyContainer.getCodePage();
        if (mapiProperty != null)
        {
            byte[] data = storageCollection.getMemoryStream(streamEntry.getName()).getBuffer();
            MapiProperty property = new MapiProperty(streamEntry.getName(), length2, 6L, null);
            property.loadStreamData(data);
            mapiProperty.getMVEntries().addItem(property.getString(codePage));
            byte[] bytes = new byte[8];
            Array.copy(Array.boxing(BitConverter.getBytesInt32(mapiProperty.getMVEntries().size() * 4)), 0, Array.boxing(bytes), 0, 4);
            mapiProperty.setValueBytes(bytes);
        }
        return true;
    }

    /**
     * Static helper that attempts to append a stream's raw binary content as a new binary
     * entry to an existing multi-value binary property. Requires the stream name to have a
     * 29-character length or match the name formatted from the given property tag.
     *
     * @param mapiPropertyContainer The target container.
     * @param streamEntry The stream entry.
     * @param storageCollection The stream collection.
     * @param length2 The property tag.
     * @return true if the stream name was accepted; false if conditions were not met.
     */
    private static boolean appendBinaryEntry(MapiPropertyContainer mapiPropertyContainer, PropertyEntry streamEntry, NamedStreamCollection storageCollection, long length2)
    {
        if (streamEntry.getName().length() != 29 && !StringHelper.areEqual(streamEntry.getName(), StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{Long.valueOf(length2)})))
        return false;
        MapiProperty mapiProperty = mapiPropertyContainer.getProperties().get_Item(length2);
        if (mapiProperty != null)
        {
            byte[] data = storageCollection.getMemoryStream(streamEntry.getName()).getBuffer();
            MapiProperty property = new MapiProperty(streamEntry.getName(), length2, 6L, null);
            property.loadStreamData(data);
            mapiProperty.getMVEntries().addItem(property.getData());
            byte[] bytes = new byte[8];
            Array.copy(Array.boxing(BitConverter.getBytesInt32(mapiProperty.getMVEntries().size() * 4)), 0, Array.boxing(bytes), 0, 4);
            mapiProperty.setValueBytes(bytes);
        }
        return true;
    }
}
