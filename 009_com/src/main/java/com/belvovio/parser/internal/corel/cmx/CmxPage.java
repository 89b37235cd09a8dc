/*
 * One page of a CMX image, backed by an already parsed page object whose size is reported as the
 * page size. Nothing is loaded or saved, because the page always counts as cached and loadData
 * does nothing. render picks CMX rasterization options and lets a ClippedImageBuilder compute the
 * layout for the requested source rectangle. It then closes the builder.
 */
package com.belvovio.parser.internal.corel.cmx;

import com.belvovio.parser.internal.graphics.DpiScaledImage;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.PageObject;
import com.belvovio.parser.internal.core.graphics.imaging.imageoptions.CmxRasterizationOptions;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.graphics.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.graphics.imaging.toolkit.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.core.graphics.imaging.toolkit.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.c.a.i.t.bitmap.ClippedImageBuilder;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class CmxPage extends DpiScaledImage implements CmxShapeSource {

    /**
     * Holds the same page object the owning model holds, not a copy, and width and height are read
     * from it on every call.
     */
    private final PageObject shape;

    public CmxPage(PageObject shape) {
        this.shape = shape;
    }

    @Override
    public final PageObject getShape() {
        return shape;
    }

    /**
     * Uses the same fixed 1 MiB estimate as the whole image.
     */
    @Override
    public long getMemoryUsage() {
        return 1024L * 1024L;
    }

    @Override
    public int getDepth() {
        throw new NotSupportedException2();
    }

    @Override
    public boolean isCached() {
        return true;
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void saveData(Stream stream) {
        throw new NotImplementedException2();
    }

    @Override
    public float getPageWidth() {
        return shape.getWidth();
    }

    @Override
    public float getPageHeight() {
        return shape.getHeight();
    }

    @Override
    public void resizeCore(int newWidth, int newHeight, int maxBlockSize) {
        throw new NotImplementedException2();
    }

    @Override
    public void setBitsPerPixel(int value) {
        throw new NotImplementedException2();
    }

    @Override
    public PageSize render(ImageOptionsBase options, int cacheDepth, Rectangle2 sourceRect) {
        // Options nested as render settings win over the options object itself, and the method
        // throws only if neither is a CmxRasterizationOptions.
        CmxRasterizationOptions rasterizationOptions = TypeHelper.tryCast(options.getRenderSettings(), CmxRasterizationOptions.class);
        if (rasterizationOptions == null) {
            rasterizationOptions = TypeHelper.tryCast(options, CmxRasterizationOptions.class);
            if (rasterizationOptions == null) {
                throw new ArgumentException2("options is not CmxRasterizationOptions");
            }
        }
        // cacheDepth is passed through to the builder unchanged.
        ClippedImageBuilder builder = new ClippedImageBuilder(this, cacheDepth);
        try {
            return builder.computeLayout(rasterizationOptions, sourceRect);
        } finally {
            builder.close();
        }
    }
}
