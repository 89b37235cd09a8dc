package com.aspose.email;

/**
 * Represents a string property.
 */
class NamedStringProperty extends ContentLine implements Completable
{
    private static final String NAMED_STRING_TYPE = StringDecoder.decode(new byte[]{});
    // Initializes a new instance of the NamedStringProperty class.
    public NamedStringProperty()
    {
        super(NAMED_STRING_TYPE);
    }

    // Completed flag
    private boolean enabled = true;

    /**
     * Constructor.
     * 
     * @param value
     *            The value of the property
     */
    public NamedStringProperty(String value)
    {
        super(NAMED_STRING_TYPE);
        setValue(value);
    }

    /**
     * Constructor.
     * 
     * @param parameters
     *            The parameters to associate with the member
     * @param value
     *            The value of the property
     */
    public NamedStringProperty(HeaderCollection2 parameters, String value)
    {
        super(NAMED_STRING_TYPE, parameters);
        setValue(value);
    }

    private String text;

    @Override
    protected void setValue(String value)
    {
        this.text = value;
    }

    @Override
    protected String getValue()
    {
        return this.text;
    }

    // Gets or sets a value indicating whether this property is completed.
    @Override
    public boolean isDone()
    {
        return this.enabled;
    }

    @Override
    public void setDone(boolean value)
    {
        this.enabled = value;
    }
}
