/*
 * Reads and writes the directory of a compound file: the 128-byte entries that name each storage
 * and stream and link them into sibling trees. build reads entry 0 as the root, then for each
 * storage walks its children's sibling tree through collectBlocks and recurses into child
 * storages, producing a DirectoryStorage tree. toStream goes the other way: flatten orders the
 * tree depth-first and rebuilds each level's sibling links, the entries are numbered, and
 * serializeEntry packs each one so that entry n sits at n * 128. visitedBlocks is shared across
 * one whole build, so collectBlocks reads each entry index at most once.
 */
package com.aspose.slides.compoundfile;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.binary.ByteIO;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.UnicodeEncoding;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

class DirectoryBuilder {

    /**
     * Every directory entry occupies this many bytes; readBlock and serializeEntry both rely on
     * entry n starting at n * 128.
     */
    private static final int entrySize = 128;
    private DirectoryStorage root = null;
    private SectorSource source = null;
    /**
     * Entry indexes already read during the current build. It is seeded with 0 for the root and
     * cleared before and after, so a sibling link that loops back, or points at the root, is
     * skipped rather than read again.
     */
    private final Set<Integer> visitedBlocks = new HashSet<Integer>();

    /**
     * Type codes kept in byte 66 of an entry. buildTree recurses only for storage and root; every
     * other code, unknown included, becomes a SectorStream.
     */
    public static final byte typeUnknown = 0;
    public static final byte typeStorage = 1;
    public static final byte typeStream = 2;
    public static final byte typeLockBytes = 3;
    public static final byte typeProperty = 4;
    public static final byte typeRoot = 5;

    /**
     * Replaces root with a tree read from source. The source is kept in a field because
     * createStream reads the header from it during the walk. Clearing visitedBlocks afterwards
     * leaves the builder ready for another build.
     */
    public void build(SectorSource source) {
        this.source = source;
        CfbHeader header = source.getHeader();
        FatTable fatTable = source.getFat();
        SectorStream stream = new SectorStream((int)header.getSectorSize(), fatTable, source);
        byte[] buffer = readBlock(0, stream);
        visitedBlocks.clear();
        visitedBlocks.add(Integer.valueOf(0));
        root = (DirectoryStorage)buildTree(buffer, stream);
        visitedBlocks.clear();
        buffer = null;
        stream = null;
    }

    /**
     * Turns one storage entry into a DirectoryStorage and attaches its children in the order
     * collectBlocks returns them. That order is the pre-order of their sibling tree: an entry,
     * then everything reachable through its offset-68 link, then its offset-72 link.
     */
    private DirectoryEntry buildTree(byte[] block, SectorStream stream) {

        DirectoryStorage s = createStorage(block);
        // The offset-76 field names the first entry of this storage's children; a negative value
        // yields an empty child list.
        int id = getChildId(block);
				
        List<byte[]> nodes = collectBlocks(id, stream); 
        for (int i = 0; i < nodes.size(); i++) {
            byte[] node = nodes.get_Item(i);
            byte entryType = getEntryType(node);

            if (entryType == DirectoryBuilder.typeStorage || entryType == DirectoryBuilder.typeRoot)
                s.addChild(buildTree(node, stream));
            else
                s.addChild(createStream(node));
        }
        return s;
    }

    private DirectoryStorage createStorage(byte[] block) {
        DirectoryStorage s = new DirectoryStorage();
        s.setStartSector(getStartSector(block));
        s.setName(getEntryName(block));
        s.setSize(getStreamSize(block));
        s.setClsid(getClsid(block));
        return s;
    }

    private SectorStream createStream(byte[] block) {

        CfbHeader header = source.getHeader();

        // The capacity given is the stream size from the entry; no stream data is loaded here,
        // only the entry's fields are copied.
        SectorStream stream = new SectorStream(getStreamSize(block));
        stream.setStartSector(getStartSector(block));
        stream.setName(getEntryName(block));
        stream.setSize(getStreamSize(block));
        stream.setClsid(getClsid(block));

        if (stream.getSize() >= header.getMiniStreamCutoff()) {
        }
        return stream;
    }

