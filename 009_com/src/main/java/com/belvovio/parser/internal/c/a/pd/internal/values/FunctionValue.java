/*
 * Color function value holding four component values. The factories wrap floats as NumericValue
 * with unit type 1, getRgbColor hands the four components to CssRgbaValue, and both serialization
 * and equality go through CssSerializer text.
 */
package com.belvovio.parser.internal.c.a.pd.internal.values;

import com.belvovio.parser.internal.c.a.pd.internal.cssserializer.CssSerializer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssRgbaValue;
import com.belvovio.parser.internal.html.dom.css.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IntComparer;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.util.ValueConverter;

public class FunctionValue extends AbstractCssValue {
    private CssValue name;

    private CssValue first;

    private CssValue second;

    private CssValue third;

    public FunctionValue(CssValue a, CssValue b, CssValue c) {
        // Supplies CssKeywords.NamedColors.DEFAULT_ALPHA as the leading component, so a value
        // built by rgb(r, g, b) later yields CssRgbaValue(DEFAULT_ALPHA, r, g, b).
        this(CssKeywords.NamedColors.DEFAULT_ALPHA, a, b, c);
    }

    public FunctionValue(CssValue name, CssValue a, CssValue b, CssValue c) {
        super(27);
        // The fields rotate the arguments: the parameter called name lands in third, while a, b
        // and c fill name, first and second. getRgbColor reverses this rotation to restore the
        // original argument order.
        this.name = a;
        this.first = b;
        this.second = c;
        this.third = name;
    }

    /**
     * Builds a CssQuadFunction from the three components and the given name, instead of a plain
     * FunctionValue.
     */
    public static FunctionValue rgbNamed(float a, float b, float c, String name) {
        return new CssQuadFunction(NumericValue.of(a, 1), NumericValue.of(b, 1), NumericValue.of(c, 1), name);
    }

    public static FunctionValue rgb(float a, float b, float c) {
        return new FunctionValue(NumericValue.of(a, 1), NumericValue.of(b, 1), NumericValue.of(c, 1));
    }

    public static FunctionValue rgbaNamed(float a, float b, float c, float d, String name) {
        return new CssQuadFunction(NumericValue.of(a, 1), NumericValue.of(b, 1), NumericValue.of(c, 1), NumericValue.of(d, 1), name);
    }

    public static FunctionValue rgba(float a, float b, float c, float d) {
        return new FunctionValue(NumericValue.of(a, 1), NumericValue.of(b, 1), NumericValue.of(c, 1), NumericValue.of(d, 1));
    }

    @Override
    public String getCssText() {
        return CssSerializer.serializeValue(this);
    }

    @Override
    public void setCssText(String value) {
        throw DomExceptions.createInvalidAccessError();
    }

    @Override
    public CssRgbaValue getRgbColor() {
        // For rgba(1, 2, 3, 4) the fields hold third 1, name 2, first 3 and second 4, so
        // CssRgbaValue receives 1, 2, 3, 4 in call order.
        return new CssRgbaValue(this.third, this.name, this.first, this.second);
    }

    public String getNullValue() {
        return null;
    }

    @Override
    protected boolean equalsValue(CssValueBase value) {
        // A value that is not a FunctionValue casts to null and compares unequal. Otherwise the
        // value types and the serialized text must both match, so the component objects themselves
        // need not be the same instances.
        FunctionValue funcValue = ValueConverter.tryCast(value, FunctionValue.class);
        if (ElementNameUtil.referenceEquals(null, funcValue))
            return false;
        if (ElementNameUtil.referenceEquals(this, funcValue))
            return true;
        return (IntComparer.areEqual(getValueType(), funcValue
                .getValueType()) && StringUtils.areEqual(getCssText(), funcValue.getCssText()));
    }
}
