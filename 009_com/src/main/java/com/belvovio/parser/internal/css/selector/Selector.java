/*
 * Abstract selector node with specificity, text and accept; in this base, accept only stores the
 * visitor, and each call overwrites the previous one.
 */
package com.belvovio.parser.internal.css.selector;

import com.belvovio.parser.internal.c.a.s.internal.handlers.SelectorVisitor;

public abstract class Selector implements SelectorNode
{
    private SelectorVisitor visitor;

    public abstract int getSpecificity();

    @Override
    public abstract String toSelectorText();

    public void accept(SelectorVisitor visitor)
    {
        this.visitor = visitor;
    }
}
