/*
 * Child combinator whose specificity of 11 is one above BinarySelector's default.
 */
package com.belvovio.parser.internal.css.selector;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

public class ChildSelector extends BinarySelector
{
    public ChildSelector(SelectorNode left, SelectorNode right)
    {
        super(left, right);
    }

    @Override
    public int getSpecificity()
    {
        return 11;
    }

    /**
     * Joins both sides with " > ", so div and p give div > p.
     */
    @Override
    public String toSelectorText()
    {
        return StringHelper.concatAll(
                getLeft().toSelectorText(),
                " > ",
                getRight().toSelectorText());
    }
}
