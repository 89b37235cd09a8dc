/*
 * Draws a Comment record's text inside a layout rectangle on the render context. It looks up an
 * optional string format and a font in the writer and picks a brush from the record's start X
 * value. It then shifts the layout along its reading axis by a measured advance and draws with or
 * without the format, depending on whether one was found.
 */
package com.belvovio.parser.internal.c.a.i.t.operators3;

import com.belvovio.parser.internal.core.drawing.imaging.vector.bitmap.Brush;
import com.belvovio.parser.internal.core.drawing.imaging.vector.bitmap.Color;
import com.belvovio.parser.internal.core.drawing.imaging.vector.bitmap.Font;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.core.drawing.imaging.vector.bitmap.RenderContext;
import com.belvovio.parser.internal.bitmap.SolidBrush;
import com.belvovio.parser.internal.bitmap.StringFormat;
import com.belvovio.parser.internal.core.drawing.imaging.vector.coordinates.GeometryConverter;
import com.belvovio.parser.internal.core.drawing.imaging.vector.converters.BrushConverter;
import com.belvovio.parser.internal.core.drawing.imaging.vector.converters.TextConverter;
import com.belvovio.parser.internal.core.drawing.imaging.vector.exceptions.FormatException2;
import com.belvovio.parser.internal.core.drawing.imaging.vector.handlers.OperatorHandler;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.drawing.imaging.vector.objects.BrushRecord;
import com.belvovio.parser.internal.core.drawing.imaging.vector.objects.FontRecord;
import com.belvovio.parser.internal.core.drawing.imaging.vector.objects.StringFormatRecord;
import com.belvovio.parser.internal.core.drawing.imaging.vector.playback.RecordWriter;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Comment;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.core.drawing.imaging.vector.text.TextMetrics;

public class ShowTextHandler implements OperatorHandler {
    private static int counter = 0;

    @Override
    public void apply(Shape2 record, RecordWriter recordWriter, Metafile metafile) throws FormatException2 {
        Brush brush;
        Comment comment = (Comment) record;
        // The format index is the record's start Y value used whole, while the font index is
        // masked to its low byte. A null lookup leaves stringFormat null.
        StringFormatRecord stringFormatRecord = (StringFormatRecord) recordWriter.getObject(comment.getStartY());
        StringFormat stringFormat = stringFormatRecord != null ? TextConverter.toStringFormat(stringFormatRecord) : null;
        // Vertical layout is on only when a format exists and the flag bit of value 2 is set.
        // Flags 3 turn it on, and flags 1 leave it off.
        boolean vertical = stringFormat != null && (stringFormat.getFormatFlags() & 2) != 0;
        Font font = TextConverter.toFont((FontRecord) recordWriter.getObject(comment.getResourceIndex() & 255), vertical);
        if (comment.isSolidColor()) {
            brush = new SolidBrush(Color.fromArgbInt(comment.getStartX()));
        } else {
            brush = BrushConverter.toBrush((BrushRecord) recordWriter.getObject(comment.getStartX()));
        }
        Rectangle3 layout = GeometryConverter.toRectangle(comment.getCommentBounds());
        String text = comment.getText();
        // applySpacing changes the layout rectangle's x or y in place, so it must run before
        // drawString reads the layout.
        applySpacing(recordWriter.getRenderContext(), font, vertical, stringFormatRecord, stringFormat, layout);
        if (stringFormat != null) {
            recordWriter.getRenderContext().drawString(text, font, brush, layout, stringFormat);
        } else {
            recordWriter.getRenderContext().drawString(text, font, brush, layout);
        }
    }

    /**
     * Shifts y for vertical text and x otherwise. Without a format record, the advance is measured
     * for value 0 with padding kept, which gives a negative shift of one sixth of the measured
     * width.
     */
    private void applySpacing(RenderContext renderContext, Font font, boolean vertical, StringFormatRecord stringFormatRecord, StringFormat stringFormat, Rectangle3 layout) {
        // The measured advance is the amount by which the layout is shifted.
        float offset = 0.0f;
        if (stringFormatRecord != null) {
            offset = measureAdvance(renderContext, font, stringFormatRecord.getCurrentValue(), stringFormat != null && stringFormat.isPaddingDisabled());
        } else {
            offset = measureAdvance(renderContext, font, 0.0f, false);
        }
        if (vertical) {
            layout.setY(layout.getY() + offset);
        } else {
            layout.setX(layout.getX() + offset);
        }
    }

    /**
     * Multiplies the font's measured width by the value minus a padding of 0.16666667, or minus
     * nothing when padding is disabled. For value 1 with padding, the amount is 0.8333333. For
     * value 0 without padding, the amount is 0 and 0 is returned without measuring.
     */
    protected float measureAdvance(RenderContext renderContext, Font font, float value, boolean noPadding) {
        float padding;
        if (!noPadding) {
            padding = 0.16666667f;
        } else {
            padding = 0.0f;
        }
        float amount = value - padding;
        // The exact zero test skips the TextMetrics call only when the amount is exactly zero. Any
        // other amount, negative ones included, scales the measured width.
        if (((double) amount) != 0.0d) {
            return TextMetrics.measureWidth(font.getSize(), font.getUnit(), renderContext) * amount;
        }
        return 0.0f;
    }
}
