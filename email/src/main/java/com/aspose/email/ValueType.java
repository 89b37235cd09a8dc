package com.aspose.email;

/**
 * The VALUE parameter of an iCalendar property: the type of its value, e.g. DATE or DATE-TIME.
 */
final class ValueType extends CalendarParameter {
    static final ValueType DATE = new ValueType("DATE");
    static final ValueType DATE_TIME = new ValueType("DATE-TIME");
    static final ValueType DURATION = new ValueType("DURATION");
    static final ValueType BINARY = new ValueType("BINARY");

    private final String value;

    ValueType(String value) {
        super("VALUE");
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }

    /**
     * Whether the parameter is a VALUE parameter of this type (names and values ignoring case).
     */
    boolean matches(CalendarParameter parameter) {
        return parameter != null && "VALUE".equalsIgnoreCase(parameter.getName()) && value.equalsIgnoreCase(parameter.getValue());
    }
}
