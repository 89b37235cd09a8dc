package com.aspose.email;

import java.util.concurrent.atomic.AtomicInteger;

class SharedResource extends ManagedResource
{

	/**
	 * Returns the stored value.
	 *
	 * @return The stored value.
	 */
	final Object getValue()
	{
		return value;
	}
	/**
	 * Completes without setting result.
	 */
	final void release()
	{
		finishIfLast();
	}
	/**
	 * Completes with result.
	 *
	 * @param result Result.
	 */
	final void complete(Object result)
	{
		this.setResult(result);
		finishIfLast();
	}

	/**
	 * Calls the base class finish method once the pending counter drops to -1.
	 */
	private void finishIfLast()
	{
		if (pending.decrementAndGet() == -1)
		{
			super.finish(this.getResult());
		}
	}

	private Object value;
	private AtomicInteger pending = new AtomicInteger();
}
