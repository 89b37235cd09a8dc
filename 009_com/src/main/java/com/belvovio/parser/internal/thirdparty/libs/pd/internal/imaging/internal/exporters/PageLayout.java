/*
 * Lays out one page of a PageSource as a Page node tree at 96 DPI. layout picks the positioning
 * type and from it derives the content size in pixels and a crop rectangle in inches. It then
 * sizes the Page with margins and calls createCanvas, which adds an optional background, builds
 * the crop-to-page transform and renders the source through a GroupBuilder. The returned
 * disposable stays in pageCanvas until disposeResources releases it, and mode 1 skips
 * attachSource.
 */
package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.exporters;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.drawing2.RectangleF;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.canvas.Canvas;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.canvas.CanvasFactory;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.MathHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.Strings;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.graphics.ColorValue;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.graphics.Matrix;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.graphics.SolidFill;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.layouts.LayoutBase;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.nodes.GraphicsPath;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.nodes.Group;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.nodes.Page;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.numerics.FloatHelper;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.render.CanvasRegistry;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.render.GroupBuilder;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.shapes.RectangleShape;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.pages.PageSource;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.options.PageSection;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.options.PositionType;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.options.Section;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.runtime.Disposable;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.runtime.FormatUtils;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.UnsupportedFormatException;

public class PageLayout extends LayoutBase {
    private final PageSource pageSource;
    private final int mode;
    private Disposable pageCanvas;

    public PageLayout(PageSource pageSource, int d_Mode) {
        this.pageSource = pageSource;
        mode = d_Mode;
    }

    @Override
    public Page layout(Section section, RectangleBase pageBounds) {
        PageSection pageSection = castSection(PageSection.class, section);
        RectangleF mediaBox = new RectangleF();

        int d_PositionType = pageSection.getPositionType();
        // With absolute placement, type 1 is handled as type 2, so the crop comes from the
        // placement bounds and the section's width and height values go unused.
        if (pageSource.getPlacement().isAbsolute() && d_PositionType == 1) {
            d_PositionType = 2;
        }

        float pageWidth;
        float pageHeight;
        RectangleF crop;

        switch (d_PositionType) {
            case 0:
                // Valid bounds fix the page size, and the crop is built in pixels with y chosen so
                // that y + height equals half the source height. Example: an 8.5 x 11 inch source
                // with 400 x 300 bounds gives x -408 and y 528 - 300 = 228.
                if (pageBounds.isValid()) {
                    pageWidth = pageBounds.getWidth();
                    pageHeight = pageBounds.getHeight();

                    crop = new RectangleF();
                    crop.setX(-(pageSource.getWidthInches() * 96.0F / 2));
                    crop.setY(pageSource.getHeightInches() * 96.0F / 2 - pageBounds.getHeight());
                    crop.setWidth(pageBounds.getWidth());
                    crop.setHeight(pageBounds.getHeight());
                } else {
                    // Without bounds the whole source is used, centred on the origin: 8.5 inches
                    // gives 816 pixels and x -408.
                    pageWidth = pageSource.getWidthInches() * 96.0F;
                    pageHeight = pageSource.getHeightInches() * 96.0F;

                    crop = new RectangleF();
                    crop.setX(-pageWidth / 2);
                    crop.setY(-pageHeight / 2);
                    crop.setWidth(pageWidth);
                    crop.setHeight(pageHeight);
                }

                // Scales the pixel crop by 1/96 so it is in inches like the other cases; y 228
                // becomes 2.375.
                RectangleF.divide(crop, 96.0F).copyTo(crop);
                break;
            case 1: {
                // The crop is the full source in inches, centred on the origin, while the page
                // size comes from the section's explicit values.
                float sourceWidth = pageSource.getWidthInches();
                float sourceHeight = pageSource.getHeightInches();

                crop = new RectangleF();
                crop.setX(-sourceWidth / 2);
                crop.setY(-sourceHeight / 2);
                crop.setWidth(sourceWidth);
                crop.setHeight(sourceHeight);

                pageWidth = section.getWidthValue();
                pageHeight = section.getHeightValue();
                break;
            }
            case 2:
                pageSource.getPlacement().getBounds().copyTo(mediaBox);
                crop = new RectangleF(
                        MathHelper.midpoint(mediaBox.getLeft(), mediaBox.getRight()),
                        MathHelper.midpoint(mediaBox.getTop(), mediaBox.getBottom()),
                        MathHelper.toInches(mediaBox.getWidth()),
                        MathHelper.toInches(mediaBox.getHeight()));

                // Valid bounds fix the page size; otherwise the crop size in inches is scaled back
                // to pixels at 96 DPI.
                if (pageBounds.isValid()) {
                    pageWidth = pageBounds.getWidth();
                    pageHeight = pageBounds.getHeight();
                } else {
                    pageWidth = crop.getWidth() * 96.0F;
                    pageHeight = crop.getHeight() * 96.0F;
                }

                // Offset crop by one pixel at 96 DPI
                float div = 0.010416667F;
                // x moves right while width and height shrink by 1/96 inch and y stays put, so a
                // crop 2 inches wide becomes about 1.9896 inches.
                crop = new RectangleF(crop.getX() + div,
                        crop.getY(),
                        crop.getWidth() - div,
                        crop.getHeight() - div);

                break;
            default:
                throw new UnsupportedFormatException(Strings.format("Specified positioning type is not supported: {0}", FormatUtils.getEnumName(PositionType.class, pageSection.getPositionType())));
        }


        // Page size is content plus the margin on both sides, rounded at 96 DPI; 816 with a margin
        // of 10 gives 836.
        Page page = new Page((float) FloatHelper.roundToDpi(pageWidth + pageSection.getMarginX() * 2, 96.0),
                (float) FloatHelper.roundToDpi(pageHeight + pageSection.getMarginY() * 2, 96.0));
        // Must follow Page creation, since createCanvas adds its group to the page and sizes the
        // background from the page.
        pageCanvas = createCanvas(page, pageWidth, pageHeight, crop, pageSection, pageBounds);

        // pageSource must be an ImageDocument here and in createCanvas, or the casts fail.
        if (mode != 1) {
            attachSource(page, (ImageDocument) pageSource,
                    ColorValue.UNDEFINED);
        }

        return page;
    }

