/*
 * Turns a ShapeType's linear gradient settings into stop positions and colors, then wraps them
 * with a transform in a LinearGradientPaintContext. createPaintContext copies the caller's
 * transform, multiplies the shape's own transform into it, and calls buildGradientSpec.
 * buildGradientSpec reads the shape again on every call. It takes stops from the interpolation
 * colors first, falls back to the blend factors, and otherwise uses two stops at 0 and 1 with the
 * first two linear colors.
 */
package com.aspose.email.internal.gradient;

import com.aspose.email.internal.drawing.Color2;
import com.aspose.email.internal.drawing.PointF;
import com.aspose.email.internal.path.Blend;
import com.aspose.email.internal.path.ColorBlend;
import com.aspose.email.internal.path.Matrix;
import com.aspose.email.internal.path.ShapeType;
import com.aspose.email.internal.rendering.ResolutionDefaults;

import java.awt.PaintContext;
import java.awt.geom.AffineTransform;

/**
 *         Creates linear gradient contexts.
 */
public class GradientContextFactory {
    /**
     * Gradient source, read afresh on every buildGradientSpec call, so each new context sees the
     * shape's current settings.
     */
    private final ShapeType paintSpec;

    /**
     * Constructor for the GradientContextFactory object.
     *
     * @param paintSpec
     *            The description of the gradient.
     */
    public GradientContextFactory(final ShapeType paintSpec) {
        this.paintSpec = paintSpec;
    }

    /**
     * Builds the gradient spec from the gradient settings, using either the
     * interpolation colors or the blend factors when present.
     *
     * @return The gradient params.
     */
    public GradientSpec buildGradientSpec() {
        // Default two stops at 0 and 1, paired with the two linear colors; kept only when neither
        // interpolation colors nor a usable blend replaces them.
        float[] fractions = {0f, 1f};
        Color2[] gradientColors = paintSpec.getLinearColors();

        // Only the first two linear colors are read, so the array needs at least two entries; they
        // are also the endpoints for the blend interpolation below.
        final Color2 startColor = gradientColors[0];
        final Color2 endColor = gradientColors[1];

        final Blend gradientData = paintSpec.getBlend();

        final ColorBlend colourData;
        if (paintSpec.hasInterpolationColors()) {
            colourData = paintSpec.getInterpolationColors();
        } else {
            colourData = null;
        }


        // Interpolation colors win over the blend as soon as they hold at least one color. The
        // fractions array is sized from the positions and the colors array from the colors, each
        // independently.
        if (colourData != null && colourData.getColors() != null && colourData.getColors().length > 0) {
            fractions = new float[colourData.getPositions().length];
            gradientColors = new Color2[colourData.getColors().length];
            for (int i = 0; i < colourData.getPositions().length; i++) {
                fractions[i] = colourData.getPositions()[i];
            }
            for (int i = 0; i < colourData.getColors().length; i++) {
                final Color2 color;
                // Colors are copied unchanged when a blend is also set or gamma correction is off;
                // only with gamma on and no blend does each pass through
                // ResolutionDefaults.convertArgb.
                if (paintSpec.hasBlend() || !paintSpec.getGammaCorrection()) {
                    color = colourData.getColors()[i];
                } else {
                    color = Color2.fromArgb(ResolutionDefaults.convertArgb(colourData.getColors()[i].toArgb()));
                }
                gradientColors[i] = color;
            }
        } else if (paintSpec.hasBlend() && gradientData != null) {
            fractions = new float[gradientData.getPositions().length];
            gradientColors = new Color2[gradientData.getFactors().length];
            for (int i = 0; i < gradientData.getPositions().length; i++) {
                fractions[i] = gradientData.getPositions()[i];
            }
            // the first stop is computed from the end color, then the two formulas alternate
            boolean useStartColor = false;
            // Per-channel delta is end minus start, read unsigned (0..255) via & 0xFF; e.g. start
            // alpha 255 and end alpha 0 give deltaOpacity -255.
            float deltaOpacity = startColor.getA() & 0xFF;
            deltaOpacity = (endColor.getA() & 0xFF) - deltaOpacity;
            float deltaRed = startColor.getR() & 0xFF;
            deltaRed = (endColor.getR() & 0xFF) - deltaRed;
            float deltaGreen = startColor.getG() & 0xFF;
            deltaGreen = (endColor.getG() & 0xFF) - deltaGreen;
            float deltaBlue = startColor.getB() & 0xFF;
            deltaBlue = (endColor.getB() & 0xFF) - deltaBlue;
            for (int i = 0; i < gradientData.getFactors().length; i++) {
                final float position = gradientData.getFactors()[i];
                int r, g, b, a;
                // Any exception while building a color leaves that array slot null.
                try {
                    if (useStartColor) {
                        // Start-based form: start + delta * factor; e.g. start red 0, end red 200,
                        // factor 0.25 gives 0 + 200 * 0.25 = 50.
                        a = (int) ((startColor.getA() & 0xFF) + deltaOpacity * position);
                        r = (int) ((startColor.getR() & 0xFF) + deltaRed * position);
                        g = (int) ((startColor.getG() & 0xFF) + deltaGreen * position);
                        b = (int) ((startColor.getB() & 0xFF) + deltaBlue * position);
                        gradientColors[i] = Color2.fromArgb(a, r, g, b);
                    } else {
                        // End-based form: end - delta * (1 - factor), which is the same value as
                        // the start form apart from float rounding; the same example gives 200 -
                        // 200 * 0.75 = 50.
                        a = (int) ((endColor.getA() & 0xFF) - deltaOpacity * (1 - position));
                        r = (int) ((endColor.getR() & 0xFF) - deltaRed * (1 - position));
                        g = (int) ((endColor.getG() & 0xFF) - deltaGreen * (1 - position));
                        b = (int) ((endColor.getB() & 0xFF) - deltaBlue * (1 - position));
                        gradientColors[i] = Color2.fromArgb(a, r, g, b);
                    }
                } catch (final Exception e) {
                    // ignored
                }
                // Flips the formula for the next stop, so the even indices use the end form and
                // the odd indices use the start form.
                useStartColor = !useStartColor;
            }
        }

        // Points are passed on as they are; LinearGradientPaintContext copies them before
        // transforming.
        final PointF gradientStart = paintSpec.getStartPoint();
        final PointF gradientEnd = paintSpec.getEndPoint();
        // The wrap mode becomes the cycle method, and the gamma correction flag becomes the alpha
        // flag handed to the ColorRamp.
        return new GradientSpec(gradientStart, gradientEnd, fractions, gradientColors, paintSpec.getWrapMode(),
            paintSpec.getGammaCorrection());
    }

    /**
     * Creates a paint context for the gradient under the given transform.
     *
     * @param transform
     *            The transform to apply to the gradient.
     *
     * @return A paint context which is used to get the colours of the gradient.
     */
    public PaintContext createPaintContext(final AffineTransform transform) {
        // The caller's transform is copied first, so the object it passed is never handed on; the
        // shape's transform is then multiplied in.
        final Matrix matrix = Matrix.fromAffineTransform(new AffineTransform(transform));
        matrix.multiply(paintSpec.getTransform());
        // A fresh spec is built per context, so shape changes between calls are picked up.
        return new LinearGradientPaintContext(matrix, buildGradientSpec());
    }
}
