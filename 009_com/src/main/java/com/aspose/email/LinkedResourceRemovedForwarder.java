/*
 * Relays a linked-resource removal event to each delegate in the outer object's invocation list,
 * in order, with the same sender and arguments; invoke first narrows the generic arguments to the
 * removal-specific type.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.api.engine.system.EventArgs;
import com.belvovio.parser.internal.core.api.engine.system.EventDelegate;

class LinkedResourceRemovedForwarder extends EventDelegate {

	LinkedResourceRemovedForwarder(LinkedResourceCollection$1 a) {
        outer = a;
    }

	public void fireRemoved(Object sender, LinkedResourceRemovedEventArgs a)
	{
		for (EventDelegate invocationItem : outer.invocationList)
		{
			invocationItem.invoke(sender, a);
		}
	}

	@Override
	public void invoke(Object sender, EventArgs a) {

		// Arguments of any other type fail this cast with a ClassCastException before any delegate
		// runs.
		this.fireRemoved(sender, ((LinkedResourceRemovedEventArgs)a));
	}

	final LinkedResourceCollection$1 outer;
}
