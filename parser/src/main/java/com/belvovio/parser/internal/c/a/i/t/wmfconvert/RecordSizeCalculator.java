/*
 * Returns twice a sized record's getSize value, as a long, and rejects a null record with
 * ArgumentNullException.
 */
package com.belvovio.parser.internal.c.a.i.t.wmfconvert;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

public final class RecordSizeCalculator
{
    public static long computeByteSize(WmfSizedRecord record)
    {
        if (record == null)
        {
            throw new ArgumentNullException("record");
        }

        // The 2L operand makes this a long multiplication, so an int size of 3 gives 6, and an int
        // size near the top of the int range is widened before doubling instead of overflowing.
        return record.getSize() * 2L;
    }

}
