/*
 * Iterates the keys of a sorted dictionary by walking its tree nodes. The constructor taking a
 * dictionary copies the tree's enumerator state into nodes. hasNext advances that enumerator and
 * stores the node's key in current, while next just returns current, so exactly one hasNext call
 * must come before each next. Once nodes is exhausted, hasNext returns false and current keeps the
 * last key.
 */
package com.aspose.email.system.collections.generic;

import com.aspose.email.internal.convert.ObjectEquality;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.exceptions.NotSupportedException;

public class SortedDictionary$KeyCollection$Enumerator<TKey, TValue>
		extends Struct<SortedDictionary$KeyCollection$Enumerator> implements IDisposable, IGenericEnumerator<TKey> {
	RBTree$NodeEnumerator nodes;

	/**
	 * Holds a reference to the key, not a copy; it is null before the first successful advance.
	 */
	TKey current;

	public SortedDictionary$KeyCollection$Enumerator() {
		nodes = new RBTree$NodeEnumerator();
		current = null;
	}

	SortedDictionary$KeyCollection$Enumerator(SortedDictionary<TKey, TValue> dictionary) {
		this();
		dictionary.tree.getEnumerator().CloneTo(nodes);
	}

	TKey getCurrent() {
		return current;
	}

	@Override
	public TKey next() {
		return getCurrent();
	}

	boolean moveNext() {
		if (!nodes.hasNext()) {
			return false;
		}

		// Reads the key field straight off the tree's node, so current refers to the stored key
		// object itself.
		current = ((SortedDictionaryNode<TKey, TValue>) nodes.next()).key;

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

	public void _remove() {
		throw new NotSupportedException();
	}

	@Override
	public void remove() {
		_remove();
	}

	public IEnumerator getIEnumerator() {
		return new KeyEnumeratorAdapter(this);
	}

	@Override
	public boolean equals(Object obj) {
		assert (obj != null);

		// A null argument gets here only with assertions disabled, and then returns false.
		if (ObjectEquality.referenceEquals(null, obj)) {
			return false;
		}

		if (ObjectEquality.referenceEquals(this, obj)) {
			return true;
		}

		if (!(obj instanceof SortedDictionary$KeyCollection$Enumerator)) {
			return false;
		}

		return equalsState((SortedDictionary$KeyCollection$Enumerator) obj);
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Each field hash is folded in as 31 times the running hash plus that field's hash; with
		// both fields null the result is 0.
		hash = 31 * hash + ((nodes != null) ? nodes.hashCode() : 0);
		hash = 31 * hash + ((current != null) ? current.hashCode() : 0);
		return hash;
	}

	public static boolean equals(SortedDictionary$KeyCollection$Enumerator lhs,
			SortedDictionary$KeyCollection$Enumerator rhs) {
		return lhs.equals(rhs);
	}

	private boolean equalsState(SortedDictionary$KeyCollection$Enumerator other) {
		return (ObjectEquality.areEqual(other.nodes, nodes) && ObjectEquality.areEqual(other.current, current));
	}

	@Override
	public void CloneTo(SortedDictionary$KeyCollection$Enumerator other) {
		nodes.CloneTo(other.nodes);
		// The node enumerator's state is copied into the other enumerator, but the key itself is
		// shared by reference.
		other.current = current;
	}

	@Override
	public SortedDictionary$KeyCollection$Enumerator Clone() {
		SortedDictionary$KeyCollection$Enumerator copy = new SortedDictionary$KeyCollection$Enumerator();
		CloneTo(copy);
		return copy;
	}

	@Override
	public Object clone() {
		return Clone();
	}
}
