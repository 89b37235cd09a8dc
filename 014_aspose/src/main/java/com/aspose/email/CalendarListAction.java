/*
 * Writes every calendar of the query as its own brace-delimited block, passing i[0] > 0 as the
 * flag so only the first block gets false; each item action reads the current index.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class CalendarListAction extends Action
{
	final QueryBodyAction body;

	CalendarListAction(QueryBodyAction body)
	{
		this.body = body;
	}

	public void writeCalendarList(Integer indent)
	{
		for (int i[] = { 0 }; i[0] < body.query.getCalendars().size(); i[0]++)
		{
			body.owner.writeNestedBlock(body.builder, indent, (i[0] > 0), "{", "}", new CalendarItemAction(this, i));
		}
	}

	@Override
	public void invoke(Object indent) { writeCalendarList((Integer)indent); }
}
