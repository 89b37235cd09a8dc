package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.d;

/**
 * Pairs an address with the block reference it points at.
 */
class BlockPointer implements ImapSequenceCursor {
    /**
     * Address of the entry.
     */
    private long address;

    /**
     * Referenced block.
     */
    private BlockRef2 block;

    /**
     * Reads the pointer from raw bytes.
     *
     * @param data    Raw entry bytes.
     * @param version Format version; zero selects 64-bit fields, anything else 32-bit fields.
     */
    public BlockPointer(byte[] data, int version) {
        if (version == 0) {
            this.address = d.ak(data, 0);
            this.block = new BlockRef2(d.ak(data, 8), d.an(data, 16), version);
        } else {
            this.address = d.aj(data, 0) & 0xffffffffL;
            this.block = new BlockRef2(d.aj(data, 4), d.aj(data, 8) & 0xffffffffL, version);
        }
    }

    public BlockPointer(long offset, BlockRef2 blockId) {
        this.address = offset;
        this.block = blockId;
    }

    /**
     * Gets the referenced block.
     *
     * @return The referenced block.
     */
    public final BlockRef2 getBlock() {
        return block;
    }

    /**
     * Sets the referenced block.
     *
     * @param value the value to set.
     */
    public final void setBlock(BlockRef2 value) {
        block = value;
    }

    /**
     * Gets the address of the entry.
     *
     * @return The address of the entry.
     */
    public final long getAddress() {
        return address;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getCount() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final long getOffset() {
        return address;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setOffset(long value) {
        address = value;
    }

    @Override
    public final ImapSequenceCursor copy() {
        return new BlockPointer(address, block);
    }
}
