/*
 * Draws the text of a WmfPointRecord or, in hit-testing mode, adds that text to the context's
 * rectangles. After drawing, it moves the canvas text position to the record's offset. A missing
 * record raises ArgumentException2.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.contentops;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Vertex;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.drawing.Canvas;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.rendering.RenderContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.system.StringExtensions;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.CosObject;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.model.WmfPointRecord;

public class ShowTextOperator extends RenderOperator {
    @Override
    public void render(CosObject obj, boolean hitTestingDraw, RenderContext paintHandler) {
        WmfPointRecord text = ImageHelper.findObject(obj, WmfPointRecord.class);
        if (text == null)
            throw new ArgumentException2(StringExtensions.concat(ArrayComparer.getType(this).getFullName(), " don't render object ", ArrayComparer.getType(obj).getFullName()));

        if (hitTestingDraw) {
            // getText() is passed straight to addRectangle, so whatever it returns is what hit
            // testing records, and nothing is drawn.
            paintHandler.addRectangle(text.getText());
        } else {
            Vertex currentOffset = (text.getOffset());
            Canvas canvas = paintHandler.getCanvas();
            canvas.drawText(text.getText(), text.getFont(), currentOffset);
            // This runs after drawText, so the text position is updated from the same offset used
            // for drawing. It is set from Vertex.of(currentOffset) rather than from the offset
            // object itself.
            canvas.setTextPosition(Vertex.of(currentOffset));
        }
    }
}
