package com.aspose.email;

/**
* Supports elements that contain string values
* 
*/
class StringNode extends ContentLine
{
	public StringNode()
	{
		super(START);
	}

	public StringNode(String value)
	{
		super(START);
		setValue(value);
	}

	public StringNode(HeaderCollection2 parameters, String value)
	{
		super(START, parameters);
		setValue(value);
	}

	private String value;

	@Override
	protected void setValue(String value)
	{
		this.value = value;
	}

	@Override
	protected String getValue()
	{
		return value;
	}

	private boolean enabled = true;
}
