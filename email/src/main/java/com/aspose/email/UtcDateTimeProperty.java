package com.aspose.email;

/**
 * A date-time property whose value is always in UTC (written with a trailing Z), e.g. DTSTAMP,
 * CREATED, COMPLETED.
 */
abstract class UtcDateTimeProperty extends DateTimeProperty {
    protected UtcDateTimeProperty(String name) {
        super(name);
    }

    protected UtcDateTimeProperty(String name, AddressAttributes attributes) {
        super(name, attributes);
    }

    /**
     * Parses the value and marks it as UTC.
     */
    @Override
    protected void setValue(String value) {
        super.setValue(value);
        setUtc(true);
    }
}
