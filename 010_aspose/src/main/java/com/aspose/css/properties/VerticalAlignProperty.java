/*
 * Describes vertical-align for ObjectValueReader as a non-optional property with eight positioning
 * keywords and baseline as the default. newReader serves the keyword table from one static, shared
 * map.
 */
package com.aspose.css.properties;

import com.aspose.css.StyleValue;
import com.aspose.css.StyleValues;
import com.aspose.css.collections.KeywordMap;
import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.readers.ObjectValueReader;

public class VerticalAlignProperty extends ObjectValueReader {
    private static KeywordMap<StyleValue> keywords;

    static {
        keywords = new KeywordMap<StyleValue>();
        keywords.put("baseline", StyleValues.baselineValue);
        keywords.put("sub", StyleValues.subValue);
        keywords.put("super", StyleValues.superValue);
        keywords.put("top", StyleValues.topValue);
        // The text-top and text-bottom entries use the upper-case constant fields, unlike the
        // other six entries.
        keywords.put("text-top", StyleValues.TEXT_TOP);
        keywords.put("middle", StyleValues.middleValue);
        keywords.put("bottom", StyleValues.bottomValue);
        keywords.put("text-bottom", StyleValues.TEXT_BOTTOM);
    }

    @Override
    public String getName() {
        return "vertical-align";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.VERTICAL_ALIGN;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public StyleValue getDefault() {
        // baseline serves both as a keyword entry and as the default, so getDefault returns the
        // same shared constant the map holds for "baseline".
        return StyleValues.baselineValue;
    }

    @Override
    public KeywordMap<StyleValue> newReader() {
        return keywords;
    }
}
