/*
 * Base for exporters that rasterize one page at a time and pass the rendered frame to a subclass's
 * writeImage. For DPI-scaled images, writePage can first attach a RenderCache to the options. It
 * then registers the image in its frame container at the page index from sti, renders it and
 * unregisters it. Finally it trims the source rectangle to the image bounds before calling
 * writeImage. addFrame and removeFrame are used as a pair around rendering.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.exporters;

import com.belvovio.parser.internal.c.a.pd.internal.drawing2.DpiScaledImage;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.FrameCollection;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ImageDocument;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.MultiFrameImage;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PaintSource;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.PathToElement;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rendering.RenderedFrame;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.common.ArrayComparer;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.utils.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imageoptions.RenderCache;
import com.belvovio.parser.internal.c.a.pd.internal.io.ByteReader;

public abstract class ImageRenderer extends CipherStep {
    protected abstract void writeImage(CipherStep.CcittReader sti, RenderedFrame renderedFrame, ByteReader byteReader,
            PathToElement exportOptions, RectangleBase sourceRectangle);

    /**
     * Passed to renderFrame as its second argument; subclasses may override it to request another
     * value.
     */
    protected int getRenderIndex() {
        return 1;
    }

    @Override
    protected void writePage(CipherStep.CcittReader sti, ImageDocument image, ByteReader stream,
            PathToElement exportOptions, RectangleBase sourceRectangle, RectangleBase clipRectangle) {
        // The cache step applies when the owner or the image is a DpiScaledImage and the options
        // either have no parent or have a parent whose type is RenderCache. The changes are made
        // on the result of clonePath, not on the passed options.
        if ((ImageHelper.isType(getOwner(), DpiScaledImage.class) || ImageHelper.isType(image, DpiScaledImage.class)) && (exportOptions.getParent() == null || ArrayComparer.getType(exportOptions.getParent()) == ImageHelper.classOf(RenderCache.class))) {
            exportOptions = exportOptions.clonePath();
            // The owner's getOrCreate is tried first, and the image's only when it returns null.
            // Both use the default paint source and the image's width and height.
            RenderCache optionsBase2 = (RenderCache) getOwner().getOrCreate(new Object[]{PaintSource.defaultSource(), image.getWidth(), image.getHeight()});
            if (optionsBase2 == null) {
                optionsBase2 = (RenderCache) image.getOrCreate(new Object[]{PaintSource.defaultSource(), image.getWidth(), image.getHeight()});
            }

            if (exportOptions.getParent() != null) {
                exportOptions.getParent().addItem(optionsBase2);
            }

            exportOptions.addItem(optionsBase2);
        }

        addFrame(sti, image);
        RenderedFrame renderedFrame = image.renderFrame(exportOptions, getRenderIndex(), clipRectangle);
        removeFrame(sti, image);
        RectangleBase rectangleBase = image.getBounds();
        // A negative offset means the source rectangle extends past the image bounds, so its width
        // or height shrinks. For example, bounds right 200 and source right 250 give xOffset -50,
        // which cuts the width by 50. A positive offset leaves the rectangle as it is.
        int xOffset = rectangleBase.getRight() - sourceRectangle.getRight();
        int yOffset = rectangleBase.getBottom() - sourceRectangle.getBottom();
        if (xOffset < 0) {
            sourceRectangle.setWidth(sourceRectangle.getWidth() + xOffset);
        }

        if (yOffset < 0) {
            sourceRectangle.setHeight(sourceRectangle.getHeight() + yOffset);
        }

        writeImage(sti, renderedFrame, stream, exportOptions, sourceRectangle);
    }

    /**
     * A container that is both kinds is handled as a MultiFrameImage; any other container is left
     * untouched.
     */
    protected static void addFrame(CipherStep.CcittReader sti, ImageDocument image) {
        if (ImageHelper.isType(image.getFrameContainer(), MultiFrameImage.class)) {
            ((MultiFrameImage) image.getFrameContainer()).addFrameAt(sti.getPageIndex(), image);
        } else if (ImageHelper.isType(image.getFrameContainer(), FrameCollection.class)) {
            ((FrameCollection) image.getFrameContainer()).addFrameAt(sti.getPageIndex(), image);
        }
    }

    protected static void removeFrame(CipherStep.CcittReader sti, ImageDocument image) {
        if (ImageHelper.isType(image.getFrameContainer(), MultiFrameImage.class)) {
            ((MultiFrameImage) image.getFrameContainer()).removeFrame(sti.getPageIndex(), image);
        } else if (ImageHelper.isType(image.getFrameContainer(), FrameCollection.class)) {
            ((FrameCollection) image.getFrameContainer()).removeFrame(sti.getPageIndex(), image);
        }

    }
}
