/*
 * Splits a border-right shorthand value into its color, style and width longhands. writeProperties
 * fetches the keyword tables of the color, style and width readers registered under the border-top
 * keys, walks the detached sibling tokens and files each into one or more of three lists by token
 * type, then passes each list to writeList under its border-right longhand name. A none style with
 * no color first gets a currentcolor identifier added to the color list.
 */
package com.aspose.css.properties;

import com.aspose.css.StyleValue;
import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.css.handlers.readers.PropertyWriter;
import com.aspose.pf4dd765c.css.LexicalUnit;
import com.aspose.pf4dd765c.css.StyleWriter;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.util.KeywordMap;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class BorderRight extends PropertyWriter
{
    @Override
    public String getName()
    {
        return "border-right";
    }

    @Override
    public JavaToken getValueType()
    {
        return JavaToken.BORDER_RIGHT;
    }

    @Override
    public boolean isOptional()
    {
        return false;
    }

    @Override
    public void writeProperties(StyleResolver resolver, StyleWriter writer, Token token, boolean important) {
        // The keyword tables come from the readers registered under the BORDER_TOP keys; here they
        // are only used to test whether a word is a known color, style or width keyword.
        NullableReader borderColorParser = (NullableReader) resolver.itemByKey(JavaToken.BORDER_TOP_COLOR);
        KeywordMap<StyleValue> borderColorMap = borderColorParser.newReader();

        NullableReader borderStyleParser = (NullableReader)
                resolver.itemByKey(JavaToken.BORDER_TOP_STYLE);
        KeywordMap<StyleValue> styleMap = borderStyleParser.newReader();

        ObjectValueReader borderWidthParser = (ObjectValueReader) resolver.itemByKey(JavaToken.BORDER_TOP_WIDTH);
        KeywordMap<StyleValue> widthMap = borderWidthParser.newReader();

        List<Token> colors = new List<Token>();
        List<Token> styles = new List<Token>();
        List<Token> widths = new List<Token>();

        boolean noneStyle = false;

        // Each token is tested on its own, so token order does not matter; a type-35 token whose
        // text is in several tables lands in each matching list, and token types absent from the
        // switch are dropped without error.
        for (Token val : LexicalUnit.detachSiblings(token)) {
            switch (val.getType()) {
                case 35:
                    String ident = StringHelper.buildGlobal(val.getText());
                    if (borderColorMap.readValue(ident) != null) {
                        colors.addItem(val);
                    }

                    if (styleMap.readValue(ident) != null) {
                        styles.addItem(val);
                        // Only the style test sets the flag, so the color fallback below needs a
                        // style keyword whose converted text is exactly none.
                        if ("none".equals(ident)) {
                            noneStyle = true;
                        }
                    }

                    if (widthMap.readValue(ident) != null) {
                        widths.addItem(val);
                    }
                    break;
                // A type-12 token is copied into all three lists, so it is written to every
                // longhand.
                case 12:
                    colors.addItem(val);
                    styles.addItem(val);
                    widths.addItem(val);
                    break;
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                    widths.addItem(val);
                    break;
                case 27:
                    colors.addItem(val);
                    break;
            }
        }

        // a "none" style without any color falls back to currentcolor
        if (noneStyle && colors.size() == 0) {
            // Example: a value made of the single type-35 token none gives styles [none], colors
            // [currentcolor] and an empty widths list.
            colors.addItem(LexicalUnit.createIdentifier(null, "currentcolor"));
        }
        writeList(writer, "border-right-color", colors, important);
        writeList(writer, "border-right-style", styles, important);
        writeList(writer, "border-right-width", widths, important);
    }
}