    /**
     * Rebuilds the links among one storage's children: the first child becomes the tree root and
     * each later child is inserted by insertNode. Example: children Pictures, Data, PowerPoint
     * Document give Pictures with Data on its right link (the shorter name compares smaller) and
     * PowerPoint Document on its child link. Returns null for an empty list.
     */
    private DirectoryEntry linkSiblings(List<DirectoryEntry> list) {

        if (list.size() == 0) return null;

        // Links are cleared first because flatten can run more than once (getEntries, toStream),
        // and links left from an earlier pass would send insertNode down old branches.
        for (int i = 0; i < list.size(); i++) {
            DirectoryEntry entry = list.get_Item(i);
            entry.setLeft(null);
            entry.setRight(null);
            entry.setChild(null);
        }

        DirectoryEntry res = list.get_Item(0);

        for (int i = 1; i < list.size(); i++) {
            DirectoryEntry n = list.get_Item(i);
            insertNode(res, n);
        }
        return res;
    }

    /**
     * Returns entries in the same depth-first order toStream numbers them; as a side effect, every
     * storage's sibling links are rebuilt.
     */
    public List<DirectoryEntry> getEntries() {
        return flatten(root);
    }

    public void flush() {
    }

    /**
     * Entries are numbered by their flatten position before any is serialized, because
     * serializeEntry writes the index of each linked entry. The root is typed 5 and comes first,
     * so it gets index 0, which is where build reads it.
     */
    public SectorStream toStream() {
        root.setEntryType(DirectoryBuilder.typeRoot);
        List<DirectoryEntry> entries = flatten(root);
        for (int i = 0; i < entries.size(); i++)
            entries.get_Item(i).setIndex(i);

        SectorStream buffer = new SectorStream();

        for (int i = 0; i < entries.size(); i++) {
            DirectoryEntry entry = entries.get_Item(i);
            byte[] bytes = serializeEntry(entry);
            buffer.append(bytes);
        }

        return buffer;
    }

