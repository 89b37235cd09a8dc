/*
 * Loads the pixels of one TIFF frame from a raw stream. The constructor picks a strip decoder
 * once, from the directory's Compression value, and each loadPixels call rewinds the stream, wraps
 * it with the directory's byte order and lets that decoder push the requested region into the
 * listener. Direct loading is reported as unsupported and loadInto throws, so loadPixels is the
 * only working path.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.codecs.CcittCodec;
import com.aspose.email.internal.codecs.JpegCodec;
import com.aspose.email.internal.codecs.LzwCodec;
import com.aspose.email.internal.codecs.RawCodec;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.directory.TiffDirectory;
import com.aspose.email.internal.enums.TiffCompressionType;
import com.aspose.email.internal.imaging.FrameCompleteListener;
import com.aspose.email.internal.imaging.FrameDataListener;
import com.aspose.email.internal.imaging.FrameRectangle;
import com.aspose.email.internal.imaging.ImageDataLoader;
import com.aspose.email.internal.imaging.ImageLoadOptions;
import com.aspose.email.internal.imaging.ImageSource;
import com.aspose.email.internal.tiffio.TiffStream;
import com.aspose.email.internal.tiffio.TiffStreamFactory;
import com.aspose.email.system.Enum;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.Stream;

public class TiffFrameReader implements ImageDataLoader {
    private final int width;
    private final int height;
    private final TiffDirectory options;
    private final Stream dataStream;
    private final ImageLoadOptions tags;
    private final TiffStripCodec codec;

    /**
     * options and dataStream must be non-null, while tags may be null and is passed on unchanged
     * to every codec except JPEG.
     */
    public TiffFrameReader(TiffDirectory options, int width, int height, Stream dataStream, ImageLoadOptions tags) {
        if (options == null)
            throw new ArgumentNullException("dataOptions");

        if (dataStream == null)
            throw new ArgumentNullException("dataStream");

        this.options = options;
        this.dataStream = dataStream;
        this.width = width;
        this.height = height;
        this.tags = tags;
        // Must stay after the field assignments, because createCodec reads options, width, height
        // and tags; an unsupported compression, or a directory whose strip arrays fail the
        // TiffStripCodec checks, makes the constructor throw, so a built reader always holds a
        // codec.
        this.codec = createCodec();
    }

    @Override
    public boolean supportsDirectLoad() {
        return false;
    }

    public TiffStripCodec getCodec() {
        return this.codec;
    }

    @Override
    public void loadPixels(FrameRectangle region, FrameDataListener pixelSink) {
        // Rewinds before every load so the codec starts from the same position whatever earlier
        // reads left behind; TIFF strip offsets are measured from the start of the file.
        this.dataStream.seek(0L, 0);
        TiffStream tiffStream = TiffStreamFactory.create(this.dataStream, this.options.getByteOrder());
        // The codec receives a copy of the region rather than the caller's rectangle.
        this.getCodec().decode(tiffStream, region.copy(), pixelSink);
    }

    @Override
    public void loadInto(FrameRectangle region, ImageSource destinationImage, FrameCompleteListener onFrameComplete) {
        throw new NotImplementedException();
    }

    private TiffStripCodec createCodec() {
        TiffStripCodec codec = null;
        // Compression values not listed here (6, or anything above 7) fall to the default branch
        // and throw.
        switch (this.options.getCompression()) {
            case 1: // uncompressed
                codec = new RawCodec(this.options, this.width, this.height, this.tags);
                break;

            case 2: // CCITT variants
            case 3:
            case 4:
                codec = new CcittCodec(this.options, this.width, this.height, this.tags);
                break;

            case 5: // LZW
                // LZW needs more layout than the constructor takes. Only the first BitsPerSample
                // entry is used, and a row is width times samples per pixel (read as unsigned
                // 16-bit), so width 100 with 3 samples gives 300 bytes; this assumes one byte per
                // sample.
                LzwCodec lzwCodec = new LzwCodec(this.options, this.width, this.height, this.tags);
                lzwCodec.setPhotometric(this.options.getPhotometric());
                lzwCodec.setSamplesPerPixel(this.options.getSamplesPerPixel());
                lzwCodec.setBitsPerSample(this.options.getBitsPerSample()[0]);
                lzwCodec.setBytesPerRow(this.width * (this.options.getSamplesPerPixel() & 0xFFFF));
                lzwCodec.setCodeSize(8);
                codec = lzwCodec;
                break;

            case 7: // JPEG
                // Unlike the other codecs, the JPEG codec is not given the load options.
                codec = new JpegCodec(this.options, this.width, this.height);
                break;

            default:
                // The message names the compression through its TiffCompressionType enum name
                // rather than its number.
                throw new ArgumentOutOfRangeException(StringHelper.concat(new String[]{"codec not supported - Codec #",
                        Enum.getName(TiffCompressionType.class, this.options.getCompression())}));
        }

        return codec;
    }
}
