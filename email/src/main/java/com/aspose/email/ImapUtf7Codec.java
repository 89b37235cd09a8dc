/*
 * Converts IMAP folder names to and from modified UTF-7. Printable ASCII passes through unchanged,
 * "&" is written as "&-", and other runs of characters become UTF-7 with "&" in place of the
 * leading "+" and "," in place of "/". Both methods return null or empty input unchanged.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.internal.text.TextBuilder;

class ImapUtf7Codec
{
	public static String encodeModifiedUtf7(String name)
	{
		if (StringHelper.isNullOrEmpty(name))
			return name;

		TextBuilder sb = new TextBuilder();

		// Ampersands are escaped before the scan, and the added "-" is printable, so the escape
		// passes through unchanged.
		name = StringHelper.replace(name, "&", "&-");
		int mark = 0;
		for (int i = 0; i < name.length(); i++)
		{
			// A run starts at a character outside 32 to 126 and extends over the following
			// characters above 127, so a word of non-ASCII letters becomes a single "&..." group.
			if (name.charAt(i) > 126 || name.charAt(i) < 32)
			{
				if (i > 0)
					sb.append(name, mark, i - mark);

				mark = i;
				int j = i;
				do
				{
					j++;
				}
				while (j < name.length() && name.charAt(j) > 127);

				byte[] utf7Bytes = ByteEncoding.getUtf7().getBytes(StringHelper.substring(name, mark, j - mark));
				// The first character of the UTF-7 output is dropped and "&" is written in its
				// place, with each "/" turned into ",".
				sb.appendFormat("&{0}", new Object[] { StringHelper.substringFrom(StringHelper.replaceChar(
					ByteEncoding.getAscii().getString(utf7Bytes), '/', ','), 1) });
				mark = j;
				// the scan resumes after the encoded run
				i = j;
			}
		}
		if (mark < name.length())
		{
			sb.append(StringHelper.substring(name, mark, name.length() - mark));
		}

		return sb.toString();
	}

	public static String decodeModifiedUtf7(String name)
	{
		if (StringHelper.isNullOrEmpty(name) || !StringHelper.contains(name, "&"))
			return name;

		TextBuilder sb = new TextBuilder();
		int index = 0;
		int index2 = 0;
		do
		{
			// Copies the text up to each "&". The part after it, up to and including the next "-",
			// gets a "+" prefix and has "," turned back to "/" before UTF-7 decoding. For "&-",
			// index2 equals index, so a literal "&" is written: "a&-b" decodes to "a&b".
			index2 = StringHelper.indexOfChar(name, '&', index);

			if (index2 < 0)
				break;
			sb.append(name, index, index2 - index);
			index = index2 + 1;
			if (index < name.length())
			{
				index2 = StringHelper.indexOfChar(name, '-', index);
			}
			if (index2 > index)
			{
				byte[] bytes = ByteEncoding.getAscii().getBytes(
					StringHelper.concat(new String[]
						{
							"+",
							StringHelper.replaceChar(StringHelper.substring(name, index, index2 - index + 1), ',', '/')
						}));
				sb.append(ByteEncoding.getUtf7().getString(bytes));
			}
			else
			{
				sb.appendChar('&');
			}
			if (index2 > 0)
				index = index2 + 1;
		}
		while (index < name.length());
		// Copies any text after the last decoded group.
		if (index < name.length())
			sb.append(name, index, name.length() - index);
		return sb.toString();
	}
}
