/*
 * Represents a postal address category as a value plus an optional description, with three shared
 * instances for the home, work and custom values. Each instance fixes its display name at
 * construction, and toString, hashCode and all the equality methods work on that name. Two
 * categories are therefore equal exactly when their display names match.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;

public class PostalAddressCategory
{
	public static final String HOME_VALUE = XorStringDecoder.decode(new byte[]{});
	public static final String WORK_VALUE = XorStringDecoder.decode(new byte[]{});
	public static final String CUSTOM_VALUE = XorStringDecoder.decode(new byte[]{});
	/**
	 * These instances must stay below the value constants. The constructor reads CUSTOM_VALUE,
	 * which is set at class initialization rather than inlined, so it would still be null if these
	 * lines ran first.
	 */
	private static final PostalAddressCategory homeCategory = new PostalAddressCategory(HOME_VALUE, StringHelper.EMPTY);
	private static final PostalAddressCategory workCategory = new PostalAddressCategory(WORK_VALUE, StringHelper.EMPTY);
	private static final PostalAddressCategory customCategory = new PostalAddressCategory(CUSTOM_VALUE, StringHelper.EMPTY);

	public static PostalAddressCategory getHome()
	{
		return PostalAddressCategory.homeCategory;
	}

	public static PostalAddressCategory getWork()
	{
		return PostalAddressCategory.workCategory;
	}

	public static PostalAddressCategory getCustom()
	{
		return PostalAddressCategory.customCategory;
	}

	private final String value;
	private final String description;
	private final String displayName;
	private final int hash;

	PostalAddressCategory(String value, String description)
	{
		this.value = value;
		this.description = description;

		// Only the custom value folds the description into the display name; home and work
		// instances show their bare value whatever description they carry.
		if (!CUSTOM_VALUE.equals(value))
		{
			this.displayName = value;
		}
		else
		{
			// A null or empty description gives the bare custom value, so new
			// PostalAddressCategory(null) equals getCustom(). Otherwise the decoded pattern
			// combines the custom value and the description.
			this.displayName = StringHelper.isNullOrEmpty(description)
				? value
				: StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[] { CUSTOM_VALUE, description });
		}

		this.hash = this.displayName.hashCode();
	}

	public PostalAddressCategory(String description)
	{
		this(CUSTOM_VALUE, description);
	}

	public final String getValue()
	{
		return this.value;
	}

	public final String getDescription()
	{
		return this.description;
	}

	@Override
	public String toString()
	{
		return this.displayName;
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

		PostalAddressCategory other = TypeHelper.as(obj, PostalAddressCategory.class);

		if (other != null)
		{
			return this.equals(other);
		}

		return false;
	}

	public static boolean op_Equality(PostalAddressCategory item1, PostalAddressCategory item2)
	{
		boolean retValue = false;

		if ((item1 == null) && (item2 == null))
		{
			retValue = true;
		}
		else if ((item1 != null) && (item2 != null))
		{
			retValue = item1.equals(item2);
		}

		return retValue;
	}

	public static boolean op_Inequality(PostalAddressCategory item1, PostalAddressCategory item2)
	{
		return !op_Equality(item1, item2);
	}

	public boolean equals(PostalAddressCategory other)
	{
		return (other != null)
            ? StringHelper.equals(this.toString(), other.toString())
            : false;
	}
}
