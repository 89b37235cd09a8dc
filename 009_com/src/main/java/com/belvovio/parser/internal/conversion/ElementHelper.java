/*
 * Checks whether a parameter description accepts a runtime type, rejecting a null element and
 * otherwise delegating to its isCompatibleWith check with the flag set to true.
 */
package com.belvovio.parser.internal.conversion;

import com.belvovio.parser.internal.reflection.ParameterInfo;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;

public abstract class ElementHelper {

    public static boolean accepts(ParameterInfo element, RuntimeType parameterType) {
        if (element == null) {
            throw new ArgumentNullException2("element");
        }
        return element.isCompatibleWith(parameterType, true);
    }
}
