/*
 * Models a phone number category as an immutable value. There are eighteen shared predefined
 * instances, one for each *_VALUE string and each with an empty description, plus custom instances
 * built from a caller's description. The constructor fixes displayValue once. toString, hashCode
 * and every equality method read only that string, so categories compare by display string however
 * they were built. Static getters hand out the shared instances, and op_Equality and op_Inequality
 * add null-tolerant comparison on top of the instance equals.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;

public class PhoneNumberCategory
{
	/**
	 * Raw category values. The custom value is also the one the constructor checks to decide
	 * whether a description becomes part of the display string.
	 */
	public static final String CUSTOM_VALUE =StringDecoder.decode(new byte[]{});
	public static final String HOME_VALUE =StringDecoder.decode(new byte[]{});
	public static final String WORK_VALUE =StringDecoder.decode(new byte[]{});
	public static final String OFFICE_VALUE =StringDecoder.decode(new byte[]{});
	public static final String MOBILE_VALUE =StringDecoder.decode(new byte[]{});
	public static final String FAX_VALUE =StringDecoder.decode(new byte[]{});
	public static final String HOME_FAX_VALUE =StringDecoder.decode(new byte[]{});
	public static final String WORK_FAX_VALUE =StringDecoder.decode(new byte[]{});
	public static final String PAGER_VALUE =StringDecoder.decode(new byte[]{});
	public static final String CAR_VALUE =StringDecoder.decode(new byte[]{});
	public static final String ISDN_VALUE =StringDecoder.decode(new byte[]{});
	public static final String TELEX_VALUE =StringDecoder.decode(new byte[]{});
	public static final String CALLBACK_VALUE =StringDecoder.decode(new byte[]{});
	public static final String RADIO_VALUE =StringDecoder.decode(new byte[]{});
	public static final String COMPANY_VALUE =StringDecoder.decode(new byte[]{});
	public static final String TTY_TDD_VALUE =StringDecoder.decode(new byte[]{});
	public static final String ASSISTANT_VALUE =StringDecoder.decode(new byte[]{});
	public static final String PRIMARY_VALUE =StringDecoder.decode(new byte[]{});

	/**
	 * Shared instances returned by the static getters below. Each is built with an empty
	 * description, so by either constructor branch its display string is just its value.
	 */
	private static final PhoneNumberCategory customCategory =
		new PhoneNumberCategory(CUSTOM_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory homeCategory =
		new PhoneNumberCategory(HOME_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory workCategory =
		new PhoneNumberCategory(WORK_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory officeCategory =
		new PhoneNumberCategory(OFFICE_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory mobileCategory =
		new PhoneNumberCategory(MOBILE_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory faxCategory =
		new PhoneNumberCategory(FAX_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory workFaxCategory =
		new PhoneNumberCategory(WORK_FAX_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory homeFaxCategory =
		new PhoneNumberCategory(HOME_FAX_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory pagerCategory =
		new PhoneNumberCategory(PAGER_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory carCategory =
		new PhoneNumberCategory(CAR_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory isdnCategory =
		new PhoneNumberCategory(ISDN_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory telexCategory =
		new PhoneNumberCategory(TELEX_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory callbackCategory =
		new PhoneNumberCategory(CALLBACK_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory radioCategory =
		new PhoneNumberCategory(RADIO_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory companyCategory =
		new PhoneNumberCategory(COMPANY_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory ttyTddCategory =
		new PhoneNumberCategory(TTY_TDD_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory assistantCategory =
		new PhoneNumberCategory(ASSISTANT_VALUE, StringHelper.EMPTY);
	private static final PhoneNumberCategory primaryCategory =
		new PhoneNumberCategory(PRIMARY_VALUE, StringHelper.EMPTY);

	/**
	 * displayValue and hashValue are derived once in the constructor and never change, which keeps
	 * hashCode consistent with the display-string comparison in equals.
	 */
	private final String value;
	private final String description;
	private final int hashValue;
	private final String displayValue;

	public static PhoneNumberCategory getCustom() { return customCategory; }

	public static PhoneNumberCategory getHome() { return homeCategory; }

	public static PhoneNumberCategory getWork() { return workCategory; }

	public static PhoneNumberCategory getOffice() { return officeCategory; }

	public static PhoneNumberCategory getMobile() { return mobileCategory; }

	public static PhoneNumberCategory getFax() { return faxCategory; }

	public static PhoneNumberCategory getHomeFax() { return homeFaxCategory; }

	public static PhoneNumberCategory getWorkFax() { return workFaxCategory; }

	public static PhoneNumberCategory getPager() { return pagerCategory; }

	public static PhoneNumberCategory getCar() { return carCategory; }

	public static PhoneNumberCategory getIsdn() { return isdnCategory; }

	public static PhoneNumberCategory getTelex() { return telexCategory; }

	public static PhoneNumberCategory getCallback() { return callbackCategory; }

	public static PhoneNumberCategory getRadio() { return radioCategory; }

	public static PhoneNumberCategory getCompany() { return companyCategory; }

	public static PhoneNumberCategory getTtyTdd() { return ttyTddCategory; }

	public static PhoneNumberCategory getAssistant() { return assistantCategory; }
	
	public static PhoneNumberCategory getPrimary() { return primaryCategory; }

	/**
	 * Package-private, so public callers reach it only through the description constructor, which
	 * fixes value to the custom value.
	 */
	PhoneNumberCategory(String value, String description)
	{
		this.value = value;
		this.description = description;

		// Only the custom value folds the description into the display string. Any other value
		// displays as itself, so a description passed with it has no effect on equality or
		// hashing.
		if (!CUSTOM_VALUE.equals(value))
		{
			displayValue = value;
		}
		else
		{
			// A null or empty description leaves the custom display equal to the plain custom
			// value. Otherwise a format pattern combines the custom value and the description.
			displayValue = StringHelper.isNullOrEmpty(description) ? value : StringHelper.format(StringDecoder.decode(new byte[]{}), CUSTOM_VALUE, description);
		}

		// Hashed from the same string that equals compares, so equal categories hash alike.
		hashValue = displayValue.hashCode();
	}

	/**
	 * Creates a custom category. For example, new PhoneNumberCategory(null) and getCustom()
	 * compare equal, because both display the custom value alone.
	 */
	public PhoneNumberCategory(String description) {
		this(CUSTOM_VALUE, description);
	}

	public final String getValue() { return value; }

	public final String getDescription() { return description; }

	public String toString()
	{
		return displayValue;
	}

	public int hashCode()
	{
		return hashValue;
	}

	/**
	 * Overload resolution sends the converted value to equals(PhoneNumberCategory), not back here,
	 * because category is statically typed as PhoneNumberCategory. A null result from the
	 * conversion yields false.
	 */
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}

		PhoneNumberCategory category = ResponseCodeFormatter.as(obj, PhoneNumberCategory.class);
		return category != null && equals(category);
	}

	/**
	 * Null-tolerant comparison: two nulls are equal, a single null is not, and otherwise instance
	 * equality decides.
	 */
	public static boolean op_Equality(PhoneNumberCategory a, PhoneNumberCategory b)
	{
		if (a == null && b == null)
		{
			return true;
		}

		if (a == null || b == null)
		{
			return false;
		}

		return a.equals(b);
	}

	public static boolean op_Inequality(PhoneNumberCategory a, PhoneNumberCategory b)
	{
		return !op_Equality(a, b);
	}

	/**
	 * Compares display strings, so two custom categories with different non-empty descriptions are
	 * compared through their formatted text, while a non-custom category's description is ignored.
	 */
	public boolean equals(PhoneNumberCategory other)
	{
		return other != null && StringHelper.equals(toString(), other.toString());
	}
}
