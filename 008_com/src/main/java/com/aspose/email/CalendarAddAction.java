/*
 * Callback that asks owner.this$0 to read an extended calendar from owner.val$a into a one-slot
 * array and, only when one is produced, adds it to owner.val$d; the Integer argument is unused.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class CalendarAddAction extends Action
{
	final CalendarListParser$7 owner;
    CalendarAddAction(CalendarListParser$7 parent)
    {
        owner = parent;
    }

    public void accept(Integer objValue)
    {
    	ExtendedCalendar[] ecArr = {null};
        owner.this$0.tryReadExtendedCalendar(owner.val$a, ecArr);
        if (ecArr[0] != null)
        {
            owner.val$d.addItem(ecArr[0]);
        }
    }

	@Override
	public void invoke(Object obj) {
		accept((Integer)obj);
	}
}
