/*
 * Represents one line of text ready for drawing: a font, fill brush, stroke pen, position, text,
 * size and spacing, plus a style byte. The constructors all funnel into the brush-and-pen
 * constructor, and that constructor rejects a null font or text. Setting the brush or pen also
 * caches a plain colour taken from any brush whose type is 0. Geometry helpers derive the baseline
 * from the position and the font ascent. The matrix and the composite path are exposed through the
 * Segment methods getPaint and getNextSegment.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

import com.belvovio.parser.internal.rendering.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.rendering.drawing.Pen;
import com.belvovio.parser.internal.c.a.i.t.paint.SolidBrush;
import com.belvovio.parser.internal.rendering.geometry.Bounds;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.runtime.Attribute2;

// ----------------------------------------------------------------------
/**
 * <p>Represents a single line of a text.</p>
 */
@Attribute2
public class TextRun
        extends BaseNode
        implements Segment {
    public TextRun(FontMetrics2 f, Color2 paint, Color2 line, FloatPoint offset, String text, Bounds bounds, float spacing) {
        // Passes 0.5 as fontSize; the colour constructor it reaches then also uses 0.5 as the pen
        // width.
        this(f, paint, line, (float) 0.5, offset, text, bounds, spacing);
    }

    public TextRun(FontMetrics2 f, Brush paint, Pen stroke, FloatPoint offset, String text, Bounds bounds, float spacing) {
        // Passes 0.5 as the stored fontSize and keeps the given brush and pen unchanged.
        this(f, paint, stroke, (float) 0.5, offset, text, bounds, spacing);
    }

    public TextRun(FontMetrics2 font, Brush paint, Pen stroke, float fontSize, FloatPoint offset, String text, Bounds bounds, float spacing) {
        // Only font and text get named null checks. A null offset or bounds fails later with a
        // NullPointerException when copyTo is called on it.
        if (font == null) {
            throw new ArgumentNullException2("font");
        }

        if (text == null) {
            throw new ArgumentNullException2("text");
        }

        this.font = font;
        // Goes through the setters rather than the fields, so paintColor and lineColor are derived
        // here at construction.
        this.setPaint(paint);
        this.setStroke(stroke);
        this.fontSize = fontSize;
        offset.copyTo(this.position);
        this.text = text;
        bounds.copyTo(this.size);
        this.spacing = spacing;
    }

    public TextRun(FontMetrics2 font, Color2 color, Color2 line, float fontSize, FloatPoint offset, String text, Bounds bounds, float spacing) {
        // Wraps the colours in a new SolidBrush and a Pen whose second argument is fontSize.
        this(font, new SolidBrush(color), new Pen(line, fontSize), fontSize, offset, text, bounds, spacing);
    }

    public TextRun(FontMetrics2 font, Color2 color, Color2 line, float fontSize, FloatPoint offset, String text, Bounds bounds, float spacing, byte style) {
        this(font, new SolidBrush(color), new Pen(line, fontSize), fontSize, offset, text, bounds, spacing);
        // Set after delegation because the chained constructor leaves style at its default of 1.
        this.style = style;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void accept(Visitor visitor) {
        if (isVisible()) {
            visitor.visitTextRun(this);
        }
    }

    private byte style = 1;

    public byte getStyle() {
        return this.style;
    }

    public void setStyle(byte value) {
        this.style = value;
    }

    private Object tag;

    private final FontMetrics2 font;

    public FontMetrics2 getFont() {
        return this.font;
    }

    private Color2 paintColor;

    public Color2 getPaintColor() {
        return paintColor;
    }

    private Brush paint;

    public Brush getPaint2() {
        return this.paint;
    }

    public void setPaint(Brush value) {
        this.paint = value;
        if (this.paint != null) {
            // A brush whose type is 0 is cast to SolidBrush and its colour is cached; any other
            // brush type, or null, yields Color2.Empty.
            this.paintColor = this.paint.getType() == 0 ? ((SolidBrush) this.paint).getColor() : Color2.Empty;
        } else {
            this.paintColor = Color2.Empty;
        }
    }

    private Color2 lineColor;

    public Color2 getLineColor() {
        return lineColor;
    }

    private Pen stroke;

    public Pen getStroke() {
        return this.stroke;
    }

    public void setStroke(Pen value) {
        this.stroke = value;
        // A null pen clears lineColor. A pen whose brush is null leaves the previous lineColor
        // unchanged, and otherwise the same type-0 rule as setPaint applies.
        if (this.stroke == null) {
            this.lineColor = Color2.Empty;
        } else if (this.stroke.getBrush() != null) {
            this.lineColor = this.stroke.getBrush().getType() == 0
                    ? ((SolidBrush) this.stroke.getBrush()).getColor()
                    : Color2.Empty;
        }
    }

    private float fontSize;

    public float getFontSize() {
        return this.fontSize;
    }

    private final FloatPoint position = FloatPoint.ORIGIN.copy();

    public FloatPoint getPosition() {
        return this.position;
    }

    public void copyPositionTo(FloatPoint value) {
        value.copyTo(this.position);
    }

    private String text;

    public String getText() {
        return this.text;
    }

    @Override
    public Matrix getPaint() {
        return this.matrix;
    }

    public void setMatrix(Matrix value) {
        this.matrix = value;
    }

    private Matrix matrix;

    @Override
    public CompositePath getNextSegment() {
        return this.effect;
    }

    public void setEffect(CompositePath value) {
        this.effect = value;
    }

    private CompositePath effect;

    public FloatPoint getLocation() {
        // Builds a new point each call from the x and the computed baseline, so changing it does
        // not move the run.
        return new FloatPoint(getX(), getBaseline());
    }

    public Bounds getSize() {
        return this.size;
    }

    public void copySizeTo(Bounds value) {
        value.copyTo(this.size);
    }

    public float getBaseline() {
        // Subtracts the font ascent from the stored y; for example, y 100 with ascent 9 gives 91.
        return this.position.getY() - this.font.getAscent();
    }

    public float getX() {
        return this.position.getX();
    }

    private CacheKey renderTransform;

    public CacheKey getRenderTransform() {
        return this.renderTransform;
    }

    public void setRenderTransform(CacheKey value) {
        this.renderTransform = value;
    }

    private final float spacing;

    public float getSpacing() {
        return this.spacing;
    }

    private Bounds size = Bounds.EMPTY.copy();

    public Rectangle3 getBounds() {
        // Uses the baseline value as the top edge and the stored size as width and height; with x
        // 5, baseline 91 and size 40x12, the result is (5, 91, 40, 12).
        return new Rectangle3(getX(), getBaseline(), this.size.getWidth(), this.size.getHeight());
    }

    public Object getTag() {
        return this.tag;
    }

    public void setTag(Object value) {
        this.tag = value;
    }

    private PathData decoration;

    public PathData getDecoration() {
        return this.decoration;
    }

    public void setDecoration(PathData value) {
        this.decoration = value;
    }
}
