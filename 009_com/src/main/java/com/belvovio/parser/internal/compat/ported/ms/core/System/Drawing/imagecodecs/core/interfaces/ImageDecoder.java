/*
 * Extends the stepwise decoder with decode, which takes a region and a PixelOperation whose
 * process method receives int arrays.
 */
package com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.interfaces;

import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.Rectangle2;

public interface ImageDecoder extends DecoderBase {
    public void decode(Rectangle2 rect, PixelOperation pixelEntry);
}
