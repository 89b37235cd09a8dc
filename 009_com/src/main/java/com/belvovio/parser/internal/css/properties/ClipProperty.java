/*
 * Parses the clip property from one token, choosing by token type. Type 12 yields the default
 * keyword instance, type 35 must read auto, and type 38 walks the token's unit chain expecting
 * operand, comma, operand, comma, operand, comma, operand, with nothing after. Each operand goes
 * through parseOperand, which accepts auto or falls back to the inherited length parse, and the
 * four results build a CssRect. Every other token type, and every malformed rect chain, throws.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.markup.engine.css.metadata.PropertyId;
import com.belvovio.parser.internal.css.base.LengthParser;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.value.CssRect;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.ShortNode;
import com.belvovio.parser.internal.css.values.Keywords;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * CSS PROPERTY DESCRIPTOR:: clip
 * 
 * Syntax: rect() with four comma-separated operands | auto
 * 
 */
public class ClipProperty extends LengthParser
{
    @Override
    public String getName()
    {
        return "clip";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.CLIP;
    }

    @Override
    public Node2 parseValue(CssValue token, StyleContext context)
    {
        // Assigned in each non-throwing branch of the switch, so it is always set when returned.
        Node2 node;
        CssValue nextToken = null;

        switch (token.getType())
        {
            case 12:
                // This branch ignores the token text entirely and returns the shared default
                // instance.
                node = Keywords.defaultInstance;
                break;

            case 35:
                // only the keyword auto is accepted, compared case-insensitively
                if (StringHelper.equalsComparison(token.getText(), Keywords.keywordAuto.label(), (short) 3))
                    node = Keywords.keywordAuto;
                else
                    throw invalidValue(token.getText());
                break;

            case 38:
                // rect(): four operands separated by comma tokens (type 0)
                nextToken = token.getUnit();
                if (nextToken == null)
                    throw invalidString("rect");
                ShortNode shortNode = parseOperand(nextToken, context);
                nextToken = nextToken.getNext();
                if (nextToken == null || nextToken.getType() != 0)
                    throw invalidString("rect");
                nextToken = nextToken.getNext();
                if (nextToken == null)
                    throw invalidString("rect");
                ShortNode shortNode2 = parseOperand(nextToken, context);

                nextToken = nextToken.getNext();
                if (nextToken == null || nextToken.getType() != 0)
                    throw invalidString("rect");
                nextToken = nextToken.getNext();
                if (nextToken == null)
                    throw invalidString("rect");
                ShortNode shortNode3 = parseOperand(nextToken, context);

                nextToken = nextToken.getNext();
                if (nextToken == null || nextToken.getType() != 0)
                    throw invalidString("rect");
                nextToken = nextToken.getNext();
                if (nextToken == null)
                    throw invalidString("rect");
                ShortNode shortNode4 = parseOperand(nextToken, context);

                // Any token after the fourth operand is rejected. For example, rect(1px, 2px, 3px,
                // 4px, 5px) reaches a comma here and throws instead of dropping the extra operand.
                nextToken = nextToken.getNext();
                if (nextToken != null)
                    throw invalidString("rect");

                // The operands are passed in the order written, first to fourth.
                node = new CssRect(shortNode, shortNode2, shortNode3, shortNode4);
                break;
            default:
                throw invalidToken(token);
        }
        return node;
    }

    /**
     * Parses one rect operand. A type-35 token must read auto, compared the same way as in
     * parseValue, or it throws invalidValue. Any other token goes to the LengthParser parse, and
     * the result is cast to ShortNode.
     */
    ShortNode parseOperand(CssValue token, StyleContext context)
    {
        if (token.getType() == 35)
        {
            if (StringHelper.equalsComparison(token.getText(), Keywords.keywordAuto.label(), (short) 3))
                return Keywords.keywordAuto;
            throw invalidValue(token.getText());
        }
        return (ShortNode) super.parseValue(token, context);
    }
}
