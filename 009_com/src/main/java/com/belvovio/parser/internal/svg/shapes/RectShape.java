/*
 * Gives an SVG rect its geometry from the x, y, width, height, rx and ry attributes.
 * createRenderer resolves x, y, width and height into a box. getSegments scales that box by the
 * RenderContext unit scale and emits either a four-edge outline or, when both radii are
 * non-negligible, a rounded outline. The radii in the rounded outline are clamped to half the box
 * size. The setters write string forms back into the same value map that the getters parse.
 */
package com.belvovio.parser.internal.svg.shapes;

import com.belvovio.parser.internal.vendor.lib.svg.Collections.Generic.GenericList;
import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.drawing.pen.ShapeContext;
import com.belvovio.parser.internal.vendor.lib.svg.internal.geometry.GeometryElement;
import com.belvovio.parser.internal.svg.style.RendererFactory;
import com.belvovio.parser.internal.svg.style.SvgStylableElement;
import com.belvovio.parser.internal.c.a.s.internal.svgpath.PathDataParser;
import com.belvovio.parser.internal.c.a.s.internal.svgpath.PathSegment;
import com.belvovio.parser.internal.vendor.lib.svg.internal.svgpath.RenderContext;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.vendor.lib.svg.internal.units.LengthValue;
import com.belvovio.parser.internal.vendor.lib.svg.internal.units.NumberFormatter;
import com.belvovio.parser.internal.vendor.lib.svg.ms.System.MathUtil;
import com.belvovio.parser.internal.vendor.lib.svg.ms.System.StringHelper;

public class RectShape extends SvgStylableElement implements GeometryElement, RendererFactory {
    public RectShape() {
        tagName = "rect";

        // x and y are registered as "0" in the default attributes, while width and height get no
        // default here.
        defaultAttributes.addItem("x", "0");
        defaultAttributes.addItem("y", "0");
    }

    public final LengthValue getX() {
        return LengthValue.parse(valueMap.getValue("x"), LengthValue.fromFloat(0));
    }

    /**
     * The setter stores the value's string form, which the matching getter later parses back.
     */
    public final void setX(LengthValue value) {
        valueMap.setValue("x", value.toString());
    }

    public final LengthValue getY() {
        return LengthValue.parse(valueMap.getValue("y"), LengthValue.fromFloat(0));
    }

    public final void setY(LengthValue value) {
        valueMap.setValue("y", value.toString());
    }

    public final LengthValue getRx() {
        // rx is requested ahead of ry, and getRy uses the reverse order.
        return LengthValue.parse(valueMap.getFirstValue(new String[]{"rx", "ry"}), LengthValue.fromFloat(0));
    }

    public final LengthValue getRy() {
        return LengthValue.parse(valueMap.getFirstValue(new String[]{"ry", "rx"}), LengthValue.fromFloat(0));
    }

    public final LengthValue getWidth() {
        return LengthValue.parse(valueMap.getValue("width"), LengthValue.fromFloat(0));
    }

    public final void setWidth(LengthValue value) {
        valueMap.setValue("width", value.toString());
    }

    public final LengthValue getHeight() {
        return LengthValue.parse(valueMap.getValue("height"), LengthValue.fromFloat(0));
    }

    public final void setHeight(LengthValue value) {
        valueMap.setValue("height", value.toString());
    }

    @Override
    public final RectangleF createRenderer(RenderContext context, ShapeContext shape) {
        // No clamping or sign check is done here, so a negative width or height goes into the box
        // exactly as it was resolved.
        float x = context.resolveLength(getX(), "x", this, shape.deepClone());
        float y = context.resolveLength(getY(), "y", this, shape.deepClone());
        float width = context.resolveLength(getWidth(), "width", this, shape.deepClone());
        float height = context.resolveLength(getHeight(), "height", this, shape.deepClone());

        return new RectangleF(x, y, width, height);
    }

    @Override
    public final GenericList<PathSegment> getSegments(RenderContext pathContext, ShapeContext shape) {
        // The box comes from createRenderer and is then multiplied by the unit scale. If the
        // scaled width or height is zero or negative, no segments are produced.
        RectangleF box = createRenderer(pathContext, shape.deepClone()).deepClone();

        float x = box.getX() * RenderContext.getUnitScale();
        float y = box.getY() * RenderContext.getUnitScale();
        float width = box.getWidth() * RenderContext.getUnitScale();
        float height = box.getHeight() * RenderContext.getUnitScale();

        if (width <= 0 || height <= 0) {
            return new GenericList<PathSegment>();
        }

        String data;

        // The branch is chosen on the raw rx and ry numbers, before unit resolution. If either is
        // under 0.001, the outline is four straight edges drawn as relative h and v moves, and the
        // "-{2}" placeholder turns the positive width into the leftward return.
        if (MathUtil.abs(getRx().getValue()) < 0.001f || MathUtil.abs(getRy().getValue()) < 0.001f) {
            data = StringHelper.format("M {0} {1} h {2} v {3} h -{2} z",
                    NumberFormatter.format(x),
                    NumberFormatter.format(y),
                    NumberFormatter.format(width),
                    NumberFormatter.format(height)
            );
        } else {
            // In this branch the radii are resolved and scaled the same way as the box, so they
            // share its units.
            float rx = pathContext.resolveLength(getRx(), "rx", this, shape.deepClone()) * RenderContext.getUnitScale();
            float ry = pathContext.resolveLength(getRy(), "ry", this, shape.deepClone()) * RenderContext.getUnitScale();

            // Corner radii may not exceed half of the rectangle's size.
            if (rx > width / 2.0f) rx = width / 2.0f;
            if (ry > height / 2.0f) ry = height / 2.0f;

            // Example: for a box at (0, 0) sized 100 by 40 with rx=ry=30, ry is clamped to 20. The
            // path starts at (30, 0), runs to (70, 0) and arcs to (100, 20). It then goes to (100,
            // 20) and arcs to (70, 40), runs to (30, 40) and arcs to (0, 20). Finally it goes to
            // (0, 20) and arcs back to (30, 0), with every arc using sweep 1.
            PathDataBuilder builder = new PathDataBuilder();

            builder.appendFormat("M {0} {1}", x + rx, y);
            builder.appendFormat("H {0}", (x + width - rx));
            builder.appendFormat("A {0} {1} 0 0 1 {2} {3}", rx, ry, x + width, y + ry);
            builder.appendFormat("V {0}", y + height - ry);
            builder.appendFormat("A {0} {1} 0 0 1 {2} {3}", rx, ry, x + width - rx, y + height);
            builder.appendFormat("H {0}", x + rx);
            builder.appendFormat("A {0} {1} 0 0 1 {2} {3}", rx, ry, x, y + height - ry);
            builder.appendFormat("V {0}", y + ry);
            builder.appendFormat("A {0} {1} 0 0 1 {2} {3}", rx, ry, x + rx, y);
            builder.appendFormat("Z");

            // Every comma in the built text becomes a dot, so a number written with a decimal
            // comma is read as one value instead of being split at a comma separator.
            builder.replace(',', '.');

            data = builder.toString();
        }

        return PathDataParser.parse(data, pathContext);
    }
}
