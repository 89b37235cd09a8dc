package com.belvovio.parser.internal.c.a.i.t.geometry;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfContext;
import com.belvovio.parser.internal.core.engine.imaging.tools.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.engine.imaging.tools.reflection2.ToFloatHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

/**
 * Helper class for rectangle scaling operations.
 */
public final class RectangleScaler {

    /**
     * Computes the bounds of the context's region, scaled between the source and target sizes.
     *
     * @param context the EMF context
     * @return the region bounds as a RectangleF
     */
    public static RectangleF computeRegionBounds(final EmfContext context) {
        // Reads the region and both sizes from the context each call, so the result follows any
        // later change to them.
        final Rectangle2 bounds = context.getRegion();
        final Size2 sourceSize = context.getSourceSize();
        final Size2 targetSize = context.getTargetSize();

        // Each value becomes value * source / (target * 100), rounded up. For example, with source
        // 200 and target 100, left 150 gives 3.0, so 3, and left 151 gives 3.02, so 4.
        final int x = scaleValue(
                bounds.getLeft(),
                sourceSize.getWidth(),
                targetSize.getWidth()
        );

        final int y = scaleValue(
                bounds.getTop(),
                sourceSize.getHeight(),
                targetSize.getHeight()
        );

        // The +1 on width and height matches the -1 that applyRegion and scaleRectangle subtract.
        final int w = scaleValue(
                bounds.getWidth() + 1.0F,
                sourceSize.getWidth(),
                targetSize.getWidth()
        );

        final int h = scaleValue(
                bounds.getHeight() + 1.0F,
                sourceSize.getHeight(),
                targetSize.getHeight()
        );

        return new RectangleF(x, y, w, h);
    }

    /**
     * Applies a region to the context.
     *
     * @param context        the EMF context
     * @param region         the region to apply
     * @param defaultToEmpty whether to check that the region lies within the image bounds
     */
    public static void applyRegion(
            final EmfContext context,
            final Rectangle2 region,
            final boolean defaultToEmpty) {

        // Only the size of the bounds is used, so the origin is zeroed and region is tested as if
        // it starts at the image's top-left corner.
        final RectangleF bounds = computeRegionBounds(context);
        bounds.setX(0);
        bounds.setY(0);

        // The containment check runs only when defaultToEmpty is true. Otherwise a region of any
        // size passes through.
        if (defaultToEmpty && !bounds.contains(RectangleF.fromRectangle(region))) {
            // This is thrown before either setter runs, so a rejected region leaves the context
            // unchanged.
            throw new ArgumentOutOfRangeException2(
                    "rectangle",
                    "The rectangle must entirely contained within the image bounds."
            );
        }

        // region is relative to the context origin, and the absolute region adds the origin. The
        // containment test above uses the relative values.
        final Rectangle2 origin = context.getOrigin();
        final Rectangle2 absoluteRegion = new Rectangle2(
                origin.getX() + region.getX(),
                origin.getY() + region.getY(),
                region.getWidth(),
                region.getHeight()
        );

        final Size2 sourceSize = context.getSourceSize();
        final Size2 targetSize = context.getTargetSize();

        // targetSize width and height must be non-zero for these ratios to be finite.
        final double widthScale = (double) sourceSize.getWidth() / targetSize.getWidth();
        final double heightScale = (double) sourceSize.getHeight() / targetSize.getHeight();

        // This is the inverse of computeRegionBounds. With source 200 and target 100 the scale is
        // 2.0, so x 10 gives 500 and width 11 gives (11 - 1) * 100 / 2 = 500. Only width and
        // height go through roundHalfEven.
        final Rectangle2 scaledRegion = new Rectangle2(
                ToFloatHelper.toFloat(absoluteRegion.getX() * 100 / widthScale),
                ToFloatHelper.toFloat(absoluteRegion.getY() * 100 / heightScale),
                ToFloatHelper.toFloat(MathHelper.roundHalfEven((absoluteRegion.getWidth() - 1) * 100.0 / widthScale)),
                ToFloatHelper.toFloat(MathHelper.roundHalfEven((absoluteRegion.getHeight() - 1) * 100.0 / heightScale))
        );

        context.setAbsoluteRegion(absoluteRegion);
        context.setScaledRegion(scaledRegion);
    }

    /**
     * Scales a rectangle between size spaces.
     *
     * @param rect   the rectangle to scale
     * @param source the source size
     * @param target the target size
     * @return the scaled rectangle
     */
    public static Rectangle2 scaleRectangle(
            final Rectangle2 rect,
            final Size2 source,
            final Size2 target) {

        // This is floating-point division, so source 300 over target 200 gives a step of 1.5.
        // A target dimension of zero gives an infinite or NaN step rather than an exception.
        final double stepX = (double) source.getWidth() / target.getWidth();
        final double stepY = (double) source.getHeight() / target.getHeight();

        return new Rectangle2(
                ToFloatHelper.toFloat(rect.getX() / 100.0 * stepX),
                ToFloatHelper.toFloat(rect.getY() / 100.0 * stepY),
                ToFloatHelper.toFloat(MathHelper.roundHalfEven((rect.getWidth() - 1.0) / 100.0 * stepX)),
                ToFloatHelper.toFloat(MathHelper.roundHalfEven((rect.getHeight() - 1.0) / 100.0 * stepY))
        );
    }

    /**
     * Scales a single value between size spaces.
     */
    private static int scaleValue(
            final float value,
            final int sourceSize,
            final int targetSize) {

        // The product is computed in float before widening. A target of zero gives an infinite or
        // NaN result here rather than an exception.
        final double predecimal = value * sourceSize / (targetSize * 100.0);
        return ToFloatHelper.toFloat(MathHelper.ceiling(predecimal));
    }
}
