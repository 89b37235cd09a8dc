/*
 * Calendar property whose value is a list of date values. parseValue splits the text according to
 * the property's VALUE parameter and the table reference, and formatValue encodes the list back
 * into text.
 */
package com.aspose.email;

abstract class NamedBase extends CalendarProperty {

    private PropertyValue values;
    private TimeZoneReference table;

    public PropertyValue getValues() {
        return values;
    }

    protected NamedBase(String name) {
        super(name);
        this.values = new PropertyValue(KnownParameter.DATE_TIME);
    }

    /**
     * This constructor leaves values null until parseValue runs.
     */
    protected NamedBase(String name, ParseOptions parsingOptions) {
        super(name, parsingOptions);
    }

    protected NamedBase(String name, PropertyValue values) {
        super(name);
        this.values = values;
    }

    @Override
    protected void parseValue(String stringValue) {
        KnownParameter value = (KnownParameter) getParameter(PropertyParameter.VALUE);
        this.values = new PropertyValue(stringValue, value, table);
    }

    @Override
    protected String formatValue() {
        return StringEncoder.encodeList(values);
    }
}
