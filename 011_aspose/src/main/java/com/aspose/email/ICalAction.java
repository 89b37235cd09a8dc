package com.aspose.email;

final class ICalAction extends VProperty
{
    private String value;

    public static ICalAction display;

    /**
     * Every instance is named ACTION. Only the DISPLAY instance is kept in a field.
     */
    static
    {
        new ICalAction("AUDIO");
        display = new ICalAction("DISPLAY");
        new ICalAction("EMAIL");
        new ICalAction("PROCEDURE");
    }

    /**
     * The value stays null with this constructor.
     */
    public ICalAction()
    {
        super("ACTION");

    }

    private ICalAction(String val)
    {
        super("ACTION");

        value = val;
    }

    public ICalAction(ParameterList tags, String action)
    {
        super("ACTION", tags);

        value = action;

    }

    final String getValue()
    {
        return value;
    }
}
