package com.aspose.email;

/** 
 Represents global formatting options.
*/
public class GlobalFormattingOptions
{
	/** 
	 Gets or sets format of page Headers (the &quot;&lt;head&gt;&quot; element).
	*/
	public static String getPageHeaderFormat()
	{
		return pageHeaderFormat;
	}

	public static void setPageHeaderFormat(String value)
	{
		pageHeaderFormat = value;
	}
	private static String pageHeaderFormat = ResourceStringReader.decodeString(new byte[]{});

	/** 
	 Gets or sets a format of Mail Message Headers table.
	*/
	public static String getHeaderFormat()
	{
		return headerFormat;
	}

	public static void setHeaderFormat(String value)
	{
		headerFormat = value;
	}
	private static String headerFormat = ResourceStringReader.decodeString(new byte[]{});

	/** 
	 Gets or sets a format of messages Headers before the &quot;&lt;DIV&gt;&quot; header panel.
	*/
	public static String getBeforeHeadersFormat()
	{
		return beforeHeadersFormat;
	}

	public static void setBeforeHeadersFormat(String value)
	{
		beforeHeadersFormat = value;
	}
	private static String beforeHeadersFormat = "";

	/** 
	 Gets or sets a format of Headers panel after the mail's body.
	*/
	public static String getAfterHeadersFormat()
	{
		return afterHeadersFormat;
	}

	public static void setAfterHeadersFormat(String value)
	{
		afterHeadersFormat = value;
	}
	private static String afterHeadersFormat = "";
}
