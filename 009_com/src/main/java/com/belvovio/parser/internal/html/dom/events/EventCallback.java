/*
 * Callback invoked with the event being handled.
 */
package com.belvovio.parser.internal.html.dom.events;

public interface EventCallback {
		
	void invoke(Event eventObj);

}
