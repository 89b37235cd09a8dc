/*
 * Packs an entry's kind into a 16-bit flags word plus two ints read as size and offset. Bits
 * 0xF000 hold the type, bits 0x1FF an index, 0x200 a flag and 0x400 a named marker. The predicates
 * decode these bits, and the setters build them.
 */
package com.aspose.email;

import com.aspose.ms.System.ObjectUtil;
import com.aspose.ms.java.Struct;

class ObjectAttributes extends Struct {

    private int flags;
    private int first;
    private int second;

    public ObjectAttributes() {
    }

    /**
     * Every getter masks flags to its low 16 bits first, so higher bits stored by set are ignored.
     */
    final int getType() {
        return flags & 0xFFFF & 61440; // 0xF000
    }

    final short getIndex() {
        return (short) (flags & 0xFFFF & 511); // 0x1FF
    }

    final boolean isFlagSet() {
        return 0 != (flags & 0xFFFF & 512); // 0x200
    }

    final int getSize() {
        return this.first;
    }

    final int getOffset() {
        return this.second;
    }

    final void reset() {
        this.flags = 0;
        this.first = 0;
        this.second = 0;
    }

    /**
     * Stores type as given and clears the offset.
     */
    final void set(int type, int val0, int val1) {
        this.flags = type;
        this.first = val0;
        this.second = 0;
    }

    final void setWithFlags(int type, int index, int val1, boolean isNamed, boolean setFlag) {
        int flags = type;
        if (isNamed) {
            // Masking to 16 bits here drops any higher bits of type before the marker is added.
            flags = (type & 0xFFFF) | 1024;
        }
        if (setFlag) {
            flags = (flags & 0xFFFF) | 512;
        }
        this.flags = flags;
        this.first = index;
        this.second = val1;
    }

    final void setStandard(short index, int type, int flags, boolean isNamed, boolean setFlag) {
        // The type nibble is fixed at 0x5000 and index fills the low bits. Example: index 3 with
        // isNamed gives 0x5403, so getType is 0x5000, getIndex is 3 and isNamed is true. first and
        // second receive flags and type.
        int srcFlags = 20480 | index;
        if (isNamed) {
            srcFlags = (srcFlags & 0xFFFF) | 1024;
        }
        if (setFlag) {
            srcFlags = (srcFlags & 0xFFFF) | 512;
        }
        this.flags = srcFlags;
        this.first = flags;
        this.second = type;
    }

    final boolean isNamed() {
        // A type of 0 counts as named whatever the 0x400 bit holds.
        if (this.getType() != 0) {
            return 0 != (flags & 0xFFFF & 1024);
        } else {
            return true;
        }
    }

    final boolean isFile() {
        switch (this.getType()) {
            case (0x8000):
            case (0xA000):
                return true;
        }

        // Type 0x7000 counts as a file only when the low 16 bits of the size field equal 1.
        if (this.getType() == 0x7000
                && (this.first & 0xFFFF) == 1) {
            return true;
        }
        return false;
    }

    final boolean isFolder() {
        if (this.getType() == 0x9000) {
            return true;
        } else {
            return false;
        }
    }

    public final void copyTo(ObjectAttributes desObj) {
        final ObjectAttributes thisObj = this;

        desObj.flags = thisObj.flags;
        desObj.first = thisObj.first;
        desObj.second = thisObj.second;
    }

    private ObjectAttributes copy() {
        ObjectAttributes ret = new ObjectAttributes();
        this.copyTo(ret);
        return ret;
    }

    public Object clone() {
        return this.copy();
    }

    public boolean equals(final Object ob) {
        assert ob != null;

        if (ObjectUtil.referenceEquals(null, ob)) {
            return false;
        }

        if (ObjectUtil.referenceEquals(this, ob)) {
            return true;
        }

        if (!(ob instanceof ObjectAttributes)) {
            return false;
        }
        final ObjectAttributes oth = (ObjectAttributes) ob;
        final ObjectAttributes thisPtr = this;

        // Equal only when all three packed fields match exactly.
        if ((oth.flags == thisPtr.flags)
                && (oth.first == thisPtr.first)
                && (oth.second == thisPtr.second)) {
            return true;
        } else {
            return false;
        }
    }

    public Object Clone() {
        return this.copy();
    }

    public void CloneTo(Object other) {
        this.copyTo((ObjectAttributes) other);
    }
}
