/*
 * Declares a conversion of a width-by-height pixel block, read at an offset and stride, into a
 * target array, offset and format, returning an int.
 */
package com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.interfaces;

import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.PixelFormat;

public interface BlockTransform {
    public int transform(PixelFormat sourceFormat, byte[] sourceData, int sourceOffset, int width, int height, int stride, PixelFormat targetFormat, byte[] targetData, int targetOffset);
}
