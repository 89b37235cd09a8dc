/*
 * Holds one byte with value semantics: clone, Clone and CloneTo all copy the byte into a
 * ByteStruct, and equals compares only that byte, so two distinct instances holding the same byte
 * are equal.
 */
package com.aspose.email;

import com.aspose.ms.java.Struct;

class ByteStruct extends Struct {
    byte value;

    public ByteStruct() {

    }

    ByteStruct(byte value) {
        this.value = value;
    }

    /**
     * Shared by the cloning methods and CloneTo; CloneTo casts its argument first, so passing
     * anything other than a ByteStruct throws ClassCastException.
     */
    private void copyValueTo(ByteStruct target) {
        target.value = this.value;
    }

    private ByteStruct duplicate() {
        ByteStruct copy = new ByteStruct();
        this.copyValueTo(copy);
        return copy;
    }

    public Object clone() {
        return this.duplicate();
    }

    public boolean equals(Object o) {
        assert o != null;
        if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, o)) {
            return false;
        } else if (com.aspose.ms.System.ObjectUtil.referenceEquals(this, o)) {
            return true;
        } else if (!(o instanceof ByteStruct)) {
            return false;
        } else {
            ByteStruct b = (ByteStruct) o;
            if (b.value != this.value) {
                return false;
            }
            return true;
        }
    }

    public Object Clone() {
        return this.duplicate();
    }

    public void CloneTo(Object result) {
        this.copyValueTo((ByteStruct) result);
    }
}
