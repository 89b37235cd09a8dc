/*
 * Lightweight view over a CancellationTokenSource whose queries and setters all forward to that
 * source. A token built without a source reports not cancelled and not invoked, and ignores the
 * setters and callback registration.
 */
package com.aspose.email;

import com.aspose.email.system.threading.WaitHandle;

class CancellationToken
{

	/**
	 * Shared token with no source, and getNone hands out this single instance.
	 */
	private static final CancellationToken NONE = new CancellationToken();


	public static CancellationToken getNone()
	{
		return NONE;
	}

	CancellationToken(CancellationTokenSource source)
	{
		this.source = source;
	}

	public CancellationToken()
	{
		source = null;
	}


	private CancellationTokenSource source;

	public final boolean isCancellationRequested()
	{
		return source != null && source.isCancelRequested();
	}

	public final boolean isCallbacksInvoked()
	{
		return source != null && source.isCallbacksInvoked();
	}

	final void setCallbacksInvoked(boolean value)
	{
		if (source != null)
			source.setCallbacksInvoked(value);
	}

	final void setWaitHandle(WaitHandle waitHandle)
	{
		if (source != null)
			source.setWaitHandle(waitHandle);
	}

	/**
	 * Stores the delegate as the source's only callback, replacing any earlier one. The disposed
	 * and null-delegate checks only run when a source exists.
	 */
	final void register(VoidDelegate callbackDelegate)
	{
		// Do nothing if no source was passed in.
		if (source == null)
			return;

		// If token is disposed, throw exception.
		if (source.isDisposed())
		{
			throw new ObjectDisposedException("Cancellation token source is disposed");
		}

		if (callbackDelegate == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		// Set it as callback for the token and return.
		source.setCallback(callbackDelegate);
	}
}
