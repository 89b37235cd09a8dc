package com.aspose.email;

/**
 * The CLASS property of an iCalendar component: its access classification, e.g. PUBLIC.
 */
class ClassProperty extends CalendarProperty {
    /**
     * PUBLIC, the classification a component has when it names none.
     */
    static final ClassProperty DEFAULT = new ClassProperty("PUBLIC");

    private String classification;

    ClassProperty(String classification) {
        super("CLASS");
        setValue(classification);
    }

    ClassProperty(AddressAttributes parameters, String classification) {
        super("CLASS", parameters);
        setValue(classification);
    }

    @Override
    protected String getValue() {
        return classification;
    }

    @Override
    protected void setValue(String value) {
        classification = value;
    }
}
