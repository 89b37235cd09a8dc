/*
 * Hands each block of pixels, with a copy of its area, to a JpegTileWriter created on the first
 * writeRow call from the image size, that call's output and the TIFF options.
 */
package com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.writers;

import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffRowWriter;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.interfaces.CcittReader;
import com.belvovio.parser.internal.shaded.port.ms.core.System.Drawing.imagecodecs.core.imageoptions.TiffOptions;

public class RowWriter extends TiffRowWriter {
    private final int width;
    private final int height;
    private JpegTileWriter rowSink;

    public RowWriter(final TiffOptions options, final int width, final int height) {
        super(options, width, height);
        this.width = width;
        this.height = height;
    }

    @Override
    public void writeRow(final int[] pixels, final Rectangle2 area, final CcittReader output) {
        // Later calls reuse this writer, so the output they pass is not consulted.
        if (rowSink == null) {
            rowSink = new JpegTileWriter(width, height, output, getOptions());
        }
        rowSink.writeBlock(pixels, area.copy());
    }
}
