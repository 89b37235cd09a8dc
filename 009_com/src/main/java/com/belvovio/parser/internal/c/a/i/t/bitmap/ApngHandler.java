/*
 * Writes animated PNG output frame by frame. initializeExport checks the options and opens an
 * ApngWriter on the target stream. Each drawRasterFrame call writes the header when needed and
 * then one frame, and finishExport finishes the writer. The options and writer live in fields
 * shared by these calls, so initializeExport has to run before the others, and whole-image export
 * is refused.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageInfo;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.libs.media.imaging.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.libs.media.imaging.core.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.common.imaging.tools.encoding.ApngWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.format.apng.ApngImage;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffTagBase;
import com.belvovio.parser.internal.io2.Stream;

public class ApngHandler extends ImageRendererBase {
    /**
     * Created in initializeExport over the target stream; its state tells drawRasterFrame whether
     * the header still has to be written.
     */
    private ApngWriter apngWriter;
    /**
     * Options cast from the export options; they supply the play-count index and the default frame
     * timeout.
     */
    private TiffTagBase apngOptions;

    @Override
    protected String getFormatName() {
        return "Apng";
    }

    @Override
    protected boolean canExportFrames(Image2 image, ImageOptionsBase optionsBase) {
        return false;
    }

    @Override
    protected boolean isSinglePageOnly() {
        return false;
    }

    @Override
    protected void exportImage(Image2 image, Stream stream, ImageOptionsBase optionsBase, Rectangle2 bounds) {
        // Throws for any input, so this handler produces output only through drawRasterFrame.
        throw new NotSupportedException2();
    }

    @Override
    protected void drawRasterFrame(ExportState state, RasterImage2 rasterImage, Stream stream, ImageOptionsBase optionsBase, Rectangle2 bounds) {
        // The writer is initialized and the header written only while its state reads 0, so the
        // first frame drawn fixes the header values.
        if (this.apngWriter.getState() == 0) {
            this.apngWriter.initialize(this.apngOptions, rasterImage, bounds.copy());
            int dataType = this.apngOptions.getIndex();
            // A negative index means no play count was given: it is taken from the source image
            // when that is an ApngImage, otherwise 0 is written.
            if (dataType < 0) {
                if (TypeHelper.IsInstance(getImage(), ApngImage.class)) {
                    dataType = ((ApngImage) getImage()).getPlayCount();
                } else {
                    dataType = 0;
                }
            }
            this.apngWriter.writeHeader(state.getTop(), dataType);
        }
        // These defaults apply when the frame carries no ImageInfo: the options timeout as delay,
        // offset (0, 0) and dispose op 1.
        int delay = (int) this.apngOptions.getTimeout();
        int x = 0;
        int y = 0;
        int disposeOp = 1;
        if (TypeHelper.IsInstance(rasterImage, ImageInfo.class)) {
            ImageInfo frameInfo = (ImageInfo) rasterImage;
            delay = frameInfo.getWidth3();
            x = frameInfo.getBitsPerPixel2();
            y = frameInfo.getHeight3();
            // Only row-bytes values 0 and 2 change the dispose op; for example 2 gives 2, while 1
            // or 5 keep the default 1.
            switch (frameInfo.getRowBytes()) {
                case 0:
                    disposeOp = 0;
                    break;
                case 2:
                    disposeOp = 2;
                    break;
                default:
                    break;
            }
        }
        this.apngWriter.writeFrame(rasterImage, delay, x, y, (byte) disposeOp);
    }

    @Override
    protected void initializeExport(Image2 image, Stream stream, ImageOptionsBase optionsBase, ExportState state, Rectangle2 bounds, boolean canUseSubStream) {
        this.apngOptions = TypeHelper.CastTo(optionsBase, TiffTagBase.class);
        if (this.apngOptions == null) {
            throw new ArgumentException2("Expected ApngOptions.", "optionsBase");
        }
        this.apngWriter = new ApngWriter(stream);
    }

    @Override
    protected void finishExport(boolean result, ExportState state) {
        // Called whatever the result flag is, and relies on initializeExport having created the
        // writer.
        this.apngWriter.finish();
    }
}
