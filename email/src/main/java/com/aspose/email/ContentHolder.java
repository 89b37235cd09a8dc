/*
 * Holds a data object, a value object and a checksum. readChecked returns the held byte array and
 * length only when the checksum comparison matches.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;

class ContentHolder
{
    Object data;
    Object value;
    long checksum;

    static int readChecked(ContentHolder holder, byte[][] value)
    {
        int length = 0;
        // Cleared first, so a null holder or a failed check yields null and length 0.
        value[0] = null;
        if (holder != null)
        {
            long[] ignore = new long[]{};
            final long first = ignore[0] + ignore[1];
            final long second = ignore[2] + ignore[3];
            final long third = ignore[4] + ignore[5];
            final long fourth = ignore[6] + ignore[7];

            if ((holder.hashCode() ^
                first ^ second ^ third ^ fourth) == holder.checksum)
            {
                value[0] = ResponseCodeFormatter.cast(holder.value, byte[].class);
                // data must hold an Integer; unboxing throws if it is null, and the cast throws if
                // it holds another type.
                length = (Integer) holder.data;
            }
        }

        return length;
    }
}
