/*
 * Turns parsed ODF drawing styles into rendering objects. toBrush maps an OdfBrush by its kind to
 * a solid, hatch, gradient or image brush, and hands gradients to createGradientBrush, which uses
 * createRadialFill for the elliptical styles. toPen builds stroke Bounds from a PenStyle through
 * toBrush, toFont resolves a Font2 through the FontFolderRegistry singleton, and applyTransform
 * appends scale, rotation and shear to a Matrix. applyShadow renders a group into a second
 * RenderContext seeded from the page state and draws the shifted, rotated result back onto the
 * page. All members are static and share no mutable state.
 */
package com.belvovio.parser.internal.c.a.i.t.odfstyle;

import com.belvovio.parser.internal.core.api.imaging.Color2;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.opendocument.objects.Spacing;
import com.belvovio.parser.internal.core.api.imaging.formats.opendocument.objects.brush.OdfBitmapBrush;
import com.belvovio.parser.internal.core.api.imaging.formats.opendocument.objects.brush.OdfBrush;
import com.belvovio.parser.internal.core.api.imaging.formats.opendocument.objects.brush.OdfGradientBrush;
import com.belvovio.parser.internal.core.api.imaging.formats.opendocument.objects.brush.OdfPatternBrush;
import com.belvovio.parser.internal.core.api.imaging.formats.opendocument.objects.brush.OdfSolidBrush;
import com.belvovio.parser.internal.opendocument.objects.font.Font2;
import com.belvovio.parser.internal.opendocument.objects.graphic.GraphicGroup;
import com.belvovio.parser.internal.core.graphics.imaging.formats.opendocument.objects.pen.PenStyle;
import com.belvovio.parser.internal.core.api.imaging.toolkit.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.graphicmap.GraphicTypeMap;
import com.belvovio.parser.internal.c.a.i.t.element.Canvas;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.EllipticalArc;
import com.belvovio.parser.internal.c.a.i.t.element.FigurePath;
import com.belvovio.parser.internal.core.api.imaging.toolkit.interop.Converters;
import com.belvovio.parser.internal.c.a.i.t.opentype.FontFolderRegistry;
import com.belvovio.parser.internal.core.api.imaging.toolkit.paint.ArgbColor;
import com.belvovio.parser.internal.c.a.i.t.paint.Bounds;
import com.belvovio.parser.internal.core.api.imaging.toolkit.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.paint.ColorStop;
import com.belvovio.parser.internal.c.a.i.t.paint.ConicGradientBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.core.api.imaging.toolkit.paint.GradientBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.HatchBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.ImageBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.LinearGradientBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.core.api.imaging.toolkit.paint.SolidBrush;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public final class OdfStyleConverter
{
    /**
     * Used only by applyShadow, which subtracts half of it (5.9100005) from the shadow's x offset.
     */
    private static final float CLOSEST_SHADOW_INTENSITY = 11.820001f;
    
    public static void applyShadow(RenderContext context, float intensity, PointF shadowOffset, 
            GraphicGroup shrink, float scaleX)
    {
        // A null group has nothing to cast a shadow, so the page is left untouched.
        if (shrink == null)
            return;

        // Render the shape into a separate context that shares the page state.
        RenderContext shadowContext = new RenderContext();
        // Copying the page renderer's state first lets the shape render with the page's settings
        // into a canvas of its own instead of onto the page itself.
        shadowContext.getPageRenderer().copyStateFrom(context.getPageRenderer());

        // The renderer is chosen by looking the group up in GraphicTypeMap, so any graphic kind
        // that map knows can cast a shadow.
        GraphicTypeMap.getEquivalent(shrink).render(shadowContext, shrink);

        // Shift and rotate the rendered shape, then draw it onto the original page.
        Canvas canvas = shadowContext.getPageRenderer().getCanvas();
        // A fresh Matrix drops whatever transform the render left on the canvas, so the translate
        // and rotate below start from it rather than stacking on the shape's own transform.
        canvas.setTransform(new Matrix());
        // Example: an offset of (10, 4) moves the shadow to x = 10 − 5.9100005 = 4.0899995 and y =
        // 4.
        canvas.getTransform().translate(shadowOffset.getX() - CLOSEST_SHADOW_INTENSITY / 2.0f,
                shadowOffset.getY(), Converters.toMatrixOrder(1));
        // The intensity argument is used as the rotation angle, pivoting about the shadow offset
        // point.
        canvas.getTransform().rotateAt(intensity, Converters.toPoint(shadowOffset), 1);

        // The shadow canvas reaches the original page only here, after its transform is complete.
        context.getPageRenderer().draw(canvas);
    }

    public static float angleBetween(PointF start, PointF end)
    {
        // The x difference is passed to MathHelper.atan2 as the first argument and the y
        // difference as the second, and the result is turned into degrees by multiplying by 180/π.
        float dy = end.getX() - start.getX();
        float dx = end.getY() - start.getY();

        float alpha = (float)(MathHelper.atan2(dy, dx) * 180.0 / Math.PI);
        return alpha;
    }

    public static float distanceBetween(PointF start, PointF end)
    {
        float dx = end.getX() - start.getX();
        float dy = end.getY() - start.getY();

        // Example: from (0, 0) to (3, 4) the result is sqrt(9 + 16) = 5.
        return (float)MathHelper.sqrt(dx * dx + dy * dy);
    }

    public static void applyTransform(Spacing scale, Matrix transform)
    {
        // The calls change transform in place in this order; matrix operations compose, so
        // reordering scale, rotate and shear gives a different transform.
        transform.scale(scale.getScaleX(), scale.getScaleY());
        transform.rotate(scale.getRotation());
        // The shear factors are the tangents of the two skew values, so a skew of 0 adds no shear
        // on that axis.
        transform.shear((float)MathHelper.tan(scale.getSkewX()), (float)MathHelper.tan(scale.getSkewY()));
    }

    public static Brush toBrush(OdfBrush input, RectangleF bounds)
    {
        // A null input yields no brush, which toPen then treats as no stroke.
        if (input == null)
            return null;

        // The kinds are the values OdfStyleParser.parseFillType produces: 1 for solid and none, 2
        // for hatch, 3 for gradient, 4 for image or bitmap, and 0 for no brush; any other kind
        // falls out of the switch and throws ArgumentOutOfRangeException2.
        switch (input.getKind())
        {
            case 0:
                return null;

            case 1:
            {
                // Only the top byte is tested, so 0x00FF0000 counts as transparent even though its
                // red channel is set; applyStyle stores color 0 for a "none" fill, which therefore
                // gets the default color here.
                OdfSolidBrush solid = (OdfSolidBrush)input;
                // A fully transparent color falls back to the default color.
                if ((solid.getColor() & 0xFF000000) == 0)
                    return new SolidBrush(new ArgbColor(Color2.getDefaultColor().getArgb()));
                else
                    return new SolidBrush(new ArgbColor(solid.getColor()));
            }

            case 2:
            {
                // The pattern value, which applyStyle fills with the parsed fill color, becomes
                // the hatch foreground drawn over white.
                OdfPatternBrush pattern = (OdfPatternBrush)input;
                return new HatchBrush(29, new ArgbColor(pattern.getPattern()), ArgbColor.White);
            }

            case 3:
                return createGradientBrush((OdfGradientBrush)input, bounds);

            case 4:
            {
                OdfBitmapBrush solid = (OdfBitmapBrush)input;
                // applyStyle only creates an OdfBitmapBrush after image data was loaded, so the
                // bitmap handed over here comes from that load.
                return new ImageBrush(solid.getBitmap());
            }
        }
        throw new ArgumentOutOfRangeException2();
    }

    public static GradientBrush createGradientBrush(OdfGradientBrush gradient, RectangleF bounds)
    {
        // A null gradient yields null, but bounds must not be null because it is copied below.
        if (gradient == null)
            return null;

        GradientBrush result = null;

        RectangleF frame = bounds.copy();
        // The frame is grown by 5 on every side: bounds (10, 10, 100, 50) become (5, 5, 110, 60),
        // with the centre point at (60, 35).
        frame.setX(frame.getX() - 5);
        frame.setY(frame.getY() - 5);
        frame.setWidth(frame.getWidth() + 10);
        frame.setHeight(frame.getHeight() + 10);
        PointF point = new PointF((float)(frame.getX() + frame.getWidth() * 0.5),
                (float)(frame.getY() + frame.getHeight() * 0.5));

        // Every gradient gets exactly two stops, the first color at offset 0 and the second at
        // offset 1.
        ColorStop[] stops = new ColorStop[] {
                new ColorStop(new ArgbColor(gradient.getFirstColor()), 0),
                new ColorStop(new ArgbColor(gradient.getSecondColor()), 1),
        };

        // Style values come from OdfStyleParser.parseGradientStyle: 0 axial, 1 ellipsoid, 2
        // linear, 3 radial, 4 rectangle, 5 square, 6 unknown.
        switch (gradient.getGradientStyle())
        {
            case 2:
                // The angle is the one applyStyle stored, i.e. draw:angle / 10 + 90.
                result = new LinearGradientBrush(Converters.toRectangle(frame),
                        gradient.getAngle(), false);
                result.setColorStops(stops);
                break;

            case 1:
            case 3:
            {
                // Enlarge the ellipse so that it covers the corners of the frame.
                float ratio = frame.getWidth() / frame.getHeight();
                // For the 110 × 60 frame: ratio ≈ 1.833 and diagonal = sqrt(12100 + 3600) ≈ 125.3,
                // which the next line grows by 5% to ≈ 131.57.
                float diameter = (float)MathHelper.sqrt(frame.getWidth() * frame.getWidth() + frame.getHeight() * frame.getHeight());
                diameter += 0.05f * diameter;

                float width = diameter;
                // Dividing by the frame's ratio keeps the ellipse's aspect equal to the frame's:
                // 131.57 / 1.833 ≈ 71.77 high.
                float height = diameter / ratio;
                // Centring the larger ellipse on the frame gives x ≈ 5 − (131.57 − 110) / 2 ≈
                // −5.79 and y ≈ 5 − (71.77 − 60) / 2 ≈ −0.88, so the centre stays at (60, 35).
                float x = frame.getX() - (width - frame.getWidth()) / 2.0f;
                float y = frame.getY() - (height - frame.getHeight()) / 2.0f;

                RectangleF ellipse = new RectangleF(x, y, width, height);
                point = new PointF((float)(ellipse.getX() + ellipse.getWidth() * 0.5),
                        (float)(ellipse.getY() + ellipse.getHeight() * 0.5));
                result = new ConicGradientBrush(createRadialFill(ellipse), Converters.toPoint(point));
                result.setWrapMode(Converters.toWrapMode(4));
                result.setColorStops(stops);
                break;
            }

            case 4:
            case 5:
                // Rectangle and square styles use the frame's own outline as the path and the
                // frame centre computed above.
                result = new ConicGradientBrush(CompositePath.fromBoundsWithPen(Converters.toRectangle(frame), null), Converters.toPoint(point));
                result.setWrapMode(Converters.toWrapMode(4));
                result.setColorStops(stops);
                break;

            // Axial and unknown styles give no brush, so toBrush returns null for them.
            case 0:
                return null;

            case 6:
                return null;

            default:
                throw new ArgumentOutOfRangeException2();
        }
        return result;
    }

    public static CompositePath createRadialFill(RectangleF ellipse)
    {
        // The path is one elliptical arc over the ellipse rectangle, giving the round outline the
        // radial and ellipsoid brushes follow.
        EllipticalArc arc = new EllipticalArc(Converters.toRectangle(ellipse));
        FigurePath figure = new FigurePath();
        figure.addSegments(arc);

        CompositePath result = new CompositePath(null);
        result.addFigure(figure);
        return result;
    }

    public static Bounds toPen(PenStyle input)
    {
        if (input == null)
            return null;

        // Pen brushes are not sized to a shape, so an empty rectangle is passed; a brush kind of 0
        // yields null and so no pen.
        Brush brush = toBrush(input.getBrush(), RectangleF.getEmpty());
        if (brush == null)
            return null;

        Bounds output = new Bounds(brush);

        int strokeWidth = input.getWidth();
        int lineCap;
        // Stroke kinds from parseStrokeType: 0 (none) gives cap 0 and forces width 0, 1 (solid)
        // gives cap 0, 2 (dash) gives cap 1; any other value throws.
        switch (input.getLineCap())
        {
            case 0:
                lineCap = 0;
                strokeWidth = 0;
                break;

            case 1:
                lineCap = 0;
                break;

            case 2:
                lineCap = 1;
                break;

            default:
                throw new ArgumentOutOfRangeException2();
        }
        output.setLineCap(Converters.toLineCap(lineCap));

        // A fully transparent solid stroke gets no width.
        if (brush instanceof SolidBrush && (((SolidBrush)brush).getColor().toArgb() & 0xFF000000) == 0)
            strokeWidth = 0;
        // The width is set last so both zero-width rules override the input width; an opaque solid
        // stroke of width 3 keeps 3.
        output.setWidth((float) strokeWidth);
        return output;
    }

    public static FontMetrics2 toFont(Font2 font)
    {
        // Bold adds 1, italic 2 and underline 8, so a bold underlined font gives style 9 before
        // Converters.toFontStyle maps it.
        int style = (font.getBold() ? 1 : 0) | (font.getItalic() ? 2 : 0);
        int flags = font.getUnderline() ? 8 : 0;

        // The font is looked up by name, height and that combined style; the font argument is not
        // checked for null.
        return FontFolderRegistry.getInstance().findFont(font.getName(), font.getHeight(), Converters.toFontStyle(style | flags));
    }
}
