/*
 * Array-item callback for a calendar's busy ranges. Each call reads one range through the owning
 * reader's readRange and adds it when it is not null.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class FreebusyCalendarRangeAction extends Action
{

	final FreebusyCalendarInfoPredicate predicate;

	FreebusyCalendarRangeAction(final FreebusyCalendarInfoPredicate predicate)
	{
	    super();
		this.predicate = predicate;
	}

	public void perform(Integer item)
	{

		Range[] value = new Range[]{null};
		predicate.owner.readRange(predicate.reader, value);
		if (value[0] != null)
		{
			predicate.result[0].getRangeList().addItem(value[0]);
		}
	}

	@Override
	public void invoke(Object arg)
	{
		perform((java.lang.Integer) arg);
	}
}
