package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.util.TypeHelper;

/**
 * The class is used to wrap value of the CATEGORY property value.
 */
@ApiMarker
public  class UrlCategory
{
	public static final String PROFILE_VALUE = zbpi.a(new byte[]{});
	public static final String HOME_PAGE_VALUE = zbpi.a(new byte[]{});
	public static final String HOME_VALUE = zbpi.a(new byte[]{});
	public static final String WORK_VALUE = zbpi.a(new byte[]{});
	public static final String BLOG_VALUE = zbpi.a(new byte[]{});
	public static final String FTP_VALUE = zbpi.a(new byte[]{});
	public static final String CUSTOM_VALUE = zbpi.a(new byte[]{});
	private static final UrlCategory profile = new UrlCategory(PROFILE_VALUE, StringHelper.EMPTY_STRING);
	private static final UrlCategory homePage = new UrlCategory(HOME_PAGE_VALUE, StringHelper.EMPTY_STRING);
	private static final UrlCategory home = new UrlCategory(HOME_VALUE, StringHelper.EMPTY_STRING);
	private static final UrlCategory work = new UrlCategory(WORK_VALUE, StringHelper.EMPTY_STRING);
	private static final UrlCategory blog = new UrlCategory(BLOG_VALUE, StringHelper.EMPTY_STRING);
	private static final UrlCategory ftp = new UrlCategory(FTP_VALUE, StringHelper.EMPTY_STRING);
	private static final UrlCategory custom = new UrlCategory(CUSTOM_VALUE, StringHelper.EMPTY_STRING);
	private final String value;
	private final String description;
	private final int hash;
	private final String stringValue;

	/**
	 * Gets a value that indicates the profile of the attendee.
	 *@return  Value that indicates the profile of the attendee.
	 */
	public static UrlCategory getProfile() {
		return profile;
	}

	/**
	 * Gets a value that indicates the home page of the attendee.
	 *@return  Value that indicates the home page of the attendee.
	 */
	public static UrlCategory getHomePage() {
		return homePage;
	}

	/**
	 * Gets a value that indicates a link that refers to a home site of the attendee.
	 *@return  Value that indicates a link that refers to a home site of the attendee.
	 */
	public static UrlCategory getHome() {
		return home;
	}

	/**
	 * Gets a value that indicates a link that refers to a work site of the attendee.
	 *@return  Value that indicates link that refers to a work site of the attendee.
	 */
	public static UrlCategory getWork() {
		return work;
	}

	/**
	 * Gets a value that indicates link that refers to a blog site of the attendee.
	 *@return  Value that indicates a link that refers to a blog site of the attendee.
	 */
	public static UrlCategory getBlog() {
		return blog;
	}

	/**
	 * Gets a value that indicates link that refers to a ftp site of the attendee.
	 *@return  Value that indicates a link that refers to a ftp site of the attendee.
	 */
	public static UrlCategory getFtp() {
		return ftp;
	}

	/**
	 * Gets a value that indicates a link that does not match any of the predefined Url types.
	 *@return  Value that indicates a link that does not match any of the predefined URL types.
	 */
	public static UrlCategory getCustom() {
		return custom;
	}

	UrlCategory(String value, String description) {
		this.value = value;
		this.description = description;
		if (CUSTOM_VALUE.equals(value))
		{
			this.stringValue = StringHelper.isNullOrEmpty(description) ? value : StringHelper.format(zbpi.a(new byte[]{}),  CUSTOM_VALUE,  description);
		}
		else
		{
			this.stringValue = value;
		}
		this.hash = stringValue.hashCode();
	}

	/**
	 * Initializes a new instance of the UrlCategory class with a specific custom value.
	 *@param description Description of the custom category.
	 */
	public UrlCategory(String description) {
		this(CUSTOM_VALUE, description);
	}

	/**
	 * Type of the link.
	 *@return The type of the link.
	 */
	public final String getValue() {
		return this.value;
	}

	/**
	 * Description of the link type.
	 *@return The  description of the link type.
	 */
	public final String getDescription() {
		return this.description;
	}

	public boolean equals(UrlCategory other) {
		return other == null ? false : StringHelper.equals(this.toString(), other.toString());
	}

	public String toString() {
		return this.stringValue;
	}

	public int hashCode() {
		return this.hash;
	}

	public boolean equals(Object obj) {
		if (obj == null)
		{
			return false;
		}
		UrlCategory vobj = TypeHelper.tryCast(obj,  UrlCategory.class);
		return (vobj != null) && equals(vobj);
	}

	public static boolean op_Equality(UrlCategory lt, UrlCategory rt)
	{
		if (lt == null && rt == null)
		{
			return true;
		}

		return (lt != null && rt != null) && lt.equals(rt);
	}

	public static boolean op_Inequality(UrlCategory lt, UrlCategory rt)
	{
		return !op_Equality(lt, rt);
	}
}
