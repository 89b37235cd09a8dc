/*
 * Render operator that copies colour entries from a palette operand into the current colour-state
 * palette, starting at an offset within the target. The operand comes from ImageHelper.getOperand
 * as ParserSettings2, and a null result throws ArgumentException2. A negative offset makes the
 * call return without copying. Copying stops at whichever runs out first, the source entries or
 * the target entries, so the target palette never grows. The clip mode flag is not used.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

import com.belvovio.parser.internal.c.a.pd.internal.graphics.PaletteChunk;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rendering.RenderContext;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.StringExtensions;
import com.belvovio.parser.internal.c.a.pd.internal.wmf.CosObject;
import com.belvovio.parser.internal.c.a.pd.internal.wmf.ParserSettings2;

/**
 * Palette copier class operator
 */
public class PaletteCopier extends RenderOperator {
    /**
     * Renders COS object.
     *
     * @param cosObject  the cos object.
     * @param clipMode   the clip mode flag
     * @param renderer   the renderer.
     */
    @Override
    public void render(CosObject cosObject, boolean clipMode, RenderContext renderer) {
        ParserSettings2 wmfPalette = ImageHelper.getOperand(cosObject, ParserSettings2.class);
        // Failing before the palette is read leaves every target entry untouched.
        if (wmfPalette == null) {
            throw new ArgumentException2(StringExtensions.concat(ArrayComparer.getType(this).getName(),
                    " don't render object ", ArrayComparer.getType(cosObject).getName()));
        } else {
            // This is the palette held in the graphics state's colour state, and its entries are
            // overwritten in place.
            PaletteChunk gidPalette = renderer.getGraphicsState().getColorState().getPalette();
            int index = wmfPalette.getOffset();
            // A negative starting index would fall outside the target array, so such records are
            // dropped and no entries change.
            if (index < 0) {
                return;
            }
            int i = 0;
            // Both bounds are checked on every step: with 4 source entries, offset 254 and a
            // 256-entry target, only source entries 0 and 1 are copied, into slots 254 and 255.
            while (i < wmfPalette.getPalette().getEntries().length && index < gidPalette.getEntries().length) {
                // Source position i and target position index advance together, so the source
                // order is kept.
                gidPalette.getEntries()[index] = wmfPalette.getPalette().getEntries()[i];
                i++;
                index++;
            }
        }
    }
}
