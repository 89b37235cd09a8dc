/*
 * A static holder that is never instantiated; get() hands back whatever
 * CultureInfo.getInvariantCulture() returns.
 */
package com.aspose.email.internal.m;

import com.aspose.email.internal.globalization.CultureInfo;

/** The invariant culture (see {@link CultureInfo#getInvariantCulture()}). */
public final class InvariantCulture {

    private InvariantCulture() {
    }

    public static CultureInfo get() {
        return CultureInfo.getInvariantCulture();
    }
}
