/*
 * Stores an element's attributes in a dictionary keyed by name, so callers can count them, test
 * for one, and read a value. getValue returns null for a name that is absent.
 */
package com.belvovio.parser.internal.c.a.i.t.node;

import com.belvovio.parser.internal.core.common.impl.runtime.collections.Generic.Dictionary;

public class AttributeCollection {
	public int getCount() {
		return map.size();
	}

	public void add(EndChunk attr) {
		map.addItem(attr.getName(), attr);
	}

	public String getValue(String name) {
		if (map.containsKey(name)) {
			final EndChunk result = map.get_Item(name);
			return result.getValue();
		} else {
			return null;
		}
	}

	public boolean hasAttribute(String name) {
		return map.containsKey(name);
	}

	private final Dictionary<String, EndChunk> map = new Dictionary<String, EndChunk>();
}
