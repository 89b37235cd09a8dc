/*
 * Reads a counter-reset value either as a sequence of counter names with optional integers or as
 * one keyword. The loop in parseValue follows getNext, adding type 35 names as text and type 13
 * numbers as integer lengths. It stops early for type 12 or for an identifier found in the
 * dictionary.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.core.engine.platform.css.model.PropertyId;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.value.CssIntegerLength;
import com.belvovio.parser.internal.css.value.CssText;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.NodeList2;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.ErrorFactory;

/**
 * Represents the "counter-reset" property.
 */
public class CounterReset extends KeywordLookupHandler {
    
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
    
    @Override
    public String getName() {
        return "counter-reset";
    }
    
    @Override 
    public PropertyId getSyntax() {
        return PropertyId.COUNTER_RESET;
    }
    
    @Override 
    public StringDictionary<Node2> getValueRegistry() {
        return keywords;
    }
    
    @Override
    public Node2 parseValue(CssValue value, StyleContext styleContext)
    {
        NodeList2 values = new NodeList2();

        while (value != null)
        {
            switch (value.getType())
            {
                // Returns at once wherever it appears, so if a chain like a 1 is followed by a
                // type 12 value, the a and 1 items are lost.
                case 12:
                    return CssValues.Keywords.defaultInstance;
                case 13:
                    // For example, section 0 yields a CssText for section and then a
                    // CssIntegerLength of 0 built with the short 1.
                    values.add(new CssIntegerLength(value.getIntValue(), (short) 1));
                    break;
                case 35:
                    // a known keyword replaces the whole value
                    if (keywords.get(value.getText()) != null) {
                        return CssValues.Keywords.keywordNone;
                    }
                    values.add(CssText.string(value.getText()));
                    break;
                default:
                    // Unsupported types throw instead of being skipped.
                    throw ErrorFactory.unsupportedUnit(value.getType());
            }
            value = value.getNext();
        }

        return values;
    }
    
    static {
        keywords.put("none", CssValues.Keywords.keywordNone);
    }

}
