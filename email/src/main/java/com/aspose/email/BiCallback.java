/*
 * Abstract multicast delegate whose implementations receive two untyped arguments through call.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class BiCallback extends MulticastDelegate
{
	public abstract void call(Object arg1, Object arg2);
}
