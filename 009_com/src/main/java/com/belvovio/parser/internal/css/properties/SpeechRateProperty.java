/*
 * Parses speech-rate through the inherited keyword handler, using a table of seven rate keywords
 * from x-slow to x-fast plus faster and slower. The result is then checked: a length node passes
 * only with the value 1, and any other length throws an unsupported-unit error. Keyword and other
 * results are returned unchanged.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.shared.document.css.ids.PropertyId;
import com.belvovio.parser.internal.core.shared.document.css.om.TypeUtils;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.value.CssLength;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.ShortNode;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.ErrorFactory;

public class SpeechRateProperty extends KeywordLookupHandler
{
    /**
     * Shared by all instances and filled once in the static block.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

    static
    {
        keywords.put("x-slow", CssValues.Keywords.keywordXSlow);
        keywords.put("slow", CssValues.Keywords.keywordSlow);
        keywords.put("medium", CssValues.Keywords.keywordMedium);
        keywords.put("fast", CssValues.Keywords.keywordFast);
        keywords.put("x-fast", CssValues.Keywords.keywordXFast);
        keywords.put("faster", CssValues.Keywords.keywordFaster);
        keywords.put("slower", CssValues.Keywords.keywordSlower);
    }

    @Override
    public String getName()
    {
        return "speech-rate";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.SPEECH_RATE;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry()
    {
        return keywords;
    }

    @Override
    public Node2 parseValue(CssValue value, StyleContext context)
    {
        // The base parse runs first, so any error it throws leaves this method before the length
        // check.
        Node2 retValue = super.parseValue(value, context);
        // a length is rejected unless its value is 1
        if (TypeUtils.IsInstance(retValue, CssLength.class) && ((ShortNode)retValue).getValue() != 1)
            throw ErrorFactory.unsupportedUnit(value.getType());
        // A length of 1 reaches this line unchanged. A length of 2 has already thrown, with the
        // input value's type in the error.
        return retValue;
    }
}
