package com.aspose.email;

import com.aspose.email.system.DateTime;

/** Represents product build information */
public final class BuildVersionInfo
{
	/** Assembly version */
	public static final String ASSEMBLY_VERSION = "24.12";
	/** File version */
	public static final String FILE_VERSION = "24.12";

	/** Major product version */
	public static final int PRODUCT_MAJOR = 24;
	/** Minor product version */
	public static final int PRODUCT_MINOR = 12;
	/** Product name */
	public static final String PRODUCT = ConstantValues.PRODUCT_NAME;

	/** Product release date */
	public static final DateTime RELEASE_DATE = DateTime.parse(ConstantValues.RELEASE_DATE_TEXT, com.aspose.email.internal.globalization.CodePageSpec.forName(XorStringDecoder.decode(new byte[] { }))).Clone();

	private BuildVersionInfo(){}
}
