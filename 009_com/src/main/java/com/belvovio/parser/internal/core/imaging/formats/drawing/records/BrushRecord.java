/*
 * Wraps a BrushData object as a metafile record, filled by read from a byte array, by a
 * constructor, or by fromBrush converting a paint object. getSize, write and play all delegate to
 * that BrushData, and play pushes the brush from BrushData.createBrush before base playback runs.
 * A separate color field is set only by fromBrush for gradient paints and is returned by getColor.
 */
package com.belvovio.parser.internal.core.imaging.formats.drawing.records;

import com.belvovio.parser.internal.bitmap.Color2;
import com.belvovio.parser.internal.bitmap.SolidBrush;
import com.belvovio.parser.internal.bitmap.TransformedPaint;
import com.belvovio.parser.internal.core.imaging.formats.drawing.exceptions.FormatException2;
import com.belvovio.parser.internal.core.imaging.formats.drawing.context.RenderContext;
import com.belvovio.parser.internal.core.imaging.formats.drawing.objects.BrushData;
import com.belvovio.parser.internal.core.imaging.formats.drawing.base.BaseRecord;
import com.belvovio.parser.internal.c.a.i.t.geometry2.GradientPaint;
import com.belvovio.parser.internal.metafile.Metafile;

import java.awt.Color;
import java.io.IOException;

public final class BrushRecord extends BaseRecord {
    BrushData data;

    /**
     * Stays null unless fromBrush received a GradientPaint, and it is not part of the serialized
     * data.
     */
    private Color color = null;

    public BrushRecord() {
    }

    public BrushRecord(BrushData brush) {
        data = brush;
    }

    public BrushRecord(int style, Color color, int hatch) {
        this.data = new BrushData(hatch, color, style);
    }

    /**
     * A gradient maps to style 2, with hatch set to the gradient's style when that is 6 or less
     * and otherwise 0, and with its getColor value as the color. A solid brush keeps style 0 with
     * its own color, and any other paint falls back to style 0, black and hatch 0. For example, a
     * gradient with style 9 yields style 2 and hatch 0.
     */
    public static BrushRecord fromBrush(TransformedPaint brush) {
        int style = 0;
        Color color = Color.BLACK;
        int hatch = 0;

        if (brush instanceof GradientPaint) {
            style = 2;
            GradientPaint gradient = (GradientPaint) brush;
            if (gradient.getStyle() <= 6) {
                hatch = gradient.getStyle();
            }
            color = Color2.toAwt(gradient.getColor());
        } else if (brush instanceof SolidBrush) {
            SolidBrush solidBrush = (SolidBrush) brush;
            color = Color2.toAwt(solidBrush.getData());
        }

        BrushRecord result = new BrushRecord(style, color, hatch);
        // For gradients, the gradient's getData color is stored in this record's own field, apart
        // from the color given to BrushData.
        if (brush instanceof GradientPaint) {
            GradientPaint gradient = (GradientPaint) brush;
            result.color = Color2.toAwt(gradient.getData());
        }

        return result;
    }

    /**
     * data must already be set, by read or a constructor, before this call.
     */
    public PenRecord toPenRecord() {
        return new PenRecord(data.getPen());
    }

    @Override
    public void read(byte[] metaStream, int offset, int recordSize) throws FormatException2, IOException {
        data = new BrushData();
        data.read(metaStream, offset);
    }

    @Override
    public int getType() {
        return 764;
    }

    @Override
    public int getSize() {
        return data.getSize();
    }

    @Override
    public int write(byte[] metaStream, int offset) {
        return data.write(metaStream, offset);
    }

    @Override
    public void play(RenderContext ps, Metafile gdi, int depth) throws FormatException2 {
        ps.push(data.createBrush());
        super.play(ps, gdi, depth);
    }

    public Color getColor() {
        return color;
    }
}
