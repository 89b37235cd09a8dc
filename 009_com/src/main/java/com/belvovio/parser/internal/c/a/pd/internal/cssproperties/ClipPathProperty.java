package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.properties.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.BaseValueResolver;
import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

/**
 * Implements css &quot;clip-path&quot; property.
 *
 */
public class ClipPathProperty extends BaseValueResolver {

    /**
     * Class-level map returned as-is by getKeywords, so any change reaches every instance.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    static
    {
        // "none" is the only keyword. Any other accepted value goes through BaseValueResolver
        // rather than this map.
        keywords.put("none", NamedColors.none);
    }

    /**
     * Gets property name.
     *
     * @return Property name.
     */
    @Override
    public String getPropertyName() {
        return "clip-path";
    }

    /**
     * Gets property value type.
     *
     * @return An property value type.
     */
    @Override
    public CssValueType getValueType() {
        return CssValueType.CLIP_PATH;
    }

    /**
     * Determines whether the property is inherited.
     *
     * @return True when property is inherited, otherwise - false.
     */
    @Override
    public boolean isInherited() {
        return false;
    }

    /**
     * Gets property initial value.
     *
     * @return An initial value.
     */
    @Override
    public CssValueBase getInitialValue() {
        // The same object stored under "none", so the default equals an explicit "none".
        return NamedColors.none;
    }

    /**
     * Gets property keywords.
     *
     * @return An property keywords.
     */
    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }
}
