/*
 * Builds a compound file, a sector-based container of storages and streams, on the target stream
 * to hold MAPI properties. Callers build a tree of StorageNode folders and add byte streams under
 * it. Each stream's bytes are written at once by writeStreamBlocks: small ones go into an
 * in-memory mini stream of 64-byte blocks, and forced or large ones go into full sectors, with
 * both block chains recorded as they are written. flush must come last: it turns the tree into
 * directory entries, writes the mini stream, its chain and the directory into sectors, writes the
 * sector table, and then fills the header space reserved at offset 0.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BinaryValue;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.io.ArrayWriter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class MapiPropertyWriter {

    /**
     * A node with this name is treated as the root by writeTree, addFolder and addEntryAt.
     */
    final static String rootName = ByteStringDecoder.decode(new byte[]{});
    final static String propertiesName = ByteStringDecoder.decode(new byte[]{});
    final static String contentName = ByteStringDecoder.decode(new byte[]{});

    private final static String propertyNameFormat = ByteStringDecoder.decode(new byte[]{});
    private final static String namedPropertyFormat = ByteStringDecoder.decode(new byte[]{});
    private final static String keyFormat = ByteStringDecoder.decode(new byte[]{});

    private final Stream stream;
    private final CompoundFileHeader header;
    private final SectorStream sectorAllocator;
    private final OffsetList miniSectorChain;
    /**
     * Collects the bytes of every small stream; flush moves it into sectors as the root entry's
     * stream.
     */
    private final MemoryStream miniStream;

    // properties
    private StorageNode rootNode;

    public final StorageNode getRootNode() {
        return rootNode;
    }

    public final void setRootNode(StorageNode value) {
        rootNode = value;
    }

    public MapiPropertyWriter(Stream target) {
        ArgumentGuard.checkNotNull(target, ByteStringDecoder.decode(new byte[]{}));

        stream = target;
        header = new CompoundFileHeader();
        // Skips the first sector-size bytes so flush can write the header there later.
        this.stream.setPosition(header.getSectorSizes().getSectorSize());
        sectorAllocator = new SectorStream(this.stream, header);
        miniSectorChain = new OffsetList();
        miniStream = new MemoryStream();
        setRootNode(new StorageNode(rootName));
    }

    final String formatPropertyName(int rowIndex) {
        return StringHelper.format(propertyNameFormat, new Object[]{Integer.valueOf(rowIndex)});
    }

    final String formatNamedPropertyName(int streamIndex) {
        return StringHelper.format(namedPropertyFormat, new Object[]{Integer.valueOf(streamIndex)});
    }

    final void writeBytes(byte[] bytes, StorageNode parent) {
        addEntry(contentName, new MemoryStream(bytes), parent);
    }

    final void writeProperty(MapiProperty property, String storageName) {
        writeEntryNamed(property.getTag(), property.getData(), storageName);
    }

    final void writeRootEntry() {
        addFolder(propertiesName, rootName);
    }

    final void addBinaryProperty(long tag, byte[] data, StorageNode storageNode,
            MapiPropertyCollection coll) {
        // The property goes into coll for every tag, but a stream is stored only for the types
        // writeBinaryProperty accepts.
        coll.add(tag, new MapiProperty("", tag, 2L, data));
        writeBinaryProperty(tag, data, storageNode);
    }

    final void addPropertyFromBytes(long tag, byte[] data, StorageNode node, MapiPropertyCollection coll) {
        coll.add(tag, MapiProperty.createMapiPropertyFromBytes(tag, data));
        writeBinaryProperty(tag, data, node);
    }

    final void writeBinaryProperty(long tag, byte[] data, StorageNode parent) {
        // The low 16 bits of the tag are its property type; for example, tag 0x0037001F gives 31
        // and is written. The empty cases fall through to 31, so all five values write one stream
        // named by formatKey, and any other type writes nothing.
        switch (((int) ((int)tag) & 0xFFFF)) {
            case 72: {
            }
            case 258: {
            }
            case 4099: {
            }
            case 30: {
            }
            case 31:
                writeEntry(tag, data, parent);
        }
    }

    final void addMultiValueProperty(MapiProperty prop, StorageNode node, MapiPropertyCollection coll) {
        MapiProperty p = MapiProperty.createMapiPropertyFromBytes(prop.getTag(), prop.getData());
        coll.add(p.getTag(), p);
        // Only type 4354 writes streams: the whole value under formatKey, then one stream per
        // entry whose name combines the key and the entry index. Other types are only added to
        // coll.
        if ((((int) ((int)prop.getTag()) & 0xFFFF)) == 4354) {
            writeEntry(prop.getTag(), prop.getData(), node);
            for (int i = 0; i < prop.getMVEntries().size(); i++) {
                byte[] mvData = (byte[]) prop.getMVEntries().get_Item(i);
                // one separate stream for each multi-valued entry
                addEntry(
                        StringHelper.format(ByteStringDecoder.decode(new byte[]{}),
                                new Object[]{formatKey(prop.getTag()), com.aspose.email.internal.types.TypeCaster.toObject(i)}),
                        new MemoryStream(mvData),
                        node);

                p.getMVEntries().addItem(mvData);
            }
        }
    }

    final void addProperty(EncodedProperty entry, StorageNode node, MapiPropertyCollection coll) {
        addPropertyFromBytes(entry.getHandle(), entry.getData(), node, coll);
    }

    final void flush() {
        DirectoryEntryList directoryEntries = new DirectoryEntryList();
        // The walk is pre-order, so the root becomes entry 0. The tree is dropped afterwards,
        // which leaves addFolder and addEntryAt with no root.
        writeTree(getRootNode(), directoryEntries, true);
        setRootNode((StorageNode) null);
        long directorySectorCount = 0;
        // location of root entry stream
        if (miniStream.getLength() > 0) {
            int[] tmpRef_directorySectorCount = new int[]{(int)(directorySectorCount)};
            ((DirectoryEntry) directoryEntries.get_Item(0)).startSector = writeStreamBlocks(miniStream, true, tmpRef_directorySectorCount);
            directorySectorCount = tmpRef_directorySectorCount[0];
            ((DirectoryEntry) directoryEntries.get_Item(0)).streamSize = miniStream.getLength();

            Stream corpus = miniSectorChain.toStream();
            int[] tmpRef_miniFatSectorCount = new int[]{(int)(header.miniFatSectorCount)};
            header.firstMiniFatSector = writeStreamBlocks(corpus, true, tmpRef_miniFatSectorCount);
            header.miniFatSectorCount = tmpRef_miniFatSectorCount[0];
        } else {
            header.firstMiniFatSector = 4294967294L;
        }

        Stream stream = directoryEntries.serialize(header.getSectorSizes());
        int[] tmpRef_directorySectorCount2 = new int[]{(int)(directorySectorCount)};
        // The directory's start sector is kept in header.transactionSignature. The directory is
        // written after all data, so the sector table written next covers every chain.
        header.transactionSignature = writeStreamBlocks(stream, true, tmpRef_directorySectorCount2);
        directorySectorCount = tmpRef_directorySectorCount2[0];
        sectorAllocator.writeBlocks();

        // The header fills the space the constructor reserved, and the stream is then left at its
        // end.
        this.stream.setPosition(0);
        header.write(new ArrayWriter(this.stream, TextEncoding.getDefault()));
        this.stream.setPosition((long) this.stream.getLength());
    }

    /**
     * Appends stream to the file or the mini stream and returns its first block index;
     * directorySectorCount[0] acts as an out parameter for the block count. Blocks are contiguous,
     * so each links to the next: start 5 with 3 blocks adds 6, 7 and then the end marker. An empty
     * stream writes nothing, adds no chain entry and returns the marker with count 0.
     */
    private long writeStreamBlocks(Stream stream, boolean is4kAligned, int[] directorySectorCount) {
        directorySectorCount[0] = 0;
        if (stream.getLength() == 0) {
            return 4294967294L;
        }

        // is4kAligned forces full sectors. Otherwise only streams the header deems large use them,
        // and the rest go into 64-byte mini blocks.
        boolean useSectors = header.isLargeStream(stream.getLength()) || is4kAligned;

        OffsetList sectorAllocator = useSectors ? this.sectorAllocator : miniSectorChain;
        Stream storage = useSectors ? this.stream : miniStream;
        int blockSize = useSectors ? header.getSectorSizes().getSectorSize() : 64;

        long startSector = header.getSectorSizes().toSectorIndex(storage.getPosition(), useSectors);

        stream.setPosition(0);
        StreamCopyHelper.copy(stream, storage);
        SectorAligner.pad(storage, blockSize);
        directorySectorCount[0] = SectorAligner.blockCount(stream.getLength(), blockSize);
        // The & 0xffffffffL masks treat block indices as unsigned 32-bit values.
        for (long i = 1; (i & 0xffffffffL) < directorySectorCount[0]; i++) {
            sectorAllocator.addItem((startSector & 0xffffffffL) + (i & 0xffffffffL));
        }
        sectorAllocator.addItem(4294967294L);
        return startSector;
    }

    private String formatKey(long tag) {
        return StringHelper.format(keyFormat, new Object[]{Long.valueOf(tag)});
    }

    private void writeEntryNamed(long tag, byte[] data, String parent) {
        addEntryAt(formatKey(tag), new MemoryStream(data), parent);
    }

    private void writeEntry(long tag, byte[] data, StorageNode parent) {
        addEntry(formatKey(tag), new MemoryStream(data), parent);
    }

    /**
     * The bytes are stored before the name check, so when the name already exists under node, the
     * first entry stays and the new data still takes space.
     */
    private void addEntry(String name, MemoryStream stream, StorageNode node) {
        int[] tmpRef_length = new int[]{0};
        long startSector = writeStreamBlocks(stream, false, tmpRef_length);
        int length = tmpRef_length[0];

        StorageNode entry = new StorageNode(name, (long) startSector, stream.getLength());
        if (!node.getChildren().containsKey(name)) {
            node.getChildren().addItem(name, entry);
        }

    }

    /**
     * storageName is looked up from the root by name; unlike addEntry, nothing here checks for an
     * existing child with this name.
     */
    private void addEntryAt(String name, MemoryStream stream, String storageName) {
        int[] tmpRef_length2 = new int[]{0};
        long startSector = writeStreamBlocks(stream, false, tmpRef_length2);
        int length = tmpRef_length2[0];
        StorageNode entry = new StorageNode(name, startSector, stream.getLength());

        if (StringHelper.areEqual(getRootNode().getName(), storageName)) {
            getRootNode().getChildren().addItem(name, entry);
        } else {
            getRootNode().findNode(storageName).getChildren().addItem(name, entry);
        }
    }

    final void addFolder(String name, String parent) {
        StorageNode entry = new StorageNode(name);
        if (StringHelper.areEqual(getRootNode().getName(), parent)) {
            getRootNode().getChildren().addItem(name, entry);
        } else {
            getRootNode().findNode(parent).getChildren().addItem(name, entry);
        }
    }

    final StorageNode addChild(String name, StorageNode parent) {
        StorageNode node = new StorageNode(name);
        parent.getChildren().addItem(name, node);
        return node;
    }

    /**
     * Adds node's entry, then its children in order, so the first child sits right after the
     * parent and childSibling points to it. A stream child's rightSibling is the next index; a
     * storage child's rightSibling is set only after its subtree, so it skips past that subtree.
     * Example: root holding stream A, storage B with C, and stream D gives root 0, A 1 (right 2),
     * B 2 (child 3, right 4), C 3 and D 4.
     */
    private void writeTree(StorageNode node, DirectoryEntryList directoryEntries, boolean isLast) {

        boolean isRoot = rootName.equals(node.getName());
        BinaryValue binaryValue = isRoot
                ? new BinaryValue(ByteStringDecoder.decode(new byte[]{}))
                : BinaryValue.empty.copy();
        DirectoryEntry entry = new DirectoryEntry(node.getName(), isRoot, binaryValue.copy());
        directoryEntries.addItem(entry);
        if (node.getChildren().size() > 0) {
            entry.childSibling = directoryEntries.size();
        }
        int index = 0;
        for (StorageNode value : node.getChildren().getValues()) {
            // Size -1 is walked as a storage; any other size becomes a type-2 stream entry with
            // its recorded size and start sector.
            if (value.getSize() == -1) {
                writeTree(value, directoryEntries, index == node.getChildren().size() - 1);
            } else {
                DirectoryEntry childEntry = new DirectoryEntry(value.getName(), 2, value.getSize());
                childEntry.startSector = value.getStartSector();

                directoryEntries.addItem(childEntry);
                if (index < node.getChildren().size() - 1) {
                    childEntry.rightSibling = directoryEntries.size();
                }
            }
            index++;
        }
        if (!isLast) {
            entry.rightSibling = directoryEntries.size();
        }
    }

}
