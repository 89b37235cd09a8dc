package com.aspose.email;

class TextOption extends OptionBase implements Switchable
{
	public TextOption()
	{
		super(TEXT_KIND);
	}

	public TextOption(String value)
	{
		super(TEXT_KIND);
		setValue(value);
	}

	public TextOption(HeaderList headers, String name)
	{
		super(TEXT_KIND, headers);
		setValue(name);
	}

	private String text;

	@Override
	protected void setValue(String value)
	{
		text = value;
	}

	@Override
	protected String getValue()
	{
		return text;
	}

	private boolean enabled = true;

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
