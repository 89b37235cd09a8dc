/*
 * Signals malformed input found while parsing; it carries only a message.
 */
package com.aspose.email;

class ParseException2 extends AsposeException
{
	public ParseException2(String message)
	{
		super(message);
	}
}
