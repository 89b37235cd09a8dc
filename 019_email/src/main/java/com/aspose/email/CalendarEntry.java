/*
 * Element on one shared schema string whose constructors create it empty, name it from data
 * through a processor, or attach a boolean property after setting that property to true.
 */
package com.aspose.email;

class CalendarEntry extends ReadOnlyElement {
    static final String schema = StringDecoder.decode(new byte[] {});
    public CalendarEntry() {
        super(schema);
    }

    public CalendarEntry(ElementProcessor processor, String data) {
        super(schema, processor);
        setName(data);
    }

    public CalendarEntry(BooleanProperty property) {
        super(schema);
        property.setValue(true);
        setProperty((ElementProperty) property);
    }
}
