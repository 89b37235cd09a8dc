/*
 * Parses padding-bottom, id 199, by running the inherited length parsing and then refusing
 * negative lengths and percentages. A result that passes is therefore never below zero when it has
 * one of those two types.
 */
package com.belvovio.parser.internal.c.a.s.internal.cssproperties;

public class PaddingBottomProperty extends com.belvovio.parser.internal.chart.render.html.internal.propertytypes.LengthProperty {
    @Override
    public String getName() {
        return "padding-bottom";
    }

    @Override
    public int getId() {
        return 199;
    }

    @Override
    public com.belvovio.parser.internal.chart.render.html.internal.values.CssValue parseValue(com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue value,
            com.belvovio.parser.internal.chart.render.html.internal.registry.PropertyRegistry context) {
        // The base LengthProperty parse produces the value, and this override only adds a sign
        // check on it.
        com.belvovio.parser.internal.chart.render.html.internal.values.CssValue result = super.parseValue(value, context);
        // Non-numeric results cast to null and are returned without the check.
        com.belvovio.parser.internal.chart.render.html.internal.numeric.NumericValue length = com.belvovio.parser.internal.chart.render.html.internal.util.TypeHelper.castOrNull(result, com.belvovio.parser.internal.chart.render.html.internal.numeric.NumericValue.class);
        // Negative lengths and percentages are not allowed for padding
        if (length != null && ((com.belvovio.parser.internal.chart.render.html.internal.util.TypeHelper.isType(length, com.belvovio.parser.internal.chart.render.html.internal.numeric.LengthValue.class) || com.belvovio.parser.internal.chart.render.html.internal.util.TypeHelper.isType(length, com.belvovio.parser.internal.chart.render.html.internal.numeric.PercentageValue.class)) && length.getValue(length.getUnitType()) < 0.0F))
            throw com.belvovio.parser.internal.chart.render.html.internal.parsing.ParseErrors.unexpectedValue(length.getCssText());
        return result;
    }
}
