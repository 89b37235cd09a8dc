/*
 * Base class for CSS values that keeps a numeric value type and compares and hashes values by the
 * low 16 bits of that type together with their CSS text.
 */
package com.belvovio.parser.internal.html.dom.css;

import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.core.engine.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.dom.EventDispatcher;

public abstract class CssValueBase extends EventDispatcher {

    private final int valueType;

    protected CssValueBase(int valueType) {
        this.valueType = valueType;
    }

    /**
     * Two nulls or the same object are equal, and a null first argument is unequal to anything
     * else; otherwise equalsValue decides, so subclass overrides apply.
     */
    public static boolean areEqual(CssValueBase first, CssValueBase second) {
        if (ElementNameUtil.referenceEquals(first, second)) {
            return true;
        }
        if (ElementNameUtil.referenceEquals(first, null)) {
            return false;
        }
        return first.equalsValue(second);
    }

    public static boolean areNotEqual(CssValueBase first, CssValueBase second) {
        return !areEqual(first, second);
    }

    public abstract String getCssText();

    public abstract void setCssText(String value);

    public int getValueType() {
        return valueType;
    }

    @Override
    public String toString() {
        return getCssText();
    }

    protected boolean equalsValue(CssValueBase other) {
        if (ElementNameUtil.referenceEquals(null, other)) {
            return false;
        }
        if (ElementNameUtil.referenceEquals(this, other)) {
            return true;
        }
        // Only the low 16 bits count, so types 0x10001 and 1 match here.
        if ((valueType & 0xffff) != (other.valueType & 0xffff)) {
            return false;
        }
        return StringUtils.stringEquals(getCssText(), other.getCssText());
    }

    @Override
    public boolean equals(Object obj) {
        return equalsValue(ValueConverter.tryCast(obj, CssValueBase.class));
    }

    @Override
    public int hashCode() {
        // Combines the same masked type with the CSS text hash, so type 1 gives 397 XOR the text
        // hash; a null CSS text throws NullPointerException.
        return (valueType & 0xffff) * 397 ^ getCssText().hashCode();
    }
}
