/*
 * Writes each item of the parent's query as its own brace-delimited object, with
 * FreebusyEntryAction writing the contents.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class FreebusyEntriesAction extends Action
{
	final FreebusyResponseAction parent;
	FreebusyEntriesAction(FreebusyResponseAction parent)
	{
		this.parent = parent;
	}
	public void writeEntries(Integer depth)
	{
		// The index sits in a shared array because each entry action reads index[0] when it runs,
		// not when it is built.
		int[]index = new int[]{0};
		
		for (; index[0] < parent.query.items().size(); index[0]++)			{
			parent.writer.writeObjectBlockWithComma(parent.target, depth.intValue(), index[0] > 0, "{", "}", new FreebusyEntryAction(this, index));
		}
	}
	@Override
	public void invoke(Object arg)
	{
		writeEntries((Integer)arg);
	}
	
}
