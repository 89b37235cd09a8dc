/*
 * Holds x, y, width and height as 16-bit values in a value-style record, with field-by-field
 * copying, equality and hashing. copy, clone and Clone build a new instance through copyTo, while
 * CloneTo overwrites an existing one.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.system.Struct;

class ShortRectRecord extends Struct {

    short x;

    short y;

    short width;

    short height;

    public ShortRectRecord() {
    }

    /**
     * Takes shorts directly, so unlike an int-based constructor no narrowing happens here.
     */
    ShortRectRecord(short i, short j, short k, short l) {

        this.x = i;
        this.y = j;
        this.width = k;
        this.height = l;
    }

    /**
     * Overwrites all four fields of the target; a null target throws NullPointerException.
     */
    public void copyTo(ShortRectRecord to) {
        to.x = this.x;
        to.y = this.y;
        to.width = this.width;
        to.height = this.height;
    }

    public ShortRectRecord copy() {
        ShortRectRecord _item = new ShortRectRecord();
        this.copyTo(_item);
        return _item;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean equalsFields(ShortRectRecord _other) {
        return _other.x == this.x && _other.y == this.y && _other.width == this.width && _other.height == this.height;
    }

    /**
     * Covers exactly the fields equals compares, in a fixed order (width, y, height, x). Example:
     * x=1, y=2, width=3, height=4 gives 34, then 1056, then 32740, and finally 1014941.
     */
    @Override
    public int hashCode() {
        int hash = 1;
        hash = 31 * hash + this.width;
        hash = 31 * hash + this.y;
        hash = 31 * hash + this.height;
        hash = 31 * hash + this.x;
        return hash;
    }

    @Override
    public boolean equals(Object _obj) {
        // When assertions are enabled for CharTables, a null argument throws AssertionError;
        // otherwise the next check returns false.
        if (!(assertionsDisabled || _obj != null)) {
            throw new AssertionError();
        }
        if (ReferenceComparer.referenceEquals(null, _obj)) {
            return false;
        }
        if (ReferenceComparer.referenceEquals(this, _obj)) {
            return true;
        }
        if (!(_obj instanceof ShortRectRecord)) {
            return false;
        }
        return this.equalsFields((ShortRectRecord) _obj);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target) {
        // The target must be a ShortRectRecord, or the cast throws ClassCastException.
        this.copyTo((ShortRectRecord) target);
    }

    /**
     * Fixed at class load from the assertion status of CharTables.
     */
    private static final boolean assertionsDisabled = !CharTables.class.desiredAssertionStatus();
}
