/*
 * Holds a gradient's kind, angle, anchor and stop list, and turns them into a drawing brush for a
 * shape's outline. createBrush measures the outline and picks the brush: linear for type 0, a
 * path-gradient brush otherwise. Both brush kinds take the colour and position arrays from
 * buildStops. For types 1 and 2 the brush's shape comes from buildPath. isEqualTo compares every
 * stored setting and the stop list.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.port.core.ArrayHelper;
import com.aspose.slides.port.core.ConvertHelper;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.port.core.port.Brush;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.Pen;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SolidBrush;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.LinearGradientBrush;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGradientBrush;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.ShapeBuffer;
import com.aspose.slides.port.port.PptFileFormat;

class GradientFillInfoImpl implements GradientFillInfo {
    private int type = 0;
    private float angle = 0;
    private GradientStopList stops = new GradientStopList();

    /**
     * Value 4 makes buildPath centre its shape on the bounds; 0 to 3 anchor it at a corner of the
     * bounds instead.
     */
    private int pathType = 4;

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int value) {
        type = value;
    }

    @Override
    public float getAngle() {
        return angle;
    }

    @Override
    public void setAngle(float value) {
        angle = value;
    }

    GradientStopList getStops() {
        return stops;
    }

    @Override
    public GradientStopList2 getStopList() {
        return stops;
    }


    @Override
    public int getPathType() {
        return pathType;
    }

    @Override
    public void setPathType(int value) {
        pathType = value;
    }

    /**
     * When a border pen is given, widen is called on the caller's own path before its bounds are
     * taken, so the bounds include the stroke.
     */
    Brush createBrush(PathGeometry path, Pen borderPen, boolean dimGradient, float alpha) {
        if (borderPen != null) {
            path.widen(borderPen);
        }

        RectangleF rect = GraphicsPathHelper.getBounds(path).copy();

        // A flat or empty outline gives a solid default-colour brush rather than a gradient.
        if (rect.getWidth() <= 0 || rect.getHeight() <= 0) {
            return new SolidBrush(ColorValue.defaultColor.copy());
        }

        ShapeBuffer buffer = buildStops(alpha);

        if (getType() == 0)
        {
            LinearGradientBrush result = new LinearGradientBrush(rect.copy(), ColorValue.getStartColor().copy(), ColorValue.getEndColor().copy(), getAngle());
            result.setGradientStops(buffer);
            return result;
        }
        else  if (getType() == 1)
        {
            PathGeometry pgPath = buildPath(rect.copy());
            PathGradientBrush result = new PathGradientBrush(pgPath);
            result.setGradientStops(buffer);
            return result;
        }
        else  if (getType() == 2)
        {
            PathGeometry pgPath = buildPath(rect.copy());
            PathGradientBrush result = new PathGradientBrush(pgPath);
            result.setGradientStops(buffer);
            return result;
        }
        else
        {
            // Any type other than 0, 1 or 2 uses the shape's own path as the gradient outline.
            PathGradientBrush result = new PathGradientBrush(path);
            result.setGradientStops(buffer);
            return result;
        }
    }


    /**
     * Copies and sorts the stops, scales colours by alpha and converts percent positions to 0..1.
     * Ends missing from 0 or 1 are padded by repeating the first or last colour: stops at 25% red
     * and 75% blue give red 0, red 0.25, blue 0.75, blue 1. With no stops, both arrays are empty.
     */
    private ShapeBuffer buildStops(float alpha) {
        List<StopEntry> list = new List<StopEntry>();
        for (int i = 0; i < stops.size(); i++) {
            list.addItem(stops.getStopAt(i));
        }

        list.sort(new StopPositionComparator());

        int length = list.size();
        List<ColorValue> colors = new List<ColorValue>();
        List<Float> positions = new List<Float>();
        for (int i = 0; i < length; i++) {
            StopEntry stop = list.get_Item(i);
            // Only RGB is scaled and the stop's own alpha is kept; alpha 0.5 turns red 200 into
            // 100, with the int cast truncating.
            ColorValue col = (ColorValue) ColorValue.fromArgb(stop.getColor().getAlpha() & 0xff, (int) ((stop.getColor().getRed() & 0xff) * alpha), (int) ((stop.getColor().getGreen() & 0xff) * alpha), (int) ((stop.getColor().getBlue() & 0xff) * alpha)).copy();

            float pos = (float) (stop.getPosition() / 100.0f);
            colors.addItem((ColorValue) col.copy());
            positions.addItem(pos);

            if ((i == 0) && (pos != 0.0f)) {
                colors.insertItem(0, (ColorValue) col.copy());
                positions.insertItem(0, (float) 0.0f);
            }

            if ((i == length - 1) && (pos != 1.0f)) {
                colors.addItem((ColorValue) col.copy());
                positions.addItem((float) 1.0f);
            }
        }

        ColorValue[] newColors = (ColorValue[]) ArrayHelper.toTypedArray(ArrayHelper.createInstance(PptFileFormat.typeOf(ColorValue.class), colors.size()));

        float[] newPositions = new float[positions.size()];

        // For non-linear types the list is read back to front and each position mirrored as 1 - p.
        // The red/blue example becomes blue 0, blue 0.25, red 0.75, red 1, so positions stay
        // ascending.
        boolean doReverse = this.getType() != 0;

        for (int i = 0; i < colors.size(); i++) {
            int j = i;
            if (doReverse) {
                j = colors.size() - 1 - i;
            }

            ColorValue argbColor = ((ColorValue) colors.get_Item(j)).copy();
            float stopPosition = (float) ConvertHelper.toFloatValue(positions.get_Item(j));

            if (doReverse) {
                stopPosition = 1 - stopPosition;
            }

            ColorValue c = argbColor;
            float o = stopPosition;

            newColors[i] = c;

            newPositions[i] = o;
        }

        ShapeBuffer buffer = new ShapeBuffer();
        buffer.setItems(newColors);
        buffer.setValues(newPositions);
        return (ShapeBuffer) buffer;
    }

    /**
     * Type 1 gets a rectangle and other types get a circle. With the centred anchor, the circle's
     * radius is half the diagonal, so it passes through the corners: a 60x80 bounds gives
     * sqrt(30*30+40*40) = 50.
     */
    private PathGeometry buildPath(RectangleF rect) {
        PathGeometry path = new PathGeometry();
        if (getPathType() == 4)
        {
            if (getType() == 1) {
                path.addRectangle(rect.copy());
            } else {
                float radius = (float) MathHelper.sqrt(rect.getWidth() / 2 * rect.getWidth() / 2 + rect.getHeight() / 2 * rect.getHeight() / 2);

                PointF center = new PointF(rect.getLeft() + rect.getWidth() / 2, rect.getTop() + rect.getHeight() / 2);
                path.addEllipse(center.getX() - radius, center.getY() - radius, 2 * radius, 2 * radius);
            }

        } else {
            // Anchors 0 to 3 pick left-bottom, right-bottom, left-top, and any other value
            // right-top.
            PointF center = PointF.zero.copy();
            if (getPathType() == 0) {
                center = new PointF(rect.getLeft(), rect.getBottom());
            } else if (getPathType() == 1) {
                center = new PointF(rect.getRight(), rect.getBottom());
            } else if (getPathType() == 2) {
                center = new PointF(rect.getLeft(), rect.getTop());
            } else {
                center = new PointF(rect.getRight(), rect.getTop());
            }

            if (getType() == 1) {
                // The rectangle is doubled and centred on the corner, so it still covers the whole
                // bounds.
                RectangleF scaledRect = RectangleF.empty.copy();

                scaledRect.setX(center.getX() - rect.getWidth());
                scaledRect.setY(center.getY() - rect.getHeight());
                scaledRect.setWidth(2 * rect.getWidth());
                scaledRect.setHeight(2 * rect.getHeight());

                path.addRectangle(scaledRect.copy());

            } else {
                // The radius is the full diagonal, so the circle around the corner reaches the
                // opposite corner: 60x80 gives 100.
                float radius = (float) MathHelper.sqrt(rect.getWidth() * rect.getWidth() + rect.getHeight() * rect.getHeight());
                path.addEllipse(center.getX() - radius, center.getY() - radius, 2 * radius, 2 * radius);
            }
        }

        return path;
    }

    /**
     * Returns false for null. Angles are compared as exact floats, and stops through equalsStops.
     */
    boolean isEqualTo(GradientFillInfoImpl g) {
        if (g == null)
            return false;

        if (getType() != g.getType())
            return false;

        if (getAngle() != g.getAngle())
            return false;

        if (getPathType() != g.getPathType())
            return false;

        if (getType() != g.getType())
            return false;

        if (!getStops().equalsStops(g.getStops()))
            return false;

        return true;
    }
}
