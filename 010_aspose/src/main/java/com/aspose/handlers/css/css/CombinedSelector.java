/*
 * Joins a left and a right selector node and gives subclasses read access to both; its specificity
 * is the sum of the two. setContext stores the at-rule here and then passes it to both sides,
 * which must be Selector instances or the casts fail.
 */
package com.aspose.handlers.css.css;

import com.aspose.handlers.AtRule;

public abstract class CombinedSelector extends Selector {
    private SelectorNode left;
    private SelectorNode right;

    protected CombinedSelector(SelectorNode left, SelectorNode right) {
        this.left = left;
        this.right = right;
    }

    protected SelectorNode getLeft() {
        return left;
    }

    protected SelectorNode getRight() {
        return right;
    }

    @Override
    public int specificity() {
        return getLeft().specificity() + getRight().specificity();
    }

    @Override
    public void setContext(AtRule context) {
        super.setContext(context);
        ((Selector)getLeft()).setContext(context);
        ((Selector)getRight()).setContext(context);
    }
}
