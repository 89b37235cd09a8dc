/*
 * Joins element access, resettable enumeration and cloning for array enumerators, and adds writing
 * the current element.
 */
package com.aspose.email.system;

import com.aspose.email.internal.util.ArrayAccessor;
import com.aspose.email.system.collections.IEnumerator;

/**
 * An enumerator for arrays.
 */
interface ArrayEnumerator extends ArrayAccessor, IEnumerator, Cloneable
{
    public void setCurrent(Object value);
}
