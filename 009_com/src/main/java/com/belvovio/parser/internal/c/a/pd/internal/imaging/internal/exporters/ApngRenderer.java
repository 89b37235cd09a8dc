/*
 * Writes frames to an animated PNG stream through ApngWriter. initialize must run first: it checks
 * that the options are ApngOptions and creates the writer on the output stream, and writeImage and
 * finish both read the fields it sets. writeImage does one-time setup while the writer reports
 * state 0, then writes each frame. When the frame is a FrameOptions, its timing, offset and
 * disposal values are used. finish ends the writer whether or not the export was aborted.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.exporters;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.apng.ApngWriter;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.utils.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.FrameOptions;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.TiffMetadata;
import com.belvovio.parser.internal.c.a.pd.internal.imageinfo.ImageInfo;
import com.belvovio.parser.internal.c.a.pd.internal.imageoptions.ApngOptions;
import com.belvovio.parser.internal.c.a.pd.internal.io.ByteReader;

public class ApngRenderer extends RasterExporterBase {
    private ApngWriter apngWriter;
    private ApngOptions apngOptions;

    @Override
    protected String getFormatName() {
        return "Apng";
    }

    @Override
    protected boolean canRender(ImageDocument containerImage, PathToElement exportOptions) {
        return false;
    }

    @Override
    protected boolean isMultiFrame() {
        return false;
    }

    @Override
    protected void exportImage(ImageDocument containerImage, ByteReader byteReader, PathToElement exportOptions,
            RectangleBase sourceRectangle) {
        throw new UnsupportedFormatException();
    }

    @Override
    protected void writeImage(CcittReader sti, TiffMetadata image, ByteReader stream, PathToElement exportOptions,
            RectangleBase sourceRectangle) {
        // Setup runs only while the writer reports state 0. init receives the first frame's image
        // and source rectangle, and the frame count comes from sti.
        if (this.apngWriter.getState() == 0) {
            apngWriter.init(this.apngOptions, image, sourceRectangle);
            int numPlays = apngOptions.getRepeatCount();
            // A negative repeat count is replaced by the owner's getBitDepth value when the owner
            // is an ImageInfo, and by 0 otherwise.
            if (numPlays < 0) {
                if (ImageHelper.isType(this.getOwner(), ImageInfo.class)) {
                    numPlays = ((ImageInfo) this.getOwner()).getBitDepth();
                } else {
                    numPlays = 0;
                }
            }

            this.apngWriter.setFrameInfo(sti.getFrameCount(), numPlays);
        }

        // These defaults apply to frames that are not FrameOptions: the option delay truncated to
        // int, offset 0,0, dop 1 and bop 0.
        int delay = (int) this.apngOptions.getDelay();
        int xOffset = 0;
        int yOffset = 0;
        byte dop = 1;
        byte bop = 0;
        if (ImageHelper.isType(image, FrameOptions.class)) {
            FrameOptions frameOptions = (FrameOptions) image;
            delay = frameOptions.getDuration();
            xOffset = frameOptions.getExtraWidth();
            yOffset = frameOptions.getExtraHeight();
            // Dispose mode 0 gives dop 0 with bop 1, and mode 2 gives dop 2 with bop 0. Any other
            // mode keeps the defaults, dop 1 and bop 0.
            switch (frameOptions.getDisposeMode()) {
                case 0:
                    dop = 0;
                    bop = 1;
                    break;
                case 2:
                    dop = 2;
            }
        }

        this.apngWriter.writeFrame(image, delay, xOffset, yOffset, dop, bop);
    }

    @Override
    protected void initialize(ImageDocument image, ByteReader stream, PathToElement exportOptions, CcittReader sti,
            RectangleBase rectangle, boolean writeHeader) {
        this.apngOptions = ImageHelper.<ApngOptions>asType(exportOptions, ApngOptions.class);
        if (this.apngOptions == null) {
            throw new ArgumentException2("Expected ApngOptions.", "optionsBase");
        }
        this.apngWriter = new ApngWriter(stream);
    }

    @Override
    protected void finish(boolean isAborted, CcittReader sti) {
        this.apngWriter.end();
    }
}
