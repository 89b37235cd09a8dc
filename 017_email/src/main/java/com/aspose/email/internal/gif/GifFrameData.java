/*
 * Decodes one GIF frame's LZW-compressed pixel data into color pixels for a requested raster
 * region. produce wraps the caller's PixelProcessor in a TransparentFrameWriter and calls
 * decodeFrame, which seeks the shared stream to the frame's data, starts an LzwDecoder, and walks
 * the region, interlaced or row by row, with an LzwFrameDecoder. That decoder produces palette
 * indices per region, optionally passing them through a dithering step, and hands them to a
 * RowProcessor. TransparentFrameWriter then maps indices to colors, clears the transparent entry
 * and clips the result to the requested region. setFrame must be called before decoding, because
 * the frame decoder reads the frame block's pixel format data.
 */
package com.aspose.email.internal.gif;

import com.aspose.email.internal.raster.ArrayCopier;
import com.aspose.email.internal.raster.ArrayPalette;
import com.aspose.email.internal.raster.DitheredProcessor;
import com.aspose.email.internal.raster.LzwDecoder;
import com.aspose.email.internal.raster.NodeRef;
import com.aspose.email.internal.raster.Palette;
import com.aspose.email.internal.raster.PixelFormatInfo;
import com.aspose.email.internal.raster.PixelPoint;
import com.aspose.email.internal.raster.PixelProcessor;
import com.aspose.email.internal.raster.RasterRegion;
import com.aspose.email.internal.raster.RegionConsumer;
import com.aspose.email.internal.raster.RegionSource;
import com.aspose.email.internal.raster.RegionWalker;
import com.aspose.email.internal.raster.StreamContainer;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

class GifFrameData implements RegionSource {

    private final StreamContainer dataStream;

    private final Palette palette;

    private final int width;

    private final int height;

    private final int codeSize;

    private final boolean interlaced;

    /**
     * Stream position of the frame's compressed data; every decodeFrame call seeks here first, so
     * a frame can be decoded again after the shared stream has moved elsewhere.
     */
    private final long dataOffset;

    /**
     * Set after construction through setFrame; LzwFrameDecoder dereferences it, so it must be
     * non-null before decodeFrame, while TransparentFrameWriter checks it for null.
     */
    private GifFrameBlock frame;

    /**
     * Only the stream and palette are null-checked; width, height and codeSize are stored as
     * given.
     */
    public GifFrameData(StreamContainer loadPixelsDataStream, long dataOffset, boolean interlaced, Palette pixelsPalette, int width, int height, int codeSize) {
        if (loadPixelsDataStream == null) {
            throw new ArgumentNullException("loadPixelsDataStream");
        }

        if (pixelsPalette == null) {
            throw new ArgumentNullException("pixelsPalette");
        }

        this.dataOffset = dataOffset;
        this.dataStream = loadPixelsDataStream;
        this.palette = pixelsPalette;
        this.width = width;
        this.height = height;
        this.codeSize = codeSize;
        this.interlaced = interlaced;
    }

    public void setFrame(GifFrameBlock frame) {
        this.frame = frame;
    }

    @Override
    public void produce(RasterRegion region, PixelProcessor processor) {

        TransparentFrameWriter writer = new TransparentFrameWriter(region.copy(), this, processor);

        decodeFrame (region.copy(), writer);
    }
    
    public void decodeFrame(RasterRegion region, RowProcessor rowProcessor) {
        //Reset underlying stream to read frame data
        dataStream.seek(dataOffset, 0);

        //Initialize the decoder
        LzwDecoder decoder = new LzwDecoder(dataStream, codeSize);
        decoder.start();

        LzwFrameDecoder frameDecoder = new LzwFrameDecoder(palette, frame, decoder, rowProcessor);

        // Width and height reach the interlaced walker masked to their low 16 bits, so they are
        // read as unsigned values.
        if (interlaced)
            RegionWalker.walkInterlaced(region.copy(), (width & 0xffff), (height & 0xffff), frameDecoder);
        else
            RegionWalker.walk(region.copy(), frameDecoder);
    }

    /**
     * Maps colors coming out of the dithering step back to palette indices so the RowProcessor
     * receives indices again; the result of indexOf is narrowed to a byte, so indices above 255
     * wrap.
     */
    private static class PixelIndexConverter implements PixelProcessor {

