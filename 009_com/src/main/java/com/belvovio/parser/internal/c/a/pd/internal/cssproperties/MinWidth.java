/*
 * Handles the min-width property, which is not inherited, starts as the auto keyword and has
 * "auto" as its only entry in the keyword map. Parsing lets the keyword base class build the value
 * and then rejects negative lengths and percentages. Resolution turns auto into zero unless the
 * box's parent computes display as flex or inline-flex, in which case auto is kept. Every other
 * value goes through the base resolution.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.html.dom.css.NamedColors;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.values.AbstractCssValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.PercentOrUnitValue;
import com.belvovio.parser.internal.c.a.pd.internal.valuetypes.CssValueType;

/**
 * &lt;length&gt; | &lt;percentage&gt; | auto
 */
public class MinWidth extends CssKeywordPropertyBase {
    /**
     * Built once in the static block and handed out by getKeywords; it maps only "auto".
     */
    private static final KeywordMap<CssValueBase> keywords;

    static {
        keywords = new KeywordMap<CssValueBase>(CssValueBase.class);
        keywords.M("auto", NamedColors.AUTO);
    }

    @Override
    public String getPropertyName() {
        return "min-width";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.LENGTH_OR_AUTO;
    }

    @Override
    public boolean isInheritable() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return NamedColors.AUTO;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }


    @Override
    public CssValueBase parseValue(CssValue stylingValue, CascadeResolver ctx) {
        CssValueBase value = super.parseValue(stylingValue, ctx);
        AbstractCssValue v = ValueConverter.tryCast(value, AbstractCssValue.class);
        if (v != null) {
            // A negative length or percentage such as -5px fails here with an invalid-value error,
            // while 0 passes because the test is strictly below zero; values that don't cast to
            // AbstractCssValue skip the check.
            if ((ValueConverter.isInstanceOf(v, PercentOrUnitValue.class) || ValueConverter.isInstanceOf(v, LengthValue.class)) && v.getFloatValue(v.getUnitType()) < 0) {
                throw CssErrors.invalidPropertyValue(v.getCssText());
            }
        }

        return value;
    }

    @Override
    public CssValueBase resolveValue(HtmlElement element, CascadeResolver ctx, String pseudoElt, CssStyleDeclaration style, CssValueBase value, int flags) {
        if (CssValueBase.areEqual(value, NamedColors.AUTO)) {
            // For a pseudo-element the element itself acts as the parent, so its own display is
            // read; otherwise the parent element's display is read. A root element has no parent
            // and falls through to zero.
            HtmlElement target = pseudoElt == null ? element.getParentElement() : element;
            if (target != null) {
                CssValueBase display = ctx.resolveComputed(target, null, ctx.getValueOfType(CssValueType.DISPLAY));
                if (CssValueBase.areEqual(display, NamedColors.flex) ||
                        CssValueBase.areEqual(display, NamedColors.inlineFlex)) {
                    return value;
                }
            }
            // Auto outside a flex or inline-flex parent computes to ZERO.
            return NamedColors.ZERO;
        }

        return super.resolveValue(element, ctx, pseudoElt, style, value, flags);
    }
}
