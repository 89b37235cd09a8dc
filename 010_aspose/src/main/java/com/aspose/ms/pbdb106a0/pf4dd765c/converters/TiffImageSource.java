/*
 * Serves as a read-only pixel source for one TIFF frame whose encoded data sits in a seekable
 * stream. The constructor picks a strip decoder once from the compression value in the tag
 * collection. Each readPixels call rewinds the stream, wraps it with the collection's byte order
 * and lets that decoder fill the requested rectangle into a sink. Raster access and writing throw
 * NotSupportedException, and isLoaded always reports false.
 */
package com.aspose.ms.pbdb106a0.pf4dd765c.converters;

import com.aspose.ms.palette.ExportContext;
import com.aspose.ms.palette.ImageCodecHandler;
import com.aspose.ms.palette.PixelSink;
import com.aspose.ms.palette.RasterOptions;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.palette.TransparencySpec;
import com.aspose.ms.core.imaging.codecs.tiff.ccitt.decoders.CcittDecoder;
import com.aspose.ms.core.imaging.codecs.tiff.ccitt.decoders.DictionaryStripDecoder;
import com.aspose.ms.core.imaging.codecs.tiff.ccitt.decoders.SimpleStripDecoder;
import com.aspose.ms.core.imaging.codecs.tiff.ccitt.decoders.TiledScanlineDecoder;
import com.aspose.ms.system.drawing.imaging.converters.enums.CodecType;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.ms.system.drawing.imaging.converters.io.BinaryStreamFactory;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.runtime.convert.NotSupportedException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

public class TiffImageSource implements ImageCodecHandler {
    /**
     * The decoder is built here, so an unsupported compression fails at construction, not on first
     * read; colorMap is not null-checked.
     */
    public TiffImageSource(com.aspose.ms.pbdb106a0.pf4dd765c.tiperrors.TiffTagCollection dataOptions, int width, int height, SeekableStream dataStream, TransparencySpec colorMap) {
        if (dataOptions == null) {
            throw new ArgumentNullException("dataOptions");
        }

        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        options = dataOptions;
        this.dataStream = dataStream;
        this.width = width;
        this.height = height;
        this.colorMap = colorMap;
        codec = createCodec();
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public RasterOptions getRaster() {
        throw new NotSupportedException();
    }

    private final int width;
    private final int height;
    private final com.aspose.ms.pbdb106a0.pf4dd765c.tiperrors.TiffTagCollection options;
    private final SeekableStream dataStream;
    private final TransparencySpec colorMap;
    /**
     * Fixed for the object's life because the compression value is read only once.
     */
    private final StripConverter codec;

    public StripConverter getCodec() {
        return codec;
    }

    @Override
    public void readPixels(Rectangle2 rect, PixelSink sink) {
        // Restarting at offset 0 on every call means a previous read's position never carries
        // over.
        dataStream.seek(0L, 0);
        BinaryStream stream = BinaryStreamFactory.create(dataStream, options.getByteOrder());

        // The decoder gets a copy, so it cannot change the caller's rectangle.
        getCodec().decodeStrip(stream, rect.copy(), sink);
    }

    @Override
    public void writePixels(Rectangle2 rect, RasterOptions rasterOptions, ExportContext exportContext) {
        throw new NotSupportedException();
    }

    private StripConverter createCodec() {
        StripConverter decoder;
        switch (options.getCompression()) {
            case 1:
                decoder = new SimpleStripDecoder(options, width, height, colorMap);
                break;

            // Codes 2 to 4 share one decoder class; the options passed along still carry the exact
            // code.
            case 2:
            case 3:
            case 4:
                decoder = new CcittDecoder(options, width, height, colorMap);
                break;

            case 5:
                // Extra settings come from the predictor, samples per pixel and the first
                // bits-per-sample entry; the pixel count is width times samples read as unsigned
                // 16-bit, e.g. 100 × 3 = 300.
                TiledScanlineDecoder scanline = new TiledScanlineDecoder(options, width, height, colorMap);
                scanline.setFirstRow(options.getPredictor());
                scanline.setCompression(options.getSamplesPerPixel());
                scanline.setScanWidth(options.getBitsPerSample()[0]);
                scanline.setPixelCount(width * (options.getSamplesPerPixel() & 0xFFFF));
                scanline.setScanHeight(8);
                decoder = scanline;
                break;

            case 7:
                // Unlike the other decoders this one gets no colour map.
                decoder = new DictionaryStripDecoder(options, width, height);
                break;

            default:
                // The message names the compression through the CodecType enum instead of giving
                // the raw number.
                throw new ArgumentOutOfRangeException(StringHelper.concat("codec not supported - Codec #", EnumBase.getName(CodecType.class, options.getCompression())));
        }

        return decoder;
    }
}
