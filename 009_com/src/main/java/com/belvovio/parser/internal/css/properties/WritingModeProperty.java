/*
 * Describes writing-mode by name, PropertyKey and a three-keyword table, with the parsing
 * inherited from CalcValueParser.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.keys.PropertyKey;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

/** 
 This CssProperty specifies whether lines of text are laid out horizontally or vertically
 and the direction in which blocks progress.
 *
*/
public class WritingModeProperty extends CalcValueParser
{
    /**
     * Static table shared by every instance; it is filled once at class load and returned as the
     * same object by getValueRegistry.
     */
    private static StringDictionary<Node2> writingModeValues = new StringDictionary<Node2>();

    static
    {
        // Each key is the exact lower-case spelling, hyphen included, and maps to its own
        // CssValues constant.
        writingModeValues.put("horizontal-tb", CssValues.Keywords.keywordHorizontalTb);
        writingModeValues.put("vertical-rl", CssValues.Keywords.keywordVerticalRl);
        writingModeValues.put("vertical-lr", CssValues.Keywords.keywordVerticalLr);
    }

    @Override
    public String getName()
    {
        return "writing-mode";
    }

    @Override
    public PropertyKey getSyntax()
    {
        return PropertyKey.WRITING_MODE;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry()
    {
        return writingModeValues;
    }
}
