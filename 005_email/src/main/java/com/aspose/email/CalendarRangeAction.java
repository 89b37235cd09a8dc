/*
 * Per-element callback for a calendar's busy array: reads one range through the outer reader and
 * adds it, when not null, to the owner's calendar info.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class CalendarRangeAction extends Action
{
	CalendarRangeAction(FreebusyCalendarPredicate owner)
	{
		super();
		this.owner = owner;
	}
	
	final FreebusyCalendarPredicate owner;

	public void onComplete(Integer index)
	{
		Range[] range = new Range[1];

		owner.outer.readRange(owner.reader, range);

		if (range[0] != null)
		{
			owner.infos[0].getBusyRanges().addItem(range[0]);
		}
	}
	
	@Override
	public void invoke(Object index)
	{
		onComplete((Integer) index);
	}
}
