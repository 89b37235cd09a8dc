/*
 * A sortable calendar component named DAYLIGHT, optionally bound to a calendar context.
 */
package com.aspose.email;

class DaylightProperty extends SortableComponent {
    public DaylightProperty() {
        super("DAYLIGHT");
    }

    public DaylightProperty(CalendarContext context) {
        super("DAYLIGHT", context);
    }
}
