/*
 * Lets a frame writer act as a RectangleMeasurer. accept passes each rectangle straight to
 * frameWriter.write3, and the measure methods size a rectangle from its area times a per-pixel
 * figure taken from the color encoding. The memory scope is fixed at construction, and setContext
 * always throws.
 */
package com.belvovio.parser.internal.dicom.writer;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.TiffEmptyFrame;
import com.belvovio.parser.internal.core.t.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.common.imaging.impl.writers.BaseImageWriter;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.imaging.pixels.RectangleMeasurer;
import com.belvovio.parser.internal.io2.Stream;

public class DicomRasterSource implements RectangleMeasurer {
    private final MemoryScope owner;
    private final BaseImageWriter frameWriter;
    private final Stream stream;
    private final RasterImage2 imageInfo;
    private final ColorEncoding bitDepthInfo;
    private final Rectangle2 frame;
    
    public DicomRasterSource(Stream stream, RasterImage2 imageInfo, ColorEncoding bitDepthInfo, MemoryScope owner, BaseImageWriter frameWriter) {
        this.stream = stream;
        this.imageInfo = imageInfo;
        this.bitDepthInfo = bitDepthInfo;
        this.owner = owner;
        this.frameWriter = frameWriter;
        // The frame starts at the empty point unless imageInfo is a TiffEmptyFrame, whose two
        // getters then supply the origin.
        Point2 origin = Point2.getEmpty();
        if (imageInfo instanceof TiffEmptyFrame) {
            TiffEmptyFrame emptyFrame = (TiffEmptyFrame)imageInfo;
            origin = new Point2(emptyFrame.getBitsPerPixel2(), emptyFrame.getHeight3());
        }

        this.frame = new Rectangle2(origin, imageInfo.getSize());
    }

    @Override
    public final MemoryScope getContext() {
        return owner;
    }

    @Override
    public final void setContext(MemoryScope context) {
        throw new NotSupportedException2();
    }

    @Override
    public final void accept(Rectangle2 rect) {
        frameWriter.write3(rect);
    }

    @Override
    public final long measureSpan(Rectangle2 rect) {
        // Equals height times width times getTotal: a 10 by 2 rectangle with 3 samples per pixel
        // gives 2 * 10 * 7 = 140.
        return rect.getHeight() * measureOffset(rect);
    }

    @Override
    public final long measureOffset(Rectangle2 rect) {
        return rect.getWidth() * getTotal();
    }
    
    @Override
    public final long getTotal() {
        // The sample count is read as an unsigned 16-bit value and 4 is added, so 1 gives 5 and 3
        // gives 7.
        return 4L + (bitDepthInfo.getSamplesPerPixel() & 0xFFFFL);
    }
}
