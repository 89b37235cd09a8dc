package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfoProvider;

/**
 * The charsets of one culture in the code page registry of CodePageTables2: the Windows, MIME and body charset
 * its text is written in, its parent culture (itself at the root) and its names.
 */
class CultureCodePage
{
	private final int lcid;
	private final String name;
	private String displayName;
	private String englishName;
	private CultureInfoProvider cultureInfo;
	private CultureCodePage parentCulture;
	private CodePageInfo windowsCharset;
	private CodePageInfo mimeCharset;
	private CodePageInfo bodyCharset;
	private int[] codePageOrder;
	private CodePageTables2.CodePageRegistry registry;

	CultureCodePage(int lcid, String name)
	{
		this.lcid = lcid;
		this.name = name;
	}

	final void setDisplayName(String value)
	{
		displayName = value;
	}

	final void setEnglishName(String value)
	{
		englishName = value;
	}

	final void setCultureInfo(CultureInfoProvider value)
	{
		cultureInfo = value;
	}

	final CultureCodePage getParentCulture()
	{
		return parentCulture;
	}

	final void setParentCulture(CultureCodePage value)
	{
		parentCulture = value;
	}

	final CodePageInfo getWindowsCharset()
	{
		return windowsCharset;
	}

	final void setWindowsCharset(CodePageInfo value)
	{
		windowsCharset = value;
	}

	final CodePageInfo getMimeCharset()
	{
		return mimeCharset;
	}

	final void setMimeCharset(CodePageInfo value)
	{
		mimeCharset = value;
	}

	final CodePageInfo getBodyCharset()
	{
		return bodyCharset;
	}

	final void setBodyCharset(CodePageInfo value)
	{
		bodyCharset = value;
	}

	/**
	 * The code pages to try, in order, when text must be written in this culture (set on the ASCII culture).
	 */
	final void setCodePageOrder(int[] value)
	{
		codePageOrder = value;
	}

	/**
	 * The registry the culture was built in (set on the default culture).
	 */
	final void setRegistry(CodePageTables2.CodePageRegistry value)
	{
		registry = value;
	}
}
