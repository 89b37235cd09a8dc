/*
 * Renders requested regions of another frame's source straight into a given BufferedImage. The
 * constructor copies the wrapped frame's source and settings. process puts the stored color model
 * into a new PixelFormat, wraps the row target in a TileWriteAdapter and calls render. render
 * builds a fresh TileRenderer over the source, settings and destination for each call, so no
 * renderer state carries over between regions.
 */
package com.belvovio.parser.internal.bundled.vendor.imaging.core.jpegimageio;

import com.belvovio.parser.internal.buffers.ColorModel2;
import com.belvovio.parser.internal.bundled.vendor.imaging.core.drawing.PixelFormat;
import com.belvovio.parser.internal.buffers.Rectangle2;
import com.belvovio.parser.internal.bundled.vendor.imaging.core.jpeg.TiffEmptyFrame;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.Renderer;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.RowProcessor;
import com.belvovio.parser.internal.bundled.vendor.imaging.core.raster.TileRenderer;

import java.awt.image.BufferedImage;

class DestinationPipeline extends TiffEmptyFrame {

    private final ColorModel2 quantTable;
    private final BufferedImage destination;

    public DestinationPipeline(TiffEmptyFrame source, ColorModel2 quantTable, BufferedImage destination) {
        // Reusing the wrapped frame's source and settings means rendering reads the same parsed
        // data that frame holds.
        super(source.getSourceFrame());
        setSettings(source.getSettings());
        this.quantTable = quantTable;
        this.destination = destination;
    }

    @Override
    public void process(Rectangle2 rect, RowProcessor target) {
        // The adapter drops the rendered bytes and forwards only geometry, so pixel output reaches
        // the image through the destination handed to TileRenderer.
        TileWriteAdapter adapter = new TileWriteAdapter(target);
        PixelFormat pixelFormat = new PixelFormat();
        pixelFormat.setColorModel(quantTable);
        render(rect.getRegion(), pixelFormat, adapter);
    }

    @Override
    public void render(Rectangle2 rect, PixelFormat pixelFormat, Renderer target) {
        TileRenderer tileRenderer = new TileRenderer(getSourceFrame(), target, pixelFormat, getSettings(), destination);
        tileRenderer.renderRegion(rect.getRegion());
    }
}
