/*
 * UI event subtype that adds nothing beyond passing its type up.
 */
package com.belvovio.parser.internal.html.dom.events;

public class MouseEvent extends UIEvent {

	public MouseEvent(String type) {
		super(type);
	}

}
