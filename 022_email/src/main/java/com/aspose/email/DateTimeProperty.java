/*
 * Calendar property of the date kind. The no-argument constructor also adds a DateTimeField
 * parameter, while the constructor taking lines adds none itself.
 */
package com.aspose.email;

class DateTimeProperty extends CalendarProperty {
    public DateTimeProperty() {
        super(CalendarProperty.DATE_KIND);
        this.getParameters().add(new DateTimeField());
    }

    public DateTimeProperty(ContentLineCollection lines) {
        super(CalendarProperty.DATE_KIND, lines);
    }
}
