/*
 * Picks the lookup table implementation by input channel count: three channels use ClutBase, four
 * use Clut4Transform, and any other count throws NotSupportedException2.
 */
package com.belvovio.parser.internal.core.common.lib.system.color;

import com.belvovio.parser.internal.core.common.lib.system.Exceptions.NotSupportedException2;

class ClutFactory {
    public static ClutBase create(byte inputChannels, byte outputChannels, byte gridSizeX, byte gridSizeY) {
        switch (inputChannels) {
            case 3:
                return new ClutBase(inputChannels, outputChannels, gridSizeX, gridSizeY);
            case 4:
                return new Clut4Transform(inputChannels, outputChannels, gridSizeX, gridSizeY);
            default:
                throw new NotSupportedException2("Only 3D and 4D CLUT are supported");
        }
    }
}
