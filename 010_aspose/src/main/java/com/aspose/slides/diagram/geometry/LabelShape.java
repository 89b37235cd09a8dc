/*
 * Holds a text label's position, size, font, angle and its plain or rich text, and reports its
 * bounds as position plus size. Visitors reach it through accept, which dispatches to visitLabel;
 * BoundsVisitor reads its position and size and ScalingVisitor rewrites them.
 */
package com.aspose.slides.diagram.geometry;

import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.font.subset.SystemFontLocator;
import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;

import java.awt.geom.Dimension2D;
import java.awt.geom.Point2D;

@ApiExperimental
public class LabelShape extends BaseShape {
    /**
     * Adds 3.5 units of width split evenly on both sides: position (10, 5) with size 20×8 becomes
     * (8.25, 5) with 23.5×8, so the right edge moves from 30 to 31.75.
     */
    public LabelShape(PointF position, String text, SizeF size, boolean rich) {
        super(new PointF(position.getX() - 3.5f / 2.0f, position.getY()), text);
        this.size = new SizeF(size.getWidth() + 3.5f, size.getHeight());
        this.richEnabled = rich;
    }

    public LabelShape(Point2D.Float position, String text, Dimension2D size, boolean rich) {
        this(PointF.fromPoint2D(position), text, SizeF.fromDimension(size), rich);
    }

    public LabelShape() {
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visitLabel(this);
    }

    private boolean richEnabled;

    public boolean isRich() {
        return richEnabled;
    }

    public void setRich(boolean value) {
        richEnabled = value;
    }

    private int angle = 0;

    public int getAngle() {
        return angle;
    }

    public void setAngle(int value) {
        angle = value;
    }

    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value;
    }

    private String richText = "";

    /**
     * The rich flag picks which of two separate fields is read or written; switching it does not
     * move text between them.
     */
    public String getDisplayText() {
        if (richEnabled) {
            return richText;
        }

        return text;
    }

    public void setDisplayText(String value) {
        if (richEnabled) {
            richText = value;
        } else {
            text = value;
        }
    }

    private final static int defaultIndex = 0;
    /**
     * This one font object is shared by every label that never has setFont called.
     */
    private final static TextMetrics defaultFont =
            SystemFontLocator.getInstance().getFace("Times New Roman", 12.0f, defaultIndex);
    private TextMetrics font = defaultFont;

    public TextMetrics getFont() {
        return font;
    }

    public void setFont(TextMetrics value) {
        font = value;
    }

    private SizeF size = SizeF.EMPTY.copy();

    /**
     * Returns the stored object itself, not a copy.
     */
    public SizeF getSize() {
        return size;
    }

    /**
     * ScalingVisitor passes its scaled size here to update the label.
     */
    public void writeSizeTo(SizeF value) {
        value.copyTo(size);
    }

    private Color2 alignment = Color2.ARGB_FF000000;

    public Color2 getAlignment() {
        return alignment;
    }

    public void setAlignment(Color2 value) {
        alignment = value;
    }

    /**
     * The bounds include the padding added by the four-argument constructor.
     */
    @Override
    public RectangleF getBounds() {
        return new RectangleF(getPosition().copy(), getSize().copy());
    }
}
