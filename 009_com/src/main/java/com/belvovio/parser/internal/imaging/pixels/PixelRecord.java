/*
 * Brush collection that also exposes a short tag, validity flag, raw bytes and an order value.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.IBrushCollection;

public interface PixelRecord extends IBrushCollection {
    short getTag();

    boolean isValid();

    byte[] getBytes();

    int getOrder();
}
