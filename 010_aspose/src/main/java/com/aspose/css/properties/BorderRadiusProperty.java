/*
 * Expands 'border-radius' into the four border-*-radius corner longhands. Tokens before a type-4
 * token go into the horizontal list x, and tokens after it go into the vertical list y. Both lists
 * pass through toTypedList. Corner i receives item i of x, paired with item i of y when a vertical
 * part exists. Corners are written in the order top-left, top-right, bottom-right, bottom-left.
 */
package com.aspose.css.properties;

import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.PropertyWriter;
import com.aspose.pf4dd765c.css.StyleWriter;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.parser.TokenHelper;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

/**
 Defines the roundness of the four border corners.
 The border-radius property is used to set the border-*-radius properties.
 */
public class BorderRadiusProperty extends PropertyWriter {
    @Override
    public String getName() {
        return "border-radius";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.BORDER_RADIUS;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public void writeProperties(StyleResolver resolver, StyleWriter writer, Token token, boolean important) {
        IGenericList<Token> x = new List<Token>();
        IGenericList<Token> y = new List<Token>();
        // Points at the list currently being filled; it switches from x to y at the separator.
        IGenericList<Token> to = x;

        for (Token next : (Iterable<Token>) TokenHelper.detachSiblings(token)) {
            switch (next.getType()) {
                // separator between horizontal and vertical radii, allowed once
                case 4: {
                    // A second separator finds to already set to y and throws the error built by
                    // createErrorForCode.
                    if (to == y) {
                        throw createErrorForCode(next.getType());
                    }

                    to = y;
                    break;
                }
                default:
                    to.addItem(next);
                    break;
            }
        }

        // Items 0 to 3 are read below, so the code relies on toTypedList returning at least four
        // tokens, both here and for a non-empty y.
        IGenericList<Token> suX = toTypedList(x, Token.class);
        // An empty y, whether from no separator or from nothing after it, is left as is and
        // selects the single-radius branch.
        if (y.size() != 0) {
            y = toTypedList(y, Token.class);
        }

        if (y.size() != 0) {
            // Each corner gets a two-token list, horizontal radius first, then vertical.
            writeList(writer, "border-top-left-radius", ArrayUtil2.toList(new Token[]{suX.get_Item(0), y.get_Item(0)}), important);
            writeList(writer, "border-top-right-radius", ArrayUtil2.toList(new Token[]{suX.get_Item(1), y.get_Item(1)}), important);
            writeList(writer, "border-bottom-right-radius", ArrayUtil2.toList(new Token[]{suX.get_Item(2), y.get_Item(2)}), important);
            writeList(writer, "border-bottom-left-radius", ArrayUtil2.toList(new Token[]{suX.get_Item(3), y.get_Item(3)}), important);
        } else {
            writeList(writer, "border-top-left-radius", ArrayUtil2.toList(new Token[]{suX.get_Item(0)}), important);
            writeList(writer, "border-top-right-radius", ArrayUtil2.toList(new Token[]{suX.get_Item(1)}), important);
            writeList(writer, "border-bottom-right-radius", ArrayUtil2.toList(new Token[]{suX.get_Item(2)}), important);
            writeList(writer, "border-bottom-left-radius", ArrayUtil2.toList(new Token[]{suX.get_Item(3)}), important);
        }
    }
}
