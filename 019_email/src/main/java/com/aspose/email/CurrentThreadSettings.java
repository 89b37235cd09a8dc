/*
 * Reads and sets the culture of the current thread's ThreadContext, converting between
 * java.util.Locale and CodePageSpec. Each setter builds a new CodePageSpec, either from a Locale
 * or directly from a name.
 */
package com.aspose.email;

import com.aspose.email.internal.ab.ThreadContext;
import com.aspose.email.internal.globalization.CodePageSpec;

import java.util.Locale;

public class CurrentThreadSettings
{
	public static Locale getLocale()
	{
		return CodePageSpec.toLocale(ThreadContext.getCurrent().getCulture());
	}

	public static void setLocale(Locale locale)
	{
		ThreadContext.getCurrent().setCulture(CodePageSpec.fromLocale(locale));
	}

	public static void setLocale(String localeName)
	{
		ThreadContext.getCurrent().setCulture(new CodePageSpec(localeName));
	}
}
