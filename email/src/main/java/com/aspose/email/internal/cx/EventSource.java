package com.aspose.email.internal.cx;

import com.aspose.email.system.EventHandler;

/**
 * An object that raises three events. Each event (PrimaryEvent, SecondaryEvent, TertiaryEvent) binds its
 * dispatching handler here when it is made; raising an event runs that handler, which calls every handler
 * subscribed to the event in turn.
 */
class EventSource {
	EventHandler primaryHandler;
	EventHandler secondaryHandler;
	EventHandler tertiaryHandler;

	/** Raises the primary event (the handler a ForwardingEventHandler hands its calls on to). */
	void onPrimaryEvent(Object sender, PrimaryEventArgs eventArgs) {
		if (primaryHandler != null) {
			primaryHandler.invoke(sender, eventArgs);
		}
	}
}
