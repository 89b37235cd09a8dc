/*
 * Builds a compound file in a caller's stream. The constructor reserves the first sector for the
 * header and sets up the regular allocation table, a mini allocation index and an in-memory mini
 * stream. Each add method writes a stream's bytes at once through writeStreamData and records a
 * node in the tree under rootEntry. Small streams go into the mini stream with 64-byte sectors,
 * while large ones and all directory data go into the main stream. save must come after every add
 * call: it flattens the tree, writes the mini stream, the mini index and the directory, then the
 * allocation table, and finally the header at offset zero.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class CompoundFileWriter {

    /**
     * Format strings for StringUtil.format; each takes the single number passed by
     * formatIndexName, formatAltIndexName or formatEntryName.
     */
    private static final String INDEX_NAME_FORMAT = StringDecoder.decode(new byte[] {});
    private static final String ALT_INDEX_NAME_FORMAT = StringDecoder.decode(new byte[] {});
    private static final String ENTRY_NAME_FORMAT = StringDecoder.decode(new byte[] {});
    /**
     * Output stream; every regular sector is written here, and save writes the header at its
     * start.
     */
    private final Stream sourceStream;
    private final StorageHeader header;
    /**
     * Allocation table for regular sectors; writeStreamData appends chain links to it and save
     * flushes it with writeAll.
     */
    private final CompoundFileStream fat;
    /**
     * Chain links for 64-byte mini sectors; save writes it into the output only when the mini
     * stream is not empty.
     */
    private final RecordIndex miniFat;
    /**
     * Holds the contents of small streams until save copies it into the output as one regular
     * stream.
     */
    private final MemoryStream miniStream;
    /**
     * Top of the tree of storages and streams; save reads it once and then sets it to null, so a
     * later call that looks up a parent by name through getRootEntry fails with a
     * NullPointerException.
     */
    private DirectoryTreeNode rootEntry;

    public final DirectoryTreeNode getRootEntry() {
        return rootEntry;
    }

    public final void setRootEntry(DirectoryTreeNode value) {
        rootEntry = value;
    }

    public CompoundFileWriter(Stream stream) {
        Guards.requireNonNull(stream, StringDecoder.decode(new byte[] {}));
        sourceStream = stream;
        header = new StorageHeader();
        // Skips the first sector so data starts after the space the header takes; save comes back
        // to offset zero to fill it once all start sectors are known.
        sourceStream.setPosition(header.getBlockTable().getSectorSize());
        fat = new CompoundFileStream(sourceStream, header);
        miniFat = new RecordIndex();
        miniStream = new MemoryStream();
        // The root node exists from construction, so add calls can run straight away.
        setRootEntry(new DirectoryTreeNode(ROOT_NAME));
    }

    final String formatIndexName(int childIndex) {
        return StringUtil.format(INDEX_NAME_FORMAT, new Object[] { Integer.valueOf(childIndex) });
    }

    final String formatAltIndexName(int childIndex) {
        return StringUtil.format(ALT_INDEX_NAME_FORMAT, new Object[] { Integer.valueOf(childIndex) });
    }

    /**
     * Stores data as a stream with the fixed STREAM_NAME in the given storage, writing its sectors
     * immediately.
     */
    final void addStream(byte[] data, DirectoryTreeNode parent) {
        addEntry(STREAM_NAME, new MemoryStream(data), parent);
    }

    /**
     * Names the stream from the property tag and places it under the storage named parent, which
     * is found starting from the root.
     */
    final void addProperty(MapiProperty property, String parent) {
        addStreamToEntry(property.getTag(), property.getData(), parent);
    }

    /**
     * Adds an empty storage with SUBSTORAGE_NAME directly under the root.
     */
    final void addRootStorage() {
        addNamedEntry(SUBSTORAGE_NAME, ROOT_NAME);
    }

    /**
     * Records the value in the collection and, when its type is one that writeProperty keeps, also
     * writes it as a stream.
     */
    final void addBinaryProperty(long tag, byte[] value, DirectoryTreeNode parent, MapiPropertyCollection properties) {
        properties.add(tag, new MapiProperty("", tag, 2L, value));
        writeProperty(tag, value, parent);
    }

    final void addPropertyFromBytes(long tag, byte[] value, DirectoryTreeNode parent, MapiPropertyCollection properties) {
        properties.add(tag, MapiProperty.createMapiPropertyFromBytes(tag, value));
        writeProperty(tag, value, parent);
    }

    /**
     * The property type is the low 16 bits of the tag; for example, a tag whose low bits are
     * 0x001F gives 31 and gets a stream, while a type not listed here is written nowhere by this
     * method.
     */
    final void writeProperty(long tag, byte[] value, DirectoryTreeNode parent) {
        // property types whose value is kept in a stream of its own
        switch ((int) (tag & 0xFFFFL)) {
            case 30:
            case 31:
            case 72:
            case 258:
            case 4099:
                addStreamByTag(tag, value, parent);
                return;
            default:
                return;
        }
    }

    /**
     * Adds a copy built from the raw bytes to the collection. For the three types below, it writes
     * the raw data as one stream and each value as its own stream named from the tag and index,
     * appending each value to the copy as it goes. For any other type, only the copy is added.
     */
    final void addMultiValueProperty(MapiProperty property, DirectoryTreeNode parent, MapiPropertyCollection properties) {
        MapiProperty property2 = MapiProperty.createMapiPropertyFromBytes(property.getTag(), property.getData());
        properties.add(property2.getTag(), property2);
        int type = (int) (property.getTag() & 0xFFFFL);
        // multi-value binary, unicode string and 8-bit string types
        if (type == 4354
                || type == 4127
                || type == 4126) {
            addStreamByTag(property.getTag(), property.getData(), parent);
            for (int i = 0; i < property.getMVEntries().size(); i++) {
                Object entry = property.getMVEntries().get_Item(i);
                // String values get a trailing NUL before encoding in the Unicode or ANSI
                // encoding, so the stored bytes include the terminator; binary values are written
                // as they are.
                byte[] data =
                        type == 4354
                                ? TypeCaster.cast(entry, byte[].class)
                                : type == 4127
                                ? TextEncoding.getUnicode()
                                .getBytes(StringUtil.concat(new Object[] { (String) entry, Character.valueOf('\0') }))
                                : TextEncoding.getAnsi()
                                .getBytes(StringUtil.concat(new Object[] { (String) entry, Character.valueOf('\0') }));
                addEntry(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { formatEntryName(property.getTag()), Integer.valueOf(i) }), new MemoryStream(data), parent);
                property2.getMVEntries().addItem(entry);
            }
        }
    }

    final void addPropertyFrom(ContentEntry entry, DirectoryTreeNode parent, MapiPropertyCollection properties) {
        addPropertyFromBytes(entry.getTag(), entry.getData(), parent, properties);
    }

    final void save() {
        DirectoryEntryList entries = new DirectoryEntryList();
        // Flattens the tree depth-first so list entry 0 is the root, then drops the tree.
        addDirectoryEntries(getRootEntry(), entries, true);
        setRootEntry(null);
        int dirSectorCount = 0;
        // The mini stream and its index are written only when some small stream was added; the
        // mini stream is passed with isDir true so it lands in regular sectors whatever its size,
        // and the root entry receives its start sector and length.
        if (miniStream.getLength() > 0L) {
            int[] dirSectorCountPtr = { dirSectorCount };
            ((DirectoryEntry) entries.get_Item(0)).size = writeStreamData(miniStream, true, dirSectorCountPtr);
            dirSectorCount = dirSectorCountPtr[0];
            ((DirectoryEntry) entries.get_Item(0)).streamSize = miniStream.getLength();
            // The mini index is also forced into regular sectors, and its sector count goes into
            // the header.
            int[] streamSectorCountPtr = { header.miniFatSectorCount };
            header.firstMiniFatSector = writeStreamData(miniFat.toStream(), true, streamSectorCountPtr);
            header.miniFatSectorCount = streamSectorCountPtr[0];
        } else {
            // end of chain
            header.firstMiniFatSector = 4294967294L;
        }
        // The directory is serialized after the root entry got the mini stream values above, so
        // those values are part of what is written.
        int[] dirSectorCountPtr = { dirSectorCount };
        header.firstDirSector = writeStreamData(entries.serialize(header.getBlockTable()), true, dirSectorCountPtr);
        dirSectorCount = dirSectorCountPtr[0];
        // Flushed only after all data, mini and directory sectors are allocated, so every chain
        // link is in the table.
        fat.writeAll();
        // The header goes last into the space the constructor skipped, because it holds the start
        // sectors and counts found above; the position then returns to the end.
        sourceStream.setPosition(0L);
        header.write(new BinaryWriter(sourceStream, TextEncoding.getUnicode()));
        sourceStream.setPosition(sourceStream.getLength());
    }

    /**
     * Appends one stream to the output or to the mini stream, links its sectors, and returns the
     * first sector, or the end marker when the stream is empty. The parameter sourceStream shadows
     * the field, which is reached as this.sourceStream. Example: a 150-byte stream not rated large
     * goes to the mini stream, ceilDiv(150, 64) gives 3, and the links start+1, start+2 and the
     * end marker are appended, chaining the three sectors.
     */
    private long writeStreamData(Stream sourceStream, boolean isDir, int[] sectorCount) {
        sectorCount[0] = 0;
        if (sourceStream.getLength() == 0L) {
            // end of chain
            return 4294967294L;
        }
        // Directory data always uses regular sectors; other data uses them only when the header
        // rates its length as large.
        boolean isFat = header.isLargeStream(sourceStream.getLength()) || isDir;
        RecordIndex recordIndex = isFat ? fat : miniFat;
        Stream targetStream = isFat ? this.sourceStream : miniStream;
        int sectorSize = isFat ? header.getBlockTable().getSectorSize() : 64;
        // The start sector comes from the target's current position, which sits on a sector
        // boundary because every earlier write was padded.
        long startSector =
                header.getBlockTable()
                        .allocate(targetStream.getPosition(), isFat);
        sourceStream.setPosition(0L);
        StreamUtils.copyStream(sourceStream, targetStream);
        // Pads to a whole sector so the next write starts on a sector boundary.
        AlignmentUtils.alignStream(targetStream, sectorSize);
        sectorCount[0] = AlignmentUtils.ceilDiv(sourceStream.getLength(), sectorSize);
        // Starts at 1 because the first sector is the returned start; each appended link names the
        // following sector, and the comparison treats both values as unsigned 32-bit numbers.
        for (long i = 1L; (i & 0xFFFFFFFFL) < sectorCount[0]; i += 1L) {
            recordIndex.addItem((startSector & 0xFFFFFFFFL) + (i & 0xFFFFFFFFL));
        }
        recordIndex.addItem(4294967294L);
        return startSector;
    }

    private String formatEntryName(long tag) {
        return StringUtil.format(ENTRY_NAME_FORMAT, new Object[] { Long.valueOf(tag) });
    }

    private void addStreamToEntry(long tag, byte[] data, String entryName) {
        addEntryUnder(formatEntryName(tag), new MemoryStream(data), entryName);
    }

    private void addStreamByTag(long tag, byte[] data, DirectoryTreeNode parent) {
        addEntry(formatEntryName(tag), new MemoryStream(data), parent);
    }

    /**
     * Writes the data first, then links the node only if the parent has no child by that name, so
     * the first entry added under a name is the one kept.
     */
    private void addEntry(String name, MemoryStream data, DirectoryTreeNode parent) {
        int[] sectorCount = { 0 };
        long startSector = writeStreamData(data, false, sectorCount);
        DirectoryTreeNode entry = new DirectoryTreeNode(name, startSector, data.getLength());
        if (!parent.getChildren().containsKey(name)) {
            parent.getChildren().addItem(name, entry);
        }
    }

    /**
     * Finds the parent by name: the root itself when its name matches, otherwise the node
     * findChild returns from the root; unlike addEntry, this does not check for an existing name.
     */
    private void addEntryUnder(String name, MemoryStream data, String parentName) {
        int[] sectorCount = { 0 };
        long startSector = writeStreamData(data, false, sectorCount);
        DirectoryTreeNode entry = new DirectoryTreeNode(name, startSector, data.getLength());
        if (StringUtil.isEqual(getRootEntry().getName(), parentName)) {
            getRootEntry().getChildren().addItem(name, entry);
        } else {
            getRootEntry()
                    .findChild(parentName)
                    .getChildren()
                    .addItem(name, entry);
        }
    }

    /**
     * Adds a storage node with no stream data under the named parent, found the same way as in
     * addEntryUnder.
     */
    final void addNamedEntry(String name, String parentName) {
        DirectoryTreeNode entry = new DirectoryTreeNode(name);
        if (StringUtil.isEqual(getRootEntry().getName(), parentName)) {
            getRootEntry().getChildren().addItem(name, entry);
        } else {
            getRootEntry()
                    .findChild(parentName)
                    .getChildren()
                    .addItem(name, entry);
        }
    }

    /**
     * Returns the new storage so callers can add children to it directly.
     */
    final DirectoryTreeNode createChildEntry(String name, DirectoryTreeNode parent) {
        DirectoryTreeNode entry = new DirectoryTreeNode(name);
        parent.getChildren().addItem(name, entry);
        return entry;
    }

    /**
     * Appends node and its subtree to dirList depth-first and links them by list index. A
     * storage's child is the index right after it, and each stream except the last child gets the
     * next index as right sibling. A storage that is not the last child gets, as right sibling,
     * the index after its whole subtree. Example: a root with streams A and B gives root 0 with
     * child 1, A at 1 with sibling 2, and B at 2 with none.
     */
    private void addDirectoryEntries(DirectoryTreeNode node,
            DirectoryEntryList dirList,
            boolean lastNode) {
        boolean isRoot = ROOT_NAME.equals(node.getName());
        // The root gets an identifier built from a fixed string; every other storage gets a copy
        // of the empty one.
        GuidGenerator guid =
                isRoot ? new GuidGenerator(StringDecoder.decode(new byte[] {}))
                        : GuidGenerator.EMPTY.copy();
        DirectoryEntry folder = new DirectoryEntry(node.getName(), isRoot, guid.copy());
        dirList.addItem(folder);
        if (node.getChildren().size() > 0) {
            folder.child = dirList.size();
        }
        int i = 0;
        for (DirectoryTreeNode child : node.getChildren().getValues()) {
            // -1 marks a storage node without a stream of its own
            if (child.getStartSector() == -1L) {
                // A storage child recurses and is told whether it is the last child, which decides
                // whether it sets its own right sibling.
                addDirectoryEntries(child, dirList, i == node.getChildren().size()
                        - 1);
            } else {
                DirectoryEntry item =
                        new DirectoryEntry(child.getName(), 2, child.getStartSector());
                item.size = child.getSize();
                dirList.addItem(item);
                if (i < node.getChildren().size() - 1) {
                    item.rightSibling = dirList.size();
                }
            }
            i++;
        }
        // Runs after the subtree is added, so the sibling index points past all of this storage's
        // descendants.
        if (!lastNode) {
            folder.rightSibling = dirList.size();
        }
    }

    /**
     * Names of the root, the storage added by addRootStorage and the stream added by addStream;
     * addDirectoryEntries compares against ROOT_NAME to spot the root.
     */
    static final String ROOT_NAME = StringDecoder.decode(new byte[] {});
    static final String SUBSTORAGE_NAME = StringDecoder.decode(new byte[] {});
    static final String STREAM_NAME = StringDecoder.decode(new byte[] {});
}
