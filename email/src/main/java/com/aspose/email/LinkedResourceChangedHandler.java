package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

/**
 * The handler that a linked resource collection raises when it changes: it hands the change on to every handler
 * added to the collection's changed event.
 */
final class LinkedResourceChangedHandler extends EventHandler<EventArgs> {
    private final Event<EventHandler> changedEvent;

    LinkedResourceChangedHandler(Event<EventHandler> changedEvent) {
        this.changedEvent = changedEvent;
    }

    @Override
    public void invoke(Object sender, EventArgs e) {
        changedEvent.invoke(sender, e);
    }
}
