/*
 * Calendar component named VTIMEZONE that carries, besides its properties, a list of nested
 * components, and writes itself as a BEGIN/END text block. Constructors either start with an empty
 * list or keep the one passed in.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringBuilderWriter;

class TimeZoneComponent extends CalendarComponent {
    private CalendarComponentList attributes;

    public CalendarComponentList getAttributes() {
        return this.attributes;
    }

    public TimeZoneIdProperty getTimeZoneId() {
        // The cast throws ClassCastException if the TZID entry is some other property type.
        return (TimeZoneIdProperty) this.getProperty("TZID");
    }

    public TimeZoneComponent() {
        super("VTIMEZONE");
        this.attributes = new CalendarComponentList();
    }

    public TimeZoneComponent(CalendarContext components) {
        super("VTIMEZONE", components);
        this.attributes = new CalendarComponentList();
    }

    public TimeZoneComponent(CalendarComponentList attributes) {
        super("VTIMEZONE");
        // The list is kept as given, not copied, so later changes to it show up in toString
        // output.
        this.attributes = attributes;
    }

    public TimeZoneComponent(CalendarContext components, CalendarComponentList attributes) {
        super("VTIMEZONE", components);
        this.attributes = attributes;
    }

    @Override
    public String toString() {
        // For this component the output is BEGIN:VTIMEZONE, the property text, the nested
        // component text, then END:VTIMEZONE, with the BEGIN and END lines each ended by CRLF.
        StringBuilderWriter text = new StringBuilderWriter();
        text.append("BEGIN");
        text.append(':');
        text.append(this.getName());
        text.append("\r\n");
        text.append(this.getProperties());
        text.append(this.attributes);
        text.append("END");
        text.append(':');
        text.append(this.getName());
        text.append("\r\n");
        return text.toString();
    }
}
