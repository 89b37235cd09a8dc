/*
 * Text-valued node of type TEXT_VALUE_TYPE that also carries an on/off switch through Switchable.
 * No constructor sets the switch, so it starts false until setEnabled is called.
 */
package com.aspose.email;

class TextValueItem extends ResolvedNode implements Switchable
{
	private String text;

	private boolean enabled;

	public TextValueItem()
	{
		super(TEXT_VALUE_TYPE);
	}

	public TextValueItem(String value)
	{
		super(TEXT_VALUE_TYPE);
		setText(value);
	}

	/**
	 * Stores the node path in the base node and the text locally.
	 */
	public TextValueItem(com.aspose.email.NodePath path, String text)
	{
		super(TEXT_VALUE_TYPE, path);
		setText(text);
	}

	@Override
	protected void setText(String value)
	{
		text = value;
	}

	@Override
	protected String getText()
	{
		return text;
	}

	@Override
	public boolean isEnabled()
	{
		return enabled;
	}

	@Override
	public void setEnabled(boolean value)
	{
		enabled = value;
	}
}
