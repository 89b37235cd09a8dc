package com.aspose.email;

/**
 * The RELATED parameter of an iCalendar TRIGGER: whether the alarm's duration counts from the start
 * or the end of the event.
 */
final class TriggerRelation extends CalendarParameter {
    static final TriggerRelation START = new TriggerRelation("START");
    static final TriggerRelation END = new TriggerRelation("END");

    private final String value;

    TriggerRelation(String value) {
        super("RELATED");
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }
}
