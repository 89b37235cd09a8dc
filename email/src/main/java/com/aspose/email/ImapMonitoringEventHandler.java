package com.aspose.email;

import com.aspose.email.internal.async.AsyncInvocation;
import com.aspose.email.internal.async.AsyncInvoker;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

/**
 * Represents the method that will handle an IMAP monitoring event.
 **/
public abstract class ImapMonitoringEventHandler extends MulticastDelegate
{
	/**
	 * Handles an IMAP monitoring event.
     * 
     * @param sender The source of the event.
     * @param e A ImapMonitoringEventArgs that contains the event data.
	 */
	public abstract void invoke(Object sender, ImapMonitoringEventArgs e);

	public final IAsyncResult beginInvoke(final Object sender, final ImapMonitoringEventArgs e, AsyncCallback callback, Object state)
	{
		return AsyncInvoker.begin(new AsyncInvocation(this, callback, state)
		{
			@Override
			public void execute()
			{
				ImapMonitoringEventHandler.this.invoke(sender, e);
			}
		});
	}

	public final void endInvoke(IAsyncResult result)
	{
		AsyncInvoker.end(this, result);
	}

}
