/*
 * Forwards condition checks to Logger.check only while the static enabled flag is true; since it
 * starts false, each require call does nothing until the flag is set.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Logger;

class DebugChecks
{
	static boolean enabled = false;

	public static void require(boolean condition)
	{
		if (enabled)
		{
			Logger.check(condition);
		}
	} 

	public static void require(boolean condition, String message)
	{
		if (enabled)
		{
			Logger.check(condition, message);
		}
	} 

	public static void require(boolean condition, String message, String details)
	{
		if (enabled)
		{
			Logger.check(condition, message, details);
		}
	} 
}
