package com.belvovio.parser.internal.core.engine.imaging.impl.png;

import com.belvovio.parser.internal.graphics.ColorPalette2;
import com.belvovio.parser.internal.graphics.IBrushCollection;

/**
 * Copies alpha values into the top byte of palette entries and wraps the result in a new palette.
 */
public final class AlphaPacker {
    // Puts each alpha byte into the top byte of the matching palette entry.
    public static IBrushCollection packAlpha(IBrushCollection source, byte[] alpha) {
        int[] offsets = source.getOffsets();

        // Alpha and palette lengths may differ: extra alpha bytes are ignored, and entries past
        // the alpha run keep their existing top byte.
        int count = Math.min(alpha.length, offsets.length);

        for (int i = 0; i < count; i++) {
            // Keeps the low 24 colour bits and replaces the top byte, e.g. alpha 0x80 on
            // 0x00112233 gives 0x80112233.
            offsets[i] = ((alpha[i] & 255) << 24) | (offsets[i] & 16777215);
        }

        return new ColorPalette2(offsets);
    }
}
