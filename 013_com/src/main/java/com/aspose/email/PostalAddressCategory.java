/*
 * Represents a postal address category as an immutable value, with three shared instances for the
 * predefined kinds and custom instances built from a description. The constructor derives a
 * display label once. toString, hashCode and both equals overloads all work from that label, so
 * equality and hashing depend on the label alone, not on the value and description separately.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ApiMarker;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeConverter;

@ApiMarker
public class PostalAddressCategory
{
	public static final String HOME_VALUE = ResourceStringDecoder.decode(new byte[]{});
	public static final String WORK_VALUE = ResourceStringDecoder.decode(new byte[]{});
	public static final String CUSTOM_VALUE = ResourceStringDecoder.decode(new byte[]{});
	private static final PostalAddressCategory home;
	private static final PostalAddressCategory work;
	private static final PostalAddressCategory custom;

	public static PostalAddressCategory getHome()
	{
		return PostalAddressCategory.home;
	}
	public static PostalAddressCategory getWork()
	{
		return PostalAddressCategory.work;
	}
	public static PostalAddressCategory getCustom()
	{
		return PostalAddressCategory.custom;
	}

	private final String value;
	private final String description;
	private final int hash;
	private final String label;

	/**
	 * Runs after the three value constants are assigned, because Java executes static initializers
	 * in textual order. Moving this block above them would run the constructor while those
	 * constants are still null.
	 */
	static
	{
		home = new PostalAddressCategory(PostalAddressCategory.HOME_VALUE, StringHelper.EMPTY);
		work = new PostalAddressCategory(PostalAddressCategory.WORK_VALUE, StringHelper.EMPTY);
		custom = new PostalAddressCategory(PostalAddressCategory.CUSTOM_VALUE, StringHelper.EMPTY);
	}

	/**
	 * For any non-custom value, the label is the value itself. A custom value with a non-empty
	 * description gets a label formatted from CUSTOM_VALUE and the description. A custom value
	 * with a null or empty description keeps the plain value as its label.
	 */
	PostalAddressCategory(String value, String description)
	{
		this.value = value;
		this.description = description;

		if (!PostalAddressCategory.CUSTOM_VALUE.equals(value))
		{
			this.label = value;
		}
		else
		{
			this.label = StringHelper.isNullOrEmpty(description) ? value : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{PostalAddressCategory.CUSTOM_VALUE, description});
		}

		// The hash is cached from the label so that it stays consistent with equals, which
		// compares labels.
		this.hash = this.label.hashCode();
	}

	/**
	 * This is the public way to build a custom category; its value is always CUSTOM_VALUE.
	 */
	public PostalAddressCategory(String description)
	{
		this(PostalAddressCategory.CUSTOM_VALUE, description);
	}

	public final String getValue()
	{
		return value;
	}

	public final String getDescription()
	{
		return description;
	}

	@Override
	public String toString()
	{
		return label;
	}

	@Override
	public int hashCode()
	{
		return this.hash;
	}

	/**
	 * A null result from tryCast gives false. The call below binds to the
	 * equals(PostalAddressCategory) overload because of the variable's static type, so it does not
	 * recurse into this method.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;

		PostalAddressCategory postalCategory = TypeConverter.tryCast(obj, PostalAddressCategory.class);
		return postalCategory != null && this.equals(postalCategory);
	}

	/**
	 * Two nulls are equal and one null is not; otherwise the check delegates to equals, so the
	 * label decides.
	 */
	public static boolean op_Equality(PostalAddressCategory leftPostalAddress, PostalAddressCategory rightPostalAddress)
	{
		if (leftPostalAddress == null && rightPostalAddress == null)
			return true;

		if (leftPostalAddress == null || rightPostalAddress == null)
			return false;

		return leftPostalAddress.equals(rightPostalAddress);
	}

	public static boolean op_Inequality(PostalAddressCategory leftPostalAddress, PostalAddressCategory rightPostalAddress)
	{
		return !PostalAddressCategory.op_Equality(leftPostalAddress, rightPostalAddress);
	}

	/**
	 * This compares labels, so two separately built custom categories with the same description
	 * are equal.
	 */
	public boolean equals(PostalAddressCategory other)
	{
		return other != null && StringHelper.areEqual(this.toString(), other.toString());
	}
}
