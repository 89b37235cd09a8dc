/*
 * Describes a line and builds a Pen from it. buildFormat resolves the context's fill into a
 * LineFormat used as a fallback, and takes the geometry brush and width from this format or that
 * fallback. It then applies, in order, the dash array chosen by fillMode, the cap, join and
 * dash-cap values chosen by style, the start cap chosen by fillType, the dash style, and finally
 * the optional fill and outline writers. copy produces an independent format by copying each
 * nested object through its own copy method.
 */
package com.aspose.slides.diagram.geometry.convert.graphics;

import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.drawing.color.AnchorShape;
import com.aspose.slides.drawing.color.Pen;
import com.aspose.slides.diagram.geometry.convert.codec.DefaultShape;
import com.aspose.slides.imaging.RenderContext2;
import com.aspose.slides.imaging.ShapeBase;
import com.aspose.slides.diagram.geometry.convert.codec.StyleSource;
import com.aspose.slides.diagram.geometry.convert.guides.GuidePoint;

public class LineFormat implements StrokeWriter, StyleSource {
    /**
     * Each stop array rises from 0 to 1; fillMode 0 to 4 selects edgeStops, thirdStops,
     * sixtyStops, twentyStops or sixthStops, in that order.
     */
    private static final float[] thirdStops = new float[]{0.0F, 0.33333334F, 0.6666667F, 1.0F};
    private static final float[] edgeStops = new float[]{0.0F, 1.0F};
    private static final float[] sixtyStops = new float[]{0.0F, 0.6F, 0.8F, 1.0F};
    private static final float[] twentyStops = new float[]{0.0F, 0.2F, 0.4F, 1.0F};
    private static final float[] sixthStops = new float[]{0.0F, 0.16666667F, 0.33333334F, 0.6666667F, 0.8333333F, 1.0F};
    /**
     * The defaults give edgeStops (fillMode 0), style case 1 with every setting 0, and start cap 0
     * (fillType 0).
     */
    private int fillMode = 0;
    private StrokeStyle dashStyle;
    private ShapeBase shapePart;
    private KeyEnumerator fill;
    private int style = 1;
    private int fillType = 0;
    private Outline outline;
    private double width;

    @Override
    public Pen buildFormat(RenderContext2 context) {
        // The resolved fill serves only as a fallback and may be null; both resolvers check for
        // that.
        LineFormat format = ValueConverter.cast(context.getFill().resolve(context), LineFormat.class);
        AnchorShape brush = this.resolveGeometry(context, format);
        double local = this.resolveWidth(format);
        Pen buff = new Pen(brush, (float)local);
        this.applyStopSet(buff);
        this.applyStyleSettings(buff);
        this.applyFillMode(buff);
        // getDashStyle never returns null, so a format with no dash style set still writes index
        // 0.
        this.getDashStyle().writeTo(buff);
        // Fill and outline are written after the dash style and are skipped when unset.
        if(this.getFill() != null) {
            this.getFill().writeTo(buff);
        }

        if(this.getOutline() != null) {
            this.getOutline().writeTo(buff);
        }

        return buff;
    }

    private void applyFillMode(Pen buff) {
        switch(this.getFillType()) {
            case 0:
                buff.setCapStart(0);
                break;
            case 1:
                buff.setCapStart(1);
                break;
            default:
                // Any fillType other than 0 or 1 throws while the pen is being built.
                throw new ArgumentOutOfRangeException();
        }

    }

    private AnchorShape resolveGeometry(RenderContext2 context, LineFormat fallback) {
        ShapeBase local = this.getGeometry();
        // The lookup order is this format's geometry, then the fallback's, then a new
        // DefaultShape, so a brush is always created.
        if(local == null && fallback != null) {
            local = fallback.getGeometry();
        }

        if(local == null) {
            local = new DefaultShape();
        }

        return local.createBrush(context);
    }

    private double resolveWidth(LineFormat fallback) {
        double local = this.getWidth();
        // Only a width of exactly 0 falls back. Example: own width 0 and fallback 2.5 give 2.5,
        // own width 1 ignores the fallback, and with no fallback the pen gets width 0.
        if(local == 0.0D && fallback != null) {
            local = fallback.getWidth();
        }

        return local;
    }

    @Override
    public StrokeWriter copy() {
        LineFormat clone = new LineFormat();
        if(this.getGeometry() != null) {
            // Nested objects are copied through their own copy methods rather than shared with the
            // clone.
            clone.setGeometry(this.getGeometry().copy());
        }

        clone.setWidth(this.getWidth());
        if(this.getOutline() != null) {
            clone.setOutline((Outline)this.getOutline().copy());
        }

        if(this.getFill() != null) {
            clone.setFill((KeyEnumerator)this.getFill().copy());
        }

        clone.setFillType(this.getFillType());
        clone.setStyle(this.getStyle());
        clone.setFillMode(this.getFillMode());
        // Calling getDashStyle here creates a default DashStyle on this object if none was set.
        clone.setDashStyle(this.getDashStyle().copy());
        return clone;
    }

    private void applyStyleSettings(Pen buff) {
        // Style 0 sets compound start, join and dash cap to 1, 1 and 0; style 1 sets all three to
        // 0; style 2 sets all three to 2; any other value throws.
        switch(this.getStyle()) {
            case 0:
                buff.setCompoundStart(1);
                buff.setLineJoin(1);
                buff.setDashCapEnd(0);
                break;
            case 1:
                buff.setCompoundStart(0);
                buff.setLineJoin(0);
                buff.setDashCapEnd(0);
                break;
            case 2:
                buff.setCompoundStart(2);
                buff.setLineJoin(2);
                buff.setDashCapEnd(2);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }

    }

    private void applyStopSet(Pen buff) {
        switch(this.getFillMode()) {
            case 0:
                buff.setDashArray(edgeStops);
                break;
            case 1:
                buff.setDashArray(thirdStops);
                break;
            case 2:
                buff.setDashArray(sixtyStops);
                break;
            case 3:
                buff.setDashArray(twentyStops);
                break;
            case 4:
                buff.setDashArray(sixthStops);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }

    }

    @Override
    public void applyStyle(GuidePoint args) {
        // Without geometry the style is ignored.
        if(this.getGeometry() != null) {
            this.getGeometry().applyStyle(args);
        }

    }

    public ShapeBase getGeometry() {
        return this.shapePart;
    }

    public void setGeometry(ShapeBase value) {
        this.shapePart = value;
    }

    public double getWidth() {
        return this.width;
    }

    public void setWidth(double value) {
        this.width = value;
    }

    public int getFillMode() {
        return this.fillMode;
    }

    public void setFillMode(int value) {
        this.fillMode = value;
    }

    public int getStyle() {
        return this.style;
    }

    public void setStyle(int value) {
        this.style = value;
    }

    public int getFillType() {
        return this.fillType;
    }

    public void setFillType(int value) {
        this.fillType = value;
    }

    public StrokeStyle getDashStyle() {
        // Created lazily so buildFormat and copy can rely on a non-null dash style.
        if(this.dashStyle == null) {
            this.dashStyle = new DashStyle();
        }

        return this.dashStyle;
    }

    public void setDashStyle(StrokeStyle value) {
        this.dashStyle = value;
    }

    public Outline getOutline() {
        return this.outline;
    }

    public void setOutline(Outline value) {
        this.outline = value;
    }

    public KeyEnumerator getFill() {
        return this.fill;
    }

    public void setFill(KeyEnumerator value) {
        this.fill = value;
    }
}
