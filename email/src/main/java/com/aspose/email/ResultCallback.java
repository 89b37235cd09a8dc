/*
 * Action that, on each invoke, has the owning ItemReader read one mail address from the shared
 * stream reader and appends any non-null address to the first list.
 */
package com.aspose.email;

import com.aspose.email.system.Action;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class ResultCallback extends Action
{
	final StreamReader reader;
	final ArrayList[] lists;
	final ItemReader owner;

	ResultCallback(ItemReader readStreamReader, StreamReader streamReader, ArrayList[] mailAddresses)
	{
		owner = readStreamReader;
		reader = streamReader;
		lists = mailAddresses;
	}

	public void addMessage(Integer messageType)
	{
		// One-element holder that readMailAddress fills in slot 0.
		MailAddress[] val = new MailAddress[]
		{
			null
		};

		owner.readMailAddress(reader, val);
		if (val[0] != null)
		{
			this.lists[0].addItem(val[0]);
		}
	}

	@Override
	public void invoke(Object arg0)
	{
		addMessage((Integer)arg0);
	}
}
