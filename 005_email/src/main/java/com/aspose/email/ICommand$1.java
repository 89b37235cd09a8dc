/*
 * Event whose constructor installs a MulticastHandler over itself as the outer command's
 * eventHandler.
 */
package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

class ICommand$1 extends Event<EventHandler> {
	final ICommand outer;

	ICommand$1(ICommand outer) {
		this.outer=outer;
		this.outer.eventHandler=new MulticastHandler(this);
	}
}
