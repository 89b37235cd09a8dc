/*
 * Expands each row of a palette-indexed PNG into ARGB ints by looking each pixel index up in the
 * chunk returned by drB. When drC returns a chunk, per-index alpha comes from the table its drw
 * returns; otherwise every pixel is opaque.
 */
package com.belvovio.parser.internal.runtime.platform.ms.core.System.Drawing.imagecodecs.png;

import com.belvovio.parser.internal.runtime.platform.ms.core.System.Drawing.imagecodecs.png.pngj.chunks.u;

import java.awt.image.BufferedImage;

class IndexedAlphaRowConverter extends RowConverter {
    private boolean hasTransparency;
    private int[] alphaTable;

    IndexedAlphaRowConverter(com.belvovio.parser.internal.runtime.platform.ms.core.System.Drawing.imagecodecs.png.pngj.i reader, BufferedImage bufImage) {
        super(reader, bufImage);
        // The alpha table is fetched once here and reused for every row that convertRow processes.
        hasTransparency = reader.dqE().drC() != null;
        if (hasTransparency) {
            alphaTable = reader.dqE().drC().drw();
        }
    }

    @Override
    protected void convertRow(com.belvovio.parser.internal.runtime.platform.ms.core.System.Drawing.imagecodecs.png.pngj.c row, int[] argb) {
        if (!row.hTT) {
            row = row.dqm();
        }
        // Byte rows read indexes from hTP, masked to 0..255; other rows read them from hTO.
        boolean isByte = row.hTS == com.belvovio.parser.internal.runtime.platform.ms.core.System.Drawing.imagecodecs.png.pngj.c.a_2.BYTE;
        u paletteChunk = pngImage.dqE().drB();
        int[] rgb = new int[3];
        for (int i = 0; i < argb.length; i++) {
            int index = isByte ? row.hTP[i] & 0xff : row.hTO[i]; //pixel index 0..255 or 0..15...
            // An index at or past drm() becomes black instead of failing, and still takes its
            // alpha from the table below.
            if (index >= paletteChunk.drm()) {
                rgb[0] = rgb[1] = rgb[2] = 0;
            }
            else {
                paletteChunk.h(index, rgb);
            }

            argb[i] = rgb[0] << 16 | rgb[1] << 8 | rgb[2];

            if (hasTransparency) {
                // Indexes past the end of the alpha table are opaque; for example, with a
                // two-entry table, index 5 gets alpha 255.
                int alpha = index < alphaTable.length ? alphaTable[index] : 255;
                argb[i] |= alpha << 24;
            }
            else {
                argb[i] |= 255 << 24;
            }
        }
    }
}
