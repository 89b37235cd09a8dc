package com.aspose.email.internal.gif;

import com.aspose.email.internal.raster.PixelBuffer;
import com.aspose.email.internal.raster.Region;

/**
 * Called with one decoded row at a time. Implementations decide where that row's pixels land in
 * the frame buffer.
 */
public interface RowProcessor {

    // <summary>
    // Processes the row of frame pixels and dispatches the corresponding
    // pixels to the image.
    // </summary>
    // <param name="frame">A reference to the container which stores the pixel
    // rows to be dispatched into.</param>
    // <param name="row">The row of frame pixels.</param>
    // <param name="frameInterval">The page interval assigned to the current frame.</param>
    // <param name="rectangle">The rectangle zone assigned to the frame.</param>
    void process(PixelBuffer frame, byte[] row, Region frameInterval, Region rectangle);
}
