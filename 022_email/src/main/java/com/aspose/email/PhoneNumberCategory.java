/*
 * Defines phone number categories as shared standard instances plus custom instances that carry a
 * free-text description. Each instance builds a display text once in its constructor and caches
 * that text's hash. toString, hashCode and both equals overloads all derive from that text, so two
 * categories are equal exactly when their texts match, and equal categories always share a hash.
 * Standard categories have an empty description, so their text is just their value. Custom
 * categories fold the description into the text, and op_Equality/op_Inequality add null-tolerant
 * comparison on top of equals.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.types.TypeCaster;

@ClassMarker
public class PhoneNumberCategory
{

	public final static String CUSTOM_VALUE = zbny.a(new byte[]{});

	public final static String HOME_VALUE = zbny.a(new byte[]{});

	public final static String WORK_VALUE = zbny.a(new byte[]{});

	public final static String OFFICE_VALUE = zbny.a(new byte[]{});

	public final static String MOBILE_VALUE = zbny.a(new byte[]{});

	public final static String FAX_VALUE = zbny.a(new byte[]{});

	public final static String HOME_FAX_VALUE = zbny.a(new byte[]{});

	public final static String WORK_FAX_VALUE = zbny.a(new byte[]{});

	public final static String PAGER_VALUE = zbny.a(new byte[]{});

	public final static String CAR_VALUE = zbny.a(new byte[]{});

	public final static String ISDN_VALUE = zbny.a(new byte[]{});

	public final static String TELEX_VALUE = zbny.a(new byte[]{});

	public final static String CALLBACK_VALUE = zbny.a(new byte[]{});

	public final static String RADIO_VALUE = zbny.a(new byte[]{});

	public final static String COMPANY_VALUE = zbny.a(new byte[]{});

	public final static String TTY_TDD_VALUE = zbny.a(new byte[]{});

	public final static String ASSISTANT_VALUE = zbny.a(new byte[]{});

	public final static String PRIMARY_VALUE = zbny.a(new byte[]{});

	/**
	 * The standard instances are created once at class load with an empty description. They must
	 * stay below the *_VALUE constants: static initializers run top to bottom, and the constructor
	 * reads CUSTOM_VALUE, which would still be null if declared later.
	 */
	private final static PhoneNumberCategory custom = new PhoneNumberCategory(CUSTOM_VALUE, StringUtil.emptyString);

	private final static PhoneNumberCategory home = new PhoneNumberCategory(HOME_VALUE, StringUtil.emptyString);

	private final static PhoneNumberCategory work = new PhoneNumberCategory(WORK_VALUE, StringUtil.emptyString);

	private final static PhoneNumberCategory office = new PhoneNumberCategory(OFFICE_VALUE, StringUtil.emptyString);

	private final static PhoneNumberCategory mobile = new PhoneNumberCategory(MOBILE_VALUE, StringUtil.emptyString);

	private final static PhoneNumberCategory fax = new PhoneNumberCategory(FAX_VALUE, StringUtil.emptyString);

	private final static PhoneNumberCategory workFax = new PhoneNumberCategory(WORK_FAX_VALUE, StringUtil.emptyString);

	private final static PhoneNumberCategory homeFax = new PhoneNumberCategory(HOME_FAX_VALUE, StringUtil.emptyString);

	private final static PhoneNumberCategory pager = new PhoneNumberCategory(PAGER_VALUE, StringUtil.emptyString);

	private final static PhoneNumberCategory car = new PhoneNumberCategory(CAR_VALUE, StringUtil.emptyString);

	private final static PhoneNumberCategory isdn = new PhoneNumberCategory(ISDN_VALUE, StringUtil.emptyString);

	private final static PhoneNumberCategory telex = new PhoneNumberCategory(TELEX_VALUE, StringUtil.emptyString);

	private final static PhoneNumberCategory callback = new PhoneNumberCategory(CALLBACK_VALUE, StringUtil.emptyString);

	private final static PhoneNumberCategory radio = new PhoneNumberCategory(RADIO_VALUE, StringUtil.emptyString);

	private final static PhoneNumberCategory company = new PhoneNumberCategory(COMPANY_VALUE, StringUtil.emptyString);

	private final static PhoneNumberCategory ttyTdd = new PhoneNumberCategory(TTY_TDD_VALUE, StringUtil.emptyString);

	private final static PhoneNumberCategory assistant = new PhoneNumberCategory(ASSISTANT_VALUE, StringUtil.emptyString);

	private final static PhoneNumberCategory primary = new PhoneNumberCategory(PRIMARY_VALUE, StringUtil.emptyString);

	// Standard phone number categories.
	//<b>Custom category</b>.
	public static PhoneNumberCategory getCustom()
	{
		// Each getter returns the same shared instance on every call, but equality is still
		// decided by text, not by reference.
		return custom;
	}
	//<b>Home category</b>.
	public static PhoneNumberCategory getHome()
	{
		return home;
	}
	//<b>Work category</b>.
	public static PhoneNumberCategory getWork()
	{
		return work;
	}
	//<b>Office category</b>.
	public static PhoneNumberCategory getOffice()
	{
		return office;
	}
	//<b>Mobile category</b>.
	public static PhoneNumberCategory getMobile()
	{
		return mobile;
	}
	//<b>Fax category</b>.
	public static PhoneNumberCategory getFax()
	{
		return fax;
	}
	//<b>Home Fax category</b>.
	public static PhoneNumberCategory getHomeFax()
	{
		return homeFax;
	}
	//<b>Work Fax category</b>.
	public static PhoneNumberCategory getWorkFax()
	{
		return workFax;
	}
	//<b>Pager category</b>.
	public static PhoneNumberCategory getPager()
	{
		return pager;
	}
	//<b>Car category</b>.
	public static PhoneNumberCategory getCar()
	{
		return car;
	}
	//<b>ISDN category</b>.
	public static PhoneNumberCategory getIsdn()
	{
		return isdn;
	}
	//<b>Telex category</b>.
	public static PhoneNumberCategory getTelex()
	{
		return telex;
	}
	//<b>Callback category</b>.
	public static PhoneNumberCategory getCallback()
	{
		return callback;
	}
	//<b>Radio category</b>.
	public static PhoneNumberCategory getRadio()
	{
		return radio;
	}
	//<b>Company category</b>.
	public static PhoneNumberCategory getCompany()
	{
		return company;
	}
	//<b>TTY/TDD category</b>.
	public static PhoneNumberCategory getTtyTdd()
	{
		return ttyTdd;
	}
	//<b>Assistant category</b>.
	public static PhoneNumberCategory getAssistant()
	{
		return assistant;
	}
	//<b>Primary category</b>.
	public static PhoneNumberCategory getPrimary()
	{
		return primary;
	}

	/**
	 * The package-private constructor lets any value be paired with a description; the public
	 * constructor below only ever passes CUSTOM_VALUE.
	 */
	PhoneNumberCategory(String value, String description)
	{
		this.value = value;
		this.description = description;
		// For any value other than CUSTOM_VALUE the description is ignored for text and equality,
		// so two categories with the same standard value but different descriptions compare equal.
		// A null value also takes this branch, leaving text null, so the hashCode call below
		// throws NullPointerException.
		if (!CUSTOM_VALUE.equals(value))
		{
			this.text = value;
		}
		else
		{
			// Worked case: new PhoneNumberCategory("") or a null description gives text equal to
			// CUSTOM_VALUE, so it equals getCustom(). A non-empty description gives a formatted
			// text built from CUSTOM_VALUE and the description, so it generally differs from
			// getCustom() and from custom categories with other descriptions.
			this.text = StringUtil.isNullOrEmpty(description) ? value : StringUtil.format(zbny.a(new byte[]{}), new Object[]{CUSTOM_VALUE, description});
		}
		// The hash is computed once here; this is possible because text is final. Keep this line
		// last in the constructor, since text must be assigned before it runs.
		this.hash = this.text.hashCode();
	}

	/** 
	 Custom phone number category.
	*/
	public PhoneNumberCategory(String description)
	{
		// Delegates with CUSTOM_VALUE, so every publicly constructed category is a custom one.
		this(CUSTOM_VALUE, description);
	}

	/** 
	 The PhoneNumberCategory Value.
	*/
	private final String value;
	public final String getValue()
	{
		return this.value;
	}

	/** 
	 The Category Description.
	*/
	private final String description;
	public final String getDescription()
	{
		return this.description;
	}

	/**
	 * text is the identity key that toString, hashCode and both equals methods rely on.
	 */
	private final String text;
	private final int hash;
	@Override
	public String toString()
	{
		return this.text;
	}

	@Override
	public int hashCode()
	{
		return this.hash;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		else
		{
			// If the cast yields null, the next line returns false instead of throwing.
			PhoneNumberCategory other = TypeCaster.safeCast(obj, PhoneNumberCategory.class);
			// Because other's static type is PhoneNumberCategory, this call resolves to the typed
			// overload below rather than recursing into this method.
			return other == null ? false : this.equals(other);
		}
	}

	/**
	 * Two nulls are equal, and exactly one null is unequal. Otherwise the call delegates to
	 * equals, so the text comparison decides.
	 */
	public static boolean op_Equality(PhoneNumberCategory left, PhoneNumberCategory right)
	{
		if (right == null && left == null)
		{
			return true;
		}
		else if (left == null || right == null)
		{
			return false;
		}
		else
		{
			return left.equals(right);
		}
	}

	public static boolean op_Inequality(PhoneNumberCategory left, PhoneNumberCategory right)
	{
		return !PhoneNumberCategory.op_Equality(left, right);
	}

	public boolean equals(PhoneNumberCategory other)
	{
		if (other == null)
		{
			return false;
		}
		else
		{
			// Comparing toString results compares the cached texts, which keeps equality
			// consistent with the cached hash.
			return StringUtil.areEqual(this.toString(), other.toString());
		}
	}
}
