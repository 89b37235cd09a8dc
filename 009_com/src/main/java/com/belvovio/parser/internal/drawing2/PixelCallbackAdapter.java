/*
 * Adapts the row callback interface to an ImageSource by forwarding each block of pixels to
 * drawRegion. It ignores both DPI arguments and passes rectangle.copy() rather than the caller's
 * own object.
 */
package com.belvovio.parser.internal.drawing2;

import com.belvovio.parser.internal.codec.jpeg.api.RowProcessor;

public class PixelCallbackAdapter implements RowProcessor {
    private final ImageSource target;

    public PixelCallbackAdapter(ImageSource target) {
        this.target = target;
    }

    @Override
    public void drawPixels(Bounds rectangle, int[] pixels, Point2 dpi, Point2 sourceDpi) {
        target.drawRegion(rectangle.copy(), pixels);
    }
}
