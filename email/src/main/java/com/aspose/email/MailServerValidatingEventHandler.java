/*
 * Delegate for the mail server validating event: subclasses implement invoke, and beginInvoke
 * wraps that same call in an AsyncInvocation handed to AsyncInvoker, with endInvoke passing the
 * result back to AsyncInvoker to finish it.
 */
package com.aspose.email;

import com.aspose.email.internal.async.AsyncInvoker;
import com.aspose.email.internal.async.AsyncInvocation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

public abstract class MailServerValidatingEventHandler extends MulticastDelegate
{
	public abstract void invoke(final Object sender, final MailServerValidatingEventArgs e);


	public final IAsyncResult beginInvoke(final Object sender, final MailServerValidatingEventArgs e, final AsyncCallback callback, final Object object)
	{
		return AsyncInvoker.begin(new AsyncInvocation(this, callback, object) {
			@Override
 			public void run() {
				// Runs the subclass's invoke with the captured sender and event arguments.
				MailServerValidatingEventHandler.this.invoke(sender, e);
			}

		});
	}

	public final void endInvoke(final IAsyncResult result)
	{
		AsyncInvoker.end(this, result);
	}


}
