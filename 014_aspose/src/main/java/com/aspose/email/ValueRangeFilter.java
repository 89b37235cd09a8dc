/*
 * Builds an IMAP command argument from either a list of values, a single start value or a start
 * and end pair, followed by the UTF-7 encoded field name inserted through a pattern. After the
 * response, verifyDefault matches its text against a pattern and keeps the first capture group, or
 * null when nothing matches, which getResolved returns.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.PatternMatch;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;

class ValueRangeFilter extends ImapCommand
{
	private volatile Iterable<Integer> values;
	private volatile int start;
	private volatile int end;
	private final String fieldName;
	private String resolved;
	
	public ValueRangeFilter(AsyncCommand2 context, int start, String fieldName)
	{
		super(StringDecoder.decodeString(new byte[] {}), context);
		this.start = start;
		this.fieldName = fieldName;
	}
	
	public ValueRangeFilter(
			AsyncCommand2 context,
			Iterable<Integer> values,
			String fieldName)
	{
		super(StringDecoder.decodeString(new byte[] {}), context);
		this.values = values;
		this.fieldName = fieldName;
	}
	
	public ValueRangeFilter(AsyncCommand2 context, int start, int end, String fieldValue)
	{
		super(StringDecoder.decodeString(new byte[] {}), context);
		this.start = start;
		this.end = end;
		fieldName = fieldValue;
	}
	
	@Override
	public String buildExpression()
	{
		TextBuilder tb = new TextBuilder();
		if (values != null)
		{
			for (int value : values)
			{
				// A comma goes before every value except the first, so values 3 and 7 give "3,7".
				tb.append(tb.getLength() > 0 ? "," : ""); //$NON-NLS-1$ //$NON-NLS-2$
				tb.appendInt(value);
			}
		}
		else if (start > 0 && end <= 0)
		{
			tb.appendInt(start);
		}
		else
		{
			tb.append(StringHelper.format(StringDecoder.decodeString(new byte[] {}),
					new Object[] { Integer.valueOf(start), Integer.valueOf(end) }));
		}
		tb.appendFormat(StringDecoder.decodeString(new byte[] {}),
				new Object[] { ImapUtf7Codec.encodeMailboxName(fieldName) });
		return tb.toString();
	}
	
	@Override
	public void verifyDefault()
	{
		super.verifyDefault();
		PatternMatch m =
				PatternMatcher.match(
						getResponse().getText(), StringDecoder.decodeString(new byte[] {}));
		// resolved is null when the response text does not match.
		resolved = m.isSuccess() ? m.getGroups().get(1).getValue() : null;
	}
	
	public final String getResolved()
	{
		return resolved;
	}
}
