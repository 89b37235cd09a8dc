/*
 * Draws a check button mark and its outline. The constructor seeds "mark", "shape", "size"
 * (default 10), "allowNeutral", "use" and "usehref". readAttributes picks the mark shape: a Circle
 * coloured from the nearest FieldNode ancestor, or a Polygon when there is none. layout finds the
 * enclosing template through TextEdit.findTemplate, decides whether it is checked, places the
 * mark, shifts the offset by the template's spacing, and draws a circle or square outline if an
 * OutlineEffect is present and visible. readAttributes must run before layout, or the mark is null
 * and only the outline is drawn.
 */
package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.p6a2feef8.layout.LayoutBuilder;
import com.aspose.p6a2feef8.layout.LayoutItem;
import com.aspose.p6a2feef8.layout.PortionSettings;
import com.aspose.p6a2feef8.layout.PropertyValue;
import com.aspose.forms.layout.Visitor;
import com.aspose.p6a2feef8.layout.XmlValueReader;
import com.aspose.p6a2feef8.pce5140df.xfaattr.AbstractNode;
import com.aspose.slides.diagram.geometry.BaseShape;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.diagram.geometry.Circle;
import com.aspose.slides.diagram.geometry.CurveShape;
import com.aspose.slides.diagram.geometry.PathFigure;
import com.aspose.slides.diagram.geometry.Polygon;
import com.aspose.slides.diagram.geometry.ShapeGroup;
import com.aspose.slides.diagram.paint.Color;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.drawing.color.Pen;
import com.aspose.slides.diagram.paint.SolidBrush;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlNode;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class CheckButtonControl extends PortionSettings implements LayoutItem {

    public CheckButtonControl() {
        KeyEnumerator.setObject(this, "mark", ValueConverter.cloneValue(MarkKind.DEFAULT));
        KeyEnumerator.setObject(this, "shape", ValueConverter.cloneValue(LevelKind.DEFAULT));
        KeyEnumerator.setFloat(this, "size", 10f);
        KeyEnumerator.setString(this, "allowNeutral", "");
        KeyEnumerator.setString(this, "use", "");
        KeyEnumerator.setString(this, "usehref", "");
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visitCheckButton(this);
        super.accept(visitor);
        visitor.visitCheckButtonEnd(this);
    }

    /**
     * Walks up the parent chain one level per recursive call and returns the first node that casts
     * to FieldNode, or null after passing the root.
     */
    private FieldNode findFieldAncestor(AbstractNode parent) {
        if (parent == null) {
            return null;
        }
        FieldNode ancestor = ValueConverter.cast(parent, FieldNode.class);
        if (ancestor != null) {
            return ancestor;
        }
        return findFieldAncestor(parent.getParent());
    }

    @Override
    public void readAttributes(XmlValueReader reader, XmlNode node) {
        // The base attributes are read first, so getSize below sees a parsed "size" rather than
        // only the constructor default of 10.
        super.readAttributes(reader, node);
        FieldNode field = findFieldAncestor(getParent());
        if (field != null) {
            // The fill colour is computed from the field object's hashCode, not from any
            // attribute.
            checkShape = new Circle(PointF.ZERO.copy(), "", getSize());
            checkShape.setFill(IntConverter.toColor(field.hashCode()));
        } else {
            checkShape = new Polygon(PointF.ZERO.copy(), "", getSize());
        }
    }

    @Override
    public PropertyValue create() {
        return new CheckButtonControl();
    }

    public static String getTagName() {
        return "checkButton";
    }

    public float getSize() {
        // The value is unboxed directly; the constructor's 10f default keeps it present until it
        // is overwritten.
        return ValueConverter.requireNotNull(getAttribute("size").getValue(), float.class).floatValue();
    }

    @Override
    public String getName() {
        return getTagName();
    }

    /**
     * Assigned only in readAttributes; while it is null, layout skips the mark.
     */
    private BaseShape checkShape;

    @Override
    public void layout(Canvas canvas0, Canvas canvas1, LayoutBuilder builder, PointF offset, SizeF size) {
        FormField f = TextEdit.findTemplate(getParent());
        // Without a template, layout returns before any canvas is added to the builder.
        if (f == null) {
            return;
        }
        boolean isChecked = false;
        RefModel model = ValueConverter.cast(f.getChildByName(RefModel.getTagName()), RefModel.class);
        if (model != null) {

            TextField textField = ValueConverter.cast(model.getChildByName("text"), TextField.class);
            // Checked only when the RefModel's "text" child equals the field value. For example,
            // text "on" and value "on" give true. A null value leaves the result false.
            if (textField != null && f.getValue() != null) {
                isChecked = StringHelper.equals(textField.getText(), f.getValue());
            }
        }
        if (checkShape != null) {
            // The mark takes the offset as it stands now. The spacing step below changes offset
            // only afterwards, so only the outline sees the shifted position.
            offset.copyTo(checkShape.getLocation());
            checkShape.attachTo(canvas0);
            // setChecked is called through each concrete type, so a shape of any other type is
            // added without a checked state.
            Polygon polygon = ValueConverter.cast(checkShape, Polygon.class);
            if (polygon != null) {
                polygon.setChecked(isChecked);
            } else {
                Circle circle = ValueConverter.cast(checkShape, Circle.class);
                if (circle != null) {
                    circle.setChecked(isChecked);
                }
            }
            builder.addItem(checkShape);
        }

        Spacing spacing = ValueConverter.cast(f.getChildByName(Spacing.getTagName()), Spacing.class);
        if (spacing != null) {
            // downOffset keeps the original position, because offset (the caller's object) is
            // changed in place. Example: width 8, left 2, size 10, right 1 gives 13 > 8, so x
            // becomes original + 8 - 1 - 10, which is original - 3.
            PointF downOffset = offset.copy();
            offset.setX(offset.getX() + spacing.getLeft());
            if (spacing.getLeft() + getSize() + spacing.getRight() > size.getWidth()) {
                offset.setX(downOffset.getX() + size.getWidth() - spacing.getRight() - getSize());
            }
            // The vertical inset follows the same rule, using top, bottom and height.
            offset.setY(offset.getY() + spacing.getTop());
            if (spacing.getTop() + getSize() + spacing.getBottom() > size.getHeight()) {
                offset.setY(downOffset.getY() + size.getHeight() - spacing.getBottom() - getSize());
            }
        }

        OutlineEffect effect = ValueConverter.cast(getChildByName(OutlineEffect.getTagName()), OutlineEffect.class);
        // The outline is drawn only when an OutlineEffect child exists and its presence is neither
        // HIDDEN nor INVISIBLE.
        if (effect != null && !effect.getPresence().equals(PresenceKind.HIDDEN) && !effect.getPresence().equals(PresenceKind.INVISIBLE)) {
            // Shape kind 1 draws a circle through drawCircle, with centre and radius both taken
            // from getSize() over the same converted divisor. Any other kind draws a size-by-size
            // square at the offset with a 0.5 black pen.
            switch (((LevelKind) getAttribute("shape").getValue()).getKind()) {
                case 1:
                    drawCircle(offset.getX() + getSize() / ValueConverter.toFloat(2, 9), offset.getY() + getSize() / ValueConverter.toFloat(2, 9), getSize() / ValueConverter.toFloat(2, 9), canvas0, false);
                    break;
                default:
                    ShapeGroup group = new ShapeGroup(new Pen(Color.ARGB_FF000000, 0.5f));
                    PathFigure figure = new PathFigure();
                    group.addContent(figure);
                    figure.addRectangle(new RectangleF(offset.copy(), new SizeF(getSize(), getSize())));
                    figure.setClosed(true);
                    canvas0.addShape(group);
                    break;
            }
        }
        // Once a template was found, canvas0 is always registered, even when nothing was drawn on
        // it.
        builder.addCanvas(canvas0);

        if (canvas1 != null) {

            builder.addCanvas(canvas1);
        }
    }

    @Override
    public String[] getPropertyNames() {
        return new String[]{
                OutlineEffect.getTagName(),
                IFormattable.getTagName(),
                Spacing.getTagName()
        };
    }


    /**
     * Builds one closed path of four cubic Bezier arcs centred on the origin, and the group's
     * matrix translates it to (cx, cy). The 0.55228 factor is the usual control-point ratio for
     * approximating a quarter circle. The pen is black at 0.5, and filled adds a black brush.
     */
    public static void drawCircle(float cx, float cy, float radius, Canvas canvas, boolean filled) {
        ShapeGroup curveGroup = new ShapeGroup(new Pen(Color.ARGB_FF000000, 0.5f));
        curveGroup.setTransform(new Matrix(1, 0, 0, 1, cx, cy));
        PathFigure p = new PathFigure();
        p.setClosed(true);
        curveGroup.addContent(p);
        // four Bezier quarter arcs around the origin, moved to (cx, cy) by the transform
        float sqrt2 = 0.55228f;
        float x = 0;
        float y = 0 + radius;
        float endX = 0 + radius;
        float endY = 0;
        // First arc, from (0, r) to (r, 0). With r = 5 the control points are (2.76, 5) and (5,
        // 2.76).
        p.addCurve(new CurveShape(new PointF(x, y), new PointF(x + radius * sqrt2, radius), new PointF(endX, endY + radius * sqrt2), new PointF(endX, endY)));

        x = endX;
        y = endY;
        endX = 0;
        endY = 0 - radius;
        // Second arc, from (r, 0) to (0, -r). Each arc starts where the previous one ended.
        p.addCurve(new CurveShape(new PointF(x, y), new PointF(x, y - radius * sqrt2), new PointF(endX + radius * sqrt2, endY), new PointF(endX, endY)));

        x = endX;
        y = endY;
        endX = 0 - radius;
        endY = 0;
        // Third arc, from (0, -r) to (-r, 0).
        p.addCurve(new CurveShape(new PointF(x, y), new PointF(x - radius * sqrt2, y), new PointF(endX, endY - radius * sqrt2), new PointF(endX, endY)));

        x = endX;
        y = endY;
        endX = 0;
        endY = 0 + radius;
        // Fourth arc, from (-r, 0) back to (0, r), which closes the loop at the first start point.
        p.addCurve(new CurveShape(new PointF(x, y), new PointF(x, y + radius * sqrt2), new PointF(endX - radius * sqrt2, endY), new PointF(endX, endY)));
        if (filled) {
            curveGroup.setBrush(new SolidBrush(Color.ARGB_FF000000));
        }
        canvas.addShape(curveGroup);
    }
}
