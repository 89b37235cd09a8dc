/*
 * Turns one entry of a nested stream dictionary into child nodes for a subclass, and adds stream
 * contents to multi-valued string and binary properties. writeProperties looks up the source
 * node's name in target. Raw bytes under a stream node are parsed as an embedded compound file to
 * get their root dictionary. Each key becomes a FolderNode or a StreamNode, and handleProperty
 * receives those nodes with the dictionary they came from. dispatch chooses addStringEntry or
 * addBinaryEntry from the low 16 bits of reader.getLength2().
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.io.MemoryStream;

/**
* <p>A base class working with internal data.</p>
*/
abstract class PropertyValueProcessor implements MapiPropertyWriter2
{
    /**
     * Holds the target passed to the first writeProperties call; it is set only while null, so
     * later calls keep the first value.
     */
    public StreamDictionary values;

    /**
    * <p>Collects the child nodes of the given storage and passes them on for processing.</p>
    */
    @Override
    public void writeProperties(final MapiPropertyContainer container, final FileNode source, final StreamDictionary target)
    {
        // target must be non-null because every name lookup below reads it.
        ArgumentChecks.requireNonNull(target, XorStringDecoder.decode(new byte[]{}));
        NodeList childNodes;
        final boolean streamExists = target.containsKey(source.getName());
        // streamExists and streamDict together split the cases: a nested dictionary, an entry the
        // cast did not turn into a dictionary, or no entry at all.
        StreamDictionary streamDict = (StreamDictionary)TypeCast.cast(target.getValue(source.getName()), StreamDictionary.class);
        childNodes = new NodeList();
        // A stream node whose entry is not a dictionary is read as an embedded compound file: its
        // buffer is wrapped in a MemoryStream and the parsed root becomes streamDict.
        if ((source instanceof StreamNode) && streamExists && streamDict == null)
        {
            final byte[] data = target.getStream(source.getName()).getBuffer();
            CompoundFileWriter reader;
            streamDict = (reader = new CompoundFileWriter(new MemoryStream(data))).getRoot();
        }
        // Reached when the entry exists but is still no dictionary, meaning either a non-stream
        // node or bytes that gave no root; this is treated as a corrupt file.
        if (streamExists && streamDict == null)
        {
            throw new FileCorruptedException(XorStringDecoder.decode(new byte[]{}));
        }
        // Builds one node per key, in the order getKeys returns them.
        for (Object value : streamDict.getKeys())
        {
            final String key = (String)value;
            final Object entry = streamDict.getValue(key);
            final boolean isStorage = entry instanceof StreamDictionary;
            final FileMetadata metadata = new FileMetadata();
            // Attributes 1 marks a nested storage and 2 marks a stream.
            metadata.attributes = (isStorage) ? 1 : 2;
            metadata.name = key.toString();
            if (isStorage)
            {
                // Both the node constructor and FileNode copy the metadata again, so each node
                // owns its own FileMetadata and never shares the loop's local instance.
                childNodes.add(new FolderNode(metadata.copy()));
            }
            else
            {
                // Stream entries are read as MemoryStream and their length becomes fileSize;
                // folder nodes keep the default size.
                metadata.fileSize = ((MemoryStream)entry).getLength();
                childNodes.add(new StreamNode(metadata.copy()));
            }
        }
        if (values == null)
        {
            values = target;
        }
        // The subclass gets streamDict, not the outer target, so it reads child values from the
        // dictionary the nodes were built from.
        handleProperty(container, source, childNodes, streamDict);
    }

    /**
    * <p>Processes the child nodes of a storage.</p>
    */
    protected abstract void handleProperty(final MapiPropertyContainer container, final FileNode source, final NodeList nodes, final StreamDictionary target);

    /**
    * <p>A simple switch choosing further way to process stored data.</p>
    */
    static boolean dispatch(final MapiPropertyWriter2 reader, final MapiPropertyContainer container, final FileNode source, final StreamDictionary target)
    {
        boolean processed = false;
        // Only the low 16 bits of getLength2 are compared; for example, 0x8001101F masks to 0x101F
        // and takes the string path.
        switch ((int)(reader.getLength2() & 0xFFFFL))
        {
            // 0x101E has no break and falls through, so it shares the 0x101F string path.
            case 0x101E:

            case 0x101F:

                // add multi-valued string property
                if (addStringEntry(container, source, target, reader.getLength2()))
                {
                    processed = true;
                }
                break;
            // 0x1102 takes the binary path.
            case 0x1102:
                if (addBinaryEntry(container, source, target, reader.getLength2()))
                {
                    processed = true;
                }
                break;
        }
        // Any other masked value returns false and leaves the container unchanged.
        return processed;
    }

    /**
    * <p>Adds a single result to multi-valued string property.</p>
    */
    private static boolean addStringEntry(final MapiPropertyContainer container, final FileNode source, final StreamDictionary target, final long propertyName)
    {
        // skip streams whose name does not match this property
        if (source.getName().length() != 29 && !StringUtils.containsSubstring(source.getName(), StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{(long)propertyName})))
        {
            // A name is rejected only when its length is not 29 and it lacks the formatted
            // property id; a 29-character name passes regardless.
            return false;
        }
        MapiProperty result;
        // When the container has no property under this id, nothing is added, yet the method still
        // returns true.
        if ((result = container.getProperties().get_Item(propertyName)) != null)
        {
            // The whole stream buffer becomes the raw data of a temporary property built with the
            // source name, the property id and type 0x6.
            final byte[] data = target.getStream(source.getName()).getBuffer();
            final MapiProperty property = new MapiProperty(source.getName(), propertyName, 0x6, null);
            property.setRawData(data);
            // Text is decoded with the container's code page.
            result.getMVEntries().addItem((container != null) ? property.getString(container.getCodePage()) : property.getString());
            final byte[] bytes = new byte[8];
            // The entry count times 4 fills the first 4 of 8 bytes and the rest stay zero; for
            // example, 3 entries give 12.
            Array.copy(Array.boxing(BitConverter.getBytesInt32(result.getMVEntries().size() << 2)), 0, Array.boxing(bytes), 0, 4);
            // The 8-byte value is replaced after every add, so it tracks the current entry count.
            result.setBytes(bytes);
        }
        return true;
    }

    /**
    * <p>Adds a single result to multi-valued property.</p>
    */
    private static boolean addBinaryEntry(final MapiPropertyContainer container, final FileNode source, final StreamDictionary target, final long propertyName)
    {
        // skip streams whose name does not match this property
        if (source.getName().length() != 29 && !StringUtils.containsSubstring(source.getName(), StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{(long)propertyName})))
        {
            return false;
        }
        MapiProperty result;
        if ((result = container.getProperties().get_Item(propertyName)) != null)
        {
            // Reads the stream as in addStringEntry, but keeps the bytes from getData without
            // decoding them as text.
            final byte[] data = target.getStream(source.getName()).getBuffer();
            final MapiProperty property = new MapiProperty(source.getName(), propertyName, 0x6, null);
            property.setRawData(data);
            result.getMVEntries().addItem(property.getData());
            final byte[] bytes = new byte[8];
            // Uses the same count-times-4 rule; for example, 5 entries give 20.
            Array.copy(Array.boxing(BitConverter.getBytesInt32(result.getMVEntries().size() << 2)), 0, Array.boxing(bytes), 0, 4);
            result.setBytes(bytes);
        }
        return true;
    }
}
