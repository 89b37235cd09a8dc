/*
 * Converts rows into gray ARGB pixels by mapping each sample through a lookup table built from
 * hTM.hTI. When drC returns a chunk, the one sample value it names is made transparent.
 */
package com.belvovio.parser.internal.runtime.platform.ms.core.System.Drawing.imagecodecs.png;

import com.belvovio.parser.internal.runtime.platform.ms.core.System.Drawing.awt.colormodel.ColorModelUtils;

import java.awt.image.BufferedImage;

class PaletteRowConverter extends RowConverter {
    private byte[] paletteLut;
    private boolean hasTransparency = false;
    private int transparentIndex = 0;
    private boolean use16BitTransparency = false;

    PaletteRowConverter(com.belvovio.parser.internal.runtime.platform.ms.core.System.Drawing.imagecodecs.png.pngj.i reader, BufferedImage bufImage) {
        super(reader, bufImage);
        // The table is built once; each sample is used directly as an index into it, so samples
        // must stay within its length.
        paletteLut = ColorModelUtils.createGrayLookupTable(reader.hTM.hTI);
        hasTransparency = reader.dqE().drC() != null;
        if (hasTransparency) {
            transparentIndex = reader.dqE().drC().dqM();
        }
        // drD is consulted whether or not a transparency chunk exists; its drb value decides how
        // transparent pixels are written.
        use16BitTransparency = reader.dqE().drD().drb() == 16;
    }

    @Override
    protected void convertRow(com.belvovio.parser.internal.runtime.platform.ms.core.System.Drawing.imagecodecs.png.pngj.c row, int[] argb) {
        for (int i = 0; i < argb.length; i++) {
            int index = row.hTO[i];
            int p = (paletteLut[index] & 0xff);

            // A transparent sample always gets alpha 0. For example, with transparentIndex 0 and
            // gray 200, the 16-bit case keeps 0x00C8C8C8, while the other case writes 0.
            if (hasTransparency && index == this.transparentIndex) {
                if (use16BitTransparency) {
                    argb[i] = p << 16 | p << 8 | p;
                } else {
                    argb[i] = 0;
                }
            } else {
                argb[i] = p << 16 | p << 8 | p | 255 << 24;
            }
        }
    }
}
