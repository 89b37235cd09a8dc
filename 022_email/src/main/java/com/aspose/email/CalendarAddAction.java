/*
 * Reads one extended calendar through the parser and reader held by its CalendarParser$7 context
 * and adds it to that context's list only when the read produced a non-null calendar.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class CalendarAddAction extends Action
{
    final CalendarParser$7 context;

    CalendarAddAction(CalendarParser$7 context)
    {
        super();
        this.context = context;

    }

    public void addCalendar(Integer param)
    {
        ExtendedCalendar[] calendar = { null };
        context.parser.readExtendedCalendar(context.reader, calendar);
        if (calendar[0] != null) {
            context.list.addItem(calendar[0]);
        }
    }

    @Override
    public void invoke(Object param){  addCalendar((Integer)param); }
}
