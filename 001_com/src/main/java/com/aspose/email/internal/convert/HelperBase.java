/*
 * Checks a runtime type against a type filter, throwing ArgumentNullException for a null filter
 * and otherwise returning the filter's result.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.reflection.TypeFilter;
import com.aspose.email.system.exceptions.ArgumentNullException;

public abstract class HelperBase {
    public static boolean accept(TypeFilter filter, RuntimeType pciValue) {
        if (filter == null) {
            throw new ArgumentNullException(ExceptionMessagesC.decryptString(""));
        }

        return filter.invoke(pciValue, true);
    }
}
