package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.DateTime;

/**
 * This class represents information about the build version of the product.
 
*/
public final class BuildVersionInfo
{
	/** Product Name. */
	public static final String PRODUCT = MapiNameConstants.combinedValue;
	/** Product major version number. */
	public static final int PRODUCT_MAJOR = 19;
	/** Product minor version number. */
	public static final int PRODUCT_MINOR = 6;
	/** Product version. */
	public static final String ASSEMBLY_VERSION = "19.6";
	/** File version. */
	public static final String FILE_VERSION = "19.6";
	/** Release date. */
	public static final DateTime RELEASE_DATE = DateTime.parse(MapiNameConstants.releaseDate, CultureInfo.getCultureInfo(zbfb.a(new byte[]{}))).Clone();

	private BuildVersionInfo()
	{
	}
}
