/*
 * A calendar property holding a comma-separated ValueList. The name-only constructor starts with
 * an empty DATE_TIME list, setValue rebuilds the list typed by the VALUE parameter, and getValue
 * returns "" while no list exists.
 */
package com.aspose.email;

abstract class ValueListProperty extends CalendarProperty{

    private ValueList values;
    private TimeZoneRef timeZone;

    public ValueListProperty(String name)
    {
        super(name);
        values = new ValueList(ValueType.DATE_TIME);
    }

    public ValueListProperty(String name, AddressAttributes attrs)
    {
        super(name,attrs);
    }

    @Override
	protected void setValue(String value)
    {

        values = new ValueList(value, (ValueType)getParameter("VALUE"), timeZone);
    }

    @Override
	protected String getValue()
    {
        return values == null ? "" : values.toString();
    }
}
