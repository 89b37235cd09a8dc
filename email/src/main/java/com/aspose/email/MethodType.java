/*
 * Header field whose value is one of eight recognised strings, with shared instances Type1 to
 * Type8. setValue checks a non-empty value, case-insensitively, against valueLookup and throws for
 * anything else; a null or empty value is stored without a check. The constructors store their
 * value without that check. fromCode and toCode convert between instances and the integer codes 0
 * to 8, where 0 stands for no value.
 */
package com.aspose.email;

import com.aspose.email.system.EnumExtensions;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.StringSwitchMap;

class MethodType extends HeaderField
{
	/**
	 * Every instance passes this same name to HeaderField.
	 */
	private static final String fieldName = StringDecoder.decode(new byte[]{});
	public static final MethodType Type1 = new MethodType(StringDecoder.decode(new byte[] { }));

	public static final MethodType Type2 = new MethodType(StringDecoder.decode(new byte[] { }));

	public static final MethodType Type3 = new MethodType(StringDecoder.decode(new byte[] { }));

	public static final MethodType Type4 = new MethodType(StringDecoder.decode(new byte[] { }));

	public static final MethodType Type5 = new MethodType(StringDecoder.decode(new byte[] { }));

	public static final MethodType Type6 = new MethodType(StringDecoder.decode(new byte[] { }));

	public static final MethodType Type7 = new MethodType(StringDecoder.decode(new byte[] { }));

	public static final MethodType Type8 = new MethodType(StringDecoder.decode(new byte[] { }));

	private String value;

	// maps a lower-cased value to its position in the switches below
	private static final StringSwitchMap valueLookup = new StringSwitchMap(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
			StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));

	public MethodType()
	{
		super(fieldName);
	}

	/**
	 * The value is stored directly, without the setValue validation.
	 */
	public MethodType(String val)
	{
		super(fieldName);
		this.value = val;
	}

	public MethodType(NamedValueList fields, String val)
	{
		super(fieldName, fields);
		this.value = val;
	}

	@Override
	protected String getValue()
	{
		return value;
	}

	@Override
	protected void setValue(String value)
	{
		/// validate the value
		if (!StringHelper.isNullOrEmpty(value))
		{
			// Positions 0 to 7 are all accepted in the same way; the switch only separates known
			// values from unknown ones, and any other result throws.
			switch (valueLookup.indexOf(StringHelper.toLower(value)))
			{
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
					break;
				default:
					throw new AsposeException(StringHelper.format("Unexpected value is discovered: {0}", new Object[] { value }));
			}
		}

		this.value = value;
	}

	static MethodType fromCode(int code)
	{
		// Code 0 gives null, and codes 1 to 8 give the matching shared instance; any other code
		// throws, with the message showing the code as an AppointmentMethodType name.
		switch (code)
		{
			case 0:
				return null;
			case 1:
				return Type1;
			case 2:
				return Type2;
			case 3:
				return Type3;
			case 4:
				return Type4;
			case 5:
				return Type5;
			case 6:
				return Type6;
			case 7:
				return Type7;
			case 8:
				return Type8;
		}

		throw new AsposeArgumentOutOfRangeException(StringHelper.format("Unexpected value is discovered: {0}", new Object[] { EnumExtensions.toString(com.aspose.email.AppointmentMethodType.class, code) }));
	}

	public static int toCode(MethodType value)
	{
		// A null instance or an empty value maps to 0, matching fromCode(0) returning null.
		if (value == null || StringHelper.isNullOrEmpty(value.getValue()))
			return 0;

		// Lookup position and code are in different orders; for example, position 0 gives code 4,
		// position 4 gives code 1 and position 7 gives code 2.
		switch (valueLookup.indexOf(StringHelper.toLower(value.getValue())))
		{
			case 0:
				return 4;
			case 1:
				return 5;
			case 2:
				return 7;
			case 3:
				return 8;
			case 4:
				return 1;
			case 5:
				return 6;
			case 6:
				return 3;
			case 7:
				return 2;
		}

		// Reached for a value that is not in valueLookup, which a constructor can store because it
		// skips validation.
		throw new AsposeArgumentOutOfRangeException(StringHelper.format("Unexpected value is discovered: {0}", new Object[] { value }));
	}
}
