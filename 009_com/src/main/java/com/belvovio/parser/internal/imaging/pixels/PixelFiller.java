/*
 * Callback that fills an int pixel array for a given target rectangle.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.Rectangle2;

public interface PixelFiller {
    void fill(Rectangle2 targetRect, int[] pixels);
}
