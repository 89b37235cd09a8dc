/*
 * Holds four CSS color channel values and turns them into a Color2 by reading each channel as a
 * float and converting it.
 */
package com.belvovio.parser.internal.html.dom.css;

import com.belvovio.parser.internal.core.engine.pd.internal.graphics.Color2;
import com.belvovio.parser.internal.core.engine.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.dom.EventDispatcher;

public class CssRgbaValue extends EventDispatcher {

    private final CssValue red;
    private final CssValue green;
    private final CssValue blue;
    private final CssValue alpha;

    /**
     * Takes alpha first, then red, green and blue, which is the same ARGB order that toColor
     * passes to Color2.fromArgb.
     */
    public CssRgbaValue(CssValue alpha, CssValue red, CssValue green, CssValue blue) {
        this.alpha = alpha;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public CssValue getRed() {
        return this.red;
    }

    public CssValue getGreen() {
        return this.green;
    }

    public CssValue getBlue() {
        return this.blue;
    }

    public CssValue getAlpha() {
        return this.alpha;
    }

    public Color2 toColor() {
        // Only alpha is multiplied by 255 before conversion, so alpha 0.5 becomes 127.5 while red
        // 200 stays 200; a null channel value throws NullPointerException.
        return Color2.fromArgb(ValueConverter.convert(getAlpha().getFloatValue(1) * 255, 13), ValueConverter.convert(getRed().getFloatValue(1), 13), ValueConverter.convert(getGreen().getFloatValue(1), 13), ValueConverter.convert(getBlue().getFloatValue(1), 13));
    }
}
