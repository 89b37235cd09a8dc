package com.aspose.email;

class SummaryProperty extends ImapArgumentCommand implements IEnabled
{
    /**
     * Value
     */
    private String value;

    /**
     * IsEnabled field
     */
    private boolean enabled = true;

    /**
     * Initializes a new instance of the SummaryProperty class
     */
    public SummaryProperty()
    {
        // Without a value the field stays null until setValue is called.
        super("SUMMARY");
    }

    /**
     * Initializes a new instance of the SummaryProperty class with the specified value
     * 
     * @param value the value
     */
    public SummaryProperty(String value)
    {
        super("SUMMARY");
        // Stored through setValue, so the constructors and later updates share one path.
        setValue(value);
    }

    /**
     * Initializes a new instance of the SummaryProperty class with the specified target and value
     * 
     * @param target the target
     * @param value the value
     */
    public SummaryProperty(AddressAttributes target, String value)
    {
        super("SUMMARY", target);
        setValue(value);
    }

    /**
     * Sets the value.
     * 
     * @param value the value
     */
    @Override
    protected void setValue(String value)
    {
        this.value = value;
    }

    /**
     * Gets the value.
     * 
     * @return the value
     */
    @Override
    protected String getValue()
    {
        return this.value;
    }

    /**
     * Sets a value indicating whether this instance is enabled.
     */
    @Override
    public void setEnabled(boolean value)
    {
        // Instances start enabled. This is the only place in this class where the flag changes.
        this.enabled = value;
    }
}
