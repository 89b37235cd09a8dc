package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.properties.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

/**
 * Implements css &quot;break-after&quot; property.
 *
 */
public class BreakAfterProperty extends ValueResolver {

    /**
     * One map for all instances, filled once at class load and returned as-is by getKeywords.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    static
    {
        // Keys map to shared constants, so parsed keywords compare equal to the constants other
        // code uses.
        keywords.put("auto", NamedColors.auto);
        keywords.put("avoid", NamedColors.avoid);
        keywords.put("always", NamedColors.always);
        keywords.put("page", NamedColors.page);
        keywords.put("left", NamedColors.left);
        keywords.put("right", NamedColors.right);
        keywords.put("recto", NamedColors.recto);
        keywords.put("verso", NamedColors.verso);
        keywords.put("column", NamedColors.column);
        keywords.put("region", NamedColors.region);
        keywords.put("avoid-page", NamedColors.avoidPage);
        keywords.put("avoid-column", NamedColors.avoidColumn);
        keywords.put("avoid-region", NamedColors.avoidRegion);
    }

    /**
     * Gets property name.
     *
     * @return Property name.
     */
    @Override
    public String getPropertyName() {
        return "break-after";
    }

    /**
     * Gets property value type.
     *
     * @return An property value type.
     */
    @Override
    public CssValueType getValueType() {
        return CssValueType.BREAK_AFTER;
    }

    /**
     * Determines whether the property is inherited.
     *
     * @return True when property is inherited, otherwise - false.
     */
    @Override
    public boolean isInherited() {
        // Not inherited: without a declaration the element takes the initial value, not its
        // parent's.
        return false;
    }

    /**
     * Gets property initial value.
     *
     * @return An initial value.
     */
    @Override
    public CssValueBase getInitialValue() {
        // The object registered under "auto", so the default equals an explicit "auto".
        return NamedColors.auto;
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
