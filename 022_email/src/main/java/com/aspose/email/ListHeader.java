/*
 * Uses EnumBasedHeader with kind 0 and builds the same list, name or name-plus-sub-name argument
 * as ParsedHeader. The folder name from paramValue is encoded and appended through a format
 * string. After the reply, resolveValue matches only the final response text against a pattern. It
 * keeps group 1 in parsedValue, or null when the text does not match.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextBuilder;

class ListHeader extends EnumBasedHeader
{
	private volatile Iterable<String> values;
	private volatile String name;
	private volatile String subName;
	private final String paramValue;

	public ListHeader(NotifyingOperation operation, String name, String paramValue)
	{
		super(operation, 0);
		this.name = name;
		this.subName = null;
		this.paramValue = paramValue;
	}

	/**
	 * A null list is kept as null, so buildValue falls to the format branch with name and subName
	 * both null.
	 */
	public ListHeader(NotifyingOperation operation, Iterable<String> values, String paramValue)
	{
		super(operation, 0);
		this.values = values;
		this.paramValue = paramValue;
	}

	public ListHeader(NotifyingOperation operation, String name, String subName, String paramValue)
	{
		super(operation, 0);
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
				// A comma goes before an item only once the builder holds text, so an empty first
				// item yields no leading comma.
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
		ParseResult match = Pattern2.match(getResponse().getText(), ByteStringDecoder.decode(new byte[] {
		}));

		parsedValue = match.isSuccess() ? match.getGroups().get(1).getValue() : null;
	}

	private String parsedValue;

	public final String getParsedValue()
	{
		return parsedValue;
	}
}
