/*
 * Maps the compression code in the TIFF options to a PixelSizeChunk built for the given width and
 * height, then attaches the caller's memory scope to it. Codes 2–4, 6–7 and 8/32946 each share one
 * implementation. Any code without a case throws, with the code formatted through the
 * TiffCompression enum in the message.
 */
package com.belvovio.parser.internal.c.a.i.t.tiffwriter;

import com.belvovio.parser.internal.c.a.i.fileformats.tiff.enums.TiffCompression;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;
import com.belvovio.parser.internal.core.t.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.imaging.encoders.CcittEncoder;
import com.belvovio.parser.internal.c.a.i.t.encoders.CellsProduct;
import com.belvovio.parser.internal.imaging.encoders.DeflateEncoder;
import com.belvovio.parser.internal.imaging.encoders.JpegTileEncoder;
import com.belvovio.parser.internal.imaging.encoders.LzwTileEncoder;
import com.belvovio.parser.internal.c.a.i.t.encoders.PaletteChunk;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.EnumFormatter;

public final class TiffDecoderFactory {
    public static PixelSizeChunk createDecoder(TiffOptions options, int width, int height, MemoryScope memoryScope) {
        PixelSizeChunk decoder;
        switch (options.getCompression()) {
            case 1:
                decoder = new PaletteChunk(options, width, height);
                break;

            case 2:
            case 3:
            case 4:
                decoder = new CcittEncoder(options, width, height);
                break;

            // The 16-bit option values are masked so they read as unsigned. The last value is a
            // row's sample count: width 100 with 3 samples per pixel gives 300.
            case 5: {
                LzwTileEncoder d = new LzwTileEncoder(options, width, height);
                d.setSamplesPerPixel(options.getPredictor());
                d.setRowPadding(options.getSamplesPerPixel() & 0xFFFF);
                d.setColumns(options.getBitsPerSample()[0] & 0xFFFF);
                d.setBitsPerPixel(width * (options.getSamplesPerPixel() & 0xFFFF));
                d.setPredictor(8);
                decoder = d;
                break;
            }
            case 6:
            case 7:
                decoder = new JpegTileEncoder(options, width, height);
                break;

            case 8:
            case 32946: {
                // Both codes build the same encoder with the flag set to true. It is fed the same
                // option fields as the case above, without the fixed value 8.
                boolean inverted = true;
                DeflateEncoder d = new DeflateEncoder(options, width, height, inverted);
                d.setSampleCount(options.getSamplesPerPixel() & 0xFFFF);
                d.setWindowSize(options.getBitsPerSample()[0] & 0xFFFF);
                d.setBlockSize(width * (options.getSamplesPerPixel() & 0xFFFF));
                decoder = d;
                break;
            }
            case 32773:
                decoder = new CellsProduct(options, width, height);
                break;

            default:
                throw new ArgumentOutOfRangeException2(
                        StringHelper.concatAll(new String[]{"codec not supported - Codec #",
                                EnumFormatter.toString(TiffCompression.class, options.getCompression())}));
        }

        // Set after the switch so every branch gets the scope without repeating it; the default
        // branch throws before reaching here.
        decoder.setMemoryScope(memoryScope);

        return decoder;
    }
}
