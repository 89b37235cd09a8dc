/*
 * Per-element callback for an array inside a calendar list response: each call reads one
 * ExtendedCalendar from the owner's reader and appends it to the owner's calendarList, skipping a
 * null result.
 */
package com.aspose.email;

class CalendarListItemAction extends com.aspose.email.system.Action {
    final CalendarListReader owner;

    CalendarListItemAction(CalendarListReader owner) {
        this.owner = owner;
    }

    public void addCalendar(java.lang.Integer integer) {
        ExtendedCalendar[] calendars = {null};
        this.owner.parser.readExtendedCalendar(this.owner.reader, calendars);
        if (calendars[0] != null) {
            this.owner.calendarList.addItem(calendars[0]);
        }
    }

    @Override
    public void invoke(java.lang.Object obj) {
        addCalendar((java.lang.Integer) obj);
    }
}
