/*
 * Per-element callback for a group's id array: reads one string into the shared one-slot buffer
 * and adds it to the group's ids unless it is null or empty.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Action;

class GroupIdAction extends Action
{
	final GroupInfoPredicate predicate;
	final String[] s;

	GroupIdAction(GroupInfoPredicate predicate, String[] s)
	{
		this.predicate = predicate;
		this.s = s;
	}

	public void addGroupId(Integer index)
	{
		predicate.owner.readString(predicate.reader, s);
		if (!StringHelper.isNullOrEmpty(s[0]))
			predicate.infos[0].getIds().addItem(s[0]);
	}

	@Override
	public void invoke(Object index) { addGroupId((Integer)index); }
}
