/*
 * Reads min-height with no keyword map of its own, unlike max-height; it extends NullValueReader
 * and supplies only the name, PropertyId.MIN_HEIGHT and the zero token as default.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.readers.NullValueReader;
import com.aspose.css.metadata.PropertyId;

public class MinHeightProperty extends NullValueReader {
    @Override
    public String getName() {
        return "min-height";
    }

    @Override
    public PropertyId getValueType() {
        return PropertyId.MIN_HEIGHT;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        return CssKeywords.token0;
    }
}
