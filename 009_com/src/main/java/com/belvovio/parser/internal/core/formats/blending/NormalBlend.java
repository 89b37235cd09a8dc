/*
 * A blend function registered under the code that blendModeName maps to "Nrml". It hands compose
 * the 0..255 channels, with srcB placed last, after both alphas.
 */
package com.belvovio.parser.internal.core.formats.blending;

/// <summary>По-умолчанию. Применение цвета без смешивания.</summary>
public class NormalBlend extends BlendFunction {
    public NormalBlend() {
        super(1852797549L); /* BlendMode.Normal */
    }

    @Override
    public byte blend(byte srcR, byte srcG, byte srcB, byte dstA, byte srcA) {
        return compose(srcR & 0xFF, srcG & 0xFF, dstA & 0xFF, srcA & 0xFF, srcB & 0xFF);
    }
}
