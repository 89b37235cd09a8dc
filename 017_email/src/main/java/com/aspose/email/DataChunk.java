/*
 * Keeps one PST data block in memory and writes changes through PstFile. write stores 1 to 8176
 * bytes as a new block and repoints the node or block-table entry at it. appendBytes grows the
 * block while the result fits; otherwise it pads the block to 8176 bytes and links a second block
 * under a two-entry index node. removeChunk drops one fixed-size record and rewrites the block.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class DataChunk implements BlockNode {
    private byte[] data;
    private byte[] trailer;
    private BlockInfo info;

    public DataChunk(byte[] data, byte[] trailer, BlockInfo info) {
        this.data = data;
        this.trailer = trailer;
        this.info = info;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public int getLength() {
        return Array.boxing(getData()).getLength();
    }

    @Override
    public int getOverhead() {
        return 0;
    }

    @Override
    public BlockInfo getInfo() {
        return info;
    }

    @Override
    public void setInfo(BlockInfo value) {
        info = value;
    }

    @Override
    public byte[] getTrailer() {
        return trailer;
    }

    @Override
    public BlockHandle write(NodeId nodeId, BlockRef headBlock, byte[] blockData, PstFile file) {
        // A null or empty array throws ArgumentNullException and more than 8176 bytes throws
        // InvalidOperationException; appendRecord applies the same checks.
        if (blockData == null || Array.boxing(blockData).getLength() == 0) {
            throw new ArgumentNullException("blockData",
                    "The data of block cannot be null or empty.");
        }
        if (Array.boxing(blockData).getLength() > 8176) {
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        }

        BlockHandle blockRef = file.writeBlock(blockData, true);
        // This entry is read before info is replaced below, because the old entry supplies the
        // flags that the new header keeps.
        BlockHeader header = file.getBbtEntry(info.getBlockRef());

        // With a node id, that node's table entry is pointed at the new block; otherwise the old
        // block-table entry is swapped for the new header.
        if (nodeId != null) {
            file.updateNbtEntryWithBlock(nodeId, new BlockHeader(blockRef, Array.boxing(blockData).getLength(),
                                                                 header.getFlags()));
        } else {
            file.replaceBbtEntry(header, new BlockHeader(blockRef, Array.boxing(blockData).getLength(),
                                                         header.getFlags()), true);
        }
        data = blockData;
        // info now names the new block, with the offset and block ref folded into one int and a
        // CRC of the bytes.
        info = new BlockInfo(Array.boxing(blockData).getLength(),
                MapiUtils.foldLongToInt(blockRef.getOffset(), blockRef.getBlockRef()),
                MapiUtils.computeCrc(blockData), blockRef.getBlockRef());
        return blockRef;
    }

    @Override
    public BlockHandle appendRecord(NodeId nodeId, byte[] blockData, PstFile file) {
        if (blockData == null || Array.boxing(blockData).getLength() == 0) {
            throw new ArgumentNullException("blockData",
                    "The data of block cannot be null or empty.");
        }
        if (Array.boxing(blockData).getLength() > 8176) {
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        }

        BlockHandle blockRef = file.writeBlock(blockData, true);
        file.insertBbtEntry(new BlockHeader(blockRef, Array.boxing(blockData).getLength(), 2));

        BlockIndexNode rootIndex = new BlockIndexNode();
        rootIndex.setKind((byte) 1);
        rootIndex.setItemCount(2);
        // The first block's size is read as an unsigned 16-bit value, so 8176 existing bytes plus
        // 500 new bytes gives a total of 8676.
        rootIndex.setTotalSize((long) ((info.getSize() & 0xffff) + Array.boxing(blockData).getLength()));
        rootIndex.getBlockIds().addItem(info.getBlockRef());
        rootIndex.getBlockIds().addItem(blockRef.getBlockRef());

        BlockHeader header = file.getBbtEntry(info.getBlockRef());
        BlockHandle indexRef = file.writeNode(rootIndex);
        // Any node entry now points at the index node, while data and info still describe only the
        // first block.
        if (nodeId != null) {
            file.replaceNbtEntry(nodeId, new BlockHeader(indexRef, rootIndex.getByteSize(),
                                                         header.getFlags()), true);
        } else {
            file.insertBbtEntry(new BlockHeader(indexRef, rootIndex.getByteSize(),
                                                header.getFlags()));
        }

        return indexRef;
    }

    @Override
    public BlockHandle appendBytes(NodeId nodeId, byte[] blockData, PstFile file) {
        // For example, 8000 bytes held plus 500 exceeds 8176, so 176 zero bytes fill this block
        // and the 500 bytes go to a second block; appending 100 bytes instead rewrites one
        // 8100-byte block.
        if (Array.boxing(getData()).getLength() + Array.boxing(blockData).getLength() <= 8176) {
            return write(nodeId, null, MapiUtils.concatBytes(getData(), blockData), file);
        } else {
            byte[] block = new byte[8176 - Array.boxing(getData()).getLength()];
            write(nodeId, null, MapiUtils.concatBytes(getData(), block), file);
            return appendRecord(nodeId, blockData, file);
        }
    }

    @Override
    public BlockHandle removeChunk(int index, int recordSize, PstFile file) {
        // recordSize is read as unsigned 16 bits, and removing the only record returns null and
        // writes nothing.
        int count = Array.boxing(getData()).getLength() / (recordSize & 0xffff);
        if (count == 1 && index == 0) {
            return null;
        }

        byte[] newData = new byte[(count - 1) * (recordSize & 0xffff)];
        // The records before index are copied first, then the ones after it. With 30 bytes of
        // 10-byte records and index 1, bytes 0-9 stay and bytes 20-29 move to offset 10.
        ArrayCopy.copy(Array.boxing(getData()), index == 0 ? recordSize & 0xffff : 0, Array.boxing(newData), 0,
                    index * (recordSize & 0xffff));
        ArrayCopy.copy(Array.boxing(getData()), (index + 1) * (recordSize & 0xffff), Array.boxing(newData),
                    index * (recordSize & 0xffff), (count - (index + 1)) * (recordSize & 0xffff));

        return write(null, info.getBlockRef(), newData, file);
    }

    @Override
    public void writeTrailer(PstFile file) {
        BlockHeader header = file.getBbtEntry(info.getBlockRef());

        // A missing trailer is recorded with length zero.
        if (trailer == null) {
            trailer = new byte[0];
        }
        file.updateBlockTrailer(header, info.getSize(), Array.boxing(trailer).getLength());
    }
}
