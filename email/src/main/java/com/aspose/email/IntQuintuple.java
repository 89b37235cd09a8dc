/*
 * Mutable value type holding five ints, with copying and value-based equality. copy builds a new
 * instance through copyTo, and clone, Clone and CloneTo all go through those two methods.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

class IntQuintuple extends Struct {
    public int first;
    public int second;
    public int third;
    public int fourth;
    public int fifth;

    public IntQuintuple() {
    }

    public IntQuintuple(int first, int second, int third, int fourth, int fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Overwrites all five fields of dest, which must not be null.
     */
    public void copyTo(IntQuintuple dest) {
        dest.first = first;
        dest.second = second;
        dest.third = third;
        dest.fourth = fourth;
        dest.fifth = fifth;
    }

    public IntQuintuple copy() {
        IntQuintuple result = new IntQuintuple();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean valuesEqual(IntQuintuple other) {
        return other.first == first && other.second == second && other.third == third &&
                other.fourth == fourth && other.fifth == fifth;
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions enabled, a null argument fails here before the checks below.
        assert obj != null;
        if (ObjectComparer.referenceEquals(null, obj))
            return false;
        if (ObjectComparer.referenceEquals(this, obj))
            return true;
        // Any IntQuintuple, including a subclass instance, with the same five values compares
        // equal.
        if (!(obj instanceof IntQuintuple))
            return false;

        return valuesEqual((IntQuintuple) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    /**
     * dest must be an IntQuintuple, or the cast throws ClassCastException.
     */
    @Override
    public void CloneTo(Object dest) {
        copyTo((IntQuintuple) dest);
    }
}
