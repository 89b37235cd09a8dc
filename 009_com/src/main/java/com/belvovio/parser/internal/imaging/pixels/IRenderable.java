/*
 * A single operation that renders a source image into a destination bitmap within a given render
 * area.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.core.graphics.imaging.tools.bitmap.RenderArea;

public interface IRenderable {
    void render(Image2 src, Bitmap dst, RenderArea area);
}
