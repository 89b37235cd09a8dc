/*
 * Node list that stores no nodes. Each call to enumerate builds a fresh NodeIterator from the
 * root, mask and filter captured at construction, and itemAt and getLength walk that iterator from
 * the start. Each lookup therefore costs a walk over every node before it.
 */
package com.belvovio.parser.internal.html.collections;

import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.Collections.Generic.Enumerator;
import com.belvovio.parser.internal.shaded.engine.pd.internal.enumeration.FieldEnumerator;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Condition;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.traversal.NodeIterator;
import com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.traversal.filters.NodeFilter;

import java.util.Iterator;

public class TraversalNodeList extends NodeListBase {
	/**
	 * Factory giving a new iterator per enumeration, so separate walks never share a position.
	 */
	private Condition<NodeIterator> walkerFactory;

	public TraversalNodeList(Node2 node, long whatToShow, NodeFilter filter) {
		this.walkerFactory = new Condition<NodeIterator>() {
			public NodeIterator createIterator() {
				return node.document.createNodeIterator(node, whatToShow, filter);
			}

			@Override
			public NodeIterator invoke() {
				return createIterator();
			}
		};
	}

	@Override
	public Node2 itemAt(int index) {
		// Counts down while stepping: for index 2, the first two hasNext calls bring it to 0 and
		// the third step's node is returned. Negative or past-end indexes give null, and the
		// iterator is disposed on every exit.
		if (index < 0) {
			return null;
		}

		Enumerator<Node2> enumerator = enumerate();
		try {
			while (enumerator.hasNext()) {
				if (index == 0) {
					return enumerator.next();
				}
				--index;
			}

			return null;
		} finally {
			if (enumerator != null) {
				enumerator.dispose();
			}
		}
	}

	@Override
	public int getLength() {
		Enumerator<Node2> enumerator = enumerate();
		try {
			// hasNext moves the walker forward, so each call counts one node
			int i = 0;
			while (enumerator.hasNext()) {
				++i;
			}
			return i;
		} finally {
			if (enumerator != null) {
				enumerator.dispose();
			}
		}
	}

	@Override
	public Enumerator<Node2> enumerate() {
		return new WalkerIterator(this.walkerFactory.invoke());
	}

	@Override
	public FieldEnumerator getEnumerable() {
		return enumerate();
	}

	@Override
	public Iterator iterator() {
		return enumerate();
	}
	
	@Override
	public Object get_Item(int index) {
		return itemAt(index);
	}
}
