/*
 * Draws a text spec glyph by glyph at the character positions stored with the spec. The spec
 * transform, flipped vertically, becomes the renderer transform, and the font is looked up in
 * FontFolderRegistry by name, size and style. Each visible character is added as a one-character
 * run with its y negated to undo the flip, and the union of the measured glyph boxes is passed to
 * the line format before styles are applied.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes;

import com.belvovio.parser.internal.c.a.i.t.opentype.FontFolderRegistry;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.core.drawing.imaging.engine.readers.MatrixConverter;
import com.belvovio.parser.internal.c.a.i.t.renderers.PageRenderer;
import com.belvovio.parser.internal.c.a.i.t.renderers.SpecRenderer;
import com.belvovio.parser.internal.c.a.i.t.util2.CharUtil;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.drawing.imaging.ff.cmx.objectmodel.specs.PaletteChunk;
import com.belvovio.parser.internal.graphics.Font2;
import com.belvovio.parser.internal.graphics.Graphics;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.graphics.SizeF;

public class TextRenderer extends SpecRenderer<PaletteChunk> {

    @Override
    public void accept(PageRenderer renderer) {
        Matrix transform = MatrixConverter.toMatrix(this.spec.getTransform());
        // flip vertically, prepended to the matrix
        transform.scale(1.0f, -1.0f, 0);
        renderer.setTransform(transform);
        Font2 font = this.spec.getFont();
        renderer.setFormat(FontFolderRegistry.getInstance().findFont(font.getName(), font.getSize(), font.getStyle()));

        RectangleF bounds = RectangleF.getEmpty();
        int length = this.spec.getText().length();
        // Positions are indexed by character, so there must be at least one per character of the
        // text.
        PointF[] positions = this.spec.getCharPositions();

        for (int i = 0; i < length; i++) {
            char ch = this.spec.getText().charAt(i);

            // Whitespace and control characters draw nothing and stay out of the bounds, but their
            // positions are still skipped by index.
            if (CharUtil.isWhiteSpace(ch) || CharUtil.isControl(ch)) {
                continue;
            }

            String text = StringHelper.substringRange(this.spec.getText(), i, 1);
            PointF location = positions[i].copy();
            // Negating y cancels the -1 y scale: a stored y of 12 is placed at -12, which the flip
            // maps back to 12.
            location.setY(-location.getY());
            renderer.addTextRun(text, location);
            // Measurement uses the spec's own font, not the one found in the registry.
            SizeF size = Graphics.measureText(font, text);

            // The first measured glyph starts the bounds. Later glyph rectangles are combined
            // through RectangleF.union and written back into bounds.
            if (bounds.isEmpty()) {
                bounds = new RectangleF(location, size);
            } else {
                bounds = RectangleF.union(bounds, new RectangleF(location, size));
            }
        }

        renderer.applyLineFormat(bounds);
        renderer.applyStyles();
    }
}
