/*
 * Resolves identifier and keyword terms for subclasses that supply a lookup table. An identifier
 * (type 35) is lower-cased and looked up, falling back to the "initial" keyword, and type 12
 * yields the default keyword instance. Every other type gets an invalid-type error and is never
 * parsed as a number.
 */
package com.belvovio.parser.internal.css.base;

import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.core.api.impl.toolkit.util.StringHelper;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.Keywords;

public abstract class CalcValueParser extends ValueHandlerBase
{
    /**
     * Gets the color table used for resolving colors.
     *
     * <returns>
     * The color table.
     * </returns>
     */
    public abstract StringDictionary<Node2> getColorTable();

    /**
     * {@inheritDoc}
     */
    @Override
    public Node2 parseValue(CssValue term, StyleContext context)
    {
        switch (term.getType())
        {
            case 35:
                // Lower-casing makes the lookup case-insensitive when the table keys are stored in
                // lower case; for example "INITIAL" becomes "initial".
                String stringValue = StringHelper.toLowerInvariant(term.getText());
                Node2 customValue = this.getColorTable().get(stringValue);
                // A table entry wins over the built-in keyword, so a table that holds "initial"
                // overrides Keywords.keywordInitial.
                if (customValue != null)
                {
                    return customValue;
                }
                else if ("initial".equals(stringValue))
                {
                    return Keywords.keywordInitial;
                }
                else
                {
                    // The error reports the original text, not the lower-cased copy.
                    throw invalidValue(term.getText());
                }

            case 12:
                return Keywords.defaultInstance;

            default:
                throw invalidType(term.getType());
        }
    }
}
