package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.private_.q.TypeCaster;

/// <summary>
/// Provides base class or attachments and recipients 
/// nodes parsing. 
/// </summary>
abstract class AbstractStorageNode implements MapiNode
{
/// <summary>
    /// Specifies the root storage for the node container.
    /// </summary>
    public PropertyStorage rootStorage;

    public AbstractStorageNode()
    {
    }
    
    /// <summary>
    /// Parses the storage entry and stores it in the node container.
    /// </summary>
    /// <param name="sink">The message's node sink.</param>
    /// <param name="entry">The node entry to be parsed.</param>
    /// <param name="storage">The source storage of the node.</param>
    @Override
    public void parseStorage(MapiNodeSink sink, MsgEntryNode entry, PropertyStorage storage)
    {
            // A stream entry whose name is present in the storage, but which is not itself a
            // storage, is read as an embedded compound file. Its root then becomes the storage to
            // walk.
            boolean isStorage = storage.containsEntry(entry.getName());
            PropertyStorage rStorage = (PropertyStorage)TypeCaster.cast(storage.getEntry(entry.getName()), PropertyStorage.class);
            MsgEntryList nodes = new MsgEntryList();
            if (entry instanceof PropertyStreamNode && isStorage && rStorage == null)
            {
                    int size = checkedSize(entry, storage);
                    byte[] data = new byte[size];
                    storage.getStream(entry.getName()).read(data, 0, size);
                    MemoryStream ms = new MemoryStream(data);
                    CompoundFile compFile = new CompoundFile(ms);
                    rStorage = compFile.getRootStorage();
            }

            // A storage entry that still yields no storage is treated as a corrupt file.
            if (isStorage && rStorage == null)
                    throw new FileCorruptedException("Specified MSG file is corrupt");
            for (Object subname : rStorage.getEntryNames())
            {                       
                    Object subentry = rStorage.getEntry(subname);
                    boolean isChildStorage = subentry instanceof PropertyStorage;
                    StreamInfo entryInfo = new StreamInfo();
                    // Child storages become AttachmentStorageNode and streams become
                    // PropertyStreamNode. The stream length is saved as the size for later bounds
                    // checks.
                    entryInfo.type = isChildStorage ? 1 : 2;
                    entryInfo.name = subname.toString();
                    if (isChildStorage)
                            nodes.addNode(new AttachmentStorageNode(entryInfo.copy()));
                    else
                    {
                            entryInfo.size = ((MemoryStream)subentry).getLength();
                            nodes.addNode(new PropertyStreamNode(entryInfo.copy()));
                    }
            }
            // Only the first storage parsed is kept as rootStorage.
            if (rootStorage == null)
                    rootStorage = storage;
            // Children are parsed against rStorage, so their names resolve inside the nested
            // storage.
            processChildren(sink, entry, nodes, rStorage);
    }

    /**
     * Rejects sizes below 0, above Integer.MAX_VALUE, or larger than the stream. A size of 100 on
     * a 64-byte stream throws.
     */
    private static int checkedSize(MsgEntryNode entry, PropertyStorage storage)
    {
            long size = entry.getSize();
            MemoryStream stream = (MemoryStream)TypeCaster.cast(storage.getEntry(entry.getName()), MemoryStream.class);
            if (size < 0 || size > Integer.MAX_VALUE || (stream != null && size > stream.getLength()))
                    throw new FileCorruptedException("Specified MSG file is corrupt");
            return (int)size;
    }

    /// <summary>
    /// Process node entries and parses them on storages.
    /// </summary>
    /// <param name="sink">The sink node that creates child nodes.</param>
    /// <param name="entry">The root entry.</param>
    /// <param name="children">The source list of entries.</param>
    /// <param name="rootStorage">The source storage.</param>
    protected void processChildren(MapiNodeSink sink, MsgEntryNode entry, MsgEntryList children, PropertyStorage rootStorage)
    {
            // A null list is a no-op. Each child gets its node type from the sink by name.
            if (children != null)
                for (MsgEntryNode pair : (Iterable<MsgEntryNode>)children)
                {
                    sink.createMapiNode(pair.getName()).parseStorage(sink, pair, rootStorage);
                }
    }

}
