/*
 * Contract for writing one rectangular tile of an int pixel buffer to a stream, with pixel state.
 */
package com.aspose.email.internal.imaging.stripes;

import com.aspose.email.internal.imagedata.PixelState;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.system.io.Stream;

public abstract interface StreamWriter2 {
    void writeImage(int[] buffer, Rectangle2 tile, Stream stream, PixelState pixelState);
}
