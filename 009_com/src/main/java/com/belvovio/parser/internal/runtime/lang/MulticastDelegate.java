package com.belvovio.parser.internal.runtime.lang;

import com.belvovio.parser.internal.runtime.port.ms.System.Delegate;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Base class for delegate.
 */
public abstract class MulticastDelegate<T extends Delegate>
{
	/**
	 * Always a SnapshotList, so iterating it while combine or remove runs does not throw
	 * ConcurrentModificationException.
	 */
	protected final ArrayList<T> invocationList;

	public MulticastDelegate() {
		invocationList = new SnapshotList<T>();
	}

	public final synchronized void combine(T del) {
		invocationList.add(del);
	}

	/**
	 * Removes target method from this delegate.
	 */
	public final synchronized void remove(T del) {
		// Removes at most one entry per call. The last entry with a matching delegate id goes
		// first; equals-based removal is used when the id is null or unmatched.
		final String id = del.getDelegateId();
		boolean removed = false;
		if (id != null) {
			for (int i = invocationList.size() - 1; i >= 0; i--) {
				final T q = invocationList.get(i);
				if (id.equals(q.getDelegateId())) {
					invocationList.remove(i);
					removed = true;
					break;
				}
			}
		}
		if (!removed) {
			invocationList.remove(del);
		}
	}

	// Iterates over a copy, so the list may change while it is being iterated.
	public static final class SnapshotList<T> extends ArrayList<T> {
		@Override
		public Iterator<T> iterator() {
			return new ArrayList<T>(this).iterator();
		}
	}
}
