/*
 * Passes each notification on to every handler in the wrapped event's invocation list, in order,
 * with the same sender and arguments. The list is read at invoke time, and an exception from one
 * handler skips the handlers after it.
 */
package com.aspose.email;

import com.aspose.email.system.EventHandler;

import java.util.Iterator;

class ServerNotificationRelay9 extends EventHandler<ServerNotificationEventArgs> {
	
	final com.aspose.email.system.Event<com.aspose.email.system.EventHandler<ServerNotificationEventArgs>> source; 
	
ServerNotificationRelay9(com.aspose.email.system.Event<com.aspose.email.system.EventHandler<ServerNotificationEventArgs>> source) {
	this.source = source; 
}

@Override
public void invoke(Object sender, ServerNotificationEventArgs arguments) { 

	// Forward the notification to every handler in the invocation list
	for (Iterator iterator = source.invocationList.iterator(); iterator.hasNext();) {
		EventHandler invocation = (EventHandler) iterator.next();
		invocation.invoke(sender, arguments);

	} 

}
}
