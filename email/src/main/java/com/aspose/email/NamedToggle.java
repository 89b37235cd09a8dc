package com.aspose.email;

class NamedToggle extends HeaderField implements Toggleable
{
	private static final String fieldCache = StringDecoder.decode(new byte[]{});
	private String name;

	private boolean enabled = true;

	/**
	 * Instantiates a new instance of a header field.
	 */
	public NamedToggle()
	{
		super(fieldCache);
	}

	public NamedToggle(String value)
	{
		super(fieldCache);
		this.setValue(value);
	}

	public NamedToggle(NamedValueList collection, String value)
	{
		super(fieldCache, collection);
		this.setValue(value);
	}

	/**
	 * Stores the value of the field.
	 * 
	 * @param value The textual value of the field.
	 */
	@Override
	protected void setValue(String value)
	{
		this.name = value;
	}

	/**
	 * Returns the value of the field.
	 * 
	 * @return The textual value of the field.
	 */
	@Override
	protected String getValue()
	{
		return this.name;
	}

	/**
	 * Gets a toggle value indicating whether a setting is enabled.
	 * 
	 * @return The toggle value indicating whether a setting is enabled.
	 */
	@Override
	public boolean isEnabled()
	{
		return this.enabled;
	}

	/**
	 * Sets a toggle value indicating whether a setting is enabled.
	 * 
	 * @param value The toggle value indicating whether a setting is enabled.
	 */
	@Override
	public void setEnabled(boolean value)
	{
		this.enabled = value;
	}
}
