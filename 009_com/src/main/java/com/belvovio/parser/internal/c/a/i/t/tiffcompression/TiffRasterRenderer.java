/*
 * Renders a page's strips or tiles, using measurer classes for pixel output and writer classes for
 * raw byte rows. Tiled pages use the whole page, from 0,0 to the page width and height, as their
 * working bounds, while strip pages use the requested region. In both paths PartialProcessing
 * walks the requested region with the page's progress reporter.
 */
package com.belvovio.parser.internal.c.a.i.t.tiffcompression;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessing;
import com.belvovio.parser.internal.imaging.pixels.RectangleMeasurer;
import com.belvovio.parser.internal.c.a.i.t.rawstrips.StripMeasurer;
import com.belvovio.parser.internal.c.a.i.t.rawstrips.StripWriter;
import com.belvovio.parser.internal.c.a.i.t.rawstrips.TileMeasurer;
import com.belvovio.parser.internal.c.a.i.t.rawstrips.TileWriter;
import com.belvovio.parser.internal.c.a.i.t.tiffwriter.Group;

/**
 * Page handler that processes strips or tiles through the measurer and writer classes.
 */
public class TiffRasterRenderer extends Group {

    public TiffRasterRenderer(TiffOptions options, int rowOffset, int columnOffset, RenderState renderState) {
        super(options, rowOffset, columnOffset, renderState);
    }

    @Override
    public void writeTile(TiffDataReader dataReader, Rectangle2 region, PixelSink sink) {
        Rectangle2 sourceBounds = isTiled() ? new Rectangle2(0, 0, getWidth(), getHeight()) : region;
        RectangleMeasurer packer;
        Rectangle2 work = sourceBounds.copy();
        if (isTiled()) {
            packer = new TileMeasurer(this, dataReader, sink, work.copy());
        } else {
            packer = new StripMeasurer(this, dataReader, sink, region.copy());
        }
        // The options are set after construction and before processing starts, on both the tile
        // and the strip measurer.
        packer.setContext(getContext().getOptions());

        PartialProcessing.processAll(region.copy(), packer, getProgress());
    }

    @Override
    public void writeTile(TiffDataReader dataReader, Rectangle2 region, RawDataSettings settings, 
                          ByteRowCallback callback) {
        Rectangle2 sourceBounds = isTiled() ? new Rectangle2(0, 0, getWidth(), getHeight()) : region;

        StripWriter stripWriter;
        Rectangle2 work = sourceBounds.copy();
        if (isTiled()) {
            stripWriter = new TileWriter(this, dataReader, settings, callback, work.copy());
        } else {
            stripWriter = new StripWriter(this, dataReader, settings, callback, work.copy());
        }

        // The writer is disposed in finally, so it is released even when processing throws.
        try {
            PartialProcessing.processAll(region.copy(), stripWriter, getProgress());
        } finally {
            if (stripWriter != null) {
                stripWriter.dispose();
            }
        }
    }

}
