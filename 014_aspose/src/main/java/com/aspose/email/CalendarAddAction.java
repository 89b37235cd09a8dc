/*
 * Action callback for a list reader: each call reads one extended calendar from the parent's
 * reader and appends it to the parent's target, skipping a null result; the Integer argument is
 * ignored.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class CalendarAddAction extends Action {
    final CalendarListReader parent;

    CalendarAddAction(CalendarListReader parent) {
        this.parent = parent;
    }

    public void addCalendar(Integer obj) {
        ExtendedCalendar[] calendarHolder = new ExtendedCalendar[] { null };
        parent.outer.readExtendedCalendar(parent.reader, calendarHolder);
        if (calendarHolder[0] != null)
            parent.target.addItem(calendarHolder[0]);
    }

    @Override
    public void invoke(Object obj) {
        this.addCalendar((Integer) obj);
    }

}
