/*
 * Shared raster export step for image renderers. writePages reduces any page to a RasterImage2,
 * reports it to its multi-page parent, and hands it to the subclass's writeImage. It then closes
 * the raster if it was made here. DpiScaledImage pages are rendered through ImageRenderer, with
 * page settings filled in when needed. Sealed options on an ImageInfo page use its pixel-format
 * raster, and any other page is taken directly as a raster.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.ext.media.imaging.Color;
import com.belvovio.parser.internal.graphics.DpiScaledImage;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageInfo;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.MultiPageImage;
import com.belvovio.parser.internal.graphics.MultiPageImage2;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.ext.media.imaging.Rectangle2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.rendering.ImageRenderer;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.c.a.i.tiffoptions.PageSettings;

public abstract class ImageRendererBase extends ImageExporter {
    /**
     * Subclasses write one raster to stream. If the caller passed the exporter's full bounds,
     * snapshotRect has already been replaced with the raster's bounds.
     */
    protected abstract void writeImage(ExportState state, RasterImage2 raster, Stream stream, ImageOptionsBase options, Rectangle2 snapshotRect);

    @Override
    protected void writePages(ExportState state, Image2 p, Stream warnings, ImageOptionsBase imageOptions, Rectangle2 snapshotRect, Rectangle2 drawRect) {
        RasterImage2 imageWrapper;
        if (p instanceof DpiScaledImage) {
            // Settings are built only when no render settings exist or they are exactly of the
            // adapted PageSettings type. The options are copied first, so the changes below are
            // made on the copy.
            if (imageOptions.getRenderSettings() == null || ObjectHelper.getType(imageOptions.getRenderSettings()) == TypeHelper.EmfAdapter(PageSettings.class)) {
                imageOptions = imageOptions.copy();
                PageSettings settings = (PageSettings) getImage().fromArgs(new Object[]{Color.getNamedColorC(), Integer.valueOf(p.getWidth()), Integer.valueOf(p.getHeight())});
                // When the exporter's image yields no settings, the page itself is asked, using
                // the same colour and size arguments.
                if (settings == null) {
                    settings = (PageSettings) p.fromArgs(new Object[]{Color.getNamedColorC(), Integer.valueOf(p.getWidth()), Integer.valueOf(p.getHeight())});
                }
                if (imageOptions.getRenderSettings() != null) {
                    imageOptions.getRenderSettings().setPageSettings(settings);
                }
                imageOptions.setPageSettings(settings);
            }
            DpiScaledImage wrapper = (DpiScaledImage) p;
            // The parent is told about the page before rendering and asked to dispose of it
            // afterwards, both times at the state's page index.
            notifyPageAdded(state, wrapper);
            imageWrapper = ImageRenderer.renderPage(wrapper, imageOptions, drawRect);
            disposePage(state, wrapper);
        } else if (imageOptions.isSealed() && (p instanceof ImageInfo)) {
            imageWrapper = ((ImageInfo) p).getPixelFormat3();
        } else {
            imageWrapper = (RasterImage2) p;
        }
        try {
            notifyPageAdded(state, imageWrapper);
            // A request equal to the exporter's full bounds is narrowed to this raster's own
            // bounds.
            if (Rectangle2.areEqual(snapshotRect, getBounds())) {
                snapshotRect = imageWrapper.getBounds();
            }
            writeImage(state, imageWrapper, warnings, imageOptions, snapshotRect);
            // Reached only when writeImage returns normally. A failure skips the removal notice
            // but still runs the close below.
            notifyPageRemoved(state, imageWrapper);
        } finally {
            // Only rasters produced in this method are closed; a page passed in as a raster stays
            // open for its owner.
            if (imageWrapper != p) {
                imageWrapper.close();
            }
        }
    }

    private static void notifyPageAdded(ExportState state, DpiScaledImage wrapper) {
        MultiPageImage wrapperParent = TypeHelper.CastTo(wrapper.getParent(), MultiPageImage.class);
        if (wrapperParent != null) {
            wrapperParent.notifyPageAdded(state.getPageIndex(), wrapper);
        }
    }

    private static void disposePage(ExportState state, DpiScaledImage wrapper) {
        MultiPageImage wrapperParent = TypeHelper.CastTo(wrapper.getParent(), MultiPageImage.class);
        if (wrapperParent != null) {
            wrapperParent.disposePage(state.getPageIndex(), wrapper);
        }
    }

    /**
     * Overload chosen for RasterImage2 arguments. It reports to a MultiPageImage2 parent, while
     * the DpiScaledImage overload reports to a MultiPageImage parent; a parent of any other type
     * is skipped without error.
     */
    private static void notifyPageAdded(ExportState state, RasterImage2 imageWrapper) {
        MultiPageImage2 wrapperParent = TypeHelper.CastTo(imageWrapper.getParent(), MultiPageImage2.class);
        if (wrapperParent != null) {
            wrapperParent.notifyPageAdded(state.getPageIndex(), imageWrapper);
        }
    }

    private static void notifyPageRemoved(ExportState state, RasterImage2 imageWrapper) {
        MultiPageImage2 wrapperParent = TypeHelper.CastTo(imageWrapper.getParent(), MultiPageImage2.class);
        if (wrapperParent != null) {
            wrapperParent.notifyPageRemoved(state.getPageIndex(), imageWrapper);
        }
    }
}
