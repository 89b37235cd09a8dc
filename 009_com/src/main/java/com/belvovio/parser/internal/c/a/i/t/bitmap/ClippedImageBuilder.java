/*
 * Lays out a CMX shape on a page and renders it. computeLayout picks a sizing mode from the
 * settings unit, falling back from mode 1 to mode 2 for an empty shape. From that mode it derives
 * a pixel width and height and an aligner rectangle in source units, then builds a PageSize in
 * points that includes twice each margin. renderImage fills that page's canvas: an optional
 * background, then the shape drawn by a PageRenderer through a matrix that maps the aligner onto
 * the page. The resulting Disposable is held in cachedImage until releaseResources disposes it.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.corel.cmx.CmxShapeSource;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.runtime.EnumFormatter;
import com.belvovio.parser.internal.shared.media.imaging.core.layout.BaseLayoutBuilder;
import com.belvovio.parser.internal.c.a.i.t.element.Canvas;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.paint.SolidBrush;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.shared.engine.core.tools.cloning.MatrixFactory;
import com.belvovio.parser.internal.shared.engine.core.tools.cloning.MatrixHolder;
import com.belvovio.parser.internal.c.a.i.t.renderers.PageRenderer;
import com.belvovio.parser.internal.c.a.i.t.renderers.RendererFactory;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.shared.media.imaging.core.io.UnitConverter;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DefaultPageSettingsA4;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DimensionMode;
import com.belvovio.parser.internal.c.a.i.tiffoptions.PageSettings;
import com.belvovio.parser.internal.shared.media.imaging.core.Exceptions.NotSupportedException2;

/**
 * Builder for clipped images.
 */
public class ClippedImageBuilder extends BaseLayoutBuilder {

    /**
     * Gets the rendering source.
     */
    private final CmxShapeSource source;
    /**
     * Compared only with 0 and 1. Mode 1 skips the white base background and paints the settings
     * color whenever it is not empty. Mode 0 paints the settings color only when it differs from
     * white.
     */
    private final int alignMode;

    /**
     * Holds the bitmap from the latest computeLayout. releaseResources disposes it and sets it to
     * null, so a second release skips the dispose.
     */
    private Disposable cachedImage;

    public ClippedImageBuilder(CmxShapeSource source, int alignMode)
    {
        this.source = source;
        this.alignMode = alignMode;
    }

    /**
     * Initializes layout.
     *
     * @param pageSettings Page setup options.
     * @param defaultSize  Default size; a positive area defines absolute dimensions.
     * @return Allocated page.
     */
    @Override
    public PageSize computeLayout(PageSettings pageSettings, Rectangle2 defaultSize)
    {
        // Extracts options
        DefaultPageSettingsA4 settings = getSettings(DefaultPageSettingsA4.class, pageSettings);

        // Determines shape size
        float width;
        float height;
        RectangleF aligner;
        RectangleF shapeBounds = new RectangleF();

        int sizeMode = settings.getUnit();
        // For an empty shape, mode 1 is replaced by mode 2, which sizes the page from the shape
        // bounds.
        if (source.getShape().isEmpty() && sizeMode == 1)
            sizeMode = 2;

        switch (sizeMode)
        {
            case 0:
                // Example with source X=2, Y=1 and a 300x150 default size: the aligner is x=-96,
                // y=96-150=-54, w=300, h=150 in pixels, before the division by 96 below.
                if (defaultSize.hasPositiveArea())
                {
                    width = defaultSize.getWidth();
                    height = defaultSize.getHeight();

                    aligner = new RectangleF();
                    aligner.setX(-(source.getX() * 96) / 2);
                    aligner.setY(((source.getY() * 96) / 2 - defaultSize.getHeight()));
                    aligner.setWidth(defaultSize.getWidth());
                    aligner.setHeight(defaultSize.getHeight());
                }
                else
                {
                    // Example with X=2, Y=1: the size is 192x96 pixels and the aligner is -96,
                    // -48, 192, 96, centered on the origin.
                    width = source.getX() * 96;
                    height = source.getY() * 96;

                    aligner = new RectangleF();
                    aligner.setX(-width / 2);
                    aligner.setY(-height / 2);
                    aligner.setWidth(width);
                    aligner.setHeight(height);
                }

                // Divides the aligner by 96, the same pixels-per-inch value passed to
                // pixelsToPointsAtDpi. The centered example becomes -1, -0.5, 2, 1, which are the
                // source units again.
                RectangleF.divide(aligner, 96).copyTo(aligner);
                break;

            case 1:
                // The aligner stays in source units, centered on the origin. The output size comes
                // from pageSettings rather than from the source.
                float shapeX = source.getX();
                float shapeY = source.getY();
                aligner = new RectangleF();
                aligner.setX(-shapeX / 2);
                aligner.setY(-shapeY / 2);
                aligner.setWidth(shapeX);
                aligner.setHeight(shapeY);
                width = pageSettings.getWidth();
                height = pageSettings.getHeight();
                break;

            case 2:

                source.getShape().getBounds().copyTo(shapeBounds);
                // Normalizes bounds that may have negative extents. Example: left 5 and right 2
                // give x=2 and width 3.
                RectangleF offset = new RectangleF(MathHelper.min(shapeBounds.getLeft(), shapeBounds.getRight()),
                        MathHelper.min(shapeBounds.getTop(), shapeBounds.getBottom()),
                        MathHelper.abs(shapeBounds.getWidth()), MathHelper.abs(shapeBounds.getHeight()));

                if (defaultSize.hasPositiveArea())
                {
                    width = defaultSize.getWidth();
                    height = defaultSize.getHeight();
                }
                else
                {
                    width = offset.getWidth() * 96;
                    height = offset.getHeight() * 96;
                }
                // Moves the left edge in by one 96th and shrinks the width and height by the same
                // amount, leaving y unchanged. Example: a width of 3 becomes 3 - 1/96.
                float lengther = 1f / 96; // 1px
                aligner = new RectangleF((offset.getX() + lengther), offset.getY(), (offset.getWidth() - lengther),
                        (offset.getHeight() - lengther));
                break;

            default:
                // Any unit other than 0, 1 or 2 is rejected, and the message names the value
                // through DimensionMode.
                throw new NotSupportedException2(StringHelper.formatWithArgs("Specified positioning type is not supported: {0}", new Object[]{EnumFormatter.toString(DimensionMode.class, settings.getUnit())}));
        }

        // Allocates page
        PageSize page = new PageSize((float) UnitConverter.pixelsToPointsAtDpi(width + (pageSettings.getLeft() * 2), 96), (float) UnitConverter.pixelsToPointsAtDpi(height + (pageSettings.getTop() * 2), 96));

        // The page must exist first, because renderImage attaches its canvas to it. The base white
        // background is added afterwards unless alignMode is 1.
        cachedImage = renderImage(page, width, height, aligner, settings, defaultSize);
        if (alignMode != 1)
            addBackground(page, (Image2) source, Color2.WHITE);
        return page;
    }

