/*
 * Base class for CSS rules that stores the owning style sheet, parent rule and numeric type, and
 * derives equality and hashing from the type plus the CSS text that subclasses produce.
 */
package com.belvovio.parser.internal.html.dom.css;

import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.ShortHelper;
import com.belvovio.parser.internal.core.engine.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.StyleSheet;
import com.belvovio.parser.internal.html.dom.EventDispatcher;

public abstract class AbstractCssRule extends EventDispatcher implements CssRule {

    private final StyleSheet value;
    private final CssRule parentRule;
    private final short type;

    protected AbstractCssRule(CssStyleSheet styleSheet, CssRule parentRule, short type) {
        // The cast requires the sheet to also be a StyleSheet or a ClassCastException is thrown;
        // getValue and getParentStyleSheet both return this same object.
        this.value = (StyleSheet) styleSheet;
        this.parentRule = parentRule;
        this.type = type;
    }

    @Override
    public short getType() {
        return type;
    }

    @Override
    public abstract String getCssText();

    public StyleSheet getValue() {
        return value;
    }

    @Override
    public CssStyleSheet getParentStyleSheet() {
        return value;
    }

    @Override
    public CssRule getParentRule() {
        return parentRule;
    }

    protected boolean equalsRule(AbstractCssRule other) {
        return ElementNameUtil.areEqual(getCssText(), other.getCssText()) && type == other.type;
    }

    @Override
    public int hashCode() {
        String cssText = getCssText();
        // A null CSS text hashes as 0; because subclasses produce the text, any change to it
        // changes the hash of a rule already stored.
        return (cssText != null ? cssText.hashCode() : 0) * 397 ^ ShortHelper.getHashCode(type);
    }

    @Override
    public boolean equals(Object obj) {
        // A null or non-rule argument becomes null and returns false; if the types match,
        // equalsRule compares the CSS text.
        AbstractCssRule rule = ValueConverter.tryCast(obj, AbstractCssRule.class);
        if (ElementNameUtil.referenceEquals(null, rule)) {
            return false;
        }
        if (ElementNameUtil.referenceEquals(this, rule)) {
            return true;
        }
        if (rule.getType() != getType()) {
            return false;
        }
        return equalsRule(rule);
    }
}
