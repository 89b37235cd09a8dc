/*
 * Declares a sink that accepts a byte array plus a length to write.
 */
package com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.interfaces;

public interface ByteWriter {
    public void write(byte[] bytes, int length);
}
