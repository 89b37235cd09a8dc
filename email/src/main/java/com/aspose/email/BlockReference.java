/*
 * Holds a block reference, either read from a byte buffer or built from parts: a packed header id,
 * two block offsets and a packed trailer id. The wide flag picks the layout: 0 means 64-bit
 * offsets and any other value means 32-bit ones. As a seekable region, its position is the
 * header's raw value, seek replaces the header, and slice builds a new reference from the current
 * parts.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class BlockReference implements SeekableRegion {

    public BlockReference(byte[] buffer, int wide) {
        this.wide = wide;
        // The header always comes from the first 4 bytes, in both layouts.
        header = new PackedId(BitConverter.toUInt32(buffer, 0));
        // Offsets are 64-bit when wide is 0, otherwise 32-bit
        if (wide == 0) {
            // 64-bit layout: offsets at bytes 8 and 16 and the trailer at 24, so the buffer needs
            // at least 28 bytes. Bytes 4 to 7 are not read.
            firstOffset = new BlockId(BitConverter.toUInt64(buffer, 8));
            secondOffset = new BlockId(BitConverter.toUInt64(buffer, 16));
            trailer = new PackedId(BitConverter.toUInt32(buffer, 24));
        } else {
            // 32-bit layout: offsets at bytes 4 and 8 and the trailer at 12, which is 16 bytes in
            // all.
            firstOffset = new BlockId(BitConverter.toUInt32(buffer, 4));
            secondOffset = new BlockId(BitConverter.toUInt32(buffer, 8));
            trailer = new PackedId(BitConverter.toUInt32(buffer, 12));
        }
    }


    private int wide;

    private final PackedId trailer;


    public final PackedId getTrailer() {
        return trailer;
    }


    private BlockId secondOffset;

    public final BlockId getSecondOffset() {
        return secondOffset;
    }

    public final void setSecondOffset(BlockId value) {
        secondOffset = value;
    }

    private BlockId firstOffset;

    public final BlockId getFirstOffset() {
        return firstOffset;
    }

    public final void setFirstOffset(BlockId value) {
        firstOffset = value;
    }

    private PackedId header;

    public final PackedId getHeader() {
        return header;
    }

    @Override
    public final int getSize() {
        return 1;
    }


    private long position;

    @Override
    public final long getPosition() {
        // The position is derived from the header, so seek changes what this returns.
        return getHeader().getRaw();
    }

    public final void setPosition(long value) {
        position = value;
    }

    /**
     * The second offset arrives as a plain number and is turned into a BlockId with fromOffset and
     * the given wide flag.
     */
    public BlockReference(PackedId idHeader, BlockId idFirstOff, final long secondOffset, PackedId idTrailer, int wide) {
        header = idHeader;
        firstOffset = idFirstOff;
        this.secondOffset = BlockId.fromOffset(secondOffset, wide);
        trailer = idTrailer;
    }

    public BlockReference(final long idHeader, final long idFirstOff, final long secondOffset, final long idTrailer, int wide) {
        header = new PackedId(idHeader);
        // A zero offset produces a default BlockId instead of going through fromOffset; the second
        // offset gets the same treatment.
        firstOffset = (idFirstOff == 0)
                ? new BlockId()
                : BlockId.fromOffset(idFirstOff, wide);

        this.secondOffset = (secondOffset == 0)
                ? new BlockId()
                : BlockId.fromOffset(secondOffset, wide);

        trailer = new PackedId(idTrailer);
    }


    @Override
    public final void seek(long value) {
        header = new PackedId(value);
    }

    @Override
    public final SeekableRegion slice() {
        // The second offset is passed back as a number, so the copy gets a fresh BlockId rebuilt
        // through fromOffset.
        return new BlockReference(header, firstOffset, secondOffset.getOffset(), trailer, wide);
    }

}
