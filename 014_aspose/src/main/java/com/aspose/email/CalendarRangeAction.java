/*
 * Per-element callback for a calendar's range array: reads one range through the owning reader and
 * appends it to the calendar info when the result is not null.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class CalendarRangeAction extends Action
{
	final CalendarInfoPredicate predicate;

	CalendarRangeAction(CalendarInfoPredicate predicate)
	{
		this.predicate = predicate;
	}

	public void addCalendarRange(Integer index)
	{
		Range[] range = { null };
		predicate.owner.readRange(predicate.reader, range);
		if (range[0] != null)
			predicate.infos[0].getRanges().addItem(range[0]);
	}

	@Override
	public void invoke(Object index) { addCalendarRange((Integer)index); }
}
