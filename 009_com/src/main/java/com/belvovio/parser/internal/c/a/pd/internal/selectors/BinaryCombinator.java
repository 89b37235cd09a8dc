/*
 * Shared base for combinators that join a left and a right selector. Specificity is the sum of
 * both sides, and the rule context is forwarded to each side. For example, a type selector (1)
 * joined to a class condition (10) gives 11.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.c.a.pd.internal.rules.CssRule;

public abstract class BinaryCombinator extends SelectorNode {
    private Selector left;
    private Selector right;

    protected BinaryCombinator(Selector first, Selector second) {
        this.left = first;
        this.right = second;
    }

    protected Selector getLeft() {
        return this.left;
    }

    protected Selector getRight() {
        return this.right;
    }

    @Override
    public int priority() {
        return 10;
    }

    @Override
    public int specificity() {
        return getLeft().specificity() + getRight().specificity();
    }

    @Override
    public void setContext(CssRule sink) {
        ((SelectorNode) getLeft()).setContext(sink);
        // The right side may be null, so it is guarded here and in matchesNothing; the left side
        // is assumed to be present.
        if (getRight() != null) {
            ((SelectorNode) getRight()).setContext(sink);
        }
        super.setContext(sink);
    }

    @Override
    public boolean matchesNothing() {
        // A combinator can never match if either of its sides can never match.
        return ((SelectorNode) getLeft()).matchesNothing()
                || (getRight() != null && ((SelectorNode) getRight()).matchesNothing());
    }
}
