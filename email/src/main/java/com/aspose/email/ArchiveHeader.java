package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.MemoryStream;

class ArchiveHeader {
    private final byte sectionCount;
    private final int[] keys = new int[4];
    private final long offset;

    /**
     * Sections.
     */
    private final SectionDescriptor[] sections;
    /**
     * Tree
     */
    private TreeSize tree;

    /**
     * Initializes a new instance of the {@link ArchiveHeader} class.
     *
     * @param sectionCount The section count.
     * @param offset The offset.
     * @param treeSize The tree size.
     */
    public ArchiveHeader(byte sectionCount, long offset, long treeSize) {
        this.sectionCount = sectionCount;
        this.offset = offset;
        this.tree = new TreeSize(treeSize);
        this.sections = new SectionDescriptor[(sectionCount & 0xff)];
    }

    /**
     * Sections.
     *
     * @return The sections.
     */
    public final SectionDescriptor[] getSections() {
        return sections;
    }

    /**
     * Gets the tree.
     *
     * @return The tree.
     */
    public final TreeSize getTree() {
        return tree;
    }

    /**
     * Gets the offset.
     *
     * @return The offset.
     */
    public final long getOffset() {
        return offset;
    }

    /**
     * Gets the keys.
     *
     * @return The keys.
     */
    public final int[] getKeys() {
        return keys;
    }

    /**
     * Gets the section count.
     *
     * @return The section count.
     */
    public final byte getSectionCount() {
        return sectionCount;
    }

    /**
     * Converts to byte array.
     *
     * @return The byte array.
     */
    public final byte[] toBytes() {
        // Create new memory stream
        MemoryStream mstream = new MemoryStream();
        try {
            // Create binary writer
            BinaryWriter writer = new BinaryWriter(mstream);

            // Write format magic
            writer.write((byte) 0x7c);

            // Write section count
            writer.write(getSectionCount());

            // Write keys
            int[] keys = getKeys();
            for (int key : keys)
                writer.write(key);

            // Write offset
            writer.write(offset);

            // Write tree size
            writer.write(tree.getValue());

            // Write zero
            writer.write(0L);

            // Write sections
            SectionDescriptor[] sections = getSections();
            for (SectionDescriptor desc : sections) {
                writer.write(desc.getAddress());
                writer.write(desc.getSize());
                writer.write(desc.getKind());
                writer.write(desc.getFlags());
            }

            // Flush writer
            writer.flush();

            // Return byte array
            return mstream.toArray();
        } finally {
            if (mstream != null)
                mstream.dispose();
        }
    }

    /**
     * Resets the tree.
     *
     * @param size The size.
     */
    public final void resetTree(long size) {
        tree = new TreeSize(size);
    }
}
