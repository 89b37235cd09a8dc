/*
 * Expands the border-color shorthand into four per-side color longhands. It accepts one to four
 * tokens, repeating earlier tokens to fill in the missing sides. The sides are then written in
 * top, right, bottom, left order with the same importance flag.
 */
package com.aspose.css.properties;

import com.aspose.pf4dd765c.css.LexicalUnit;
import com.aspose.pf4dd765c.css.StyleWriter;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.PropertyWriter;
import com.aspose.accessors.JavaToken;
import com.aspose.slides.Collections.Generic.IGenericList;

public class BorderColorProperty extends PropertyWriter {
    @Override
    public String getName() {
        return "border-color";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.BORDER_COLOR;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public void writeProperties(StyleResolver resolver, StyleWriter propWriter, Token value, boolean important) {
        IGenericList list = LexicalUnit.detachSiblings(value);
        // More than four tokens is rejected. The error is built from the type of the fifth token.
        if (list.size() > 4) {
            throw createErrorForCode(((Token) list.get_Item(4)).getType());
        }

        // expand one to three values to top, right, bottom, left
        switch (list.size()) {
            // One token, such as "red", is copied three times, giving red red red red.
            case 1:
                list.addItem((Token) list.get_Item(0));
                list.addItem((Token) list.get_Item(0));
                list.addItem((Token) list.get_Item(0));
                break;
            // Two tokens, such as "red blue", become red blue red blue, so bottom matches top and
            // left matches right.
            case 2:
                list.addItem((Token) list.get_Item(0));
                list.addItem((Token) list.get_Item(1));
                break;
            // Three tokens, such as "red blue green", gain a copy of the second, so left matches
            // right: red blue green blue.
            case 3:
                list.addItem((Token) list.get_Item(1));
                break;
        }

        // After the expansion the list always holds four items. Indexes 0 to 3 map to top, right,
        // bottom and left.
        propWriter.writeProperty("border-top-color", (Token) list.get_Item(0), important);
        propWriter.writeProperty("border-right-color", (Token) list.get_Item(1), important);
        propWriter.writeProperty("border-bottom-color", (Token) list.get_Item(2), important);
        propWriter.writeProperty("border-left-color", (Token) list.get_Item(3), important);
    }
}
