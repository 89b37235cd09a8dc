/*
 * Models a calendar METHOD element. Every constructor passes that name to the base, getValue
 * returns the stored method text, and eight shared instances hold the standard values.
 */
package com.aspose.email;

class CalendarMethod extends CalendarElement {
    public static CalendarMethod PUBLISH = new CalendarMethod("PUBLISH");
    public static CalendarMethod REQUEST = new CalendarMethod("REQUEST");
    public static CalendarMethod REPLY = new CalendarMethod("REPLY");
    public static CalendarMethod ADD = new CalendarMethod("ADD");
    public static CalendarMethod CANCEL = new CalendarMethod("CANCEL");
    public static CalendarMethod REFRESH = new CalendarMethod("REFRESH");
    public static CalendarMethod COUNTER = new CalendarMethod("COUNTER");
    public static CalendarMethod DECLINE_COUNTER = new CalendarMethod("DECLINE-COUNTER");


    private String value;

    /**
     * Leaves value null, so getValue returns null for this instance.
     */
    public CalendarMethod() {
        super("METHOD");
    }


    public CalendarMethod(String value) {
        super("METHOD");
        this.value = value;
    }


    /**
     * Same as the single-value form, but also hands the parameter list to the base element.
     */
    public CalendarMethod(ParamList pl, String value) {
        super("METHOD", pl);
        this.value = value;
    }


    @Override
    String getValue() {
        return value;
    }
}
