/*
 * Writes one query item, chosen by the index it shares with FreebusyEntriesAction, as an unnamed
 * value through the writer and target reached via parent.parent.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class FreebusyEntryAction extends Action
{
	final FreebusyEntriesAction parent;
	final int [] index;
	FreebusyEntryAction(FreebusyEntriesAction parent, int []index)
	{
		this.parent = parent;
		this.index = index;
	}
	public void writeEntry(Integer depth)
	{
		// The item is cast to String, so an element of any other type raises ClassCastException.
		parent.parent.writer.writeNamedValueWithComma(parent.parent.target, depth.intValue(), false, "", (String)parent.parent.query.items().get_Item(index[0]));
	}
	@Override
	public void invoke(Object arg)
	{
		writeEntry((Integer)arg);
	}
	
}
