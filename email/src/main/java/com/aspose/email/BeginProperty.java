/*
 * Calendar property named BEGIN whose value is a plain string, set by the constructor or setValue
 * and returned unchanged by getValue.
 */
package com.aspose.email;

class BeginProperty extends CalendarProperty {
    private String value;

    public BeginProperty() {
        super("BEGIN");
    }

    public BeginProperty(String value) {
        super("BEGIN");
        this.value = value;
    }

    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return this.value;
    }

}
