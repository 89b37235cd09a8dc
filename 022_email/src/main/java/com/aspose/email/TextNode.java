/*
 * A header field whose value is its text passed through CsvUtils.unquote, plus an enabled flag.
 */
package com.aspose.email;

class TextNode extends HeaderField implements FlagHolder
{
	private final String text;

	public TextNode(String text)
	{
		super(TEXT_T);
		// Runs after the false initializer below, so new nodes start enabled.
		this.setEnabled(true);

		this.text = CsvUtils.unquote(text);
	}

	@Override
	protected String getValue()
	{
		return text;
	}

	private boolean enabled = false;

	@Override
	public boolean getEnabled()
	{
		return this.enabled;
	}

	@Override
	public void setEnabled(boolean value)
	{
		this.enabled = value;
	}
}
