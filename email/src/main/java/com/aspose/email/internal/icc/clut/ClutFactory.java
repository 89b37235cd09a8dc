/*
 * Chooses the lookup table class by input channel count: 3 gives Clut, 4 gives Clut4D, and any
 * other count throws NotSupportedException. The remaining arguments pass through unchanged.
 */
package com.aspose.email.internal.icc.clut;

import com.aspose.email.system.exceptions.NotSupportedException;

class ClutFactory
{

    public static Clut create(byte inputChannels, byte outputChannels, byte gridSize, byte precision)
    {
        switch (inputChannels)
        {
            case 3:
                return new Clut(inputChannels, outputChannels, gridSize, precision);
            case 4:
                return new Clut4D(inputChannels, outputChannels, gridSize, precision);
            default:
                throw new NotSupportedException("Only 3D and 4D CLUT are supported");
        }
    }

}
