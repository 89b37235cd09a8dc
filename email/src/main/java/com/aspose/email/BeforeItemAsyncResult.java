package com.aspose.email;

import com.aspose.email.internal.async.DelegateInvocation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;

/**
 * Carries a BeforeItemCallback and its ItemCallbackArgs beside the method, iterator and state
 * given to DelegateInvocation; invokeCallback runs that callback with the stored arguments.
 */
class BeforeItemAsyncResult extends DelegateInvocation {

    final ItemCallbackArgs args;
    final BeforeItemCallback callback;

    BeforeItemAsyncResult(
            BeforeItemCallback callback, Delegate method, AsyncCallback iterator, Object state, ItemCallbackArgs args) {
        super(method, iterator, state);
        this.callback = callback;
        this.args = args;
    }

    @Override
    public void invokeCallback() {
        callback.invoke(args);
    }
}
