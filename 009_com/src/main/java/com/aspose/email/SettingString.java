/*
 * A string-kind property that adds a settable name and an on/off flag for Toggleable, both stored
 * as plain fields with no checks.
 */
package com.aspose.email;

class SettingString extends PropertyBase implements Toggleable
{
	private String name;

	/**
	 * Starts false until setEnabled is called.
	 */
	private boolean enabled;

	public SettingString()
	{
		super(STRING_KIND);
	}

	public SettingString(String name)
	{
		super(STRING_KIND);
		this.setName(name);
	}

	public SettingString(PropertyContainer owner, String name)
	{
		super(STRING_KIND, owner);
		this.setName(name);
	}

	@Override
	protected void setName(String value)
	{
		this.name = value;
	}

	@Override
	protected String getName()
	{
		return this.name;
	}

	@Override
	public boolean getEnabled()
	{
		return this.enabled;
	}

	@Override
	public void setEnabled(boolean value)
	{
		this.enabled = value;
	}
}
