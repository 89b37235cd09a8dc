/*
 * Owns the cancellation state for the one token created in its constructor. cancel sets a flag and
 * runs the registered callback, and dispose cancels before marking itself disposed. Each piece of
 * state has its own lock object, so the cancel flag, the invoked marker, the wait handle and the
 * callback are guarded separately.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.threading.WaitHandle;

final class CancellationTokenSource implements IDisposable
{
	public CancellationTokenSource()
	{
		token = new CancellationToken(this);
	}

	private VoidDelegate callback;

	void setCallback(VoidDelegate value)
	{
		synchronized (callbackLock)
		{
			callback = value;
		}
	}

	/**
	 * Runs while holding callbackLock, so a concurrent setCallback waits until the callback has
	 * finished.
	 */
	private void invokeCallback()
	{
		synchronized (callbackLock)
		{
			if (callback != null)
				callback.invoke();
		}
	}

	private final CancellationToken token;

	private final Object cancelLock = new Object();
	private boolean cancelRequested;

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

	private final Object invokedLock = new Object();
	private boolean callbacksInvoked;

	public final boolean isCallbacksInvoked()
	{
		synchronized (invokedLock)
		{
			return callbacksInvoked;
		}
	}

	final void setCallbacksInvoked(boolean value)
	{
		synchronized (invokedLock)
		{
			callbacksInvoked = value;
		}
	}

	private final Object waitLock = new Object();
	private WaitHandle waitHandle;

	final void setWaitHandle(WaitHandle value)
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

	private final Object callbackLock = new Object();

	/**
	 * Once the flag is set, later calls return here without running the callback again, unless
	 * setCancelRequested(false) clears the flag first.
	 */
	public final void cancel()
	{
		// If cancel is already requested, simply return.
		if (isCancelRequested())
			return;

		// Set cancel requested flag to true for this token;
		setCancelRequested(true);
		invokeCallback();
	}

	private boolean disposed;

	final boolean isDisposed()
	{
		return disposed;
	}

	@Override
	public final void dispose()
	{
		// Cancelling first means the callback runs before isDisposed turns true, and after that
		// register rejects new callbacks.
		cancel();
		disposed = true;
	}

}
