/*
 * Handler list for an EventedCommand whose constructor also installs an EventInvoker2 over itself
 * as that command's completionHandler.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.l;
import com.belvovio.parser.internal.c.a.e.system.n;

class EventedCommand$1 extends l<n> {
	final EventedCommand aThis;

	EventedCommand$1(final EventedCommand aThis) {
		this.aThis = aThis;
		((EventedCommand)aThis).completionHandler = new EventInvoker2(this);
	}
}
