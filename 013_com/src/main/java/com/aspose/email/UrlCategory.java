/*
 * Models a URL category as an immutable value. A fixed set of shared predefined categories is each
 * built with an empty description, and custom categories are built from a description. Each
 * instance works out its text form and hash once, in the constructor, and every equality check
 * compares only that text form, including op_Equality and op_Inequality.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.ms.System.StringHelper;

@ApiMarker
public class UrlCategory
{
	/**
	 * These constants must stay declared above the static instances below, because the constructor
	 * reads CUSTOM_VALUE while those instances are being created.
	 */
	public static final String PROFILE_VALUE = ByteStringHelper.decode(new byte[]{});
	public static final String HOME_PAGE_VALUE = ByteStringHelper.decode(new byte[]{});
	public static final String HOME_VALUE = ByteStringHelper.decode(new byte[]{});
	public static final String WORK_VALUE = ByteStringHelper.decode(new byte[]{});
	public static final String BLOG_VALUE = ByteStringHelper.decode(new byte[]{});
	public static final String FTP_VALUE = ByteStringHelper.decode(new byte[]{});
	public static final String CUSTOM_VALUE = ByteStringHelper.decode(new byte[]{});
	
	private static final UrlCategory profile = new UrlCategory(PROFILE_VALUE, StringHelper.EMPTY);
	public static UrlCategory getProfile() 
	{ 
		return profile; 
	}

	private static final UrlCategory homePage = new UrlCategory(HOME_PAGE_VALUE, StringHelper.EMPTY);
	public static UrlCategory getHomePage() 
	{ 
		return homePage; 
	}

	private static final UrlCategory home = new UrlCategory(HOME_VALUE, StringHelper.EMPTY);
	public static UrlCategory getHome() 
	{ 
		return home; 
	}

	private static final UrlCategory work = new UrlCategory(WORK_VALUE, StringHelper.EMPTY);
	public static UrlCategory getWork() 
	{ 
		return work; 
	}

	private static final UrlCategory blog = new UrlCategory(BLOG_VALUE, StringHelper.EMPTY);
	public static UrlCategory getBlog() 
	{ 
		return blog; 
	}

	private static final UrlCategory ftp = new UrlCategory(FTP_VALUE, StringHelper.EMPTY);
	public static UrlCategory getFtp() 
	{ 
		return ftp; 
	}

	private static final UrlCategory custom = new UrlCategory(CUSTOM_VALUE, StringHelper.EMPTY);
	public static UrlCategory getCustom() 
	{ 
		return custom; 
	}
	
	private final String value;
	public final String getValue() 
	{ 
		return this.value; 
	}
	
	private final String description;
	public final String getDescription() 
	{ 
		return this.description; 
	}

	private final String text;
	private final int hash;

	/**
	 * For any value other than CUSTOM_VALUE the description is stored but left out of the text, so
	 * two such instances with the same value and different descriptions are equal. A null
	 * non-custom value makes text null and fails at the hash step.
	 */
	UrlCategory(String value, String description)
	{
		this.value = value;
		this.description = description;
		if (!CUSTOM_VALUE.equals(value))
		{
			text = value;
		}
		else
		{
			// A custom category with a description carries it in its text form
			text = StringHelper.isNullOrEmpty(description) ? value : StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[] {CUSTOM_VALUE, description});
		}
		// Deriving the cached hash from text keeps hashCode consistent with equals, which also
		// compares text.
		hash = text.hashCode();
	}
	
	public UrlCategory(String description)
	{
		// For example, new UrlCategory(null) or new UrlCategory("") gets text equal to
		// CUSTOM_VALUE and so equals getCustom(). A non-empty description gives a formatted text
		// built from CUSTOM_VALUE and that description.
		this(CUSTOM_VALUE, description);
	}
	
	public boolean equals(UrlCategory other)
	{
		return other != null && StringHelper.areEqual(this.toString(), other.toString());
	}

	@Override
	public String toString()
	{
		return text;
	}

	@Override
	public int hashCode()
	{
		return hash;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		// tryCast gives null for an object that is not a UrlCategory, so such objects compare
		// unequal instead of throwing.
		UrlCategory other = com.aspose.email.internal.helpers.TypeConverter.tryCast(obj, UrlCategory.class);
		return other != null && this.equals(other);
	}
	 
	/**
	 * Two nulls count as equal and exactly one null as unequal; otherwise the text forms decide.
	 */
	public static boolean op_Equality(UrlCategory a, UrlCategory b)
	{
		if (a == null && b == null)
		{
			return true;
		}
		if (a != null && b != null)
		{
			return a.equals(b);
		}
		return false;
	}
	
	public static boolean op_Inequality(UrlCategory a, UrlCategory b)
	{
		return !op_Equality(a, b);
	}
}
