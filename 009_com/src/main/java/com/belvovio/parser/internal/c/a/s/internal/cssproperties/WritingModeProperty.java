/*
 * Declares writing-mode, id 288, as a keyword property accepting horizontal-tb, vertical-rl and
 * vertical-lr. These are held in a static table shared by all instances and read by the inherited
 * KeywordProperty parsing through getKeywordMap.
 */
package com.belvovio.parser.internal.c.a.s.internal.cssproperties;

public class WritingModeProperty extends com.belvovio.parser.internal.chart.render.html.internal.propertytypes.KeywordProperty {
    private static final com.belvovio.parser.internal.chart.render.html.internal.lookup.StringMap<com.belvovio.parser.internal.chart.render.html.internal.values.CssValue> keywordMap = new com.belvovio.parser.internal.chart.render.html.internal.lookup.StringMap<>();

    @Override
    public String getName() {
        return "writing-mode";
    }

    @Override
    public int getId() {
        return 288;
    }

    @Override
    public com.belvovio.parser.internal.chart.render.html.internal.lookup.StringMap<com.belvovio.parser.internal.chart.render.html.internal.values.CssValue> getKeywordMap() {
        return keywordMap;
    }

    static {
        // Keys are lowercase, and the hyphens in them become underscores in the matching Keywords
        // constant names.
        keywordMap.put("horizontal-tb", com.belvovio.parser.internal.chart.render.html.internal.values.CssValues.Keywords.HORIZONTAL_TB);
        keywordMap.put("vertical-rl", com.belvovio.parser.internal.chart.render.html.internal.values.CssValues.Keywords.VERTICAL_RL);
        keywordMap.put("vertical-lr", com.belvovio.parser.internal.chart.render.html.internal.values.CssValues.Keywords.VERTICAL_LR);
    }
}
