package com.aspose.email;

class StringFlagItem extends PropertyBase implements Toggleable
{
	public StringFlagItem()
	{
		super(PROPERTY_KIND);
	}

	public StringFlagItem(HeaderCollection2 headers, String name)
	{
		super(PROPERTY_KIND, headers);
		setText(name);
	}

	@Override
	protected void setText(String name)
	{
		text = name;
	}

	private String text;
	@Override
	protected String getText()
	{
		return text;
	}

	private boolean enabled = false;
	@Override
	public boolean isEnabled()
	{
		return enabled;
	}
	
	@Override
	public void setEnabled(boolean state)
	{
		this.enabled = state;
	}
}
