/*
 * Splits a border-bottom shorthand value into its color, style and width longhands. The shorthand
 * borrows the keyword maps of the registered longhand readers, so it accepts the same keywords
 * they do. Each detached token is sorted by its type into one or more of three lists. Each list is
 * then written out as its own longhand with the same importance flag.
 */
package com.aspose.css.properties;

import com.aspose.css.collections.KeywordMap;
import com.aspose.pf4dd765c.css.LexicalUnit;
import com.aspose.pf4dd765c.css.StyleWriter;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.css.handlers.readers.PropertyWriter;
import com.aspose.accessors.JavaToken;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

import java.util.Iterator;

public class BorderBottomProperty extends PropertyWriter {
    @Override
    public String getName() {
        return "border-bottom";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.TypeB;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public void writeProperties(StyleResolver resolver, StyleWriter writer, Token value, boolean important) {
        // The three maps come from the longhand readers that the resolver holds. Keywords added to
        // those readers are therefore picked up here without change.
        KeywordMap colorKeywords = ((NullableReader) resolver.itemByKey(JavaToken.BOTTOM_COLOR)).newReader();
        KeywordMap styleKeywords = ((NullableReader) resolver.itemByKey(JavaToken.BOTTOM_STYLE_KEYWORDS)).newReader();
        KeywordMap widthKeywords = ((ObjectValueReader) resolver.itemByKey(JavaToken.BOTTOM_WIDTH_VALUES)).newReader();
        List colorValues = new List();
        List styleValues = new List();
        List widthValues = new List();
        boolean isNone = false;

        // The sibling chain is detached into a list before iterating, so each token is visited on
        // its own.
        Iterator iterator = LexicalUnit.detachSiblings(value).iterator();
        while (iterator.hasNext()) {
            Token t = (Token) iterator.next();
            switch (t.getType()) {
                // A type-12 token goes into all three lists, so every longhand receives it.
                case 12:
                    colorValues.addItem(t);
                    styleValues.addItem(t);
                    widthValues.addItem(t);
                    break;

                // These eleven token types are taken as widths only and never reach the color or
                // style lists.
                case 13:
                case 18:
                case 19:
                case 17:
                case 14:
                case 16:
                case 15:
                case 22:
                case 20:
                case 21:
                case 23:
                    widthValues.addItem(t);
                    break;

                case 27:
                    colorValues.addItem(t);
                    break;

                // The keyword is normalized before lookup, and it is tested against all three maps
                // rather than stopping at the first hit. A keyword found in several maps is added
                // to each of the matching lists, and one that matches none is dropped without
                // error.
                case 35:
                    String key = StringHelper.normalize(t.getText());
                    if (colorKeywords.get(key) != null) {
                        colorValues.addItem(t);
                    }

                    if (styleKeywords.get(key) != null) {
                        // Only the style map can set isNone. For "border-bottom: none", the color
                        // list stays empty, which triggers the currentcolor fallback below.
                        if ("none".equals(key)) {
                            isNone = true;
                        }

                        styleValues.addItem(t);
                    }

                    if (widthKeywords.get(key) != null) {
                        widthValues.addItem(t);
                    }
                    break;
            }
        }
        // a "none" style without any color falls back to currentcolor
        if (isNone && colorValues.size() == 0) {
            colorValues.addItem(LexicalUnit.createIdentifier(null, "currentcolor"));
        }

        // Lists are written in color, style, width order, and each one is written even when it is
        // empty.
        writeList(writer, "border-bottom-color", colorValues, important);
        writeList(writer, "border-bottom-style", styleValues, important);
        writeList(writer, "border-bottom-width", widthValues, important);
    }
}
