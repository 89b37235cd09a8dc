/*
 * Defines column-width with auto as its only named keyword, supplied to the KeywordLookupHandler
 * base through getValueRegistry.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.core.engine.platform.css.model.PropertyId;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

/**
 * Represents the "column-width" property.
 */
public class ColumnWidth extends KeywordLookupHandler {
    
    /**
     * Static dictionary with the single entry auto, added by the static block; every instance
     * reads the same object.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
    
    @Override 
    public String getName() {
        return "column-width";
    }
    
    @Override
    public PropertyId getSyntax() {
        return PropertyId.COLUMN_WIDTH;
    }
    
    @Override 
    public StringDictionary<Node2> getValueRegistry() {
        return keywords;
    }
    
    static {
        keywords.put("auto", CssValues.Keywords.keywordAuto);
    }

}
