/*
 * ValueRange with an integer index fixed at construction.
 */
package com.aspose.email;

class IndexedRange extends ValueRange {
	private final int index;

	public IndexedRange(int start, int end, int index) {
		super(start, end);
		this.index = index;
	}

	public final int getIndex() {
		return index;
	}
}
