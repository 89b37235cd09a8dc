/*
 * Adapts an EventSource to the EventHandler interface: each invocation casts its arguments to
 * PrimaryEventArgs and passes them, with the sender, to the source's onPrimaryEvent.
 */
package com.aspose.email.internal.cx;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class ForwardingEventHandler extends EventHandler {
	final EventSource source;

	ForwardingEventHandler(EventSource source) {
		this.source = source;
	}

	public void forward(Object sender, PrimaryEventArgs eventArgs) {
		source.onPrimaryEvent(sender, eventArgs);
	}

	@Override
	public void invoke(Object sender, EventArgs eventArgs) {
		// Arguments that are not PrimaryEventArgs fail this cast with a ClassCastException before
		// the source sees them.
		forward(sender, (PrimaryEventArgs) eventArgs);
	}
}
