/*
 * Array element callback for a calendar's busy list: it reads one range object through the owning
 * FreebusyReader and appends it to the calendar info under construction, skipping a range that
 * came back null.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class CalendarBusyAction extends Action
{
	public void onBusy(Integer index)
	{
		final Range[] range = new Range[] { null };

		handler.owner.readRange(handler.reader, range);

		if (range[0] != null)
		{
			handler.infos[0].getRangeList().addItem(range[0]);
		}
	}

	@Override
	public void invoke(Object o)
	{
		onBusy((Integer) o);
	}

	final CalendarInfoHandler handler;

	CalendarBusyAction(CalendarInfoHandler handler)
	{
		super();

		this.handler = handler;
	}
}
