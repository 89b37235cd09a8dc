/*
 * Serves pixel regions of a DngImage by decoding its raw data tile by tile, while raw-data access
 * and readRegion throw NotImplementedException2. loadRegion holds the lock object of the image's
 * data stream and passes the region to PartialProcessing.processAll with a TileDecoder, whose
 * accept decodes each area and falls back to 512-row strips after an OutOfMemoryError. decodeTile
 * widens the area by a 6-pixel margin, decodes or reuses the raw state stored on the image,
 * converts it to RGB, crops back to the area and hands the pixels to the destination. The tag's
 * value offset is kept on the Group so later tiles can restore it.
 */
package com.belvovio.parser.internal.core.graphics.imaging.system.rawimage;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.FrameSettings;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.core.graphics.imaging.PointF;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.imaging.dng.DngImage;
import com.belvovio.parser.internal.imaging.dng.decoder.DecoderContext;
import com.belvovio.parser.internal.imaging.dng.decoder.DngTag;
import com.belvovio.parser.internal.graphics.rendering.FontMetrics2;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.dng.demosaic.ColorProfile;
import com.belvovio.parser.internal.core.graphics.imaging.system.demosaic.EndChunk;
import com.belvovio.parser.internal.core.graphics.imaging.system.demosaic.IndexRange;
import com.belvovio.parser.internal.dng.demosaic.RawPlane;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessing;
import com.belvovio.parser.internal.imaging.pixels.RectangleConsumer;

public class Group implements FrameSettings {
    private DngImage image;
    /**
     * Tag value offset saved by one tile and written back by later ones; shared by every
     * TileDecoder of this Group.
     */
    private long valueOffset;
    private FontMetrics2 fontMetrics;

    /**
     * The constructor marks the image as stripped; each TileDecoder sets that again and each
     * finished tile clears it.
     */
    public Group(DngImage image) {
        setImage(image);
        image.setStripped(true);
    }

    public FontMetrics2 getFontMetrics() {
        return fontMetrics;
    }

    public void setFontMetrics(FontMetrics2 value) {
        fontMetrics = value;
    }

    @Override
    public boolean isRawDataAvailable() {
        return false;
    }

    @Override
    public RawDataSettings getRawDataSettings() {
        throw new NotImplementedException2();
    }

    @Override
    public void loadRegion(Rectangle2 region, PointF destination) {
        // All tiles of one call are decoded while holding the stream's lock object, so decoding
        // does not interleave with other code that synchronizes on the same object.
        synchronized (image.getDataStream().getSyncRoot()) {
            PartialProcessing.processAll(region, new Group.TileDecoder(this, region, destination), image);
        }
    }

    @Override
    public void readRegion(Rectangle2 region, RawDataSettings options, ByteRowCallback callback) {
        throw new NotImplementedException2();
    }

    private void setImage(DngImage value) {
        image = value;
    }

    /**
     * Decodes each rectangle handed to it by PartialProcessing and writes the RGB result into
     * destination, limited to the bounds given at construction.
     */
    public static class TileDecoder implements RectangleConsumer {
        private final Group owner;  // Gives access to the field "valueOffset"
        private final Rectangle2 bounds = new Rectangle2();
        private final DngImage image;
        private final PointF destination;

        TileDecoder(Group owner, Rectangle2 position, PointF dest) {
            this.owner = owner;
            image = owner.image;
            position.copyTo(bounds);
            destination = dest;
            image.setStripped(true);
            image.setLegacy(false);
        }

        @Override
        public void accept(Rectangle2 area) {
            try {
                decodeTile(area.copy());
            } catch (OutOfMemoryError e) {
                // Areas of 512 rows or fewer are not split further, so the error propagates.
                if (area.getHeight() <= 512) {
                    throw e;
                }

                //
                // Decode the image in the small pieces
                //
                int row0 = area.getTop();
                int row2 = area.getBottom();
                // Rows 0-1300 are decoded as 0-512, 512-1024 and 1024-1300; the last strip takes
                // whatever remains.
                for (int row1 = row0; row1 < row2; ) {
                    int size = 512;
                    if (row1 + size >= row2) {
                        size = row2 - row1;
                    }

                    decodeTile(new Rectangle2(area.getX(), row1, area.getWidth(), size).copy());
                    row1 += size;
                }
            }
        }

