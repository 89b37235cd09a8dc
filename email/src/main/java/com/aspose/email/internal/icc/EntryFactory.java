/*
 * Builds a Clut from a header byte: 3 uses the constructor, 4 uses Clut.create, and any other
 * value throws NotSupportedException; the remaining three bytes pass through unchanged.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.internal.icc.clut.Clut;
import com.aspose.email.system.exceptions.NotSupportedException;

class EntryFactory
{
    public static Clut create(byte header, byte s1, byte s2, byte s3)
    {
        switch (header)
        {
            case 3:
                return new Clut(header, s1, s2, s3);
            case 4:
                return Clut.create(header, s1, s2, s3);
            default:
                throw new NotSupportedException(ConstantStrings.decode(""));
        }
    }
}