        private final RowProcessor target;
        private final Palette palette;

        public PixelIndexConverter(RowProcessor target, Palette palette) {
            this.target = target;
            this.palette = palette;
        }



        @Override
        public void processRegion(RasterRegion region, int[] pixels, PixelPoint origin, PixelPoint size) {
            byte[] indices = new byte[Array.boxing(pixels).getLength()];
            for (int i = 0; i < Array.boxing(pixels).getLength(); i++) {
                indices[i] = (byte) palette.indexOf(pixels[i]);
            }

             target.process(region.copy(), indices, origin.normalize(), size.normalize());
        }
    }


    
    /**
     * Converts one decoded block of palette indices into colors, only for the part that overlaps
     * each walked region, and hands that part to the pixel writer.
     */
    private static class SubImageCopier implements RegionConsumer {
        private final byte[] pixelIndices;
        private final PixelProcessor writer;
        private final int[] palette;
        private RasterRegion descriptor = new RasterRegion();

        public SubImageCopier(byte[] pixelIndices, RasterRegion region, int[] palette, PixelProcessor writer) {
            super();
            this.palette = palette;
            this.pixelIndices = pixelIndices;
            region.copyTo(this.descriptor);
            this.writer = writer;
        }

        @Override
        public void consume(RasterRegion region) {
            RasterRegion clipped = RasterRegion.intersect((this.descriptor.copy()), (region.copy())).copy();

            if (!clipped.isEmpty()) {
                int[] colors = ArrayCopier.allocate(clipped.getWidth() * clipped.getHeight());

                // Right minus width is a left edge, so the source offset is the row within the
                // descriptor times its width plus the overlap's left edge relative to the
                // descriptor. Example: descriptor left 10, top 5, width 20 and overlap left 12,
                // top 7: row 7 reads from 2*20 + 12 - 10 = 42 and writes from 0.
                for (int row = clipped.getTop(); row < clipped.getBottom(); row++) {
                    //Copy row from frame data to recorded region while mapping indexes to colors
                    int sourceOffset = (row - this.descriptor.getTop()) * this.descriptor.getWidth() + (clipped.getRight() - clipped.getWidth()) - (this.descriptor.getRight() - this.descriptor.getWidth());
                    int destOffset = (row - clipped.getTop()) * clipped.getWidth();
                    for (int col = 0; col < clipped.getWidth(); col++) {
                        // Indices are read unsigned; any index at or past the color table's length
                        // becomes color 0.
                        int index = pixelIndices[col + sourceOffset] & 0xff;
                        colors[col + destOffset] = (index < palette.length) ? palette[index] : 0;
                    }
                }

                // The last argument carries the overlap's right and bottom coordinates, not its
                // width and height.
                this.writer.processRegion(clipped.copy(), colors, (clipped.getOrigin().normalize()), 
                                new PixelPoint(clipped.getRight(), clipped.getBottom()));
            }
        }
    }

    /**
     * Last stage of produce: it receives decoded indices, builds the color table and copies the
     * part inside its descriptor, the region given to produce, to the caller's PixelProcessor.
     */
    private static class TransparentFrameWriter implements RowProcessor {
        private final PixelProcessor pixelWriter;

        private final GifFrameData owner;

        private final RasterRegion descriptor = new RasterRegion();

        public TransparentFrameWriter(RasterRegion region, GifFrameData owner, PixelProcessor pixelWriter2) {
            super();
            region.copyTo(this.descriptor);
            this.owner = owner;
            this.pixelWriter = pixelWriter2;
        }

        @Override
        public void process(RasterRegion region, byte[] pixelIndices, PixelPoint origin, PixelPoint size) {
            // The table is rebuilt on each call; when the graphics control extension flags
            // transparency, the entry at its unsigned index is set to 0, and an index past the
            // table is ignored.
            int[] colors = this.owner.palette.copyEntries();

            if ((this.owner.frame != null)) {
                GraphicsControlExtension control = this.owner.frame.getGraphicControlExtension();
                if (((control != null) && control.hasTransparentColor())) {
                    int transparentIndex = (control.getTransparentIndex() & 0xff);
                    if (((transparentIndex >= 0) && (transparentIndex < Array.boxing(colors).getLength())))
                        colors[transparentIndex] = 0;
                }
            }

            SubImageCopier copier = new SubImageCopier(pixelIndices, region.copy(), colors, this.pixelWriter);
            RegionWalker.walk(this.descriptor.copy(), copier);
        }
    }

