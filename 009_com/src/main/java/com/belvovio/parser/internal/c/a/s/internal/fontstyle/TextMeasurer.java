/*
 * Measures text for rendering: a whole string, a single glyph at a position and font size, and the
 * kerning between two characters.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontstyle;

import com.belvovio.parser.internal.svg.style.SvgElement;
import com.belvovio.parser.internal.drawing.pen.ShapeContext;

public interface TextMeasurer {
    float measureText(String text);

    float measureGlyph(SvgElement element, char glyph, float x, float y, float fontSize, ShapeContext context);

    float measureKerning(char first, char second);
}
