/*
 * Delegate type whose handle method takes two untyped arguments.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class TwoArgHandler extends MulticastDelegate
{
	public abstract void handle(Object arg1, Object arg2);
}
