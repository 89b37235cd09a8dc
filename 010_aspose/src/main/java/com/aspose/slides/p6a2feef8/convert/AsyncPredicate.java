/*
 * Runs a one-argument predicate asynchronously. beginMatch queues a PredicateInvocation through
 * TaskRunner and returns its AsyncResult. endMatch completes that call and turns the stored result
 * back into a primitive boolean.
 */
package com.aspose.slides.p6a2feef8.convert;

import com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.tasks.TaskRunner;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public abstract class AsyncPredicate<T> extends AsyncDelegate
{
	public abstract boolean matches(T t);

	public final AsyncResult beginMatch(T t, AsyncCallback callback, Object state)
	{
		return (TaskRunner.execute(new PredicateInvocation(this, this, callback, state, t)));
	}

	public final boolean endMatch(AsyncResult asyncResult)
	{
		TaskRunner.complete(this, asyncResult);
		// The result is held as an Object, so requireNotNull converts it to boolean after
		// completion.
		return (ValueConverter.requireNotNull(getResult(), boolean.class));
	}
}
