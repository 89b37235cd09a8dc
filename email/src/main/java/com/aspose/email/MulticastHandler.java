/*
 * Event handler that fans one invocation out to every handler in its owner's invocation list, in
 * list order, passing the same sender and arguments to each.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class MulticastHandler extends EventHandler {
    /**
     * The owner's list is read at each call, so handlers added to or removed from it later still
     * take effect.
     */
    final CommandChangedEvent owner;

    MulticastHandler(CommandChangedEvent owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, EventArgs args) {
        for (EventHandler invocation : owner.invocationList) {
            invocation.invoke(sender, args);
        }
    }
}
