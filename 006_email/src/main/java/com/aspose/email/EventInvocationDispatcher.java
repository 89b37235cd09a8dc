/*
 * Fans a single event out to every callback in the owner's invocationList, in list order; the cast
 * assumes that list holds only EventCallback instances.
 */
package com.aspose.email;

import java.util.ArrayList;

class EventInvocationDispatcher extends AutodiscoverServiceBase.EventCallback {
	final ForwardingEvent owner;

	EventInvocationDispatcher(ForwardingEvent owner){
		this.owner = owner;
	}
	@Override
	public void invoke(com.aspose.email.internal.events.ServiceEventArgs args) {
		for (AutodiscoverServiceBase.EventCallback method : (ArrayList<AutodiscoverServiceBase.EventCallback>) this.owner.invocationList) {
			AutodiscoverServiceBase.EventCallback listener = method;
			listener.invoke(args);
		}
	}
}
