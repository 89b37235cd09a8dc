/*
 * Holds product build details in public static fields that are not final, so any code can reassign
 * them.
 */
package com.aspose.email;

public final class BuildVersionInfo
{

	public static String FILE_VERSION = "3." + "7.0.0";
	public static String ASSEMBLY_VERSION = "3." + "7.0.0";
	public static String PRODUCT = "Aspose.Email for Java";
	public static int PRODUCT_MAJOR = 3;
	public static int PRODUCT_MINOR = 7;
	public static String RELEASE_DATE = "2014.01.10";

	private BuildVersionInfo() {}
}
