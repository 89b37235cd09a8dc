/*
 * Writes MAPI properties as a sector-based storage file on a caller-supplied stream. Callers build
 * a tree of StorageNode folders and streams under rootNode through addFolder, addChildNode and the
 * add*Property methods. Each stream's bytes are written at once by writeStream. They go either
 * into output, in header-sized sectors chained in blockWriter, or into contentBuffer, in 64-byte
 * sectors chained in freeBlocks. finish must be called last: it flattens the tree into directory
 * entries, writes contentBuffer and its chain, then the directory, then the sector tables, and
 * finally rewrites the header at position 0.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Bytes;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class MapiStreamWriter {
    static final String rootNodeName = StringDecoder.decode(new byte[] {});

    static final String rootEntryName = StringDecoder.decode(new byte[] {});

    static final String rawStreamName = StringDecoder.decode(new byte[] {});
    private static final String propertyKeyFormat = StringDecoder.decode(new byte[] {});
    private static final String namedKeyFormat = StringDecoder.decode(new byte[] {});
    private static final String streamNameFormat = StringDecoder.decode(new byte[] {});

    private final Stream output;
    private final CompoundFileHeader header;
    private final CompoundStreamWriter blockWriter;
    private final StreamLongList freeBlocks;
    private final MemoryStream contentBuffer;

    private StorageNode rootNode;

    public final StorageNode getRootNode() {
        return rootNode;
    }

    public final void setRootNode(StorageNode value) {
        rootNode = value;
    }

    public MapiStreamWriter(Stream s) {
        ArgumentGuard.requireNonNull(s, StringDecoder.decode(
                new byte[] {}));

        this.output = s;
        header = new CompoundFileHeader();

        // Output starts one header sector-size in, which leaves room for the header that finish
        // writes back at position 0.
        this.output.setPosition(header.getSectorInfo().getData());

        blockWriter = new CompoundStreamWriter(this.output, header);
        freeBlocks = new StreamLongList();
        contentBuffer = new MemoryStream();

        // finish sets rootNode to null, so nodes can only be added between construction and
        // finish.
        setRootNode(new StorageNode(rootNodeName));
    }

    final String formatPropertyKey(int tag) {
        return StringHelper.format(propertyKeyFormat, new Object[]{Integer.valueOf(tag)});
    }

    final String formatNamedKey(int index) {
        return StringHelper.format(namedKeyFormat, new Object[]{Integer.valueOf(index)});
    }

    /**
     * The stream name is fixed, so a second raw stream under the same root still has its bytes
     * written, but the node from the first call is kept.
     */
    final void addRawStream(byte[] data, StorageNode root) {
        MemoryStream stream = new MemoryStream(data);
        addStreamNode(rawStreamName, stream, root);
    }

    final void addPropertyStream(MapiProperty property, String buffer) {
        writeNamedStream(property.getTag(), property.getData(), buffer);
    }

    final void addRootEntry() {
        addFolder(rootEntryName, rootNodeName);
    }

    /**
     * The property is recorded in the collection whatever its type, while a stream is written only
     * for the types listed in writePropertyStream.
     */
    final void addProperty(long tag, byte[] data, StorageNode root, MapiPropertyCollection attachedPropertySet) {
        attachedPropertySet.add(tag, new MapiProperty("", tag, 2L, data));
        writePropertyStream(tag, data, root);
    }

    final void addPropertyFromBytes(long tag, byte[] data, StorageNode root, MapiPropertyCollection propertySet) {
        propertySet.add(tag, MapiProperty.createMapiPropertyFromBytes(tag, data));
        writePropertyStream(tag, data, root);
    }

    // Only these property types get a stream of their own.
    final void writePropertyStream(long tag, byte[] data, StorageNode root) {

        // The low 16 bits of the tag select the type. For tag 0x0037001F that is 0x1F = 31, which
        // gets a stream; any unlisted type writes nothing.
        switch ((int) tag & 0x0000FFFF

        ) {
            case 30:
            case 31:
            case 72:
            case 258:
            case 4099:

                writeStreamById(tag, data, root);
                break;
        }
    }

    final void addMultiValueProperty(MapiProperty mapiProperty, StorageNode root, MapiPropertyCollection mapiPropertyCollection) {
        byte[] buffer;

        MapiProperty createdProperty = MapiProperty.createMapiPropertyFromBytes(mapiProperty.getTag(), mapiProperty.getData());
        mapiPropertyCollection.add(createdProperty.getTag(), createdProperty);
        // Types other than the three checked below are added to the collection but get no stream
        // and no entries.
        int propertyType = (int) mapiProperty.getTag() & 0x00000000FFFF

                ;

        // Multi-valued types whose entries are also written as separate streams.
        if (propertyType == 4354 || propertyType == 4127 || propertyType == 4126) {
            writeStreamById(mapiProperty.getTag(), mapiProperty.getData(), root);

            for (int i = 0; i < mapiProperty.getMVEntries().size(); i++) {
                Object obj_buffer = mapiProperty.getMVEntries().get_Item(i);

                // Binary entries are stored as they are; 4127 entries as UTF-16 and the rest as
                // ASCII, each with a trailing NUL character appended first.
                if (propertyType == 4354) {
                    buffer = TypeHelper.convert(obj_buffer, byte[].class);
                } else if (propertyType == 4127) {
                    buffer = TextEncoding.getUnicode().encode(StringHelper.concat(new Object[] { (String) obj_buffer, Character.valueOf('\0') }));
                } else {
                    buffer = TextEncoding.getAscii().encode(StringHelper.concat(new Object[] { (String) obj_buffer, Character.valueOf('\0') }));
                }

                MemoryStream stream = new MemoryStream(buffer);
                // Each entry gets its own stream, named from the property's stream name and the
                // entry index i, next to the whole-value stream written above.
                addStreamNode(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { formatStreamName((long)mapiProperty.getTag()), i }), stream, root);
                // Each entry is added to the new property only after its stream has been written.
                createdProperty.getMVEntries().addItem(obj_buffer);

            }

        }

    }

    final void addRecordProperty(MapiPropertyValue property, StorageNode root, MapiPropertyCollection collection) {
        addPropertyFromBytes(property.getTag(), property.getValue(), root, collection);
    }

    final void finish() {
        DirectoryEntryList directoryList = new DirectoryEntryList();
        // The root is passed as the last child, so it never gets a right sibling.
        writeDirectoryEntry(getRootNode(), directoryList, true);
        setRootNode(null);

        int sector = 0;
        // The contents of contentBuffer are written only when something went there. Its start
        // sector and length go on entry 0, which is the root.
        if (contentBuffer.getLength() > 0) {
            int[] refData = new int[] { sector };
            ((DirectoryEntry) directoryList.get_Item(0)).startSector = writeStream(contentBuffer, true, refData);
            sector = refData[0];
            ((DirectoryEntry) directoryList.get_Item(0)).streamSize = contentBuffer.getLength();
            // writeStream stores the sector count of the freeBlocks chain into miniFatSectorCount.
            int[] refFreeCount = new int[] { header.miniFatSectorCount };
            header.firstMiniFatSector = writeStream(freeBlocks.toStream(), true, refFreeCount);
            header.miniFatSectorCount = refFreeCount[0];
        } else {
            // With nothing in contentBuffer, the first-sector field takes the same value that
            // writeStream returns for an empty stream.
            header.firstMiniFatSector = 4294967294L;
        }

        int[] refFreeCount = new int[] { sector };
        // The directory is always written, with isDirectory true, so it takes the output path.
        header.firstDirectorySector = writeStream(directoryList.toStream(header.getSectorInfo()), true, refFreeCount);
        sector = refFreeCount[0];

        // Sector tables come before the header, which is written at offset 0. Moving back to the
        // end leaves the stream positioned after all the data.
        blockWriter.writeSectors();
        output.setPosition(0);
        header.write(new BinaryWriter(output, TextEncoding.getUnicode()));
        output.setPosition(output.getLength());
    }

    /**
     * Copies value at the current position of the chosen target, pads it to whole sectors and
     * returns the first sector. The chain gets one entry per sector, and blocksLength[0] gets the
     * sector count. For example, 150 bytes in 64-byte sectors makes 3 sectors, so the chain gains
     * start+1, start+2 and then 4294967294.
     */
    private long writeStream(Stream value, boolean isDirectory, int[] blocksLength) {
        blocksLength[0] = 0;
        // An empty stream writes no bytes, adds no chain entry and reports 0 sectors.
        if (value.getLength() == 0)
            return 4294967294L;

        // A directory always takes this path, whatever its length.
        boolean useSmallPid = header.isMiniStream(value.getLength()) || isDirectory;

        StreamLongList blockWriter2 = useSmallPid ? blockWriter : freeBlocks;
        Stream dataStream = useSmallPid ? output : contentBuffer;
        int sectorSize = useSmallPid ? header.getSectorInfo().getData() : 64;
        // The first sector number comes from the target's position before copying, so it points at
        // where the data lands.
        long streamPosition = header.getSectorInfo().allocateSectors(dataStream.getPosition(), useSmallPid);

        // value is rewound because callers may pass a stream whose position is not at the start.
        value.setPosition(0);
        StreamHelper.copyTo(value, dataStream);
        SectorPadder.pad(dataStream, sectorSize);
        blocksLength[0] = SectorPadder.sectorCount(value.getLength(), sectorSize);

        // The 0xffffffffL masks treat both values as unsigned 32-bit numbers when adding the
        // following sector numbers.
        for (long i = 1; (i & 0xffffffffL) < blocksLength[0]; i++) {
            blockWriter2.addItem((streamPosition & 0xffffffffL) + (i & 0xffffffffL));
        }

        blockWriter2.addItem(4294967294L);
        return streamPosition;
    }

    private String formatStreamName(long value) {
        return StringHelper.format(streamNameFormat, new Object[]{value});
    }

    private void writeNamedStream(long propertyTag, byte PARAMETER_ARRAY[], String rootName) {

        addStreamToPath(formatStreamName(propertyTag), new MemoryStream(PARAMETER_ARRAY), rootName);
    }

    private void writeStreamById(long propertyTag, byte[] value, StorageNode root) {
        addStreamNode(formatStreamName(propertyTag), new MemoryStream(value), root);
    }

    /**
     * If the name already exists under root, the bytes are still written to the file, but the
     * existing node stays and the new one is dropped.
     */
    private void addStreamNode(String name, MemoryStream value, StorageNode root) {
        int[] blocksLength = new int[] { 0 };
        long containsKey = writeStream(value, false, blocksLength);
        int blockCount = blocksLength[0];
        StorageNode existing = new StorageNode(name, containsKey, value.getLength());
        if (!root.getChildren().containsKey(name))
            root.getChildren().addItem(name, existing);
    }

    /**
     * The parent is given by name: either the root itself or a child found by findChild. Unlike
     * addStreamNode, this method does not check for an existing name.
     */
    private void addStreamToPath(String name, MemoryStream value, String rootName) {
        int[] blocksLength = new int[] { 0 };
        long containsKey = writeStream(value, false, blocksLength);
        int blockCount = blocksLength[0];
        StorageNode stream = new StorageNode(name, containsKey, value.getLength());
        if (StringHelper.equals(getRootNode().getName(), rootName))
            getRootNode().getChildren().addItem(name, stream);
        else
            getRootNode().findChild(rootName).getChildren().addItem(name, stream);

    }

    final void addFolder(String name, String parent) {
        StorageNode rootFolder = new StorageNode(name);
        if (StringHelper.equals(getRootNode().getName(), parent))
            getRootNode().getChildren().addItem(name, rootFolder);
        else
            getRootNode().findChild(parent).getChildren().addItem(name, rootFolder);
    }

    final StorageNode addChildNode(String name, StorageNode parent) {
        StorageNode entry = new StorageNode(name);

        parent.getChildren().addItem(name, entry);
        return entry;
    }

    /**
     * Appends entries depth-first, in pre-order, so childId is the index of the next entry
     * appended. Each right sibling is the index reached after this subtree. For example, a root
     * holding folder A (one stream) and then stream B gives root 0 with childId 1, and A 1 with
     * childId 2. The stream is 2, A's right sibling is 3, and B is 3.
     */
    private void writeDirectoryEntry(StorageNode node, DirectoryEntryList entries, boolean isLastChild) {
        boolean isRoot = rootNodeName.equals(node.getName());
        // Only the root entry carries a class id; every other entry gets empty bytes.
        Bytes objectClass = isRoot ? new Bytes(StringDecoder.decode(new byte[] {})) : Bytes.EMPTY.getBytes();
        DirectoryEntry currentEntry = new DirectoryEntry(node.getName(), isRoot, objectClass.getBytes());
        entries.addItem(currentEntry);

        if (node.getChildren().size() > 0) {
            currentEntry.childId = entries.size();
        }

        int i = 0;
        for (StorageNode child : node.getChildren().getValues()) {
            // Nodes with entry index -1 recurse as storages. Any other node becomes one entry
            // whose startSector is taken from getSize.
            if (child.getEntryIndex() == -1) {
                writeDirectoryEntry(child, entries, i == node.getChildren().size() - 1);
            } else {
                DirectoryEntry entry = new DirectoryEntry(child.getName(), 2, child.getEntryIndex());
                entry.startSector = child.getSize();
                entries.addItem(entry);
                // Entries for the last child get no right sibling. For the others, the next index
                // is the following child's entry.
                if (i < node.getChildren().size() - 1) {
                    entry.rightSiblingId = entries.size();
                }
            }

            i++;
        }

        if (!isLastChild) {
            currentEntry.rightSiblingId = entries.size();
        }
    }
}
