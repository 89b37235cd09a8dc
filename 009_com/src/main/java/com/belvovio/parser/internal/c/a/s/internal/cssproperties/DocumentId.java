/*
 * Supplies the keyword table for the property reported as ruby-align with id 225. The inherited
 * KeywordProperty logic reads the table through getKeywordMap, and this class only fills it. The
 * map is static, so all instances share the same seven entries, filled once when the class is
 * initialised.
 */
package com.belvovio.parser.internal.c.a.s.internal.cssproperties;

public class DocumentId extends com.belvovio.parser.internal.chart.render.html.internal.propertytypes.KeywordProperty {
    /**
     * Maps keyword text to a CssValue constant. It is written only by the static block below and
     * read through getKeywordMap.
     */
    private static final com.belvovio.parser.internal.chart.render.html.internal.lookup.StringMap<com.belvovio.parser.internal.chart.render.html.internal.values.CssValue> keywordMap = new com.belvovio.parser.internal.chart.render.html.internal.lookup.StringMap<>();

    @Override
    public String getName() {
        return "ruby-align";
    }

    @Override
    public int getId() {
        return 225;
    }

    @Override
    public com.belvovio.parser.internal.chart.render.html.internal.lookup.StringMap<com.belvovio.parser.internal.chart.render.html.internal.values.CssValue> getKeywordMap() {
        return keywordMap;
    }

    static {
        // Keys are lowercase, and each maps to the Keywords constant with the matching name. Text
        // not listed here has no entry in the table.
        keywordMap.put("auto", com.belvovio.parser.internal.chart.render.html.internal.values.CssValues.Keywords.AUTO);
        keywordMap.put("left", com.belvovio.parser.internal.chart.render.html.internal.values.CssValues.Keywords.LEFT);
        keywordMap.put("center", com.belvovio.parser.internal.chart.render.html.internal.values.CssValues.Keywords.CENTER);
        keywordMap.put("right", com.belvovio.parser.internal.chart.render.html.internal.values.CssValues.Keywords.RIGHT);
        keywordMap.put("distribute-letter", com.belvovio.parser.internal.chart.render.html.internal.values.CssValues.Keywords.DISTRIBUTE_LETTER);
        keywordMap.put("distribute-space", com.belvovio.parser.internal.chart.render.html.internal.values.CssValues.Keywords.DISTRIBUTE_SPACE);
        keywordMap.put("line-edge", com.belvovio.parser.internal.chart.render.html.internal.values.CssValues.Keywords.LINE_EDGE);
    }
}
