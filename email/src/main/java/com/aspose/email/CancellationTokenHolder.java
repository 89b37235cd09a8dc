/*
 * Wraps an optional cancellation token source and forwards queries and settings to it. With no
 * source, as in the shared instance from getInstance(), both queries return false and every setter
 * does nothing.
 */
package com.aspose.email;

import com.aspose.email.system.threading.WaitHandle;

class CancellationTokenHolder
{
	/**
	 * Built with the no-argument constructor, so its source is null.
	 */
	private static final CancellationTokenHolder NONE;
	static
	{
		NONE = new CancellationTokenHolder();
	}
	private CancellationTokenSource source;

	public static CancellationTokenHolder getInstance()
	{
		return NONE;
	}

	CancellationTokenHolder(CancellationTokenSource iToken)
	{
		source = iToken;
	}

	public CancellationTokenHolder()
	{
	}

	public final boolean isCancellationRequested()
	{
		return source != null && source.isCancelRequested();
	}

	public final boolean isCancelled()
	{
		return source != null && source.isCanceled();
	}

	final void setCancelled(boolean value)
	{
		if (source != null)
		{
			source.setCanceled(value);
		}
	}

	final void setWaitHandle(WaitHandle value)
	{
		if (source != null)
		{
			source.setWaitHandle(value);
		}
	}

	final void registerCallback(RetryAction value)
	{
		if (source == null)
		{
			return;
		}

		// Checked before the null argument, so a disposed source with a null action throws the
		// disposed error.
		if (source.isDisposed())
		{
			throw new ObjectDisposedException("Cancellation token source is disposed");
		}

		if (value == null)
		{
			throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}

		// Wraps the action so that running the source's callback calls value.run(); value is
		// captured as an effectively final parameter.
		source.setCallback(new CancellationCallback()
		{
			@Override
			public void run()
			{
				value.run();
			}
		});
	}
}
