/*
 * Reads one range element of a calendar entry's array through FreebusyReader.readRange and, when
 * the range is not null, appends it to the calendar info its predicate already created.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class CalendarRangeAction extends Action {
    final FreebusyCalendarInfoPredicate owner;

    CalendarRangeAction(FreebusyCalendarInfoPredicate owner) {
        super();
        this.owner = owner;
    }

    public void invoke(Integer index) {
        Range[] range = { null };
        owner.owner.readRange(owner.reader, range);

        if (range[0] != null)
        {
            owner.result[ 0 ].getRangeList().addItem(range[ 0 ]);
        }
    }

    @Override
    public void invoke(Object obj) {
        invoke((Integer) obj);
    }
}
