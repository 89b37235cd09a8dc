package com.aspose.email;

import com.aspose.email.internal.globalization.CultureHelper;
import com.aspose.email.system.DateTime;

/**
Class for reporting the product build version.
*/
public final class BuildVersionInfo
{
	/**
	Assembly version
	*/
	public static final String ASSEMBLY_VERSION = "26.9";
	
	/**
	File version
	*/
	public static final String FILE_VERSION = "26.9";
	
	/**
	Product name
	*/
	public static final String PRODUCT = StringConstants4.PRODUCT;
	
	/**
	Product build date
	*/
	public static final DateTime RELEASE_DATE = DateTime.parse(StringConstants4.RELEASE_DATE,
		CultureHelper.getCulture(ResourceKey.decode(new byte[]{}))).Clone();
	
	/**
	Product major version
	*/
	public static final int PRODUCT_MAJOR = 26;
	
	/**
	Product minor version
	*/
	public static final int PRODUCT_MINOR = 9;
	
	private BuildVersionInfo()
	{}
}
