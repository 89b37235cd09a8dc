package com.aspose.email;

/**
 * An iCalendar property: a name, parameters and a value, written as NAME;PARAM=VALUE:value. The
 * subclasses parse and format the value.
 */
abstract class CalendarProperty {
    private final String name;
    private final AddressAttributes parameters;

    protected CalendarProperty(String name) {
        this(name, null);
    }

    /**
     * @param name The property name, e.g. DTSTART.
     * @param parameters The parameters; null gives an empty list.
     */
    protected CalendarProperty(String name, AddressAttributes parameters) {
        this.name = name;
        this.parameters = parameters != null ? parameters : new AddressAttributes();
    }

    /**
     * The property name, e.g. DTSTART.
     */
    public final String getName() {
        return name;
    }

    /**
     * The parameters of the property.
     */
    public final AddressAttributes getParameters() {
        return parameters;
    }

    /**
     * The parameter with the name (ignoring case), or null.
     */
    public final CalendarParameter getParameter(String name) {
        return parameters.getParameter(name);
    }

    /**
     * The value as it is written.
     */
    protected abstract String getValue();

    /**
     * Sets the value from its written form.
     */
    protected abstract void setValue(String value);

    /**
     * The content line: NAME, the parameters, a colon and the value, ending with CRLF.
     */
    @Override
    public String toString() {
        String value = getValue();
        return name + parameters + ":" + (value == null ? "" : value) + "\r\n";
    }
}
