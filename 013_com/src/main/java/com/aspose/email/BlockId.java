/*
 * Wraps a 64-bit block identifier with value equality and copy semantics. The index is the value
 * with bit 0 cleared, bit 1 marks an internal block, and zero is the null identifier.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.email.internal.b.UnsignedLongParser;
import com.aspose.email.system.Struct;

class BlockId extends Struct {
    private long value;

    public BlockId() {
        this.value = 0L;
    }

    public static BlockId create(final long value, final int format) {
        // Format 0 keeps all 64 bits; any other format keeps only the low 32, so 0x100000006
        // becomes 6.
        return (format == 0) ? new BlockId(value) : new BlockId(value & 0xFFFFFFFFL);
    }

    public BlockId(final long value) {
        this.value = value;
    }

    public final long getBlockIndex() {
        // Value 7 gives index 6, and since bit 1 is set, isInternal returns true.
        return this.value & 0xFFFFFFFFFFFFFFFEL;
    }

    public final long getValue() {
        return this.value;
    }

    public final boolean isInternal() {
        return ByteStringConverter.toBoolean((this.value & 0x2L) >> 1);
    }

    public final boolean isNull() {
        return this.value == 0L;
    }

    public static BlockId empty() {
        return new BlockId();
    }

    @Override
    public int hashCode() {
        return UnsignedLongParser.getHashCode(this.value);
    }

    public void copyInto(final BlockId blockId) {
        blockId.value = this.value;
    }

    public BlockId copy() {
        final BlockId blockId = new BlockId();
        this.copyInto(blockId);
        return blockId;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean sameValue(final BlockId blockId) {
        return blockId.value == this.value;
    }

    @Override
    public boolean equals(final Object o) {
        if (NullSafeEquality.referenceEquals(null, o)) {
            return false;
        }
        if (NullSafeEquality.referenceEquals(this, o)) {
            return true;
        }
        if (!(o instanceof BlockId)) {
            return false;
        }
        return this.sameValue((BlockId)o);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(final Object o) {
        this.copyInto((BlockId)o);
    }
}
