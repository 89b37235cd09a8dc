/*
 * Fans one call out to every handler in the owner's invocation list, in list order, passing the
 * same sender and arguments to each; an exception from one handler stops the rest.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class MulticastEventHandler extends EventHandler {
    final AlternateViewCollection$1 owner;

    MulticastEventHandler(AlternateViewCollection$1 owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, EventArgs args) {
        Iterator it = this.owner.invocationList.iterator();
        while (it.hasNext()) {
            EventHandler handler = (EventHandler) it.next();
            handler.invoke(sender, args);
        }
    }
}
