/*
 * Delegate type whose handle method takes one argument of type T.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class ConsumerHandler<T> extends MulticastDelegate
{
	public abstract void handle(T arg);
}
