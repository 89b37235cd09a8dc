package com.aspose.email;

/**
 * The RDATE property of an iCalendar component: the extra dates (or date-times) of a recurrence,
 * comma-separated.
 */
class RdateProperty extends ValueListProperty {
    public RdateProperty() {
        super("RDATE");
    }

    public RdateProperty(AddressAttributes parameters, String rdatelist) {
        super("RDATE", parameters);
        this.setValue(rdatelist);
    }
}
