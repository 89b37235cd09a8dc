/*
 * A content line under one fixed decoded name, holding its string value in a field and carrying an
 * on/off flag that starts off.
 */
package com.aspose.email;

class NamedStringProperty extends ContentLine implements FlagHolder
{
	static final String NAMED_STRING = StringDecoder.decode(new byte[]{});
	// Constructors
	public NamedStringProperty()
	{
		super(NAMED_STRING);
	}
	
	public NamedStringProperty(HeaderCollection2 parameters, String value)
	{
		// The parameters go to the base class, and the value goes through the overriding setValue,
		// which just stores it.
		super(NAMED_STRING,parameters);
		setValue(value);
	}
	
	// Methods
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
	
	// Fields
	private String value;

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

	private boolean enabled = false;
}
