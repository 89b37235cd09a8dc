/*
 * Error event whose init carries only a file name.
 */
package com.belvovio.parser.internal.html.dom.events;

public class ErrorEventWithFilename extends ErrorEvent {

	public ErrorEventWithFilename(final String name) {
		super(new ErrorEventInit() {{
			setFilename(name);
		}});
	}
}
