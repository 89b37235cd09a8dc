package com.aspose.email;

class ConfigStringOption extends OptionBase implements Switchable
{
	/**
	 * Initializes a new instance of the ConfigStringOption class.
	 */
    public ConfigStringOption()
    {
            super(STRING_OPTION);
    }

    public ConfigStringOption(VPropertyList options, String value)
    {
            super(STRING_OPTION, options);
            setValue(value);
    }

	/**
	 * Gets or sets the value of the current option.
	 */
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
	
    /**
     * Gets the value indicating whether the option is enabled.
     */
    @Override
	public boolean isEnabled() {
		return enabled;
	}

    /**
     * Sets whether the option is enabled.
     */
	@Override
	public void setEnabled(boolean value) {
		enabled = value;
	}
		
}
