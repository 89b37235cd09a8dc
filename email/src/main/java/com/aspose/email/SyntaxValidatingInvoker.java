/*
 * Delegate invocation that captures a SyntaxValidatingEventHandler with its sender and event args,
 * passing the delegate, callback and state object to the base class; invokeDelegate calls the
 * handler with the captured pair.
 */
package com.aspose.email;

import com.aspose.email.internal.delegates.DelegateInvocation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;

class SyntaxValidatingInvoker extends DelegateInvocation
{
    final Object sender;
    final SyntaxValidatingEventArgs args;
    final SyntaxValidatingEventHandler handler;
    
    SyntaxValidatingInvoker(final SyntaxValidatingEventHandler handler, final Delegate delegate1, final AsyncCallback asyncCallback, final Object o, final Object sender, final SyntaxValidatingEventArgs args) {
        super(delegate1, asyncCallback, o);
        this.handler = handler;
        this.sender = sender;
        this.args = args;
    }
    
    @Override
    public void invokeDelegate() {
        this.handler.invoke(this.sender, this.args);
    }
}
