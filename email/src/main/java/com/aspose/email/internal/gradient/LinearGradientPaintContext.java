package com.aspose.email.internal.gradient;

import com.aspose.email.internal.drawing.Color2;
import com.aspose.email.internal.drawing.PointF;
import com.aspose.email.internal.geometry.GeometryHelper;
import com.aspose.email.internal.palette.ColorRamp;
import com.aspose.email.internal.path.ColorBlend;
import com.aspose.email.internal.path.Matrix;

import java.awt.PaintContext;
import java.awt.image.ColorModel;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.SinglePixelPackedSampleModel;
import java.lang.ref.WeakReference;

/**
 * Context for generating linear gradient colors between 2 or more stops.
 */
public class LinearGradientPaintContext implements PaintContext {
    /**
     * Maps a 0..1 index to a color; its ramp length is the start-to-end distance after the matrix
     * is applied.
     */
    private final ColorRamp gradientGeometry;
    /**
     * Selects the branch in applyCycle: 4 clamps, 0 and 2 repeat, any other value mirrors.
     */
    private final int cycleMethod;
    /**
     * Change of the gradient index per device pixel step in x.
     */
    private final double gradientX;
    private final double gradientY;
    private final double gradientOffset;

    /**
     * Used only when every stop is fully opaque, so rasters carry no alpha channel.
     */
    private static final ColorModel opaqueModel = new DirectColorModel(24, 0x00FF0000, // Red
            0x0000FF00, // Green
            0x000000FF);
    /**
     * Raster cache shared by all contexts, guarded by the synchronized static methods; weak so the
     * collector may reclaim the raster.
     */
    private static ColorModel cachedModel;
    private static WeakReference<Raster> cached;
    private final ColorModel colorModel;
    private Raster raster;

    /**
     * Constructor for the LinearGradientPaintContext object.
     *
     * @param matrix
     *            The matrix which defines local space for coordinates.
     * @param spec
     *            The gradient spec.
     */
    LinearGradientPaintContext(final Matrix matrix, final GradientSpec spec) {
        final ColorBlend blend = new ColorBlend();
        blend.setPositions(spec.getFractions());
        blend.setColors(spec.getColors());

        // Copies are transformed so the spec's own points stay unchanged.
        final PointF[] points = new PointF[]{spec.getStart().copy(), spec.getEnd().copy()};
        matrix.transformPoints(points);

        final double length = GeometryHelper.pointDistance(points[0], points[1]);
        this.gradientGeometry = new ColorRamp(length, blend, spec.hasAlpha());

        this.cycleMethod = spec.getCycleMethod();

        // If the matrix is not invertible it is used as is, so the index is then computed in
        // untransformed space.
        Matrix working = matrix.copy();
        // map device coordinates back into gradient space when possible
        if (working.isInvertible()) {
            working.invert();
        }
        double[] matrixValues = new double[6];
        working.toAffineTransform().getMatrix(matrixValues);
        double m00 = matrixValues[0];
        double m01 = matrixValues[1];
        double m10 = matrixValues[2];
        double m11 = matrixValues[3];
        double m02 = matrixValues[4];
        double m12 = matrixValues[5];

        double start0 = spec.getStart().getX();
        double start1 = spec.getStart().getY();
        double end0 = spec.getEnd().getX();
        double end1 = spec.getEnd().getY();

        // The index is the projection of (p - start) onto d, divided by |d|^2. For start (0,0),
        // end (100,0) and identity: dx = 0.01, and pixel x = 50 gives 0.5. If start equals end, ds
        // is 0 and the increments become NaN.
        double d0 = end0 - start0;
        double d1 = end1 - start1;
        double ds = d0 * d0 + d1 * d1;

        double dx = d0 / ds;
        double dy = d1 / ds;
        this.gradientX = m00 * dx + m01 * dy;
        this.gradientY = m10 * dx + m11 * dy;
        this.gradientOffset = (m02 - start0) * dx + (m12 - start1) * dy;

        // update the colorModel (solid colors don't care about blending alpha)
        colorModel = chooseColorModel(spec.getColors());
    }

    /**
     * ANDs the alpha bytes of all stops; the top byte stays 0xFF only if every stop is opaque. An
     * empty array keeps 0xFF and picks the opaque model.
     */
    private ColorModel chooseColorModel(final Color2[] colors) {
        int alpha = 0xFF000000;
        for (final Color2 element : colors) {
            alpha &= element.toArgb();
        }
        if ((alpha >>> 24) == 0xFF) {
            return opaqueModel;
        }
        return ColorModel.getRGBdefault(); // aRGB
    }

    /**
     * @see java.awt.PaintContext#dispose()
     */
    @Override
    public void dispose() {
        // Returns the raster to the shared cache and drops this context's reference, so a later
        // getRaster fetches a fresh one.
        if (raster != null) {
            recycleRaster(colorModel, raster);
            raster = null;
        }
    }

    /**
     * Gets the data model used by the LinearGradientPaintContext object.
     *
     * @return The color model used by the LinearGradientPaintContext object.
     */
    @Override
    public ColorModel getColorModel() {
        return colorModel;
    }

