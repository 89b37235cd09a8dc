/*
 * Adapts an ImageTileDecoder to the ImageCodecHandler interface: options come straight from the
 * decoder's header, and every region request is routed through a new JpegImageReader. readRegion
 * prepares the decoder's image header when one exists, wraps the pixel sink in an RgbByteWriter
 * with the default pixel format, and hands off to drawRegion.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.palette.ExportContext;
import com.aspose.ms.palette.ImageCodecHandler;
import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.PixelSink;
import com.aspose.ms.palette.RasterOptions;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.imaging.codec.jpeg.codec.decoder.ImageTileDecoder;
import com.aspose.ms.system.drawing.options.ImageInfo;

public class JpegCodecAdapter implements ImageCodecHandler {
    private final ImageTileDecoder source;

    public JpegCodecAdapter(ImageTileDecoder source) {
        this.source = source;
    }

    @Override
    public boolean isEmpty() {
        // Returns true for every instance, whatever the decoder holds.
        return true;
    }

    @Override
    public RasterOptions createOptions() {
        return source.getHeader();
    }

    @Override
    public void readRegion(Rectangle2 rect, PixelSink sink) {
        ImageInfo imageInfo = source.getState().getImageInfo();

        if (imageInfo != null && imageInfo.getHeader() != null)
            imageInfo.getHeader().prepare();
        RgbByteWriter writer = new RgbByteWriter(sink);
        RasterOptions rasterOptions = new RasterOptions();
        rasterOptions.setFormat(PixelFormat.getDefault());

        drawRegion(rect.copy(), rasterOptions, writer);
    }

    @Override
    public void drawRegion(Rectangle2 rect, RasterOptions rasterOptions, ExportContext context) {
        // Each call builds a new reader and passes it a copy of the rectangle rather than the
        // caller's own.
        new JpegImageReader(source, context, rasterOptions).needsConversion(rect.copy());
    }
}
