/*
 * Extends ByteWriter with flush and a setter that takes an integer quality level.
 */
package com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.interfaces;

public interface FlushableByteWriter extends ByteWriter {
    public void flush();

    public void setQualityLevel(int level);
}
