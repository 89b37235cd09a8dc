package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.core.imaging.graphics.system.pixels.IntHandler;

/**
 * Calls each IntHandler in the delegate's list in order, all with the same index.
 */
class MulticastIntHandler extends IntHandler {

	final CachedImage.IntDelegate delegate;

	MulticastIntHandler(CachedImage.IntDelegate d) {
		this.delegate = d;
	}

	// Forwards the call to every handler in the invocation list.
	@Override
	public void handle(int index) {
		for (IntHandler d : delegate.invocationList) {
			d.handle(index);
		}
	}
}
