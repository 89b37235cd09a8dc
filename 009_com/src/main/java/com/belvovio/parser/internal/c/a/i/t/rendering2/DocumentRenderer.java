/*
 * Renders a PostScript document to an image. ContentExtractor builds the page tree, and then
 * ImageRenderer.createImage draws that media box with the options, the disposeImage argument and
 * the flag true.
 */
package com.belvovio.parser.internal.c.a.i.t.rendering2;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.core.common.imaging.drawing.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.c.a.i.t.content2.ContentExtractor;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.c.a.i.t.postscript.PostScriptDocument;
import com.belvovio.parser.internal.c.a.i.t.rendering.ImageRenderer;

public final class DocumentRenderer {
    public static Image2 render(PostScriptDocument document, ImageOptionsBase options, Object disposeImage) {
        if (document == null) {
            throw new ArgumentNullException("document");
        }

        PageSize contentMediaBox = ContentExtractor.extract(document, options);
        return ImageRenderer.createImage(disposeImage, contentMediaBox, options, true);
    }
}
