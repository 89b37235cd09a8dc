/*
 * Pairs a code made of the last two characters of a string with an optional integer ordinal parsed
 * from what comes before them. Parsing, toString, equals and hashCode keep the two parts together,
 * and getLevel and getWeekday translate the lowercased code through KEYWORD_TABLE into numbers,
 * throwing when the code is null or not in the table.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.system.exceptions.FormatException;

class OrdinalCode
{
	public static final OrdinalCode EMPTY = new OrdinalCode("", 0);

	public static final OrdinalCode BLANK = new OrdinalCode("", 0);

	public static final OrdinalCode VOID = new OrdinalCode("", 0);

	public static final OrdinalCode NIL = new OrdinalCode("", 0);

	public static final OrdinalCode NONE_VALUE = new OrdinalCode("", 0);
	
	public static final OrdinalCode NULL_VALUE = new OrdinalCode("", 0);
	
	public static final OrdinalCode ZERO = new OrdinalCode("", 0);
	
	private final String code;
	
	private final int ordinal;
	

	public OrdinalCode(String value)
	{
		ArgumentGuard.requireNonNull(value, StringDecoder.decode(new byte[]{}));
		// Only strings longer than two characters carry an ordinal: "12ab" gives ordinal 12 and
		// code "ab", while "ab" gives ordinal 0.
		ordinal = value.length() > 2 ? Int32Parser.parse(StringUtil.substring(value, 0, (value.length() - 2) - 0)
				) : 0;
		code = StringUtil.substringFrom(value, value.length() - 2);
	}

	public OrdinalCode(String code, int ordinal)
	{
		this.code = code;
		this.ordinal = ordinal;
	}

	public final String getCode()
	{
		return code;
	}

	public int getOrdinal()
	{
		return ordinal;
	}

	@Override
	public String toString()
	{
		final TextBuilder sb = new TextBuilder();
		// Ordinal 0 is left out, so "ab" renders back as "ab" and "0ab" also renders as "ab".
		if (getOrdinal() != 0)
		{
			sb.appendNumber(getOrdinal());
		}

		sb.append(getCode());
		return sb.toString();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		if (!(obj instanceof OrdinalCode))
			return false;
		final OrdinalCode c = (OrdinalCode)obj;
		return (StringUtil.areEqual(c.getCode(), getCode())) && (c.getOrdinal() == getOrdinal());
	}

	@Override
	public int hashCode()
	{
		// Hashes the code followed by the formatted ordinal, so objects equal under equals get
		// equal hashes; a null code hashes as the empty string.
		return ((code == null ? "" : StringUtil.concat(new String[]{code,
				Int32Parser.format(ordinal)}))).hashCode();
	}

	final int getLevel()
	{
		if (code == null)
		{
			throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		// Table indexes 0 to 6 map to 1 to 7, indexes 7 and 8 both map to 8, 9 maps to 9, and 10
		// and 11 both map to 10; any other index falls through to the FormatException.
		switch (KEYWORD_TABLE.indexOf(StringUtil.toLower(code)))
		{
			case 0:
				return 1;
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return 4;
			case 4:
				return 5;
			case 5:
				return 6;
			case 6:
				return 7;
			case 7:
			case 8:
				return 8;
			case 9:
				return 9;
			case 10:
			case 11:
				return 10;
		}

		throw new FormatException(StringUtil.concat(new String[]{}));
	}

	final int getWeekday()
	{
		if (code == null)
		{
			throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		// Only the first seven table entries are accepted: indexes 0 to 5 give 1 to 6 and index 6
		// gives 0.
		switch (KEYWORD_TABLE.indexOf(StringUtil.toLower(code)))
		{
			case 0:
				return 1;
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return 4;
			case 4:
				return 5;
			case 5:
				return 6;
			case 6:
				return 0;
		}

		throw new FormatException(StringUtil.concat(new String[]{}));
	}

	private static final ColorIndex KEYWORD_TABLE = new ColorIndex("",
			"", "", "", "",
			"", "", StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
