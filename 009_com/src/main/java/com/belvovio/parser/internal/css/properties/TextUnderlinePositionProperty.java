/*
 * Describes text-underline-position by name, PropertyKey and a five-keyword table, with the
 * parsing inherited from CalcValueParser.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.keys.PropertyKey;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

/** 
 This CssProperty specifies the position of the underline which is set using the 'text-decoration'
 property 'underline' value.
 *
*/
public class TextUnderlinePositionProperty extends CalcValueParser
{
    /**
     * Shared by all instances and filled once when the class loads; the field is not final, so
     * reassigning it would change what getValueRegistry returns for every instance.
     */
    private static StringDictionary<Node2> textUnderlinePositionValues = new StringDictionary<Node2>();

    static
    {
        // Keys are the exact lower-case spellings; 'left' and 'right' map to the same constants
        // that background-position uses.
        textUnderlinePositionValues.put("auto", CssValues.Keywords.keywordAuto);
        textUnderlinePositionValues.put("alphabetic", CssValues.Keywords.keywordAlphabetic);
        textUnderlinePositionValues.put("below", CssValues.Keywords.keywordBelow);
        textUnderlinePositionValues.put("left", CssValues.Keywords.keywordLeft);
        textUnderlinePositionValues.put("right", CssValues.Keywords.keywordRight);
    }

    @Override
    public String getName()
    {
        return "text-underline-position";
    }

    @Override
    public PropertyKey getSyntax()
    {
        return PropertyKey.TEXT_UNDERLINE_POSITION;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry()
    {
        return textUnderlinePositionValues;
    }
}
