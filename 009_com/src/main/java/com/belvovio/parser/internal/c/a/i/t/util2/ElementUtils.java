/*
 * Tells whether a reflected parameter carries an attribute of the given SystemType, rejecting a
 * null parameter with ArgumentNullException2 before asking Parameter.hasAttribute.
 */
package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.core.base.dotnet.system.Exceptions.ArgumentNullException2;

@Attribute2()
public abstract class ElementUtils {
    public static boolean matchesElement(com.belvovio.parser.internal.c.a.i.t.reflection.Parameter arg, SystemType targetType) {
        if (arg == null) {
            throw new ArgumentNullException2("element");
        }

        return arg.hasAttribute(targetType, true);
    }
}
