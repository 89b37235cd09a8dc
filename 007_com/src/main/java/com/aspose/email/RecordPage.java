/*
 * Holds one page in memory: its header map, its records addressed from 1, its offset table and a
 * cached count of the space still free under the 8176-byte limit. appendBlock and replaceBlock
 * keep the offsets and the header's map offset in line with the record lengths, and then they
 * recompute freeSpace. serialize writes the header, records, padding and offset table back into
 * page bytes, and it fills the page to its full size when compacting. getUsedSize counts the
 * header, the records, 4 bytes for the two counts and 2 bytes per offset entry.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class RecordPage {

    private PageMap header;

    public int getSlotId() { return slotId; }
    private final int slotId;

    private final List blocks;

    /**
     * Holds 8176 minus getUsedSize and is refreshed after each change. serialize may lower it by
     * one for a padding byte or reset it to the amount of trailing padding it writes.
     */
    private int freeSpace;

    private final OffsetTable offsets;

    private final BlockId pageRef;

    public RecordPage(final BlockId pageRef, int slotId, PageMap header, OffsetTable offsets, List blocks) {
        this.header = header;
        this.offsets = offsets;
        this.blocks = blocks;
        this.slotId = slotId;
        this.pageRef = pageRef;

        updateFreeSpace();
    }

    public PageMap getHeader() {
        return this.header;
    }

    public void setHeader(PageMap value) {
        this.header = value;
    }

    public byte[] getBlock(CellRef cellRef) {
        return getBlockAt(cellRef.getColumn());
    }

    public void setBlock(CellRef cellRef, byte[] value) {
        setBlockAt(cellRef.getColumn(), value);
    }

    /**
     * Indices start at 1, so index 1 is list item 0.
     */
    public byte[] getBlockAt(int index) {
        return (byte[])this.blocks.get_Item(index - 1);
    }

    public void setBlockAt(int index, byte[] value) {
        this.blocks.set_Item(index - 1, value);
    }


    public void addBlock(byte[] block) {
        this.blocks.addItem(block);
    }

    public BlockId getPageRef() {
        return this.pageRef;
    }

    /**
     * The new last offset is the previous end plus the block length, and the map offset moves to
     * it because the offset table follows the records. For example, with a 12-byte header, a first
     * record of 8 bytes gives offsets [12,20] and a map offset of 20. The returned reference uses
     * the new record count as its index.
     */
    public long appendBlock(byte[] block) {

        addBlock(block);
        this.offsets.grow();
        this.offsets.getOffsets()[(int)this.offsets.getAllocCount() &0xffff] = (this.offsets.getOffsets()[((int)this.offsets.getAllocCount() &0xffff) - 1] &0xFFFFFFFFl) + (Array.boxing(block).getLength());
        header.setMapOffset((int) this.offsets.getOffsets()[(int)this.offsets.getAllocCount() &0xffff]);

        updateFreeSpace();

        CellRef cellRef = new CellRef(this.blocks.size(), this.slotId);
        return cellRef.getPacked();
    }

    /**
     * Every offset is rebuilt from the header size, because changing one record's length shifts
     * all records after it.
     */
    public void replaceBlock(CellRef cellRef, byte[] block) {

        setBlock(cellRef, block);

        int offset = header.getSize();
        this.offsets.getOffsets()[0] = offset &0xffff;

        for (int i = 1; (i &0xffff) <= ((int)this.offsets.getAllocCount() &0xffff); i++) {
            final int blockLen = Array.boxing(getBlockAt(i)).getLength();
            offset = (offset &0xffff) + (blockLen &0xffff);
            this.offsets.getOffsets()[i &0xffff] = offset &0xffff;
        }

        header.setMapOffset(offset);

        updateFreeSpace();
    }

    /**
     * For example, with 8000 bytes used and a 100-byte record replaced by 270 bytes, the page
     * would use 8170 bytes, which fits.
     */
    public boolean canFit(CellRef cellRef, int blockLen) {

        final int ifUsed = this.getUsedSize();
        final int usedWithout = ifUsed - this.getBlock(cellRef).length;
        final int willBeUsed = usedWithout + blockLen;
        final int free = 8176 - willBeUsed;

        if (free >= 0) {
            return true;
        }

        return false;
    }

    public boolean hasFreeSlots(int length) {
        // 2 more bytes are needed for the new entry in the offset table
        if (this.freeSpace >= length + 2) {
            return true;
        }

        return false;
    }


    public byte[] serialize(boolean shouldCompact) {
        boolean writePadding = false;
        boolean paddingWritten = false;

        MemoryStream stream = new MemoryStream();
        try {
            BinaryWriter bitter = new BinaryWriter(stream);

            if (shouldCompact) {
                // With more than 2 bytes free, an odd end gets one padding byte and a raised map
                // offset, and the page is padded to full size after the offset table. With exactly
                // 1 byte free, the map offset is raised and a single zero byte is written later.
                // With 0, 2 or fewer bytes free, only the final padding runs.
                if (this.freeSpace > 2) {
                    if ((this.getLastOffset() &0xFFFFFFFFl) % 2 != 0) {
                        this.header.setMapOffset((int) ((this.getLastOffset() &0xFFFFFFFFl) + 1));
                        paddingWritten = true;

                        --this.freeSpace;
                    }

                    writePadding = true;
                } else if (this.freeSpace == 1) {
                    this.header.setMapOffset((int) ((this.getLastOffset() &0xFFFFFFFFl) + 1));
                } else {
                    writePadding = true;
                }
            } else if ((this.header.getMapOffset() & 0xffff) % 2 != 0) {
                header.setMapOffset((int) ((this.getLastOffset() &0xFFFFFFFFl) + 1));
                paddingWritten = true;
            }

            // The map offset comes first, matching the bytes 0-1 that parseHeader reads.
            bitter.write(this.header.getMapOffset());

            ShortMap shortMap = (ShortMap)((this.header instanceof ShortMap) ? this.header : null);

            if (shortMap != null) {
                bitter.write(shortMap.getSignature());
                bitter.write((byte)shortMap.getClientSignature());
                bitter.write(shortMap.getUserRoot());

                // pack info table
                byte[] tableData = new byte[4];

                int k = 0;
                // Each byte holds two levels, with level 2i+1 in the high nibble and level 2i in
                // the low nibble, which matches parseHeader reading the low nibble first. The 4
                // bytes here hold 8 levels.
                for (int i = 0; i < tableData.length; i++) {
                    tableData[i] |= (byte)shortMap.getFillLevels()[k + 1];
                    tableData[i] = (byte)(((int)tableData[i] &0xFF) << 4);
                    ++k;

                    tableData[i] |= (byte)shortMap.getFillLevels()[k - 1];
                    ++k;
                }

                bitter.write(tableData);
            }

            DenseMap denseMap = (DenseMap)((this.header instanceof DenseMap) ? this.header : null);

            if (denseMap != null) {
                // pack info table
                byte[] tableData = new byte[64];

                int k = 0;
                // The same nibble packing as for ShortMap, where 64 bytes hold 128 levels.
                for (int i = 0; i < tableData.length; i++) {
                    tableData[i] |= (byte)denseMap.getFillLevels()[k + 1];
                    tableData[i] = (byte)(((int)tableData[i] &0xFF) << 4);
                    ++k;

                    tableData[i] |= (byte)denseMap.getFillLevels()[k - 1];
                    ++k;
                }

                bitter.write(tableData);
            }

            for (int index = 1; (index &0xffff) <= this.blocks.size(); ++index) {
                bitter.write(getBlockAt(index));
            }

            if (paddingWritten) {
                bitter.write((byte)0);
            }

            // This case is reached only when exactly 1 byte was free, and it fills the gap left by
            // raising the map offset.
            if (shouldCompact && !writePadding) {
                bitter.write(new byte[this.freeSpace]);
            }

            bitter.write((short)this.offsets.getAllocCount());
            bitter.write((short)this.offsets.getFreeCount());

            long[] aValues = this.offsets.getOffsets();
            for (long aValue : aValues) {
                bitter.write((short)aValue);
            }

            // Pads the output to exactly 8176 bytes, and freeSpace becomes the padding length.
            if (writePadding) {
                final int written = (int) bitter.getBaseStream().getLength();
                this.freeSpace = 8176 - written;
                bitter.write(new byte[this.freeSpace]);
            }

            bitter.flush();

            return stream.toArray();
        } finally {
            stream.dispose();
        }
    }

    private void updateFreeSpace() {
        this.freeSpace = 8176 - this.getUsedSize();
    }

    int getUsedSize() {
        int size = this.header.getSize();
        for (int i = 0; i < this.blocks.size(); ++i) {
            byte[] item = (byte[])this.blocks.get_Item(i);
            size += item.length;
        }

        // Adds 4 bytes for the alloc and free counts plus 2 bytes per offset entry.
        size += 4 + (this.offsets.getOffsets().length << 1);

        return size;
    }

    private long getLastOffset() {
        return this.offsets.getOffsets()[this.offsets.getOffsets().length - 1];
    }

}