    /**
     * Packs one entry into 128 bytes. The name goes at 0, its byte count at 64 and the type at 66.
     * The right, child and left link indexes follow at 68, 72 and 76, then 16 clsid bytes at 80,
     * the start sector at 116 and the size at 120. Bytes not written stay zero.
     */
    private byte[] serializeEntry(DirectoryEntry entry) {

        byte[] rawEntry = new byte[DirectoryBuilder.entrySize];

        String entryName;
        // Names longer than 31 characters are cut to 31, so that at two bytes per character the
        // name plus its 2-byte terminator fit in the 64-byte name field.
        if (entry.getName().length() > 31) {
            entryName = StringHelper.substring(entry.getName(), 0, 31);
        } else {
            entryName = entry.getName();
        }

        // Name bytes and their length including the terminating null character
        byte[] nameBytes = new UnicodeEncoding().getBytes(entryName);
        System.arraycopy(nameBytes, 0, rawEntry, 0, nameBytes.length);
        // Example: a 10-character name encoded as 20 bytes stores 22 here, and getEntryName reads
        // back 22 - 2 = 20 bytes.
        rawEntry[64] = (byte)(nameBytes.length + 2);
        rawEntry[65] = 0;
        rawEntry[66] = (byte)entry.getEntryType();
        // Linked entry indexes, 0xffffffff when absent
        if (entry.getRight() != null) {
            rawEntry[68] = (byte)(entry.getRight().getIndex() & 0xff);
            rawEntry[69] = (byte)((entry.getRight().getIndex() >> 8) & 0xff);
            rawEntry[70] = (byte)((entry.getRight().getIndex() >> 16) & 0xff);
            rawEntry[71] = (byte)((entry.getRight().getIndex() >> 24) & 0xff);
        }
        else
        {
            rawEntry[68] = (byte)0xff;
            rawEntry[69] = (byte)0xff;
            rawEntry[70] = (byte)0xff;
            rawEntry[71] = (byte)0xff;
        }
        if (entry.getChild() != null) {
            rawEntry[72] = (byte)(entry.getChild().getIndex() & 0xff);
            rawEntry[73] = (byte)((entry.getChild().getIndex() >> 8) & 0xff);
            rawEntry[74] = (byte)((entry.getChild().getIndex() >> 16) & 0xff);
            rawEntry[75] = (byte)((entry.getChild().getIndex() >> 24) & 0xff);
        }
        else
        {
            rawEntry[72] = (byte)0xff;
            rawEntry[73] = (byte)0xff;
            rawEntry[74] = (byte)0xff;
            rawEntry[75] = (byte)0xff;
        }
        // For a storage, the left link holds the root of its children's tree, set by flatten, and
        // is written at 76, where getChildId reads it back. The right and child links hold sibling
        // entries.
        if ( entry.getLeft() != null ) {
            rawEntry[76] = (byte)(entry.getLeft().getIndex() & 0xff);
            rawEntry[77] = (byte)((entry.getLeft().getIndex() >> 8) & 0xff);
            rawEntry[78] = (byte)((entry.getLeft().getIndex() >> 16) & 0xff);
            rawEntry[79] = (byte)((entry.getLeft().getIndex() >> 24) & 0xff);
        }
        else
        {
            rawEntry[76] = (byte)0xff;
            rawEntry[77] = (byte)0xff;
            rawEntry[78] = (byte)0xff;
            rawEntry[79] = (byte)0xff;
        }
        byte[] clsidBytes = entry.getClsid();
        // Only the first 16 bytes of a non-null clsid are copied, so a shorter array would throw;
        // a null clsid leaves the field zero.
        if ( clsidBytes != null )
            for (int i = 0; i < 16; i++)
                rawEntry[80 + i] = clsidBytes[i];

        // Start sector and size are written low byte first, at the offsets getStartSector and
        // getStreamSize read.
        rawEntry[116] = (byte)(entry.getStartSector() & 0xff);
        rawEntry[117] = (byte)((entry.getStartSector() >> 8) & 0xff);
        rawEntry[118] = (byte)((entry.getStartSector() >> 16) & 0xff);
        rawEntry[119] = (byte)((entry.getStartSector() >> 24) & 0xff);
        rawEntry[120] = (byte)(entry.getSize() & 0xff);
        rawEntry[121] = (byte)((entry.getSize() >> 8) & 0xff);
        rawEntry[122] = (byte)((entry.getSize() >> 16) & 0xff);
        rawEntry[123] = (byte)((entry.getSize() >> 24) & 0xff);
        return rawEntry;
    }

    /**
     * Lists a storage, then each child in list order, expanding child storages in place. A root
     * with children A and storage B, where B holds C, yields root, A, B, C. Before descending, it
     * sets the storage's left link to the sibling tree of its children.
     */
    private List<DirectoryEntry> flatten(DirectoryStorage root) {
        List<DirectoryEntry> list = new List<DirectoryEntry>();
        List<DirectoryEntry> children = root.getChildren();
        root.setLeft(linkSiblings(children));
        list.addItem(root);

        for (int i = 0; i < children.size(); i++) {
            DirectoryEntry entry = children.get_Item(i);
            if (entry instanceof DirectoryStorage) {
                DirectoryStorage storage = (DirectoryStorage)entry;
                List<DirectoryEntry> entries = flatten(storage);
                list.addRange(entries);
            }
            else
                list.addItem(entry);
        }
        return list;
    }

