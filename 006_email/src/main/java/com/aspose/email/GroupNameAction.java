/*
 * Array element callback for a group's name list: it reads one string into the shared values
 * buffer and appends it to the group info's string list unless it is null or empty.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Action;

class GroupNameAction extends Action
{
	public void onGroupName(Integer index)
	{
		// values[0] is overwritten for each element, so it holds only the latest string.
		handler.owner.readString(handler.reader, values);

		if (!StringUtils.isNullOrEmpty(values[0]))
		{
			handler.infos[0].getStringList().addItem(values[0]);
		}
	}

	@Override
	public void invoke(Object o)
	{
		onGroupName((Integer) o);
	}

	final GroupInfoHandler handler;

	final String[] values;

	GroupNameAction(GroupInfoHandler handler, String[] values)
	{
		super();

		this.handler = handler;
		this.values = values;
	}
}
