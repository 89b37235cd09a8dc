/*
 * Callback interface that accepts one rectangle per call and returns nothing.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.Rectangle2;

public interface RectangleConsumer {
    void accept(Rectangle2 rectangle);
}
