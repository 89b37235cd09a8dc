/*
 * A content line that stores its text unchanged, built empty, from a bare string or with a header
 * collection, plus an enabled flag that starts false and is set apart from the value.
 */
package com.aspose.email;

class StringOptionB extends ContentLine implements FlagHolder
{
	static final String OPTION_B_KIND = StringDecoder.decode(new byte[]{});
	public StringOptionB()
	{
		super(OPTION_B_KIND);
	}

	public StringOptionB(String value)
	{
		super(OPTION_B_KIND);
		setValue(value);
	}

	public StringOptionB(HeaderCollection2 ok, String value)
	{
		super(OPTION_B_KIND, ok);
		setValue(value);
	}

	@Override
	protected void setValue(String value)
	{
		this.value = value;
	}

	private String value;
	
	@Override
	protected String getValue()
	{
		return value;
	}

	private boolean enabled = false;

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
