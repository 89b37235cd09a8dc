package com.aspose.email;

class LocationProperty extends PropertyBase implements Switchable
{
    public LocationProperty()
    {
        super(LOCATION);
    }

    public LocationProperty(String value)
    {
        super(LOCATION);
        setValue(value);
    }

    public LocationProperty(HeaderCollection2 headers, String value)
    {
        super(LOCATION, headers);
        setValue(value);
    }

    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return this.value;
    }

    private String value;

    private boolean enabled = false;

    @Override
    public boolean isEnabled()
    {
        return this.enabled;
    }

    @Override
    public void setEnabled(boolean value)
    {
        this.enabled = value;
    }
}
