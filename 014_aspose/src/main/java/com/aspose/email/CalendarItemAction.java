/*
 * Writes one calendar entry into the query builder, with the flag argument false and an empty
 * name; the entry is picked by the loop index that the list action shares through a one-slot
 * array.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class CalendarItemAction extends Action
{
	final CalendarListAction list;
	final int[] i;

	CalendarItemAction(CalendarListAction list, int[] i)
	{
		this.list = list;
		this.i = i;
	}

	public void writeCalendarItem(Integer indent)
	{
		list.body.owner.writeEscapedValueWithFlag(list.body.builder, indent, false, "", list.body.query.getCalendars().get_Item(i[0]));
	}

	@Override
	public void invoke(Object indent) { writeCalendarItem((Integer)indent); }
}
