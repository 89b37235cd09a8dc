package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.io.Stream;

import java.util.concurrent.atomic.AtomicInteger;

/** <summary>
/// Notifies registered observers (once) when this stream is closed.
/// </summary>
*/
class CloseNotifyingStream extends StreamWrapper
{
	/** <summary>
	/// Performs the initialization
	/// </summary>
	/// <param name="baseStream">The base stream object.</param>
	/// <param name="onClose">The close notification handler.</param>
	*/
	CloseNotifyingStream(Stream baseStream, EventHandler onClose)
	{
		super(baseStream);
		closeHandler = onClose;
	}

	private final EventHandler closeHandler;

	@Override
	public void close()
	{
		if (closeCount.incrementAndGet() == 1 && closeHandler != null)
		{
			closeHandler.invoke(this, new EventArgs());
		}
	}

	/** <summary>
	/// Stream close counter.
	/// </summary>
	*/
	private AtomicInteger closeCount = new AtomicInteger();
}
