/*
 * Writes each query item as its own brace-delimited block, in index order. The content of each
 * block comes from FreebusyGroupItemAction.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class FreebusyCalendarListAction extends Action
{
	FreebusyCalendarListAction(final FreebusyQueryAction queryAction)
	{
	    super();
		this.queryAction = queryAction;
	}

	final FreebusyQueryAction queryAction;

	public void perform(Integer item)
	{

		int[] index = new int[]{0};
		while (index[0] < queryAction.query.getItemsInternal().size())
		{
			// The flag is false for the first block and true after it. The index array is shared,
			// so the item action sees the current position.
			queryAction.outer.writeBlock(queryAction.builder, item.intValue(), index[0] > 0, "{", "}",
				new FreebusyGroupItemAction(this, index));
			index[0]++;
		}
	}

	@Override
	public void invoke(Object arg)
	{
		perform((java.lang.Integer) arg);
	}
}
