/*
 * Per-element callback for a group's error array: reads one error object from the shared reader
 * and adds it to the group info being built when it is not null.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class GroupErrorAction extends Action
{
	final GroupInfoPredicate predicate;

	GroupErrorAction(GroupInfoPredicate predicate)
	{
		this.predicate = predicate;
	}

	public void addGroupError(Integer index)
	{
		ErrorDetails[] errors = { null };
		new ErrorResponseReader().readErrorDetails(predicate.reader, errors);
		if (errors[0] != null)
			predicate.infos[0].getErrors().addItem(errors[0]);
	}

	@Override
	public void invoke(Object index) { addGroupError((Integer)index); }
}
