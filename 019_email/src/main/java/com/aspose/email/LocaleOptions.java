package com.aspose.email;

import com.aspose.email.internal.ab.LocaleHolder;
import com.aspose.email.internal.globalization.CodePageSpec;

/**
 * Class used to specify language and country for localized apps.
 * 
 */
public class LocaleOptions 
{
	static java.util.Locale locale = null;

	/**
	 * Gets the locale.
	 * 
	 * @return The locale, or null if none is set.
	 */
	public static java.util.Locale getLocale()
	{
		return locale;
	}

	/**
	 * Sets the locale.
	 * 
	 * @param value Set localized locale info.
	 */
	public static void setLocale(java.util.Locale value)
	{
		LocaleHolder.current = CodePageSpec.fromLocale(value);
		locale = value;
	}
	
	/**
	 * Sets the locale by its name.
	 * 
	 * @param value Set localized locale string.
	 */
	public static void setLocale(String value)
	{
		LocaleHolder.current = new CodePageSpec(value);
		locale = CodePageSpec.toLocale(LocaleHolder.current);
	}

	/**
	 * Clear locale value.
	 */
	public static void clear()
	{
		LocaleHolder.current = null;
		locale = null;
	}
}
