/*
 * Declares a sink whose encode method receives a region together with a byte array and two Point2
 * values, named stride and size.
 */
package com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.interfaces;

import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.Point2;

public interface ImageOutput {
    void encode(Rectangle2 region, byte[] data, Point2 stride, Point2 size);
}
