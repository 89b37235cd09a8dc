/*
 * Builds gradient brushes from a gradient style, converting each model color through the injected
 * converter. Type 0 becomes a linear gradient over the bounds. Its stops come from the style's
 * colors and positions, optionally pulled toward the middle by adjustStopOffset, and it is rotated
 * by createGradientTransform. Type 1 with at least two colors becomes a conic gradient clipped to
 * an ellipse enlarged around the bounds. Any other type, and a type 1 style with fewer than two
 * colors, falls through to a red-on-white hatch brush.
 */
package com.belvovio.parser.internal.render.fill;

import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.convert.Converter;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.EllipticalArc;
import com.belvovio.parser.internal.c.a.i.t.element.FigurePath;
import com.belvovio.parser.internal.io.AngleUtils;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.ColorStop;
import com.belvovio.parser.internal.c.a.i.t.paint.ConicGradientBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.LinearGradientBrush;
import com.belvovio.parser.internal.common.api.imaging.engine.paint.Matrix;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.GradientStyle;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.ModelValue;

public class GradientFillRenderer implements FillRenderer {

    private final GradientStyle gradientStyle;
    /**
     * Called once per stop, and once more each for the first and last color when padding stops are
     * added.
     */
    private final Converter<ModelValue, Color2> colorMapper;

    public GradientFillRenderer(GradientStyle gradientStyle, Converter<ModelValue, Color2> colorMapper) {
        this.gradientStyle = gradientStyle;
        this.colorMapper = colorMapper;
    }

    @Override
    public final Brush render(RectangleF bounds) {
        ModelValue[] colors = this.gradientStyle.getColors();
        float[] positions = this.gradientStyle.getPositions();

        switch (this.gradientStyle.getType()) {
            case 0: {
                ColorStop[] colorStops;
                // Only the low 16 bits of the stop count are used. Zero means positions are used
                // as given, one stop per color, so positions must hold at least as many entries as
                // colors.
                if ((this.gradientStyle.getStopCount() & '\uffff') == 0) {
                    colorStops = new ColorStop[colors.length];
                    for (int i = 0; i < colors.length; ++i) {
                        colorStops[i] = new ColorStop(this.colorMapper.convert(colors[i]), positions[i]);
                    }
                } else {
                    // A nonzero count adds two stops that pin the first color at 0 and the last at
                    // 1, and the stops in between are squeezed toward 0.5. Colors must therefore
                    // be non-empty.
                    colorStops = new ColorStop[colors.length + 2];
                    colorStops[0] = new ColorStop(this.colorMapper.convert(colors[0]), 0.0f);
                    colorStops[colorStops.length - 1] = new ColorStop(this.colorMapper.convert(colors[colors.length - 1]), 1.0f);

                    for (int i = 0; i < colors.length; ++i) {
                        colorStops[i + 1] = new ColorStop(this.colorMapper.convert(colors[i]), adjustStopOffset(positions[i], this.gradientStyle.getStopCount()));
                    }
                }

                // The brush is created over the bounds with black end colors, and the stop array
                // set next provides the gradient's colors.
                LinearGradientBrush brush = new LinearGradientBrush(new Rectangle3(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight()), Color2.Black, Color2.Black);
                brush.setColorStops(colorStops);
                // The style's thickness value is passed as the gradient angle, in degrees.
                brush.setTransform(createGradientTransform(bounds, this.gradientStyle.getThickness()));
                return brush;
            }
            case 1: {
                if (colors.length > 1) {
                    CompositePath path = new CompositePath();
                    FigurePath figurePath = new FigurePath();
                    // Enlarge the ellipse so it covers the corners of the bounds.
                    float scale = (float) MathHelper.sqrt(2.0);
                    // k1 is half the growth, about 0.207. For 100 by 100 bounds at the origin, the
                    // ellipse spans -20.7 to 120.7 on both axes and stays centered on the bounds.
                    float k1 = (scale - 1.0F) / 2.0F;
                    Rectangle3 ellipseBounds = new Rectangle3(bounds.getX() - bounds.getWidth() * k1, bounds.getY() - bounds.getHeight() * k1, bounds.getWidth() * scale, bounds.getHeight() * scale);
                    figurePath.addSegments(new EllipticalArc(ellipseBounds));
                    path.addFigure(figurePath);
                    ConicGradientBrush brush = new ConicGradientBrush(path, new FloatPoint(bounds.getX() + bounds.getWidth() / 2.0F, bounds.getY() + bounds.getHeight() / 2.0F));
                    ColorStop[] colorStops = new ColorStop[colors.length];
                    brush.setColorStops(colorStops);

                    for (int i = 0; i < colorStops.length; ++i) {
                        colorStops[i] = new ColorStop(this.colorMapper.convert(colors[i]), positions[i]);
                    }

                    // The last stop's color also becomes the center color.
                    brush.setCenterColor(colorStops[colorStops.length - 1].getColor());
                    return brush;
                }
            }
        }

        // Reached for types other than 0 and 1, and for type 1 with zero or one color. The hatch
        // renderer ignores the bounds.
        return (new HatchFillRenderer(Color2.Red)).render(bounds);
    }

    /**
     * Builds a transform that stretches and rotates the gradient around the bounds center so it
     * spans the bounds along the given angle.
     */
    private static Matrix createGradientTransform(RectangleF bounds, float angle) {
        // Empty or inverted bounds, or a zero angle, give the identity matrix. This also keeps the
        // scale step below from dividing by a zero width or height.
        if (!(bounds.getWidth() <= 0.0F) && !(bounds.getHeight() <= 0.0F) && !(angle == 0.0F)) {
            // size is the diagonal projected onto the gradient direction. For 100 by 100 bounds at
            // 45 degrees the diagonal of 141.4 is 0 degrees off that direction, so size is 141.4
            // and both scale factors become about 1.414.
            double size = MathHelper.sqrt(bounds.getWidth() * bounds.getWidth() + bounds.getHeight() * bounds.getHeight()) * MathHelper.cos(MathHelper.abs(AngleUtils.toRadians(angle) - MathHelper.atan2(bounds.getHeight(), bounds.getWidth())));
            Matrix matrix = new Matrix();
            float halfWidth = bounds.getWidth() / 2.0F;
            float halfHeight = bounds.getHeight() / 2.0F;
            // The center moves to the origin, is scaled and rotated, then moves back, so the
            // rotation pivots on the bounds center.
            matrix.translate(-bounds.getX() - halfWidth, -bounds.getY() - halfHeight, 1);
            matrix.scale((float) size / bounds.getWidth(), (float) size / bounds.getHeight(), 1);
            matrix.rotate((float) AngleUtils.toRadians(angle), 1);
            matrix.translate(bounds.getX() + halfWidth, bounds.getY() + halfHeight, 1);
            return matrix;
        } else {
            return new Matrix();
        }
    }

    // Pulls the stop offset towards the middle by the given percentage.
    private static float adjustStopOffset(float pos, int count) {
        // amplitude is 1 minus the count over 50. A count of 10 gives 0.8, mapping 0.2 to 0.26 and
        // 0.9 to 0.82, and a count of 50 collapses every stop to 0.5.
        float amplitude = 1.0F - (float) (count & '\uffff') / 50.0F;
        return pos < 0.5F ? 0.5F - (0.5F - pos) * amplitude : 0.5F + (pos - 0.5F) * amplitude;
    }
}
