/*
 * Abstract pseudo part holding a Rule context, replaced on each setContext call.
 */
package com.belvovio.parser.internal.css.selector;

import com.belvovio.parser.internal.c.a.s.internal.handlers.Rule;

public abstract class ScopedSelector implements PseudoPart {
    private Rule context;

    public void setContext(Rule value) {
        context = value;
    }
}
