package com.aspose.email.internal.ag;

import com.aspose.email.system.collections.Hashtable;

import java.util.Map;

/**
 * A Hashtable that wraps a backend map and mirrors every change into it.
 * 
 * The wrapped Map should never be modified directly once wrapped.
 */

public class SyncedHashtable extends Hashtable {
	/**
	 * Constructs a SyncedHashtable to wrap the provided map.
	 * 
	 * @param map
	 *            The backing map
	 */
	public SyncedHashtable(Map map) {
		// Uses super.addItem so the copied entries are not written back into map, which is still
		// unassigned here.
		super(map.size());
		for (Object key : map.keySet())
			super.addItem(key, map.get(key));
		this.backingMap = map;
	}

	private Map backingMap;

	public void addItem(Object key, Object value) {
		// The map is written first, so a failing put leaves this table unchanged.
		backingMap.put(key, value);
		super.addItem(key, value);
	}

	public void clear() {
		backingMap.clear();
		super.clear();
	}

	public void removeItem(Object key) {
		backingMap.remove(key);
		super.removeItem(key);
	}

	public void set_Item(Object key, Object value) {
		backingMap.put(key, value);
		super.set_Item(key, value);
	}
}
