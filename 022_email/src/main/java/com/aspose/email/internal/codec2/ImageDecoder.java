/*
 * Writes one rectangular region of a raster image into a TiffStream as a TIFF directory followed
 * by its pixel data. loadImage works on a private copy of the options. It fixes the size, strip
 * and JPEG-related tags, builds the directory with zero strip values, and then streams pixels into
 * an Output placed after the directory's data. Pixels reach the Output through a raw CMYK path, a
 * raw 16-bit RGB path or a row-callback chain, chosen from the photometric value and the image's
 * state. The real strip values are then patched into the directory, which is written at the saved
 * stream position.
 */
package com.aspose.email.internal.codec2;

import com.aspose.email.internal.codec.RecordCallback;
import com.aspose.email.internal.codec.RowCallback;
import com.aspose.email.internal.drawing.Range;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.imagedata.AlphaBlendSink;
import com.aspose.email.internal.imagedata.IndexRemapper;
import com.aspose.email.internal.imagedata.InterlacedSink;
import com.aspose.email.internal.imagedata.PixelState;
import com.aspose.email.internal.imagedata.RasterImage;
import com.aspose.email.internal.imagedata.RawDataSettings;
import com.aspose.email.internal.imaging.ImageBuilderFactory;
import com.aspose.email.internal.imaging.PixelListFactory;
import com.aspose.email.internal.imaging.options.OptionsApplier;
import com.aspose.email.internal.imaging.tags.TagProvider;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.internal.pixels.PixelImage;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.tiff.TiffTagGroups;
import com.aspose.email.internal.tiff2.TiffDecodeContext;
import com.aspose.email.internal.tiff2.TiffDirectory;
import com.aspose.email.internal.tiff2.TiffTagValue;
import com.aspose.email.internal.tiff4.ByteArrayValue;
import com.aspose.email.internal.tiff4.LongTagValue;
import com.aspose.email.internal.tiffedit.ImageBuilder;
import com.aspose.email.internal.tiffio.TiffStream;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.xmp.model.XmpDocument;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotSupportedException;

public class ImageDecoder extends TiffDecodeContext
{
    /**
     * Receives raw byte blocks from processRegionRaw and forwards them to the Output. Only the
     * CMYK32, CMYK40 and 16-bit RGB formats are accepted, which covers the formats that the raw
     * paths in loadImage request.
     */
    private static class RawBlockCallback implements RecordCallback
    {
        private final Output source;
        private final RawDataSettings format;
        public RawBlockCallback(Output source, RawDataSettings format)
        {
            this.source = source;
            this.format = format;
        }
        @Override
        public final void onBytes(Rectangle2 r1, byte[] r2, Range r, Range c)
        {
            // The byte callback has no pixel-state object, so null is passed as the error
            // argument.
            decodeRawBlock(r1.getRectangle(), r2, r.getValue(), c.getValue(), null);
        }
        public final void decodeRawBlock(Rectangle2 region, byte[] data, Range row, Range column, PixelState error)
        {
            // Both accepted branches write the same way, and any other format throws
            // NotSupportedException before anything reaches the Output.
            if (com.aspose.email.internal.imagedata.PixelFormat.formatsEqual(format.getFormat(), com.aspose.email.internal.imagedata.PixelFormat.getCmyk32Format())
	                || com.aspose.email.internal.imagedata.PixelFormat.formatsEqual(format.getFormat(), com.aspose.email.internal.imagedata.PixelFormat.getCmyk40Format()))
            {
                source.writeRawBlock(region.getRectangle(), data, this.format, row.getValue(), column.getValue());
            }
            else if (com.aspose.email.internal.imagedata.PixelFormat.formatsEqual(format.getFormat(), com.aspose.email.internal.imagedata.PixelFormat.getRgbFormat(16)))
            {
                source.writeRawBlock(region.getRectangle(), data, this.format, row.getValue(), column.getValue());
            }
            else
            {
                throw new NotSupportedException(StringUtil.format("PixelDataFormat {0} not supported the raw loader", new Object[] { this.format.getFormat() }));
            }
        }
    }
    public ImageDecoder(ImageOptions options, int width, int height)
    {
        super(options, width, height);
    }
    public void loadBytes(byte[] rgba)
    {
        // Wraps the given bytes in a PixelImage built on this decoder's context and installs it as
        // the raster.
        PixelImage image = new PixelImage(getContext());
        image.setRawData(rgba);
        setRaster(image.withContext(this));
    }
    
