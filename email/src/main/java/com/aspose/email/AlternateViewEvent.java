/*
 * On construction, keeps the view collection and sets its removedHandler to a forwarder bound to
 * this event.
 */
package com.aspose.email;

import com.aspose.email.system.Event;

class AlternateViewEvent extends Event
{
	final AlternateViewCollection views;

	AlternateViewEvent(AlternateViewCollection alternateViews)
	{
		this.views = alternateViews;
		this.views.removedHandler = new AlternateViewRemovedForwarder(this);
	}
}
