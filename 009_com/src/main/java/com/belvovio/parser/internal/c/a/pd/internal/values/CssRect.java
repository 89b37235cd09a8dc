/*
 * Holds the four bounds of a CSS rect value in top, right, bottom, left order. getCssText renders
 * them as rect(top, right, bottom, left) from each bound's own CSS text, and getRect wraps them in
 * a CssRectValue. equalsValue compares two rects bound by bound. The bounds are public mutable
 * fields, so both getters reflect the current values, while setting the text always throws an
 * invalid-access error.
 */
package com.belvovio.parser.internal.c.a.pd.internal.values;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.helpers.ValueConverter;
import com.belvovio.parser.internal.html.dom.css.CssRectValue;
import com.belvovio.parser.internal.html.dom.css.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.ObjectHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;

/**
 * Represents a rect function value.
 */
public class CssRect extends AbstractCssValue {
    /**
     * The top bound.
     */
    public CssValue top;
    /**
     * The right bound.
     */
    public CssValue right;
    /**
     * The bottom bound.
     */
    public CssValue bottom;
    /**
     * The left bound.
     */
    public CssValue left;

    /**
     * Initializes a new instance of the CssRect class.
     *
     * @param top The top.
     * @param right The right.
     * @param bottom The bottom.
     * @param left The left.
     */
    public CssRect(CssValue top, CssValue right, CssValue bottom, CssValue left) {
        super(26);
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
    }

    @Override
    public String getCssText() {
        // Each bound must be non-null, or its getCssText call fails; bounds 1px, 2px, 3px, 4px
        // give "rect(1px, 2px, 3px, 4px)".
        return StringUtils.concatObjects("rect(", this.top.getCssText(), ", ", this.right.getCssText(), ", ", this.bottom.getCssText(), ", ", this.left.getCssText(), ')');
    }

    @Override
    public void setCssText(String value) {
        throw DomExceptions.createInvalidAccessError();
    }

    @Override
    public CssRectValue getRect() {
        // A new CssRectValue is built on each call from the fields as they are at that moment.
        return new CssRectValue(this.top, this.right, this.bottom, this.left);
    }

    @Override
    protected boolean equalsValue(CssValueBase value) {
        CssRect other = ValueConverter.cast(value, CssRect.class);

        // A null cast result means the value is not a CssRect, so it is unequal.
        if (ElementNameUtil.referenceEquals(null, other))
            return false;

        if (ElementNameUtil.referenceEquals(this, other))
            return true;

        // The value types must match before any bound is compared.
        if (!ObjectHelper.areEqual(this.getValueType(), other.getValueType()))
            return false;

        // Each bound uses its own equals, and the first mismatch returns false; checking left
        // before right does not change the outcome.
        if (!this.top.equals(other.top))
            return false;

        if (!this.left.equals(other.left))
            return false;

        if (!this.right.equals(other.right))
            return false;

        if (!this.bottom.equals(other.bottom))
            return false;

        return true;
    }
}
