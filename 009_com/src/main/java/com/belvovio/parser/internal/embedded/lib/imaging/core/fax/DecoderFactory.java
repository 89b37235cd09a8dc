/*
 * Picks the fax decoder for a TIFF raster from its compression value and, for the Group 3 case,
 * from its option flags. Each decoder gets the tile width for tiled images or the image width
 * otherwise, plus its own copy of the clip bounds. Values other than 2, 3 and 4 raise an error
 * that names the compression.
 */
package com.belvovio.parser.internal.embedded.lib.imaging.core.fax;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.ExifCodeException;
import com.belvovio.parser.internal.embedded.lib.imaging.core.bitstream.BitReader;
import com.belvovio.parser.internal.embedded.lib.imaging.core.bitstream.DecodeState;
import com.belvovio.parser.internal.c.a.i.t.tiffcompression.TiffRasterRenderer;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.embedded.lib.imaging.fileformats.tiff.enums.TiffCompression;
import com.belvovio.parser.internal.runtime.EnumFormatter;

public final class DecoderFactory
{
    public static FaxDecoder create(TiffRasterRenderer renderer, BitReader bitReader, Rectangle2 clipBounds,
                                    DecodeState decodeState)
    {
        int lineWidth = renderer.isTiled() ? renderer.getTileWidth() : renderer.getWidth();
        switch (renderer.getCompression())
        {
            case 2:
                return new HuffmanRleDecoder(lineWidth, bitReader, decodeState, renderer.getRenderState(), clipBounds.copy());

            case 3:
                // Flag bit 2 is checked before bit 1, so a value with both set throws rather than
                // picking the mixed decoder.
                long options = renderer.getFaxOptions().getFlags();
                if ((options & 2) == 2)
                {
                    throw new ExifCodeException("Uncompressed mode is not supported for CcittFax3.");
                }
                else if ((options & 1) == 1)
                {

                    // Bit 1 selects rows that each carry a tag choosing one- or two-dimensional
                    // coding; without it every row is one-dimensional.
                    return new MixedModeDecoder(lineWidth, bitReader, decodeState, renderer.getRenderState(), clipBounds.copy());
                }
                else
                {
                    return new OneDimensionalDecoder(lineWidth, bitReader, decodeState, renderer.getRenderState(), clipBounds.copy());
                }

            case 4:
                return new Group4Decoder(lineWidth, bitReader, decodeState, renderer.getRenderState(), clipBounds.copy());
        }

        throw new ExifCodeException(StringHelper.concatAll(new String[] {
            "The compression ", EnumFormatter.toString(TiffCompression.class, renderer.getCompression()),
            " is not supported"
        }));
    }
}
