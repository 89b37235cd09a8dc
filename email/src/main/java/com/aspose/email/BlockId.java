package com.aspose.email;

import com.aspose.email.internal.b.UInt64Parser;
import com.aspose.email.system.Struct;

/**
 * Defines unique identifier for the BLOCK record.
 */
class BlockId extends Struct {
    /**
     * Creates the ID, keeping only the low 32 bits unless canUse32 is zero.
     *
     * @param ofs The raw value.
     * @param canUse32 Zero to keep the full value.
     * @return The created ID.
     */
    public static BlockId of(long ofs, int canUse32) {
        if (canUse32 == 0)
            return new BlockId(ofs);
        else
            return new BlockId(0xFFFFFFFFL & ofs);
    }

    /**
     * Holds the raw 64 bit unsigned integer value for this ID.
     */
    private long value;

    /**
     * Constructor
     */
    public BlockId() {
        value = 0;
    }

    public BlockId(long ofs) {
        value = ofs;
    }

    public final long getIndex() {
        return value & ~(long) 0x1;
    }

    /**
     * Gets the raw 64 bit value for this ID.
     */
    public final long getRawValue() {
        return value;
    }

    /**
     * Returns true if the internal bit (bit 1) of the ID is set.
     */
    public final boolean isInternal() {
        return com.aspose.email.internal.b.Convert.toBoolean(Long.valueOf((value & (long) 0x2) >> 1));
    }

    /**
     * Checks whether this BID is zero or not.
     */
    public final boolean isZero() {
        return value == 0;
    }

    /**
     * Gets zero BID.
     *
     * @return A new zero ID.
     */
    public static BlockId zero() {
        return new BlockId();
    }

    /**
     * Creates the ID from a raw value read with the given width (0: 64 bit, otherwise 32 bit).
     */
    public static BlockId fromOffset(long ofs, int wide) {
        return of(ofs, wide);
    }

    /**
     * Gets the empty (zero) ID.
     */
    public static BlockId empty() {
        return new BlockId();
    }

    /**
     * Gets the raw value as it is stored in the file.
     */
    public final long getId() {
        return value;
    }

    /**
     * Gets the raw value used as lookup key in the block B-tree.
     */
    public final long getKey() {
        return value;
    }

    public final long getValue() {
        return value;
    }

    public final long getRawId() {
        return value;
    }

    public final long getOffset() {
        return value;
    }

    /** The ID itself (the ID of a subnode tree names the tree's root block). */
    public final BlockId getBlock() {
        return this;
    }

    /**
     * Returns true if the ID is zero (no block).
     */
    public final boolean isEmpty() {
        return value == 0;
    }

    /**
     * Object hash code.
     */
    @Override
    public int hashCode() {
        return UInt64Parser.getHashCode(this.value);
    }

    /**
     * Copies all members of this structure to the other one.
     *
     * @param other The target structure.
     */
    public void copyTo(BlockId other) {
        other.value = this.value;
    }

    /**
     * Returns a copy of this structure.
     *
     * @return The copy.
     */
    public BlockId duplicate() {
        BlockId other = new BlockId();
        this.copyTo(other);
        return other;
    }

    /**
     * Makes a copy of this structure.
     *
     * @return The copy.
     */
    @Override
    public Object clone() {
        return this.duplicate();
    }

    /**
     * Compares for equality this object with the other instance.
     *
     * @param other - The object to compare this instance with.
     * @return True if both values are equal.
     */
    private boolean equalsValue(BlockId other) {
        return (other.value == this.value);
    }

    /**
     * Compares this object with other object.
     *
     * @param other The object of the same type as this object or null.
     */
    @Override
    public boolean equals(Object other) {
        if (com.aspose.email.internal.b.ObjectHelper.referenceEquals(null, other))
            return false;
        if (com.aspose.email.internal.b.ObjectHelper.referenceEquals(this, other))
            return true;
        // Check if the object hasn't the correct type.
        if (!(other instanceof BlockId))
            return false;
        return this.equalsValue((BlockId) other);
    }

    @Override
    public Object Clone() {
        return this.duplicate();
    }

    @Override
    public void CloneTo(Object other) {
        this.copyTo((BlockId) other);
    }
}
