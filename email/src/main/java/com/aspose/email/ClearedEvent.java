/*
 * Cleared event of an AlternateViewCollection; constructing it installs a ClearedEventHandler for
 * this event in the owner's clearedHandler.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class ClearedEvent extends Event<EventHandler> {
    final AlternateViewCollection owner;

    ClearedEvent(AlternateViewCollection owner) {
        this.owner = owner;
        this.owner.clearedHandler = new ClearedEventHandler(this);
    }
}
