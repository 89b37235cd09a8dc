/*
 * Lays out one image file directory and feeds pixel data to a strip writer. The constructor
 * reserves room for the directory at the stream's current position, writes its entry count, and
 * gives the strip writer the offset just past the directory. process then encodes each block of
 * pixels into that writer. Callers read getPosition, getNextIfdOffset and getOutput afterwards to
 * write the 12-byte entries and fill in the strip tags.
 */
package com.aspose.ms.tiff.ifd;

import com.aspose.ms.drawing.core.IntDimensions;
import com.aspose.ms.system.drawing.PixelConsumer;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.ms.system.drawing.imageoptions.TiffOptions;
import com.aspose.ms.system.drawing.imaging.tiff.io.TiffStream;
import com.aspose.slides.ms.lang.TypeUtil;
import com.aspose.slides.ms.system.FrameworkException;

class IfdWriter implements PixelConsumer
{
    private final TiffStripWriter output;
    private final TiffFrameEncoder entryHandler;
    private int position;
    private final long nextIfdOffset;

    public IfdWriter(TiffOptions options, TiffStream stream, int imageWidth, int imageHeight,
                     boolean hasExif,
                     boolean hasGps)
    {
        long headerOffset = options.getHeaderOffset();
        entryHandler = TiffFrameEncoderFactory.create(options, imageWidth, imageHeight);

        // Entry slots are sized as the option tags, plus one each for EXIF and GPS, plus three
        // spare for strip tags. Example: position 8 with 10 tags and no EXIF or GPS gives 8 +
        // 13*12 + 2 = 166 for the next-IFD field and 170 for the data offset.
        position = TypeUtil.castToInt32(stream.getPosition(), 11);
        //IFD Entry Count
        int entryCount = options.getTagCount() + (hasExif ? 1 : 0) + (hasGps ? 1 : 0);

        // Next IFD Offset.
        nextIfdOffset = TypeUtil.castToUInt32(TypeUtil.castToUInt32(
            TypeUtil.castToUInt32(position + (entryCount + 3) * 12, 9), 10) + 2L, 10);

        long dataFieldOffset = TypeUtil.castToUInt32(TypeUtil.castToUInt32(nextIfdOffset, 10) + 4L, 10);
        // Add 3 possible tags: strip offsets, strip byte counts and rows per strip.

        int tagLen = 0;

        if (!options.hasTag(273))
            tagLen++;

        if (!options.hasTag(279))
            tagLen++;

        if (!options.hasTag(278))
            tagLen++;


        // Only strip tags missing from the options are counted, so the count written can be
        // smaller than the number of slots reserved above.
        entryCount = TypeUtil.castToUInt16(entryCount + tagLen, 9);

        //Writing entry count
        stream.seek(position, 0);
        stream.writeUInt16(entryCount);
        // Skips the 2-byte count, so getPosition points at the first 12-byte entry, where
        // writeFrame later seeks.
        position += 2;

        output = new TiffStripWriter(stream,
                dataFieldOffset,
                TypeUtil.castToUInt32(entryHandler.getStripSize(), 9),
                headerOffset,
                entryHandler.getSettings().getPlanarConfiguration() == 2);
    }

    public TiffStripWriter getOutput()
    {
        return output;
    }

    public long getNextIfdOffset()
    {
        return nextIfdOffset;
    }

    public int getPosition()
    {
        return position;
    }

    @Override
    public void process(Rectangle2 rect, int[] pixels,
                                    IntDimensions resolution, IntDimensions offset)
    {
        try
        {
            {
                entryHandler.encode(pixels, rect.getRectangle(), output);
                return;
            }
        }
        catch (OutOfMemoryError e1)
        {
            throw new FrameworkException("FrameworkException: Fatal error", e1);
        }
    }
}
