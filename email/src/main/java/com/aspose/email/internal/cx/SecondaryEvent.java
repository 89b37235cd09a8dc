/*
 * Building one installs a new SecondaryEventHandler bound to it as its source's secondaryHandler.
 */
package com.aspose.email.internal.cx;

import com.aspose.email.system.Event;

class SecondaryEvent extends Event {
	final EventSource source;

	SecondaryEvent(EventSource source) {
		this.source = source;
		// This replaces any secondaryHandler the source already held.
		source.secondaryHandler = new SecondaryEventHandler(this);
	}
}
