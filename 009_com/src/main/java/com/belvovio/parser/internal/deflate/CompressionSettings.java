/*
 * Holds two byte and two int fields and copies, compares and hashes them field by field. clone,
 * Clone and CloneTo all go through copyTo, so a new field must be added there, in equalsFields and
 * in hashCode to keep copies equal to their source.
 */
package com.belvovio.parser.internal.deflate;

import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;

public class CompressionSettings extends ValueHolder {
    public byte totalOut_3; // byte
    public byte totalOut_1; // byte
    public int pendingOutSize; // int
    public int pendingInSize; // int

    public void copyTo(CompressionSettings value) {
        // Overwrites all four fields of the target; a null target throws NullPointerException.
        value.totalOut_3 = totalOut_3;
        value.totalOut_1 = totalOut_1;
        value.pendingOutSize = pendingOutSize;
        value.pendingInSize = pendingInSize;
    }

    public CompressionSettings copy() {
        CompressionSettings settings = new CompressionSettings();
        copyTo(settings);
        return settings;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean equalsFields(CompressionSettings value) {
        return value.totalOut_3 == this.totalOut_3 &&
                value.totalOut_1 == this.totalOut_1 &&
                value.pendingOutSize == this.pendingOutSize &&
                value.pendingInSize == this.pendingInSize;
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        // With assertions enabled a null argument fails the assert first; otherwise this returns
        // false for null.
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof CompressionSettings)) {
            return false;
        }
        return equalsFields((CompressionSettings) obj);
    }

    @Override
    public int hashCode() {
        // The byte fields are sign-extended, so a totalOut_3 of -1 starts the hash at -1; each
        // later field is added after multiplying the running value by 31.
        int hash = totalOut_3;
        hash = (31 * hash) + totalOut_1;
        hash = (31 * hash) + pendingOutSize;
        hash = (31 * hash) + pendingInSize;
        return hash;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object value) {
        // Any argument that is not a CompressionSettings throws ClassCastException.
        copyTo((CompressionSettings) value);
    }
}
