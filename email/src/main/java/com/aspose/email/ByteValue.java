/*
 * Wraps a single byte as a value type. copy, clone, Clone and CloneTo produce or fill instances
 * holding the same byte, and equality and hashing depend only on that byte.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

class ByteValue extends Struct {
    byte value;

    public ByteValue() {
    }

    ByteValue(byte value) {
        this.value = value;
    }

    public void copyTo(ByteValue target) {
        target.value = value;
    }

    public ByteValue copy() {
        ByteValue target = new ByteValue();
        copyTo(target);
        return target;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean valueEquals(ByteValue other) {
        return other.value == this.value;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The byte is sign-extended, so value 5 hashes to 31 + 5 = 36 and value -1 to 31 - 1 = 30.
        result = prime * result + value;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions enabled a null argument fails here; otherwise the next check returns
        // false for it.
        assert (obj != null);
        if (ObjectComparer.referenceEquals(null, obj))
            return false;
        if (ObjectComparer.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof ByteValue))
            return false;
        return valueEquals((ByteValue)obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        // The target must be a ByteValue, or the cast throws ClassCastException.
        copyTo((ByteValue)target);
    }
}
