/*
 * Leaf block that holds its bytes directly. It counts as one entry with one id at position 0, and
 * serialize returns the stored array as it is. The write methods put new bytes into a BlockStore
 * and update the index entries that point at this block.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.globalization.CodePageFactory;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class RawDataBlock extends Block {
    private byte[] data;

    public RawDataBlock(byte[] data, int offset, BlockDescriptor descriptor) {
        this.data = data;
        this.setOffset(offset);
        this.setDescriptor(descriptor);
    }

    public final byte[] getData() {
        return data;
    }

    @Override
    public int getLength() {
        return this.getData().length;
    }

    @Override
    public int getEntryCount() {
        return 0;
    }

    @Override
    BlockHandle writeNewData(NodeTable pst, BlockRef key, byte[] data, BlockStore target) {
        // Data must be 1 to 8176 bytes long, so sizes masked to 16 bits below never wrap.
        if ((data == null) || (data.length == 0)) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte [] {}), ByteStringDecoder.decode(new byte [] {}));
        } else if (data.length > 8176) {
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        }

        BlockHandle refMap = target.writeBlock(data, true);
        BlockEntry refMapEntry = target.findEntry(this.getDescriptor().getBlockRef());
        // The new entry keeps the parent id of the entry it replaces.
        BlockEntry newEntry = new BlockEntry(refMap, data.length & 0xFFFF, refMapEntry.getParentId());

        // With a node table, the entry is saved as a subnode; without one, it replaces the
        // existing node entry.
        if (pst != null) {
            target.saveSubnodeEntry(pst, newEntry);
        } else {
            target.replaceNodeEntry(refMapEntry, newEntry);
        }

        this.data = data;
        // The local data and descriptor change only after the store has accepted the write.
        this.setDescriptor(new BlockDescriptor(data.length & 0xFFFF, MapiUtils.computeSignature(refMap.getPosition(), refMap.getBlockRef()), MapiUtils.computeChecksum(data), refMap.getBlockRef()));
        return refMap;
    }

    @Override
    BlockHandle writeChained(NodeTable id, byte[] children, BlockStore target) {
        if ((children == null) || (children.length == 0)) {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte [] {}), ByteStringDecoder.decode(new byte [] {}));
        } else if (children.length > 8176) {
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        }

        // The new bytes become a second block, and a chain lists the old block and the new one.
        // With an existing size of 8000 and 500 new bytes, the chain total is 8500, which stays
        // within 16 bits because both parts are at most 8176 bytes.
        BlockHandle childrenBlock = target.writeBlock(children, true);
        target.saveNodeEntry(new BlockEntry(childrenBlock, children.length & 0xFFFF, 2));
        ChainedBlockStream refTablePart = new ChainedBlockStream();
        refTablePart.setBlockCount(2);
        refTablePart.setTotalSize((long) ((this.getDescriptor().getSize() & 0xFFFF) + children.length));
        refTablePart.getBlocks().addItem(this.getDescriptor().getBlockRef());
        refTablePart.getBlocks().addItem(childrenBlock.getBlockRef());
        BlockEntry refTableHdrEntry = target.findEntry(this.getDescriptor().getBlockRef());
        BlockHandle refTableHandle = target.writeChain(refTablePart);
        BlockEntry refTableEntry = new BlockEntry(refTableHandle, refTablePart.getTotalSize() & 0xFFFF, refTableHdrEntry.getParentId());
        if (id != null) {
            target.addSubnodeEntry(id, refTableEntry);
        } else {
            target.saveNodeEntry(refTableEntry);
        }
        return refTableHandle;
    }

    @Override
    public void writeTo(BlockStore target) {
        // Pushes the current size and offset back into the entry found for this block's ref.
        target.updateEntry(target.findEntry(this.getDescriptor().getBlockRef()), this.getDescriptor().getSize(), this.getOffset());
    }

    @Override
    int countEntries(BlockStore target) {
        return 1;
    }

    @Override
    public byte[] serialize(BlockStore target) {
        return this.getData();
    }

    @Override
    public void collectIds(NodeTable table, BlockStore excludes, IGenericList<BlockRef> ids) {
        ids.addItem(this.getDescriptor().getBlockRef());
    }

    @Override
    BlockRef getIdAt(int pi, BlockStore target) {
        if (pi == 0) {
            return this.getDescriptor().getBlockRef();
        } else {
            throw new ArgumentOutOfRangeException(NumberFormatter.format(pi, CodePageFactory.getDefault()), ByteStringDecoder.decode(new byte [] {}));
        }
    }

    final RawDataBlock copy() {
        // Copies the bytes so the copy's data can change independently, but the descriptor object
        // is shared.
        byte[] target = new byte[data.length];
        Array.copy(Array.boxing(data), Array.boxing(target), data.length);
        return new RawDataBlock(target, this.getOffset(), this.getDescriptor());
    }
}
