/*
 * Declares padding-left as a non-optional property that NullValueReader reads and resolves on its
 * own, with token0 as its default.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.readers.NullValueReader;

public class PaddingLeftProperty extends NullValueReader
{
    @Override
    public String getName()
    {
        return "padding-left";
    }

    @Override
    public JavaToken getValueType()
    {
        return JavaToken.PADDING_LEFT;
    }

    @Override
    public boolean isOptional()
    {
        return false;
    }

    /**
     * Returns the shared CssKeywords.token0, the same default object padding-bottom uses, rather
     * than building a new value.
     */
    @Override
    public StyleValue getDefault()
    {
        return CssKeywords.token0;
    }

}
