/*
 * Writes the content of one query-item block: the item at the shared index, as text with an empty
 * name.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class FreebusyGroupItemAction extends Action
{
	final int[] index;
	final FreebusyCalendarListAction listAction;

	FreebusyGroupItemAction(final FreebusyCalendarListAction listAction, final int[] index)
	{
	    super();
		this.listAction = listAction;
		this.index = index;
	}

	public void perform(Integer item)
	{

		// index is read when this runs, so it must run before FreebusyCalendarListAction
		// increments it.
		listAction.queryAction.outer.writeText(listAction.queryAction.builder, item.intValue(), false, "",
			listAction.queryAction.query.getItemsInternal().get_Item(index[0]));
	}

	@Override
	public void invoke(Object arg)
	{
		perform((java.lang.Integer) arg);
	}
}
