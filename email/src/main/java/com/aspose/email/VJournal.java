/*
 * Builds a calendar component named "VJOURNAL", or with a caller-given name, and passes an
 * optional CalendarContext up to CalendarComponent.
 */
package com.aspose.email;

class VJournal extends CalendarComponent {
    /**
     * Only this constructor adds a DtStampProperty.
     */
    public VJournal() {
        super("VJOURNAL");
        getProperties().add(new DtStampProperty());
    }

    public VJournal(CalendarContext properties) {
        super("VJOURNAL", properties);
    }

    /**
     * The caller's name is used as given in place of "VJOURNAL".
     */
    public VJournal(String name, CalendarContext properties) {
        super(name, properties);
    }
}
