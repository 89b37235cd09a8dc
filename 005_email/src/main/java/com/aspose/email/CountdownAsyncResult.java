/*
 * Finishes the base async result once the counter reaches -1; it starts at 0 and each release or
 * complete call lowers it by one. complete first stores its argument through setValue, and finish
 * receives getValue().
 */
package com.aspose.email;

import java.util.concurrent.atomic.AtomicInteger;

class CountdownAsyncResult extends AsyncResultBase
{

	private AtomicInteger pendingCount = new AtomicInteger();
	private Object result;

	final Object getResult()
	{
		return result;
	}

	final void release()
	{
		tryFinish();
	}

	final void complete(Object result)
	{
		setValue(result);
		tryFinish();
	}

	private void tryFinish()
	{
		if (this.pendingCount.decrementAndGet() == -1)
		{
			super.finish(getValue());
		}
	}
}
