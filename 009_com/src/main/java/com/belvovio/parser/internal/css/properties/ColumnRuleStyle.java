/*
 * Defines column-rule-style as a keyword property whose accepted words are the ten line style
 * names registered below, each mapped to a shared value from CssValues.Keywords.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.core.engine.platform.css.model.PropertyId;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

/**
 * Represents the "column-rule-style" property.
 */
public class ColumnRuleStyle extends CalcValueParser {
    
    /**
     * Static, so one dictionary is shared by every instance; getKeywords returns this same object
     * rather than a copy.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
    
    @Override
    public String getName() {
        return "column-rule-style";
    }
    
    @Override
    public PropertyId getSyntax() {
        return PropertyId.COLUMN_RULE_STYLE;
    }
    
    @Override
    public StringDictionary<Node2> getKeywords() {
        return keywords;
    }
    
    static {
        // Filled once when the class loads, with every key stored in lowercase.
        keywords.put("none", CssValues.Keywords.keywordNone);
        keywords.put("hidden", CssValues.Keywords.keywordHidden);
        keywords.put("dotted", CssValues.Keywords.keywordDotted);
        keywords.put("dashed", CssValues.Keywords.keywordDashed);
        keywords.put("solid", CssValues.Keywords.keywordSolid);
        keywords.put("double", CssValues.Keywords.keywordDouble);
        keywords.put("groove", CssValues.Keywords.keywordGroove);
        keywords.put("ridge", CssValues.Keywords.keywordRidge);
        keywords.put("inset", CssValues.Keywords.keywordInset);
        keywords.put("outset", CssValues.Keywords.keywordOutset);
    }

}
