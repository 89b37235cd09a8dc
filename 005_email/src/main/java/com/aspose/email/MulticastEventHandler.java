/*
 * Forwards each call to every handler in the owning event's invocation list, in list order, with
 * the same sender and arguments. An exception from one handler stops the rest.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class MulticastEventHandler extends EventHandler {
    MulticastEventHandler(ImapMessagesEvent owner) {
        this.owner = owner;
    }

    final ImapMessagesEvent owner;

    @Override
    public void invoke(Object sender, EventArgs e) {
        for (EventHandler invocation : owner.invocationList) {
            invocation.invoke(sender, e);
        }
    }
}
