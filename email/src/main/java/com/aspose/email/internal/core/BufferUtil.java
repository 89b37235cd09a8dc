package com.aspose.email.internal.core;

/** Byte-wise block copies under the name some callers use: see {@link BufferHelper}. */
public class BufferUtil extends BufferHelper {

    protected BufferUtil() {
    }
}
