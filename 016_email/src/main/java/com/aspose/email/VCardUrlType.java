package com.aspose.email;

/**
 * The registered names are written as the TYPE parameter text by VCardUrl.toProperty.
 */
public final class VCardUrlType
{
	/**
	 The type of Url is not specified
	 
	*/
	public static final int None = 0;
	/**
	 The Url is a home Url
	 
	*/
	public static final int HOME = 1;
	/**
	 The Url is a work Url
	 
	*/
	public static final int WORK = 2;
static { com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.EnumDefinition(VCardUrlType.class, Integer.class) {{ addValue("None", 0L); addValue("HOME", 1L); addValue("WORK", 2L); }}); }
}
