/*
 * Disposable contract for rendering int pixel data from a source rectangle to target corner
 * points, plus reset.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.runtime.Disposable;

public interface RegionRenderer extends Disposable {
    void render(int[] data, Rectangle2 sourceRect, Point2 targetUpLeft, Point2 targetLowRight);

    void reset();
}
