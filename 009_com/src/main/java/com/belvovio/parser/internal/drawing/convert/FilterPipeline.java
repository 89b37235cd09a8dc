package com.belvovio.parser.internal.drawing.convert;

import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.bitmap.ImageBase;
import com.belvovio.parser.internal.c.a.i.t.geometry3.CodecInfo;
import com.belvovio.parser.internal.c.a.i.t.geometry3.Descriptor;
import com.belvovio.parser.internal.c.a.i.t.geometry3.DescriptorList;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ImageFormat;
import com.belvovio.parser.internal.core.api.impl.toolkit.codecs.TiffCodec;
import com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2;
import com.belvovio.parser.internal.core.api.impl.toolkit.conversion.BitmapConverter;
import com.belvovio.parser.internal.core.api.impl.toolkit.conversion.CodecLookup;
import com.belvovio.parser.internal.c.a.i.t.util2.NullSink;

/**
 * Builds encoder-specific chain of filters.
 *
 */
public class FilterPipeline implements Disposable {
    /**
     * Keyed by format code: 1 to 6, 2 to 5, 3 to 3, 4 to 4, 5 to 2. mapFormat unboxes the
     * looked-up value, so every format passed to process needs an entry here.
     */
    private static final Hashtable2 sizeMap = new Hashtable2();

    // format code -> encoder value
    static {
        sizeMap.replace(1, 6);
        sizeMap.replace(2, 5);
        sizeMap.replace(5, 2);
        sizeMap.replace(3, 3);
        sizeMap.replace(4, 4);
    }

    private boolean disposed = false;

    private int formatCode;

    /**
     * The primary data stream (or top of the chain).
     */
    private ImageBase primaryStream;

    /**
     * Filter chain descriptor list.
     */
    private DescriptorList filterChain;

    private boolean changed;

    /**
     * The primary stream is disposed only when process made a converted copy; a bitmap supplied by
     * the caller stays the caller's to dispose. Calls after the first do nothing.
     */
    protected void release(boolean disposing) {
        if (this.disposed) {
            return;
        }
        if (this.changed && this.primaryStream != null) {
            this.primaryStream.dispose();
            this.primaryStream = null;
        }
        this.disposed = true;
    }

    @Override
    public void dispose() {
        this.release(true);
        NullSink.suppressFinalize(this);
    }

    /**
     * Processes bitmap input stream by building filter chain and persisting
     * result to supplied output stream.
     *
     * @param source Source bitmap.
     * @param output The I/O output.
     * @param format The format.
     * @param autoFilter The autoFilter.
     */
    public void process(Bitmap source, Stream output, final int format, boolean autoFilter) {
        this.formatCode = format;
        // Formats 2, 3 and 4 may replace the source with a converted copy; other formats pass the
        // source through unchanged.
        this.primaryStream = FilterPipeline.wrapStream(source, format);

        // The TIFF encoder is always used; the format only selects the bit depth and, with
        // autoFilter, adds compression.
        CodecInfo codec = CodecLookup.find(ImageFormat.getTiff());
        this.filterChain = FilterPipeline.createFilterChain(format, autoFilter);
        this.primaryStream.writeTo(output, codec, this.filterChain);
        // This is a reference comparison. It is true only when wrapStream made a new bitmap, which
        // release must then dispose.
        this.changed = this.primaryStream != source;
    }

    /**
     * Converts the source bitmap when the format requires it.
     *
     * @param source Source bitmap.
     * @param format The format.
     * @return The source or its converted copy.
     */
    private static Bitmap wrapStream(Bitmap source, int format) {
        Bitmap primaryStream = source;
        switch (format) {
            case 3:
            case 4:
            case 2:
                // When the bitmap already has this pixel format no copy is made.
                if (primaryStream.getPixelFormat2() != 196865)
                {
                    primaryStream = new BitmapConverter().convert(primaryStream);
                }
                break;
        }
        return primaryStream;
    }

    /**
     * Creates filter chain for specified tiff format.
     *
     * @param format The format.
     * @param autoFilter Whether to add the compression descriptor.
     * @return Descriptor array.
     */
    private static DescriptorList createFilterChain(final int format, boolean autoFilter) {
        // The bit depth value comes from sizeMap, so format 1 gives 6 and format 5 gives 2.
        Descriptor bitDepth = new Descriptor(TiffCodec.BitDepthGuid, FilterPipeline.mapFormat(format));
        // With autoFilter the compression descriptor comes first and the bit depth second.
        if (autoFilter) {
            DescriptorList descriptorList = new DescriptorList(2);
            descriptorList.getItems()[0] = new Descriptor(TiffCodec.CompressionGuid, 18);
            descriptorList.getItems()[1] = bitDepth;
            return descriptorList;
        } else {
            DescriptorList descriptorList = new DescriptorList();
            descriptorList.getItems()[0] = bitDepth;
            return descriptorList;
        }
    }

    /**
     * Maps format id to the encoder value.
     *
     * @param format The format.
     * @return Encoder value.
     */
    private static int mapFormat(int format) {
        return (Integer) sizeMap.get2(format);
    }
}
