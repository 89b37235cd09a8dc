/*
 * Parses the src list by walking the getNext chain. Each value becomes an identifier, URL or
 * function node, chosen by its type code, and the nodes are collected in input order. For a
 * function, the argument parts are joined into one text with single spaces, and the last character
 * of the function name is dropped. Any unhandled type, at either level, throws an unsupported-unit
 * error and stops parsing.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.shared.document.css.ids.PropertyId;
import com.belvovio.parser.internal.css.base.ValueHandlerBase;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.value.CssFunction;
import com.belvovio.parser.internal.css.value.CssIdentifier;
import com.belvovio.parser.internal.css.value.CssText;
import com.belvovio.parser.internal.css.value.CssUrl;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.NodeList2;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.ErrorFactory;

public class SrcProperty extends ValueHandlerBase
{

    @Override
    public String getName()
    {
        return "src";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.SRC;
    }

    @Override
    public Node2 parseValue(CssValue value, StyleContext context)
    {
        NodeList2 values = new NodeList2();

        while (value != null)
        {
            // Three outer type groups are accepted: 0 becomes an identifier that wraps the value,
            // 24 and 36 become a URL from its text, and 41 becomes a function. A null start gives
            // an empty list.
            switch (value.getType())
            {
                case 0:
                    values.add(new CssIdentifier(value));
                    break;
                case 24:
                case 36:
                    values.add(new CssUrl(value.getText()));
                    break;
                case 41:
                    // function: its arguments are joined with single spaces
                    CssText vargs = null;
                    // With no argument chain, the function is built without text arguments.
                    if (value.getUnit() != null)
                    {
                        String args = StringHelper.empty;

                        CssValue part = value.getUnit();
                        while (part != null)
                        {
                            switch (part.getType())
                            {
                                case 35:
                                case 36:
                                    // A space is added only between parts, never before the first,
                                    // so parts a and b give a b.
                                    if (args.length() != 0)
                                        args = StringHelper.concat(args, " ");
                                    args = StringHelper.concat(args, part.getText());
                                    // The loop advances only on accepted parts, and every other
                                    // type throws, so the loop cannot stall.
                                    part = part.getNext();
                                    break;
                                default:
                                    throw ErrorFactory.unsupportedUnit(value.getType());
                            }
                        }

                        vargs = new CssText(args);
                    }

                    // The name keeps all but its last character, so a seven-character name becomes
                    // its first six characters.
                    String name = value.getStringValue();
                    if (vargs != null)
                        values.add(new CssFunction(StringHelper.substringRange(name, 0, name.length() - 1), vargs));
                    else
                        values.add(new CssFunction(StringHelper.substringRange(name, 0, name.length() - 1)));
                    break;
                default:
                    throw ErrorFactory.unsupportedUnit(value.getType());
            }

            value = value.getNext();
        }

        return values;
    }
}