    /**
     * Gets a raster which contains the color values produced by the
     * LinearGradientPaintContext object.
     *
     * @param x
     *            The x location of the raster origin.
     * @param y
     *            The y location of the raster origin.
     * @param w
     *            The width of the raster.
     * @param h
     *            The height of the raster.
     *
     * @return The raster generated by the LinearGradientPaintContext object.
     */
    @Override
    public Raster getRaster(final int x, final int y, final int w, final int h) {
        // A raster kept from an earlier call is reused if it is large enough. It may be bigger
        // than w x h, and only the top-left w x h pixels are written.
        Raster result = this.raster;
        if (result == null || result.getWidth() < w || result.getHeight() < h) {
            result = obtainRaster(colorModel, w, h);
            this.raster = result;
        }
        DataBufferInt rasterDB = (DataBufferInt) result.getDataBuffer();
        int offset = rasterDB.getOffset();
        int scanlineStride = ((SinglePixelPackedSampleModel) result.getSampleModel()).getScanlineStride();
        // stride - w skips the unused tail of each row when the raster is wider than w.
        fillScanlines(rasterDB.getData(0), offset, scanlineStride - w, x, y, w, h);
        return result;
    }

    private void fillScanlines(final int[] pixels, int offset, int adjust, final int x, final int y, final int w,
            final int h) {
        // Index at device point (x, y + j) is gradientX * x + gradientY * (y + j) +
        // gradientOffset; each pixel to the right adds gradientX.
        double rowgX = gradientX * x + gradientOffset;
        double rowgY = 0;
        int rowEnd = offset + w;

        for (int j = 0; j < h; j++) {
            double gX = rowgX + gradientY * (y + j);
            while (offset < rowEnd) {
                pixels[offset++] = colorAt(gX);
                gX += gradientX;
            }
            offset += adjust;
            rowEnd = offset + w;
        }
    }

    /**
     * Returns the color to be used for the specified gradient index value.
     *
     * @param index
     *            The input gradient index value.
     *
     * @return The color to used for the gradient at the specified index value.
     */
    protected int colorAt(double index) {
        int colorValue;
        index = applyCycle(index);
        colorValue = gradientGeometry.colorAt(index).toArgb();
        return colorValue;
    }

    /**
     * Calculates position to be used for the gradient depending on the specified
     * cycle method.
     *
     * @param index
     *            The input gradient index value.
     *
     * @return The position to be used for the gradient depending on the specified
     *         cycle method.
     */
    private double applyCycle(double index) {
        // Clamp: 1.7 gives 1, -0.2 gives 0.
        if (cycleMethod == 4) {
            if (index > 1) {
                index = 1;
            } else if (index < 0) {
                index = 0;
            }
        } else if (cycleMethod != 0 && cycleMethod != 2) {
            // Mirror: 2.3 gives 0.3, 1.3 gives 0.7, and -1.3 becomes 1.3 and then 0.7.
            if (index < 0) {
                index = -index;
            }
            int part = (int) index;
            index = index - part;
            if ((part & 1) == 1) {
                index = 1 - index;
            }
        } else { // REPEAT
            double findex = index;
            // Values within 1e-5 of a whole number, including exactly 1, map to 0.
            if (Math.abs(findex - Math.round(findex)) <= 1e-5) {
                return 0.0f;
            }
            // -0.3 gives 0.7 and -1.3 gives 0.7, while 2.4 gives 0.4; values in (0, 1) pass
            // through.
            if (index < 0) {
                int part = (int) index;
                index = index - part + 1;
            } else if (index > 1) {
                int part = (int) index;
                index = index - part;
            }
        }
        return index;
    }

    /**
     * Obtain the cached {@link Raster} or create a new one with the given
     * {@link ColorModel} and size.
     *
     * @param cm
     *            The requested color model for the raster.
     * @param w
     *            The requested width of the raster.
     * @param h
     *            The requested height of the raster.
     *
     * @return A {@link Raster} with the given {@link ColorModel} and large enough
     *         for the given width and height. As the initial pixel values are
     *         undefined it may need to be cleared if used as destination for
     *         alpha-blending operations afterward.
     */
    private static synchronized Raster obtainRaster(final ColorModel cm, final int w, final int h) {
        Raster ras = null;
        // Color models are compared by reference. A raster taken from the cache is removed from
        // it, so two contexts never hold the same raster.
        if (cm == cachedModel && cached != null) {
            ras = cached.get();
            if (ras != null && ras.getWidth() >= w && ras.getHeight() >= h) {
                cached = null; // uncache
                return ras;
            }
        }
        return cm.createCompatibleWritableRaster(w, h);
    }

    /**
     * Cache the given {@link Raster} with its {@link ColorModel} to potentially
     * use later again. A cached raster is kept if it is at least as large as the
     * given one in both dimensions or in area.
     *
     * @param ras
     *            The {@link Raster} to cache
     * @param cm
     *            The {@link ColorModel} of the {@link Raster} that has to be
     *            cached.
     */
    private static synchronized void recycleRaster(final ColorModel cm, final Raster ras) {
        if (cached != null) {
            final Raster r = cached.get();
            if (r != null) {
                int cW = r.getWidth(), rW = ras.getWidth();
                int cH = r.getHeight(), rH = ras.getHeight();
                // Keeps the cached raster when it covers the new one or has at least its area. A
                // cached 100x10 (1000) raster stays when a 20x40 (800) raster is offered.
                if ((cW >= rW && cH >= rH) || (cW * cH >= rW * rH)) {
                    return;
                }
            }
        }

        // cache input Raster with its color model
        cachedModel = cm;
        cached = new WeakReference<Raster>(ras);
    }
}
