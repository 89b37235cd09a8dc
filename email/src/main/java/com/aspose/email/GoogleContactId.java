package com.aspose.email;

import com.aspose.email.internal.b.Formatter;
import com.aspose.ms.System.StringHelper;

class GoogleContactId
{
	/**
	 * Gets the value of the Id
	 */
	public String value;

	public final String getValue()
	{
		return value;
	}

	final void setValue(String value)
	{
		this.value = value;
	}

	/**
	 * Gets the label of the Id
	 */
	public String label;

	public final String getLabel()
	{
		return label;
	}

	final void setLabel(String value)
	{
		label = value;
	}

	private final String description;

	/**
	 * Initializes a new instance of the <see cref="GoogleContactId"/> class.
	 */
	public GoogleContactId(String value, String label)
	{
		setValue(value);
		setLabel(label);

		description = describe(this);
	}

	@Override
	public String toString()
	{
		return description;
	}

	/**
	 * Recreates an Id instance from the string.
	 */
	public static GoogleContactId fromString(String serializedId)
	{
		return parse(serializedId);
	}

	/**
	 * Serializes the id instance into string.
	 */
	public static String describeValue(GoogleContactId contactId)
	{
		return describe(contactId);
	}

	/**
	 * Serializes the id instance into string.
	 */
	public static String describe(GoogleContactId contactId)
	{
		return contactId == null || StringHelper.isNullOrEmpty(contactId.getValue()) ? null : StringHelper
				.format(StringDecoder.decodeString(new byte[] {}), new Object[] { Integer.valueOf(contactId.getValue().length()),
						contactId.getValue(), contactId.getLabel() });
	}

	public static GoogleContactId parse(String serializedId)
	{
		/*
		 * The value length is read before the first ':', followed by the value
		 * of that length and then the label.
		 */
		if (StringHelper.isNullOrEmpty(serializedId) || "".equals(StringHelper.trim(serializedId)))
		{
			return null;
		}

		int labelBasicIndex = StringHelper.indexOf(serializedId, (char)0x3A);

		int[] lengthRef = new int[] { 0 };
		boolean parsed = Formatter.tryParseInt(StringHelper.substring(serializedId, 0, labelBasicIndex),
				lengthRef);
		int length = lengthRef[0];

		return parsed && length >= 0 && length < serializedId.length() ? new GoogleContactId(
				StringHelper.substring(serializedId, labelBasicIndex + 1, length), StringHelper
						.substringFrom(serializedId, labelBasicIndex + 1 + length)) : new GoogleContactId(
				serializedId, null);
	}
}
