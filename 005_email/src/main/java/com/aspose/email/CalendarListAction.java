/*
 * For each calendar in the query, writes a brace-delimited block whose content CalendarItemAction
 * supplies; the loop index sits in a one-element array shared with that action.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class CalendarListAction extends Action
{
	CalendarListAction(FreebusyQueryAction owner)
	{
		super();
		this.owner = owner;
	}
	
	final FreebusyQueryAction owner;

	public void onComplete(Integer level)
	{
		int[] i = new int[] {0};

		while(i[0] < owner.query.getCalendars().size())
		{
			// The flag is false only for the first calendar.
			owner.outer.writeBlock(owner.builder, level, i[0] > 0, "{", "}", new CalendarItemAction(CalendarListAction.this, i));

			i[0]++;
		}
	}
	
	@Override
	public void invoke(Object level)
	{
		onComplete((Integer) level);
	}
}
