/*
 * Declares one operation that takes a byte buffer with a source and a target pixel format, and has
 * no output buffer or return value.
 */
package com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.interfaces;

import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.PixelFormat;

public interface BlockConverter {
    void convert(byte[] bytes, PixelFormat sourceFormat, PixelFormat targetFormat);
}
