/*
 * Stores one text value under the decoded name textOptionId and carries an on/off flag that starts
 * true. The String and collection constructors route their text through setValue; the no-argument
 * form leaves the text null until setValue is called.
 */
package com.aspose.email;

class TextOption extends HeaderField implements Toggleable
{
	private static final String textOptionId = StringDecoder.decode(new byte[]{});
	private String text;
	private boolean enabled = true;

	public TextOption()
	{
		super(textOptionId);
	}

	public TextOption(String text)
	{
		super(textOptionId);
		this.setValue(text);
	}

	public TextOption(NamedValueList collection, String text)
	{
		super(textOptionId, collection);
		this.setValue(text);
	}

	@Override
	protected void setValue(String text)
	{
		this.text = text;
	}

	@Override
	protected String getValue()
	{
		return this.text;
	}

	@Override
	public boolean isEnabled()
	{
		return this.enabled;
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
}
