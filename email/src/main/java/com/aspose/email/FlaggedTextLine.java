/*
 * A ContentLine whose value is held in a plain text field and which also carries an independent
 * on/off flag for FlagHolder; every constructor passes the constant V to the base class.
 */
package com.aspose.email;

class FlaggedTextLine extends ContentLine implements FlagHolder
{
	static final String V = StringDecoder.decode(new byte[]{});
	public FlaggedTextLine()
	{
		super(V);
	}

	public FlaggedTextLine(String value)
	{
		super(V);
		setValue(value);
	}

	public FlaggedTextLine(HeaderCollection2 parameters, String value)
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
