/*
 * Parses the crop property value from one token, choosing by token type. Type 35 must be the auto
 * keyword, and type 12 yields the shared default instance. Types 38 and 41 carry a nested chain of
 * four sides that becomes a CssRect, or a CssInsetRect for an inset-rect( function. Each side goes
 * through parseTerm, which accepts auto or defers to the inherited length parser. Any other token
 * type is rejected by the final throw.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.model.PropertyId;
import com.belvovio.parser.internal.css.base.LengthParser;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.value.CssInsetRect;
import com.belvovio.parser.internal.css.value.CssRect;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.ShortNode;
import com.belvovio.parser.internal.css.values2.CssValue;

public class CropProperty extends LengthParser
{
    @Override
    public String getName()
    {
        return "crop";
    }
    
    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.CROP;
    }

    @Override
    public Node2 parseValue(CssValue token, StyleContext context)
    {
        // Every case either returns or throws, so control reaches the final throw only for a type
        // not listed here.
        switch(token.getType())
        {
        case 35:
        {
            String text = token.getText();
            String auto = CssValues.Keywords.keywordAuto.label();
            // The text is compared with the label of the shared auto keyword, so the accepted
            // spelling follows that label. Any other word of type 35 is reported as an invalid
            // value.
            if (StringHelper.equalsComparison(text, auto, (short) 3))
                return CssValues.Keywords.keywordAuto;
            throw invalidValue(token.getText());
        }
        case 12:
            return CssValues.Keywords.defaultInstance;

        case 38:
        {
            // four sides separated by type-0 tokens
            CssValue tok1 = token.getUnit();
            // The sides come from the token's unit chain, not from the token itself. The chain
            // must be exactly seven tokens: side, separator, side, separator, side, separator,
            // side. For example, sides a b c d joined by separators give top a, right b, bottom c
            // and left d.
            if (tok1 == null)
                throw invalidString("rect");
            ShortNode top = parseTerm(tok1, context);

            CssValue tok2 = tok1.getNext();
            if (tok2 == null || tok2.getType() != 0)
                throw invalidString("rect");

            CssValue tok3 = tok2.getNext();
            if (tok3 == null)
                throw invalidString("rect");
            ShortNode right = parseTerm(tok3, context);

            CssValue tok4 = tok3.getNext();
            if (tok4 == null || tok4.getType() != 0)
                throw invalidString("rect");

            CssValue tok5 = tok4.getNext();
            if (tok5 == null)
                throw invalidString("rect");
            ShortNode bottom = parseTerm(tok5, context);

            CssValue tok6 = tok5.getNext();
            if (tok6 == null || tok6.getType() != 0)
                throw invalidString("rect");

            CssValue tok7 = tok6.getNext();
            if (tok7 == null)
                throw invalidString("rect");
            ShortNode left = parseTerm(tok7, context);

            // A token after the left side is an error, so a five-side chain fails here instead of
            // being cut short.
            if (tok7.getNext() != null)
                throw invalidString("rect");

            return new CssRect(top, right, bottom, left);
        }
        case 41:
        {
            // Only this case checks the token's string value against the function name. A type-41
            // token with any other name fails before its sides are read.
            if (!StringHelper.equalsComparison(token.getStringValue(), "inset-rect(", (short) 3))
                throw invalidToken(token);

            CssValue tok1 = token.getUnit();
            if (tok1 == null)
                throw invalidString("rect");
            ShortNode top = parseTerm(tok1, context);

            CssValue tok2 = tok1.getNext();
            if (tok2 == null || tok2.getType() != 0)
                throw invalidString("rect");

            CssValue tok3 = tok2.getNext();
            if (tok3 == null)
                throw invalidString("rect");
            ShortNode right = parseTerm(tok3, context);

            CssValue tok4 = tok3.getNext();
            if (tok4 == null || tok4.getType() != 0)
                throw invalidString("rect");

            CssValue tok5 = tok4.getNext();
            if (tok5 == null)
                throw invalidString("rect");
            ShortNode bottom = parseTerm(tok5, context);

            CssValue tok6 = tok5.getNext();
            if (tok6 == null || tok6.getType() != 0)
                throw invalidString("rect");

            CssValue tok7 = tok6.getNext();
            if (tok7 == null)
                throw invalidString("rect");
            ShortNode left = parseTerm(tok7, context);

            if (tok7.getNext() != null)
                throw invalidString("rect");

            // Uses the same seven-token layout as the type-38 case; only the class of the result
            // differs.
            return new CssInsetRect(top, right, bottom, left);
        }
        }

        throw invalidToken(token);
    }

    // One side of the rect: the "auto" keyword or whatever the base parser accepts
    ShortNode parseTerm(CssValue token, StyleContext context)
    {
        // Mirrors the type-35 case of parseValue, so a single side may be auto on its own.
        if (token.getType() == 35)
        {
            String text = token.getText();
            String auto = CssValues.Keywords.keywordAuto.label();
            if (StringHelper.equalsComparison(text, auto, (short) 3))
                return CssValues.Keywords.keywordAuto;
            throw invalidValue(token.getText());
        }

        // The cast assumes the base parser returns a ShortNode for any other side token. A result
        // of another class would throw ClassCastException here.
        return (ShortNode) super.parseValue(token, context);
    }
}
