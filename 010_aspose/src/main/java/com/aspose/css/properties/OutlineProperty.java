/*
 * Splits the outline shorthand into outline-color, outline-style and outline-width.
 * writeProperties fetches the keyword maps of the three longhand readers from the resolver. It
 * sorts each sibling token into per-longhand lists by token type and keyword membership, then
 * writes each list through writeList. One token can land in several lists.
 */
package com.aspose.css.properties;

import com.aspose.css.StyleValue;
import com.aspose.accessors.JavaToken;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.handlers.readers.ObjectValueReader;
import com.aspose.css.handlers.readers.PropertyWriter;
import com.aspose.pf4dd765c.css.LexicalUnit;
import com.aspose.pf4dd765c.css.StyleWriter;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

import com.aspose.slides.Collections.Generic.List;

import java.util.Iterator;

public class OutlineProperty extends PropertyWriter
{
    @Override
    public String getName()
    {
        return "outline";
    }

    @Override
    public JavaToken getValueType()
    {
        return JavaToken.OUTLINE;
    }

    @Override
    public boolean isOptional()
    {
        return false;
    }

    @Override
    public void writeProperties(StyleResolver resolver, StyleWriter writer, Token top, boolean important)
    {
        // The casts tie this method to the reader types registered under these three keys; a
        // reader of another type fails with ClassCastException.
        KeywordMap<StyleValue> colorKeywords = ((NullableReader) resolver.itemByKey(JavaToken.OUTLINE_COLOR)).newReader();
        KeywordMap<StyleValue> styleKeywords = ((NullableReader) resolver.itemByKey(JavaToken.OUTLINE_STYLE)).newReader();
        KeywordMap<StyleValue> widthKeywords = ((ObjectValueReader) resolver.itemByKey(JavaToken.OUTLINE_WIDTH)).newReader();
        List<Token> color = new List<Token>();
        List<Token> style = new List<Token>();
        List<Token> widths = new List<Token>();

        // Siblings are detached from top and walked in written order, so each list keeps the order
        // in which its tokens appeared.
        for (Iterator<Token> iterator = LexicalUnit.detachSiblings(top).iterator(); iterator.hasNext();) {
            Token token = iterator.next();

            switch (token.getType())
            {
                // A type 12 token is given to all three longhands at once.
                case 12:
                    color.addItem(token);
                    style.addItem(token);
                    widths.addItem(token);
                    break;

                // Types 13 through 23 count only as widths.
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
                    widths.addItem(token);
                    break;

                case 35:
                    // Identifiers are normalized first and then tested against each map
                    // independently, so a word found in more than one map is added to each
                    // matching list.
                    String value = StringHelper.normalize(token.getText());
                if ("invert".equals(value))
                    color.addItem(token);
                if (colorKeywords.get(value) != null)
                    color.addItem(token);
                if (styleKeywords.get(value) != null)
                    style.addItem(token);
                if (widthKeywords.get(value) != null)
                    widths.addItem(token);
                    break;

                // Type 27 counts only as a color; any token type not listed in this switch is
                // dropped without an error.
                case 27:
                    color.addItem(token);
                    break;
            }
        }

        // Each longhand is written from its own list in color, style, width order, with the
        // important flag passed through unchanged.
        writeList(writer, "outline-color", color, important);
        writeList(writer, "outline-style", style, important);
        writeList(writer, "outline-width", widths, important);
    }

}