    @Override
    public com.aspose.email.internal.imagedata.PixelFormat getDefaultFormat()
    {
        // Photometric 5, which is separated or CMYK in TIFF, defaults to CMYK32, and every other
        // value keeps the inherited default.
        switch (getOptions().getPhotometric())
        {
            case 5:                
                return com.aspose.email.internal.imagedata.PixelFormat.getCmyk32Format();               
            default:            	
                return super.getDefaultFormat();
        }
    }
    
    public static void loadImage(RasterImage first, TiffStream stream, boolean hasMore, ImageOptions baseOptions, TiffTagGroups groups, XmpDocument xmp, Rectangle2 region)
    {	
        ImageOptions options;
        // The copy is taken while holding the base options' lock so that it sees a consistent
        // state. Everything after this edits only the copy, and the outer finally disposes it.
        synchronized (baseOptions)
        {
            options = new ImageOptions(baseOptions);
        }
        try
        {
            options.reset();
            if (region.isEmpty())
            {
                first.getImage().invalidate(region);
            }
            // Masking with 0xffffffffL reads the int size as an unsigned 32-bit value.
            options.setWidth(region.getWidth() & 0xffffffffL);
            options.setHeight(region.getHeight() & 0xffffffffL);
            // 0xffffffffL means the rows per strip value is not set
            options.setRowsPerStrip(options.getRowsPerStrip() == 0xffffffffL ? region.getHeight() & 0xffffffffL : options.getRowsPerStrip());
            // For compression 7 (JPEG) the whole region is one strip. Subsampling defaults to 2x2
            // for YCbCr (photometric 6) and to 1x1 otherwise, and planar configuration defaults to
            // 1. Values already present as tags 530 and 284 are kept.
            if (options.getCompression() == 7)
            {
                options.setRowsPerStrip(region.getHeight() & 0xffffffffL);
                if (options.getPhotometric() == 6)
                {
                    if (!options.hasTag(530))
                    {
                        options.setYCbCrSubSampling(new int[] { 2, 2 });
                    }
                }
                else
                {
                    if (!options.hasTag(530))
                    {
                        options.setYCbCrSubSampling(new int[] { 1, 1 });
                    }
                }
                if (!options.hasTag(284))
                {
                    options.setPlanarConfiguration(1);
                }
            }
            // For compression 6 the region is one strip, and JPEG interchange offset and length
            // tags (513 and 514) are added with zero values. They are filled in once the pixel
            // data has been written.
            if (options.getCompression() == 6)
            {
                options.setRowsPerStrip(region.getHeight() & 0xffffffffL);
                LongTagValue offset = new LongTagValue(513);
                offset.setValues(new long[] { 0L });
                options.addTag(offset);
                LongTagValue length = new LongTagValue(514);
                length.setValues(new long[] { 0L });
                options.addTag(length);
            }
            // This YCbCr subsampling default applies whatever the compression is.
            if (options.getPhotometric() == 6 && !options.hasTag(530))
            {
                options.setYCbCrSubSampling(new int[] { 2, 2 });
            }
            // Strip offsets and byte counts are unknown until the pixels are encoded, so each
            // starts as a single zero entry and is replaced after encoding.
            options.setStripOffsets(new long[] { 0L });
            options.setStripByteCounts(new long[] { 0L });
            // Without a rows-per-strip tag (278) the value is reset to the unset marker, which
            // overrides the region height chosen above.
            if (!options.hasTag(278))
            {
                options.setRowsPerStrip(0xffffffffL);
            }
            // The builder and tag provider are applied to the options, and the entries the builder
            // collects become the options' tag values that feed the directory below.
            TagProvider tp = PixelListFactory.createPixelList(options);
            ImageBuilder builder = ImageBuilderFactory.createBuilder(options, first, region.getRectangle());
            OptionsApplier applier = new OptionsApplier(builder, tp, true);
            applier.apply(options);
            options.setTagValues(builder.collectEntries(false).toArray(new TiffTagValue[0]));
            TiffTagValue[] ex = null;
            TiffTagValue[] th = null;
            // With no tag groups, the directory gets no EXIF or thumbnail entries.
            if (groups != null)
            {
                ex = groups.getExifEntries();
                th = groups.getThumbnailEntries();
            }
            TiffTagValue[] xmpEntries = null;
            if (xmp != null)
            {
                // The XMP document is serialized to XML and stored as byte tag 700 using the
                // default text encoding.
                ByteArrayValue xmpByte = new ByteArrayValue(700);
                String xmpT = xmp.toXmlString();
                xmpByte.setBytes(TextEncoding.getDefault().getBytes(xmpT));
                xmpEntries = new TiffTagValue[] { xmpByte };
            }
            TiffDirectory directory = new TiffDirectory(options.getEntries(), ex, th, xmpEntries);
            // The current position is where the directory will be written, and pixel data starts
            // right after the directory's data length. Because + binds tighter than &, the sum is
            // masked to 32 bits. For example, position 1000 with 200 bytes of directory data
            // places the pixels at 1200.
            long position = stream.getPosition();
            long dataLength = directory.getDataLength();
            Output output = createOutput(options, position + dataLength & 0xffffffffL, stream, region.getWidth(), region.getHeight());
            try
            {
                // Only the part of the region inside the parent bounds is read. If that part is
                // empty, no pixels are processed, but the sink is still flushed and the directory
                // is still written.
                Rectangle2 clippedRegion = Rectangle2.intersect(region.getRectangle(), first.getImage().getParent()).getRectangle();
                InterlacedSink sink = new InterlacedSink(first, region.getRectangle(), output, first.getColorSpace(), true);
                try
                {
                    if (clippedRegion.getWidth() > 0 && clippedRegion.getHeight() > 0)
                    {
                        // A CMYK source under photometric 5 takes the raw path with CMYK32
                        // settings. The CMYK raw path reads clippedRegion, while the RGB raw
                        // path reads the whole parent bounds.
                        if (first.isReady() && first.isReadable() && options.getPhotometric() == 5 && first.getDefaultFormat() != null
                            && (com.aspose.email.internal.imagedata.PixelFormat.formatsEqual(first.getDefaultFormat(), com.aspose.email.internal.imagedata.PixelFormat.getCmyk40Format())
                            || com.aspose.email.internal.imagedata.PixelFormat.formatsEqual(first.getDefaultFormat(), com.aspose.email.internal.imagedata.PixelFormat.getCmyk32Format())))
                        {
                            // The settings always ask for CMYK32, even for a CMYK40 source, and
                            // the row padding is the channel count times the image's pixel size.
                            RawDataSettings settings = new RawDataSettings();
                            settings.setFormat(com.aspose.email.internal.imagedata.PixelFormat.getCmyk32Format());
                            settings.setRowPadding(settings.getFormat().getChannelCount() * first.getPixelSize());
                            RawBlockCallback callback = new RawBlockCallback(output, settings);
                            first.processRegionRaw(clippedRegion.getRectangle(), settings, callback);
                        }
                        else if (first.isReady() && first.isReadable() && options.getPhotometric() == 2)
                        {
                            RawDataSettings settings = new RawDataSettings();
                            settings.setFormat(com.aspose.email.internal.imagedata.PixelFormat.getRgbFormat(16));
                            settings.setRowPadding(settings.getFormat().getChannelCount() * first.getPixelSize());
                            RawBlockCallback callback = new RawBlockCallback(output, settings);
                            first.processRegionRaw(first.getImage().getParent(), settings, callback);
                        }
                        else
                        {
                            // Wrappers are applied inside out. With both conditions met, rows pass
                            // through AlphaBlendSink, then IndexRemapper, then the interlaced
                            // sink.
                            RowCallback callback = sink;
                            if (first.isTiled())
                            {
                                callback = new IndexRemapper(first.getPixelFormat().getRgb16Bpp565Format(), first.getIndexedFormat().getRgb16Bpp565Format(), callback);
                            }
                            if (first.isInterleaved() && options.getAlphaChannelCount() == 0)
                            {
                                // Interleaved sources whose output has no alpha channel are
                                // blended to the pixel format of the options' color space.
                                callback = new AlphaBlendSink(options.getColorSpace().toPixelFormat(), callback);
                            }
                            first.processWith(clippedRegion.getRectangle(), callback);
                        }
                    }
                    // The sink is flushed before the strip values are read from the Output below.
                    sink.flush();
                }
                finally
                {
                    if (sink != null)
                    {
                        sink.dispose();
                    }
                }
                // The Output's strip offsets, byte counts and rows per strip replace the zero
                // entries. Tags 278, 279 and 273 are then collected to refresh the directory.
                options.setStripOffsets(output.getStripOffsets());
                options.setStripByteCounts(output.getStripByteCounts());
                options.setRowsPerStrip(output.getBuffer().getRowsPerStrip());
                List<TiffTagValue> st = new List<TiffTagValue>();
                st.addItem(options.getTag(278));
                st.addItem(options.getTag(279));
                st.addItem(options.getTag(273));
                if (options.getCompression() == 6)
                {
                    // The JPEG interchange offset is the start of pixel data, and its length runs
                    // from there to the end of the first strip. With offset 1200 and a first strip
                    // at 1250 holding 500 bytes, the length is 50 + 500 = 550, kept within 32
                    // bits.
                    long jpegOffset = position + dataLength & 0xffffffffL;
                    LongTagValue fixOffset = TypeCaster.cast(options.getTag(513), LongTagValue.class);
                    if (fixOffset != null && fixOffset.getValues() != null)
                    {
                        fixOffset.getValues()[0] = jpegOffset;
                    }
                    LongTagValue fixLength = TypeCaster.cast(options.getTag(514), LongTagValue.class);
                    if (fixLength != null && fixLength.getValues() != null)
                    {
                        fixLength.getValues()[0] = (options.getStripOffsets()[0] & 0xffffffffL) - (jpegOffset & 0xffffffffL) & 0xffffffffL;
                        fixLength.getValues()[0] += options.getStripByteCounts()[0] & 0xffffffffL;
                        fixLength.getValues()[0] &= 0xffffffffL;
                    }
                    st.addItem(fixOffset);
                    st.addItem(fixLength);
                }
                directory.updateEntries(st.toArray(new TiffTagValue[0]));
                long dataSize = output.getBuffer().getByteCount();
                // The directory is written after the pixel data, back at the saved position.
                // Holding the stream's lock keeps the seek and the write together for other users
                // of that lock, and hasMore is passed through to the directory writer.
                synchronized (stream.getLock())
                {
                    stream.setPosition(position);
                    directory.write(stream, dataSize & 0xffffffffL, hasMore);
                }
            }
            finally
            {
                // The Output and the options copy are disposed even when encoding throws.
                if (output != null)
                {
                    output.dispose();
                }
            }
        }
        finally {
        	if (options != null) {
        		options.dispose();
        	}
        }
    }
}
