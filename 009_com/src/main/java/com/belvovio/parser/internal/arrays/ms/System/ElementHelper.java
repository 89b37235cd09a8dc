/*
 * Reports whether the given type is defined on a parameter by calling ParameterInfo.isDefined with
 * true; a null parameter is rejected.
 */
package com.belvovio.parser.internal.arrays.ms.System;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.internal.compat.runtime.ms.System.Reflection.ParameterInfo;

public abstract class ElementHelper {

    public static boolean hasElement(ParameterInfo element, ClassType type) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }
        return element.isDefined(type, true);
    }
}
