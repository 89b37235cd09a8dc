package com.aspose.email;

class TextValueItem extends HeaderValue implements Toggleable
{
	private final String text;

	public TextValueItem(String value) {
		super("");
		text = TextEscaper.unquote(value);
		setEnabled(true);
	}

	@Override
	protected String getValue()
	{
		return text;
	}


	private boolean enabled = false;

	/**
	*  Gets or sets a value indicating whether this instance is enabled.
	*/
	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	/**
	*  Gets or sets a value indicating whether this instance is enabled.
	*/
	@Override
	public void setEnabled(boolean value)
	{
		enabled = value;
	}
}
