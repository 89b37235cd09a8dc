/*
 * Holds an iCalendar ATTENDEE value as a URI built from the given address with every single quote
 * removed, and renders it through the URI's string form.
 */
package com.aspose.email;

class AttendeeProperty extends CalendarElement {
    private com.aspose.email.ms.System.Uri value;

    public AttendeeProperty() {
        super("ATTENDEE");
    }

    public AttendeeProperty(String email) {
        super("ATTENDEE");
        setValue(email);
    }

    public AttendeeProperty(ParamList plist, String email) {
        super("ATTENDEE", plist);
        setValue(email);
    }

    void setValue(String email) {
        value = new com.aspose.email.ms.System.Uri(email.replace("'", ""), 0);
    }

    @Override
    String getValue() {
        return value.toString();
    }
}
