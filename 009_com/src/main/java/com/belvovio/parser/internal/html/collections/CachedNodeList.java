/*
 * Exposes a node list backed by a Future2 filled from a TraversalNodeList over the given root,
 * mask and filter. Index, length and enumeration all read that Future2 instead of walking the tree
 * on each call.
 */
package com.belvovio.parser.internal.html.collections;

import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.Collections.Generic.Enumerator;
import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.shaded.engine.pd.internal.enumeration.FieldEnumerator;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.shaded.engine.pd.internal.html.dom.traversal.filters.NodeFilter;

import java.util.Iterator;

public class CachedNodeList extends NodeListBase {
	private Future2<Node2> nodes;

	public CachedNodeList(Node2 element, NodeFilter filter) {
		// The mask has all 32 bits set, so whatToShow excludes no node type and only the filter
		// selects nodes.
		this(element, 0xFFFFFFFFL, filter);
	}

	public CachedNodeList(Node2 element, long whatToShow, NodeFilter filter) {
		this.nodes = new Future2<Node2>(new TraversalNodeList(element, whatToShow, filter));
	}

	@Override
	public Node2 itemAt(int index) {
		// No bounds check here; out-of-range handling is left to Future2.
		return this.nodes.get_Item(index);
	}

	@Override
	public int getLength() {
		return this.nodes.size();
	}

	@Override
	public Enumerator<Node2> enumerate() {
		return this.nodes.getEnumerator();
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
