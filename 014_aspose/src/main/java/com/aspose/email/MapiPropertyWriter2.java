/*
 * Writes a compound-file image of MAPI properties into the given stream. The add methods write
 * each property's bytes at once and record a StorageNode for it in a tree under root. Small
 * streams collect in an in-memory buffer in 64-byte mini sectors chained in sectorList, while
 * large and directory streams go straight to the output in full sectors chained through
 * streamWriter. save must come last: it flattens the tree into directory entries, writes the
 * buffer, its chain and the directory, then the sector table, and finally the header over the
 * first sector, and it clears root.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.StreamWriter2;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class MapiPropertyWriter2 {
    /**
     * Names are read once at class load; writeDirectoryEntry recognises the root entry by
     * comparing with rootFolderName, and addSentinel puts an endMarker folder directly under root.
     */
    static final String rootFolderName = StringDecoder.decodeString(new byte[]{});
    static final String endMarker = StringDecoder.decodeString(new byte[]{});
    static final String contentName = StringDecoder.decodeString(new byte[]{});
    private static final String indexFormat = StringDecoder.decodeString(new byte[]{});
    private static final String altIndexFormat = StringDecoder.decodeString(new byte[]{});
    private static final String longFormat = StringDecoder.decodeString(new byte[]{});

    private final Stream stream;
    private final CompoundFileHeader header;
    private final CompoundFileStream streamWriter;
    private final UintList sectorList;
    /**
     * Collects every small stream, and save copies it into the output as one stream.
     */
    private final MemoryStream buffer;
    private StorageNode root;

    public final StorageNode getRoot() {
        return root;
    }

    public final void setRoot(StorageNode value) {
        root = value;
    }

    public MapiPropertyWriter2(Stream r) {
        ArgumentChecks.requireNonNull(r, StringDecoder.decodeString(new byte[]{}));
        this.stream = r;
        this.header = new CompoundFileHeader();
        // The first full sector is skipped so that save can write the header there at the end.
        this.stream.setPosition(this.header.getSectorSizeInfo().getSectorSize());
        this.streamWriter = new CompoundFileStream(this.stream, this.header);
        this.sectorList = new UintList();
        this.buffer = new MemoryStream();
        setRoot(new StorageNode(rootFolderName));
    }

    final String nameForIndex(int value) {
        return StringHelper.format(indexFormat, new Object[]{value});
    }

    final String alternateNameForIndex(int value) {
        return StringHelper.format(altIndexFormat, new Object[]{value});
    }

    final void addContentStream(byte[] data, StorageNode root) {
        addStreamEntry(contentName, new MemoryStream(data), root);
    }

    final void addPropertyNamed(MapiProperty value, String root) {
        addStreamNamed(value.getTag(), value.getData(), root);
    }

    final void addSentinel() {
        addFolder(endMarker, rootFolderName);
    }

    final void addPropertyWithBytes(long tag, byte[] data, StorageNode root, MapiPropertyCollection properties) {
        // The property is recorded in the collection whatever its type, but writeProperty writes a
        // stream only for the types it lists.
        properties.add(tag, new MapiProperty("", tag, 2L, data));
        writeProperty(tag, data, root);
    }

    final void addParsedProperty(long tag, byte[] data, StorageNode root, MapiPropertyCollection properties) {
        MapiProperty item = MapiProperty.createMapiPropertyFromBytes(tag, data);
        properties.add(tag, item);
        writeProperty(tag, data, root);
    }

    final void writeProperty(long tag, byte[] data, StorageNode root) {
        // string, Unicode, CLSID, binary and multi-valued long properties get a stream of their own
        switch ((int) (tag & 0xFFFF)) {
            case 30:
            case 31:
            case 72:
            case 258:
            case 4099:
                addStream(tag, data, root);
                break;
            default:
                break;
        }
    }

    final void addMultiValueProperty(MapiProperty mapiProp, StorageNode root, MapiPropertyCollection properties) {
        MapiProperty item = MapiProperty.createMapiPropertyFromBytes(mapiProp.getTag(), mapiProp.getData());
        properties.add(item.getTag(), item);
        int x = (int) (mapiProp.getTag() & 0xFFFF);
        // multi-valued binary, Unicode and 8-bit string properties
        if (x == 4354
                || x == 4127
                || x == 4126) {
            // For these types the whole value goes out as one stream first, then each entry as its
            // own stream whose name combines the tag's name and the entry index.
            addStream(mapiProp.getTag(), mapiProp.getData(), root);
            for (int i = 0; i < mapiProp.getMVEntries().size(); i++) {
                Object entry = mapiProp.getMVEntries().get_Item(i);
                byte[] bytes;
                if (x == 4354) {
                    bytes = TypeHelper.convert(entry, byte[].class);
                } else if (x == 4127) {
                    // String entries get a terminating null character before encoding, Unicode for
                    // type 4127 and ASCII for 4126, so a two-letter entry becomes 6 or 3 bytes.
                    bytes = Encoding.getUnicode().encode(StringHelper.concat(new Object[]{(String) entry, Character.valueOf('\0')}));
                } else {
                    bytes = Encoding.getASCII().encode(StringHelper.concat(new Object[]{(String) entry, Character.valueOf('\0')}));
                }
                addStreamEntry(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{nameForId(mapiProp.getTag()), i}),
                        new MemoryStream(bytes),
                        root);
                item.getMVEntries().addItem(entry);
            }
        }
    }

    final void addPropertyFromRecord(PropertyEntry record, StorageNode root, MapiPropertyCollection properties) {
        addParsedProperty(record.getTag(), record.getData(), root, properties);
    }

    final void save() {
        DirectoryEntryList entries = new DirectoryEntryList();
        // Flattens the tree in pre-order, so entry 0 is the root entry; root is cleared right
        // after, so no add call may follow.
        writeDirectoryEntry(getRoot(), entries, true);
        setRoot(null);
        int next = 0;
        // The mini-sector buffer is written only when some small stream exists. It is forced into
        // full sectors, and its sector count becomes next.
        if (this.buffer.getLength() > 0) {
            int[] bufferSectors = {0};
            ((DirectoryEntry) entries.get_Item(0)).streamSize = writeStreamSectors(this.buffer, true, bufferSectors);
            next = bufferSectors[0];
            ((DirectoryEntry) entries.get_Item(0)).startSector = this.buffer.getLength();
            int[] miniFatSectors = {this.header.numMiniFatSectors};
            // The mini-sector chain collected in sectorList is written as a full-sector stream,
            // and its start and count go into the header.
            this.header.firstMiniFatSector = writeStreamSectors(this.sectorList.toStream(), true, miniFatSectors);
            this.header.numMiniFatSectors = miniFatSectors[0];
        } else {
            // end-of-chain marker
            this.header.firstMiniFatSector = 4294967294L;
        }
        int[] dirSectors = {next};
        // The directory is serialized only after the root entry's fields have been filled in
        // above.
        this.header.firstDirectorySector = writeStreamSectors(entries.toStream(this.header.getSectorSizeInfo()), true, dirSectors);
        // The full-sector table is written after the last chain entry has been added.
        this.streamWriter.writeTable();
        this.stream.setPosition(0);
        // The header goes into the sector reserved by the constructor, and the position then
        // returns to the end of the stream.
        this.header.write(new StreamWriter2(this.stream, Encoding.getUnicode()));
        this.stream.setPosition(this.stream.getLength());
    }

    /**
     * Appends stream to the output or to the buffer, adds its chain to the matching list and
     * returns its first sector, reporting the sector count through numSectors[0]. An empty stream
     * gets the end-of-chain marker and zero sectors.
     */
    private long writeStreamSectors(Stream stream, boolean isDirStream, int[] numSectors)
    {
        numSectors[0] = 0;
        if (stream.getLength() == 0) {
            // end-of-chain marker
            return 4294967294L;
        }

        // Directory streams and any stream that isLargeStream accepts use the header's sector size
        // on the output, and the rest use 64-byte sectors in the buffer.
        boolean useBigFile = this.header.isLargeStream(stream.getLength()) || isDirStream;
        UintList sectorChain = (useBigFile) ? this.streamWriter : this.sectorList;
        Stream file = (useBigFile) ? this.stream : this.buffer;
        int sectorSize = (useBigFile) ? this.header.getSectorSizeInfo().getSectorSize() : 64;
        // The start sector comes from the target's position before the copy; padding each stream
        // to whole sectors keeps every stream's sectors contiguous.
        long startSec = this.header.getSectorSizeInfo().toSectorIndex(file.getPosition(), useBigFile);
        stream.setPosition(0);
        StreamCopier.copy(stream, file);
        BlockUtil.padToBlock(file, sectorSize);
        numSectors[0] = BlockUtil.blockCount(stream.getLength(), sectorSize);
        // The masks compare the values as unsigned 32-bit numbers.
        for (long i = 1; (i & 0xFFFFFFFFL) < numSectors[0]; i++) {
            // Each sector points to the next one: with start mini sector 5 and a 100-byte stream
            // spanning two 64-byte sectors, the list gains 6 and then the end-of-chain marker.
            sectorChain.addItem((startSec & 0xFFFFFFFFL) + (i & 0xFFFFFFFFL));
        }
        sectorChain.addItem(4294967294L);
        return startSec;
    }

    private String nameForId(long prop) {
        return StringHelper.format(longFormat, new Object[]{prop});
    }

    private void addStreamNamed(long prop, byte[] value, String root) {
        addStreamEntryAt(nameForId(prop), new MemoryStream(value), root);
    }

    private void addStream(long prop, byte[] value, StorageNode root) {
        addStreamEntry(nameForId(prop), new MemoryStream(value), root);
    }

    private void addStreamEntry(String name, MemoryStream data, StorageNode root) {
        int[] a = new int[]{0};
        long startSec = writeStreamSectors(data, false, a);
        int numSec = a[0];
        StorageNode node = new StorageNode(name, startSec, data.getLength());
        // A name already present under root keeps its first node.
        if (!root.getChildren().containsKey(name)) {
            root.getChildren().addItem(name, node);
        }
    }

    private void addStreamEntryAt(String name, MemoryStream data, String root) {
        int[] a = new int[]{0};
        long startSec = writeStreamSectors(data, false, a);
        int numSec = a[0];
        StorageNode node = new StorageNode(name, startSec, data.getLength());
        // root names either the tree root or one of its direct children, so deeper folders cannot
        // be reached by name.
        if (StringHelper.equals(getRoot().getName(), root)) {
            getRoot().getChildren().addItem(name, node);
        } else {
            getRoot().getChild(root).getChildren().addItem(name, node);
        }
    }

    final void addFolder(String name, String root) {
        StorageNode folder = new StorageNode(name);
        if (StringHelper.equals(getRoot().getName(), root)) {
            getRoot().getChildren().addItem(name, folder);
        } else {
            getRoot().getChild(root).getChildren().addItem(name, folder);
        }
    }

    final StorageNode addChildFolder(String name, StorageNode root) {
        StorageNode folder = new StorageNode(name);
        root.getChildren().addItem(name, folder);
        return folder;
    }

    /**
     * Adds entry and its subtree to entries in pre-order, so an entry's id is its list position.
     * childId points to the next position, the first child. A stream child's rightSiblingId points
     * to the entry after it, while a folder's is set once its subtree is done and so skips past
     * that subtree. For a root holding stream A and folder B with stream C, the ids are root 0
     * (child 1), A 1 (sibling 2), B 2 (child 3) and C 3.
     */
    private void writeDirectoryEntry(StorageNode entry, DirectoryEntryList entries, boolean isLastchild) {
        boolean isRoot = rootFolderName.equals(entry.getName());
        EnvironmentInfo sid = (isRoot) ? new EnvironmentInfo(StringDecoder.decodeString(new byte[]{})) : EnvironmentInfo.DEFAULT.copy();
        DirectoryEntry dirEntry = new DirectoryEntry(entry.getName(), isRoot, sid.copy());
        entries.addItem(dirEntry);
        if (entry.getChildren().size() > 0) {
            dirEntry.childId = entries.size();
        }
        int n = 0;
        for (StorageNode child : entry.getChildren().getValues()) {
            // Children with offset -1 are treated as folders and recursed into; the rest become
            // stream entries.
            if (child.getOffset() == -1) {
                writeDirectoryEntry(child, entries, ((n == entry.getChildren().size() - 1) ? true : false));
            } else {
                // 2 marks a stream entry
                DirectoryEntry childEntry = new DirectoryEntry(child.getName(), 2, child.getOffset());
                childEntry.streamSize = child.getSize();
                entries.addItem(childEntry);
                if (n < entry.getChildren().size() - 1) {
                    childEntry.rightSiblingId = entries.size();
                }
            }
            n++;
        }
        if (!isLastchild) {
            dirEntry.rightSiblingId = entries.size();
        }
    }
}
