/*
 * Base for node lists: subclasses supply itemAt, getLength and enumerate, and the remaining
 * methods forward to them for the iteration and indexed interfaces.
 */
package com.belvovio.parser.internal.html.collections;

import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.Collections.Generic.Enumerable;
import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.Collections.Generic.Enumerator;
import com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.shaded.engine.pd.internal.enumeration.FieldEnumerator;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.Node2;

import java.util.Iterator;

public abstract class NodeListBase extends EventDispatcher implements IndexedAccess, Enumerable<Node2> {
	public abstract Node2 itemAt(int index);

	public abstract int getLength();

	@Override
	public abstract Enumerator<Node2> enumerate();

	/**
	 * Builds a Future2 from this list's enumeration and turns it into an array; the empty Node2[0]
	 * is passed so the result is typed Node2[].
	 */
	public Node2[] toNodeArray() {
		return new Future2<Node2>(this).toArray(new Node2[0]);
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
