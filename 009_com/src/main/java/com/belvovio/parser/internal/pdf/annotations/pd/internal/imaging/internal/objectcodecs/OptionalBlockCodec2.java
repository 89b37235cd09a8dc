/*
 * Reads and writes a LayerOptions block whose parts are chosen by flag bits, in this order. Bit 2
 * adds a color table. Bit 4 adds a palette, and bit 8 picks its kind. Bit 0x40 adds a rect.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.objectcodecs;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.djvuchunks.LayerOptions;
import com.belvovio.parser.internal.c.a.pd.internal.djvuchunks.PairPalette;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.djvuchunks.Palette;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.djvuchunks.PaletteData;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataReader;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.io.DataWriter;

public final class OptionalBlockCodec2 {
    public static boolean hasExtension(int flags) {
        // 0xde covers bits 2, 4, 8, 16, 64 and 128. Bits 16 or 128 on their own make this true
        // even though read consumes nothing for them, which yields options with no parts set.
        return (flags & 0xde) != 0;
    }


    public static LayerOptions read(int flags, DataReader reader) {
        LayerOptions result = new LayerOptions();

        // Color table.
        if ((flags & 2) == 2) {
            result.setColorTable(ColorTableCodec.readColorTable(reader));
        }

        // Palette
        PaletteData imgData = null;
        if ((flags & 4) != 0) {
            // Bit 8 matters only together with bit 4: flags 12 read a pair palette, while flags 8
            // read no palette.
            if ((flags & 8) == 0) {
                imgData = PaletteCodec.readPalette(reader);
            } else {
                imgData = PairPaletteCodec.readPairPalette(reader);
            }
        }

        // The palette is always set, to null when bit 4 is clear.
        result.setPalette(imgData);

        // Rect
        if ((flags & 0x40) == 0x40) {
            result.setRect(RectCodec.read(reader));
        }

        return result;
    }

    public static void write(LayerOptions options, int optionFlags, DataWriter writer) {
        // Color table.
        if ((optionFlags & 2) == 2) {
            ColorTableCodec.writeColorTable(options.getColorTable(), writer);
        }

        // Palette
        if ((optionFlags & 4) != 0) {
            // The stored palette must be a Palette or a PairPalette, as bit 8 says, or the cast
            // fails.
            if ((optionFlags & 8) == 0) {
                PaletteCodec.writePalette(ImageHelper.castTo(options.getPalette(), Palette.class), writer);
            } else {
                PairPaletteCodec.writePairPalette(ImageHelper.castTo(options.getPalette(), PairPalette.class), writer);
            }
        }

        // Rect
        if ((optionFlags & 0x40) == 0x40) {
            RectCodec.write(options.getRect(), writer);
        }
    }
}
