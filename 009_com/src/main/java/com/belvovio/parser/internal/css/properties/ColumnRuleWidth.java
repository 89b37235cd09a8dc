/*
 * Defines column-rule-width with thin, medium and thick as its named keywords, exposed to the
 * KeywordLookupHandler base through getValueRegistry.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.core.engine.platform.css.model.PropertyId;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

/**
 * Represents the "column-rule-width" property.
 */
public class ColumnRuleWidth extends KeywordLookupHandler {
    
    /**
     * A single static dictionary shared by all instances and filled once by the static block at
     * class load.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
    
    @Override
    public String getName() {
        return "column-rule-width";
    }
    
    @Override
    public PropertyId getSyntax() {
        return PropertyId.COLUMN_RULE_WIDTH;
    }
    
    /**
     * Returns the static field itself, so any change made through the result affects every
     * instance.
     */
    @Override
    public StringDictionary<Node2> getValueRegistry() {
        return keywords;
    }
    
    static {
        keywords.put("thin", CssValues.Keywords.keywordThin);
        keywords.put("medium", CssValues.Keywords.keywordMedium);
        keywords.put("thick", CssValues.Keywords.keywordThick);
    }

}
