/*
 * Declares an asynchronous wrapper around a callback-style function that returns an
 * AttributeProvider. beginInvoke packs the arguments into a FunctionInvocation and passes it to
 * TaskRunner. endInvoke then lets TaskRunner finish the call and reads the stored result, so
 * callers pair each beginInvoke with an endInvoke on the returned AsyncResult.
 */
package com.aspose.slides.p6a2feef8.convert;

import com.aspose.slides.p6a2feef8.pbdb106a0.reflect.AttributeProvider;
import com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.tasks.TaskRunner;

public abstract class AsyncFunction2 extends AsyncDelegate
{
	/**
	 * Subclasses supply the actual work here; the asynchronous path runs it through
	 * FunctionInvocation rather than calling it directly.
	 */
	public abstract AttributeProvider invoke(Object callbackState, CallContext context);

	public final AsyncResult beginInvoke(Object callbackState, CallContext context, AsyncCallback callback, Object state)
	{
		return (TaskRunner.execute(new FunctionInvocation(this, this, callback, state, callbackState, context)));
	}
	public final AttributeProvider endInvoke(AsyncResult asyncResult)
	{
		// Completion must run before getResult, since the result is only read from this delegate
		// after TaskRunner has finished the call.
		TaskRunner.complete(this, asyncResult);
		return (AttributeProvider)(this.getResult());
	}
}
