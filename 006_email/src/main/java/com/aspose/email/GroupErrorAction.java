/*
 * Array element callback for a group's error list: it parses one error-details object with a new
 * ResponseParser and adds it to the group info when parsing yields one.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class GroupErrorAction extends Action
{
	public void onError(Integer index)
	{
		final ErrorDetails[] error = new ErrorDetails[] { null };

		new ResponseParser().readErrorDetails(handler.reader, error);

		if (error[0] != null)
		{
			handler.infos[0].getErrorsList().addItem(error[0]);
		}
	}

	@Override
	public void invoke(Object o)
	{
		onError((Integer) o);
	}

	final GroupInfoHandler handler;

	GroupErrorAction(GroupInfoHandler handler)
	{
		super();

		this.handler = handler;
	}
}
