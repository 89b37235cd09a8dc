/*
 * Expands the 'border-left' shorthand into border-left-color, border-left-style and
 * border-left-width. writeProperties fetches the keyword maps of the readers registered under
 * COLOR_KEY, STYLE_KEY and WIDTH_KEY. It sorts each detached token into the lists of the longhands
 * it can belong to, then writes the three lists through writeList with the same importance flag.
 * When the style is 'none' and no color token was found, an explicit currentcolor is added.
 */
package com.aspose.css.properties;

import com.aspose.accessors.JavaToken;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.css.handlers.readers.PropertyWriter;
import com.aspose.pf4dd765c.css.StyleWriter;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.parser.TokenHelper;
import com.aspose.css.util.KeywordMap;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

/**
 Defines the left border properties.
 The border-left property is used to set border-left-width, border-left-style and border-left-color properties.
 */
public class BorderLeftProperty extends PropertyWriter {
    @Override
    public String getName() {
        return "border-left";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.BORDER_LEFT;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public void writeProperties(StyleResolver resolver, StyleWriter writer, Token token, boolean important) {
        // The casts assume the readers under these keys are NullableReader and ObjectValueReader
        // subclasses; any other reader type throws ClassCastException here.
        KeywordMap<StyleValue> colors = ((NullableReader) resolver.itemByKey(JavaToken.COLOR_KEY)).newReader();
        KeywordMap<StyleValue> borderStyles = ((NullableReader) resolver.itemByKey(JavaToken.STYLE_KEY)).newReader();
        KeywordMap<StyleValue> borderWidths = ((ObjectValueReader) resolver.itemByKey(JavaToken.WIDTH_KEY)).newReader();

        IGenericList<Token> color = new List<Token>();
        IGenericList<Token> style = new List<Token>();
        IGenericList<Token> width = new List<Token>();
        boolean needSetCurrentColor = false;
        // detachSiblings yields each token of the value. Tokens of types not listed below are
        // dropped by the default branch.
        for (Token next : (Iterable<Token>) TokenHelper.detachSiblings(token)) {
            switch (next.getType()) {
                // token types that can only be widths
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
                    width.addItem(next);
                    // Each sorting case uses continue, which skips the shared append after the
                    // switch. Only type 12 reaches that append, through break.
                    continue;
                case 27:
                    color.addItem(next);
                    continue;
                // identifiers are sorted by the keyword tables of the longhand properties
                case 35: {
                    // Lower-cased so keyword lookup ignores case; for example, "SOLID" matches
                    // "solid". A word found in several tables is added to each of those lists, and
                    // a word found in none is dropped.
                    String key = StringHelper.toLowerCase(next.getText());
                    if (colors.get(key) != null) {
                        color.addItem(next);
                    }

                    if (borderStyles.get(key) != null) {
                        style.addItem(next);
                        // Remembers a 'none' style so that a color can be supplied after the loop.
                        if ("none".equals(key)) {
                            needSetCurrentColor = true;
                        }
                    }

                    if (borderWidths.get(key) != null) {
                        width.addItem(next);
                    }

                    continue;
                }
                // passed on to all three longhand properties
                case 12:
                    break;
                default:
                    continue;
            }

            color.addItem(next);
            style.addItem(next);
            width.addItem(next);
        }

        // Applies only when no token was sorted as a color. A value of "none" alone therefore gets
        // currentcolor, while "none red" keeps red.
        if (needSetCurrentColor && color.size() == 0) {
            color.addItem(TokenHelper.createIdentifier((Token) null, "currentcolor"));
        }

        // All three lists are passed to writeList even when empty; what happens to an empty list
        // is up to PropertyWriter.
        writeList(writer, "border-left-color", color, important);
        writeList(writer, "border-left-style", style, important);
        writeList(writer, "border-left-width", width, important);
    }
}
