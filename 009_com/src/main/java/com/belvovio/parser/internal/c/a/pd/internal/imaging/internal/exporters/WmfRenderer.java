/*
 * Exports metafile images to WMF output. exportImage handles a whole WmfImage or EmfImageBase
 * source directly. writeImage, reached through the base class's page rendering, rebuilds a
 * metafile from a rendered frame. Both paths can write to a temporary file first, copy it to the
 * output stream and then remove it. initialize stores the source image whose color writeImage
 * reads, so it must run before writeImage.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.exporters;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.common.MathHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.utils.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.handlers2.WmfWriter;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.playback.WmfRasterizer;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rendering.RenderedFrame;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.streams.StreamUtils;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.tempfiles.TempFileCleaner;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.tempfiles.TempFileFactory;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rasterization.RasterizeSettings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.options.TempFileOptions;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.OffsetStream;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.imageoptions.ConversionOptions;
import com.belvovio.parser.internal.c.a.pd.internal.recording.EmfBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.wmf.WmfImage;
import com.belvovio.parser.internal.c.a.pd.internal.io.ByteReader;
import com.belvovio.parser.internal.c.a.pd.internal.io.FileByteReader;
import com.belvovio.parser.internal.emf.image.EmfImageBase;

public class WmfRenderer extends ImageRenderer {
    private ImageDocument source;

    @Override
    protected String getFormatName() {
        return "Wmf";
    }

    @Override
    protected boolean canRender(ImageDocument image, PathToElement exportOptions) {
        return ImageHelper.isType(image, WmfImage.class) || ImageHelper.isType(image, EmfImageBase.class);
    }

    @Override
    protected boolean isMultiFrame() {
        return true;
    }

    @Override
    protected void exportImage(ImageDocument image, ByteReader stream, PathToElement exportOptions,
            RectangleBase rectangle) {
        ByteReader target = stream;
        String tempPath = Strings.Empty;
        boolean useTempFile = false;
        try {
            // The options must be TempFileOptions or the cast throws. When a temporary file is
            // required, all writing goes to it, and the real stream is filled only after that
            // writing finishes.
            if (((TempFileOptions) exportOptions).isTempRequired()) {
                useTempFile = true;
                tempPath = TempFileFactory.createTempPath();
                target = new FileByteReader(tempPath, 2);
            }
            // A WmfImage is written by WmfWriter through an OffsetStream wrapper, which is closed
            // even on failure. An image of neither type writes nothing.
            if (ImageHelper.isType(image, WmfImage.class)) {
                OffsetStream imageStream = new OffsetStream(target);

                try {
                    WmfWriter writer = new WmfWriter(imageStream);
                    writer.write((WmfImage) image);
                } finally {
                    imageStream.close();
                }
            } else if (ImageHelper.isType(image, EmfImageBase.class)) {
                // An EMF source is rasterized with conversion options taken from the parent of the
                // export options. The result is replayed into an EmfBuilder sized to the image
                // bounds at the normalized 96 DPI, and the built image is written and then closed.
                int roundedDpi = ImageHelper.roundToInt(MathHelper.normalizeDpi(96.0D));
                EmfBuilder emfBuilder = new EmfBuilder(image.getBounds(), roundedDpi);
                emfBuilder.setColor(image.getColor());
                RasterizeSettings rasterizeSettings = ImageHelper.asType(image, EmfImageBase.class).rasterize(
                        ImageHelper.asType(exportOptions.getParent(), ConversionOptions.class));
                WmfRasterizer rasterizer = new WmfRasterizer(rasterizeSettings, emfBuilder);
                rasterizer.run();
                EmfImageBase emfImage = emfBuilder.build();

                try {
                    emfImage.writeTo(target);
                } finally {
                    emfImage.close();
                }
            }

            if (useTempFile) {
                // Rewinding is needed because the temporary file's position is at its end after
                // writing.
                target.setPosition(0L);
                StreamUtils.transfer(target, stream, "image.wmf");
            }
        } finally {
            try {
                // Cleanup runs only when a temporary file was opened, since only then does target
                // differ from stream. Errors are swallowed so they cannot replace an exception
                // already thrown by the export.
                if (target != stream) {
                    StreamUtils.flushStream(target);
                    target.dispose();
                    TempFileCleaner.delete(tempPath);
                }
            } catch (Throwable ignored) {
            }

        }

    }

    @Override
    protected void initialize(ImageDocument image, ByteReader stream, PathToElement exportOptions, CcittReader sti,
            RectangleBase rectangle, boolean writeHeader) {
        // Kept for writeImage, which copies its color into each rebuilt metafile.
        this.source = image;
    }

    @Override
    protected void writeImage(CcittReader sti, RenderedFrame renderedFrame, ByteReader stream,
            PathToElement exportOptions, RectangleBase sourceRectangle) {
        ByteReader target = stream;
        String tempPath = Strings.Empty;
        boolean useTempFile = false;
        try {
            if (((TempFileOptions) exportOptions).isTempRequired()) {
                useTempFile = true;
                tempPath = TempFileFactory.createTempPath();
                target = new FileByteReader(tempPath, 2);
            }

            // The rendered frame is replayed into an EmfBuilder whose rectangle starts at 0,0 with
            // the frame's own width and height, not the source bounds.
            int roundedDpi = ImageHelper.roundToInt(MathHelper.normalizeDpi(96.0D));
            RectangleBase rectangle = new RectangleBase(0, 0, renderedFrame.getWidth(), renderedFrame.getHeight());
            EmfBuilder emfBuilder = new EmfBuilder(rectangle, roundedDpi);
            emfBuilder.setColor(this.source.getColor());
            WmfRasterizer rasterizer = new WmfRasterizer(renderedFrame, emfBuilder);
            rasterizer.run();
            EmfImageBase emfImage = emfBuilder.build();

            try {
                emfImage.writeTo(target);
            } finally {
                emfImage.close();
            }

            // Same temporary-file copy and cleanup as in exportImage.
            if (useTempFile) {
                target.setPosition(0L);
                StreamUtils.transfer(target, stream, "image.wmf");
            }
        } finally {
            try {
                if (target != stream) {
                    StreamUtils.flushStream(target);
                    target.dispose();
                    TempFileCleaner.delete(tempPath);
                }
            } catch (Throwable ignored) {
            }

        }

    }
}
