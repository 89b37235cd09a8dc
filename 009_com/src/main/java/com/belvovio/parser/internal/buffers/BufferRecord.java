/*
 * Holds a byte array together with two integer fields and a text label, and gives them value
 * semantics: copying, equality and hashing are all built from those four fields. copy, clone and
 * the ValueHolder overrides Clone and CloneTo all go through copyTo.
 */
package com.belvovio.parser.internal.buffers;

import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;

import java.util.Arrays;

public class BufferRecord extends ValueHolder {
    public byte[] data;
    public int index;
    public int count;
    public String label;

    /**
     * Assigns the array reference rather than its contents, so source and target then share one
     * byte array and a write through either shows in both.
     */
    public void copyTo(BufferRecord target) {
        target.data = this.data;
        target.index = this.index;
        target.count = this.count;
        target.label = this.label;
    }

    public BufferRecord copy() {
        BufferRecord clone = new BufferRecord();
        copyTo(clone);
        return clone;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean isEqualTo(BufferRecord other) {
        return ObjectHelper.objectsEqual(other.data, this.data)
                && other.index == this.index
                && other.count == this.count
                && ObjectHelper.objectsEqual(other.label, this.label);
    }

    @Override
    public boolean equals(Object obj) {
        assert (obj != null);
        if (ObjectHelper.referenceEquals(null, obj)) return false;
        if (ObjectHelper.referenceEquals(this, obj)) return true;
        if (!(obj instanceof BufferRecord)) return false;
        return isEqualTo((BufferRecord) obj);
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Hashes the array contents through Arrays.hashCode, so records whose arrays hold the same
        // bytes get the same hash; a null array adds 0.
        result = 31 * result + (this.data != null ? Arrays.hashCode(this.data) : 0);
        result = 31 * result + this.index;
        result = 31 * result + this.count;
        result = 31 * result + (this.label != null ? this.label.hashCode() : 0);
        return result;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object dest) {
        copyTo((BufferRecord) dest);
    }
}
