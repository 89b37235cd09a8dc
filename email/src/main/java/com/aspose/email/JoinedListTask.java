/*
 * Sends an IMAP command with the given strings as space-joined arguments, then sets as its result
 * a string array of fields taken from its kind-1 responses.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

class JoinedListTask extends ImapCommand
{
	private final IGenericEnumerable<String> items;

	public JoinedListTask(CompletableImapOperation session, IGenericEnumerable<String> items)
	{
		super(zbmn.a(new byte[]{}), session);
		this.items = items;
	}

	@Override public String buildArguments()
	{
		MessageBuilder buf = new MessageBuilder();
		for (String item : items)
		{
			// A space goes in only once the buffer holds text, so items a and b give "a b".
			buf.append(buf.length() > 0 ? " " : "").append(item);
		}
		return buf.toString();
	}

	@Override public void processResponse()
	{
		super.processResponse();

		// Collect the third space-separated field of each matching response line.
		List<String> strItems = new List<String>();
		for (ImapResponse token : getResponses())
		{
			if (token.getKind() == 1 && StringHelper.startsWith(token.getText(), zbmn.a(new byte[]{})))
			{
				String[] tokens = StringHelper.split(token.getText(), ' ');
				// Shorter lines are skipped, and a line "A B C D" yields "C".
				if (tokens.length >= 3)
				{
					strItems.addItem(tokens[2]);
				}
			}
		}
		// If no line matches, the result is an empty array.
		setResult(strItems.toArray(new String[0]));
	}
}
