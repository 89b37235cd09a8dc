/*
 * Relays any event unchanged to each delegate in the outer object's invocation list, in list
 * order, passing the original sender and arguments without casting them.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.api.engine.system.EventArgs;
import com.belvovio.parser.internal.core.api.engine.system.EventDelegate;

class LinkedResourceEventForwarder extends EventDelegate {

	LinkedResourceEventForwarder(LinkedResourceCollection$2 a) {
        outer = a;
    }

	@Override
	public void invoke(Object sender, EventArgs a) {

        for (EventDelegate invocationItem : outer.invocationList)
		{
			invocationItem.invoke(sender, a);
		}
	}

	final LinkedResourceCollection$2 outer;
}
