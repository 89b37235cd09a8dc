/*
 * Forwards one event to every handler in the owning event's invocation list, in list order, with
 * the same sender and arguments. invoke casts the arguments to ServerNotificationEventArgs before
 * any handler runs.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class NotificationEventForwarder extends EventHandler {
		public void notifyHandlers(Object sender, ServerNotificationEventArgs e) {
			for (Object handler: owner.invocationList) {
				EventHandler eventHandler = (EventHandler) handler;
				eventHandler.invoke(sender, e);
			}
		}

		@Override
		public void invoke(Object sender, EventArgs e) {
			notifyHandlers(sender, (ServerNotificationEventArgs)e);
		}

		final com.aspose.email.system.Event<com.aspose.email.system.EventHandler<ServerNotificationEventArgs>> owner;
		NotificationEventForwarder(com.aspose.email.system.Event<com.aspose.email.system.EventHandler<ServerNotificationEventArgs>> owner) {
			this.owner = owner;
		}
	}
