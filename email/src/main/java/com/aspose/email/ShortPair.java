/*
 * Value-type pair of short numbers whose copy, clone and equality all work field by field.
 */
package com.aspose.email;

import com.aspose.ms.java.Struct;

class ShortPair extends Struct {
    private short major;
    private short minor;

    public ShortPair() {
    }

    ShortPair(short major, short minor) {
        this.minor = minor;
        this.major = major;
    }

    /**
     * Formats as major, a space, a slash, minor and a slash. For example, major 3 and minor 7 give
     * "3 /7/".
     */
    public String toString() {
        return new StringBuffer().append(Short.toString(major)).append(" /").append(Short.toString(minor)).append("/").toString();
    }

    /**
     * Overwrites both fields of the target, and duplicate, clone and Clone all rely on it to
     * produce a separate copy. CloneTo casts its argument, so a non-ShortPair argument throws
     * ClassCastException.
     */
    public final void copyTo(ShortPair __value) {
        __value.major = major;
        __value.minor = minor;
    }

    public final ShortPair duplicate() {
        ShortPair __value = new ShortPair();
        copyTo(__value);
        return __value;
    }

    public Object clone() {
        return duplicate();
    }

    /**
     * Equal only to another ShortPair with the same major and the same minor.
     */
    public boolean equals(Object __value) {
        assert __value != null;
        if (com.aspose.ms.System.ObjectHelper.referenceEquals(null, __value)) {
            return false;
        }
        if (com.aspose.ms.System.ObjectHelper.referenceEquals(this, __value)) {
            return true;
        }
        if (!(__value instanceof ShortPair)) {
            return false;
        }
        ShortPair __different = (ShortPair) __value;
        ShortPair __this = this;
        if ((__different.major == __this.major && __different.minor == __this.minor)) {
            return true;
        }
        return false;
    }

    public Object Clone() {
        return duplicate();
    }

    public void CloneTo(Object otherStruct) {
        copyTo((ShortPair) otherStruct);
    }
}
