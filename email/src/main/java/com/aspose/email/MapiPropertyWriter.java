/*
 * Builds a tree of storages and streams and writes it to the output as a sector-based container.
 * Each added stream is written at once by writeStreamBlocks, either into the output in full
 * sectors or into an in-memory mini stream in 64-byte units, and its sector links go to the
 * matching index list. The tree node keeps only the start sector and length. finish must come
 * last: it turns the tree into directory entries, writes the mini stream, its index and the
 * directory, then writes the header.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ByteBlob;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class MapiPropertyWriter 
{
    static final String emptyName = StringDecoder.decode(new byte[]{});
    static final String rootName = StringDecoder.decode(new byte[]{});
    static final String bodyName = StringDecoder.decode(new byte[]{});
    private static final String indexedPattern = StringDecoder.decode(new byte[]{});
    private static final String multiValuePattern = StringDecoder.decode(new byte[]{});
    private static final String hexPattern = StringDecoder.decode(new byte[]{});

    private final Stream stream;
    private final ContainerHeader layout;
    /**
     * Index list for sectors written to the output itself; writeStreamBlocks appends its links.
     */
    private final CompoundStreamList bodyWriter;
    private final SectorIndexList indexList;
    private final MemoryStream dataStream;

    private TreeNode2 root;

    public final TreeNode2 getRoot()
    {
        return root;
    }

    public final void setRoot(TreeNode2 value)
    {
        root = value;
    }

    public MapiPropertyWriter(Stream output)
    {
        ArgumentGuard.requireNonNull(output, StringDecoder.decode(new byte[]{}));
        stream = output;
        layout = new ContainerHeader();
        // Skips one sector so that finish can write the header there once every value in layout is
        // known.
        stream.setPosition(layout.getSectorTable().getSectorSize());
        bodyWriter = new CompoundStreamList(stream, layout);
        indexList = new SectorIndexList();
        dataStream = new MemoryStream();
        // writeTree finds the root entry by comparing a node's name with the name used here.
        setRoot(new TreeNode2(emptyName));
    }

    final String formatIndexedName(int index)
    {
        return StringHelper.format(indexedPattern, new Object[] {index});
    }

    final String formatMultiValueName(int index)
    {
        return StringHelper.format(multiValuePattern, new Object[] {index});
    }

    final void addStreamProperty(byte[] data, TreeNode2 storage)
    {
        addNodeStream(bodyName, new MemoryStream(data), storage);
    }

    final void addProperty(MapiProperty property, String container)
    {
        addBlob(property.getTag(), property.getData(), container);
    }

    final void addRootNode()
    {
        addNode(rootName, emptyName);
    }

    final void addPropertyWithCollection(long tag, byte[] data, TreeNode2 storage,
                                         MapiPropertyCollection mapiProperties)
    {
        // The property goes into the collection for every type, even when writeProperty writes
        // nothing.
        mapiProperties.add(tag, MapiProperty.createMapiPropertyFromBytes(tag, data));
        writeProperty(tag, data, storage);
    }

    final void writeProperty(long tag, byte[] data, TreeNode2 storage)
    {
        // The low 16 bits of the tag give the property type, and tags of any other type are not
        // written. For example, a tag whose low bits equal PT_BINARY is written as a stream named
        // from the whole tag.
        switch ((int)(tag & 0xFFFF))
        {
        case MapiPropertyType.PT_STRING8:
        case MapiPropertyType.PT_UNICODE:
        case MapiPropertyType.PT_BINARY:
        case MapiPropertyType.PT_MV_LONG:
            writeBlob(tag, data, storage);
            break;
        }
    }

    final void addMultiValueProperty(MapiProperty property, TreeNode2 storage,
                                     MapiPropertyCollection mapiProperties)
    {
        MapiProperty clone = MapiProperty.createMapiPropertyFromBytes(property.getTag(), property.getData());
        mapiProperties.add(clone.getTag(), clone);

        // Data and entries are written only for this type value; for any other type the property
        // is only added to the collection.
        if ((int)(property.getTag() & 0xFFFF) == 0x1102)
        {
            writeBlob(property.getTag(), property.getData(), storage);
            for (int i = 0; i < property.getMVEntries().size(); i++)
            {
                byte[] entry = (byte[])property.getMVEntries().get_Item(i);
                // Each entry becomes its own stream, named from the tag's hex name and the entry
                // index, and is also added to the collection's copy.
                addNodeStream(
                    StringHelper.format(
                        StringDecoder.decode(new byte[]{}),
                        new Object[] {
                            formatHexName(property.getTag()),
                            ResponseCodeFormatter.box(i)
                        }),
                    new MemoryStream(entry),
                    storage);
                clone.getMVEntries().addItem(entry);
            }
        }
    }

    final void addPropertyFromRecord(MapiPropertyValue record, TreeNode2 storage,
                                     MapiPropertyCollection mapiProperties)
    {
        addPropertyWithCollection(record.getTag(), record.getData(), storage, mapiProperties);
    }

    final void finish()
    {
        DirectoryEntryList entries = new DirectoryEntryList();
        // writeTree adds the root first, so entry 0 below is the root entry.
        writeTree(getRoot(), entries, true);
        // After this, the methods that go through getRoot can no longer be used.
        setRoot(null);

        int directorySectorCount = 0;
        // The mini stream is written into the output like any stream, and the root entry records
        // its start and size.
        if (dataStream.getLength() > 0)
        {
            int outCount;
            int[] count = new int[] { directorySectorCount };
            entries.get_Item(0).startSector = writeStreamBlocks(dataStream, true, count);
            outCount = count[0];
            entries.get_Item(0).size = dataStream.getLength();
            // writeStreamBlocks resets the count first, so the earlier miniFatSectorCount is
            // overwritten.
            count = new int[] { layout.miniFatSectorCount };
            layout.firstMiniFatSector = writeStreamBlocks(indexList.toStream(), true, count);
            layout.miniFatSectorCount = count[0];
            directorySectorCount = outCount;
        }
        else
        {
            // With no mini stream, the first index sector gets the chain-end marker that
            // writeStreamBlocks appends.
            layout.firstMiniFatSector = 0xFFFFFFFEL;
        }

        int directorySectorOut;
        int[] countOut = new int[] { directorySectorCount };
        layout.transactionSignature = writeStreamBlocks(entries.toStream(layout.getSectorTable()), true, countOut);
        directorySectorOut = countOut[0];

        // Runs after the last write into the output, so the links added by all those writes are
        // already in the list.
        bodyWriter.saveBlocks();
        // The header goes into the sector the constructor skipped; the position then returns to
        // the end.
        stream.setPosition(0);
        layout.write(new BinaryWriter(stream, EncodingProvider.getEncoding()));
        stream.setPosition(stream.getLength());
    }

    // Copies the data into the main or the mini stream, chains its sectors
    // and returns the first sector; count receives the number of sectors.
    private long writeStreamBlocks(MemoryStream data, boolean smallSector, int[] count)
    {
        count[0] = 0;
        // Empty data writes nothing and returns the chain-end marker with a count of 0.
        if (data.getLength() == 0)
        {
            return 0xFFFFFFFEL;
        }

        // When smallSector is true the output itself is always used. Otherwise
        // layout.isLargeStream chooses between the output, with sector-size units, and the mini
        // stream, with 64-byte units.
        boolean isBigStream = layout.isLargeStream(data.getLength()) || smallSector;
        SectorIndexList sectorIndex = isBigStream ? bodyWriter : indexList;
        Stream destination = isBigStream ? stream : dataStream;
        int shift = isBigStream ? layout.getSectorTable().getSectorSize() : 64;

        long start = layout.getSectorTable().offsetToSector(destination.getPosition(), isBigStream);
        data.setPosition(0);
        StreamUtils.copy(data, destination);
        // Padding to the unit size keeps the next write on a unit boundary, so the sectors of each
        // stream stay contiguous.
        StreamAlignment.alignStream(destination, shift);

        // Example: 200 bytes in 64-byte units give 4 sectors. The loop adds start+1, start+2 and
        // start+3, and the marker closes the chain.
        count[0] = StreamAlignment.divideRoundUp(data.getLength(), shift);
        for (long i = 1; (i & 0xFFFFFFFFL) < count[0]; i++)
            sectorIndex.addItem((start & 0xFFFFFFFFL) + (i & 0xFFFFFFFFL));

        sectorIndex.addItem(0xFFFFFFFEL);
        return start;
    }

    private String formatHexName(long tag)
    {
        return StringHelper.format(hexPattern, new Object[] {tag});
    }

    private void addBlob(long tag, byte[] data, String container)
    {
        addNamedStream(formatHexName(tag), new MemoryStream(data), container);
    }

    private void writeBlob(long tag, byte[] data, TreeNode2 storage)
    {
        addNodeStream(formatHexName(tag), new MemoryStream(data), storage);
    }

    private void addNodeStream(String name, MemoryStream data, TreeNode2 storage)
    {
        int blocks;
        int[] count = new int[] { 0 };
        // The data is written before the duplicate check, so a name already present still takes
        // space while the earlier node is kept.
        long start = writeStreamBlocks(data, false, count);
        blocks = count[0];
        TreeNode2 node = new TreeNode2(name, start, data.getLength());
        if (!storage.getChildren().containsKey(name))
            storage.getChildren().addItem(name, node);
    }

    private void addNamedStream(String name, MemoryStream data, String container)
    {
        int blocks;
        int[] count = new int[] { 0 };
        long start = writeStreamBlocks(data, false, count);
        blocks = count[0];
        TreeNode2 node = new TreeNode2(name, start, data.getLength());
        if (StringHelper.areEqual(getRoot().getName(), container))
            getRoot().getChildren().addItem(name, node);
        else
            getRoot().findChild(container).getChildren().addItem(name, node);
    }

    final void addNode(String name, String container)
    {
        TreeNode2 node = new TreeNode2(name);
        if (StringHelper.areEqual(getRoot().getName(), container))
            getRoot().getChildren().addItem(name, node);
        else
            getRoot().findChild(container).getChildren().addItem(name, node);
    }

    final TreeNode2 addChildNode(String name, TreeNode2 parent)
    {
        TreeNode2 node = new TreeNode2(name);
        parent.getChildren().addItem(name, node);
        return node;
    }

    private void writeTree(TreeNode2 node, DirectoryEntryList entries, boolean isLast)
    {
        boolean rootEntry = emptyName.equals(node.getName());

        // Only the root entry gets the blob built from a decoded string; every other entry gets a
        // copy of ByteBlob.EMPTY.
        ByteBlob guid = rootEntry ? new ByteBlob(StringDecoder.decode(new byte[]{}))
                                 : ByteBlob.EMPTY.copy();

        DirectoryEntry root = new DirectoryEntry(node.getName(), rootEntry, guid.copy());
        entries.addItem(root);

        // entries.size() before the children are added is the index the first child will get.
        if (node.getChildren().size() > 0)
            root.childId = entries.size();

        int index = 0;
        for (TreeNode2 child : node.getChildren().getValues())
        {
            // A length of -1 marks a storage rather than a stream
            if (child.getLength() == -1)
            {
                // A storage child is written recursively; when it is not the last child, it links
                // to the entry that follows its whole subtree.
                writeTree(child, entries, index == node.getChildren().size() - 1);
            }
            else
            {
                DirectoryEntry leaf = new DirectoryEntry(child.getName(), 2, child.getLength());
                leaf.startSector = child.getOffset();
                entries.addItem(leaf);

                // A stream's right sibling is the next entry appended, which is the following
                // child. Example: a root with stream A and storage B holding C gives root(0, child
                // 1), A(1, sibling 2), B(2, child 3), C(3).
                if (index < node.getChildren().size() - 1)
                    leaf.rightSibling = entries.size();
            }

            index++;
        }

        // The top-level call passes true, so the root entry never gets a sibling.
        if (!isLast)
            root.rightSibling = entries.size();
    }
}
