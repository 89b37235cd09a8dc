/*
 * Descendant combinator that joins both sides with a single space, so ul and li give ul li; it
 * keeps BinarySelector's specificity of 10.
 */
package com.belvovio.parser.internal.css.selector;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

public class DescendantSelector extends BinarySelector
{
    public DescendantSelector(SelectorNode left, SelectorNode right)
    {
        super(left, right);
    }

    @Override
    public String toSelectorText()
    {
        return StringHelper.concatAll(
                getLeft().toSelectorText(),
                " ",
                getRight().toSelectorText());
    }
}