    /**
     * Walks one sibling tree with an explicit stack instead of recursion. The right id is pushed
     * before the left, so the left is popped first, giving pre-order. Ids already in visitedBlocks
     * are skipped, which ends any loop in the links.
     */
    private List<byte[]> collectBlocks(int startIndex, SectorStream stream) {

        List<byte[]> list = new List<byte[]>(1);

        // A negative start id means the storage has no children.
        if (startIndex < 0) return list;

        ArrayDeque<Integer> pending = new ArrayDeque<Integer>();
        pending.push(Integer.valueOf(startIndex));

        while (!pending.isEmpty()) {
            Integer id = pending.pop();
            if (!visitedBlocks.add(id))
                continue;

            byte[] left = readBlock(id.intValue(), stream);
            list.addItem(left);

            int leftId = getLeftSiblingId(left);
            int rightId = getRightSiblingId(left);

            if (rightId > -1)
                pending.push(Integer.valueOf(rightId));

            if (leftId > -1)
                pending.push(Integer.valueOf(leftId));
        }

        return list;
    }

	/**
	 * Reads entry 0 again and returns only its start sector; the root field and visitedBlocks are
	 * left untouched.
	 */
	public int getRootStartSector(SectorSource source) {
        CfbHeader header = source.getHeader();
        FatTable fatTable = source.getFat();
        header = source.getHeader();
        SectorStream stream = new SectorStream((int)header.getSectorSize(), fatTable, source);
        byte[] buffer = readBlock(0, stream);
        DirectoryStorage root = this.createStorage(buffer);
		return root.getStartSector();
    }

    /**
     * Descends from node, following the right link when node compares greater than the new entry
     * and the child link otherwise, and attaches the entry at the first empty link. Equal names go
     * to the child link.
     */
    private void insertNode(DirectoryEntry node, DirectoryEntry entryToInsert) {

        if (node.compareTo(entryToInsert) > 0) {
            if (node.getRight() != null)
                insertNode(node.getRight(), entryToInsert);
            else
                node.setRight(entryToInsert);
        }
        else {
            if (node.getChild() != null)
                insertNode(node.getChild(), entryToInsert);
            else
                node.setChild(entryToInsert);
		}
    }

    private byte getEntryType(byte[] entry) {
        return entry[66];
    }

    /**
     * Offset 68 is where serializeEntry writes the right link, and offset 72 holds its child link;
     * collectBlocks treats the two as the branches of the sibling tree.
     */
    private int getLeftSiblingId(byte[] entry) {
        return ByteIO.readInt(entry, 68);
    }

    private int getRightSiblingId(byte[] entry) {
        return ByteIO.readInt(entry, 72);
    }

    private int getChildId(byte[] entry) {

        return ByteIO.readInt(entry, 76);
    }

    private byte[] getClsid(byte[] entry) {
        byte[] clsid = new byte[16];

        for (int i = 0; i < 16; i++)
            clsid[i] = entry[80 + i];

        return clsid;
    }

    private int getStartSector(byte[] entry) {
        return ByteIO.readInt(entry, 116);
    }

    private int getStreamSize(byte[] entry) {
        return ByteIO.readInt(entry, 120);
    }

    /**
     * Byte 64 is the encoded name length plus 2 for the terminator, so nameSize - 2 bytes are
     * decoded. The & 0xff keeps lengths above 127 positive.
     */
    private String getEntryName(byte[] entry) {
        int nameSize = entry[64] & 0xff;
        String name = new UnicodeEncoding().getString(entry, 0, nameSize - 2);
        return name;
    }

    public DirectoryStorage getRoot() {
        return root;
    }

    public void setRoot(DirectoryStorage root) {
        this.root = root;
    }

    /**
     * Copies entry index from the stream's raw buffer at index * 128. It ignores the stream's size
     * field, which loadFromChain does not set. An index past the loaded sectors throws.
     */
    private byte[] readBlock(int index, SectorStream stream) {
        byte[] buffer = new byte[DirectoryBuilder.entrySize];
        System.arraycopy(stream.getBuffer(), index * 128, buffer, 0, 128);
        return buffer;
    }
}
