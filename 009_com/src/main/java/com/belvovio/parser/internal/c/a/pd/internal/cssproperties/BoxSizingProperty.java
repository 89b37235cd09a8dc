package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.properties.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

/**
 * Implements css &quot;box-sizing&quot; property.
 *
 */
public class BoxSizingProperty extends ValueResolver {

    /**
     * Class-level map filled once and returned by reference from getKeywords, so edits affect
     * every instance.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    static
    {
        keywords.put("border-box", NamedColors.borderBox);
        // Only these two sizing keywords are accepted through this map.
        keywords.put("content-box", NamedColors.contentBox);
    }

    /**
     * Gets property name.
     *
     * @return Property name.
     */
    @Override
    public String getPropertyName() {
        return "box-sizing";
    }

    /**
     * Gets property value type.
     *
     * @return An property value type.
     */
    @Override
    public CssValueType getValueType() {
        return CssValueType.BOX_SIZING;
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
        // The initial value is the "content-box" constant itself, so an unset value equals an
        // explicit "content-box".
        return NamedColors.contentBox;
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
