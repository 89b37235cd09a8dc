/*
 * Supplies the keyword table for the rest-before property, id 220, on top of RestProperty, which
 * reads it through getKeywordMap. The table is static and shared by all instances. It holds six
 * keywords, from none to x-strong.
 */
package com.belvovio.parser.internal.c.a.s.internal.cssproperties;

public class RestBeforeProperty extends com.belvovio.parser.internal.chart.render.html.internal.propertytypes.RestProperty {
    /**
     * Written once by the static block below, and only read after that through getKeywordMap.
     */
    private static final com.belvovio.parser.internal.chart.render.html.internal.lookup.StringMap<com.belvovio.parser.internal.chart.render.html.internal.values.CssValue> keywordMap = new com.belvovio.parser.internal.chart.render.html.internal.lookup.StringMap<>();

    @Override
    public String getName() {
        return "rest-before";
    }

    @Override
    public int getId() {
        return 220;
    }

    @Override
    public com.belvovio.parser.internal.chart.render.html.internal.lookup.StringMap<com.belvovio.parser.internal.chart.render.html.internal.values.CssValue> getKeywordMap() {
        return keywordMap;
    }

    static {
        // Each lowercase key maps to the Keywords constant with the same name; for example, x-weak
        // maps to X_WEAK.
        keywordMap.put("none", com.belvovio.parser.internal.chart.render.html.internal.values.CssValues.Keywords.NONE);
        keywordMap.put("x-weak", com.belvovio.parser.internal.chart.render.html.internal.values.CssValues.Keywords.X_WEAK);
        keywordMap.put("weak", com.belvovio.parser.internal.chart.render.html.internal.values.CssValues.Keywords.WEAK);
        keywordMap.put("medium", com.belvovio.parser.internal.chart.render.html.internal.values.CssValues.Keywords.MEDIUM);
        keywordMap.put("strong", com.belvovio.parser.internal.chart.render.html.internal.values.CssValues.Keywords.STRONG);
        keywordMap.put("x-strong", com.belvovio.parser.internal.chart.render.html.internal.values.CssValues.Keywords.X_STRONG);
    }
}
