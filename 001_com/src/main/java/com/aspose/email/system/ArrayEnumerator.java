/*
 * Array enumerator contract that adds setValue to enumeration, deep cloning and Cloneable.
 */
package com.aspose.email.system;

import com.aspose.email.internal.convert.DeepCloneable;
import com.aspose.email.system.collections.IEnumerator;

interface ArrayEnumerator extends DeepCloneable, IEnumerator, Cloneable
{
    void setValue(Object value);
}
