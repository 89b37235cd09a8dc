/*
 * A CALSCALE calendar property that holds its scale as a plain string, read and replaced through
 * getValue and setValue.
 */
package com.aspose.email;

final class CalendarScaleProperty extends CalendarProperty
{
    static
    {
        new CalendarScaleProperty("GREGORIAN");
    }

    private String scale;

    /**
     * Leaves scale null, so getValue returns null until setValue is called.
     */
    public CalendarScaleProperty()
    {
        super("CALSCALE");
    }

    private CalendarScaleProperty(String value)
    {
        super("CALSCALE");
        this.scale = value;
    }

    public CalendarScaleProperty(AddressAttributes parameters, String value)
    {
        super("CALSCALE", parameters);
        this.scale = value;
    }

    protected final String getValue()
    {

        return scale;

    }

    protected final void setValue(String value)
    {
        this.scale = value;
    }
}
