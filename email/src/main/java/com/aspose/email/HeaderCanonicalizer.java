package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.StringReader;
import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/**
 * <p>Canonicalizes a list of headers given a set of default headers to ensure</p>
 * <p>a fixed list of headers is used. Headers are canonicalized and folded for</p>
 *        use in DKIM and its variants.
 * **/
class HeaderCanonicalizer
{
	/// <summary>
	/// Writes the requested headers and returns the written bytes.
	/// </summary>
	
	public static byte[] writeHeaders(HeaderCollection headers, HeaderNameList requiredHeaders)
	{
		byte[] temp0;
		//Ensure defaults are set
		HeaderNameList useHeaders = withDefaults(requiredHeaders);

		//Write headers
		MemoryStream ms = new MemoryStream();
		try
		{
				HeaderWriter writer = new HeaderWriter(ms);
			try
			{
				for (String header : useHeaders)
				{
					if (header == null)
					{
						continue;
					}

					if (!headers.contains(header))
					{
						throw new ArgumentException(StringHelper.concat(new String[]{}));
					}

					writer.appendHeader(header, headers.get(header), true);
				}

				writer.flushBuffer();

				temp0 = ms.toArray();
			}
			finally
			{
				if (writer != null)
				{
					writer.dispose();
				}
			}
		}
		finally
		{
			if (ms != null)
			{
				ms.dispose();
			}
		}

		return temp0;
	}

	/// <summary>
	/// Canonicalizes headers.
	/// </summary>
	
	public static String canonicalizeHeaders(HeaderCollection headers, HeaderNameList fields)
	{
		//Ensure defaults are set
		HeaderNameList useFields = withDefaults(fields);

		//Append all header fields to the buffer
		StringBuilder headerBuilder = new StringBuilder();

		for (String field : useFields)
		{
			if (field == null)
			{
				continue;
			}

			if (!headers.contains(field))
			{
				throw new ArgumentException(StringHelper.concat(new String[]{}));
			}

			String fieldValue = headers.get(field);

			//***************************** Build signable field **************************/
			//Trim both parts, uncompressable whitespace may appear after this (FWS)           
			headerBuilder.append(StringHelper.toLower(StringHelper.trim(field)));
			headerBuilder.append(':');
			//Replace all C-FWS with a simple space!
			headerBuilder.append(unfold(StringHelper.trim(fieldValue)));
			headerBuilder.append(StringDecoder.decode(new byte[]{}));
			//****************************************************************************/
		}

		//Remove the last appended separator
		headerBuilder.setLength(headerBuilder.length() - StringDecoder.decode(new byte[]{}).length());

		return headerBuilder.toString();
	}

	/// <summary>
	/// Folds lines for the message body.
	/// </summary>
	public static String foldLines(String bodyText, int transform)
	{
		if (StringHelper.isNullOrEmpty(bodyText))
		{
			return StringDecoder.decode(new byte[]{});
		}

		//1. Ignore all empty lines at the end of the message body
		StringBuilder newBody = new StringBuilder(bodyText.length() + StringDecoder.decode(new byte[]{}).length());

		switch (transform)
		{
			case 0:
			{
					//Reads line-by-line
				StringReader reader = new StringReader(bodyText);
				try
				{
					String t;
					int emptyCount = 0;
					while ((t = reader.readLine()) != null)
					{
						//Wait for a non-empty line before we keep anything
						if (StringHelper.areEqual(t, StringHelper.EMPTY))
						{
							emptyCount++;
							continue;
						}

						//Now we keep the empty lines we found before
						for (;emptyCount > 0; emptyCount--)
						{
							newBody.appendLine();
						}

						newBody.appendLine(t);
					}
				}
				finally
				{
					if (reader != null)
					{
						reader.dispose();
					}
				}

				//An empty body still gets one line
				if (newBody.length() == 0)
				{
					newBody.appendLine();
				}

				break;
			}
			case 1:
			{
					StringReader reader = new StringReader(bodyText);
				try
				{
					String t;
					int emptyCount = 0;
					while ((t = reader.readLine()) != null)
					{
						//Wait for a non-empty line before we keep anything
						if (StringHelper.areEqual(t, StringHelper.EMPTY))
						{
							emptyCount++;
							continue;
						}

						//Now we keep the empty lines we found before
						for (;emptyCount > 0; emptyCount--)
						{
							newBody.appendLine();
						}

						//Fold the whitespace            
						newBody.appendLine(unfold(StringHelper.trimEnd(t, new char[] {})));
					}
				}
				finally
				{
					if (reader != null)
					{
						reader.dispose();
					}
				}

				break;
			}
			default:
			{
				throw new ArgumentException(StringDecoder.decode(new byte[]{}));
			}
		}

		return newBody.toString();
	}

	/// <summary>
	/// Copies the requested headers and adds the default ones.
	/// </summary>
	private static HeaderNameList withDefaults(HeaderNameList requiredHeaders)
	{
		HeaderNameList useFields = new HeaderNameList();
		for (Iterator i = requiredHeaders.iterator(); i.hasNext();)
		{
			String field = (String) i.next();
			useFields.addItem(field);
		}

		if (useFields.size() == 0)
		{
			useFields.addItem(StringDecoder.decode(new byte[]{}));
		}

		if (!useFields.containsItem(StringDecoder.decode(new byte[]{})))
		{
			useFields.addItem(StringDecoder.decode(new byte[]{}));
		}

		return useFields;
	}

	private static boolean isFoldChar(char chr)
	{
		if (chr != '\t' && chr != '\r' && chr != '\n')
		{
			return false;
		}

		return true;
	}

	//Replace all C-FWS with a simple space!
	private static String unfold(String str)
	{
		if (str == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (StringHelper.indexOfAny(str, new char[] {}) == -1)
		{
			return str;
		}

		//Fold the whitespace
		int currentPos = 0;
		StringBuilder nStr = new StringBuilder(str.length());
		boolean sw = false;


		for (;currentPos < str.length(); currentPos++)
		{
			char currentChar = str.charAt(currentPos);
			if (isFoldChar(currentChar))
			{
				sw = true;
			}
			else
			{
				if (sw)
				{
					nStr.append(' ');
				}

				nStr.append(currentChar);
				sw = false;
			}
		}

		return nStr.toString();
	}
}
