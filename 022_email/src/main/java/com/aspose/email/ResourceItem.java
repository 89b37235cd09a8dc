/*
 * Resource value property, built empty, from parameters plus a string, or from a date value.
 */
package com.aspose.email;

class ResourceItem extends ValueProperty {
    public ResourceItem() {
        super(ValueProperty.RESOURCE);
    }

    public ResourceItem(ParameterCollection collection, String participationStatus) {
        super(ValueProperty.RESOURCE, collection);
        setValue(participationStatus);
    }

    public ResourceItem(ZonedDateTimeValue participationStatus) {
        super(ValueProperty.RESOURCE);
        // This marks the caller's own ZonedDateTimeValue as UTC before storing it, so the argument
        // object is changed too.
        participationStatus.setUtc(true);
        setValue((DateTimeValue) participationStatus);
    }
}
