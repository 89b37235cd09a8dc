package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class PropertyMatcher extends MulticastDelegate {

    /// <summary>
    /// Returns whether the given property descriptor matches.
    /// </summary>
    /// 
    /// <param name="prop">The property descriptor to check.</param>
	public abstract boolean matches(PropertyDescriptor prop);
}
