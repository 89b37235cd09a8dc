/*
 * Wraps a DomainValidatingEventHandler call as a DelegateInvocation. The delegate, callback and
 * callback state go to the base, and execute later calls handler.invoke with the captured state as
 * sender and the captured args.
 */
package com.aspose.email;

import com.aspose.email.internal.delegates.DelegateInvocation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;

class DomainValidatingAction extends DelegateInvocation
{
	final Object state;
	final DomainValidatingEventArgs args;
	final DomainValidatingEventHandler handler;
	DomainValidatingAction(DomainValidatingEventHandler handler, Delegate d, AsyncCallback callback, Object callbackState, Object state, DomainValidatingEventArgs args)
	{
		super(d, callback, callbackState);
		this.handler = handler;
		this.state = state;
		this.args = args;
	}

	@Override
	public void execute() {
		handler.invoke(state, args);
	}
}
