/*
 * An immutable key made of an optional integer index and a two-character text suffix. It can be
 * parsed from or printed to a compact string. Its text is matched against a fixed pattern list to
 * yield two different numeric mappings.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.system.exceptions.FormatException;

class ReferenceKey 
{
	private final String text;
	private final int index;

	public int getIndex() {
		return index;
	}

	/**
	 * Splits the string at its last two characters. For example, "12ab" gives index 12 and text
	 * "ab", while a two-character string gives index 0. The prefix must be numeric or parsing
	 * fails.
	 */
	public ReferenceKey(String value)
	{
		Preconditions.requireNonNull(value, ResourceStringDecoder.decode(new byte[]{}));

		// everything before the last two characters is the numeric index
		index = value.length() > 2 ? NumberParser.parseInt(StringHelper.substring(value, 0, value.length() - 2 - 0)) : 0;
		text = StringHelper.substring(value, value.length() - 2);
	}

	public ReferenceKey(String text, int index)
	{
		this.text = text;
		this.index = index;
	}

	public ReferenceKey(ReferenceKey key, int index)
	{
		this.text = key.getText();
		this.index = index;
	}

	public final String getText()
	{
		return text;
	}

	/**
	 * Omits a zero index, so a key parsed from a two-character string prints back unchanged.
	 */
	@Override
	public  String toString()
	{
		HtmlStringBuilder sb = new HtmlStringBuilder();
		if (getIndex() != 0) sb.appendInt(getIndex());
		sb.append(getText());
		return sb.toString();
	}

	/**
	 * Two keys are equal only when both text and index match, which stays consistent with hashCode
	 * below.
	 */
	@Override
	public  boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		else if (!(obj instanceof ReferenceKey))
		{
			return false;
		}
		else
		{
			ReferenceKey key = (ReferenceKey)obj;

			return (StringHelper.areEqual(key.getText(), getText())) && key.getIndex() == getIndex();
		}
	}

	/**
	 * Hashes the text followed by the formatted index. A null text hashes as an empty string.
	 */
	@Override
	public  int hashCode()
	{
		return (text == null ? "" : StringHelper.concat(new String[]{text, NumberParser.format(index)})).hashCode();
	}

	/**
	 * Looks up the normalised text in PATTERNS and maps positions 0–9 to 1–10. Any unmatched text
	 * throws FormatException, and a null text throws before the lookup.
	 */
	final int getSequenceNumber()
	{
		if (text == null)
			throw new AsposeInvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));

		switch (PATTERNS.indexOf(StringHelper.normalize(text)))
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
				return 8;

			case 8:
				return 9;

			case 9:
				return 10;

			default:
				throw new FormatException(StringHelper.concat(new String[]{}));
		}
	}

	/**
	 * Uses the same lookup as getSequenceNumber, but maps only positions 0–5 to 1–6 and position 6
	 * to 0. Positions 7–9 and unmatched text throw FormatException.
	 */
	final int getAltNumber()
	{
		if (text == null)
			throw new AsposeInvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));

		switch (PATTERNS.indexOf(StringHelper.normalize(text)))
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

			default:
				throw new FormatException(StringHelper.concat(new String[]{}));
		}
	}

	/**
	 * Built with the two-argument constructor, so no parsing takes place.
	 */
	public static final ReferenceKey keyA = new ReferenceKey("", 0);
	public static final ReferenceKey keyB = new ReferenceKey("", 0);
	public static final ReferenceKey keyC = new ReferenceKey("", 0);
	public static final ReferenceKey keyD = new ReferenceKey("", 0);
	public static final ReferenceKey keyE = new ReferenceKey("", 0);
	public static final ReferenceKey keyF = new ReferenceKey("", 0);
	public static final ReferenceKey keyG = new ReferenceKey("", 0);

	/**
	 * Holds ten entries. A text's position in this list drives both switch statements above, so
	 * reordering the entries changes both mappings.
	 */
	private final static CategoryMapper PATTERNS = new CategoryMapper(
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}),
		ResourceStringDecoder.decode(new byte[]{}));
}
