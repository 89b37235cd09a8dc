package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.propertytypes.CssValueType;

/**
 * The drop-initial-size CSS property.
 */
public class DropInitialSizeProperty extends CssKeywordPropertyBase {
    /**
     * One map shared by every instance and filled once when the class loads. getKeywords hands out
     * this same map.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        // "auto" is the only keyword this property accepts.
        keywords.put("auto", CssKeywords.NamedColors.AUTO);
    }


    /**
     * Gets the property name.
     *
     * @return the property name
     */
    @Override
    public String getPropertyName() {
        return "drop-initial-size";
    }

    /**
     * Gets the type of the value.
     *
     * @return the value type
     */
    @Override
    public CssValueType getValueType() {
        return CssValueType.DROP_INITIAL_SIZE;
    }

    /**
     * Checks if is inherited.
     *
     * @return true, if is inherited
     */
    @Override
    public boolean isInherited() {
        return false;
    }

    /**
     * Gets the initial value.
     *
     * @return the initial value
     */
    @Override
    public CssValueBase getInitialValue() {
        // The initial value is the same constant that "auto" maps to, so an unset value matches
        // the keyword.
        return CssKeywords.NamedColors.AUTO;
    }

    /**
     * Gets the keywords.
     *
     * @return the keywords
     */
    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }
}
