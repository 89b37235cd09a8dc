/*
 * Lets a CachedImage.LongArrayDelegate be used wherever a single LongArrayHandler is expected, by
 * passing each row on to its handlers in list order.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.core.imaging.graphics.system.pixels.LongArrayHandler;
import com.belvovio.parser.internal.io2.Stream;

class MulticastLongArrayHandler extends LongArrayHandler {

	/**
	 * The list is read at call time, and a handler that throws keeps the later ones from running.
	 */
	final CachedImage.LongArrayDelegate delegate;

	MulticastLongArrayHandler(CachedImage.LongArrayDelegate d) {
		this.delegate = d;
	}

	// Forwards the call to every handler in the invocation list.
	@Override
	public void handle(long[] row, Stream stream) {
		for (LongArrayHandler d : delegate.invocationList) {
			d.handle(row, stream);
		}
	}
}
