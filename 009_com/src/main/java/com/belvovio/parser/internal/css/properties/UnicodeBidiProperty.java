/*
 * Describes unicode-bidi by name, PropertyKey and a three-keyword table, with the parsing supplied
 * by CalcValueParser.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.keys.PropertyKey;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

/** 
 This CssProperty Relates to the handling of bidirectional text in a document.
 *
*/
public class UnicodeBidiProperty extends CalcValueParser
{
    /**
     * Static and shared: getValueRegistry hands out this one dictionary, so a put by any caller is
     * seen by all instances.
     */
    private static StringDictionary<Node2> unicodeBidiValues = new StringDictionary<Node2>();

    static
    {
        // Keys are stored lower case as spelled; 'normal' maps to the same constant used by
        // word-break and word-spacing.
        unicodeBidiValues.put("normal", CssValues.Keywords.keywordNormal);
        unicodeBidiValues.put("embed", CssValues.Keywords.keywordEmbed);
        unicodeBidiValues.put("bidi-override", CssValues.Keywords.keywordBidiOverride);
    }

    @Override
    public String getName()
    {
        return "unicode-bidi";
    }

    @Override
    public PropertyKey getSyntax()
    {
        return PropertyKey.UNICODE_BIDI;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry()
    {
        return unicodeBidiValues;
    }
}
