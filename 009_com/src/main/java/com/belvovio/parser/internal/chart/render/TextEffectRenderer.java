/*
 * Draws a soft shadow for a graphics path onto a plot area. drawShadow first builds a transform
 * from the stored skew, scale, rotation and offset settings and draws a transformed copy of the
 * path into an offscreen bitmap. It then turns each pixel's coverage into a mask, paints every
 * pixel in the shadow color and blurs the mask into the alpha channel. Finally, it draws the
 * bitmap back at the path's shifted position. The constructor copies all settings once from the
 * source view.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.drawing.pen.IntPoint;
import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.chart.render.internal.drawing.Brush;
import com.belvovio.parser.internal.chart.render.internal.drawing.Brushes;
import com.belvovio.parser.internal.drawing.pen.FillMarker;
import com.belvovio.parser.internal.drawing.pen.Pen;
import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.drawing.pen.RenderContext;
import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.chart.render.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.chart.render.internal.drawing2d.GraphicsPath;
import com.belvovio.parser.internal.chart.render.internal.drawing2d.Matrix;
import com.belvovio.parser.internal.chart.render.ms.System.MathUtil;
import com.belvovio.parser.internal.chart.render.ms.System.SingleParser;

/**
 * Renders a blurred shadow of a graphics path from its outline and fill.
 */
class TextEffectRenderer {
    /**
     * Blur radius; it also widens the bitmap by its value on each side.
     */
    private double blurRadius;
    private float rotation;
    /**
     * Offset distance that buildTransform applies along the rotation direction. When it is small,
     * it also affects the blur count.
     */
    private double x;
    private Rgb shadowColor = new Rgb();
    /**
     * Anchor code that AnchorHelper uses to pick the centre of every transform step.
     */
    private byte alignment;
    /**
     * x1 and y1 are the skew inputs to rotate3D; when both are zero, the skew step is skipped.
     */
    private double x1;
    private double y1;
    /**
     * Scale percentages: 100 in both leaves the size unchanged, and scaleX also scales the pen
     * width.
     */
    private double scaleX;
    private double scaleY;

    /**
     * The view accessors' names differ from the fields they fill; for example, the blur radius
     * comes from getLeft and scaleY from getRadius. The view must be a GeometryShadowView for the
     * shadow color cast to succeed.
     */
    TextEffectRenderer(GeometryView textEffectData) {
        this.blurRadius = textEffectData.getLeft();
        this.rotation = textEffectData.getTop();
        this.x = textEffectData.getRight();
        ((GeometryShadowView) textEffectData).getShadow().copyInto(this.shadowColor);
        this.alignment = textEffectData.getCapType();
        this.x1 = textEffectData.getBottom();
        this.y1 = textEffectData.getStrokeWidth();
        this.scaleX = textEffectData.getOpacity();
        this.scaleY = textEffectData.getRadius();
    }

