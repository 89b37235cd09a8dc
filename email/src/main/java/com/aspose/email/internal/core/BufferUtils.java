package com.aspose.email.internal.core;

/** Byte-wise block copies under the name some callers use: see {@link BufferHelper}. */
public class BufferUtils extends BufferHelper {

    protected BufferUtils() {
    }
}
