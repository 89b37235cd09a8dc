/*
 * Splits a comma-separated header value into unquoted parts, each wrapped in a BaseUriHandle.
 * toString formats each part and joins the parts with commas.
 */
package com.aspose.email;

import com.aspose.email.BaseUriHandle;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.collections.generic.List;

class HeaderValueList
{

	private final List<BaseUriHandle> parts = new List<BaseUriHandle>();

	/**
	 * Initializes a new instance of the class.
	 */
	public HeaderValueList()
	{
	}

	public HeaderValueList(String text)
	{
		CommaTokenizer tokenizer = new CommaTokenizer(text, ",");
		while (tokenizer.hasMoreTokens())
		{
			parts.addItem(new BaseUriHandle(TextUtil.unquote(tokenizer.nextToken())));
		}
	}

	@Override
	public String toString()
	{
		HtmlStringBuilder sb = new HtmlStringBuilder();
		for (BaseUriHandle part : parts)
		{
			sb.append(TextUtil.formatValue((Object) TextUtil.toSafeString(part))).append(',');
		}

		// Remove last comma from output
		if (sb.length() > 0)
		{
			// Drops the trailing comma added after the last part, for example "a,b," becomes
			// "a,b"; an empty list yields "".
			return sb.substring(0, sb.length() - 1);
		}

		return sb.toString();
	}

}
