package com.aspose.email;

class TextHeaderField extends HeaderField2 implements Toggleable
{
	private String text;

	public TextHeaderField()
	{
		super(FIELD_TYPE);
	}

	public TextHeaderField(String headerName)
	{
		super(FIELD_TYPE);
		this.setValue(headerName);
	}

	public TextHeaderField(HeaderContainer messageHeader, String headerName)
	{
		super(FIELD_TYPE, messageHeader);
		this.setValue(headerName);
	}

	@Override
	protected void setValue(String headerValue)
	{
		text = headerValue;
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
