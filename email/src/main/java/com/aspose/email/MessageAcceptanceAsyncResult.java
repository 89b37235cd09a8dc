/*
 * Wraps one deferred call of a MessageAcceptanceCallback on a MapiMessage: _Invoke runs the
 * callback on the stored message and passes its result to the callback's pushResult, while the
 * delegate, async callback and argument go to the DelegateInvocation base.
 */
package com.aspose.email;

import com.aspose.email.internal.delegates.DelegateInvocation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;

class MessageAcceptanceAsyncResult extends DelegateInvocation
{
	final MessageAcceptanceCallback callback;
	final MapiMessage message;
	
	MessageAcceptanceAsyncResult(MessageAcceptanceCallback callback, Delegate callbackDelegate, AsyncCallback asyncCallback, Object argument, MapiMessage message)
	{
		super(callbackDelegate, asyncCallback, argument);
		
		this.callback = callback;
		this.message = message;
	}

	@Override
	public void _Invoke()
	{
		callback.pushResult(callback.invoke(message));
	}
}
