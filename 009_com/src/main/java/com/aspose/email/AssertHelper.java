/*
 * Forwards each of the three assertTrue overloads to a_2.a, but only while the static enabled flag
 * is true; otherwise every call does nothing.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.g.a_2;

class AssertHelper
{
	static boolean enabled = false;

	public static void assertTrue(boolean expression)
	{
		if (enabled)
			a_2.a(expression);
	}

	public static void assertTrue(boolean expression, String message)
	{
		if (enabled)
			a_2.a(expression, message);
	}

	public static void assertTrue(boolean expression, String message, String detailMessage)
	{
		if (enabled)
			a_2.a(expression, message, detailMessage);
	}
}
