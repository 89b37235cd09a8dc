/*
 * Stand-in for Chilkat's CkByteData (com.chilkatsoft, a native library that can't be had here).
 * Only the members the programs call: a growable byte buffer in plain Java.
 */
package com.chilkatsoft;

import java.io.ByteArrayOutputStream;

/** A byte buffer that {@link CkEmail} fills and reads. */
public class CkByteData {

    private final ByteArrayOutputStream data = new ByteArrayOutputStream();

    /** Appends the bytes at the end. */
    public void appendByteArray(byte[] bytes) {
        if (bytes != null) {
            data.write(bytes, 0, bytes.length);
        }
    }

    /** Number of bytes held. */
    public int getSize() {
        return data.size();
    }

    /** A copy of the bytes held. */
    public byte[] toByteArray() {
        return data.toByteArray();
    }

    void clear() {
        data.reset();
    }
}
