/*
 * Holds three kind names, set once by the static initializer, and tests whether the c() value of a
 * zhx table matches one of them. isSupportedType returns false for a null table and compares only
 * firstKindName and secondKindName.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;

class ValueKinds {
    public static final String firstKindName;
    public static final String secondKindName;
    public static final String thirdKindName;
    
    public static boolean isSupportedType(final zhx table) {
        return table != null && (r.e(ValueKinds.firstKindName, table.c()) || r.e(ValueKinds.secondKindName, table.c()));
    }
    
    static {
        firstKindName = zbno.a(new byte[]{});
        secondKindName = zbno.a(new byte[]{});
        thirdKindName = zbno.a(new byte[]{});
    }
}
