/*
 * Declares overflow-x, id 196, as a keyword property accepting visible, hidden, scroll and auto.
 * These are held in a static table shared by all instances and read by the inherited parsing
 * through getKeywordMap.
 */
package com.belvovio.parser.internal.c.a.s.internal.cssproperties;

public class OverflowXProperty extends com.belvovio.parser.internal.chart.render.html.internal.propertytypes.KeywordProperty {
    /**
     * Filled once in the static initialiser, and only read after that.
     */
    private static final com.belvovio.parser.internal.chart.render.html.internal.lookup.StringMap<com.belvovio.parser.internal.chart.render.html.internal.values.CssValue> keywordMap = new com.belvovio.parser.internal.chart.render.html.internal.lookup.StringMap<>();

    @Override
    public String getName() {
        return "overflow-x";
    }

    @Override
    public int getId() {
        return 196;
    }

    @Override
    public com.belvovio.parser.internal.chart.render.html.internal.lookup.StringMap<com.belvovio.parser.internal.chart.render.html.internal.values.CssValue> getKeywordMap() {
        return keywordMap;
    }

    static {
        // Keys are lowercase, and each maps to the Keywords constant with the same name.
        keywordMap.put("visible", com.belvovio.parser.internal.chart.render.html.internal.values.CssValues.Keywords.VISIBLE);
        keywordMap.put("hidden", com.belvovio.parser.internal.chart.render.html.internal.values.CssValues.Keywords.HIDDEN);
        keywordMap.put("scroll", com.belvovio.parser.internal.chart.render.html.internal.values.CssValues.Keywords.SCROLL);
        keywordMap.put("auto", com.belvovio.parser.internal.chart.render.html.internal.values.CssValues.Keywords.AUTO);
    }
}
