package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.properties.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

/**
 * Implements css &quot;break-inside&quot; property.
 *
 */
public class BreakInsideProperty extends ValueResolver {

    /**
     * One map shared by every instance, filled once when the class loads. getKeywords returns this
     * same object, so a change to it affects every resolver of this property.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    static
    {
        // Maps keyword spellings to shared constants, so a parsed keyword can be compared directly
        // with the constant used elsewhere.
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
        return "break-inside";
    }

    /**
     * Gets property value type.
     *
     * @return An property value type.
     */
    @Override
    public CssValueType getValueType() {
        return CssValueType.BREAK_INSIDE;
    }

    /**
     * Determines whether the property is inherited.
     *
     * @return True when property is inherited, otherwise - false.
     */
    @Override
    public boolean isInherited() {
        // Not inherited: an element that declares nothing here starts from the initial value, not
        // its parent's value.
        return false;
    }

    /**
     * Gets property initial value.
     *
     * @return An initial value.
     */
    @Override
    public CssValueBase getInitialValue() {
        // This is the same object registered under "auto", so an unset value and an explicit
        // "auto" compare equal.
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
