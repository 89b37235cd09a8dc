/*
 * Building one installs a new PrimaryEventHandler bound to it as its source's primaryHandler.
 */
package com.aspose.email.internal.cx;

import com.aspose.email.system.Event;

class PrimaryEvent extends Event {
	final EventSource source;

	PrimaryEvent(EventSource source) {
		this.source = source;
		// This replaces any primaryHandler the source already held.
		source.primaryHandler = new PrimaryEventHandler(this);
	}
}
