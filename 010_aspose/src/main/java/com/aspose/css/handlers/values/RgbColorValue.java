/*
 * Holds red, green, blue and alpha as style properties, but format writes only the three colour
 * components, as rgb(r, g, b). The three-argument constructor sets alpha to CssKeywords.token255.
 * The factory methods wrap plain floats in DimensionValue objects with unit code 1, which print
 * with an empty suffix. getPosition packs the components into a StyleNode with alpha first, and
 * parsing throws a DomException.
 */
package com.aspose.css.handlers.values;

import com.aspose.html.css.dom.DomException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class RgbColorValue extends ValueBase {
    private com.aspose.css.StyleProperty red;
    private com.aspose.css.StyleProperty green;
    private com.aspose.css.StyleProperty blue;
    private com.aspose.css.StyleProperty alpha;

    public RgbColorValue(com.aspose.css.StyleProperty red, com.aspose.css.StyleProperty green, com.aspose.css.StyleProperty blue) {
        this(com.aspose.css.CssKeywords.token255, red, green, blue);
    }

    /**
     * Alpha comes first in this constructor, the same order that rgba and getPosition use.
     */
    public RgbColorValue(com.aspose.css.StyleProperty alpha, com.aspose.css.StyleProperty red, com.aspose.css.StyleProperty green, com.aspose.css.StyleProperty blue) {
        super((short)25);
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public static RgbColorValue rgb2(float r, float g, float b) {
        return new RgbColorValue(DimensionValue.of(r, (short) 1), DimensionValue.of(g, (short) 1), DimensionValue.of(b, (short) 1));
    }

    public static RgbColorValue rgba(float a, float r, float g, float b) {
        return new RgbColorValue(DimensionValue.of(a, (short) 1), DimensionValue.of(r, (short) 1), DimensionValue.of(g, (short) 1), DimensionValue.of(b, (short) 1));
    }

    @Override
    public String format() {
        // Alpha is left out of the text, so rgba(0.5f, 255, 0, 0) still formats as rgb(255, 0, 0).
        return StringHelper.concatAll("rgb(", red.format(), ", ", green.format(), ", ", blue.format(), ValueConverter.cloneValue(')'));
    }

    @Override
    public void parse(String value) {
        throw new DomException((byte) 15);
    }

    @Override
    public com.aspose.css.StyleNode getPosition() {
        return new com.aspose.css.StyleNode(alpha, red, green, blue);
    }
}
