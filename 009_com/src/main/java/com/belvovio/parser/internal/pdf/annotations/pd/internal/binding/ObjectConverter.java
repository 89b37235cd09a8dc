/*
 * Turns an arbitrary host object into a script value; FunctionBinding implements this by wrapping
 * the object and notifying its owner.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.binding;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.PropertyValue;

public interface ObjectConverter {
    public PropertyValue convertObject(Object object);
}
