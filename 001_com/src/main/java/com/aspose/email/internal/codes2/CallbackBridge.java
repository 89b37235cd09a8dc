/*
 * Adapts a threading StateCallback to a NetSocket I/O callback: when the state callback is
 * invoked, its argument is handed to the target callback's complete method.
 */
package com.aspose.email.internal.codes2;

class CallbackBridge extends com.aspose.email.internal.threading.StateCallback {
    final NetSocket.IoCallback target;
    final NetSocket.IoCallback source;


    CallbackBridge(NetSocket.IoCallback source, NetSocket.IoCallback target) {
        this.source = source;
        this.target = target;
    }

    @Override
    public void invoke(Object arg) {
        // forwards the callback state to the captured I/O callback
        target.complete(arg);
    }
}
