/*
 * Declares object-fit, id 183, as a keyword property whose accepted values are the five entries of
 * a static table. The table is shared by all instances and read by the inherited parsing through
 * getKeywordMap.
 */
package com.belvovio.parser.internal.c.a.s.internal.cssproperties;

public class ObjectFitProperty extends com.belvovio.parser.internal.chart.render.html.internal.propertytypes.KeywordProperty {
    /**
     * Filled once in the static initialiser, and only read after that through getKeywordMap.
     */
    private static final com.belvovio.parser.internal.chart.render.html.internal.lookup.StringMap<com.belvovio.parser.internal.chart.render.html.internal.values.CssValue> keywordMap = new com.belvovio.parser.internal.chart.render.html.internal.lookup.StringMap<>();

    @Override
    public String getName() {
        return "object-fit";
    }

    @Override
    public int getId() {
        return 183;
    }

    @Override
    public com.belvovio.parser.internal.chart.render.html.internal.lookup.StringMap<com.belvovio.parser.internal.chart.render.html.internal.values.CssValue> getKeywordMap() {
        return keywordMap;
    }

    static {
        // Keys are lowercase, and each maps to the Keywords constant with the matching name; for
        // example, scale-down maps to SCALE_DOWN.
        keywordMap.put("fill", com.belvovio.parser.internal.chart.render.html.internal.values.CssValues.Keywords.FILL);
        keywordMap.put("contain", com.belvovio.parser.internal.chart.render.html.internal.values.CssValues.Keywords.CONTAIN);
        keywordMap.put("cover", com.belvovio.parser.internal.chart.render.html.internal.values.CssValues.Keywords.COVER);
        keywordMap.put("none", com.belvovio.parser.internal.chart.render.html.internal.values.CssValues.Keywords.NONE);
        keywordMap.put("scale-down", com.belvovio.parser.internal.chart.render.html.internal.values.CssValues.Keywords.SCALE_DOWN);
    }
}
