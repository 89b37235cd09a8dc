package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

/**
 * Base class for delegates taking one argument.
 * 
 * @param <T> The argument type.
 */
abstract class DelegateBase2<T> extends MulticastDelegate
{
	public abstract void invokeWith(T context);
}
