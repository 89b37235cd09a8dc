/*
 * Abstract base whose only behavior is toString: a prefix looked up through StringTable.StringMgrB
 * followed by the runtime class name without its package.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.internal.util.ObjectEquality;

public abstract class NamedBase {
    protected NamedBase() {
    }

    @Override
    public String toString() {
        String Absclass;
        Absclass = ObjectEquality.getType(this).getName();
        Absclass = Absclass.substring(ObjectEquality.getType(this).getName().lastIndexOf(
                '.')
                + 1);
        return StringTable.StringMgrB.lookup("") + Absclass;
    }
}
