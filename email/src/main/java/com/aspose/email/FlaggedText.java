/*
 * A header value holding unquoted text together with an on/off flag.
 */
package com.aspose.email;

class FlaggedText extends HeaderValue implements Toggleable
{
	public FlaggedText(String value)
	{
		super(stringConstT);
		// Runs after the field initializer sets the flag to false, so every new instance starts
		// enabled.
		setEnabled(true);
		text = TextEscaper.unquote(value);
	}

	private final String text;

	@Override
	protected String getValue()
	{
		return text;
	}

	private boolean flagged = false;

	@Override
	public boolean isEnabled()
	{
		return flagged;
	}

	@Override
	public void setEnabled(boolean value)
	{
		flagged = value;
	}
}
