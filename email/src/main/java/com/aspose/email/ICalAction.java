/*
 * Models a calendar property named ACTION whose content is a settable string. The static block
 * builds instances for AUDIO, DISPLAY, EMAIL and PROCEDURE, and only DISPLAY is exposed through a
 * static field.
 */
package com.aspose.email;

final class ICalAction extends CalendarProperty
{
    private String value;

    public static ICalAction display;

    static
    {
        new ICalAction("AUDIO");
        display = new ICalAction("DISPLAY");
        new ICalAction("EMAIL");
        new ICalAction("PROCEDURE");
    }

    public ICalAction()
    {
        super("ACTION");

    }

    private ICalAction(String val)
    {
        super("ACTION");

        value = val;
    }

    public ICalAction(AddressAttributes tags, String action)
    {
        super("ACTION", tags);

        value = action;

    }

    protected final String getValue()
    {
        return value;
    }

    protected final void setValue(String value)
    {
        this.value = value;
    }
}
