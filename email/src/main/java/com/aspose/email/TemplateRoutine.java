/*
 * Subclasses implement invoke; beginInvoke hands AsyncInvoker a work item that runs invoke with
 * the given arguments and stores its return value through pushResult. endInvoke completes the call
 * through AsyncInvoker.endInvoke and then returns the stored value from peekResult, so it belongs
 * after a matching beginInvoke.
 */
package com.aspose.email;

import com.aspose.email.internal.async.AsyncInvoker;
import com.aspose.email.internal.async.AsyncWorkItem;
import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

public abstract class TemplateRoutine extends MulticastDelegate
{
	public abstract Object invoke(final Object[] args);

	public final IAsyncResult beginInvoke(final Object[] args, AsyncCallback callback, Object state)
	{
		return AsyncInvoker.beginInvoke(new AsyncWorkItem(this, callback, state)
		{
			@Override
			public void execute()
			{
				TemplateRoutine.this.pushResult(TemplateRoutine.this.invoke(args));
			}
		});
	}

	public final Object endInvoke(IAsyncResult result)
	{
		AsyncInvoker.endInvoke(this, result);
		return TypeCaster.cast(peekResult(), Object.class);
	}
}
