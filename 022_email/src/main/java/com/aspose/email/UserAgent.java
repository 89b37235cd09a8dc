/*
 * Builds the User-Agent header text: the product name, a space, then a fixed version string.
 */
package com.aspose.email;

class UserAgent
{
    static boolean debugEnabled = false;
    static boolean testMode = false;	

	public static String getUserAgent()
	{
		return new StringBuilder()
			.append(AssemblyInfo.productName)
			.append(" ")
			.append("26.3").toString();
	}
}
