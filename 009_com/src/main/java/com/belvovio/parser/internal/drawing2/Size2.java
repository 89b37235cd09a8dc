/*
 * Pair of int width and height with value equality, an XOR hash, a formatted string form and copy
 * support. The fields have no setters, so after construction only copyTo and CloneTo, writing into
 * another instance, change them.
 */
package com.belvovio.parser.internal.drawing2;

import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.core.common.engine.impl.globalization.Culture;
import com.belvovio.parser.internal.c.a.e.system.CloneableBase;

public class Size2 extends CloneableBase {
    private static final Size2 EMPTY = new Size2();
    private int width;
    private int height;

    // Instance constructor
    public Size2() {
    }

    // Instance constructor
    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object object) {
        // A null argument fails the instanceof test, so equals(null) returns false without
        // throwing.
        if (!(object instanceof Size2)) {
            return false;
        }

        Size2 size = ((Size2) object).copy();
        return size.width == this.width && size.height == this.height;
    }

    @Override
    public int hashCode() {
        // Because the hash is an XOR, (2, 3) and (3, 2) both hash to 1, and any square size such
        // as (4, 4) hashes to 0.
        return this.width ^ this.height;
    }

    @Override
    public String toString() {
        // The doubled braces stand for literal braces around the placeholders, so width 10 and
        // height 20 give {Width=10, Height=20}.
        return InternalStrings.formatWithProvider(Culture.getDefault(), "{{Width={0}, Height={1}}}", width, height);
    }

    public void copyTo(Size2 destination) {
        destination.width = this.width;
        destination.height = this.height;
    }

    public Size2 copy() {
        Size2 clone = new Size2();
        this.copyTo(clone);
        return clone;
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object o) {
        copyTo((Size2) o);
    }
}
