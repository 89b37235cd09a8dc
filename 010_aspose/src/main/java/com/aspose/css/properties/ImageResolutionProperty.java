/*
 * Reads image-resolution as a list. Each token in the chain is read in turn by
 * DecimalObjectReader, which can also match the from-image and snap keywords, and the results are
 * collected into one ValueList. The default is also a ValueList, wrapping defaultImageResolution.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.ValueList;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.DecimalObjectReader;
import com.aspose.accessors.JavaToken;
import com.aspose.css.util.KeywordMap;

public class ImageResolutionProperty extends DecimalObjectReader {

    private static KeywordMap<StyleValue> keywords = new KeywordMap<>();

    static {
        keywords.put("from-image", CssKeywords.FROM_IMAGE);
        keywords.put("snap", CssKeywords.SNAP);
    }

    public ImageResolutionProperty() {
    }

    @Override
    public String getName() {
        return "image-resolution";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.IMAGE_RESOLUTION;
    }

    @Override
    public boolean isOptional() {
        return true;
    }

    @Override
    public StyleValue getDefault() {
        // Builds a fresh one-element list on each call, so no two callers share the default list.
        return new ValueList(CssKeywords.defaultImageResolution);
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }

    @Override
    public StyleValue readValue(Token token, StyleResolver resolver) {
        ValueList values = new ValueList();
        // The first token is read before any null check, and getNext then walks the chain; three
        // linked tokens give a three-element list.
        do {
            values.add(super.readValue(token, resolver));
            token = token.getNext();

        } while (token != null);
        return values;
    }
}
