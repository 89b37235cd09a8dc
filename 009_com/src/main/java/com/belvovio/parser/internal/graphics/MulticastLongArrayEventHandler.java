/*
 * Adapts an Image2.LongArrayEventDelegate into one LongArrayEventListener, so a single handle call
 * reaches each listener in the delegate's list.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.core.imaging.graphics.system.pixels.LongArrayEventListener;
import com.belvovio.parser.internal.io2.Stream;

class MulticastLongArrayEventHandler extends LongArrayEventListener {

	/**
	 * Read on every call, so changes to the delegate's invocation list apply to the next call. An
	 * exception from one listener stops the rest.
	 */
	final Image2.LongArrayEventDelegate delegate;

	MulticastLongArrayEventHandler(Image2.LongArrayEventDelegate d) {
		this.delegate = d;
	}

	// Forwards the call to every listener in the invocation list.
	@Override
	public void handle(long[] argb, Stream stream) {
		for (LongArrayEventListener d : delegate.invocationList) {
			d.handle(argb, stream);
		}
	}
}
