/*
 * Event whose constructor installs a MulticastEventHandler as the monitor's invocation handler, so
 * firing the monitor reaches each handler in this event's invocation list.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class ImapMessagesEvent extends Event<EventHandler> {
    ImapMessagesEvent(ImapMonitor monitor) {
        this.monitor = monitor;
        this.monitor.invocationHandler = new MulticastEventHandler(this);
    }

    final ImapMonitor monitor;
}
