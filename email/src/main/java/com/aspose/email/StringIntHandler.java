/*
 * A delegate type whose invoke takes a string and an int and returns a boolean.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class StringIntHandler extends MulticastDelegate
{
	public abstract boolean invoke(String text, int number);
}
