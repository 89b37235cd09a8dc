/*
 * Writes a page as HTML instead of image frames: drawFrame hands a non-null page to HtmlPageWriter
 * when the options are TextOptions2. It reports itself as single-page only and unable to export
 * frames. Its format name is the ImageFormat2 name for the flag value its factory registers.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageFormat2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.lib.core.imaging.impl.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.document.rendering.engine.html.HtmlPageWriter;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TextOptions2;
import com.belvovio.parser.internal.runtime.EnumFormatter;
import com.belvovio.parser.internal.io2.Stream;

public class GifMetadataExporter extends ImageRenderBase {
    @Override
    protected void writeFrames(Image2 image, Stream stream, ImageOptionsBase exportOptions, Rectangle2 canvas) {
        // Frame-by-frame export has no implementation; canExportFrames returns false to match.
        throw new NotImplementedException2();
    }

    @Override
    protected void drawFrame(ExportState state, PageSize page, Stream stream, ImageOptionsBase exportOptions, Rectangle2 canvas) {
        // A null page or any other options type writes nothing.
        if (page != null && TypeHelper.isInstance(exportOptions, TextOptions2.class)) {
            HtmlPageWriter.writeHtml(stream, page, (TextOptions2) exportOptions);
        }
    }

    @Override
    protected boolean canExportFrames(Image2 image, ImageOptionsBase exportOptions) {
        return false;
    }

    @Override
    protected boolean isSinglePageOnly() {
        return true;
    }

    @Override
    protected String getFormatName() {
        return EnumFormatter.toString(ImageFormat2.class, 4194304L);
    }
}
