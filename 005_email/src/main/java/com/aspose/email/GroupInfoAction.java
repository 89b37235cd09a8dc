/*
 * Per-element callback for a group's string array: reads one string into the buffer shared by all
 * elements and appends it to the group info's list unless it is null or empty.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Action;

class GroupInfoAction extends Action
{
	GroupInfoAction(FreebusyGroupPredicate owner, String[] buffer)
	{
		super();
		this.owner = owner;
		this.buffer = buffer;
	}
	
	final FreebusyGroupPredicate owner;
	final String[] buffer;

	public void onComplete(Integer index)
	{
		// The buffer is overwritten for each element, so only the last value remains in it
		// afterwards.
		owner.outer.readString(owner.reader, buffer);

		if (!StringHelper.isNullOrEmpty(buffer[0]))
		{
			owner.infos[0].getStringList().addItem(buffer[0]);
		}
	}
	
	@Override
	public void invoke(Object index)
	{
		onComplete((Integer) index);
	}
}
