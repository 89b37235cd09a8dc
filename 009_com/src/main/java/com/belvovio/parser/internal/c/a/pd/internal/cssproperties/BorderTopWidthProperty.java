/*
 * Validates and computes the border-top-width value. The keyword map is built once in the static
 * block and handed to the base class through getKeywords. validate runs the base check, then
 * rejects certain primitive results and any negative length or percentage-or-unit value.
 * computeValue first reads the computed border-top-style of the same element and state, and
 * returns a zero length instead of calling the base when that style is none or hidden.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.properties.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.lang.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.values.AbstractCssValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.PercentOrUnitValue;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssPrimitiveValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

/**
 * Implements css &quot;border-top-width&quot; property.
 *
 */
public class BorderTopWidthProperty extends CssKeywordPropertyBase {

    /**
     * Shared by every instance and filled once when the class loads; getKeywords returns this same
     * map, so an entry added here applies to all instances.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    static
    {
        keywords.put("thin", NamedColors.thin);
        keywords.put("medium", NamedColors.medium);
        keywords.put("thick", NamedColors.thick);
    }

    /**
     * Gets property name.
     *
     * @return Property name.
     */
    @Override
    public String getPropertyName() {
        return "border-top-width";
    }

    /**
     * Gets property value type.
     *
     * @return An property value type.
     */
    @Override
    public CssValueType getValueType() {
        return CssValueType.BORDER_TOP_WIDTH;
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
        // Same object that the map holds for the keyword medium.
        return NamedColors.medium;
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

    /**
     * Base validation runs first, so only values it accepts reach the extra checks; each rejection
     * here surfaces as the exception from CssErrors.invalidPropertyValue, carrying the value's CSS
     * text.
     */
    @Override
    public CssValueBase validate(CssValue value, CascadeResolver cascadeResolver) {
        CssValueBase result = super.validate(value, cascadeResolver);
        // Percentages and negative lengths are rejected.
        if (result.getValueType() == 1 && ((CssPrimitiveValue) result).getUnitType() == 2) {
            throw CssErrors.invalidPropertyValue(result.getCssText());
        }

        AbstractCssValue abstractValue = ValueConverter.tryCast(result, AbstractCssValue.class);
        // Results that are not an AbstractCssValue skip this check. The number is read in the
        // value's own unit, so only its sign decides: -2px gives -2 and throws, while 0px gives 0
        // and passes.
        if (abstractValue != null &&
                (ValueConverter.isInstance(abstractValue, PercentOrUnitValue.class)
                        || ValueConverter.isInstance(abstractValue, LengthValue.class)) &&
                abstractValue.getFloatValue(abstractValue.getUnitType()) < 0) {
            throw CssErrors.invalidPropertyValue(abstractValue.getCssText());
        }
        return result;
    }

    @Override
    public CssValueBase computeValue(HtmlElement element, CascadeResolver cascadeResolver, String state, CssStyleDeclaration resultStyle, CssValueBase cssValue, int pseudoElement) {
        // The style is computed through the resolver for the same element and state, so the width
        // depends on the computed style rather than on what was declared.
        CssValueBase borderTopStyle = cascadeResolver.computeValue(element, state, cascadeResolver.getIndexByKeyword(CssValueType.BORDER_TOP_STYLE));
        // A border whose style is none or hidden has no width.
        if (CssValueBase.areEqual(NamedColors.none, borderTopStyle) ||
            CssValueBase.areEqual(NamedColors.HIDDEN, borderTopStyle)) {
            return NamedColors.zeroLength;
        }
        // Any other style, solid for example, keeps the base class computation of cssValue.
        return super.computeValue(element, cascadeResolver, state, resultStyle, cssValue, pseudoElement);
    }
}
