/*
 * Maps strings to consecutive numbers starting at base and back again: base 5 with "a" and "b"
 * gives indexOf("b") 6, getValue(6) "b" and getLast 6.
 */
package com.aspose.slides.binary;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.p6a2feef8.convert.StringComparer;

public class IndexedStringTable {
	private int base = 0;

	public IndexedStringTable(String... values) {
		this(0, values);
	}

	public IndexedStringTable(int base, String... values) {
		this(base, false, values);
	}

	public IndexedStringTable(int base, boolean ignoreCase, String... values) {
		this.base = base;
		this.values = values;
		// With ignoreCase, lookups use a culture-aware case-insensitive comparer, but getValue
		// still returns the stored spelling.
		indexMap = ignoreCase ? new Dictionary<String, Integer>(values.length, StringComparer.getCultureIgnoreCase()) : new Dictionary<String, Integer>(values.length);
		for (int i = 0; i < values.length; i++) {
			indexMap.addItem(values[i], i + base);
		}
	}

	String[] values;

	private Dictionary<String, Integer> indexMap;

	public int indexOf(String key) {
		return indexMap.get_Item(key);
	}

	public String getValue(int index) {
		// Subtracting base turns the public number back into an array slot, so numbers outside
		// base..getLast fall outside the array.
		return values[index - base];
	}

	public int getBase() {
		return base;
	}

	public int getLast() {
		return base + values.length - 1;
	}
	
	public boolean contains(String key) {
		return indexMap.containsKey(key);
	}
}
