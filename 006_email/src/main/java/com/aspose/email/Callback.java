/*
 * Abstract multicast delegate whose implementations receive a single untyped argument through
 * accept.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class Callback extends MulticastDelegate
{
	public abstract void accept(Object arg);
}
