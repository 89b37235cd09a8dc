/*
 * Pairs item text with its list format, substituting a style-0 format for null so getFormat never
 * returns null.
 */
package com.belvovio.parser;

final class ListItem
{
	private final String text;
	private final ListFormat2 format;

	public ListItem(String text, ListFormat2 format)
	{
		this.text = text;
		this.format = (format == null) ? new ListFormat2(0) : format;
	}

	public final String getText()
	{
		return this.text;
	}

	public final ListFormat2 getFormat()
	{
		return this.format;
	}
}
