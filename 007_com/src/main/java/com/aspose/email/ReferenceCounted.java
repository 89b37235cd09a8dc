/*
 * Counts holders, starting at one for the creator; retain adds one, and release calls onReleased
 * when the count falls to zero.
 */
package com.aspose.email;

abstract class ReferenceCounted {
	private long count = 1; //Appeared as soon as created

	protected ReferenceCounted() {
	}

	public void retain() {
		++count;
	}

	protected void onReleased() {
	}

	public void release() {
		if ((--count) == 0) {
			onReleased();
		}
	}
}
