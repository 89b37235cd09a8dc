/*
 * Event subtype with no state of its own; it only passes its type to Event.
 */
package com.belvovio.parser.internal.html.dom.events;

public class CustomEvent extends Event {

	public CustomEvent(String type) {
		super(type);
	}

}
