/*
 * Declares a DelegateBase subtype whose single method tests whether a PropertyDescriptor matches.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.DelegateBase;

abstract class PropertyFilter extends DelegateBase
{
   public abstract boolean matches(PropertyDescriptor descriptor);
}
