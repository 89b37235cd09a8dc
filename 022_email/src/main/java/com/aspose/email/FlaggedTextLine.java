package com.aspose.email;

class FlaggedTextLine extends ContentLine implements FlagHolder
{
	public FlaggedTextLine()
	{
		super(V);
	}

	public FlaggedTextLine(String value)
	{
		super(V);
		setValue(value);
	}

	public FlaggedTextLine(ParameterCollection parameters, String value)
	{
		super(V, parameters);
		setValue(value);
	}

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

	private String text;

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

	private boolean enabled;
}
