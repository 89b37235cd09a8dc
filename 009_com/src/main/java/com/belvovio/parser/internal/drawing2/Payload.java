/*
 * Mutable holder of a byte array with a start, a count and a name, with copy, clone and field-wise
 * equality. copy, clone and Clone each build a new instance and fill it through copyTo. CloneTo
 * casts its argument and fills it the same way.
 */
package com.belvovio.parser.internal.drawing2;

import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.c.a.e.system.CloneableBase;

import java.util.Arrays;

public class Payload extends CloneableBase {
    public byte[] data;
    public int start;
    public int count;
    public String name;

    public void copyTo(Payload destination) {
        // Only the array reference is copied, so a change to the bytes through one payload shows
        // in all its copies.
        destination.data = this.data;
        destination.start = this.start;
        destination.count = this.count;
        destination.name = this.name;
    }

    public Payload copy() {
        Payload payload = new Payload();
        this.copyTo(payload);
        return payload;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean equalsFields(Payload other) {
        return ObjectHelper.areEqual(other.data, this.data) &&
                other.start == this.start &&
                other.count == this.count &&
                ObjectHelper.areEqual(other.name, this.name);
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;

        if (ObjectHelper.isSameReference(null, obj)) {
            return false;
        }
        if (ObjectHelper.isSameReference(this, obj)) {
            return true;
        }

        if (!(obj instanceof Payload)) {
            return false;
        }

        return equalsFields((Payload) obj);
    }

    @Override
    public int hashCode() {
        // Hashes the array contents through Arrays.hashCode, not its identity. A null array and a
        // null name each contribute 0.
        int result = (data != null) ? Arrays.hashCode(data) : 0;
        result = 31 * result + start;
        result = 31 * result + count;
        result = 31 * result + ((name != null) ? name.hashCode() : 0);
        return result;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object o) {
        // Throws ClassCastException if the argument is not a Payload.
        copyTo((Payload) o);
    }
}
