/*
 * Connects a generic event handler to an AlternateViewCollection: invoke casts the arguments and
 * forwards the sender and arguments to the collection's onLinkedResourceRemoved.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class LinkedResourceRemovedEventHandler extends EventHandler {
	final AlternateViewCollection collection;
	LinkedResourceRemovedEventHandler(AlternateViewCollection collection) {
		this.collection = collection;
	}
	public void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs args) {
		collection.onLinkedResourceRemoved(sender, args);
	}
	@Override
	public void invoke(Object sender, EventArgs args) {
		// Arguments of any other EventArgs type make this cast throw ClassCastException.
		onLinkedResourceRemoved(sender, (com.aspose.email.LinkedResourceRemovedEventArgs)args);
	}
}
