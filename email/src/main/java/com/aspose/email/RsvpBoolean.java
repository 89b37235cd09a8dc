package com.aspose.email;

/**
 * The RSVP parameter of an iCalendar property: whether a reply is requested (TRUE or FALSE).
 */
final class RsvpBoolean extends CalendarParameter {
    static final RsvpBoolean TRUE = new RsvpBoolean("TRUE");
    static final RsvpBoolean FALSE = new RsvpBoolean("FALSE");

    private final String value;

    RsvpBoolean(String value) {
        super("RSVP");
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }
}
