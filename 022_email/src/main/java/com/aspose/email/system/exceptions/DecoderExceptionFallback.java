/*
 * Decoder fallback that hands out DecoderExceptionFallbackBuffer instances and reports a maximum
 * of 0 replacement characters.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.ad.DecoderFallback;
import com.aspose.email.internal.ad.DecoderFallbackBuffer;
import com.aspose.email.internal.ky.TypeCaster;

public final class DecoderExceptionFallback extends DecoderFallback {
	
	public DecoderExceptionFallback()
    {
    }


    @Override
    public DecoderFallbackBuffer createFallbackBuffer()
    {
        return new DecoderExceptionFallbackBuffer () ;
    }


    @Override
    public int getMaxCharCount()
    {
        return 0;
    }


    @Override
    public boolean equals(Object value)
    {
        // Any DecoderExceptionFallback counts as equal to any other, matching the fixed hash code
        // below, so all instances are interchangeable as keys.
        if ((DecoderExceptionFallback)TypeCaster.cast(value, DecoderExceptionFallback.class) != null)
        {
            return true;
        }
        return false;
    }


    @Override
    public int hashCode()
    {
        return 879;
    }
}
