/*
 * Supplies path glyphs for characters and outline glyphs at a position and size.
 */
package com.belvovio.parser.internal.chart.render;

interface GlyphProvider
{
    GlyphResult<PathGlyph> getPath(char ch, float x, float y);

    GlyphResult<OutlineGlyph> getOutline(float x, float y, float size);
}
