/*
 * Wraps a stream and runs the close handler on the first close call only. The atomic counter keeps
 * repeated or concurrent closes from firing it twice.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.io.Stream;

import java.util.concurrent.atomic.AtomicInteger;

class NotifyOnFirstCloseStream extends StreamWrapper
{
	private final EventHandler closeHandler;

	private AtomicInteger closeCount = new AtomicInteger();

	NotifyOnFirstCloseStream(Stream stream, EventHandler closeHandler)
	{
		super(stream);
		this.closeHandler = closeHandler;
	}

	@Override
	public void close()
	{
		// Only the handler runs here; this method does not close the wrapped stream, and a null
		// handler makes close do nothing.
		if (closeCount.incrementAndGet() == 1)
		{
			if (closeHandler != null)
			{
				closeHandler.invoke(this, new EventArgs());
			}
		}
	}
}
