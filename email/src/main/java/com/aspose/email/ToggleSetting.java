package com.aspose.email;

class ToggleSetting extends HeaderField implements Toggleable
{
	private static final String TOGGLE_SETTING_KIND = StringDecoder.decode(new byte[]{});
	private String label;

	/*
	 * Whether the setting is enabled.
	 */
	private boolean enabled = true;

	/*
	 * Creates an empty setting.
	 */
	public ToggleSetting()
	{
		super(TOGGLE_SETTING_KIND);
	}

	/*
	 * Creates a setting with the specified label added to the targetCollection collection.
	 * @param targetCollection The collection the option is added to.
	 * @param label The label for this setting.
	 */
	public ToggleSetting(NamedValueList targetCollection, String label)
	{
		super(TOGGLE_SETTING_KIND, targetCollection);
		setValue(label);
	}

	@Override
	protected void setValue(String aValue)
	{
		label = aValue;
	}

	@Override
	protected String getValue()
	{
		return label;
	}

	/*
	 * Whether the setting is enabled.
	 */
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
