/*
 * Render operator that resizes the current colour-state palette to the entry count given by a
 * CosPalette operand. The operand comes from ImageHelper.getOperand, and a null result throws
 * ArgumentException2. A negative count, or a count equal to the current size, leaves the palette
 * alone. Shrinking keeps the leading entries. Growing fills every new slot with 0xFF000000. The
 * clip mode flag is not consulted.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

import com.belvovio.parser.internal.c.a.pd.internal.graphics.PaletteChunk;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rendering.RenderContext;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.StringExtensions;
import com.belvovio.parser.internal.c.a.pd.internal.wmf.CosObject;
import com.belvovio.parser.internal.c.a.pd.internal.wmf.CosPalette;

import java.util.Arrays;

/**
 * Palette resizer class operator.
 */
public class PaletteResizer extends RenderOperator {
    /**
     * Renders COS object.
     *
     * @param cosObject  the cos object.
     * @param clipMode   the clip mode flag
     * @param renderer   the renderer.
     */
    @Override
    public void render(CosObject cosObject, boolean clipMode, RenderContext renderer) {
        CosPalette cosPalette = ImageHelper.getOperand(cosObject, CosPalette.class);
        // The type check comes before the palette is read, so a bad object changes nothing.
        if (cosPalette == null) {
            throw new ArgumentException2(StringExtensions.concat(ArrayComparer.getType(this).getName(),
                    " don't render object ", ArrayComparer.getType(cosObject).getName()));
        } else {
            PaletteChunk palette = renderer.getGraphicsState().getColorState().getPalette();
            // The old length is kept so the loop below touches only the newly added slots.
            int oldSize = palette.getEntries().length;
            // A negative count would make Arrays.copyOf throw, and an equal count would only copy
            // the array, so both cases skip the resize.
            if (cosPalette.getValue() >= 0 && palette.getEntries().length != cosPalette.getValue()) {
                // Arrays.copyOf truncates or pads with zeros: 16 entries resized to 8 keeps
                // entries 0 to 7, while 16 resized to 20 adds zeroed slots 16 to 19.
                palette.setEntries(Arrays.copyOf(palette.getEntries(), cosPalette.getValue()));
                // When the palette shrank, no new slots exist and the fill loop is skipped.
                if (oldSize < palette.getEntries().length) {
                    // For a resize from 16 to 20, slots 16, 17, 18 and 19 are overwritten,
                    // replacing the zeros left by copyOf.
                    for (int i = oldSize; i < palette.getEntries().length; i++) {
                        // opaque black
                        palette.getEntries()[i] = 0xFF000000;
                    }
                }
            }
        }
    }
}
