/*
 * Holds what is needed to raise a validating event later on the async path. The base class gets
 * the method, callback and state, while the handler is called with the stored sender and arguments
 * when invokeDelegate runs.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;

// Delegate invocation that calls the validating handler with the stored sender and arguments.
class MailServerValidatingEventInvocation extends com.aspose.email.internal.async.DelegateInvocation
{
	/**
	 * Holds the constructor's value argument, used as the event sender; it is not the state object
	 * given to the base class.
	 */
	final Object state;
	final MailServerValidatingEventArgs eventArgs;
	final MailServerValidatingEventHandler handler;

	MailServerValidatingEventInvocation(MailServerValidatingEventHandler handler, Delegate method, AsyncCallback callback, Object state, Object value, MailServerValidatingEventArgs eventArgs)
	{
		super(method, callback, state);
		this.handler = handler;
		this.state = value;
		this.eventArgs = eventArgs;
        
	}

	@Override
	public void invokeDelegate()
	{
		this.handler.invoke(this.state, this.eventArgs);
	}
}
