package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.DateTime;

/** 
 This class contains information about the version of the current build.
*/

public final class BuildVersionInfo 
{
	/** 
	 The string is used as an assembly version string.
	*/
	public static final String ASSEMBLY_VERSION = "18.11";

	/** 
	 The string is used as a file version string.
	*/
	public static final String FILE_VERSION = "18.11";

	/** 
	 The assembly product string.
	*/
	public static final String PRODUCT = EncodedTokens.composite;

	/** 
	 The major version number components of PRODUCT.
	*/
	public static final int PRODUCT_MAJOR = 18;

	/** 
	 The minor version number components of PRODUCT.
	*/
	public static final int PRODUCT_MINOR = 11;

	/** 
	 DateTime object containing information about release date
	*/
	public static final DateTime RELEASE_DATE = DateTime.parse(EncodedTokens.secondToken, CultureInfo.getCultureInfo(beg.a(new byte[]{}))).Clone();

	/**
		Initializes a new instance of the 'BuildVersionInfo' class.
	*/
	private BuildVersionInfo()
	{
	}
}
