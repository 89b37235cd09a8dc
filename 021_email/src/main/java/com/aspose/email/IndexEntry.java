/*
 * Holds an immutable index record made of a level, a count, a 64-bit key and the page reference it
 * points to, all fixed at construction.
 */
package com.aspose.email;

class IndexEntry {
	public IndexEntry(int level, int count, long key, PageReference pageRef) {
		this.level = level;
		this.count = count;
		this.key = key;
		this.pageRef = pageRef;
	}

	private final PageReference pageRef;

	public PageReference getPageRef() {
		return pageRef;
	}

	private final long key;

	public long getKey() {
		return key;
	}

	private final int count;

	public int getCount() {
		return count;
	}

	private final int level;

	public int getLevel() {
		return level;
	}
}
