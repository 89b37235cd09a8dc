/*
 * Describes the drop-initial-before-align property for the cascade: its name, value type, that it
 * is not inherited, its initial value caps-height, and the thirteen keyword texts it accepts.
 * Other behaviour comes from the ValueResolver base class, which reads these answers through the
 * overrides.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.propertytypes.CssValueType;

/**
 * The drop-initial-before-align CSS property.
 */
public class DropInitialBeforeAlignProperty extends ValueResolver {
    /**
     * Static map shared by every instance, filled once when the class loads and returned from
     * getKeywords.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        keywords.put("baseline", CssKeywords.NamedColors.BASELINE);
        keywords.put("use-script", CssKeywords.NamedColors.USE_SCRIPT);
        keywords.put("before-edge", CssKeywords.NamedColors.BEFORE_EDGE);
        keywords.put("text-before-edge", CssKeywords.NamedColors.TEXT_BEFORE_EDGE);
        keywords.put("after-edge", CssKeywords.NamedColors.AFTER_EDGE);
        keywords.put("text-after-edge", CssKeywords.NamedColors.TEXT_AFTER_EDGE);
        keywords.put("central", CssKeywords.NamedColors.CENTRAL);
        keywords.put("middle", CssKeywords.NamedColors.MIDDLE);
        keywords.put("ideographic", CssKeywords.NamedColors.IDEOGRAPHIC);
        keywords.put("alphabetic", CssKeywords.NamedColors.ALPHABETIC);
        keywords.put("hanging", CssKeywords.NamedColors.HANGING);
        keywords.put("mathematical", CssKeywords.NamedColors.MATHEMATICAL);
        // caps-height must stay registered, since it maps to the same constant that
        // getInitialValue returns.
        keywords.put("caps-height", CssKeywords.NamedColors.CAPS_HEIGHT);
    }


    /**
     * Gets the property name.
     *
     * @return the property name
     */
    @Override
    public String getPropertyName() {
        return "drop-initial-before-align";
    }

    /**
     * Gets the type of the value.
     *
     * @return the value type
     */
    @Override
    public CssValueType getValueType() {
        // The value type ties this resolver to its entry in CssValueType.
        return CssValueType.DROP_INITIAL_BEFORE_ALIGN;
    }

    /**
     * Checks if is inherited.
     *
     * @return true, if is inherited
     */
    @Override
    public boolean isInherited() {
        // Not inherited, so an element without its own value does not take its parent's.
        return false;
    }

    /**
     * Gets the initial value.
     *
     * @return the initial value
     */
    @Override
    public CssValueBase getInitialValue() {
        // Initial value is caps-height, one of the keyword constants registered above.
        return CssKeywords.NamedColors.CAPS_HEIGHT;
    }

    /**
     * Gets the keywords.
     *
     * @return the keywords
     */
    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        // Returns the shared static map itself, not a copy.
        return keywords;
    }
}
