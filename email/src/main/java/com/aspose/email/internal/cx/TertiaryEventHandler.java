/*
 * Raises a tertiary event by calling every handler in the bound event's invocation list, in list
 * order, with the same sender and arguments.
 */
package com.aspose.email.internal.cx;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.ArrayList;

class TertiaryEventHandler extends EventHandler {
	final TertiaryEvent event;

	TertiaryEventHandler(TertiaryEvent event) {
		this.event = event;
	}

	public void raise(Object sender, TertiaryEventArgs eventArgs) {
		EventHandler current;
		// A handler that throws ends the loop, so the handlers after it are not called.
		for (EventHandler hndl : (ArrayList<EventHandler>) event.invocationList) {
			(current = hndl).invoke(sender, eventArgs);
		}
	}

	@Override
	public void invoke(Object sender, EventArgs eventArgs) {
		// Arguments of any other EventArgs type throw ClassCastException here.
		raise(sender, (TertiaryEventArgs) eventArgs);
	}
}
