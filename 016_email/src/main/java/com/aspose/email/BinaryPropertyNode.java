package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.private_.q.TypeCaster;

/**
 * Provides base functionality and implementation for property Nodes.
 */
abstract class BinaryPropertyNode implements MapiNode
{

    public BinaryPropertyNode()
    {
    }

    /**
     * Gets the Id of the property provided by the current node.
     */
    @Override
    public abstract long getPropertyId();

    /**
     * Writes the current property's data to a node sink.
     * @param sink The node sink.
     * @param entry The entry data.
     * @param rootStorage The source storage.
     */
    @Override
    public void parseStorage(MapiNodeSink sink, MsgEntryNode entry, PropertyStorage rootStorage)
    {
        // The size is checked before allocating, so a corrupt entry size fails with
        // FileCorruptedException instead of allocating a huge buffer or reading too far.
        int size = checkedSize(entry, rootStorage);
        byte[] value = new byte[size];
        rootStorage.getStream(entry.getName()).read(value, 0, size);

        setPropertyValue(value, sink);
        value = null;
    }

    /**
     * Same limits as in AbstractStorageNode: a negative size, one above Integer.MAX_VALUE, or one
     * past the stream end throws.
     */
    private static int checkedSize(MsgEntryNode entry, PropertyStorage storage)
    {
        long size = entry.getSize();
        MemoryStream stream = (MemoryStream)TypeCaster.cast(storage.getEntry(entry.getName()), MemoryStream.class);
        if (size < 0 || size > Integer.MAX_VALUE || (stream != null && size > stream.getLength()))
            throw new FileCorruptedException("Specified MSG file is corrupt");
        return (int)size;
    }

    /**
     * Sets the property value to the node container.
     * @param value The property value.
     * @param sink The message sink.
     */
    protected void setPropertyValue(byte[] value, MapiNodeSink sink)
    {
        // The raw bytes are stored under this node's property id.
        sink.setProperty(
            new MapiProperty(getPropertyId(), MapiProperty.signedMarker, value),
                             MapiProperty.signedMarker,
                             getPropertyId());
    }
}
