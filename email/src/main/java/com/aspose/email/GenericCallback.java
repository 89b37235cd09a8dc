/*
 * Abstract delegate base whose subclasses receive one typed argument through handle.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class GenericCallback<T> extends MulticastDelegate
{
	public abstract void handle(T arg);
}
