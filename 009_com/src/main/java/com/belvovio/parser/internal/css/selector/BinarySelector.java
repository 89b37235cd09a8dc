/*
 * Base for two-operand combinators that holds left and right nodes and reports a default
 * specificity of 10, which subclasses may override.
 */
package com.belvovio.parser.internal.css.selector;

import com.belvovio.parser.internal.c.a.s.internal.handlers.SelectorVisitor;

public abstract class BinarySelector extends Selector
{
    private SelectorNode left;
    private SelectorNode right;

    protected BinarySelector(SelectorNode left, SelectorNode right)
    {
        this.left = left;
        this.right = right;
    }

    protected final SelectorNode getLeft()
    {
        return left;
    }

    protected final SelectorNode getRight()
    {
        return right;
    }

    @Override
    public int getSpecificity()
    {
        return 10;
    }

    /**
     * Visits post-order: left first, then right only when it is present, then this node through
     * super.accept. Both nodes must be Selector instances, or the casts throw.
     */
    @Override
    public void accept(SelectorVisitor visitor)
    {
        ((Selector)getLeft()).accept(visitor);
        if (getRight() != null) ((Selector)getRight()).accept(visitor);
        super.accept(visitor);
    }
}
