/*
 * Style rule carrying one integer, read and written through the indent-level accessors. Two rules
 * compare equal only when both the inherited rule type and that integer match.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper;

public class LineSpacingRule extends StyleElement implements IndentElement {
    private int lineSpacing;

    LineSpacingRule(int ruleType) {
        super(ruleType);
    }

    @Override
    public final int getIndentLevel() {
        return this.lineSpacing;
    }

    @Override
    public final void setIndentLevel(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    /**
     * The runtime type is checked first, so the cast inside isSameAs cannot fail for a different
     * StyleBase subclass.
     */
    @Override
    boolean isEqual(StyleBase other) {
        if (!TypeHelper.isInstance(other, LineSpacingRule.class)) {
            return false;
        } else {
            return this.isSameAs((IndentElement) other);
        }
    }

    /**
     * The argument is cast to LineSpacingRule, so it must be one; null gives false instead of
     * failing.
     */
    final boolean isSameAs(IndentElement other) {
        if (other == null) {
            return false;
        } else {
            LineSpacingRule rule = (LineSpacingRule) other;
            return this.ruleType == rule.ruleType && this.lineSpacing == rule.lineSpacing;
        }
    }
}
