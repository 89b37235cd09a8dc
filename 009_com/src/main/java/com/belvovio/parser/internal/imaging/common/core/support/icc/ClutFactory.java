/*
 * Chooses the lookup-table type by input channel count: three gives Clut3D, four gives Clut4D, and
 * any other count throws NotSupportedException.
 */
package com.belvovio.parser.internal.imaging.common.core.support.icc;

class ClutFactory
{
    public static Clut3D create(byte inputChannels, byte outputChannels, byte gridPoints, byte precision)
    {
        switch (inputChannels)
        {
            case 3:
                return new Clut3D(inputChannels, outputChannels, gridPoints, precision);
            case 4:
                return new Clut4D(inputChannels, outputChannels, gridPoints, precision);
            default:
                throw new com.belvovio.parser.internal.ported.framework.imaging.system.exceptions.NotSupportedException("Only 3D and 4D CLUT are supported");
        }
    }
}
