/*
 * Base for selectors that join a left and a right expression, and that carry a handler through
 * both sides. Subclasses supply the joining symbol and the precedence.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.selectors;

abstract class CombinatorSelector extends SelectorNode {
	protected CombinatorSelector(Expression left, Expression right) {
        this.left = left;
        this.right = right;
    }

    protected Expression getLeft() {
        return left;
    }

    protected Expression getRight() {
        return right;
    }

    private Expression left;
    private Expression right;

	@Override
	public void accept(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.handlers.SelectorHandler handler) {
		// Visits this node first, then the left side, then the right. Both sides must be
		// SelectorNode instances, or the casts throw ClassCastException.
		super.accept(handler);
		((SelectorNode) left).accept(handler);
		((SelectorNode) right).accept(handler);
	}
}
