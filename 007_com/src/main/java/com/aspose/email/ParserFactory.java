/*
 * Picks a MessageParser by mode: 1 and 2 pick specific parsers, and any other value picks the
 * default one.
 */
package com.aspose.email;

class ParserFactory {

	public static MessageParser create(int mode)
	{
		switch (mode)
		{
			case 1: return new TagInsertingFormatter();
			case 2: return new MapiParser();
			default: return new DefaultParser();
		}
	}
}
