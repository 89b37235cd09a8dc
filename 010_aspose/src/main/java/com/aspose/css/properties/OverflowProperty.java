/*
 * Expands the overflow shorthand into overflow-x and overflow-y from one or two sibling tokens.
 */
package com.aspose.css.properties;

import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.PropertyWriter;
import com.aspose.pf4dd765c.css.LexicalUnit;
import com.aspose.pf4dd765c.css.StyleWriter;
import com.aspose.pf4dd765c.css.Token;

import com.aspose.slides.Collections.Generic.IGenericList;

public class OverflowProperty extends PropertyWriter
{
    @Override
    public String getName()
    {
        return "overflow";
    }

    @Override
    public JavaToken getValueType()
    {
        return JavaToken.OVERFLOW;
    }

    @Override
    public boolean isOptional()
    {
        return false;
    }

    @Override
    public void writeProperties(StyleResolver resolver, StyleWriter writer, Token top, boolean important)
    {
        IGenericList<Token> horizontal_vertical = LexicalUnit.detachSiblings(top);

        // More than two values is an error raised on the third token, before anything is written.
        if (horizontal_vertical.size() > 2)
        {
            throw createErrorForToken(horizontal_vertical.get_Item(2));
        }
        else
        {
            // A single value is appended again so that both axes get it; for example, hidden
            // writes hidden to both overflow-x and overflow-y.
            if (horizontal_vertical.size() == 1)
            {
                horizontal_vertical.addItem(horizontal_vertical.get_Item(0));
            }

        }

        // Position 0 always goes to overflow-x and position 1 to overflow-y, and tokens are
        // written as given.
        writer.writeValue("overflow-x", horizontal_vertical.get_Item(0), important);
        writer.writeValue("overflow-y", horizontal_vertical.get_Item(1), important);
    }

}
