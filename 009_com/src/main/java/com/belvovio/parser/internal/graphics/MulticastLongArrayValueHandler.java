package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.imaging.pixels.LongRowProcessor;

/**
 * Each processor in turn gets the same array, so later processors see earlier ones' writes.
 */
class MulticastLongArrayValueHandler extends LongRowProcessor {

	final Image2.LongArrayValueDelegate delegate;

	MulticastLongArrayValueHandler(Image2.LongArrayValueDelegate d) {
		this.delegate = d;
	}

	// Forwards the call to every processor in the invocation list.
	@Override
	public void fillLongs(long[] argb, long pixelIndex) {
		for (LongRowProcessor d : delegate.invocationList) {
			d.fillLongs(argb, pixelIndex);
		}
	}
}
