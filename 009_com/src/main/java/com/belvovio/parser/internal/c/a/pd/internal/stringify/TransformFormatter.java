/*
 * Writes one SvgTransform in SVG transform syntax. An integer type code picks the function name
 * and how many leading entries of the value list are written. Each number goes through the
 * converter Converters supplies for Float, and numbers are separated by single spaces inside the
 * parentheses.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.c.a.pd.internal.converters.Converters;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ValueConverterBase;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgTransform;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public class TransformFormatter extends ValueConverterBase<SvgTransform> {

    @Override
    public String format(SvgTransform transform, ConversionContext context) {
        // Type codes 1 to 6 map to matrix, translate, scale, rotate, skewX and skewY; the value
        // list must hold at least as many items as the chosen case reads.
        switch (transform.getType()) {
            case 1:
                // Matrix reads six values at indices 0 to 5 in order, so values 1, 0, 0, 1, 10 and
                // 20 give matrix(1 0 0 1 10 20).
                return StringUtils.format("matrix({0} {1} {2} {3} {4} {5})",
                        Converters.getConverter(TypeKey.of(Float.class)).format(transform.getValues().get_Item(
                                0)),
                        Converters.getConverter(TypeKey.of(Float.class)).format(transform.getValues().get_Item(
                                1)),
                        Converters.getConverter(TypeKey.of(Float.class)).format(transform.getValues().get_Item(
                                2)),
                        Converters.getConverter(TypeKey.of(Float.class)).format(transform.getValues().get_Item(
                                3)),
                        Converters.getConverter(TypeKey.of(Float.class)).format(transform.getValues().get_Item(
                                4)),
                        Converters.getConverter(TypeKey.of(Float.class)).format(transform.getValues().get_Item(
                                5)));
            case 2:
                // Translate writes only the first two values; for values 10 and 5 the result is
                // translate(10 5).
                return StringUtils.format(
                        "translate({0} {1})",
                        Converters.getConverter(TypeKey.of(Float.class)).format(transform.getValues().get_Item(
                                0)),
                        Converters.getConverter(TypeKey.of(Float.class)).format(transform.getValues().get_Item(
                                1)));
            case 3:
                // Scale also writes two values, so values 2 and 3 give scale(2 3) even when the
                // list holds more.
                return StringUtils.format(
                        "scale({0} {1})",
                        Converters.getConverter(TypeKey.of(Float.class)).format(transform.getValues().get_Item(
                                0)),
                        Converters.getConverter(TypeKey.of(Float.class)).format(transform.getValues().get_Item(
                                1)));
            case 4:
                // Rotate writes three values, the angle first and then two more, so values 45, 10
                // and 10 give rotate(45 10 10).
                return StringUtils.format(
                        "rotate({0} {1} {2})",
                        Converters.getConverter(TypeKey.of(Float.class)).format(transform.getValues().get_Item(
                                0)),
                        Converters.getConverter(TypeKey.of(Float.class)).format(transform.getValues().get_Item(
                                1)),
                        Converters.getConverter(TypeKey.of(Float.class)).format(transform.getValues().get_Item(
                                2)));
            case 5:
                // skewX writes only the first value, so a value of 30 gives skewX(30).
                return StringUtils.format(
                        "skewX({0})",
                        Converters.getConverter(TypeKey.of(Float.class)).format(transform.getValues().get_Item(
                                0)));
            case 6:
                // skewY likewise reads index 0 alone, so a value of 15 yields skewY(15).
                return StringUtils.format(
                        "skewY({0})",
                        Converters.getConverter(TypeKey.of(Float.class)).format(transform.getValues().get_Item(
                                0)));
            default:
                // Any other type code yields an empty string rather than an error, so such
                // transforms write nothing.
                return StringUtils.empty;
        }
    }
}
