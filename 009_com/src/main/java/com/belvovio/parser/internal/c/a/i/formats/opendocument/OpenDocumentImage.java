/*
 * Loads an OpenDocument graphics stream into a shared reader and caches the document size and page
 * count for subclasses that build page objects. The constructor sets the data stream, loads the
 * reader with the subclass's memory budget, reads the metadata root and then stores width, height
 * and page count, which the getters return unchanged. Cached page data comes from the first page.
 */
package com.belvovio.parser.internal.c.a.i.formats.opendocument;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.MultiPageImage;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.opendocument.objects.ObjectInfo;
import com.belvovio.parser.internal.imaging.engine.core.shared.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.core.common.imaging.engine.odg.CachedPagesProvider;
import com.belvovio.parser.internal.core.common.imaging.engine.odg.OpenDocumentGraphicsReader;
import com.belvovio.parser.internal.imaging.engine.core.shared.odgraphics.OpenDocumentPage;

public abstract class OpenDocumentImage extends MultiPageImage implements CachedPagesProvider {
    /**
     * Public so that subclasses can pass the loaded reader to each page cache they create.
     */
    public final OpenDocumentGraphicsReader reader;
    private final ObjectInfo rootNode;
    private final int width;
    private final int height;
    private final int pageCount;

    public OpenDocumentImage(OffsetStream stream) {
        setDataStream(stream);

        reader = new OpenDocumentGraphicsReader();
        // getMemoryUsage is the subclass override, called during construction, so it must not
        // depend on subclass fields.
        reader.load(stream.getBaseStream(), getMemoryUsage());

        rootNode = reader.readMetadata();

        width = reader.getWidth();
        height = reader.getHeight();
        pageCount = reader.getPageCount();
    }

    @Override
    @Deprecated
    public Image2 getDefaultPage() {
        // Returns the first page, or null when the document has no pages.
        if (pageCount > 0) {
            return getPages()[0];
        }

        return null;
    }

    @Override
    public boolean isCached() {
        // Throws NotImplementedException2 whenever it is called.
        throw new NotImplementedException2();
    }

    @Override
    public int getDepth() {
        // Throws NotImplementedException2 whenever it is called.
        throw new NotImplementedException2();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getPageCount() {
        return pageCount;
    }

    @Override
    public final OdfNode[] getCachedPages() {

        // The first page must be an OpenDocumentPage for this cast to work; null is returned when
        // there is no page array or it is empty.
        if (getPages() != null && getPages().length > 0)
            return ((OpenDocumentPage) getPages()[0]).getCachedPages();

        return null;
    }

    @Override
    public void resize(int width, int height, int resizeType) {
        super.resize(width, height, resizeType);
    }

    @Override
    public void setBitsPerPixel(int bitsPerPixel) {
        super.setBitsPerPixel(bitsPerPixel);
    }
}
