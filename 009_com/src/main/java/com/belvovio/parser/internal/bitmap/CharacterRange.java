/*
 * Holds a pair of integer coordinates with value equality and hashing over both fields. Copying
 * always goes through copyTo: duplicate fills a fresh instance with it, both clone methods return
 * duplicate, and CloneTo casts its argument and calls copyTo.
 */
package com.belvovio.parser.internal.bitmap;

import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;

public class CharacterRange extends ValueHolder {

    private int pointX;
    private int pointY;

    public CharacterRange() {
    }

    public CharacterRange(final int pointX, final int pointY) {
        this.pointX = pointX;
        this.pointY = pointY;

    }

    /**
     * Overwrites both coordinates of the target in place, so into must be non-null and is changed
     * rather than replaced.
     */
    public void copyTo(CharacterRange into) {
        into.pointX = this.pointX;
        into.pointY = this.pointY;
    }

    public CharacterRange duplicate() {
        CharacterRange clone = new CharacterRange();
        copyTo(clone);
        return clone;
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    private boolean equalsCoords(CharacterRange other) {
        return other.pointX == pointX && other.pointY == pointY;
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof CharacterRange)) {
            return false;
        }
        return this.equalsCoords((CharacterRange) obj);
    }

    @Override
    public int hashCode() {
        // Combines both coordinates, so equal ranges hash alike; for example (2, 3) gives 31 * 2 +
        // 3 = 65.
        return (31 * this.pointX) + this.pointY;
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object other) {
        copyTo(((CharacterRange) other));
    }
}
