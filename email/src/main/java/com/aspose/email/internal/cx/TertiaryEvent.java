/*
 * Building one installs a new TertiaryEventHandler bound to it as its source's tertiaryHandler.
 */
package com.aspose.email.internal.cx;

import com.aspose.email.system.Event;

class TertiaryEvent extends Event {
	final EventSource source;

	TertiaryEvent(EventSource source) {
		this.source = source;
		// This replaces any tertiaryHandler the source already held.
		source.tertiaryHandler = new TertiaryEventHandler(this);
	}
}
