/*
 * Content line that keeps its text value in its own field and adds an enabled switch through
 * Toggleable. The constructors forward the name, and the parameters when given, then store the
 * value through the overridden setValue. enabled starts false, the Java default, until setEnabled
 * is called.
 */
package com.aspose.email;

class ToggleableTextItem extends ContentLine implements Toggleable
{
	public ToggleableTextItem(String name)
	{
		super(name);
	}

	public ToggleableTextItem(String name, String value)
	{
		super(name);
		setValue(value);
	}

	public ToggleableTextItem(String name, HeaderCollection2 parameters, String value)
	{
		super(name, parameters);
		setValue(value);
	}

	protected String value;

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

	protected boolean enabled;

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
