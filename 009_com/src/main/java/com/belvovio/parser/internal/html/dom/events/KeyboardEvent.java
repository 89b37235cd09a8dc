/*
 * UI event subtype that adds nothing beyond passing its type up.
 */
package com.belvovio.parser.internal.html.dom.events;

public class KeyboardEvent extends UIEvent {

	public KeyboardEvent(String type) {
		super(type);
	}

}