    /**
     * LZW stage: regions arrive in walk order and all read from one continuous decoder, so each
     * region takes the next width*height codes of the stream.
     */
    private static class LzwFrameDecoder implements RegionConsumer {
        private final Palette palette;
        private final PixelFormatInfo decoderParams;
        private final LzwDecoder lzwDecoder;
        private final RowProcessor pixelWriter;

        private int transparentIndex;
        private int transparentColor = 0;
        private Palette sourcePalette;

        public LzwFrameDecoder(Palette sourcePalette, GifFrameBlock frame, LzwDecoder lzwDecoder, RowProcessor pixelWriter) {
            super();

            // When the frame has no pixel format info, the source palette is kept as is and
            // consume passes indices straight through.
            this.decoderParams = frame.getPixelFormatInfo();

            if (this.decoderParams != null) {
                this.sourcePalette = sourcePalette;

                // The value from frame.getDelay() is used as an index; its color is looked up only
                // when it lies inside the source palette.
                this.transparentIndex = frame.getDelay();
                if ((this.transparentIndex >= 0) && (this.transparentIndex < sourcePalette.size()))
                    this.transparentColor = sourcePalette.colorAt(this.transparentIndex);

                boolean hasTransparent = ((frame.getGraphicControlExtension() != null) && frame.getGraphicControlExtension().hasTransparentColor());
                List<Integer> list = new List<Integer>();
                // Builds a reduced palette that skips that index and, when transparency is
                // flagged, the transparent index. Example: with 4 entries, getDelay 1 and
                // transparent index 3, entries 0 and 2 remain.
                for (int i = 0; i < sourcePalette.size(); i++)
                    if ((i != frame.getDelay()) && (!hasTransparent || ((frame.getGraphicControlExtension().getTransparentIndex() & 0xff) != i)))
                        list.addItem(sourcePalette.copyEntries()[i]);

                Integer[] llist = list.toArray(new Integer[0]);

                //Convert to array
                int[] truePalette = new int[llist.length];
                for (int i = 0; i < truePalette.length; i++)
                    truePalette[i] = llist[i];

                this.palette = new ArrayPalette(truePalette);
            }
            else
                this.palette = sourcePalette;

            this.lzwDecoder = lzwDecoder;
            this.pixelWriter = pixelWriter;
        }

        @Override
        public void consume(RasterRegion region) {
            DitheredProcessor ditherer = null;
            // A ditherer is made per region from the format's width, height and palette and the
            // region's size; its output goes through PixelIndexConverter back to indices of the
            // source palette.
            if (this.decoderParams != null)
                ditherer = DitheredProcessor.create(this.decoderParams.getWidth(), this.decoderParams.getHeight(), this.decoderParams.getPalette(), region.getWidth(), region.getHeight(), new PixelIndexConverter(this.pixelWriter, this.sourcePalette));

            
            byte[] indices = new byte[region.getWidth() * region.getHeight()];
            NodeRef ref = this.lzwDecoder.decode(indices, indices.length).getRef();
            int count = ref.count;
            // Fewer decoded indices than the region holds, or a decoder that does not report
            // completion, throws ExtensionException instead of delivering a partial region.
            if (!((Array.boxing(indices).getLength() == count) && ref.complete))
                throw new ExtensionException("Found inconsistency in image data. The image data contained has incorrect pixels count.");

            if ((this.decoderParams != null) && (ditherer != null)) {
                int[] source = new int[region.getWidth() * region.getHeight()];
                int paletteSize = this.sourcePalette.size();
                // Expands indices to colors from the source palette; an index past its size
                // becomes 0.
                for (int i = 0; i < Array.boxing(indices).getLength(); i++) {
                    int index = indices[i] & 0xff;
                    source[i] = (index < paletteSize) ? this.sourcePalette.colorAt(index) : 0;
                }

                // As in SubImageCopier, the last argument holds right and bottom coordinates.
                ditherer.processRegion(region.copy(), source, region.getOrigin().normalize(), 
                                new PixelPoint(region.getRight(), region.getBottom()));
            }
            else
                this.pixelWriter.process(region.copy(), indices, region.getOrigin().normalize(), new PixelPoint(
                                region.getWidth(), region.getHeight()));
        }
    }
}
