package com.aspose.email;

/**
 * The ROLE parameter of an iCalendar property: the attendee's role in the meeting, e.g. REQ-PARTICIPANT.
 */
final class RecipientKind extends CalendarParameter {
    static final RecipientKind REQUIRED = new RecipientKind("REQ-PARTICIPANT");

    private final String value;

    RecipientKind(String value) {
        super("ROLE");
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }
}
