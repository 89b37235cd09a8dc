/*
 * Ties an event to an AlternateViewCollection by installing a ClearedEventHandler, built on this
 * event, as the collection's clearedHandler.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class AlternateViewCollectionEvent extends Event
{
	AlternateViewCollectionEvent(AlternateViewCollection collection)
	{
		this.views = collection;
		this.views.clearedHandler = new ClearedEventHandler(this);
	}

	final AlternateViewCollection views;
}
