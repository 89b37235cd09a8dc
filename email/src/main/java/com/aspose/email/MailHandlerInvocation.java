/*
 * Packages a mail handler and one message so the asynchronous delegate machinery can run the call
 * later. The base keeps the method, callback and state, and invokeDelegate hands the stored
 * message to the handler.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;

// Delegate invocation that calls the mail handler with the stored message.
 class MailHandlerInvocation extends com.aspose.email.internal.async.DelegateInvocation
{
	final MailMessage message;
	final MailStorageConverter.MailHandler handler;

	MailHandlerInvocation(MailStorageConverter.MailHandler handler, Delegate method, AsyncCallback callback, Object state, MailMessage value)
	{
		super(method, callback, state);
		this.handler = handler;
		this.message = value;      
	}

	@Override
	public void invokeDelegate()
	{
		this.handler.invoke(this.message);
	}
}
