/*
 * Relays an event to every handler in the owner's invocation list, in iterator order, passing the
 * sender and arguments on unchanged.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class LinkedResourceRemovedForwarder extends EventHandler {
	final LinkedResourceRemovedEvent owner;

	LinkedResourceRemovedForwarder(LinkedResourceRemovedEvent o) {
		super();
		owner = o;

	}

	public void raise(Object sender, LinkedResourceRemovedEventArgs e) {
		for (Iterator iterator = owner.invocationList.iterator(); iterator.hasNext();) {
			EventHandler method = (EventHandler) iterator.next();
			method.invoke(sender, e);
		}
	}

	@Override
	public void invoke(Object sender, EventArgs e) {
		// Arguments that are not LinkedResourceRemovedEventArgs throw ClassCastException before
		// any handler runs.
		raise(sender, (LinkedResourceRemovedEventArgs) e);
	}
}
