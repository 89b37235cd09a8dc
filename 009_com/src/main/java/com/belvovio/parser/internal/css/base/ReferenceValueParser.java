package com.belvovio.parser.internal.css.base;

import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.core.api.impl.toolkit.util.StringHelper;
import com.belvovio.parser.internal.css.values.Node2;

/**
 * Represents base functionality for value parsers communicating with references table.
 */
@SuppressWarnings("rawtypes")
public abstract class ReferenceValueParser extends CssColorParser
{
    /**
     * Gets the references table used for resolving references.
     *
     * <returns>
     * The reference table.
     * </returns>
     */
    protected abstract StringDictionary<Node2> getReferenceTable();

    /**
     * {@inheritDoc}
     */
    @Override
    public Node2 parseValue(CssValue term, StyleContext context)
    {
        // The reference lookup lowercases the text first. A miss is not an error here: the term
        // falls through to the color parser.
        if (term.getType() == 35)
        {
            Node2 reference = this.getReferenceTable().get(StringHelper.toLowerInvariant(term.getText()));
            if (reference != null)
            {
                return reference;
            }
        }

        return super.parseValue(term, context);
    }
}
