/*
 * Resolves an identifier (type 35) through the subclass's table using its text exactly as written,
 * and returns the default keyword for type 12. Any other term goes to NumericValueParser, which
 * accepts only types 33 and 34.
 */
package com.belvovio.parser.internal.css.base;

import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.Keywords;

/**
 * Represents base functionality for value parsers communicating with color table.
 */
@SuppressWarnings("unchecked")
public abstract class IdentValueParser extends NumericValueParser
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
                // The text is not lower-cased here, unlike in CalcValueParser, so the lookup
                // matches only the exact case stored in the table.
                Node2 customValue = this.getColorTable().get(term.getText());
                if (customValue == null)
                {
                    throw invalidValue(term.getText());
                }

                return customValue;

            // This case is checked before delegation, so type 12 never reaches the numeric parser.
            case 12:
                return Keywords.defaultInstance;

            default:
                return super.parseValue(term, context);
        }
    }
}
