/*
 * Wraps one monitoring handler call for delegate invocation. The constructor passes the delegate,
 * callback and target to DelegateInvocation and keeps the handler, state and event arguments.
 * invoke later passes the state and event arguments to the handler.
 */
package com.aspose.email;

import com.aspose.email.internal.delegates.DelegateInvocation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;

class ImapMonitoringEventTask extends DelegateInvocation
{
	final Object state;
	final ImapMonitoringEventArgs eventArgs;
	final ImapMonitoringEventHandler handler;

	ImapMonitoringEventTask(ImapMonitoringEventHandler handler, Delegate del, AsyncCallback callback, Object target, Object state, ImapMonitoringEventArgs eventArgs)
	{
		super(del, callback, target);
		this.handler = handler;
		this.state = state;
		this.eventArgs = eventArgs;
	}

	@Override
	public void invoke()
	{
		this.handler.invoke(this.state, this.eventArgs);
	}
}
