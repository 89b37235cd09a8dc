package com.aspose.email;

/**
 * A date-time property whose value is always in UTC (written with a trailing Z), e.g. DTSTAMP,
 * CREATED, COMPLETED.
 */
abstract class TimestampProperty extends DateTimeProperty {
    protected TimestampProperty(String name) {
        super(name);
    }

    protected TimestampProperty(String name, AddressAttributes attributes) {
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
