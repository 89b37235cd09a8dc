package com.aspose.email.internal.imaging2;

/**
 * The outcome of a decoding step: whether it succeeded, the value it produced (a code, a count)
 * and, on failure, the error text. A value type: next() and getResult() hand out copies.
 */
public class DecodeResult {
    public boolean success;
    public int value;
    public String error;

    /** A copy of this result. */
    public DecodeResult next() {
        DecodeResult copy = new DecodeResult();
        copy.success = this.success;
        copy.value = this.value;
        copy.error = this.error;
        return copy;
    }

    /** A copy of this result. */
    public DecodeResult getResult() {
        return next();
    }
}
