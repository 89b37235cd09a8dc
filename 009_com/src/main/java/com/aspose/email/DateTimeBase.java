/*
 * Hands FormattedDateTime a date value with the shared defaultFormat; the no-argument constructor
 * takes the value from g.bAM().bAZ().
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.g;

/**
 * Internal functionality.
 */
class DateTimeBase extends FormattedDateTime {
	private static final String defaultFormat = StringDecoder.decode(new byte[] {});
	
	public DateTimeBase() {
		super(g.bAM().bAZ(), defaultFormat);
	}
	
	public DateTimeBase(g dt) {
		super(dt.bAZ(), defaultFormat);
	}
}
