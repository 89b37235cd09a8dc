/*
 * Calendar LOCATION property whose value is kept exactly as given, without parsing or checks. It
 * also has an enabled flag that starts false and is changed only through setEnabled, apart from
 * the value.
 */
package com.aspose.email;

class LocationProperty extends CalendarProperty implements ValueMarker
{
    public LocationProperty()
    {
        super("LOCATION");
    }

    public LocationProperty(String value)
    {
        super("LOCATION");
        setValue(value);
    }

    public LocationProperty(AddressAttributes headers, String value)
    {
        super("LOCATION", headers);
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

    public boolean isEnabled()
    {
        return this.enabled;
    }

    public void setEnabled(boolean value)
    {
        this.enabled = value;
    }
}
