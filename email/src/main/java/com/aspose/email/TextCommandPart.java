/*
 * Text-valued VProperty holding a HeaderValueList; the string constructor unquotes first, and
 * getValue returns the list's string form.
 */
package com.aspose.email;

class TextCommandPart extends VProperty
{
	private final HeaderValueList value;

	public HeaderValueList needsQuoting()
	{
		return value;
	}

	public TextCommandPart(String text)
	{
		this(new HeaderValueList(TextUtil.unquote(text)));
	}

	public TextCommandPart(HeaderValueList text)
	{
		super(TEXT);

		value = text;
	}

	@Override
	protected String getValue()
	{
		return needsQuoting().toString();
	}
}
