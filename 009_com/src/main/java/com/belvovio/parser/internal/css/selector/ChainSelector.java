/*
 * Base for two-node chains whose accept visits pre-order, the reverse of BinarySelector.
 */
package com.belvovio.parser.internal.css.selector;

import com.belvovio.parser.internal.c.a.s.internal.handlers.SelectorVisitor;

public abstract class ChainSelector extends Selector
{
    private SelectorNode left;
    private SelectorNode right;

    protected ChainSelector(SelectorNode left, SelectorNode right)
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

    /**
     * Records the visitor on this node first, then visits left and right; both must be non-null
     * Selector instances, because nothing checks for null.
     */
    @Override
    public void accept(SelectorVisitor visitor)
    {
        super.accept(visitor);
        ((Selector) this.getLeft()).accept(visitor);
        ((Selector) this.getRight()).accept(visitor);
    }
}
