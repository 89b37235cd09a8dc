/*
 * Adapts a JpegDecoder to the ImageRenderer interface. render wraps the caller's scan callback in
 * a ProgressSink, asks for RGB output and hands off to renderTo. renderTo builds a new
 * TileRenderer on each call from the decoder, the sink, the target settings and the current
 * colour-transfer image. That image must be set before rendering a source in colour space 4 or 5,
 * because TileRenderer reads its profile streams during conversion.
 */
package com.belvovio.parser.internal.imaging.lib.impl.internal.jpeg;

import com.belvovio.parser.internal.licensing.internal.decoding.JpegDecoder;
import com.belvovio.parser.internal.licensing.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelDataFormat;
import com.belvovio.parser.internal.licensing.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelDataSettings;
import com.belvovio.parser.internal.licensing.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Rectangle;
import com.belvovio.parser.internal.licensing.internal.rendering.ImageRenderer;
import com.belvovio.parser.internal.licensing.internal.rendering.PixelDataSink;
import com.belvovio.parser.internal.licensing.internal.rendering.ScanCallback;

public class FrameRenderer implements ImageRenderer {
    private final JpegDecoder ContextField;
    private JpegImage ColorTransferField;

    public boolean isNotCmyk() {
        // Returns true for every colour mode except 5.
        return getContext().getColorMode() != 5;
    }

    public PixelDataSettings getTargetImage() {
        return getContext().getPixelDataSettings();
    }

    public FrameRenderer(JpegDecoder context) {
        this.ContextField = context;
    }

    public JpegDecoder getContext() {
        return this.ContextField;
    }

    public JpegImage getColorTransfer() {
        return this.ColorTransferField;
    }

    public void setColorTransfer(JpegImage value) {
        this.ColorTransferField = value;
    }

    public void render(Rectangle rectangle, ScanCallback scanCallback) {
        final ProgressSink sink = new ProgressSink(scanCallback);
        PixelDataSettings target = new PixelDataSettings();
        // Requesting RGB here means TileRenderer converts whenever the decoder's own colour space
        // differs from RGB's.
        target.setPixelFormat(PixelDataFormat.getRgb());
        renderTo(rectangle.copy(), target, sink);
    }

    public void renderTo(final Rectangle rectangle, PixelDataSettings target, final PixelDataSink scanRenderer) {
        // TileRenderer clips the rectangle it receives and writes the result back into it, so
        // passing a copy keeps the caller's rectangle unchanged.
        new TileRenderer(getContext(), scanRenderer, target, getColorTransfer()).render(rectangle.copy());
    }
}
