/*
 * Describes image-orientation as an optional numeric property read through NumberValueReader, with
 * no keyword table of its own and a default taken from CssKeywords.defaultImageOrientation.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.readers.NumberValueReader;
import com.aspose.accessors.JavaToken;

public class ImageOrientationProperty extends NumberValueReader {

    public ImageOrientationProperty() {
    }

    @Override
    public String getName() {
        return "image-orientation";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.IMAGE_ORIENTATION;
    }

    @Override
    public boolean isOptional() {
        return true;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.defaultImageOrientation;
    }
}
