/*
 * Builds the agent string RestClient sends, joining StringConstants.FullName and a fixed version
 * with a space.
 */
package com.aspose.email;

class UserAgentInfo
{
	static boolean initialized = false;
	static boolean debugEnabled = false;
	
	public static String getUserAgent()
	{
		return new StringBuilder().append(StringConstants.FullName).append(" ").append("23.5").toString();
	}
}
