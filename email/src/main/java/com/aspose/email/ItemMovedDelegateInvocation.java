/*
 * Bundles an ItemMovedEventHandler with its state and event arguments, passing the delegate,
 * callback and target to the base invocation. invokeHandler later calls the handler with the
 * stored state and args.
 */
package com.aspose.email;

import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;

class ItemMovedDelegateInvocation extends com.aspose.email.internal.delegates.DelegateInvocation
{

    final ItemMovedEventHandler handler;

    final Object state;

    final ItemMovedEventArgs args;

    ItemMovedDelegateInvocation(ItemMovedEventHandler handler,Delegate entry, AsyncCallback callback, Object to, Object state, ItemMovedEventArgs args)
    {
		super(entry,callback, to);
        this.handler = handler;

        this.state = state;

        this.args = args;
    }

	@Override
    public void invokeHandler()
    {
        handler.invoke(state, args);
    }
}
