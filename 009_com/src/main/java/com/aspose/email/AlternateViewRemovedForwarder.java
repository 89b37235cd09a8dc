/*
 * Relays an alternate-view removal event to each delegate in the outer object's invocation list,
 * in list order, with the same sender and arguments; invoke first narrows the generic arguments to
 * the removal-specific type.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.api.engine.system.EventArgs;
import com.belvovio.parser.internal.core.api.engine.system.EventDelegate;

class AlternateViewRemovedForwarder extends EventDelegate {

	AlternateViewRemovedForwarder(AlternateViewCollection$3 a) {
        outer = a;
    }

	public void fireRemoved(Object sender, AlternateViewRemovedEventArgs a)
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
		this.fireRemoved(sender, ((AlternateViewRemovedEventArgs)a));
	}

	final AlternateViewCollection$3 outer;
}
