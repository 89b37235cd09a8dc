/*
 * Turns a record header's size into a long twice that size, rejecting a null header.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.handlers2;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.pd.internal.wmfobjects.ObjectHeader;

public final class RecordLengths {

    /**
     * Multiplying by 2L makes the product a long, so if getSize returns an int, a size of
     * 2,000,000,000 gives 4,000,000,000 instead of wrapping negative.
     */
    public static long getDoubledLength(ObjectHeader record) {
        if (record == null) {
            throw new ArgumentNullException2("record");
        }
        return 2L * record.getSize();
    }
}
