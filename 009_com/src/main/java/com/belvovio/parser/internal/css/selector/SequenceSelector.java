/*
 * Joins two selectors with no separator, so div and :hover give div:hover; specificity is fixed at
 * 0.
 */
package com.belvovio.parser.internal.css.selector;

import com.belvovio.parser.internal.c.a.s.internal.handlers.SelectorVisitor;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

public class SequenceSelector extends Selector
{
    private Selector first;
    private Selector second;

    public SequenceSelector(Selector first, Selector second)
    {
        this.first = first;
        this.second = second;
    }

    @Override
    public int getSpecificity()
    {
        return 0;
    }

    @Override
    public String toSelectorText()
    {
        return StringHelper.concatAll(this.first.toSelectorText(), this.second.toSelectorText());
    }

    /**
     * Visits first and then second but does not call super.accept, so no visitor is recorded on
     * this node.
     */
    @Override
    public void accept(SelectorVisitor visitor)
    {
        this.first.accept(visitor);
        this.second.accept(visitor);
    }
}
