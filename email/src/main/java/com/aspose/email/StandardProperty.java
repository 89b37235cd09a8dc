package com.aspose.email;

/**
 * The STANDARD sub-component of an iCalendar time zone: the standard-time observance (its start,
 * offsets and recurrence).
 */
class StandardProperty extends SortableComponent {
    public StandardProperty() {
        super("STANDARD");
    }

    public StandardProperty(CalendarContext context) {
        super("STANDARD", context);
    }
}
