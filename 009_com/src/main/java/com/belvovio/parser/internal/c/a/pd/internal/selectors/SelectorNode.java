/*
 * Base for selector tree nodes, adding a priority, a settable rule context and an empty-match test
 * to the Selector contract.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.c.a.pd.internal.css.CssRule;
import com.belvovio.parser.internal.html.dom.HtmlElement;

public abstract class SelectorNode implements Selector {

    /**
     * Null until setContext runs; subclasses read it through getContext.
     */
    private CssRule context;

    public abstract int priority();

    @Override
    public abstract String describe();

    @Override
    public abstract boolean matches(HtmlElement element, String pseudoElement);

    @Override
    public abstract int specificity();

    protected CssRule getContext() {
        return this.context;
    }

    public void setContext(CssRule rule) {
        this.context = rule;
    }

    /**
     * By default a node reports that it can match; subclasses override this to report otherwise.
     */
    public boolean matchesNothing() {
        return false;
    }
}
