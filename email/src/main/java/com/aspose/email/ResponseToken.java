/*
 * Immutable holder of a numeric code, a name and a delimiter character, all set once in the
 * constructor.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntegerHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeConverter;

class ResponseToken
{

	private final int code;
	private final String name;
	private final char delimiter;

	ResponseToken(int code, String name, char delimiter)
	{
		this.code = code;
		this.name = name;
		this.delimiter = delimiter;
	}

	final String getName()
	{
		return name;
	}

	final int getCode()
	{
		return code;
	}

	final char getDelimiter()
	{
		return delimiter;
	}

	@Override
	public String toString()
	{
		// Passes the code twice, once pre-formatted by IntegerHelper.format and once as is, then
		// the delimiter and the name, into a fixed pattern.
		return StringHelper.format(zbpb.a(new byte[]{}),
		 new Object[]{TypeConverter.convert(IntegerHelper.format(getCode())), TypeConverter.convert(getCode()),
		 TypeConverter.convert(getDelimiter()), getName()});
	}
}
