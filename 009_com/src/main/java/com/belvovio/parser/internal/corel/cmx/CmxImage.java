/*
 * Multi-page image over a CMX stream that reads the document lazily on first use. loadData parses
 * the base stream through a DocumentLoader into a ContentBuilder. It keeps the resulting model and
 * the renderer from the region's matrix holder, and it wraps each page object in a CmxPage that
 * shares this image's region. getModel, getShape, getPages, getPageCount and the page size getters
 * load first, but getDefaultPage does not. The renderer is disposed when managed resources are
 * released.
 */
package com.belvovio.parser.internal.corel.cmx;

import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.MultiPageImage;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.PageListener;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.ObjectBase;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.PageObject;
import com.belvovio.parser.internal.core.graphics.imaging.imageoptions.CmxRasterizationOptions;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.graphics.imaging.system.collections.Generic.GenericList;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.graphics.imaging.toolkit.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.core.graphics.imaging.toolkit.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.c.a.i.t.readers.UnitReader;
import com.belvovio.parser.internal.c.a.i.t.content.ContentBuilder;
import com.belvovio.parser.internal.cmx.context.CmxReadContext;
import com.belvovio.parser.internal.core.graphics.imaging.toolkit.loading.DocumentLoader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.shared.engine.core.tools.cloning.MatrixFactory;
import com.belvovio.parser.internal.shared.engine.core.tools.cloning.MatrixHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;

public class CmxImage extends MultiPageImage implements CmxShapeSource {

    /**
     * Only its base stream is read, in loadData.
     */
    private final OffsetStream source2;
    /**
     * Set during loading and disposed in releaseManagedResources, so it is null before loading and
     * after release.
     */
    private Disposable renderer;
    private boolean cached = false;
    private CmxPage[] pages;
    private ObjectBase model;

    public CmxImage(OffsetStream source, RenderState renderState) {
        this.source2 = source;
    }

    @Override
    public long getMemoryUsage() {
        // Fixed estimate of 1 MiB (1024 × 1024 = 1048576 bytes), not measured from the document.
        return 1024L * 1024L;
    }

    @Override
    public int getDepth() {
        throw new NotSupportedException2();
    }

    @Override
    @Deprecated
    public Image2 getDefaultPage() {
        // Does not trigger loading, so it returns null until the pages are loaded, and also when
        // the document has no pages.
        return pages != null && pages.length > 0 ? pages[0] : null;
    }

    @Override
    public boolean isCached() {
        return cached;
    }

    @Override
    public float getPageWidth() {
        // Uses the size of the first page, and reports 0 for a document without pages.
        Image2[] images = getPages();
        if (images.length == 0) {
            return 0;
        }
        return ((CmxPage) images[0]).getPageWidth();
    }

    @Override
    public float getPageHeight() {
        // Follows the same rule as the width: the first page's height, or 0 when there are no
        // pages.
        Image2[] images = getPages();
        if (images.length == 0) {
            return 0;
        }
        return ((CmxPage) images[0]).getPageHeight();
    }

    public final ObjectBase getModel() {
        ensureLoaded();
        return model;
    }

    @Override
    public final PageObject getShape() {
        // Loads on demand through getModel and returns the first page object, or null when the
        // document has none.
        GenericList objects = getModel().getPageObjects();
        if (objects.size() == 0) {
            return null;
        }
        return (PageObject) objects.get_Item(0);
    }

    @Override
    public int getPageCount() {
        return getPages().length;
    }

    @Override
    public Image2[] getPages() {
        ensureLoaded();
        return pages;
    }

    @Override
    public PageListener getPageListener() {
        return null;
    }

    @Override
    public void setPageListener(PageListener value) {
        throw new NotSupportedException2("CmxImage does not support batch export mode.");
    }

    // Builds rasterization options from (color, int, int); any other arguments go to the base implementation.
    @Override
    public ImageOptionsBase fromArgs(Object[] values) {
        if (values.length != 3) {
            return super.fromArgs(values);
        }

        Color2 color = new Color2();
        // If casting or converting any of the three arguments fails, the method falls back to the
        // base implementation instead of throwing.
        try {
            TypeHelper.cast(values[0], Color2.class).copyTo(color);
        } catch (RuntimeException ex) {
            return super.fromArgs(values);
        }

        int left;
        int top;

        try {
            left = ValueConverter.toInt32(values[1]);
        } catch (RuntimeException ex) {
            return super.fromArgs(values);
        }

        try {
            top = ValueConverter.toInt32(values[2]);
        } catch (RuntimeException ex) {
            return super.fromArgs(values);
        }

        // For example, (a background color, 5, 7) gives options with that background, left 5 and
        // top 7.
        CmxRasterizationOptions result = new CmxRasterizationOptions();
        result.setBackgroundColor(color);
        result.setLeft(left);
        result.setTop(top);
        return result;
    }

    @Override
    public synchronized void loadData() {
        // Because this method is synchronized around the check on cached, concurrent callers load
        // the document only once.
        if (cached) {
            return;
        }

        // Marked before reading, so any nested or later call returns without reading the stream
        // again.
        cached = true;

        UnitReader source = new UnitReader(source2.getBaseStream());
        DocumentLoader reader = new DocumentLoader();
        // The region at load time decides the matrix holder, and every page below gets that same
        // region.
        MatrixHolder factory = MatrixFactory.create(getRegion());
        ContentBuilder builder = new ContentBuilder(factory);
        reader.load(new CmxReadContext(source, builder));
        model = builder.getDocument();
        renderer = factory.getRenderer();

        GenericList shapes = model.getPageObjects();
        // Creates one CmxPage per page object, in model order, so an empty model yields an empty
        // array and a page count of 0.
        pages = new CmxPage[shapes.size()];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = new CmxPage((PageObject) shapes.get_Item(i));
            pages[i].setRegion(getRegion(), false);
        }
    }

    @Override
    protected void saveData(Stream stream) {
        throw new NotImplementedException2();
    }

    @Override
    protected void releaseManagedResources() {
        // Setting the field to null after dispose keeps a second release from disposing it twice.
        if (renderer != null) {
            renderer.dispose();
            renderer = null;
        }
        super.releaseManagedResources();
    }

    @Override
    public void resizeCore(int newWidth, int newHeight, int maxBlockSize) {
        throw new NotImplementedException2();
    }

    @Override
    public void setBitsPerPixel(int value) {
        throw new NotImplementedException2();
    }

    /**
     * Runs loadData only when nothing is loaded yet, and every accessor that needs the model or
     * the pages goes through here.
     */
    private synchronized void ensureLoaded() {
        if (!cached) {
            loadData();
            cached = true;
        }
    }
}
