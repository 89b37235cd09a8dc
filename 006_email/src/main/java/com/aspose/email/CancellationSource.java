/*
 * Owns the cancel state behind a CancellationToken. The token it creates reads and writes these
 * flags, and each flag is guarded by its own lock. cancel() sets the request flag and then runs
 * the one registered callback. dispose() cancels and then marks the source released, after which
 * the token refuses new registrations.
 */
package com.aspose.email;

final class CancellationSource implements com.aspose.email.system.IDisposable
{
	private final CancellationToken token;
	private final Object cancelLock = new Object();
	private boolean cancelRequested;
	private final Object disposedLock = new Object();
	private boolean disposed;
	private boolean released;
	private final Object waitLock = new Object();
	private com.aspose.email.system.threading.WaitHandle waitHandle;
	private final Object callbackLock = new Object();
	/**
	 * Only one callback is held, so setCallback replaces any earlier one.
	 */
	private CancellationCallback callback;

	public CancellationSource()
	{
		this.token = new CancellationToken(this);
	}

	final void setCallback(CancellationCallback callback)
	{
		synchronized (callbackLock)
		{
			this.callback = callback;
		}
	}

	private void invokeCallback()
	{
		synchronized (callbackLock)
		{
			if (callback != null)
			{
				// Runs while callbackLock is held, so a concurrent setCallback waits until the
				// callback returns.
				callback.invoke();
			}
		}
	}

	public final boolean isCancelRequested()
	{
		synchronized (cancelLock)
		{
			return cancelRequested;
		}
	}

	public final void setCancelRequested(boolean value)
	{
		synchronized (cancelLock)
		{
			cancelRequested = value;
		}
	}

	public final boolean isDisposed()
	{
		synchronized (disposedLock)
		{
			return disposed;
		}
	}

	final void setDisposed(boolean value)
	{
		synchronized (disposedLock)
		{
			disposed = value;
		}
	}

	final void setWaitHandle(com.aspose.email.system.threading.WaitHandle value)
	{
		synchronized (waitLock)
		{
			waitHandle = value;
		}
	}

	public final CancellationToken getToken()
	{
		return token;
	}

	public final void cancel()
	{
		// A later call made after the flag is set returns here and does not invoke the callback
		// again.
		if (isCancelRequested())
		{
			return;
		}
		setCancelRequested(true);
		invokeCallback();
	}

	final boolean isReleased()
	{
		return released;
	}

	@Override
	public final void dispose()
	{
		// Cancels first so the callback still runs, then marks the source released so
		// CancellationToken.register throws from then on.
		cancel();
		released = true;
	}
}
