package com.aspose.email;

import com.belvovio.parser.internal.conversion.ab;
import com.belvovio.parser.internal.conversion.r;

/// <summary>
/// A tagged value
/// </summary>
class TaggedValue2
{
	/// <summary>
	/// tagged names are size-prefixed
	/// </summary>
	public final String getName() {

		return name;
	}

	final void setName(String value) {
		name = value;
	}

	public String name;

	/// <summary>
	/// the value that follows the tagged name
	/// </summary>
	public final String getValue() {

		return value;
	}

	final void setValue(String value) {
		this.value = value;
	}

	public String value;

	/// <summary>
	/// Creates a tagged value
	/// </summary>
	/// <param name="name"></param>
	/// <param name="value"></param>
	public TaggedValue2(String name, String value)
	{
		setName(name);
		setValue(value);
		formatted = formatText(this);
	}

	private final String formatted;

	/// <summary>
	/// Formats a tagged value as text
	/// </summary>
	@Override
	public String toString()

	{
		return this.formatted;
	}

	/// <summary>
	/// parses a string of type "11:This text has 11 chars"
	/// </summary>
	/// <param name="formatted"></param>
	public static TaggedValue2 parseTagged(String formatted)

	{
		return parseValue(formatted);
	}

	/// <summary>
	/// converts a tagged value into its text form
	/// </summary>
	/// <param name="value"></param>
	public static String toText(TaggedValue2 value)

	{
		return formatText(value);
	}

	/// <summary>
	/// formats the current object as text
	/// </summary>
	/// <param name="value">value to format</param>
	public static String formatText(TaggedValue2 value)

	{
		return (value == null || r
				.a(value.getName())) ? null : r.a(
				StringDecoder.decode(new byte[]{}),
				new Object[] { value.getName().length(), value.getName(),
						value.getValue() });
	}

	/// <summary>
	/// parses a string of type "11:This text has 11 chars"
	/// </summary>
	/// <param name="formatted"></param>
	public static TaggedValue2 parseValue(String formatted)
	{
		if (!r.a(formatted)
				&& !"".equals(r
						.b(formatted))) {
			int separatorIndex = r
					.d(formatted, ':');
			int sizeValue = 0;

			int[] sizeRef = { 0 };

			// extract number
			boolean valid = ab.a(
					r.b(formatted, 0,
							separatorIndex), sizeRef);
			sizeValue = sizeRef[0];
			return valid && sizeValue >= 0
					&& sizeValue < formatted.length() ? new TaggedValue2(
					r.b(formatted, separatorIndex + 1,
							sizeValue), r.b(
									formatted, separatorIndex + 1 + sizeValue))
			// take everything right of the name as value
			:

					new TaggedValue2(formatted, null);
		}

		return null;
	}
}
