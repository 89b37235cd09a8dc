package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.ObjectConverter;

/**
 * Represents address category (usually its place in contact storage organizing the information).
 */
public class PostalAddressCategory
{
	/**
	 * Suggested value for home address.
	 */
	public static final String HOME_VALUE = "Home";
	/**
	 * Suggested value for work address.
	 */
	public static final String WORK_VALUE = "Work";
	/**
	 * Suggested value for custom address.
	 */
	public static final String CUSTOM_VALUE = "Custom";

	/**
	 * Gets home address category. Home address category has value and display name "Home".
	 */
	private static final PostalAddressCategory homeCategory = new PostalAddressCategory(HOME_VALUE, StringHelper.EMPTY);

	/**
	 * The built-in categories have an empty description, so their display name is just the value,
	 * for example "Home".
	 */
	public static PostalAddressCategory getHome()
	{
		return homeCategory;
	}


	/**
	 * Gets work address category. Work address category has value and display name "Work".
	 */
	private static final PostalAddressCategory workCategory = new PostalAddressCategory(WORK_VALUE, StringHelper.EMPTY);

	public static PostalAddressCategory getWork()
	{
		return workCategory;
	}


	/**
	 * Gets custom address category. Custom address category has value and display name "Custom".
	 */
	private static final PostalAddressCategory customCategory = new PostalAddressCategory(CUSTOM_VALUE, StringHelper.EMPTY);

	public static PostalAddressCategory getCustom()
	{
		return customCategory;
	}

	/**
	 * Address category value.
	 */
	private final String value;

	/**
	 * Gets brief description of the category.
	 */
	private final String description;

	/**
	 * hash code created upon instance creation.
	 */
	private final int hashValue;

	/**
	 * Represents display name. The format for display name depends on the category.
	 */
	private final String displayName;

	/** 
	 Initializes a new instance of the {@link PostalAddressCategory} class.
	 
	 @param value Category value.
	 @param description Category description.
	*/
	PostalAddressCategory(String value, String description)
	{
		this.value = value;
		this.description = description;
		// Only the Custom value uses the description. Home and Work keep their plain value as the
		// display name, whatever description is given.
		if (!CUSTOM_VALUE.equals(value))
		{
			displayName = value;
		}
		else
		{
			// Example: a description of "Parcel" gives "Custom (Parcel)", while a null or empty
			// description gives "Custom".
			displayName = StringHelper.isNullOrEmpty(description) ? value : StringHelper.format("{0} ({1})", new Object[]{CUSTOM_VALUE, description});
		}
		// Computed once, which is valid because every field is final. A null non-Custom value
		// leaves displayName null and throws NullPointerException here.
		hashValue = (displayName).hashCode();
	}

	/** 
	 Initializes a new instance of custom PostalAddressCategory.
	 
	 @param description Category description.
	*/
	public PostalAddressCategory(String description)
	{
		this(CUSTOM_VALUE, description);
	}

	/**
	 * Gets address category value.
	 */
	public String getValue()
	{
		return value;
	}

	/**
	 * Gets brief description of the category.
	 */
	public String getDescription()
	{
		return description;
	}


	/** 
	 Gets category display name.
	 
	 @return Display name for the category.
	*/
	@Override
	public String toString()
	{
		return displayName;
	}

	/** 
	 Serves as a hash function for PostalAddressCategory.
	 
	 @return A hash code for the current PostalAddressCategory.
	*/
	@Override
	public int hashCode()
	{
		return hashValue;
	}

	/** 
	 Indicates whether the current PostalAddressCategory is equal to other object.
	 
	 @param obj An object to compare with this instance.
	 @return true if the current object is equal to the other parameter; otherwise, false. 
	*/
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}

		// A non-null object of another type throws instead of returning false.
		if (!ObjectConverter.isInstanceOf(obj,PostalAddressCategory.class))
		{
			throw new AsposeArgumentException("Parameter is not compatible");
		}
		// Equality compares display names, the same text the hash is built from. "Custom (A)"
		// therefore differs from the built-in Custom category.
		return StringHelper.areEqual(toString(), (obj).toString());
	}

	/** 
	 Tests whether two PostalAddressCategory objects are equal.
	 
	 @param a Object a.
	 @param b Object b.
	 @return true if a equals b; otherwise, false.
	*/
	public static boolean op_Equality(PostalAddressCategory a, PostalAddressCategory b)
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

	/** 
	 Tests whether two PostalAddressCategory objects are not equal.
	 
	 @param a Object a.
	 @param b Object b.
	 @return true if a not equals b; otherwise, false.
	*/
	public static boolean op_Inequality(PostalAddressCategory a, PostalAddressCategory b)
	{
		return !PostalAddressCategory.op_Equality(a, b);
	}
}
