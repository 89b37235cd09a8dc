/*
 * Describes the background-attachment property to the reader it extends: its name, its value
 * token, that it is not optional, its default of scroll, and the keyword map used to read it. The
 * map is built once in a static block and shared by every instance.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.accessors.JavaToken;
import com.aspose.css.util.KeywordMap;

public class BackgroundAttachmentProperty extends NullableReader {

    private static KeywordMap<StyleValue> keywords = new KeywordMap<StyleValue>();

    static {
        keywords.put("fixed", CssKeywords.fixedValue);
        keywords.put("scroll", CssKeywords.scrollValue);
    }

    public BackgroundAttachmentProperty() {
    }

    @Override
    public String getName() {
        return "background-attachment";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.BACKGROUND_ATTACHMENT;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.scrollValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
}
