/*
 * Event handler that forwards each invocation to every handler in the owner event's invocation
 * list, in iteration order, passing the same sender and arguments.
 */
package com.aspose.email;

import com.belvovio.parser.internal.shared.port.runtime.system.EventArgs;
import com.belvovio.parser.internal.shared.port.runtime.system.EventHandler;

import java.util.Iterator;

class MulticastInvoker extends EventHandler
{
	final AttachmentCollectionChangedEvent owner;

	MulticastInvoker(final AttachmentCollectionChangedEvent owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void invoke(final Object sender, final EventArgs eventArgs) {
		for (Iterator iterator = this.owner.invocationList.iterator(); iterator.hasNext();) {
			EventHandler handler = (EventHandler) iterator.next();
			// An exception from one handler propagates and stops the remaining ones.
			handler.invoke(sender, eventArgs);
		}
	}
}
