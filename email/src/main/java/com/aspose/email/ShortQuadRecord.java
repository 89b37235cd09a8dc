/*
 * Holds four 16-bit edge values as a value-style record, with field-by-field copying, equality and
 * hashing. copy, clone and Clone all build a new instance through copyTo, while CloneTo overwrites
 * an existing one.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.system.Struct;

class ShortQuadRecord extends Struct {

    short left;

    short top;

    short right;

    short bottom;

    public ShortQuadRecord() {
    }

    /**
     * Each int is narrowed by a cast that keeps its low 16 bits, so 40000 becomes -25536 and 70000
     * becomes 4464.
     */
    ShortQuadRecord(int x, int y, int q, int n) {

        this.left = (short) x;
        this.top = (short) y;
        this.right = (short) q;
        this.bottom = (short) n;
    }

    /**
     * Overwrites all four fields of the target; a null target throws NullPointerException.
     */
    public void copyTo(ShortQuadRecord to) {
        to.left = this.left;
        to.top = this.top;
        to.right = this.right;
        to.bottom = this.bottom;
    }

    public ShortQuadRecord copy() {
        ShortQuadRecord _item = new ShortQuadRecord();
        this.copyTo(_item);
        return _item;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean equalsFields(ShortQuadRecord _other) {
        return _other.left == this.left && _other.top == this.top && _other.right == this.right && _other.bottom == this.bottom;
    }

    /**
     * Mixes the same four fields that equals compares, so equal records hash alike. The order
     * differs from the declaration order but is fixed. With all fields zero the result is 31^4 =
     * 923521.
     */
    @Override
    public int hashCode() {
        int hash = 1;
        hash = 31 * hash + this.right;
        hash = 31 * hash + this.bottom;
        hash = 31 * hash + this.left;
        hash = 31 * hash + this.top;
        return hash;
    }

    @Override
    public boolean equals(Object _obj) {
        // When assertions are enabled for CharTables, a null argument throws AssertionError here;
        // otherwise the null check below returns false.
        if (!(assertionsDisabled || _obj != null)) {
            throw new AssertionError();
        }
        if (ReferenceComparer.referenceEquals(null, _obj)) {
            return false;
        }
        if (ReferenceComparer.referenceEquals(this, _obj)) {
            return true;
        }
        if (!(_obj instanceof ShortQuadRecord)) {
            return false;
        }
        return this.equalsFields((ShortQuadRecord) _obj);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target) {
        // The target must be a ShortQuadRecord, or the cast throws ClassCastException.
        this.copyTo((ShortQuadRecord) target);
    }

    /**
     * Fixed at class load from the assertion status of CharTables.
     */
    private static final boolean assertionsDisabled = !CharTables.class.desiredAssertionStatus();
}
