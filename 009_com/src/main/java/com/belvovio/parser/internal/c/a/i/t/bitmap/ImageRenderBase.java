/*
 * Base for exporters that render an image into a page layout and hand that layout to a subclass.
 * writePages swaps in page settings for DPI-scaled images when needed and renders the image
 * between notifications to its parent. It then clips the bounds to the rendered image and passes
 * the resulting PageSize to drawFrame. Subclasses implement drawFrame and may override
 * getFrameCount, whose value goes to each render call.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.DpiScaledImage;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.MultiPageImage;
import com.belvovio.parser.internal.graphics.MultiPageImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.PageSettings;
import com.belvovio.parser.internal.io2.Stream;

public abstract class ImageRenderBase extends ImageExporter {
    /**
     * Receives the PageSize produced by image.render and bounds already clipped to the image's
     * bounds.
     */
    protected abstract void drawFrame(ExportState exportState, PageSize pageSize, Stream stream, ImageOptionsBase optionsBase, Rectangle2 bounds);

    /**
     * Default of one frame, passed as the frame count to render.
     */
    protected int getFrameCount() {
        return 1;
    }

    @Override
    protected void writePages(ExportState state, Image2 image, Stream stream, ImageOptionsBase optionsBase, Rectangle2 bounds, Rectangle2 renderBounds) {
        // Page settings are substituted only for DPI-scaled images whose render settings are
        // absent or are of exactly the PageSettings adapter type.
        if ((TypeHelper.IsInstance(getImage(), DpiScaledImage.class) || TypeHelper.IsInstance(image, DpiScaledImage.class)) && (optionsBase.getRenderSettings() == null || ObjectHelper.getType(optionsBase.getRenderSettings()) == TypeHelper.EmfAdapter(PageSettings.class))) {
            // The settings below are replaced on the options returned by copy(), not on the object
            // that was passed in.
            optionsBase = optionsBase.copy();
            // Page settings come from the exported image via fromArgs with a color and this
            // image's width and height. When that returns null, the image itself is asked.
            PageSettings pageSettings = (PageSettings) getImage().fromArgs(new Object[]{Color2.getNamedColorC(), Integer.valueOf(image.getWidth()), Integer.valueOf(image.getHeight())});
            if (pageSettings == null) {
                pageSettings = (PageSettings) image.fromArgs(new Object[]{Color2.getNamedColorC(), Integer.valueOf(image.getWidth()), Integer.valueOf(image.getHeight())});
            }
            if (optionsBase.getRenderSettings() != null) {
                optionsBase.getRenderSettings().setPageSettings(pageSettings);
            }
            optionsBase.setRenderSettings(pageSettings);
        }
        // Rendering is bracketed by notifications to a multi-page parent, if there is one, using
        // the current page index.
        beforeRender(state, image);
        PageSize pageSize = image.render(optionsBase, getFrameCount(), renderBounds);
        afterRender(state, image);
        // Clips bounds to the rendered image. For example, an image right edge of 100 against a
        // bounds right edge of 120 gives x = -20, which shrinks the width by 20; a positive
        // difference leaves the bounds unchanged.
        Rectangle2 bounds2 = image.getBounds();
        int x = bounds2.getRight() - bounds.getRight();
        int y = bounds2.getBottom() - bounds.getBottom();
        if (x < 0) {
            bounds.setWidth(bounds.getWidth() + x);
        }
        if (y < 0) {
            bounds.setHeight(bounds.getHeight() + y);
        }
        drawFrame(state, pageSize, stream, optionsBase, bounds);
    }

    /**
     * Tells a MultiPageImage or MultiPageImage2 parent that the page at the state's page index is
     * being added; any other parent gets no call.
     */
    protected static void beforeRender(ExportState state, Image2 image) {
        if (TypeHelper.IsInstance(image.getParent(), MultiPageImage.class)) {
            ((MultiPageImage) image.getParent()).notifyPageAdded(state.getPageIndex(), image);
        } else if (TypeHelper.IsInstance(image.getParent(), MultiPageImage2.class)) {
            ((MultiPageImage2) image.getParent()).notifyPageAdded(state.getPageIndex(), image);
        }
    }

    /**
     * Counterpart of beforeRender: a MultiPageImage parent disposes the page, and a
     * MultiPageImage2 parent is told the page was removed.
     */
    protected static void afterRender(ExportState state, Image2 image) {
        if (TypeHelper.IsInstance(image.getParent(), MultiPageImage.class)) {
            ((MultiPageImage) image.getParent()).disposePage(state.getPageIndex(), image);
        } else if (TypeHelper.IsInstance(image.getParent(), MultiPageImage2.class)) {
            ((MultiPageImage2) image.getParent()).notifyPageRemoved(state.getPageIndex(), image);
        }
    }
}
