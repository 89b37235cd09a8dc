/*
 * Reads min-width the same way as min-height: no keyword map, NullValueReader as base and the zero
 * token as default, with only the name and PropertyId differing.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.handlers.readers.NullValueReader;
import com.aspose.css.metadata.PropertyId;

public class MinWidthProperty extends NullValueReader {
    @Override
    public String getName() {
        return "min-width";
    }

    @Override
    public PropertyId getValueType() {
        return PropertyId.MIN_WIDTH;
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