    public final void drawShadow(PlotArea scratch, GraphicsPath path, RenderState renderEnv) {
        // An empty path draws nothing and allocates nothing.
        if (path.getCount() == 0) return;

        float fontSize = renderEnv.getFontSize();
        // The flag chooses between two sets of offset factors in pickSkewFactor.
        boolean flag = TypeHelper.isInstance(scratch, ChartShapeNode.class);
        Matrix transform;

        // When scaling is active, the centre comes from the path's own bounds, so the shadow
        // scales about the shape; otherwise it comes from the full render area.
        if (this.scaleX != 100.0 || this.scaleY != 100.0) {
            transform = buildTransform(renderEnv, path.getPathBounds().toRectangle(), fontSize, flag);
        } else {
            transform = buildTransform(renderEnv, new RectangleF(0.0F, 0.0F, renderEnv.bounds.width, renderEnv.bounds.height), fontSize, flag);
        }

        GraphicsPath graphicsPath = null;
        IntPoint bitmap = null;
        Pen pen = null;
        Brush brush = null;

        try {
            // Working on a deep clone leaves the caller's path untransformed.
            graphicsPath = TypeHelper.cast(path.deepClone(), GraphicsPath.class);
            graphicsPath.transform(transform);
            int num = 2;
            RectangleF pathBounds = graphicsPath.getPathBounds().toRectangle();
            // The bitmap origin sits 2 plus the blur radius above and to the left of the
            // transformed path bounds, leaving room for the blur to spread.
            PointF pointFEmu = new PointF(pathBounds.getX() - (float) this.blurRadius - (float) num, pathBounds.getY() - (float) this.blurRadius - (float) num);
            graphicsPath.transform(new Matrix(1.0F, 0.0F, 0.0F, 1.0F, -pointFEmu.getX(), -pointFEmu.getY()));
            // Each side is the bounds plus 2·2 plus twice the blur radius. Example: width 100 and
            // blur radius 5 give 100 + 4 + 10 = 114.
            bitmap = new IntPoint(TypeHelper.castToInt(Double.valueOf(pathBounds.getWidth() + 2 * num + 2.0 * this.blurRadius), 14),
                    TypeHelper.castToInt(Double.valueOf(pathBounds.getHeight() + 2 * num + 2.0 * this.blurRadius), 14), 2498570);
            RenderContext scratch2 = RenderHelper.create(bitmap, scratch);

            try {
                scratch2.clear(Rgb.ofIndex(0).copy());
                LineFormat outline = renderEnv.getOutline();
                // The stroke is used only when it is present and visible; without a fill, the
                // default brush is used.
                pen = renderEnv.getStroke() != null && renderEnv.getStroke().isVisible() ? renderEnv.getStroke().toPen() : null;
                brush = renderEnv.getFill() != null ? BrushFactory.fromFill(renderEnv.getFill()) : Brushes.getDefaultBrush();

                if (pen != null && pen.getWidth() > 0.0F) {
                    Rgb rgb = this.shadowColor.copy();
                    if (pen.getPenType() == 0) {
                        // Only a pen of type 0 blends its own color into the shadow color; other
                        // pens use the shadow color unchanged.
                        RenderHelper.blend(this.shadowColor.copy(), pen.getColor().getArgb()).copyInto(rgb);
                    }

                    // Only the low byte of the chosen color is kept, as the single non-zero color
                    // component of an opaque pen. The pen width is scaled by scaleX percent.
                    Pen pen2 = new Pen(Rgb.fromArgb(255, 0, 0, rgb.getArgb() & 255).copy(), pen.getWidth() * (float) (this.scaleX / 100.0));

                    try {
                        scratch2.draw(pen2, graphicsPath);
                    } finally {
                        if (pen2 != null) pen2.dispose();
                    }
                }

                if (brush != null) {
                    FillMarker emptyBrush = TypeHelper.cast(brush, FillMarker.class);
                    Rgb rgb = this.shadowColor.copy();
                    if (emptyBrush != null) {
                        RenderHelper.blend(this.shadowColor.copy(), emptyBrush.getFillColor().getArgb()).copyInto(rgb);
                    }

                    FillMarker fillMarker = new FillMarker(Rgb.fromArgb(255, 0, 0, rgb.getArgb() & 255).copy());

                    try {
                        if (outline.isVisible()) {
                            // A visible outline is drawn at 0.02 times its width, in the same mask
                            // color as the fill.
                            Pen pen2 = new Pen(fillMarker, outline.getWidth() * 0.02F);
                            try {
                                scratch2.draw(pen2, graphicsPath);
                            } finally {
                                if (pen2 != null) pen2.dispose();
                            }
                        }

                        // A FillMarker brush is filled only when the low byte of its fill color is
                        // above zero; any other brush is always filled.
                        if (emptyBrush != null) {
                            if ((emptyBrush.getFillColor().getArgb() & 255) > 0) {
                                scratch2.fill(fillMarker, graphicsPath);
                            }
                        } else {
                            scratch2.fill(fillMarker, graphicsPath);
                        }
                    } finally {
                        if (fillMarker != null) fillMarker.dispose();
                    }
                }
            } finally {
                // The drawing context is disposed before the bitmap bytes are read below.
                if (scratch2 != null) scratch2.dispose();
            }

            byte[] bytes = RenderHelper.toBytes(bitmap);
            int[] original = new int[bytes.length];
            int num2 = 0;

            byte red = this.shadowColor.getRed();
            byte green = this.shadowColor.getGreen();
            byte blue = this.shadowColor.getBlue();

            // Keep the coverage (alpha times first channel) and paint every pixel in the shadow color.
            for (int i = 0; i < bytes.length; i += 4) {
                // Example: alpha 255 and first byte 200 give 255·200 = 51000, which shifts right
                // by 8 to 199. Results stay in the range 0 to 254.
                original[num2++] = (byte) ((int) (bytes[i + 3] & 255) * (int) (bytes[i] & 255) >> 8) & 255;
                bytes[i] = red;
                bytes[i + 1] = green;
                bytes[i + 2] = blue;
            }

            int[] blurData = new int[original.length];
            // Flat rendering blurs with a third of the blur radius and count 4. Otherwise the
            // radius comes from InterpolationHelper.strokeWidth at the font size, with count 3.
            // The count rises to 4 when the offset is below 2 and the blur radius is at most 4.
            if (renderEnv.isFlat()) {
                BlurHelper.blur(original, blurData, bitmap.getWidth(), bitmap.getHeight(), this.blurRadius / 3.0, 4);
            } else {
                float radius = InterpolationHelper.strokeWidth(fontSize, (float) this.blurRadius);
                int num3 = 3;
                if (this.x < 2.0 && this.blurRadius <= 4.0) {
                    num3 = 4;
                }
                BlurHelper.blur(original, blurData, bitmap.getWidth(), bitmap.getHeight(), radius, num3);
            }

            int blurIdx = 0;
            for (int i = 3; i < bytes.length; i += 4) {
                // The blurred mask replaces the alpha byte at every fourth position, and the cast
                // keeps its low eight bits.
                bytes[i] = (byte) blurData[blurIdx++];
            }

            RenderHelper.fromBytes(bitmap, bytes);
            // Drawing at the same corner that was used for the translation puts the shadow back
            // over the transformed path.
            scratch.draw(bitmap, pointFEmu.getX(), pointFEmu.getY(), bitmap.getWidth(), bitmap.getHeight());
        } finally {
            // Each resource is disposed even when drawing throws; the null checks cover failures
            // that happen before allocation.
            if (pen != null) pen.dispose();
            if (brush != null) brush.dispose();
            if (bitmap != null) bitmap.dispose();
            if (graphicsPath != null) graphicsPath.dispose();
        }
    }

