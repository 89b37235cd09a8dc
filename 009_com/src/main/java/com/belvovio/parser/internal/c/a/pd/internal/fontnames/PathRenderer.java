/*
 * Declares a single render call taking a font object, a rendered-glyph target, an em size, x and y
 * offset arrays, a two-dimensional array of glyph widths, a boolean array and a flag.
 */
package com.belvovio.parser.internal.c.a.pd.internal.fontnames;

import com.belvovio.parser.internal.c.a.pd.internal.fonts2.GlyphWidth;
import com.belvovio.parser.internal.c.a.pd.internal.rendering.RenderedGlyph;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontObject;

public interface PathRenderer {

    void render(FontObject font, RenderedGlyph drawer, double emSize, double[] xOffset, double[] yOffset, GlyphWidth[][] fontInfo, boolean[] highlightColor, boolean flag);
}
