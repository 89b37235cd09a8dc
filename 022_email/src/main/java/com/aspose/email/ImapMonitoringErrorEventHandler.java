/*
 * Callback type for IMAP monitoring errors. A subclass supplies invoke. beginInvoke wraps that
 * same invoke in a work item and hands it to AsyncInvoker. endInvoke passes back the IAsyncResult
 * that beginInvoke returned.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.delegates.AsyncInvoker;
import com.aspose.email.internal.delegates.AsyncWorkItem;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

@ClassMarker
public abstract class ImapMonitoringErrorEventHandler extends MulticastDelegate
{
	public abstract void invoke(Object sender, ImapMonitoringErrorEventArgs e);

	public final IAsyncResult beginInvoke(final Object sender, final ImapMonitoringErrorEventArgs e, AsyncCallback callback, Object state)
	{
		return AsyncInvoker.begin(new AsyncWorkItem(this, callback, state)
		{
			@Override
			public void execute()
			{
				// Calls the subclass's invoke with the captured sender and event data. The
				// parameters are final so that the anonymous work item can use them.
				ImapMonitoringErrorEventHandler.this.invoke(sender, e);
			}
		});
	}

	public final void endInvoke(IAsyncResult result)
	{
		AsyncInvoker.end(this, result);
	}
}
