/*
 * Adapts a NodeIterator to the Enumerator interface. hasNext steps the walker and reports whether
 * it reached a node, next returns the walker's current node without moving it, and advance resets
 * the walker to its root.
 */
package com.belvovio.parser.internal.html.collections;

import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.Collections.Generic.Enumerator;
import com.belvovio.parser.internal.shaded.engine.pd.internal.validation.Preconditions;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.traversal.NodeIterator;

public class WalkerIterator implements Enumerator {
	private NodeIterator walker;

	public WalkerIterator(NodeIterator walker) {
		Preconditions.checkNotNull(walker, "walker");
		this.walker = walker;
	}

	/**
	 * Nulls the walker after disposing it, so a second dispose does nothing.
	 */
	@Override
	public void dispose() {
		if (this.walker != null) {
			this.walker.dispose();
			this.walker = null;
		}
	}

	@Override
	public boolean hasNext() {
		return (this.walker.previousNode() != null);
	}

	@Override
	public void advance() {
		this.walker.setCurrentNode(this.walker.getRoot());
	}

	public Node2 nextNode() {
		return this.walker.getCurrentNode();
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object next() {
		return nextNode();
	}
}
