/*
 * Represents a phone number category as a value string plus an optional description. Callers get
 * shared predefined instances or custom categories built from a description. The constructor
 * computes a display text once, and both equality and hashing depend only on that text, which
 * keeps them consistent. A predefined category uses its value as its text. A custom category uses
 * its value alone when the description is null or empty, and otherwise a formatted combination of
 * the custom value and the description.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.ms.System.StringHelper;

@ApiMarker
public class PhoneNumberCategory
{
	/**
	 * Static fields initialize in declaration order. These value strings must stay above the
	 * shared instances, because the constructor calls CUSTOM_VALUE.equals and would fail if
	 * CUSTOM_VALUE were still null.
	 */
	public static final String CUSTOM_VALUE = ResourceStringReader.decodeString(new byte[] {});
	public static final String HOME_VALUE = ResourceStringReader.decodeString(new byte[] {});
	public static final String WORK_VALUE = ResourceStringReader.decodeString(new byte[] {});
	public static final String OFFICE_VALUE = ResourceStringReader.decodeString(new byte[] {});
	public static final String MOBILE_VALUE = ResourceStringReader.decodeString(new byte[] {});
	public static final String FAX_VALUE = ResourceStringReader.decodeString(new byte[] {});
	public static final String HOME_FAX_VALUE = ResourceStringReader.decodeString(new byte[] {});
	public static final String WORK_FAX_VALUE = ResourceStringReader.decodeString(new byte[] {});
	public static final String PAGER_VALUE = ResourceStringReader.decodeString(new byte[] {});
	public static final String CAR_VALUE = ResourceStringReader.decodeString(new byte[] {});
	public static final String ISDN_VALUE = ResourceStringReader.decodeString(new byte[] {});
	public static final String TELEX_VALUE = ResourceStringReader.decodeString(new byte[] {});
	public static final String CALLBACK_VALUE = ResourceStringReader.decodeString(new byte[] {});
	public static final String RADIO_VALUE = ResourceStringReader.decodeString(new byte[] {});
	public static final String COMPANY_VALUE = ResourceStringReader.decodeString(new byte[] {});
	public static final String TTY_TDD_VALUE = ResourceStringReader.decodeString(new byte[] {});
	public static final String ASSISTANT_VALUE = ResourceStringReader.decodeString(new byte[] {});
	public static final String PRIMARY_VALUE = ResourceStringReader.decodeString(new byte[] {});
	/**
	 * Each shared instance is created once at class load with an empty description, so its text
	 * equals its value, including this custom one.
	 */
	private static final PhoneNumberCategory custom = new PhoneNumberCategory(CUSTOM_VALUE, StringHelper.EMPTY);
	public static PhoneNumberCategory getCustom()
	{
		return custom;
	}
	private static final PhoneNumberCategory home = new PhoneNumberCategory(HOME_VALUE, StringHelper.EMPTY);
	public static PhoneNumberCategory getHome()
	{
		return home;
	}
	private static final PhoneNumberCategory work = new PhoneNumberCategory(WORK_VALUE, StringHelper.EMPTY);
	public static PhoneNumberCategory getWork()
	{
		return work;
	}
	private static final PhoneNumberCategory office = new PhoneNumberCategory(OFFICE_VALUE, StringHelper.EMPTY);
	public static PhoneNumberCategory getOffice()
	{
		return office;
	}
	private static final PhoneNumberCategory mobile = new PhoneNumberCategory(MOBILE_VALUE, StringHelper.EMPTY);
	public static PhoneNumberCategory getMobile()
	{
		return mobile;
	}
	private static final PhoneNumberCategory fax = new PhoneNumberCategory(FAX_VALUE, StringHelper.EMPTY);
	public static PhoneNumberCategory getFax()
	{
		return fax;
	}
	private static final PhoneNumberCategory workFax = new PhoneNumberCategory(WORK_FAX_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory homeFax = new PhoneNumberCategory(HOME_FAX_VALUE, StringHelper.EMPTY);
	public static PhoneNumberCategory getHomeFax()
	{
		return homeFax;
	}
	public static PhoneNumberCategory getWorkFax()
	{
		return workFax;
	}
	private static final PhoneNumberCategory pager = new PhoneNumberCategory(PAGER_VALUE, StringHelper.EMPTY);
	public static PhoneNumberCategory getPager()
	{
		return pager;
	}
	private static final PhoneNumberCategory car = new PhoneNumberCategory(CAR_VALUE, StringHelper.EMPTY);
	public static PhoneNumberCategory getCar()
	{
		return car;
	}
	private static final PhoneNumberCategory isdn = new PhoneNumberCategory(ISDN_VALUE, StringHelper.EMPTY);
	public static PhoneNumberCategory getIsdn()
	{
		return isdn;
	}
	private static final PhoneNumberCategory telex = new PhoneNumberCategory(TELEX_VALUE, StringHelper.EMPTY);
	public static PhoneNumberCategory getTelex()
	{
		return telex;
	}
	private static final PhoneNumberCategory callback = new PhoneNumberCategory(CALLBACK_VALUE, StringHelper.EMPTY);
	public static PhoneNumberCategory getCallback()
	{
		return callback;
	}
	private static final PhoneNumberCategory radio = new PhoneNumberCategory(RADIO_VALUE, StringHelper.EMPTY);
	public static PhoneNumberCategory getRadio()
	{
		return radio;
	}
	private static final PhoneNumberCategory company = new PhoneNumberCategory(COMPANY_VALUE, StringHelper.EMPTY);
	public static PhoneNumberCategory getCompany()
	{
		return company;
	}
	private static final PhoneNumberCategory ttyTdd = new PhoneNumberCategory(TTY_TDD_VALUE, StringHelper.EMPTY);
	public static PhoneNumberCategory getTtyTdd()
	{
		return ttyTdd;
	}
	private static final PhoneNumberCategory assistant = new PhoneNumberCategory(ASSISTANT_VALUE, StringHelper.EMPTY);
	public static PhoneNumberCategory getAssistant()
	{
		return assistant;
	}
	
	private static final PhoneNumberCategory primary = new PhoneNumberCategory(PRIMARY_VALUE, StringHelper.EMPTY);
	public static PhoneNumberCategory getPrimary()
	{
		return primary;
	}

	/**
	 * Raw category value. For categories made through the public constructor it is always
	 * CUSTOM_VALUE.
	 */
	private final String value;

	/** 
	 Gets the value.
	 
	*/
	public final String getValue()
	{
		return value;
	}


	private final String description;

	/** 
	 Gets the description.
	 
	*/
	public final String getDescription()
	{
		return description;
	}

	/**
	 * Display text and its cached hash. Both are final, are fixed in the constructor and drive
	 * toString, equals and hashCode.
	 */
	private final String text;
	private final int hashValue;

	/**
	 * Package-private, so outside code can create only custom categories, through the public
	 * constructor.
	 */
	PhoneNumberCategory(String value, String description)
	{
		this.value = value;
		this.description = description;
		// A non-custom value ignores the description when the text, equality and hash are
		// computed.
		if (!CUSTOM_VALUE.equals(value))
		{
			this.text = value;
		}
		else
		{
			// A custom category with a null or empty description gets the text CUSTOM_VALUE and so
			// equals getCustom(). With a nonempty description it gets a formatted text that
			// includes the description, so two custom categories with different descriptions
			// compare unequal.
			this.text = StringHelper.isNullOrEmpty(description) ? value : StringHelper.format(ResourceStringReader.decodeString(new byte[] {}), new Object[] { CUSTOM_VALUE, description });
		}

		// Hashing the same text that equals compares gives equal categories equal hash codes.
		this.hashValue = this.text.hashCode();
	}

	/**
	 * Always builds a custom category. A null or empty description makes the result equal to
	 * getCustom().
	 */
	public PhoneNumberCategory(String description)
	{
		this(CUSTOM_VALUE, description);
	}

	/** 
	 Gets a string value of a {@code PhoneNumberCategory}.
	 
	*/
	@Override
	public String toString()
	{
		return this.text;
	}

    @Override
	public int hashCode() 
	{
		return hashValue;
	}

	/** 
	 Checks this category and a specified category for equality.
	 
	 @param other The category to compare to this instance.
	 @return <c>True</c> if the values are equal.
	        <c>False</c> if other is undefined or if the values are not the same.
	*/
	public boolean equals(PhoneNumberCategory other)
	{
		// Compares display texts, so value and description matter only through the text the
		// constructor built.
		return other != null && StringHelper.areEqual(this.toString(), other.toString());
	}

	@Override
	public boolean equals(Object other)
	{
		if (other == null)
		{
			return false;
		}

		// safeCast gives null for an object of another type, and the null check turns that into
		// false.
		PhoneNumberCategory category = com.aspose.email.internal.types.TypeHelper.safeCast(other, PhoneNumberCategory.class);
		return category != null && equals(category);
	}

 	/**
 	 * Static helper. Two nulls are equal and a single null is not; otherwise the text comparison
 	 * in equals decides.
 	 */
 	public static boolean op_Equality(PhoneNumberCategory left, PhoneNumberCategory right)
	{
		if (left == null && right == null)
		{
			return true;
		}
		else if (left == null || right == null)
		{
			return false;
		}

		return left.equals(right);
	}

	public static boolean op_Inequality(PhoneNumberCategory left, PhoneNumberCategory right)
	{
		return !op_Equality(left, right);
	}
}
