/*
 * Calendar TZNAME element whose value is a plain string. getValue returns it unchanged, and it
 * stays null after the no-argument constructor until setName is called.
 */
package com.aspose.email;

class TzNameProperty extends CalendarElement implements CalendarValue
{
    public TzNameProperty()
    {
        super("TZNAME");
    }

    public TzNameProperty(String name)
    {
        super("TZNAME");
        setName(name);
    }

    public TzNameProperty(ParamList param, String name)
    {
        super("TZNAME", param);
        setName(name);
    }

    void setName(String value)
    {
        name = value;
    }

    @Override
    String getValue()
    {
        return name;
    }

    private String name;
}
