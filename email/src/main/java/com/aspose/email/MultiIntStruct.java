/*
 * Value-type holder of five public ints with copy-based cloning and field-wise equality.
 * TemplateParser copies a lexer checkpoint of this type, edits the copy's fifth field, and hands a
 * further copy back to the lexer. Because copies are independent, changing one never alters the
 * saved state. copyTo overwrites all five fields of an existing target. copy, clone and Clone each
 * return a fresh instance built through copyTo.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.email.system.Struct;

class MultiIntStruct extends Struct {
    public int first;
    public int second;
    public int third;
    public int fourth;
    public int fifth;

    public MultiIntStruct() {
    }

    public MultiIntStruct(int first, int second, int third, int fourth, int fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public void copyTo(MultiIntStruct target) {
        target.first = first;
        target.second = second;
        target.third = third;
        target.fourth = fourth;
        target.fifth = fifth;
    }

    public MultiIntStruct copy() {
        MultiIntStruct n = new MultiIntStruct();
        this.copyTo(n);
        return n;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean fieldsEqual(MultiIntStruct other) {
        return other.first == first && other.second == second && other.third == third && other.fourth == fourth && other.fifth == fifth;
    }

    /**
     * With assertions enabled, a null argument raises AssertionError; otherwise null returns
     * false. Any MultiIntStruct, subclasses included, is equal when all five fields match.
     */
    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (NullSafeEquality.referenceEquals(null, obj)) {
            return false;
        }
        if (NullSafeEquality.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof MultiIntStruct)) {
            return false;
        }
        return this.fieldsEqual((MultiIntStruct) obj);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    /**
     * The argument must be a MultiIntStruct, or the cast throws ClassCastException.
     */
    @Override
    public void CloneTo(Object o) {
        this.copyTo((MultiIntStruct) o);
    }
}
