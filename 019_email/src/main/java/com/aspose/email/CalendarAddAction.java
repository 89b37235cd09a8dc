package com.aspose.email;

import com.aspose.email.system.Action;

class CalendarAddAction extends Action
{
    CalendarAddAction(CalendarTextReader$7 owner)
    {
        super();
        this.owner = owner;
    }

    final CalendarTextReader$7 owner;

    public void addCalendarItem(Integer kind)
    {
        ExtendedCalendar[] calendar = new ExtendedCalendar[] { null};
        owner.outerInstance.readExtendedCalendar(owner.source, calendar);
        if (calendar[0] != null)
        {
            owner.target.addItem(calendar[0]);
        }
    }

    @Override
    public void invoke(Object p)
    {
        addCalendarItem((Integer) p);
    }
}
