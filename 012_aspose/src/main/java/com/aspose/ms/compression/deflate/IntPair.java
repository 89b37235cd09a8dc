package com.aspose.ms.compression.deflate;

import com.aspose.slides.runtime.runtime.Struct;
import com.aspose.slides.runtime.system.ObjectUtil;

/**
 * An Int Pair.
 */
public class IntPair extends Struct {
    private int first;
    private int second;

    public IntPair() {
    }

    /**
     * Constructs a new IntPair object with the specified values
     *
     * @param first  The value of the first element
     * @param second The value of the second element.
     */
    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Gets or sets the value of the first element.
     */
    public int getFirst() {
        return first;
    }

    public void setFirst(int value) {
        first = value;
    }

    /**
     * Gets or sets the value of the second element.
     */
    public int getSecond() {
        return second;
    }

    /**
     * @param value the value of the second element.
     */
    public void setSecond(int value) {
        second = value;
    }

    /**
     * Overwrites both fields of target, which must not be null.
     */
    public void copyTo(IntPair target) {
        target.first = first;
        target.second = second;
    }

    /**
     * Returns a new independent instance; clone and Clone both delegate here.
     */
    public IntPair copy() {
        IntPair target = new IntPair();
        copyTo(target);
        return target;
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Determines whether this IntPair object is equal to another one.
     */
    private boolean valueEquals(IntPair value) {
        return value.first == first && value.second == second;
    }

    @Override
    public boolean equals(Object other) {
        // With assertions enabled a null argument fails here. Otherwise the next check returns
        // false.
        assert other != null;
        if (ObjectUtil.referenceEquals(null, other)) {
            return false;
        } else if (ObjectUtil.referenceEquals(this, other)) {
            return true;
        } else if (!(other instanceof IntPair)) {
            return false;
        } else {
            return valueEquals((IntPair) other);
        }
    }

    /**
     * Determines whether two IntPair structures are the same.
     *
     * @param a An IntPair
     * @param b An IntPair
     * @return true if the objects are equal; otherwise false,
     */
    public static boolean areEqual(IntPair a, IntPair b) {
        // a must not be null; a null b gives false.
        return a.equals(b);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((IntPair) target);
    }
}
