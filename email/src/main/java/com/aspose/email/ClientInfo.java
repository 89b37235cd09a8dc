/*
 * Holds two global flags and builds the user-agent string from a shared token plus a fixed version
 * suffix.
 */
package com.aspose.email;

class ClientInfo
{
	public static boolean strictMode = false;
	public static boolean verboseMode = false;

	public static String getUserAgent()
	{
		return EncodedTokens.composite + " 18.11";
	}
}
