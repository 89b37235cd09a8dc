package com.aspose.email;

/**
 * Represents a string property.
 */
class StringValueProperty extends ContentLine implements Completable
{
    // Initializes a new instance of the StringValueProperty class.
    public StringValueProperty()
    {
        super(STRING_VALUE_TYPE);
    }

    // Completed flag
    private boolean enabled = true;

    /**
     * Constructor.
     * 
     * @param parameters
     *            The parameters to associate with the member
     * @param value
     *            The value of the property
     */
    public StringValueProperty(PropertyParameters parameters, String value)
    {
        super(STRING_VALUE_TYPE, parameters);
        setValue(value);
    }

    // The string value.
    private String value;

    @Override
    protected void setValue(String value)
    {
        this.value = value;
    }

    @Override
    protected String getValue()
    {
        return this.value;
    }

    // Gets or sets a value indicating whether this property is completed.
    @Override
    public boolean isDone()
    {
        return enabled;
    }

    @Override
    public void setDone(boolean value)
    {
        enabled = value;
    }
}
