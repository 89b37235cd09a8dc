/*
 * Models a URL category as an immutable value: seven shared predefined instances, plus custom ones
 * built from a description. The constructor computes a resolved string once and caches its hash.
 * For a non-custom value the resolved string is the value itself; for the custom value with a
 * non-empty description, it is a formatted string that combines the value and the description.
 * toString, hashCode and both equals overloads all rest on that resolved string, so equality does
 * not depend on identity. op_Equality and op_Inequality add null handling on top.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.util.TypeCast;

public class UrlCategory 
{
	public static final String PROFILE_VALUE = EncodedStrings.decode(new byte[] {});
	public static final String HOME_PAGE_VALUE = EncodedStrings.decode(new byte[] {});
	public static final String HOME_VALUE = EncodedStrings.decode(new byte[] {});
	public static final String WORK_VALUE = EncodedStrings.decode(new byte[] {});
	public static final String BLOG_VALUE = EncodedStrings.decode(new byte[] {});
	public static final String FTP_VALUE = EncodedStrings.decode(new byte[] {});
	public static final String CUSTOM_VALUE = EncodedStrings.decode(new byte[] {});
	
	/**
	 * The predefined instances pass an empty description, so each resolves to its bare value,
	 * including the shared custom instance.
	 */
	private static final UrlCategory profile = new UrlCategory(PROFILE_VALUE, StringHelper.EMPTY);
	private static final UrlCategory homePage = new UrlCategory(HOME_PAGE_VALUE, StringHelper.EMPTY);
	private static final UrlCategory home = new UrlCategory(HOME_VALUE, StringHelper.EMPTY);
	private static final UrlCategory work = new UrlCategory(WORK_VALUE, StringHelper.EMPTY);
	private static final UrlCategory blog = new UrlCategory(BLOG_VALUE, StringHelper.EMPTY);
	private static final UrlCategory ftp = new UrlCategory(FTP_VALUE, StringHelper.EMPTY);
	private static final UrlCategory custom = new UrlCategory(CUSTOM_VALUE, StringHelper.EMPTY);
	
	private final String value; 
	private final String description;
	/**
	 * Cached because every input is final; it stays consistent with equals since both derive from
	 * resolvedValue.
	 */
	private final int hash;
	private final String resolvedValue;
	
	public static UrlCategory getProfile()
	{
		return profile;
	}

	public static UrlCategory getHomePage()
	{
		return homePage;
	}
	
	public static UrlCategory getHome()
	{
		return home;
	}

	public static UrlCategory getWork()
	{
		return work;
	}
	
	public static UrlCategory getBlog()
	{
		return blog;
	}

	public static UrlCategory getFtp()
	{
		return ftp;
	}
	
	public static UrlCategory getCustom()
	{
		return custom;
	}
	
	UrlCategory(String value, String description)
	{
		this.value = value; 
		this.description = description;

		if (!CUSTOM_VALUE.equals(value))
		{
			resolvedValue = value; 
		}
		else
		{
			// a custom category includes its description in the resolved value
			resolvedValue = (StringHelper.isNullOrEmpty(description))? value : StringHelper.format(EncodedStrings.decode(new byte[] {}),
					new Object[] {CUSTOM_VALUE, description});
		}
		
		// Computed after the branch so that a custom category's hash covers its description.
		hash = resolvedValue.hashCode();
	}

	/**
	 * Always builds a custom category; with a null or empty description it equals getCustom().
	 */
	public UrlCategory(String description)
	{
		this(CUSTOM_VALUE, description);
	}
	
	public final String getValue()
	{
		return value;
	}
	
	public final String getDescription()
	{
		return description;
	}
	
	/**
	 * Two custom categories with the same description are equal, and ones with different
	 * descriptions are not.
	 */
	public boolean equals(UrlCategory obj)
	{
		return (null != obj) && StringHelper.equals(this.toString(), obj.toString());
	}
	
	@Override
	public String toString()
	{
		return resolvedValue;
	}

	@Override
	public int hashCode() 
	{
		return hash;
	}

	@Override 
	public boolean equals(Object obj)
	{
		if (obj == null) return false;

		UrlCategory category = TypeCast.tryCast(obj, UrlCategory.class);

		// An object that is not a UrlCategory is never equal.
		if (category == null) return false;

		return equals(category);
	}
	
	/**
	 * Two nulls are equal, a single null is unequal, and otherwise the comparison goes through the
	 * resolved strings.
	 */
	public static boolean op_Equality(UrlCategory a, UrlCategory b)
	{
		boolean aIsNull = a == null;
		boolean bIsNull = b == null;
		if(aIsNull && bIsNull)
		{
			return true;
		}
		else
			if(!aIsNull && !bIsNull)
			{
				return a.equals(b);
			}
			else
			{
				return false;
			}
	}
	
	public static boolean op_Inequality(UrlCategory a, UrlCategory b)
	{
		return !(op_Equality(a, b));
	}
}
