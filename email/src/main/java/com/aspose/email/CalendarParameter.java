package com.aspose.email;

/**
 * An iCalendar property parameter: NAME=VALUE after the property name, e.g. CN=John Smith or
 * ROLE=REQ-PARTICIPANT. The subclasses hold and give the value.
 */
abstract class CalendarParameter {
    private final String name;

    protected CalendarParameter(String name) {
        this.name = name;
    }

    /**
     * The parameter name, e.g. CN.
     */
    public final String getName() {
        return name;
    }

    /**
     * The parameter value as it is written.
     */
    protected abstract String getValue();

    /**
     * NAME=VALUE; a value holding a colon, semicolon or comma is written in double quotes.
     */
    @Override
    public String toString() {
        String value = getValue();
        if (value == null) {
            value = "";
        }
        if (value.indexOf(':') >= 0 || value.indexOf(';') >= 0 || value.indexOf(',') >= 0) {
            value = "\"" + value + "\"";
        }
        return name + "=" + value;
    }

    /**
     * Two parameters are equal when their names (ignoring case) and values are.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalendarParameter)) {
            return false;
        }
        CalendarParameter other = (CalendarParameter) obj;
        String value = getValue();
        String otherValue = other.getValue();
        return name.equalsIgnoreCase(other.name) && (value == null ? otherValue == null : value.equals(otherValue));
    }

    @Override
    public int hashCode() {
        String value = getValue();
        return name.toUpperCase().hashCode() * 31 + (value == null ? 0 : value.hashCode());
    }
}
