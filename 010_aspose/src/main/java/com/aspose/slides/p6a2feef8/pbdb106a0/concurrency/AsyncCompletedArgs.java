/*
 * Carries the outcome of an asynchronous operation: its error, whether it was cancelled, and the
 * caller's state. checkResult lets subclasses guard their result getters.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.concurrency;

import com.aspose.slides.p6a2feef8.convert.AsyncArgsBase;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.runtime.system.reflect.WrappedException;

public class AsyncCompletedArgs extends AsyncArgsBase
{
	private Exception error;
	private boolean cancelled;
	private Object state;

	public AsyncCompletedArgs(Exception error, boolean cancelled, Object state)
	{
		this.error = error;
		this.cancelled = cancelled;
		this.state = state;
	}

	protected void checkResult()
	{
		// An error takes precedence: it is rethrown wrapped even if the cancelled flag is also
		// set.
		if (error != null)
			throw new WrappedException(error);

		if (cancelled)
			throw new ApplicationException("The operation was cancelled");
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	public Exception getError()
	{
		return error;
	}

	public Object getState()
	{
		return state;
	}	
}
