/*
 * Wraps one byte as a value type: copies duplicate the byte, and equality and hash use only that
 * byte.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

class ByteStruct extends Struct {
    byte value;

    public  ByteStruct() {
    }

    ByteStruct(byte value) {
        this.value = value;
    }

    /**
     * Overwrites the target's byte with this one, so the target must already exist.
     */
    public void copyTo( ByteStruct value) {
        value.value = this.value;
    }

    public ByteStruct copy() {
        ByteStruct valueCopy = new ByteStruct();
        copyTo(valueCopy);
        return valueCopy;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean valueEquals( ByteStruct other) {
        return other.value == this.value;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The byte is sign-extended to int before the addition, so value -1 gives 31 - 1 = 30 and
        // value 5 gives 36.
        result = prime * result + this.value;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (ObjectComparer.referenceEquals(null, obj)) return false;
        if (ObjectComparer.referenceEquals(this, obj)) return true;
        if (!(obj instanceof ByteStruct)) return false;
        return valueEquals(( ByteStruct) obj);
    }


    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object value) {
        copyTo((ByteStruct) value);
    }
}
