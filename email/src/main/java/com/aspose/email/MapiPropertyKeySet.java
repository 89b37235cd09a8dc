/*
 * Presents a MapiPropertyCollection's keys as a live Set: iteration walks the collection's key
 * list in its stored order, while size, clear and membership are delegated to the collection
 * itself.
 */
package com.aspose.email;

import java.util.AbstractSet;
import java.util.Iterator;

/** 
 Key set view of a MapiPropertyCollection, iterating the keys in insertion order.
 */
class MapiPropertyKeySet extends AbstractSet<Long> {
	MapiPropertyKeySet(MapiPropertyCollection collection) {
		outer = collection;
	}

	public Iterator<Long> iterator() {
		return new Iterator<Long>() {
			private Iterator<Long> keyIterator = outer.get_Keys().iterator();

			public boolean hasNext() {
				return keyIterator.hasNext();
			}

			public Long nextKey() {
				return keyIterator.next();
			}

			public void remove() {
				keyIterator.remove();
			}

			public Long next() {
				return nextKey();
			}
		};
	}

	public int size() {
		return outer.size();
	}

	public boolean isEmpty() {
		return outer.size() == 0;
	}

	/**
	 * Clearing this view empties the backing collection, both its key list and its map.
	 */
	public void clear() {
		outer.clear();
	}

	/**
	 * Non-Long arguments give false before the cast, so such queries never throw
	 * ClassCastException.
	 */
	public boolean contains(Object k) {
		return k instanceof Long && outer.containsKey((Long) k);
	}

	final MapiPropertyCollection outer;
}
