package com.aspose.email;

/**
 * An iCalendar property ({@link CalendarProperty}) under the name one family of subclasses uses.
 * The subclasses name their value accessors differently (getValue, getArgument, getAddress, the same
 * slot each time); each default hands on to the next name, so a call by any name reaches the one
 * that is overridden.
 */
abstract class ImapArgumentCommand extends CalendarProperty {
    protected ImapArgumentCommand(String name) {
        super(name);
    }

    protected ImapArgumentCommand(String name, AddressAttributes parameters) {
        super(name, parameters);
    }

    @Override
    protected String getValue() {
        return getArgument();
    }

    @Override
    protected void setValue(String value) {
        setArgument(value);
    }

    protected String getArgument() {
        return getAddress();
    }

    protected void setArgument(String value) {
        setAddress(value);
    }

    protected String getAddress() {
        return getValue();
    }

    protected void setAddress(String value) {
        setValue(value);
    }
}
