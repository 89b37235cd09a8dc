/*
 * Expands a border-width shorthand into border-top-width, border-right-width, border-bottom-width
 * and border-left-width, filling missing sides from the given ones and throwing when more than
 * four tokens are given.
 */
package com.aspose.css.properties;

import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.PropertyWriter;
import com.aspose.pf4dd765c.css.LexicalUnit;
import com.aspose.pf4dd765c.css.StyleWriter;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.slides.Collections.Generic.IGenericList;

public class BorderWidth extends PropertyWriter
{
    @Override
    public String getName()
    {
        return "border-width";
    }

    @Override
    public JavaToken getValueType()
    {
        return JavaToken.BORDER_WIDTH;
    }

    @Override
    public boolean isOptional()
    {
        return false;
    }

    @Override
    public void writeProperties(StyleResolver resolver, StyleWriter writer, Token token, boolean important)
    {
        IGenericList<Token> list = LexicalUnit.detachSiblings(token);

        // One value is used for all four sides; two mean top and bottom, then right and left;
        // three copy the second value to the left side. Example: 1px 2px gives [1px, 2px, 1px,
        // 2px].
        switch (list.size()) {
            case 1:
                list.addItem(list.get_Item(0));
                list.addItem(list.get_Item(0));
                list.addItem(list.get_Item(0));
                break;
            case 2:
                list.addItem(list.get_Item(0));
                list.addItem(list.get_Item(1));
                break;
            case 3:
                list.addItem(list.get_Item(1));
                break;
        }

        // After padding, only an input of five or more tokens can exceed four, and the error
        // points at the fifth token.
        if (list.size() > 4)
        {
            throw this.createErrorForToken(list.get_Item(4));
        }

        writer.writeProperty("border-top-width", list.get_Item(0), important);
        writer.writeProperty("border-right-width", list.get_Item(1), important);
        writer.writeProperty("border-bottom-width", list.get_Item(2), important);
        writer.writeProperty("border-left-width", list.get_Item(3), important);
    }

}
