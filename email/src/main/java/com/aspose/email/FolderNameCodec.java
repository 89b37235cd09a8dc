/*
 * Converts folder names between Java strings and their ASCII wire form. encodeFolderName escapes
 * '&' as "&-" and turns each run of characters outside ' '..'~' into UTF-7 bytes read as ASCII,
 * with '/' changed to ',' and the first character dropped; decodeFolderName reads each "&...-"
 * section back through UTF-7. Both return null or empty input unchanged.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;

class FolderNameCodec
{
	public static String encodeFolderName(String folderName)
	{
		if (StringUtil.isNullOrEmpty(folderName))
			return folderName;

		// Example: "A&B" becomes "A&-B"; since every character lies within ' '..'~', the loop
		// writes nothing and the tail append at the end copies the whole string.
		String result = StringUtil.replace(
			StringUtil.replace(folderName, "\"", zbny.a(new byte[]{})),
				"&",
				"&-");

		TextBuilder decodedSection = new TextBuilder();

		//Im Protokoll werden 7-Bit ASCII-Zeichen ohne Verschlüsselung verwendet.
		int i = 0;

		for (int j = 0; j < result.length(); j++)
		{
			if (result.charAt(j) > '~' || result.charAt(j) < ' ')
			{
				if (j > 0)
					decodedSection.appendPart(result, i, j - i);

				int start = j;

				do
				{
					j += 1;
				}
				while (j < result.length() && result.charAt(j) > 127);

				byte[] bytes = TextEncoding.getUtf7().getBytes(StringUtil.substring(result, start, j - start));
				decodedSection.appendFormat(
					zbny.a(new byte[]{}),
					new Object[]
					{
						StringUtil.substringFrom(
							StringUtil.replaceChar(
								TextEncoding.getAscii().getString(bytes),
								'/',
								','),
							1
							)
					}
				);

				i = j;
			}
		}

		if (i < result.length())
			decodedSection.append(StringUtil.substring(result, i, result.length() - i));

		return decodedSection.toString();
	}
	
	public static String decodeFolderName(String name)
	{
		// Example: in "A&-B" the '-' directly follows '&', so j equals i, a literal '&' is written
		// and the result is "A&B". An '&' with no later '-' is also kept as a literal '&'.
		if (StringUtil.isNullOrEmpty(name) || !StringUtil.contains(name, "&"))
			return name;

		TextBuilder decodedSection = new TextBuilder();

		int i = 0;

		while (true)
		{
			int j = StringUtil.indexOf(name, '&', i);

			if (j < 0)
				break;

			decodedSection.appendPart(name, i, j - i);
			i = j + 1;

			if (i < name.length())
				j = StringUtil.indexOf(name, '-', i);

			// The section between '&' and '-', including the '-', gets a leading '+' and has ','
			// turned back into '/' before UTF-7 decoding.
			if (j > i)
			{
				byte[] bytes = TextEncoding.getAscii().getBytes(
					StringUtil.concat(new String[]{"+", StringUtil.replaceChar(
						StringUtil.substring(name, i, j - i + 1),
						',',
						'/' )}));

				decodedSection.append(TextEncoding.getUtf7().getString(bytes));
			}
			else
				decodedSection.appendChar('&');

			if (j > 0)
				i = j + 1;

			if (i >= name.length())
				break;
		}

		if (i < name.length())
			decodedSection.appendPart(name, i, name.length() - i);

		return decodedSection.toString();
	}
}
