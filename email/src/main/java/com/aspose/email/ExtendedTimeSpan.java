/*
 * StringIntPair that also carries start and end values; only the four-argument constructor sets
 * them, and the other constructors leave both at zero.
 */
package com.aspose.email;

class ExtendedTimeSpan extends StringIntPair {
	private long start;
	private long end;

	ExtendedTimeSpan(String id, int vevent, long start, long end) {
		super(id, vevent);
		this.start = start;
		this.end = end;
	}

	protected ExtendedTimeSpan() {
	}

	public ExtendedTimeSpan(String id, int vevent) {
		super(id, vevent);
	}

	final long getStart() {
		return start;
	}
}
