/*
 * Splits a border-image shorthand into five longhands: source, slice, width, outset and repeat.
 * Each token is sorted into one or more lists by its type, by its position in the value, and by
 * which longhand keyword map contains it. A type-4 token makes the following token a width the
 * first time and an outset after that. Any token the sorting cannot place raises an error. All
 * five lists are written at the end, even when empty.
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
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class BorderImageProperty extends PropertyWriter {
    @Override
    public String getName() {
        return "border-image";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.BORDER_IMAGE;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public void writeProperties(StyleResolver resolver, StyleWriter propWriter, Token value, boolean important) {
        // Keyword maps come from the longhand readers registered in the resolver, so the shorthand
        // accepts exactly the keywords those readers define.
        KeywordMap sourceKeywords = ((NullableReader) resolver.itemByKey(JavaToken.BORDER_IMAGE_SOURCE)).newReader();
        KeywordMap sliceValues = ((ObjectValueReader) resolver.itemByKey(JavaToken.BORDER_IMAGE_SLICE)).newReader();
        KeywordMap widthValues = ((ObjectValueReader) resolver.itemByKey(JavaToken.BORDER_IMAGE_WIDTH)).newReader();
        KeywordMap repeatKeywords = ((NullableReader) resolver.itemByKey(JavaToken.BORDER_IMAGE_REPEAT)).newReader();
        List sourceList = new List();
        List slList = new List();
        List widthList = new List();
        List outList = new List();
        List repList = new List();
        // index is the 1-based position of the current outer-loop token and is advanced once per
        // iteration at the bottom of the loop. separators counts type-4 tokens seen so far.
        int index = 1;
        int separators = 0;

        IGenericEnumerator iter = LexicalUnit.detachSiblings(value).iterator();
        while (iter.hasNext()) {
            Token t = (Token) iter.next();
            switch (t.getType()) {
                // The type-4 token and the token after it are both consumed in one iteration, so
                // index advances by only one for the pair. A type-4 token at the end of the value
                // has no follower and throws.
                case 4:
                    // the token after this one must be a width value, or an outset after a second separator
                    if (iter.hasNext()) {
                        t = (Token) iter.next();
                        switch (t.getType()) {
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
                                // Example: in "... / 2px / 1px" the first separator sends 2px to
                                // width, and the second sends 1px to outset. A third separator
                                // would also go to outset.
                                if (++separators == 1)
                                    widthList.addItem(t);
                                else
                                    outList.addItem(t);
                                break;
                            // Only the eleven numeric-style types are allowed after a type-4
                            // token. Anything else throws.
                            default:
                                throw createErrorForCode(t.getType());
                        }
                    } else {
                        throw createErrorForCode(t.getType());
                    }
                    break;

                // A type-12 token is copied into all five lists.
                case 12:
                    sourceList.addItem(t);
                    slList.addItem(t);
                    widthList.addItem(t);
                    outList.addItem(t);
                    repList.addItem(t);
                    break;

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
                    // the position of the token decides which part it belongs to
                    switch (index) {
                        case 2:
                            slList.addItem(t);
                            break;
                        case 3:
                            widthList.addItem(t);
                            break;
                        case 4:
                            outList.addItem(t);
                            break;
                    }
                    break;

                // Types 24 and 27 always go to the source list, whatever their position.
                case 24:
                    sourceList.addItem(t);
                    break;
                case 27:
                    sourceList.addItem(t);
                    break;
                // The keyword lookups are tried in the order source, slice, width, repeat, and the
                // first match wins. A keyword present in several maps therefore lands in only one
                // list. In BorderBottomProperty, by contrast, every match is used. A keyword in
                // none of the maps throws.
                case 35:
                    String key = StringHelper.normalize(t.getText());
                    if (sourceKeywords.get(key) != null) {
                        sourceList.addItem(t);
                    } else if (sliceValues.get(key) != null) {
                        slList.addItem(t);
                    } else if (widthValues.get(key) != null) {
                        widthList.addItem(t);
                    } else if (repeatKeywords.get(key) != null) {
                        repList.addItem(t);
                    } else {
                        throw createErrorForCode(t.getType());
                    }
                    break;

                // Any token type not listed above throws rather than being ignored.
                default:
                    throw createErrorForCode(t.getType());
            }

            index++;
        }

        // Lists are written in source, slice, width, outset, repeat order, each with the same
        // importance flag.
        writeList(propWriter, "border-image-source", sourceList, important);
        writeList(propWriter, "border-image-slice", slList, important);
        writeList(propWriter, "border-image-width", widthList, important);
        writeList(propWriter, "border-image-outset", outList, important);
        writeList(propWriter, "border-image-repeat", repList, important);
    }
}
