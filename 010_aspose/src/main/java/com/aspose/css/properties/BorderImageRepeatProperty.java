/*
 * Reads the border-image-repeat longhand from the keywords stretch, repeat, round and space. Its
 * value is a list with one entry per token. The default is a one-item list holding stretch. The
 * keyword map is also used by the border-image shorthand, whose repeat-keyword lookup it backs.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.ValueList;
import com.aspose.css.collections.KeywordMap;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.accessors.JavaToken;

public class BorderImageRepeatProperty extends NullableReader {
    /**
     * Static and shared, and handed out directly by newReader.
     */
    private static KeywordMap<StyleValue> keywords;

    static {
        keywords = new KeywordMap<StyleValue>();
        keywords.put("stretch", CssKeywords.stretch);
        keywords.put("repeat", CssKeywords.repeatValue);
        keywords.put("round", CssKeywords.roundValue);
        keywords.put("space", CssKeywords.spaceValue);
    }

    @Override
    public String getName() {
        return "border-image-repeat";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.BORDER_IMAGE_REPEAT;
    }

    @Override
    public boolean isOptional() {
        return true;
    }

    @Override
    public StyleValue getDefault() {
        return new ValueList(CssKeywords.stretch);
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }

    /**
     * Each token in the chain is read through NullableReader and appended in order, so "round
     * stretch" gives a two-item list. A null value gives an empty list.
     */
    @Override
    public StyleValue readValue(Token value, StyleResolver resolver) {
        ValueList widthValues = new ValueList();

        for (Token t = value; t != null; t = t.getNext()) {
            widthValues.add(super.readValue(t, resolver));
        }

        return widthValues;
    }
}
