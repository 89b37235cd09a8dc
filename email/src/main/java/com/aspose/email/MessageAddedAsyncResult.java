/*
 * Holds a MessageAddedEventHandler with the sender and MessageAddedEventArgs captured at
 * construction, so _Invoke calls the handler with exactly those; the delegate, async callback and
 * argument go to the DelegateInvocation base.
 */
package com.aspose.email;

import com.aspose.email.internal.delegates.DelegateInvocation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;

class MessageAddedAsyncResult extends DelegateInvocation
{
	final Object sender;
	final MessageAddedEventArgs eventArgs;
	final MessageAddedEventHandler handler;
	
	MessageAddedAsyncResult(MessageAddedEventHandler handler, Delegate callbackDelegate, AsyncCallback asyncCallback, Object argument, Object sender, MessageAddedEventArgs e)
	{
		super(callbackDelegate, asyncCallback, argument);
		
		this.handler = handler;
		this.sender = sender;
		this.eventArgs = e;
	}

	@Override
	public void _Invoke()
	{
		handler.invoke(sender, eventArgs);
	}
}
