/*
 * An overlay blend function registered under the code that blendModeName maps to "Ovrl".
 */
package com.belvovio.parser.internal.core.formats.blending;

public class OverlayBlend extends BlendFunction {
    public OverlayBlend() {
        super(1870030194L); /* BlendMode.Overlay */
    }

    @Override
    public byte blend(byte srcR, byte srcG, byte srcB, byte dstA, byte srcA) {
        byte g = srcG;
        byte b = 0;
        // Below 128 it multiplies, with >>7 dividing by 128; for example srcR 64 and srcG 200 give
        // 100. Otherwise it applies the inverted form, and the result feeds mix.
        if ((srcR & 0xFF) < 128) {
            b = (byte) (((srcR & 0xFF) * (g & 0xFF)) >> 7);
        } else {
            b = (byte) (255 - (((255 - (srcR & 0xFF)) * (255 - (g & 0xFF))) >> 7));
        }
        return mix(srcR & 0xFF, b & 0xFF, srcB & 0xFF);
    }
}
