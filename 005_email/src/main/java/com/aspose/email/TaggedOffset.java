/*
 * Wraps one long whose bit 0 is left out of the address and whose bit 1 is a flag. Equality,
 * hashing and copies all go by the raw value.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.HashCodeHelper;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.runtime.ValueConverter;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.Struct;

class TaggedOffset extends Struct {

    private long value;

    public TaggedOffset() {
        value = 0L;
    }

    public static TaggedOffset fromLong(long address, int addressKind) {
        // Kind 0 keeps all 64 bits; any other kind keeps only the low 32, so -1 with kind 1
        // becomes 0xFFFFFFFF.
        return addressKind == 0 ? new TaggedOffset(address) : new TaggedOffset(address & 0xffffffffL);
    }

    public TaggedOffset(long value) {
        this.value = value;
    }

    /**
     * Value 7 gives address 6 and hasFlag true; bit 1 stays in the address.
     */
    public final long getAddress() {
        return value & ~1L;
    }

    public final long getRawValue() {
        return value;
    }

    public final boolean hasFlag() {
        return ValueConverter.toBoolean(Long.valueOf((value & 2L) >> 1));
    }

    public final boolean isZero() {
        return value == 0L;
    }

    public static TaggedOffset createEmpty() {
        return new TaggedOffset();
    }

    public final boolean sameValueAs(TaggedOffset other) {
        return value == other.value;
    }

    @Override
    public boolean equals(Object other) {
        if (ObjectComparer.referenceEquals(null, other)) {
            return false;
        }
        // Only the raw values are compared, so two instances holding the same long are equal and
        // share a hash code.
        return (TypeCast.isInstanceOf(other, TaggedOffset.class) && sameValueAs(TypeCast.unbox(other, TaggedOffset.class).duplicate()));
    }

    @Override
    public int hashCode() {
        return HashCodeHelper.getHashCode(value);
    }

    /**
     * Overwrites another's value so it becomes equal to this one.
     */
    public void copyTo(TaggedOffset another) {
        another.value = value;
    }


    public TaggedOffset duplicate() {
        TaggedOffset result = new TaggedOffset();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return this.duplicate();
    }

    @Override
    public Object Clone() {
        return this.duplicate();
    }

    @Override
    public void CloneTo(Object target) {
        this.copyTo((TaggedOffset) target);
    }
}
