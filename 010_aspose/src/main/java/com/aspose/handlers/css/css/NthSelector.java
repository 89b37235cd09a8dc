/*
 * Base for positional pseudo-classes. It computes a 1-based position of an element among its
 * siblings and asks the NthExpression whether that position fits the formula. The constructor
 * flags choose the counting direction and whether every element sibling counts or only those with
 * the same tag. isMatch ties these together, and toCss prints a colon, the name, the formula and a
 * closing parenthesis.
 */
package com.aspose.handlers.css.css;

import com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl;
import com.aspose.dom.handlers.convert.Node;
import com.aspose.css.mediaquery.nth.NthExpression;
import com.aspose.slides.runtime.convert.StringExtensions;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public abstract class NthSelector extends PseudoClassSelector {
    private NthExpression formula;
    private boolean ofType;
    private boolean matchAll;

    protected NthSelector(NthExpression formula, String name, boolean ofType, boolean matchAll)
    {
        super(name);
        this.formula = formula;
        this.ofType = ofType;
        this.matchAll = matchAll;
    }

    protected NthExpression getFormula()
    {
        return this.formula;
    }

    protected int computeIndex(ElementImpl element)
    {
        // When ofType is set, previous siblings are counted; otherwise next siblings are counted.
        return this.ofType ? countPrecedingSiblings(element) : countFollowingSiblings(element);
    }

    private int countPrecedingSiblings(ElementImpl element)
    {
        String name = element.getTagName();
        // Starts at 1, so an element with no counted siblings before it is position 1. For p, div,
        // p, the second p gets 3 with matchAll (both earlier elements count) and 2 without (only
        // the earlier p counts).
        int index = 1;
        Node node = element.getPreviousSibling();
        while (node != null)
        {
            if (node.getNodeType() == 1)
            {
                if (this.matchAll)
                {
                    index++;
                }
                else if (StringExtensions.equals(((ElementImpl)node).getTagName(), name))
                {
                    index++;
                }
            }

            node = node.getPreviousSibling();
        }

        return index;
    }

    private int countFollowingSiblings(ElementImpl element)
    {
        // Same counting toward the end, so the last counted element gets 1.
        int index = 1;
        String name = element.getTagName();
        Node node = element.getNextSibling();
        while (node != null)
        {
            if (node.getNodeType() == 1)
            {
                if (this.matchAll)
                {
                    index++;
                }
                else if (StringExtensions.equals(((ElementImpl)node).getTagName(), name))
                {
                    index++;
                }
            }

            node = node.getNextSibling();
        }

        return index;
    }

    @Override
    public boolean isMatch(ElementImpl element, String pseudo)
    {
        // An element without an element parent, such as the root, never matches.
        if (!(element.getParentNode() != null && element.getParentNode().getNodeType() == 1))
        {
            return false;
        }


        int index = computeIndex(element);
        return getFormula().matches(index);
    }

    @Override
    public String toCss()
    {
        // No opening parenthesis is added here; names such as the nth-child( constant already end
        // with one.
        return StringExtensions.concatObjects(ValueConverter.cloneValue(':'), this.getName(), formula.toCss(), ")");
    }
}
