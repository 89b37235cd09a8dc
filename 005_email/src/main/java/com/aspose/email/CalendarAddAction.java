/*
 * Runs once per index: it reads one ExtendedCalendar from owner.val$a through
 * owner.this$0.readExtendedCalendar and adds it to owner.val$d when one was produced.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class CalendarAddAction extends Action {
    final CalendarReader$7 owner;

    CalendarAddAction(CalendarReader$7 o) {
        super();
        owner = o;
    }

    public void addCalendar(Integer index) {
        com.aspose.email.ExtendedCalendar[] calendar = new ExtendedCalendar[]{null};

        owner.this$0.readExtendedCalendar(owner.val$a, calendar);

        // A null result is skipped rather than added.
        if (calendar[0] != null) {
            owner.val$d.addItem(calendar[0]);
        }
    }

    @Override
    public void invoke(Object param1) {
        addCalendar((Integer) param1);
    }
}
