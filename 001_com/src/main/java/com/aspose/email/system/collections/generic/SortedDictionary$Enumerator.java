/*
 * Enumerates a sorted dictionary's key/value pairs in the order the underlying tree's node
 * enumerator yields them. Construction from a dictionary copies the tree enumerator's state into
 * this object's own node enumerator. Advancing happens in hasNext, which moves to the next node
 * and copies that node's pair into the single current pair object. next only returns that object,
 * so callers must call hasNext once before each next, and a second hasNext in a row skips an
 * entry.
 */
package com.aspose.email.system.collections.generic;

import com.aspose.email.internal.convert.ObjectEquality;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.IDictionaryEnumerator;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.exceptions.NotSupportedException;

public class SortedDictionary$Enumerator<TKey, TValue> extends Struct<SortedDictionary$Enumerator>
		implements IDisposable, IGenericEnumerator<KeyValuePair<TKey, TValue>> {
	private RBTree$NodeEnumerator nodes;

	/**
	 * The one pair instance handed out by next; each advance overwrites its contents instead of
	 * replacing it.
	 */
	private KeyValuePair<TKey, TValue> current;

	public SortedDictionary$Enumerator() {
		nodes = new RBTree$NodeEnumerator();
		current = new KeyValuePair<TKey, TValue>();
	}

	SortedDictionary$Enumerator(SortedDictionary<TKey, TValue> dictionary) {
		this();
		dictionary.tree.getEnumerator().CloneTo(nodes);
	}

	KeyValuePair<TKey, TValue> getCurrent() {
		return current;
	}

	@Override
	public KeyValuePair<TKey, TValue> next() {
		return getCurrent();
	}

	boolean moveNext() {
		if (!nodes.hasNext()) {
			return false;
		}

		((SortedDictionaryNode<TKey, TValue>) nodes.next()).getPair().CloneTo(current);

		return true;
	}

	@Override
	public boolean hasNext() {
		return moveNext();
	}

	@Override
	public void dispose() {
		nodes.dispose();
	}

	final SortedDictionaryNode<TKey, TValue> nextNode() {
		// Runs the node enumerator's checkCurrent before advancing. Unlike moveNext, this returns
		// the raw node and leaves current untouched.
		nodes.checkCurrent();

		return (SortedDictionaryNode<TKey, TValue>) nodes.next();
	}

	void resetNodes() {
		nodes.reset();
	}

	@Override
	public void reset() {
		resetNodes();
	}

	void throwNotSupported() {
		throw new NotSupportedException();
	}

	@Override
	public void remove() {
		throwNotSupported();
	}

	public IDictionaryEnumerator getIDictionaryEnumerator() {
		return new DictionaryEnumeratorAdapter(this);
	}

	public IEnumerator getIEnumerator() {
		return new EnumeratorAdapter(this);
	}

	@Override
	public boolean equals(Object obj) {
		assert (obj != null);

		// A null argument reaches this check only when assertions are disabled, and then the
		// result is false.
		if (ObjectEquality.referenceEquals(null, obj)) {
			return false;
		}

		if (ObjectEquality.referenceEquals(this, obj)) {
			return true;
		}

		if (!(obj instanceof SortedDictionary$Enumerator)) {
			return false;
		}

		return equalsState((SortedDictionary$Enumerator) obj);
	}

	@Override
	public int hashCode() {
		int hash = 0;
		hash = hash * 31 + ((nodes != null) ? nodes.hashCode() : 0);
		hash = hash * 31 + ((current != null) ? current.hashCode() : 0);
		return hash;
	}

	public static boolean equals(SortedDictionary$Enumerator lhs, SortedDictionary$Enumerator rhs) {
		return lhs.equals(rhs);
	}

	private boolean equalsState(SortedDictionary$Enumerator other) {
		return (ObjectEquality.areEqual(other.nodes, nodes) && ObjectEquality.areEqual(other.current, current));
	}

	@Override
	public void CloneTo(SortedDictionary$Enumerator other) {
		nodes.CloneTo(other.nodes);
		current.CloneTo(other.current);
	}

	@Override
	public SortedDictionary$Enumerator Clone() {
		SortedDictionary$Enumerator copy = new SortedDictionary$Enumerator();
		CloneTo(copy);
		return copy;
	}

	@Override
	public Object clone() {
		return Clone();
	}
}
