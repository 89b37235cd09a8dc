/*
 * Turns the element's TiffOptions into a TiffFrame. It picks a palette, derives the raw format and
 * a RawImageInfo from it, checks the palette length against that info, and computes bits per
 * sample from the palette size. These are then joined with a single TiffHeader that serves as the
 * frame's only region. Without TiffOptions nothing is built and the result is null.
 */
package com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.creators;

import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.ImageCreator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.Palette;
import com.belvovio.parser.internal.core.formats.pd.internal.drawing2.PaletteFactory;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.core.formats.pd.internal.options.TiffOptions;
import com.belvovio.parser.internal.core.formats.pd.internal.tiff.TiffFrame;
import com.belvovio.parser.internal.core.formats.pd.internal.tiff.FrameRegion;
import com.belvovio.parser.internal.core.formats.pd.internal.headers.TiffHeader;
import com.belvovio.parser.internal.core.formats.pd.internal.imaging.internal.raw.RawImageInfo;
import com.belvovio.parser.internal.c.a.pd.internal.errors.RecordLengthException;

public class PaletteImageCreator implements ImageCreator {

    @Override
    public ImageDocument createImage(OffsetStream stream, PathToElement element, int width, int height) {
        TiffFrame frame = null;
        TiffOptions options = ImageHelper.getOption(element, TiffOptions.class);
        if (options != null) {
            Palette palette = options.getPalette();
            // The reversal flag from the options is used only when an explicit palette is given;
            // with the default palette the format is always computed unreversed.
            boolean isReversed = false;
            if (palette == null) {
                palette = PaletteFactory.createDefault();
            } else {
                isReversed = options.isReversed();
            }
            int paletteEntriesCount = palette.getEntryCount();
            byte format = RawImageInfo.computeFormat(paletteEntriesCount, true, isReversed, options.getOrder());
            // Width and height keep only their low 16 bits before the short cast, so a width of
            // 300 passes through unchanged.
            RawImageInfo info = new RawImageInfo((short) (width & 0xFFFF), (short) (height & 0xFFFF), format, options.getOffsetX(), options.getOffsetY());
            // A palette with zero entries skips this check. Any other palette must have exactly
            // the entry count that RawImageInfo derived from the format, or a
            // RecordLengthException is thrown before any header is built.
            if (info.getPaletteSize() != paletteEntriesCount && paletteEntriesCount > 0) {
                throw new RecordLengthException("The palette specified should contain entries count equal to power of 2. " + "Minimal palette size is 2, maximal is 256.");
            }

            // The bit depth is the exponent of the smallest power of two not below the entry
            // count. For 16 entries, 2 doubles to 4, 8 and 16, giving 4 bits; 5 entries stop at 8,
            // giving 3 bits; 0 to 2 entries keep 1 bit.
            int bitsPerSample = 1; /*Power of two, minimal is 1 (2^1=2).*/
            int maxPaletteEntry = 2; /*2^1=2.*/
            while (maxPaletteEntry < palette.getEntryCount()) {
                maxPaletteEntry <<= 1;
                bitsPerSample++;
            }
            // Counts above 256 would need 9 or more bits, for example 300 entries reach 9, so the
            // depth is capped at 8.
            if (bitsPerSample > 8) {
                bitsPerSample = 8;
            }
            TiffHeader header = new TiffHeader(0, 0, (short) (width & 0xFFFF), (short) (height & 0xFFFF), 
                    null, false, options.getFillOrder(), (byte) bitsPerSample);
            // The same header object is passed both as the frame's sole region and as its header
            // argument.
            frame = TiffFrame.create(info, new FrameRegion[]{header}, palette, options.getCompression(), header, options.getPhotometric());
        }
        return frame;
    }
}
