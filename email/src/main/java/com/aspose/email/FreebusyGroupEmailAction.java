/*
 * Array-item callback for a group's string list. Each call reads one string into the holder shared
 * with the group predicate.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Action;

class FreebusyGroupEmailAction extends Action
{

	final FreebusyGroupInfoPredicate predicate;
	final String[] value;

	FreebusyGroupEmailAction(final FreebusyGroupInfoPredicate predicate, final String[] value)
	{
	    super();
		this.predicate = predicate;
		this.value = value;
	}

	public void perform(Integer item)
	{

		predicate.owner.readString(predicate.reader, value);
		// Null and empty strings are both dropped.
		if (!StringHelper.isNullOrEmpty(value[0]))
		{
			predicate.result[0].getStringList().addItem(value[0]);
		}
	}

	@Override
	public void invoke(Object arg)
	{
		perform((java.lang.Integer) arg);
	}
}
