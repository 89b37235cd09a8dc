/*
 * Writes one calendar id from the query as a text value, reading the position from the array it
 * shares with CalendarListAction, so it uses the index that is current when it runs.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class CalendarItemAction extends Action
{
	CalendarItemAction(CalendarListAction parent, int[] index)
	{
		super();
		this.parent = parent;
		this.index = index;
	}
	
	final CalendarListAction parent;
	final int[] index;

	public void onComplete(Integer level)
	{
		parent.owner.outer.writeText(parent.owner.builder, level, false, "", (String)parent.owner.query.getCalendars().get_Item(index[0]));
	}
	
	@Override
	public void invoke(Object level)
	{
		onComplete((Integer) level);
	}
}
