/*
 * Builds an IMAP command argument from a comma-joined list, a name, or a name and sub-name run
 * through a format string, then appends the folder name from paramValue after FolderNameCodec
 * encoding. Once the reply arrives, resolveValue tries the final response text first and then each
 * response line. It keeps group 1 of the first match in parsedValue. parsedValue stays null when
 * nothing matches or before resolveValue runs.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextBuilder;

class ParsedHeader extends ImapCommand
{
	private volatile Iterable<String> values;
	private volatile String name;
	private volatile String subName;
	private final String paramValue;

	public ParsedHeader(NotifyingOperation operation, String name, String paramValue)
	{
		super(ByteStringDecoder.decode(new byte[] {
		}), operation);
		this.name = name;
		this.paramValue = paramValue;
	}

	public ParsedHeader(NotifyingOperation operation, Iterable<String> values, String paramValue)
	{
		super(ByteStringDecoder.decode(new byte[] {
		}), operation);
		// values may be null here; buildValue then uses the format branch with name and subName
		// both null.
		this.values = values;
		this.paramValue = paramValue;
	}

	public ParsedHeader(NotifyingOperation operation, String name, String subName, String paramValue)
	{
		super(ByteStringDecoder.decode(new byte[] {
		}), operation);
		this.name = name;
		this.subName = subName;
		this.paramValue = paramValue;
	}

	@Override
	public String buildValue()
	{
		TextBuilder builder = new TextBuilder();
		if (values != null)
		{
			for (String item : values)
			{
				// A comma is added only once the builder holds text, so an empty first item
				// produces no leading comma.
				builder.append(builder.length() > 0 ? ("" + ',') : ("" + ""));
				builder.append(item);
			}
		}
		else if (name != null && subName == null)
		{
			builder.append(name);
		}
		else
		{
			builder.append(StringUtil.format(ByteStringDecoder.decode(new byte[] {
																		}), new Object[] { name, subName }));
		}
		builder.appendFormat(ByteStringDecoder.decode(new byte[] {
																}), new Object[] { FolderNameCodec.encodeFolderName(paramValue) });
		return builder.toString();
	}

	@Override
	public void resolveValue()
	{
		super.resolveValue();
		parsedValue = parseValue(getResponse().getText());
		if (parsedValue != null)
		{
			return;
		}

		// Lines are checked in array order, and the first line whose text matches wins.
		ImapResponseLine[] lines = getResponseLines();
		for (ImapResponseLine item : lines)
		{
			parsedValue = parseValue(item.getText());
			if (parsedValue != null)
			{
				return;
			}
		}

	}

	private String parseValue(String text)
	{
		ParseResult match = Pattern2.match(text, ByteStringDecoder.decode(new byte[] {
		}));

		return match.isSuccess() ? match.getGroups().get(1).getValue() : null;
	}

	private String parsedValue;

	public final String getParsedValue()
	{
		return parsedValue;
	}
}
