/*
 * Abstract delegate with one test deciding whether a property descriptor matches.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class PropertyMatcher extends MulticastDelegate
{
	public abstract boolean matches(PropertyDescriptor property);
}
