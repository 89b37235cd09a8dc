/*
 * Expands the margin shorthand into its four longhands. writeProperties detaches the value's
 * sibling tokens into a list, pads it to four entries by the repeat rules, rejects a fifth token,
 * then writes top, right, bottom and left in that order with the same important flag.
 */
package com.aspose.css.properties;

import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.PropertyWriter;
import com.aspose.css.metadata.PropertyId;
import com.aspose.pf4dd765c.css.LexicalUnit;
import com.aspose.pf4dd765c.css.StyleWriter;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.slides.Collections.Generic.IGenericList;

public class MarginProperty extends PropertyWriter {
    @Override
    public String getName() {
        return "margin";
    }

    @Override
    public PropertyId getValueType() {
        return PropertyId.MARGIN;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public void writeProperties(StyleResolver resolver, StyleWriter writer, Token valueToken, boolean important) {
        IGenericList<Token> tokens = LexicalUnit.detachSiblings(valueToken);

        // Expand the shorthand to four values: top, right, bottom, left.
        switch (tokens.size()) {
            case 0:
            default:
                break;
            // One value: the same token object is appended three times, so all four sides share
            // it.
            case 1:
                tokens.addItem(tokens.get_Item(0));
                tokens.addItem(tokens.get_Item(0));
                tokens.addItem(tokens.get_Item(0));
                break;
            // Two values a b become a b a b; for example, 1px 2px gives top and bottom 1px, right
            // and left 2px.
            case 2:
                tokens.addItem(tokens.get_Item(0));
                tokens.addItem(tokens.get_Item(1));
                break;
            // Three values a b c become a b c b, so left repeats right.
            case 3:
                tokens.addItem(tokens.get_Item(1));
                break;
        }

        // Four tokens pass through the switch unchanged; five or more reach here, and the error
        // names the fifth token.
        if (tokens.size() > 4) {
            throw createErrorForToken(tokens.get_Item(4));
        }

        writer.write("margin-top", tokens.get_Item(0), important);
        writer.write("margin-right", tokens.get_Item(1), important);
        writer.write("margin-bottom", tokens.get_Item(2), important);
        writer.write("margin-left", tokens.get_Item(3), important);
    }
}
