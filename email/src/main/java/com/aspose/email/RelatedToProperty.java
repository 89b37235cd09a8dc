package com.aspose.email;

/**
 * The RELATED-TO property of an iCalendar component: the unique id of the related component, as text.
 */
class RelatedToProperty extends CalendarProperty implements ValueMarker {
    private String value;

    RelatedToProperty() {
        super("RELATED-TO");
    }

    RelatedToProperty(AddressAttributes parameters, String value) {
        super("RELATED-TO", parameters);
        setValue(value);
    }

    @Override
    protected String getValue() {
        return value;
    }

    @Override
    protected void setValue(String value) {
        this.value = value;
    }
}