    @Override
    protected void processSection(Section section) {
        // Only sections with position type 1 reach the base processing; others are skipped.
        if (section.getPositionType() == 1) {
            super.processSection(section);
        }
    }

    @Override
    protected void disposeResources() {
        // The null check and reset make a repeated disposal do nothing.
        if (pageCanvas != null) {
            pageCanvas.dispose();
            pageCanvas = null;
        }

        super.disposeResources();
    }

    private Disposable createCanvas(Page page, float pageWidth, float pageHeight, RectangleF crop, PageSection section, RectangleBase bounds) {
        Group pageCanvas = new Group();
        page.add(pageCanvas);

        ColorValue colorModel = new ColorValue(section.getColorModel().getValue());

        // Mode 0 draws a background for any defined color, mode 1 only for a non-default model,
        // and other modes never draw one. The background covers the whole page, margins included.
        if ((mode == 0 && !ColorValue.areEqual(colorModel, ColorValue.UNDEFINED))
                || mode == 1 && !colorModel.isDefaultModel()) {
            GraphicsPath background = GraphicsPath.fromRectangle(new RectangleShape(0, 0, page.getWidth(), page.getHeight()));
            background.setFill(new SolidFill(colorModel));
            pageCanvas.add(background);
        }

        pageWidth = (float) FloatHelper.roundToDpi(pageWidth, 96.0);
        pageHeight = (float) FloatHelper.roundToDpi(pageHeight, 96.0);

        float marginX = (float) FloatHelper.roundToDpi(section.getMarginX(), 96.0);
        float marginY = (float) FloatHelper.roundToDpi(section.getMarginY(), 96.0);

        // Source extent in inches: the bounds converted from pixels, or else the crop size.
        float sourceWidth = bounds.isValid() ? bounds.getWidth() / 96.0F : crop.getWidth();
        float sourceHeight = bounds.isValid() ? bounds.getHeight() / 96.0F : crop.getHeight();

        // Scale is page pixels per source inch; 816 pixels over 8.5 inches gives 96.
        float horizontalScale = pageWidth / sourceWidth;
        float verticalScale = pageHeight / sourceHeight;

        // Built from the margin offset, a scale that negates Y, and a shift by the crop's left
        // edge and its y + height edge, so page Y runs opposite to source Y.
        Matrix matrix = new Matrix();
        matrix.translate(marginX, marginY, 0);
        matrix.scale(horizontalScale, -verticalScale, 0);
        matrix.translate(-crop.getX(), -(crop.getY() + crop.getHeight()), 0);

        if (bounds.isValid()) {
            // Bounds are in pixels, so their origin is divided by 96, and the Y sign is reversed
            // to match the flipped axis.
            matrix.translate(-bounds.getX() / 96.0F, bounds.getY() / 96.0F, 0);
        }

        Canvas canvas = CanvasFactory.wrapSource(((ImageDocument) pageSource).getDocument());
        GroupBuilder pageBuilder = new GroupBuilder(section.getResolution(), canvas);
        pageBuilder.apply(matrix);


        Group builderContentGroup = pageBuilder.getContentGroup();

        // With any margin, content is clipped to the page area offset by the margins and the
        // matrix is also multiplied into the group's transform; with none, the clip is removed.
        if (marginX > 0 || marginY > 0) {
            builderContentGroup.setClip(GraphicsPath.fromRectangle(new RectangleShape(marginX, marginY, pageWidth, pageHeight)));
            builderContentGroup.getTransform().multiply(matrix.getMatrix());
        } else {
            builderContentGroup.setClip(null);
        }

        // The builder is registered for the placement before finish, and only after that is its
        // group added to the page canvas.
        CanvasRegistry.of(pageSource.getPlacement()).add(pageBuilder);
        pageBuilder.finish();
        pageCanvas.add(pageBuilder.getGroup());
        return canvas.getDisposable();
    }
}
