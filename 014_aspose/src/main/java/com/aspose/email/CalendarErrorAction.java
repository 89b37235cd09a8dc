/*
 * Per-element callback for a calendar's error array: reads one error object from the predicate's
 * shared reader and appends it to the calendar info being built, skipping null results.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class CalendarErrorAction extends Action
{
	final CalendarInfoPredicate predicate;

	CalendarErrorAction(CalendarInfoPredicate predicate)
	{
		this.predicate = predicate;
	}

	public void addCalendarError(Integer index)
	{
		ErrorDetails[] errors = { null };
		new ErrorResponseReader().readErrorDetails(predicate.reader, errors);
		if (errors[0] != null)
			predicate.infos[0].getErrors().addItem(errors[0]);
	}

	@Override
	public void invoke(Object index) { addCalendarError((Integer)index); }
}
