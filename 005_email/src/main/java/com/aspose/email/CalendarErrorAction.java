/*
 * Per-element callback for a calendar's error array: parses one error object from the owner's
 * reader and appends it, when present, to the owner's calendar info.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class CalendarErrorAction extends Action
{
	CalendarErrorAction(FreebusyCalendarPredicate owner)
	{
		super();
		this.owner = owner;
	}
	
	final FreebusyCalendarPredicate owner;

	public void onComplete(Integer index)
	{
		ErrorDetails[] details = new ErrorDetails[1];

		new ResponseErrorParser().parseErrorDetails(owner.reader, details);

		if (details[0] != null)
		{
			owner.infos[0].getErrors().addItem(details[0]);
		}
	}
	
	@Override
	public void invoke(Object index)
	{
		onComplete((Integer) index);
	}
}
