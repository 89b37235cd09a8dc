/*
 * On construction, installs a dispatcher on the service so the service's event callback forwards
 * to this event's invocation list.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class ForwardingEvent extends Event {
	final AutodiscoverServiceBase service;

	ForwardingEvent(AutodiscoverServiceBase service) {
		this.service = service;

		this.service.eventCallback = new EventInvocationDispatcher(this);
	}
}
