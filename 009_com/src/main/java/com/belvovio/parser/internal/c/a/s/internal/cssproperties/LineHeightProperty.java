/*
 * Parses the line-height property, reported under id 153. Parsing is delegated to
 * KeywordLengthProperty, whose keyword table here holds only normal. The result is then
 * post-processed: initial is replaced by the default value normal, and a negative length or
 * percentage is rejected with a parse error.
 */
package com.belvovio.parser.internal.c.a.s.internal.cssproperties;

public class LineHeightProperty extends com.belvovio.parser.internal.chart.render.html.internal.propertytypes.KeywordLengthProperty {
    private static final com.belvovio.parser.internal.chart.render.html.internal.lookup.StringMap<com.belvovio.parser.internal.chart.render.html.internal.values.CssValue> keywordMap = new com.belvovio.parser.internal.chart.render.html.internal.lookup.StringMap<>();

    @Override
    public String getName() {
        return "line-height";
    }

    @Override
    public int getId() {
        return 153;
    }

    /**
     * This method is not marked as an override. parseValue below calls it to turn initial into
     * normal.
     */
    public com.belvovio.parser.internal.chart.render.html.internal.values.CssValue getDefaultValue() {
        return com.belvovio.parser.internal.chart.render.html.internal.values.CssValues.Keywords.NORMAL;
    }

    @Override
    public com.belvovio.parser.internal.chart.render.html.internal.lookup.StringMap<com.belvovio.parser.internal.chart.render.html.internal.values.CssValue> getKeywordMap() {
        return keywordMap;
    }

    @Override
    public com.belvovio.parser.internal.chart.render.html.internal.values.CssValue parseValue(com.belvovio.parser.internal.chart.render.html.internal.parsing.ComponentValue value,
            com.belvovio.parser.internal.chart.render.html.internal.registry.PropertyRegistry context) {
        // The base parser produces the value first, and the steps below only inspect or replace
        // its result.
        com.belvovio.parser.internal.chart.render.html.internal.values.CssValue result = super.parseValue(value, context);
        // The comparison is by reference, so only the shared INITIAL constant is caught and
        // returned as normal.
        if (result == com.belvovio.parser.internal.chart.render.html.internal.values.CssValues.Keywords.INITIAL)
            return getDefaultValue();
        // castOrNull yields null for non-numeric results such as keywords, which skips the sign
        // check.
        com.belvovio.parser.internal.chart.render.html.internal.numeric.NumericValue length = com.belvovio.parser.internal.chart.render.html.internal.util.TypeHelper.castOrNull(result, com.belvovio.parser.internal.chart.render.html.internal.numeric.NumericValue.class);
        // Negative lengths and percentages are rejected
        if (length != null && ((com.belvovio.parser.internal.chart.render.html.internal.util.TypeHelper.isType(length, com.belvovio.parser.internal.chart.render.html.internal.numeric.LengthValue.class) || com.belvovio.parser.internal.chart.render.html.internal.util.TypeHelper.isType(length, com.belvovio.parser.internal.chart.render.html.internal.numeric.PercentageValue.class)) && length.getValue(length.getUnitType()) < 0.0F))
            throw com.belvovio.parser.internal.chart.render.html.internal.parsing.ParseErrors.unexpectedValue(length.getCssText());
        return result;
    }

    static {
        keywordMap.put("normal", com.belvovio.parser.internal.chart.render.html.internal.values.CssValues.Keywords.NORMAL);
    }
}
