/*
 * Supplies bitmap data through a single getBrush accessor.
 */
package com.belvovio.parser.internal.imaging.pixels;

public interface IBrushSource {
    BitmapData getBrush();
}
