/*
 * Pairs two 16-bit numbers, index and length, with a string label in a value-style record that
 * supports copying, equality and hashing. copy, clone and Clone build a new instance through
 * copyTo, while CloneTo overwrites an existing one.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.system.Struct;

class ShortStringRecord extends Struct {

    short index;

    short length;

    String label;

    public ShortStringRecord() {
    }

    ShortStringRecord(short i, short len, String t) {

        this.index = i;
        this.label = t;
        this.length = len;
    }

    /**
     * Copies the label reference, not the characters; since Strings are immutable, the two records
     * cannot affect each other through it.
     */
    public void copyTo(ShortStringRecord to) {
        to.index = this.index;
        to.length = this.length;
        to.label = this.label;
    }

    public ShortStringRecord copy() {
        ShortStringRecord _item = new ShortStringRecord();
        this.copyTo(_item);
        return _item;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    /**
     * The numbers are compared with ==, and the label through ReferenceComparer.valueEquals rather
     * than by reference.
     */
    private boolean equalsFields(ShortStringRecord _other) {
        return _other.index == this.index && _other.length == this.length && ReferenceComparer.valueEquals(_other.label, this.label);
    }

    /**
     * A null label contributes 0, so a record with index 0, length 0 and a null label hashes to
     * 29791, which is 31 cubed.
     */
    @Override
    public int hashCode() {
        int hash = 1;
        hash = 31 * hash + this.index;
        hash = 31 * hash + (this.label == null ? 0 : this.label.hashCode()) ;
        hash = 31 * hash + this.length;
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
        if (!(_obj instanceof ShortStringRecord)) {
            return false;
        }
        return this.equalsFields((ShortStringRecord) _obj);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target) {
        // The target must be a ShortStringRecord, or the cast throws ClassCastException.
        this.copyTo((ShortStringRecord) target);
    }

    /**
     * Fixed at class load from the assertion status of CharTables.
     */
    private static final boolean assertionsDisabled = !CharTables.class.desiredAssertionStatus();
}
