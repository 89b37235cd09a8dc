/*
 * IMAP command whose arguments are a number set followed by an encoded mailbox name. The set is
 * either a comma-joined list, a single number, or a start/end pair formatted through a pattern.
 * loadResult matches the last response text against a pattern and keeps group 1 as the result, or
 * null when nothing matches.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.text.TextBuffer;
import java.util.Iterator;

class IntegerSetTerm extends ImapCommand
{
	public IntegerSetTerm(CompletableImapOperation cmd, Iterable<Integer> values, String param)
	{
		super(ByteStringHelper.decode(new byte[]{}), cmd);
		this.values = values;
		name = param;
	}

	public IntegerSetTerm(CompletableImapOperation cmd, int id, String param)
	{
		super(ByteStringHelper.decode(new byte[]{}), cmd);
		start = id;
		name = param;
	}

	public IntegerSetTerm(CompletableImapOperation cmd, int start, int end, String param)
	{
		super(ByteStringHelper.decode(new byte[]{}), cmd);
		this.start = start;
		this.end = end;
		name = param;
	}

	private volatile Iterable<Integer> values;
	private volatile int start;
	private volatile int end;
	private final String name;

	@Override
	public String buildArguments()
	{
		TextBuffer tempVar = new TextBuffer();
		// A list takes precedence over start/end. A comma goes before every number after the
		// first, so 3, 5, 9 gives "3,5,9", and an empty iterable adds nothing.
		if (values != null)
		{
			for (Iterator<Integer> value = values.iterator(); value.hasNext();)
			{
				int num = (int) value.next();
				tempVar.append(((tempVar.getLength() > 0) ? ",": "")).appendInt(num);
			}
		}
		else if (start > 0 && end <=0)
		{
			// Chosen when start is positive and end is not; the id-only constructor leaves end at
			// 0.
			tempVar.appendInt(start);
		}
		else
		{
			// Every other case formats both values, including when start is 0.
			tempVar.append(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{Integer.valueOf(start), Integer.valueOf(end)}));
		}

		// The mailbox name is encoded with MailboxNameCodec before it is appended.
		tempVar.appendFormat(ByteStringHelper.decode(new byte[]{}), new Object[]{MailboxNameCodec.encode(name)});
		return tempVar.toString();
	}

	private String result;
	public final String getResult()
	{
		return result;
	}


	@Override
	public void loadResult()
	{
		super.loadResult();
		Match parser = Regex.match(getLastResponse().getText(), ByteStringHelper.decode(new byte[]{}));
		result = parser.isSuccess() ? parser.getGroups().get(1).getValue() : null;
	}


	}
