/*
 * Base for callable routines that take an Object array and return an Object, with an asynchronous
 * pair. beginInvoke runs invoke through AsyncRunner and stores the result with pushResult.
 * endInvoke, given the returned handle, passes it to AsyncRunner.end and then reads the stored
 * result.
 */
package com.aspose.email;

import com.aspose.email.internal.async.AsyncRunner;
import com.aspose.email.internal.async.AsyncTask;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

public abstract class TemplateRoutine extends MulticastDelegate
{
    public abstract Object invoke(Object[] args);
	
    public final IAsyncResult beginInvoke(final Object[] args, AsyncCallback callback, Object state) {
        return AsyncRunner.start(new AsyncTask(this, callback, state) {
			@Override
			public void run() {
				TemplateRoutine.this.pushResult(TemplateRoutine.this.invoke(args));
			}		
		});
    }

    public final Object endInvoke(IAsyncResult result) {
    	AsyncRunner.end(this, result);
		return TypeHelper.cast(peekResult(), Object.class);
    }
}
