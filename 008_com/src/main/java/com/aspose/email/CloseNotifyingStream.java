/*
 * Wraps a stream so that closing it fires the given handler once, with the wrapper as sender.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.io.Stream;

import java.util.concurrent.atomic.AtomicInteger;

class CloseNotifyingStream extends StreamWrapper
{
	private final EventHandler closeHandler;
	private AtomicInteger closeCount = new AtomicInteger();

	CloseNotifyingStream(Stream inner, EventHandler closeHandler)
	{
		super(inner);
		this.closeHandler = closeHandler;
	}

	@Override
	public void close()
	{
		// The atomic increment lets only the call that moves the count to 1 fire the handler, so
		// repeated or concurrent close calls fire nothing more, and a null handler makes close do
		// nothing.
		if (this.closeCount.incrementAndGet() == 1 && this.closeHandler != null)
		{
			this.closeHandler.invoke(this, new EventArgs());
		}
	}
}
