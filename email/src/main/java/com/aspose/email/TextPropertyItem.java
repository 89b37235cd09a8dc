/*
 * A header field whose value is kept as plain text with no conversion, plus an enabled flag that
 * starts true. The collection constructor routes its text through setValue, so an override of
 * setValue also changes construction.
 */
package com.aspose.email;

class TextPropertyItem extends HeaderField implements Toggleable
{
	private static final String textPropertyId = StringDecoder.decode(new byte[]{});
	private String text;
	private boolean enabled = true;

	public TextPropertyItem()
	{
		super(textPropertyId);
	}

	public TextPropertyItem(NamedValueList collection, String text)
	{
		super(textPropertyId, collection);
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
