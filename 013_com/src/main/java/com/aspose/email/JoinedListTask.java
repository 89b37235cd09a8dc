package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

class JoinedListTask extends ImapCommand
{
	private final IGenericEnumerable<String> items;

	public JoinedListTask(ImapSession session, IGenericEnumerable<String> items)
	{
		super(zbmn.a(new byte[]{}), session);
		this.items = items;
	}

	@Override public String joinItems()
	{
		MessageBuilder buf = new MessageBuilder();
		for (String item : items)
		{
			buf.append(buf.length() > 0 ? " " : "").append(item);
		}
		return buf.toString();
	}

	@Override public void collectTokens()
	{
		super.collectTokens();

		// Collect the third space-separated field of each matching response line.
		List<String> strItems = new List<String>();
		for (ResponseToken token : getTokens())
		{
			if (token.getIndex() == 1 && StringHelper.startsWith(token.getRaw(), zbmn.a(new byte[]{})))
			{
				String[] tokens = StringHelper.split(token.getRaw(), ' ');
				if (tokens.length >= 3)
				{
					strItems.addItem(tokens[2]);
				}
			}
		}
		setTokens(strItems.toArray(new String[0]));
	}
}
