/*
 * Builds a single-frame GifImage from FlagOptions. It picks a palette, packs the palette size and
 * flags into a header, and rejects sizes the header cannot report. It then derives the code size
 * and wraps one full-size frame around that palette. A non-FlagOptions argument yields null, and
 * the stream is never read.
 */
package com.belvovio.parser.internal.c.a.i.t.imagecodecs;

import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.IImageFactory;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageDefaults;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.BmpException;
import com.belvovio.parser.internal.core.imaging.graphics.ff.gif.GifBlock;
import com.belvovio.parser.internal.core.imaging.graphics.ff.gif.GifImage;
import com.belvovio.parser.internal.core.api.imaging.ff.gif.blocks.GifFrame;
import com.belvovio.parser.internal.c.a.i.t.gif.GifHeader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.FlagOptions;

public class GifImageCreator implements IImageFactory
{
    @Override
    public Image2 createImage(OffsetStream offsetStream, ImageOptionsBase imageOptions, int width, int height)
    {
        GifImage retval = null;
        FlagOptions gifOptions = TypeHelper.CastTo(imageOptions, FlagOptions.class);
        if (gifOptions != null)
        {

            IBrushCollection palette = gifOptions.getColorSettings();
            boolean isGrayScale = false;
            if (palette == null)
            {
                // With no palette, the default palette is used and the grayscale flag stays false;
                // isAllowed is read only when a palette was supplied.
                palette = ImageDefaults.getDefaultPalette();
            }
            else
            {
                isGrayScale = gifOptions.isAllowed();
            }

            int colorTableLength = palette.getBrushCount();

            byte colorTableLengthMask = GifHeader.packFields(
                            colorTableLength,
                            true,
                            isGrayScale,
                            gifOptions.getMode());
            // Width and height are cut to their low 16 bits. For example, 70000 becomes 4464.
            GifHeader header = new GifHeader((short) (width & 0xFFFF), (short) (height & 0xFFFF), colorTableLengthMask, gifOptions.getFlagsA(), gifOptions.getFlagsB());
            // Rejects a palette whose entry count differs from the table size the header reports
            // for the packed fields, such as 100 entries. An empty palette skips this check.
            if (header.getColorTableSize() != colorTableLength && colorTableLength > 0)
            {
                throw new BmpException("The palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
            }

            // Counts doublings from 2 until the value reaches the entry count. Counts of 2 or less
            // give 1, 16 gives 4, 17 gives 5, and 256 gives 8.
            int colorCodeSize = 1;
            for (int i = 2; i < palette.getBrushCount(); i <<= 1)
            {
                colorCodeSize++;
            }

            // Only palettes with more than 256 entries go past 8; for example, 257 entries give 9,
            // which is capped to 8.
            if (colorCodeSize > 8)
            {
                colorCodeSize = 8;
            }

            // The one frame sits at 0,0 and covers the whole truncated width and height.
            GifFrame frame = new GifFrame(
                            0,
                            0,
                            (short) (width & 0xFFFF), (short) (height & 0xFFFF),
                            null, false,
                            gifOptions.isFlagged(),
                            (byte) colorCodeSize);

            // The frame is passed both as the only entry in the block array and again as the last
            // argument.
            retval = GifImage.createImage(header, new GifBlock[] { frame }, palette, gifOptions.isActive(), frame);
        }
        return retval;
    }
}
