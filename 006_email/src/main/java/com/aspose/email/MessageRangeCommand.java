/*
 * An IMAP protocol command that addresses messages by sequence number. It builds its sequence set
 * from one of three inputs: an explicit list, a single number, or a start/end pair. The encoded
 * target folder is then appended to that set. After the base verification, it extracts the first
 * regex group from the last response line as its result, and getResult returns it.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.text.MessageBuilder;

class MessageRangeCommand extends ImapProtocolCommand
{
	public MessageRangeCommand(CompletableCommand parent, int start, String query)
	{
		super(StringDecoder.decode(new byte[]{}), parent);
		this.start = start;
		this.query = query;
	}
	public MessageRangeCommand(CompletableCommand parent, Iterable items, String query)
	{
		super(StringDecoder.decode(new byte[]{}), parent);
		this.items = items;
		this.query = query;
	}
	public MessageRangeCommand(CompletableCommand parent, int start, int end, String query)
	{
		super(StringDecoder.decode(new byte[]{}), parent);
		this.start = start;
		this.end = end;
		this.query = query;
	}

	@Override
	public String buildSequenceSet()
	{
		MessageBuilder stringBuilder = new MessageBuilder();

		if (items != null)
		{
			// Elements are cast to Integer, so a list holding other types throws
			// ClassCastException; numbers are comma-joined, e.g. 3, 7, 9 gives "3,7,9".
			for (Integer num : (Iterable<Integer>) items)
			{
				stringBuilder.append(stringBuilder.length() > 0 ? "," : "").appendInt(num);
			}
		}
		else if (start > 0 && end <= 0)
		{
			// A single number is written only when start is positive and end is zero or less; e.g.
			// the (start 5) constructor leaves end 0 and yields "5".
			stringBuilder.appendInt(start);
		}
		else
		{
			// Every other start/end combination, including a non-positive start, is written
			// through the range format with both values.
			stringBuilder.append(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{start, end}));
		}

		// The target folder name passes through FolderNameEncoder before it is appended after the
		// sequence set.
		stringBuilder.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{FolderNameEncoder.encode(query)});

		return stringBuilder.toString();
	}

	@Override
	public void verifyResponse()
	{
		super.verifyResponse();

		Match match = Regex.match(getLastResponse().getText(), StringDecoder.decode(new byte[]{}));

		// When the pattern does not match, result becomes null, and getResult returns null.
		result = match.isSuccess() ? match.getGroups().get(1).getValue() : null;
	}

	private volatile Iterable items;
	private volatile int start;
	private volatile int end;
	private final String query;

	private String result;

	public final String getResult()
	{
		return result;
	}
}
