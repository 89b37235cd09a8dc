/*
 * Decodes a JPEG-compressed strip image by loading each strip as its own JPEG and writing the part
 * that overlaps the requested rectangle to the pixel sink. Strips are stacked top to bottom, each
 * placed at the sum of the heights before it. The TIFF stream is moved to each strip's offset for
 * loading and set back to its earlier position after the last strip.
 */
package com.aspose.ms.imaging.codec.strip;

import com.aspose.ms.drawing.core.DecodeTask;
import com.aspose.ms.drawing.core.OffsetStream;
import com.aspose.ms.drawing.core.PixelSink;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.ms.drawing.core.Segment;
import com.aspose.ms.pbdb106a0.pf4dd765c.tiff.JpegLoader;
import com.aspose.ms.jpeg.codec.BlockParams;
import com.aspose.ms.jpeg.codec.HuffmanTable;
import com.aspose.ms.jpeg.codec.JpegImage;
import com.aspose.ms.jpeg.codec.JpegStream;
import com.aspose.ms.drawing.core.jpeg.codec.frame.FrameContext;
import com.aspose.ms.drawing.core.imaging.tiff.image.TiffImage;
import com.aspose.ms.drawing.core.loading.PageLayout;
import com.aspose.slides.internal.lang.TypeUtil;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;

class ImageStripTask implements DecodeTask {
    final private Rectangle2 bounds;
    final private TiffImage tiff;
    final private PixelSink output;
    private long[] stripOffsets;
    private byte[] tableBytes;
    private long[] stripByteCounts;

    public ImageStripTask(StripSource source, TiffImage tiff, PixelSink output, Rectangle2 area, byte[] tableBytes) {
        bounds = new Rectangle2();
        this.tiff = tiff;
        this.output = output;
        area.copyTo(bounds);
        this.tableBytes = tableBytes;
        stripOffsets = source.getStripLayout().getOffsets();
        stripByteCounts = source.getStripLayout().getByteCounts();
    }

    @Override
    public void decode(Rectangle2 rect) {
        JpegLoader loader = new JpegLoader();
        long savedPosition = tiff.getPosition();
        int top = 0;
        for (int strip = 0; strip < stripOffsets.length; ++strip) {
            JpegImage image;
            tiff.setPosition(TypeUtil.convert(stripOffsets[strip], 10));
            PageLayout tables = null;
            // With null table bytes the loader gets null tables; otherwise the tables are rebuilt
            // for every strip.
            if (tableBytes != null) {
                // the shared JPEG tables are read from the same bytes once per table kind
                JpegStream tableStream = new JpegStream(new MemoryStream(tableBytes));
                HuffmanTable[] huffmanTables = FrameContext.readTables(tableStream);
                JpegStream blockStream = new JpegStream(new MemoryStream(tableBytes));
                BlockParams[] blockParams = FrameContext.readBlocks(blockStream);
                tables = new PageLayout();
                tables.setSections(huffmanTables);
                tables.setTables(blockParams);
            }
            // The loader reads from the TIFF stream at the strip offset just set.
            image = (JpegImage) loader.load(new OffsetStream(tiff.getStream()), tables);
            Rectangle2 stripBounds = new Rectangle2(0, top, image.getWidth(), image.getHeight());
            if (stripBounds.intersects(rect.copy())) {
                Rectangle2 region = Rectangle2.intersect(stripBounds.copy(), rect.copy()).copy();
                // The region is moved into strip coordinates: region top 20 in a strip at top 16
                // becomes row 4.
                int[] pixels = image.decodeRegion(new Rectangle2(region.getX(), region.getY() - top, region.getWidth(), region.getHeight()).copy());
                output.write(region.copy(), pixels, region.getBounds().getStride(), new Segment(region.getSegmentStart(), region.getSegmentLength()));
            }
            // Every strip is loaded, even one outside the rectangle, because its height is needed
            // to place the next.
            top += image.getHeight();
        }
        // Puts the stream back where the caller left it.
        tiff.setPosition(savedPosition);
    }
}
