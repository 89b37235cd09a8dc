/*
 * An iCalendar ACTION property whose value is a plain string kept in a field. DISPLAY and AUDIO
 * are shared instances.
 */
package com.aspose.email;

/**
 * The ACTION property of an iCalendar alarm: what the alarm does, e.g. DISPLAY.
 */
class ActionProperty extends CalendarProperty {
    /**
     * Shared by every user, so calling setValue on one of these changes it for all of them.
     */
    static final ActionProperty DISPLAY = new ActionProperty("DISPLAY");
    static final ActionProperty AUDIO = new ActionProperty("AUDIO");

    private String action;

    ActionProperty(String action) {
        super("ACTION");
        setValue(action);
    }

    ActionProperty(AddressAttributes parameters, String action) {
        super("ACTION", parameters);
        setValue(action);
    }

    @Override
    protected String getValue() {
        return action;
    }

    @Override
    protected void setValue(String value) {
        action = value;
    }
}
