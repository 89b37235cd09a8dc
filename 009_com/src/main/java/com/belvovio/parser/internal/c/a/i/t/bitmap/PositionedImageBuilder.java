/*
 * Lays out a CDR page for rendering. computeLayout chooses a pixel size from the settings unit:
 * the default size or the first page for unit 0, and the page settings for unit 1. It stores a
 * points-based frameSize that includes twice each margin, then layoutContent fills it.
 * layoutContent adds an optional background and a content canvas, then computes a clip that is
 * centered for CDR pages. It applies the view transform through ImageRenderer, then loads the
 * source and renders a CdrPageState into that canvas. The source must also be an Image2, because
 * it is cast to one for loading and for the background.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.graphics.SizeF;
import com.belvovio.parser.internal.shared.media.imaging.core.layout.BaseLayoutBuilder;
import com.belvovio.parser.internal.c.a.i.t.element.Canvas;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.SolidBrush;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.shared.media.imaging.core.io.UnitConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.EnumFormatter;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DimensionMode;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DefaultPageSettings;
import com.belvovio.parser.internal.c.a.i.tiffoptions.PageSettings;
import com.belvovio.parser.internal.c.a.i.t.rendering.ImageRenderer;
import com.belvovio.parser.internal.c.a.i.t.cdrrender.CdrPageState;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.CdrImage;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.CdrPage;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.HeaderProvider;
import com.belvovio.parser.internal.shared.media.imaging.core.Exceptions.NotSupportedException2;

public class PositionedImageBuilder extends BaseLayoutBuilder {

    private final HeaderProvider source;
    /**
     * Compared only with 0 and 1, choosing between the base white background and the
     * settings-color background as in layoutContent.
     */
    private final int alignMode;

    /**
     * Set by computeLayout before layoutContent runs, because layoutContent attaches its canvas to
     * this page and sizes the background from it.
     */
    private PageSize frameSize;
    /**
     * Starts as white and is replaced by the settings background color on each layout.
     */
    private Color2 colorModel = Color2.WHITE;

    public PositionedImageBuilder(HeaderProvider source, int alignMode)
    {
        this.source = source;
        this.alignMode = alignMode;
    }

    @Override
    public PageSize computeLayout(PageSettings pageSettings, Rectangle2 defaultSize)
    {
        DefaultPageSettings settings = getSettings(DefaultPageSettings.class, pageSettings);

        SizeF size;
        switch (settings.getUnit())
        {
            case 0:
                // Unit 0 uses the default size when its area is positive, and otherwise the first
                // page's size.
                if (defaultSize.hasPositiveArea())
                    size = Size2.fromSizeF(defaultSize.getSize());
                else
                    size = Size2.fromSizeF(getSourcePage().getSize());
                break;

            case 1:
                size = new SizeF(pageSettings.getWidth(), pageSettings.getHeight());
                break;

            default:
                // Any unit other than 0 or 1 is rejected.
                throw new NotSupportedException2(StringHelper.formatWithArgs("Specified positioning type is not supported: {0}", new Object[]{EnumFormatter.toString(DimensionMode.class, settings.getUnit())}));
        }

        // Allocates page
        frameSize = new PageSize((float) UnitConverter.pixelsToPointsAtDpi(size.getWidth() + pageSettings.getLeft() * 2, 96), (float) UnitConverter.pixelsToPointsAtDpi(size.getHeight() + pageSettings.getTop() * 2, 96));

        // Content layout comes after frameSize is assigned. The base white background is added
        // last unless alignMode is 1.
        layoutContent(settings, defaultSize);
        if (alignMode != 1)
            addBackground(frameSize, (Image2) source, Color2.WHITE);
        return frameSize;
    }

    @Override
    protected void adjustLayout(PageSettings pageSettings) {
        if (pageSettings.getUnit() == 1) {
            super.adjustLayout(pageSettings);
        }
    }

    private void layoutContent(DefaultPageSettings settings, Rectangle2 defaultSize)
    {
        // Initializes milestone
        Canvas frame = new Canvas();
        frameSize.setCanvas(frame);

        // Defines layout brush
        colorModel = new Color2(settings.getBackgroundColor().toArgb());

        // Adds layout brush
        if ((alignMode == 0 && Color2.opInequality(colorModel, Color2.WHITE)) || (alignMode == 1 && !colorModel.isEmpty()))
        {
            CompositePath background = CompositePath.fromBounds(new Rectangle3(0, 0, frameSize.getWidth(), frameSize.getHeight()));
            background.setBrush(new SolidBrush(colorModel));
            frame.addChild(background);
        }

        // Appends clipping area
        Canvas contentFrame = new Canvas();
        frame.addChild(contentFrame);

        // Sets clip
        Image2 sourceImage = getSourcePage();
        // The clip starts at the origin with the page's pixel size.
        RectangleF sourceClip = new RectangleF(0, 0, sourceImage.getWidth(), sourceImage.getHeight());

        if (sourceImage instanceof CdrPage)
        {
            // Centers clip within the document page size
            CdrImage cdrImage = ((CdrPage) sourceImage).getImage();
            Size2 pageSize = new Size2(cdrImage.getWidth(), cdrImage.getHeight());
            // Example: a 800x600 document with a 600x400 page gives a clip origin of (100, 100).
            sourceClip.setX((pageSize.getWidth() - sourceClip.getWidth()) / 2);
            sourceClip.setY((pageSize.getHeight() - sourceClip.getHeight()) / 2);
        }

        /*
         * Determines page size --------------------------
         */

        float width = settings.getWidth();
        float height = settings.getHeight();

        // Unit 0 takes its size again from the default size or the page. Unit 1 keeps the width
        // and height from the settings.
        if (settings.getUnit() == 0)
        {
            if (defaultSize.hasPositiveArea())
            {
                width = defaultSize.getWidth();
                height = defaultSize.getHeight();
            }
            else
            {
                width = sourceImage.getWidth();
                height = sourceImage.getHeight();
            }
        }

        // Adds rendered content
        ImageRenderer.applyViewTransform(contentFrame, width, height, settings.getLeft(), settings.getTop(), 96, sourceClip, RectangleF.fromRectangle(defaultSize));

        // Applies graphics state
        CdrPageState state = new CdrPageState(source);
        ((Image2) source).loadData();
        state.render();
        contentFrame.addChild(state.getContext().getResult());
    }

    private Image2 getSourcePage()
    {
        // For a CdrImage the first page is used, so an image with no pages throws an index error.
        // Any other source is cast to Image2.
        return source instanceof CdrImage
                ? ((CdrImage)source).getPages()[0]
                :(Image2) source;
    }

}
