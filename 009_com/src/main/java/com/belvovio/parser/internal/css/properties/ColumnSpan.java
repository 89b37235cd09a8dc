/*
 * Defines column-span as a property with the two keywords none and all, held in a static
 * dictionary returned by getKeywords.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.core.engine.platform.css.model.PropertyId;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

/**
 * Represents the "column-span" property.
 */
public class ColumnSpan extends CalcValueParser {
    
    /**
     * Shared by all instances and populated once when the class is loaded.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
    
    @Override
    public String getName() {
        return "column-span";
    }
    
    @Override
    public PropertyId getSyntax() {
        return PropertyId.COLUMN_SPAN;
    }
    
    /**
     * Returns the shared field, not a copy.
     */
    @Override
    public StringDictionary<Node2> getKeywords() {
        return keywords;
    }
    
    static {
        keywords.put("none", CssValues.Keywords.keywordNone);
        keywords.put("all", CssValues.Keywords.keywordAll);
    }

}
