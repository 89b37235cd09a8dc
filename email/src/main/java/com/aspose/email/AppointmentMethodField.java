/*
 * Header field whose value must be one of eight names held in a CategoryMapping, with eight shared
 * instances built from name constants. setValue checks a new value against the mapping through its
 * normalized index. fromInt turns code 1 to 8 into a shared instance and code 0 into null. toInt
 * turns an instance's value back into a code through the same index. Every instance passes the
 * same header kind to the superclass.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;

/**
 * Header field holding an appointment method value
 */
class AppointmentMethodField extends HeaderField2
{
	static final String methodKind = StringDecoder.decode(new byte[]{});
	/**
	 * Shared instances returned by fromInt: code 1 gives ForTypeValue1, and so on up to code 8 for
	 * ForTypeValue8.
	 */
	public static final AppointmentMethodField ForTypeValue1;
	public static final AppointmentMethodField ForTypeValue2 ;	
	public static final AppointmentMethodField ForTypeValue3 ;
	public static final AppointmentMethodField ForTypeValue4 ;
	public static final AppointmentMethodField ForTypeValue5 ;
	public static final AppointmentMethodField ForTypeValue6 ;
	public static final AppointmentMethodField ForTypeValue7 ;
	public static final AppointmentMethodField ForTypeValue8 ;

	private String value;

	static {
		// This block runs before lookup is assigned, which works only because the constructors
		// never consult lookup.
		ForTypeValue1 = new AppointmentMethodField(zbfb.a(new byte[]{}));
		ForTypeValue2 = new AppointmentMethodField(zbfb.a(new byte[]{}));
		ForTypeValue3 = new AppointmentMethodField(zbfb.a(new byte[]{}));
		ForTypeValue4 = new AppointmentMethodField(zbfb.a(new byte[]{}));
		ForTypeValue5 = new AppointmentMethodField(zbfb.a(new byte[]{}));
		ForTypeValue6 = new AppointmentMethodField(zbfb.a(new byte[]{}));
		ForTypeValue7 = new AppointmentMethodField(zbfb.a(new byte[]{}));
		ForTypeValue8 = new AppointmentMethodField(zbfb.a(new byte[]{}));
	}

	/**
	 * Initializes a new instance of the AppointmentMethodField class
	 * 
	 */
	public AppointmentMethodField()
	{
		super(methodKind);
	}

	public AppointmentMethodField(String value1)
	{
		super(methodKind);
		this.value = value1;
	}

	public AppointmentMethodField(HeaderCollection parameters, String value1)
	{
		super(methodKind, parameters);
		this.value = value1;
	}

	/**
	 * Get value of the header field.
	 * Returns 'String' value.
	 */
	@Override
	protected String getValue()
	{
		return this.value;
	}

	/**
	 * Set value of the header field.
	 * Allowed types: String.
	 */
	@Override
	protected void setValue(String value1)
	{
		// Null or empty values skip the check. Any other value must normalize to an index from 0
		// to 7 in lookup; otherwise an exception is thrown and the old value is kept.
		if (!StringHelper.isNullOrEmpty(value1))
		{
			switch (lookup.indexOf(StringHelper.normalize(value1)))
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
				throw new AsposeException(StringHelper.format("Unexpected value is discovered: {0}", new Object[]{value1}));
			}

		}
		// A valid string is stored as given, not normalized; null stays null and an empty string
		// is stored as empty.
		this.value = (value1 instanceof String) ? value1 : null;
	}

	/**
	 * Code 0 maps to null. A code outside 0 to 8 throws an out-of-range exception that names the
	 * code as an AppointmentMethodType constant.
	 */
	static AppointmentMethodField fromInt(int value)
	{
		switch (value) {
		case 0:
			return null;
		case 1:
			return ForTypeValue1;

		case 2:
			return ForTypeValue2;

		case 3:
			return ForTypeValue3;

		case 4:
			return ForTypeValue4;

		case 5:
			return ForTypeValue5;

		case 6:
			return ForTypeValue6;

		case 7:
			return ForTypeValue7;

		case 8:
			return ForTypeValue8;

		}
		throw new AsposeArgumentOutOfRangeException(StringHelper.format("Unexpected value is discovered: {0}", new Object[]{EnumExtensions.toString(AppointmentMethodType.class, value)}));
	}

	/**
	 * For internal use.
	 */
	public static int toInt(AppointmentMethodField classInstance)
	{
		// A null instance, or one with a null or empty value, yields 0, the code that fromInt maps
		// to null.
		if (classInstance != null && !StringHelper.isNullOrEmpty(classInstance.getValue()))
		{
			String s;
			if (classInstance.getValue() == null)
				s = "";
			else
				s = classInstance.getValue();
			switch (lookup.indexOf(StringHelper.normalize(s)))
			{
			// Indexes do not follow code order: indexes 0 to 7 give codes 4, 5, 7, 8, 1, 6, 3 and
			// 2, so a value at index 4 returns 1.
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

			default:
				throw new AsposeArgumentOutOfRangeException(StringHelper.format("Unexpected value is discovered: {0}", new Object[]{classInstance}));
			}
		}
		return 0;
	}

	/**
	 * The order of these eight entries fixes the indexes that setValue and toInt use, so
	 * reordering them changes the codes toInt returns.
	 */
	private static final CategoryMapping lookup = new CategoryMapping(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}),
			zbfb.a(new byte[]{}),
			zbfb.a(new byte[]{}),
			zbfb.a(new byte[]{}), zbfb.a(new byte[]{}),
			zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));

}
