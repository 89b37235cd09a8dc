/*
 * Routes generic event invocations to AlternateViewCollection.onLinkedResourceRemoved, narrowing
 * the arguments to LinkedResourceRemovedEventArgs.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class LinkedResourceRemovedHandler4 extends EventHandler {
	final AlternateViewCollection collection;

	LinkedResourceRemovedHandler4(AlternateViewCollection collection) {
		super();
		this.collection = collection;
	}

	public void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs eventArgs) {
		collection.onLinkedResourceRemoved(sender, eventArgs);
	}

	@Override
	public void invoke(Object sender, EventArgs eventArgs) {
		// Arguments of any other type throw ClassCastException here.
		onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) eventArgs);
	}
}
