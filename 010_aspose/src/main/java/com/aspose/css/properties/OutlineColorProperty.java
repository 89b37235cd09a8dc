/*
 * Supplies the outline-color reader, whose fallback keyword map holds only invert, which is also
 * the default value.
 */
package com.aspose.css.properties;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.accessors.JavaToken;
import com.aspose.css.collections.KeywordMap;
import com.aspose.css.handlers.readers.FallbackObjectReader;

public class OutlineColorProperty extends FallbackObjectReader
{
    /**
     * One static map shared by all instances, filled by the static block below and returned as is
     * from newFallbackReader.
     */
    private static KeywordMap<StyleValue> keywords = new KeywordMap<StyleValue>();

    @Override
    protected KeywordMap<StyleValue> newFallbackReader()
    {
        return keywords;
    }

    @Override
    public String getName()
    {
        return "outline-color";
    }

    @Override
    public JavaToken getValueType()
    {
        return JavaToken.OUTLINE_COLOR;
    }

    @Override
    public boolean isOptional()
    {
        return false;
    }

    @Override
    public StyleValue getDefault()
    {
        return CssKeywords.INVERT;
    }

    static
    {
        keywords.put("invert", CssKeywords.INVERT);
    }

}
