package com.aspose.email;

/**
 * The RECURRENCE-ID property of an iCalendar component: the original date-time of the recurrence
 * instance that the component changes.
 */
class RecurrenceIdProperty extends DateTimeProperty {
    RecurrenceIdProperty() {
        super("RECURRENCE-ID");
    }

    RecurrenceIdProperty(AddressAttributes parameters, String value) {
        super("RECURRENCE-ID", parameters);
        setValue(value);
    }

    RecurrenceIdProperty(PropertyValue2 value) {
        super("RECURRENCE-ID");
        setValue(value);
    }
}
