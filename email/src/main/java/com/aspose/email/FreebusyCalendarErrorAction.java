/*
 * Array-item callback for a calendar's error list. Each call reads one error-details object from
 * the predicate's reader and adds it to the calendar result when it is not null.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class FreebusyCalendarErrorAction extends Action
{
	FreebusyCalendarErrorAction(final FreebusyCalendarInfoPredicate predicate)
	{
	    super();
		this.predicate = predicate;
	}

	final FreebusyCalendarInfoPredicate predicate;

	public void perform(Integer item)
	{

		ErrorDetails[] value = new ErrorDetails[]{null};
		new ResponseParser().readErrorDetails(predicate.reader, value);
		if (value[0] != null)
		{
			predicate.result[0].getErrorDetailsList().addItem(value[0]);
		}
	}

	@Override
	public void invoke(Object arg)
	{
		perform((java.lang.Integer) arg);
	}
}
