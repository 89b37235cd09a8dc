package com.belvovio.parser.internal.c.a.i.t.ccitt.bits;

import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.core.ported.lib.imaging.util.ObjectExtensions;

/**
 * Result of a bit read: status, message and value.
 */
public class DecodeResult extends ValueHolder {

    /**
     * 0 means success. Non-zero values come from the chunk reader's count.
     */
    public int status;

    public String message;

    public int value;

    public void copyTo(DecodeResult target) {
        target.status = status;
        target.message = message;
        target.value = value;
    }

    /**
     * Field-wise copy. The message string is shared, which is harmless because strings are
     * immutable.
     */
    public DecodeResult copy() {
        DecodeResult other = new DecodeResult();
        copyTo(other);
        return other;
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * Gets a copy of this class instance.
     *
     * @return {@link DecodeResult} which is a copy of this instance.
     */
    @Override
    public Object Clone() {
        return copy();
    }

    /**
     * Copies this instance into the given object.
     *
     * @param objectToCloneTo target instance.
     */
    @Override
    public void CloneTo(Object objectToCloneTo) {
        // The target must be a DecodeResult, otherwise a ClassCastException is thrown.
        copyTo((DecodeResult)objectToCloneTo);
    }

    private boolean equalsFields(DecodeResult other) {
        return (other.status == this.status
                && ObjectExtensions.objectsEqual(other.message, this.message)
                && other.value == this.value);
    }

    @Override
    public boolean equals(Object obj) {
        // The assert only fires with assertions enabled. Otherwise null falls through and returns
        // false.
        assert obj != null;
        if (ObjectExtensions.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectExtensions.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof DecodeResult)) {
            return false;
        }

        return this.equalsFields((DecodeResult) obj);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equalsFields, so equal results hash equally. A null
        // message contributes 0.
        return 31 * (31 * this.status + (this.message != null ? this.message.hashCode() : 0)) + this.value;
    }
}
