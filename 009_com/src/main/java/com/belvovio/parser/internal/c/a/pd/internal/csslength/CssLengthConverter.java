/*
 * Turns a parsed CSS value into a Length for layout. Only value type 1 is handled, and its unit
 * code picks one of three routes: a fixed-unit Dimension2 factory, the percentage resolver for the
 * named property, or a scale by the current font. The font-relative codes call getBaseLength or
 * getFontSizeValue. Both of those read a different style for the font-size property than for any
 * other property. Every value type or unit code the switches do not list yields null.
 */
package com.belvovio.parser.internal.c.a.pd.internal.csslength;

import com.belvovio.parser.internal.c.a.pd.internal.fonts.FontInfo;
import com.belvovio.parser.internal.html.dom.css.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.pdf.html.drawing.CssUnit;
import com.belvovio.parser.internal.pdf.html.drawing.Dimension2;
import com.belvovio.parser.internal.pdf.html.drawing.Length;
import com.belvovio.parser.internal.c.a.pd.internal.percentages.PercentageResolver;
import com.belvovio.parser.internal.c.a.pd.internal.style.StyleContext;

public class CssLengthConverter {

    public static Length convertCssValue(CssValueBase value, StyleContext styleContext, String propertyName) {
        // Any value type other than 1, and any unit code not listed inside it, falls out of both
        // switches to the null return, so callers must allow for null.
        switch (value.getValueType()) {
            case 1: {
                CssValue cssValue = (CssValue) value;

                switch (cssValue.getUnitType()) {
                    case 1:
                    case 5:
                        // Codes 1 and 5 both become pixels; each case asks getFloatValue for its
                        // own unit code.
                        return Dimension2.pixels(cssValue.getFloatValue(5));
                    case 2:
                        return PercentageResolver.forProperty(propertyName).resolve(styleContext, cssValue.getFloatValue(2));
                    case 3:
                        // Scaled by the base font size: if the base length converts to 12pt and
                        // the value is 1.5, the result is 1.5 × 12 = 18pt.
                        return Dimension2.points(getBaseLength(styleContext, propertyName).convertTo(CssUnit.PT) * cssValue.getFloatValue(3));
                    case 6:
                        return Dimension2.centimeters(cssValue.getFloatValue(6));
                    case 7:
                        return Dimension2.millimeters(cssValue.getFloatValue(7));
                    case 8:
                        return Dimension2.inches(cssValue.getFloatValue(8));
                    case 9:
                        return Dimension2.points(cssValue.getFloatValue(9));
                    case 10:
                        return Dimension2.picas(cssValue.getFloatValue(10));
                    case 19:
                        // Same font-size scaling as code 3.
                        return Dimension2.points(getBaseLength(styleContext, propertyName).convertTo(CssUnit.PT) * cssValue.getFloatValue(19));
                    case 20:
                        // scaled by the width of the '0' character of the current font
                        FontInfo fontInfo = getFontSizeValue(styleContext, propertyName);
                        return Dimension2.points(cssValue.getFloatValue(20) * fontInfo.getCharWidth('0'));
                }
            }
        }

        return null;
    }

    /**
     * For font-size the base comes from resolveStyle() instead of the context's own layout info. A
     * null resolved style, or any exception while reading, falls back to DEFAULT_FONT_SIZE pixels.
     */
    private static Length getBaseLength(StyleContext styleContext, String propertyName) {
        try {
            if ("font-size".equals(propertyName)) {
                return styleContext.resolveStyle() == null
                        ? Dimension2.pixels(DEFAULT_FONT_SIZE)
                        : styleContext.resolveStyle().getLayoutInfo().getFontSize();

            } else {
                return styleContext.getLayoutInfo().getFontSize();
            }
        } catch (Exception ex) {
            return Dimension2.pixels(DEFAULT_FONT_SIZE);
        }
    }

    /**
     * Picks font info from the same source that getBaseLength uses, but has no fallback, so
     * exceptions from these calls reach the caller.
     */
    private static FontInfo getFontSizeValue(StyleContext styleContext, String propertyName) {
        return "font-size".equals(propertyName) ? styleContext.resolveStyle().getFontInfo() : styleContext.getFontInfo();
    }

    /**
     * Narrows the double returned by convertTo to float; pointsToPixels takes the same path in the
     * other direction.
     */
    public static float pixelsToPoints(float length) {
        return (float) Dimension2.pixels(length).convertTo(CssUnit.PT);

    }

    public static float pointsToPixels(float length) {
        return (float) Dimension2.points(length).convertTo(CssUnit.PX);
    }

    /**
     * Pixel size used whenever no base font size can be read.
     */
    private static final double DEFAULT_FONT_SIZE = 16;
}
