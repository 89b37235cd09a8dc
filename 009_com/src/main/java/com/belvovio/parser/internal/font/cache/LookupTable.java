/*
 * Wraps a Hashtable2 and exposes the list stored under the integer key 1230; TableParser treats a
 * null result as no entry.
 */
package com.belvovio.parser.internal.font.cache;

import com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2;
import com.belvovio.parser.internal.core.engine.impl.system.collections.Generic.ItemList;

public class LookupTable {
	private final Hashtable2 table;

	public LookupTable(Hashtable2 values) {
		table = values;
	}

	public final ItemList<Double> getTableEntry() {
		return (ItemList<Double>) table.get2(Integer.valueOf(1230));
	}

}
