/*
 * Iterates the values of a sorted dictionary in tree node order. The dictionary constructor clones
 * the tree's enumerator state into nodes. hasNext advances that enumerator and stores the node's
 * value in current, while next returns current without moving, so callers pair one hasNext with
 * each next. After the nodes run out, hasNext returns false and current still holds the last
 * value.
 */
package com.aspose.email.system.collections.generic;

import com.aspose.email.internal.convert.ObjectEquality;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.exceptions.NotSupportedException;

public class SortedDictionary$ValueCollection$Enumerator<TKey, TValue>
		extends Struct<SortedDictionary$ValueCollection$Enumerator> implements IDisposable, IGenericEnumerator<TValue> {
	RBTree$NodeEnumerator nodes;

	/**
	 * Null both before the first advance and when a stored value is null, so null alone does not
	 * mark the start.
	 */
	TValue current;

	public SortedDictionary$ValueCollection$Enumerator() {
		nodes = new RBTree$NodeEnumerator();
		current = null;
	}

	SortedDictionary$ValueCollection$Enumerator(SortedDictionary<TKey, TValue> dictionary) {
		this();
		dictionary.tree.getEnumerator().CloneTo(nodes);
	}

	TValue getCurrent() {
		return current;
	}

	@Override
	public TValue next() {
		return getCurrent();
	}

	boolean moveNext() {
		if (!nodes.hasNext()) {
			return false;
		}

		// Reads the node's value field directly, so the reference is the stored object itself.
		current = ((SortedDictionaryNode<TKey, TValue>) nodes.next()).value;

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

	public IEnumerator getIEnumerator() {
		return new ValueEnumeratorAdapter(this);
	}

	@Override
	public boolean equals(Object obj) {
		assert (obj != null);

		// A null argument reaches this only when assertions are off, and then gives false.
		if (ObjectEquality.referenceEquals(null, obj)) {
			return false;
		}

		if (ObjectEquality.referenceEquals(this, obj)) {
			return true;
		}

		if (!(obj instanceof SortedDictionary$ValueCollection$Enumerator)) {
			return false;
		}

		return equalsState((SortedDictionary$ValueCollection$Enumerator) obj);
	}

	@Override
	public int hashCode() {
		int hash = 0;
		hash = 31 * hash + ((nodes != null) ? nodes.hashCode() : 0);
		hash = 31 * hash + ((current != null) ? current.hashCode() : 0);
		return hash;
	}

	public static boolean equals(SortedDictionary$ValueCollection$Enumerator lhs,
			SortedDictionary$ValueCollection$Enumerator rhs) {
		return lhs.equals(rhs);
	}

	private boolean equalsState(SortedDictionary$ValueCollection$Enumerator other) {
		return (ObjectEquality.areEqual(other.nodes, nodes) && ObjectEquality.areEqual(other.current, current));
	}

	@Override
	public void CloneTo(SortedDictionary$ValueCollection$Enumerator other) {
		nodes.CloneTo(other.nodes);
		// The node enumerator's state is copied into the other enumerator's own one, while the
		// value is shared by reference.
		other.current = current;
	}

	@Override
	public SortedDictionary$ValueCollection$Enumerator Clone() {
		SortedDictionary$ValueCollection$Enumerator copy = new SortedDictionary$ValueCollection$Enumerator();
		CloneTo(copy);
		return copy;
	}

	@Override
	public Object clone() {
		return Clone();
	}
}
