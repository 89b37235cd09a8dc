/*
 * Reads the border-image-source longhand through ReferenceReader, with none as its only keyword
 * and default. The border-image shorthand checks this map first, so none in the shorthand is taken
 * as the source.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.readers.ReferenceReader;
import com.aspose.accessors.JavaToken;

public class BorderImageSourceProperty extends ReferenceReader {
    /**
     * Shared static map, returned unchanged by newReader.
     */
    private static KeywordMap<StyleValue> keywords;

    static {
        keywords = new KeywordMap<StyleValue>();
        keywords.put("none", CssKeywords.noneValue);
    }

    @Override
    public String getName() {
        return "border-image-source";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.BORDER_IMAGE_SOURCE;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.noneValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
}