    @Override
    protected void adjustLayout(PageSettings pageSettings)
    {
        // Only unit 1, where the size comes from pageSettings, uses the base adjustment. Other
        // units keep the computed layout.
        if (pageSettings.getUnit() == 1)
            super.adjustLayout(pageSettings);
    }

    @Override
    protected void releaseResources()
    {
        if (cachedImage != null) {
            cachedImage.dispose();
            cachedImage = null;
        }
        // The base release runs after the cached bitmap has been disposed.
        super.releaseResources();
    }

    /**
     * Renders shape.
     *
     * @param page         Allocated page.
     * @param width        Image width.
     * @param height       Image height.
     * @param aligner      Aligner parameters.
     * @param settings     Page setup options.
     * @param defaultSize  Default size; a positive area defines absolute dimensions.
     * @return Rendered bitmap.
     */
    private Disposable renderImage(PageSize page, float width, float height, RectangleF aligner, DefaultPageSettingsA4 settings, Rectangle2 defaultSize)
    {
        // Initializes milestone
        Canvas frame = new Canvas();
        page.setCanvas(frame);

        // Adds layout brush
        Color2 color = new Color2(settings.getBackgroundColor().toArgb());
        // When painted, the background covers the whole page rectangle in points, beneath the
        // rendered content.
        if (alignMode == 0 && Color2.opInequality(color,Color2.WHITE) || (
                alignMode == 1 && !color.isEmpty()))
        {
            CompositePath background = CompositePath.fromBounds(new Rectangle3(0, 0, page.getWidth(), page.getHeight()));
            background.setBrush(new SolidBrush(color));
            frame.addChild(background);
        }

        // Converts image width
        width = (float) UnitConverter.pixelsToPointsAtDpi(width, 96);

        // Converts image height
        height = (float) UnitConverter.pixelsToPointsAtDpi(height, 96);

        // Converts left margin
        float left = (float) UnitConverter.pixelsToPointsAtDpi(settings.getLeft(), 96);

        // Converts top margin
        float top = (float) UnitConverter.pixelsToPointsAtDpi(settings.getTop(), 96);

        // Creates transformation matrix
        float widthScale;
        float heightScale;

        // With a default size, the divisor is that size divided by 96. Otherwise it is the
        // aligner's own extent.
        if (defaultSize.hasPositiveArea())
        {
            widthScale = defaultSize.getWidth() / 96.0F;
            heightScale = defaultSize.getHeight() / 96.0F;
        }
        else
        {
            widthScale = aligner.getWidth();
            heightScale = aligner.getHeight();
        }

        // Calculates scale factor
        float scale1 = width / widthScale;
        float scale2 = height / heightScale;

        // Creates payload transformation
        Matrix matrix = new Matrix();
        // The matrix is built as a translate to the margins, then a scale with y negated, then a
        // shift by the aligner's left edge and by its y + height edge.
        matrix.translate(left, top, 0);
        matrix.scale(scale1, -scale2, 0);
        matrix.translate(-aligner.getX(), -aligner.getY() - aligner.getHeight(), 0);

        if (defaultSize.hasPositiveArea())
        {
            // Translates optimal content position to the current view
            matrix.translate(-defaultSize.getX() / 96.0F, (defaultSize.getY() / 96.0F), 0);
        }

        // Creates raster image
        MatrixHolder bitmap = MatrixFactory.fromRegion(((Image2) source).getRegion());

        // Renders result
        PageRenderer renderer = new PageRenderer(settings.getPageSettings(), bitmap);
        renderer.addGeometry(matrix);

        // Defines clipping region
        Canvas context = renderer.getCanvas();

        // Clipping and setting the canvas transform happen only when a margin is positive.
        // Otherwise any clip is cleared and the transform is left as it was.
        if (left > 0 || top > 0)
        {
            // Clips the content to the area inside the margins
            context.setClip(CompositePath.fromBounds(new Rectangle3(left, top, width, height)));

            // Sets renderer view align
            context.getTransform().setMatrix(matrix.getMatrix());
        }
        else
            context.setClip((CompositePath) null);

        // Renders content
        RendererFactory.getRenderer(source.getShape()).render(renderer);

        // Styles are applied after the shape has rendered and before the result is added to the
        // page canvas.
        renderer.applyStyles();

        // Adds rendered content
        frame.addChild(renderer.getResult());
        // This disposable is what computeLayout stores in cachedImage.
        return bitmap.toDisposable();
    }

}
