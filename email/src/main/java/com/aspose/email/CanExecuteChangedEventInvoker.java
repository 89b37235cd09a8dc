/*
 * Runs each handler in the owning event's invocation list in order; unlike the completed-event
 * invoker, an exception from one handler stops dispatch and reaches the caller.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class CanExecuteChangedEventInvoker extends EventHandler  {

    final CanExecuteChangedEvent owner;

    CanExecuteChangedEventInvoker(CanExecuteChangedEvent owner) {
        this.owner = owner;
     }

    @Override
    public void invoke(Object sender, EventArgs e) {

        for (EventHandler invocationItem : owner.invocationList) {
            invocationItem.invoke(sender, e);
        }

    }

}
