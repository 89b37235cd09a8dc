/*
 * Converts eight-byte pixels holding little-endian 16-bit blue, green, red and alpha into ARGB
 * ints. Each color channel first goes through ByteMath.scaleWithAlpha on a word with alpha in the
 * high half and the channel in the low half. If that throws IllegalStateException, the channel is
 * scaled to 8 bits and divided by the 8-bit alpha from packIndex.
 */
package com.belvovio.parser.internal.imaging.encode;

import com.belvovio.parser.internal.core.api.engine.imaging.codec.FrameInfo;
import com.belvovio.parser.internal.drawing.stroke.RasterImage;
import com.belvovio.parser.internal.core.api.engine.imaging.math.ByteMath;
import com.belvovio.parser.internal.imaging.raster.FormatOptions;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class Rgba64ToArgbRaster extends PackedPixelEncoder {
    public Rgba64ToArgbRaster(RasterImage source, FrameInfo frameInfo, FormatOptions defaults) {
        super(source, frameInfo, defaults);
    }

    @Override
    protected int readSample(ByteStream data) {
        int blueLow = data.readByte() & 255;
        int blueHigh = data.readByte() & 255;
        int greenLow = data.readByte() & 255;
        int greenHigh = data.readByte() & 255;
        int redLow = data.readByte() & 255;
        int redHigh = data.readByte() & 255;
        int alphaLow = data.readByte() & 255;
        int alphaHigh = data.readByte() & 255;
        int a = packIndex(alphaLow, alphaHigh);
        int alpha;
        int red;
        // when the combined conversion fails, the channel is divided by the alpha instead
        try {
            int value = ByteMath.scaleWithAlpha((long) (alphaHigh << 24 | alphaLow << 16 | redHigh << 8 | redLow));
            // Only the red conversion supplies alpha on success, from bits 8 to 15 of its result;
            // the green and blue attempts keep just their low byte.
            alpha = value >> 8 & 255;
            red = value & 255;
        } catch (IllegalStateException ex) {
            alpha = a;
            red = ByteMath.scale16To8(redHigh << 8 | redLow) & 255;
            if (a != 0) {
                // For example, red 64 with alpha 128 becomes 64 times 255 over 128, which is 127;
                // a zero alpha leaves the scaled value as it is.
                red = red * 255 / a;
            }
        }
        int green;
        try {
            green = ByteMath.scaleWithAlpha((long) (alphaHigh << 24 | alphaLow << 16 | greenHigh << 8 | greenLow)) & 255;
        } catch (IllegalStateException ex) {
            // A fallback here resets alpha to the packIndex value even when the red conversion
            // succeeded.
            alpha = a;
            green = ByteMath.scale16To8(greenHigh << 8 | greenLow) & 255;
            if (a != 0) {
                green = green * 255 / a;
            }
        }
        int blue;
        try {
            blue = ByteMath.scaleWithAlpha((long) (alphaHigh << 24 | alphaLow << 16 | blueHigh << 8 | blueLow)) & 255;
        } catch (IllegalStateException ex) {
            alpha = a;
            blue = ByteMath.scale16To8(blueHigh << 8 | blueLow) & 255;
            if (a != 0) {
                blue = blue * 255 / a;
            }
        }
        return alpha << 24 | red << 16 | green << 8 | blue;
    }
}
