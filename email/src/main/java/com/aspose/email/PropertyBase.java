package com.aspose.email;

/**
 * An iCalendar property parameter ({@link CalendarParameter}) under the name one family of subclasses
 * uses. The subclasses give the value as toStringValue or as getValue; each hands on to the other, so a
 * call by either name reaches the one that is overridden.
 */
abstract class PropertyBase extends CalendarParameter {
    protected PropertyBase(String name) {
        super(name);
    }

    @Override
    protected String getValue() {
        return toStringValue();
    }

    protected String toStringValue() {
        return getValue();
    }
}