    /**
     * Appends up to three steps, each taken around the anchor centre: a skew from x1 and y1, a
     * scale by the percentages, and an offset. A step is skipped when its settings are neutral. So
     * zero skew, 100 percent scale, and zero rotation with zero offset return the fresh matrix
     * with nothing appended.
     */
    public final Matrix buildTransform(RenderState renderEnv, RectangleF bounds, float fontSize, boolean flag) {
        Matrix transform = new Matrix();
        PointF center = AnchorHelper.resolveAnchor(bounds.toRectangle(), this.alignment).copy();
        if (this.x1 != 0.0 || this.y1 != 0.0) {
            Matrix skew = new Matrix();
            skew.translate(center.getX(), center.getY());
            double skewX = MathUtil.toAngle(this.x1 / 180.0);
            double skewY = MathUtil.toAngle(this.y1 / 180.0);
            skew.rotate3D((float)(skewX * 3.141592653589793), (float)(skewY * 3.141592653589793));
            skew.translate(-center.getX(), -center.getY());
            transform.append(skew, 1);
        }

        // The scale step is skipped when both percentages are 0 or both are 100. Mixed values such
        // as 0 and 50 still apply.
        if ((this.scaleX != 0.0 || this.scaleY != 0.0) && (this.scaleX != 100.0 || this.scaleY != 100.0)) {
            Matrix scale = new Matrix();
            scale.translate(center.getX(), center.getY());
            scale.scale((float)(this.scaleX / 100.0), (float)(this.scaleY / 100.0));
            scale.translate(-center.getX(), -center.getY());
            transform.append(scale, 1);
        }

        // Rotating, translating along x and rotating back moves the shadow x·factor units in the
        // direction of the rotation angle.
        if (this.rotation != 0.0F || this.x != 0.0) {
            Matrix offset = new Matrix();
            offset.rotate(this.rotation, center.copy());
            float factor = 1.0F;
            // The factor is interpolated from the font size between 0.75 and 48 only for non-flat
            // rendering with a real font size. Otherwise the offset is used unscaled.
            if (!renderEnv.isFlat() && !SingleParser.isNaN(fontSize)) {
                factor = InterpolationHelper.interpolate(fontSize, 0.75F, 48.0F, this.pickSkewFactor(fontSize, flag));
            }

            offset.translate((float) (this.x * (double) factor), 0.0F);
            offset.rotate(-this.rotation, center.copy());
            transform.append(offset, 1);
        }

        return transform;
    }

    /**
     * The first chain covers sizes below 24 and depends on the flag; the second overrides it for
     * 24 and above. Example: without the flag, size 18 gives 1.45, size 19 gives 1.55 and size 30
     * gives 1.62. Size 24 exactly matches nothing in the first chain, so it keeps 1.6 until the
     * second chain sets 1.62.
     */
    private float pickSkewFactor(float fontSize, boolean flag) {
        float factor = 1.6F;
        if (fontSize < 10.0F) {
            factor = flag ? 1.4F : 1.7F;
        } else if (fontSize >= 10.0F && fontSize <= 17.0F) {
            factor = flag ? 1.45F : 1.65F;
        } else if (fontSize > 17.0F && fontSize <= 20.0F) {
            if (flag) {
                factor = 1.45F;
            } else {
                factor = fontSize != 18.0F ? 1.55F : 1.45F;
            }
        } else if (fontSize > 20.0F && fontSize < 24.0F) {
            factor = flag ? 1.53F : 1.62F;
        }

        if (fontSize >= 24.0F && fontSize < 48.0F) {
            factor = 1.62F;
        } else if (fontSize >= 48.0F && fontSize < 96.0F) {
            factor = 1.55F;
        } else if (fontSize >= 96.0F) {
            factor = 1.6F;
        }

        return factor;
    }
}