        /**
         * Decodes the area intersected with bounds, widened by a 6-pixel margin on each side, then
         * crops back to the intersection before output.
         */
        private void decodeTile(Rectangle2 region) {
            int OVERLAP_AREA = 6;
            Rectangle2 inputRegion = Rectangle2.intersect(bounds, region);
            // Grow the requested region by the overlap on every side
            int x1 = inputRegion.getLeft() - OVERLAP_AREA;
            int width = inputRegion.getWidth();
            // x2 and y2 are a width and a height, not right and bottom coordinates: a left of 100
            // and width 50 give x1 94 and x2 62.
            int x2 = width + OVERLAP_AREA * 2;
            int y1 = inputRegion.getTop() - OVERLAP_AREA;
            int y2 = inputRegion.getHeight() + OVERLAP_AREA * 2;

            // De-spill the request. Basically this is a simple clamp operation
            x1 = Math.max(x1, 0);
            // Clamping x1 to 0 keeps the width, so the margin moves right; the width is then
            // capped so the region ends at the image edge, e.g. an image 140 wide limits x1 94 to
            // a width of 46.
            x2 = Math.min(x2, image.getWidth() - x1);
            y1 = Math.max(y1, 0);
            y2 = Math.min(y2, image.getHeight() - y1);
            Rectangle2 dopRegion = new Rectangle2(x1, y1, x2, y2);
            if (dopRegion.isEmpty()) {
                return;
            }

            //
            // Re-use a previously decoded image or extract a raw image to process
            //
            RawPlane[] plane;
            DecoderContext[] chunks;
            ColorProfile[] profile;
            // When clearSource returns false the raw data is decoded afresh and the plane, context
            // and profile are stored on the image for later tiles; otherwise the stored ones are
            // reused.
            if (!image.clearSource()) {
                plane = new RawPlane[] { new RawPlane() };
                chunks = new DecoderContext[] { new DecoderContext() };
                profile = new ColorProfile[] { new ColorProfile() };
                DngImage.decodeRaw(image.getDataStream(), null, plane, chunks, profile);
                image.setContext(plane[0]);
                image.setImage(chunks[0]);
                image.setProcessor(profile[0]);
                DngImage.decodeImage(plane, chunks, profile);
                image.setLegacy(true);
            } else {
                plane = new RawPlane[] { image.getContext() };
                chunks = new DecoderContext[] { image.getImage4() };
                profile = new ColorProfile[] { image.getProcessor() };
            }

            //
            // The first tile stores the value offset of the tag, the next tiles restore it
            //
            DngTag tag = chunks[0].getTags();
            if (image.releaseResources()) {
                owner.valueOffset = tag.getValueOffset();
            } else {
                tag.setValueOffset(owner.valueOffset);
            }

            // The flag is true when the value offset, taken unsigned, is non-zero or the tag type
            // is 1.
            boolean dopFlag = (tag.getValueOffset() & 0xFFFFFFFFL) > 0L || tag.getType() == 1;
            IndexRange.compute(plane, chunks, profile, dopFlag, dopRegion, image.releaseResources());

            int dopValue = 0;
            EndChunk ifdToken = chunks[0].getLayers();
            // For offsets of 1000 or more the offset is rebuilt from 16 colour indexes over 8 rows
            // and 2 columns from the layer's top-left corner, each in bits 2p and 2p+1; p = 5
            // reads row top+2, column left+1 into bits 10-11.
            if ((tag.getValueOffset() & 0xFFFFFFFFL) >= 1000L) {
                for (int p = 0; p < 16; p++) {
                    // Decode the two bits per value
                    dopValue |= ColorIndexHelper.colorAt((p >> 1) + (ifdToken.getTop() & 0xFFFF), (p & 1) + (ifdToken.getLeft() & 0xFFFF), chunks[0]) << p * 2;
                }
                tag.setValueOffset(dopValue & 0xFFFFFFFFL);
            }

            // At this point, we are ready to convert the raw pixels into RGB pixels
            int[][] dopInput = new int[1][];
            // processRaw runs before convertToRgb, which leaves the decoded pixels in dopInput[0];
            // the crop below indexes them with dopRegion's width as the row length.
            image.processRaw(plane, chunks, profile, dopRegion);
            DngImage.convertToRgb(plane, chunks, profile, dopRegion, dopInput);
            DecoderContext temp = chunks[0];
            int[] buffer = dopInput[0];

            // Offsets of the requested area inside the decoded one; srcWidth is the row stride of
            // buffer.
            int xsrc = inputRegion.getLeft() - dopRegion.getLeft();
            int ysrc = inputRegion.getTop() - dopRegion.getTop();
            int srcWidth = dopRegion.getWidth();

            // Cut the requested region out of the decoded one
            if (xsrc > 0 || ysrc > 0 || width != srcWidth || inputRegion.getHeight() != dopRegion.getHeight()) {
                // Copies width ints from each row: with the decoded region 62 wide and xsrc 6, row
                // y starts at y * 62 + 6.
                int[] szBuff = new int[width * inputRegion.getHeight()];

                int dest = 0;
                int v2 = ysrc + inputRegion.getHeight();
                while (ysrc < v2) {
                    int src = ysrc * srcWidth + xsrc;
                    System.arraycopy(buffer, src, szBuff, dest, width);
                    dest += width;
                    ++ysrc;
                }
                buffer = szBuff;
            }

            destination.loadPixels(inputRegion, buffer, inputRegion.getLocation(), new Point2(inputRegion.getRight(), inputRegion.getBottom()));

            // The layer size is reset from the context, and the stripped mark cleared, after every
            // tile.
            ifdToken.setWidth(temp.getWidth() & 0xFFFF);
            ifdToken.setHeight(temp.getHeight() & 0xFFFF);
            image.setStripped(false);
        }
    }
}
