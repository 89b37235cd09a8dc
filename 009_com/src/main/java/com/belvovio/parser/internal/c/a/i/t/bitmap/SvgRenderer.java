/*
 * Writes SVG output in two ways: exportImage passes a whole SvgImage to
 * SvgImage.rasterizeToStream, and drawFrame serialises a laid-out PageSize frame to SVG text and
 * writes its encoded bytes. prepare must run before drawFrame, because it stores the source image
 * that drawFrame checks for evaluation mode. Both paths use the same buffering: with complete
 * options, output goes to a temporary file that is rewound, saved into the real stream and then
 * deleted.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.ext.media.imaging.Rectangle2;
import com.belvovio.parser.internal.imaging.formats.svg.SvgImage;
import com.belvovio.parser.internal.ext.media.imaging.formats.svg.SvgResourceResolverBase;
import com.belvovio.parser.internal.runtime.completion.Completable;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.core.port.impl.system.io.DefaultProvider;
import com.belvovio.parser.internal.core.port.impl.system.io.FileHelper;
import com.belvovio.parser.internal.imaging.pixels.EvaluationHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.ext.media.imaging.impl.streams.StreamUtils;
import com.belvovio.parser.internal.c.a.i.t.svgexport.SvgExporter;
import com.belvovio.parser.internal.core.api.impl.tools.processing.SvgSerializer;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.io2.FileStream;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.c.a.i.tiffoptions.SvgOptions;

public class SvgRenderer extends ImageRenderBase {
    /**
     * Source image recorded by prepare and read by drawFrame; it is null, or left from an earlier
     * export, if prepare was not called for this one.
     */
    private Image2 image;

    private static class SvgResourceResolver extends SvgResourceResolverBase {
        public SvgResourceResolver(Stream output) {
        }

        /**
         * Sets the stop flag and returns value unchanged, without reading data or offset.
         */
        @Override
        public String resolve(byte[] data, int offset, String value, boolean[] stop) {
            stop[0] = true;
            return value;
        }
    }

    @Override
    protected String getFormatName() {
        return "Svg";
    }

    @Override
    protected boolean canExportFrames(Image2 p, ImageOptionsBase options) {
        // Frame export is offered only for SvgImage sources.
        return p instanceof SvgImage;
    }

    @Override
    protected boolean isSinglePageOnly() {
        return true;
    }

    @Override
    protected void exportImage(Image2 p, Stream output, ImageOptionsBase context, Rectangle2 bounds) {
        Stream buffered = null;
        String tempPath = StringHelper.empty;
        boolean isBuffered = false;
        // completable options are written to a temporary file first and copied to the output afterwards
        if (((Completable) context).isComplete()) {
            tempPath = DefaultProvider.getTempPath();
            isBuffered = true;
            buffered = new FileStream(tempPath, 2);
        } else {
            buffered = output;
        }
        try {
            SvgImage.rasterizeToStream(buffered, TypeHelper.CastTo(p, SvgImage.class), TypeHelper.CastTo(context, SvgOptions.class), bounds);
            if (isBuffered) {
                // The temporary file is rewound so that saveAs copies it from the start under the
                // name image.svg.
                buffered.setPosition(0L);
                StreamUtils.saveAs(buffered, output, "image.svg");
            }
            // Only a temporary stream is cleaned up here; the caller's output is not flushed or
            // disposed, and any cleanup failure is ignored.
            if (buffered != output) {
                try {
                    StreamUtils.flush(buffered);
                    buffered.dispose();
                    FileHelper.delete(tempPath);
                } catch (Throwable ex) {
                }
            }
        } catch (Throwable th) {
            // On failure, the temporary file is cleaned up the same way and the original exception
            // is rethrown.
            if (buffered != output) {
                try {
                    StreamUtils.flush(buffered);
                    buffered.dispose();
                    FileHelper.delete(tempPath);
                } catch (Throwable th2) {
                }
            }
            throw th;
        }
    }

    @Override
    protected void prepare(Image2 p, Stream output, ImageOptionsBase options, ImageExporter.ExportState state, Rectangle2 bounds, boolean forPreview) {
        this.image = p;
    }

    @Override
    protected void drawFrame(ImageExporter.ExportState state, PageSize frame, Stream output, ImageOptionsBase options, Rectangle2 drawRect) {
        Stream buffered = null;
        String tempPath = StringHelper.empty;
        boolean isBuffered = false;
        if (((Completable) options).isComplete()) {
            tempPath = DefaultProvider.getTempPath();
            isBuffered = true;
            buffered = new FileStream(tempPath, 2);
        } else {
            buffered = output;
        }
        try {
            SvgOptions opts = (SvgOptions) options;
            SvgResourceResolver resolver = null;
            // A resolver is built only when the options carry no styles, and then only to create
            // the default styles.
            if (opts.getStyles() == null) {
                resolver = new SvgResourceResolver(buffered);
            }
            String svgCode = SvgSerializer.serialize(frame, false, opts.getStyles() != null ? opts.getStyles() : SvgResourceResolverBase.createDefaultStyles(resolver), opts.isIgnoreAspect());
            // The serialised text is turned into bytes with the shared encoding from
            // EncodingProvider before writing.
            byte[] data = EncodingProvider.getEncoding().getBytes(svgCode);
            // In evaluation mode, SvgExporter receives the bytes and writes them to the stream
            // along with the render settings; otherwise the bytes are written as they are.
            if (EvaluationHelper.isEvaluation(this.image)) {
                SvgExporter.export(this.image, data, buffered, options.getRenderSettings());
            } else {
                buffered.write(data, 0, data.length);
            }
            if (isBuffered) {
                buffered.setPosition(0L);
                StreamUtils.saveAs(buffered, output, "image.svg");
            }
            if (buffered != output) {
                try {
                    StreamUtils.flush(buffered);
                    buffered.dispose();
                    FileHelper.delete(tempPath);
                } catch (Throwable th) {
                }
            }
        } catch (Throwable th2) {
            if (buffered != output) {
                try {
                    StreamUtils.flush(buffered);
                    buffered.dispose();
                    FileHelper.delete(tempPath);
                } catch (Throwable th3) {
                }
            }
            throw th2;
        }
    }
}
