/*
 * Abstract base for selectors built from two operand selectors, which subclasses read through
 * getFirst and getSecond.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.c.a.pd.internal.rules.CssRule;

public abstract class CombinatorSelector extends SelectorNode {
    private Selector first;
    private Selector second;

    protected CombinatorSelector(Selector a, Selector b) {
        first = a;
        second = b;
    }

    protected Selector getFirst() {
        return first;
    }

    protected Selector getSecond() {
        return second;
    }

    @Override
    public int specificity() {
        // Combined specificity is the plain sum; for example, operands reporting 1 and 10 give 11.
        return getFirst().specificity() + getSecond().specificity();
    }

    @Override
    public void setContext(CssRule context) {
        // This node's context is set before each operand's; both operands must be SelectorNode
        // instances, or the casts throw ClassCastException.
        super.setContext(context);
        ((SelectorNode) getFirst()).setContext(context);
        ((SelectorNode) getSecond()).setContext(context);
    }
}
