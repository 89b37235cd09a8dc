/*
 * Loads a WMF metafile from an input stream into a record list, then chooses one of two views to
 * answer every size, DPI and rendering call. The first view forwards to an embedded EMF metafile;
 * it is used when the reader found one and there is no placeable header. The second view plays the
 * WMF records itself and works out the layout lazily: pixel bounds in metafile units, the same
 * bounds scaled to the default DPI, and the metafile's units per inch. These come from the
 * placeable header, the mapping mode, window extension records, or the area measured by playing
 * the records. Step-by-step playback must call openRecords before playRecord and finishRender
 * after it, while render plays everything in one call. writeTo refreshes the header's object count
 * and sizes before it writes the headers and records.
 */
package com.belvovio.parser.internal.metafile;

import com.belvovio.parser.internal.core.api.imaging.drawing.emfrecords.EmfWindowExtRecord;
import com.belvovio.parser.internal.core.api.imaging.drawing.encoding.ByteCodec;
import com.belvovio.parser.internal.core.api.imaging.drawing.environment.ScreenInfo;
import com.belvovio.parser.internal.core.api.imaging.drawing.exceptions.FormatException;
import com.belvovio.parser.internal.core.api.imaging.drawing.geometry.Matrix;
import com.belvovio.parser.internal.core.api.imaging.drawing.graphics.GraphicsWrapper;
import com.belvovio.parser.internal.core.api.imaging.drawing.measure.BoundsGraphics;
import com.belvovio.parser.internal.core.api.imaging.drawing.options.RenderOptions;
import com.belvovio.parser.internal.core.api.imaging.drawing.reader.WmfReader;
import com.belvovio.parser.internal.core.api.imaging.drawing.records.BaseRecord;
import com.belvovio.parser.internal.core.api.imaging.drawing.records.IndexedRecord;
import com.belvovio.parser.internal.core.api.imaging.drawing.rendering.MetafileRenderer;
import com.belvovio.parser.internal.core.api.imaging.drawing.shapes.IntRectangle;
import com.belvovio.parser.internal.common.drawing.imaging.core.records.MetafileRecordReader;
import com.belvovio.parser.internal.core.api.imaging.drawing.storage.PlaybackIterator;
import com.belvovio.parser.internal.common.drawing.imaging.core.records.RecordIterator;
import com.belvovio.parser.internal.core.imaging.metafiles.wmf.wmfheader.WmfHeader;
import com.belvovio.parser.internal.core.imaging.metafiles.wmf.wmfheader.WmfPlaceableHeader;
import com.belvovio.parser.internal.c.a.i.t.metafile.WindowExtRecord;
import com.belvovio.parser.internal.io2.Stream;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

/// <summary>
/// Implements WMF metafile
/// </summary>
public final class WmfMetafile extends Metafile {

    // Data
    private MetafileRecordReader recordReader;
    /**
     * Renderer created by the rendered view's getRecords, used by each later playRecord call and
     * finished by finish.
     */
    private MetafileRenderer activeRenderer;
    /**
     * Iterator handed out by the rendered view's getRecords and passed to executeRecord on each
     * step of record-by-record playback.
     */
    private PlaybackIterator recordIterator;
    /**
     * When non-null, finish puts this transform back onto the graphics after playback.
     */
    private AffineTransform transform;
    /**
     * defaultDpi and defaultDpiY are both 96 after initDefaults. dpi is the number of metafile
     * units per inch, and computeLayout sets it.
     */
    private float defaultDpi, defaultDpiY, dpi;
    /**
     * Starts as the screen size at the origin and is replaced by the placeable header bounds when
     * there is one. It supplies the renderer's view, page and device size, and it is the limit
     * that fitBounds trims to.
     */
    private Rectangle referenceBounds;
    /**
     * Bounds in metafile units. They are null until computeLayout runs, and ensureLayout
     * recomputes the layout whenever they or bounds are null.
     */
    private Rectangle pixelBounds;

    // Constructors
    private WmfMetafile() {
        // Init defaults
        initDefaults();
    }

    /// <summary>
    /// Creates a new instance of <see cref="WmfMetafile" /> class.
    /// </summary>
    /// <param name="stream">The stream.</param>
    public WmfMetafile(InputStream stream) throws FormatException {
        // Runs initDefaults first, so referenceBounds and the default DPIs exist before load and
        // the layout code use them.
        this();
        load(stream);
    }

    // Instance methods
    private void load(InputStream stream) throws FormatException {
        // Create a reader and use it to deserialize stream
        WmfReader reader = new WmfReader();
        // Reads the headers from the stream. A null WMF header means the stream is rejected as a
        // FormatException.
        reader.read(stream);
        if (reader.getHeader() == null) {
            throw new FormatException("Not WMF metafile");
        }

        // Appends records until the reader returns null or a record of type 0 has been appended,
        // so the type 0 record itself is kept in the list.
        recordReader = new MetafileRecordReader(reader.getHeader(), reader.getPlaceableHeader());
        BaseRecord metafileRecord = null;
        do {
            metafileRecord = reader.readRecord();
            if (metafileRecord != null) {
                recordReader.appendRecord(metafileRecord);
            }
        } while ((metafileRecord != null) && (metafileRecord.getType() != 0));
        // complete runs after the last record is appended and before selectView asks whether an
        // embedded EMF metafile exists.
        recordReader.complete();

        // Select rendering mode
        selectView();
    }

    /**
     * Uses the delegate view only when there is an embedded EMF metafile and no placeable header.
     * Every other case plays the WMF records directly.
     */
    private void selectView() {
        if (hasRecordsOnly()) {
            view = new MetafileDelegateView(recordReader.getEmfMetafile());
        } else {
            view = new RenderedMetafileView();
        }
    }

    /**
     * Cached layout. The full computation runs only while pixelBounds or bounds is still null.
     */
    private void ensureLayout() {
        if (pixelBounds == null || bounds == null) {
            computeLayout();
        }
    }

    /**
     * Tries the sources in order: placeable header, mapping mode, window extensions with the
     * measured frame, and finally the measured frame alone. Both fields are cleared first, so a
     * source that fails leaves them null for the next step.
     */
    private void computeLayout() {
        dpi = defaultDpi;
        pixelBounds = null;
        bounds = null;

        // Try to get bounds from placeable header
        if (hasPlaceableHeader()) {
            // referenceBounds becomes the same Rectangle object as pixelBounds, so the renderer's
            // device size follows the header bounds.
            pixelBounds = getPlaceableHeader().bounds;
            dpi = getPlaceableHeader().unitsPerInch;
            // Save reference bounds
            referenceBounds = pixelBounds;
        } else if (recordReader.getMapping() != null) {
            // Units per inch depend on the mapping mode
            switch (recordReader.getMapping().getMapMode()) {
                // Each mapping mode fixes how many units make one inch; for example, mode 2 gives
                // 254 and mode 6 gives 1440. Any other mode keeps the default 96.
                case 2:
                    dpi = 254;
                    break;
                case 3:
                case 7:
                case 8:
                    dpi = 2540;
                    break;
                case 4:
                    dpi = 100;
                    break;
                case 5:
                    dpi = 1000;
                    break;
                case 6:
                    dpi = 1440;
                    break;
                default:
                    dpi = defaultDpi;
                    break;
            }

            // Using the above default values
            pixelBounds = new Rectangle(0, 0, Math.abs(recordReader.getMapping().getWidth()), Math.abs(recordReader.getMapping().getHeight()));
        }

        // If no size reported, search window extensions
        if (pixelBounds == null) {
            // Reached only when neither header source gave a size. fitBounds may still leave
            // pixelBounds null if the resulting size is zero.
            fitBounds();
        }

        // If no sizes reported at all.. fallback to metafile.bounds
        if (pixelBounds == null) {
            // In the rendered view, getFrame plays the records to measure the drawn area. That
            // area is taken as default-DPI bounds, and the pixel bounds are scaled by
            // dpi/defaultDpi; with both at 96 the scaling changes nothing.
            Rectangle rect25 = new Rectangle(getFrame().getX(), getFrame().getY(), getFrame().getWidth(), getFrame().getHeight());
            bounds = new Rectangle2D.Float(rect25.x, rect25.y, rect25.width, rect25.height);
            pixelBounds = new Rectangle(
                    java.lang.Math.round((bounds.x / defaultDpi * dpi)),
                    java.lang.Math.round((bounds.y / defaultDpi * dpi)),
                    java.lang.Math.round((bounds.width / defaultDpi * dpi)),
                    java.lang.Math.round((bounds.height / defaultDpi * dpi)));
        } else {
            // Convert bounds to default DPI
            bounds = new Rectangle2D.Float((pixelBounds.x / dpi * defaultDpi), (pixelBounds.y / dpi * defaultDpi),
                    (pixelBounds.width / dpi * defaultDpi), (pixelBounds.height / dpi * defaultDpi));
        }
    }

    /**
     * Starts from the measured frame, or a 1x1 rectangle when there is none. The last window
     * extension record of type 524 or 9 wins, because the loop overwrites desiredWndDim on each
     * one. If there is no extension, or it fits inside referenceBounds, the width and height are
     * trimmed to referenceBounds. referenceBounds is then shifted back by half the excess; for
     * example, a pixel width of 2000 against 1920 moves referenceBounds.x back by 40.
     */
    private void fitBounds() {
        // Use metafile bounds
        IntRectangle frame = getFrame();
        pixelBounds = frame == null ? new Rectangle(0, 0, 1, 1) : new Rectangle(frame
                .getX(), frame.getY(), frame.getWidth(), frame.getHeight());
        // getFrame above has just filled cachedBounds, and clearing it makes the next getFrame
        // measure again.
        cachedBounds = null;

        Dimension desiredWndDim = null;
        // Check if window extensions set
        for (Iterator<MetafileRecord> iterator = getRecordIterator(); iterator.hasNext();) {
            MetafileRecord record = iterator.next();
            if (record.getType() == 524) {
                WindowExtRecord rec = (WindowExtRecord) record;
                desiredWndDim = rec.getDimension();
            } else if (record.getType() == 9) {
                desiredWndDim = ((EmfWindowExtRecord) record).getDimension();
            }
        }

        // trim, unless the window extension exceeds the default size
        if (desiredWndDim == null
                || desiredWndDim.width <= referenceBounds.width && desiredWndDim.height <= referenceBounds.height) {
            if (pixelBounds.width > referenceBounds.width) {
                referenceBounds.x = (int) (referenceBounds.x - ((pixelBounds.width - referenceBounds.width) / 2f));
                pixelBounds.width = referenceBounds.width;
            }

            if (pixelBounds.height > referenceBounds.height) {
                referenceBounds.y = (int) (referenceBounds.y - ((pixelBounds.height - referenceBounds.height) / 2f));
                pixelBounds.height = referenceBounds.height;
            }
        }

        // If zero size, reset bounds
        if (pixelBounds.width == 0 || pixelBounds.height == 0) {
            // A zero width or height clears pixelBounds, so computeLayout falls back to the
            // measured frame.
            pixelBounds = null;
        }
    }

    /**
     * Both axes default to 96 DPI, and referenceBounds begins as the screen size at the origin.
     */
    private void initDefaults() {
        // Set default DPI
        defaultDpiY = 96;
        defaultDpi = defaultDpiY;
        Dimension size = ScreenInfo.getScreenSize();
        referenceBounds = new Rectangle(size);
    }

    public WmfHeader getHeader() {
        return recordReader.getHeader();
    }

    private WmfPlaceableHeader getPlaceableHeader() {
        return recordReader.getPlaceableHeader();
    }

    public boolean hasPlaceableHeader() {
        return getPlaceableHeader() != null;
    }

    public boolean hasExtendedHeader() {
        return recordReader.getEmfMetafile() != null;
    }

    /**
     * Empty means neither a placeable header nor an embedded EMF metafile. The rendered view can
     * then report a fixed 72 DPI.
     */
    public boolean isEmpty() {
        return !hasPlaceableHeader() && !hasExtendedHeader();
    }

    private boolean hasRecordsOnly() {
        return !hasPlaceableHeader() && hasExtendedHeader();
    }

    @Override
    public boolean isBitmap() {
        return true;
    }

    @Override
    public int getRenderMode() {
        // Returns 2 when a placeable header is present and 1 otherwise.
        return hasPlaceableHeader() ? 2 : 1;
    }

    // MetafileView methods
    @Override
    public float getDpiX() {
        // This and the following overrides forward to the view chosen in selectView, so their
        // results depend on which view is active.
        return view.getDpiX();
    }

    @Override
    public float getDpiY() {
        return view.getDpiY();
    }

    @Override
    public float getX() {
        return view.getMinX();
    }

    @Override
    public float getY() {
        return view.getMinY();
    }

    @Override
    public int getWidth() {
        return view.getPixelWidth();
    }

    @Override
    public int getHeight() {
        return view.getPixelHeight();
    }

    /**
     * With the rendered view, the first call plays every record into a measuring graphics, and
     * later calls reuse cachedBounds.
     */
    public IntRectangle getFrame() {
        return view.getBounds();
    }

    @Override
    public java.awt.geom.Rectangle2D.Float getBounds() {
        return view.getFloatBounds();
    }

    @Override
    public Iterator<MetafileRecord> openRecords(GraphicsWrapper gr) {
        // Starts step-by-step playback. playRecord and finishRender depend on the renderer and
        // iterator this call sets up.
        return view.getRecords(gr);
    }

    @Override
    public void finishRender(GraphicsWrapper gr) {
        view.finish(gr);
    }

    @Override
    public void playRecord(int index, MetafileRecord record, GraphicsWrapper gr) {
        view.playRecord(index, record, gr);
    }

    @Override
    public void render(GraphicsWrapper gr, java.awt.geom.AffineTransform tms) throws FormatException {
        // Plays every record in one call with its own renderer, separate from the openRecords
        // state.
        view.play(gr, tms);
    }

    public Iterator<MetafileRecord> getRecordIterator() {
        return recordReader.getIterator();
    }

    @Override
    public void addRecord(MetafileRecord record) {
        recordReader.addRecord(record);
    }

    // Internal methods for Wmf metafile
    private Rectangle getPixelBounds() {
        // Computes the layout on first use, so the result is never stale after fields were
        // cleared.
        ensureLayout();
        return pixelBounds;
    }

    private java.awt.geom.Rectangle2D.Float getFloatBounds() {
        ensureLayout();
        return bounds;
    }

    public float getDefaultDpi() {
        return defaultDpi;
    }

    public float getDpi() {
        ensureLayout();
        return dpi;
    }

    // Serialize methods
    public void writeTo(Stream stream) throws IOException {
        // The stream is only flushed, not closed, so the caller still owns it.
        OutputStream os = stream.toOutputStream();
        writeRecords(os);
    }

    /**
     * Makes two passes over the records: first to total the sizes and update the WMF header, then
     * to write the headers and records through one shared buffer.
     */
    private void writeRecords(OutputStream stream) throws IOException {
        int maxHeaderSize = 0, maxRecordSize = 0, headersSize = 0, headersSize20 = 0;

        // update sizes
        if (hasPlaceableHeader()) {
            // The placeable header size goes into both headersSize and headersSize20, so it
            // cancels out of the file size stored in the WMF header.
            int hlen = getPlaceableHeader().getSize();
            headersSize += hlen;
            maxHeaderSize = (hlen > maxHeaderSize) ? hlen : maxHeaderSize;
            headersSize20 += hlen;
        }
        if (getHeader() != null) { // WmfHeader
            int hlen = getHeader().getSize();
            headersSize += hlen;
            maxHeaderSize = (hlen > maxHeaderSize) ? hlen : maxHeaderSize;
        }

        // The object count is the highest index plus one among records of types 301 and 496;
        // indices 0 and 3 give 4.
        int mCount = 0;
        for (MetafileRecord r : recordReader.getRecords()) {
            if ((r.getType() == 301)
                    || (r.getType() == 496)) {
                mCount = Math.max(((IndexedRecord) r).getIndex() + 1, mCount);
            }
            // set max size
            int hlen = ByteCodec.getRecordSize(r.getDataSize());
            headersSize += hlen;
            maxRecordSize = (hlen > maxRecordSize) ? hlen : maxRecordSize;
        }

        // fill out headers
        recordReader.getHeader().setNumberOfObjects((short) mCount);
        // Sizes are stored in 16-bit words, rounded up, so 101 bytes become 51.
        recordReader.getHeader().setFileSize((headersSize - headersSize20 + 1) / 2);
        recordReader.getHeader().setMaxRecordSize(maxRecordSize / 2);

        // Streams that are already file, byte-array or buffered streams are used as they are. Any
        // other stream is wrapped in a BufferedOutputStream.
        OutputStream os = stream instanceof FileOutputStream || stream instanceof ByteArrayOutputStream || stream instanceof BufferedOutputStream
                ? stream
                : new BufferedOutputStream(stream);
        try {
            // One buffer, sized to the largest header or record, is reused for every write.
            byte[] buffer = new byte[Math.max(maxHeaderSize, maxRecordSize)];
            // write records
            if (hasPlaceableHeader()) {
                int len = getPlaceableHeader().getSize();
                int written = getPlaceableHeader().write(buffer, 0);
                // A header that writes a different number of bytes than its declared size stops
                // the write with an AssertionError.
                if (len == written) {
                    os.write(buffer, 0, written);
                } else {
                    throw new AssertionError("Internal error writing WmfPlaceableHeader");
                }
            }
            if (getHeader() != null) { // WmfHeader
                int len = getHeader().getSize();
                int written = getHeader().write(buffer, 0);
                if (len == written) {
                    os.write(buffer, 0, written);
                } else {
                    throw new AssertionError("Internal error writing WmfHeader");
                }
            }
            // write metafile records
            int length;
            for (MetafileRecord record : recordReader.getRecords()) {
                length = record.getDataSize();
                short recordCode = (short) record.getType();
                // The data length in 16-bit words, rounded up, goes into a 4-byte int at offset 0
                // and the type into a short at offset 4. The record writes its data from offset 6.
                ByteCodec.writeInt(buffer, 0, (length + 1) / 2);
                ByteCodec.writeShort(buffer, 4, recordCode);
                int l = record.writeTo(buffer, 6);
                // A record whose written length differs from its data size stops the write with an
                // AssertionError.
                if (length == l) {
                    ByteCodec.getRecordSize(l);
                    os.write(buffer, 0, l);
                } else {
                    throw new AssertionError("Internal error writing WMF record (" + record.getType() + ")");
                }
            }
        } finally {
            // Flushes even when a write fails, and never closes the stream.
            os.flush();
        }
    }

    /**
     * The metafile representation used by the rendering calls.
     */
    private interface MetafileView {

        float getDpiX();

        float getDpiY();

        int getPixelWidth();

        int getPixelHeight();

        float getMinX();

        float getMinY();

        IntRectangle getBounds();

        java.awt.geom.Rectangle2D.Float getFloatBounds();

        /**
         * getRecords sets up the per-playback state that playRecord uses, and finish ends that
         * playback.
         */
        Iterator<MetafileRecord> getRecords(GraphicsWrapper gr);

        void finish(GraphicsWrapper gr);

        void playRecord(int index, MetafileRecord record, GraphicsWrapper gr);

        void play(GraphicsWrapper gr, java.awt.geom.AffineTransform tms) throws FormatException;
    }

    /***
     * Metafile view at play mode if metafile has extensions we delegate all
     * calls to EmfMetafile
     */
    private class MetafileDelegateView implements MetafileView {

        /**
         * Embedded EMF metafile taken from the record reader. Every method of this view forwards
         * to it.
         */
        private EmfMetafile metafile;

        public MetafileDelegateView(EmfMetafile metafile) {
            this.metafile = metafile;
        }

        @Override
        public float getDpiX() {
            // Each method below forwards unchanged to the EMF metafile's matching method.
            return metafile.getDpiX();
        }

        @Override
        public float getDpiY() {
            return metafile.getDpiY();
        }

        @Override
        public int getPixelWidth() {
            return metafile.getWidth();
        }

        @Override
        public int getPixelHeight() {
            return metafile.getHeight();
        }

        @Override
        public float getMinX() {
            return metafile.getX();
        }

        @Override
        public float getMinY() {
            return metafile.getY();
        }

        @Override
        public IntRectangle getBounds() {
            return metafile.getFrame();
        }

        @Override
        public java.awt.geom.Rectangle2D.Float getFloatBounds() {
            return metafile.getBounds();
        }

        @Override
        public Iterator<MetafileRecord> getRecords(GraphicsWrapper gr) {
            return metafile.openRecords(gr);
        }

        @Override
        public void finish(GraphicsWrapper gr) {
            metafile.finishRender(gr);
        }

        @Override
        public void playRecord(int index, MetafileRecord record, GraphicsWrapper gr) {
            metafile.playRecord(index, record, gr);
        }

        @Override
        public void play(GraphicsWrapper gr, java.awt.geom.AffineTransform tms) throws FormatException {
            // Render Emf content
            metafile.render(gr, tms);
        }
    }

    private class RenderedMetafileView implements MetafileView {

        // #region MetafileView implementation for Wmf
        @Override
        public float getDpiX() {
            // Returns 72 only when RenderOptions.useFixedDpiForEmpty is set and isEmpty holds.
            // Otherwise it returns the layout dpi, which triggers the layout; both axes share this
            // dpi.
            return RenderOptions.useFixedDpiForEmpty && isEmpty() ? 72f : getDpi();
        }

        @Override
        public float getDpiY() {
            return RenderOptions.useFixedDpiForEmpty && isEmpty() ? 72f : getDpi();
        }

        @Override
        public int getPixelWidth() {
            // Truncates the pixel bounds' width to an int.
            return (int) getPixelBounds().getWidth();
        }

        @Override
        public int getPixelHeight() {
            return (int) getPixelBounds().getHeight();
        }

        @Override
        public float getMinX() {
            // The int cast drops any fraction before the value is returned as a float.
            return (int) getPixelBounds().getMinX();
        }

        @Override
        public float getMinY() {
            return (int) getPixelBounds().getMinY();
        }

        @Override
        public IntRectangle getBounds() {
            // Measures by playing all records into a BoundsGraphics with no transform. When
            // nothing is drawn, it uses a 1x1 rectangle at the origin. Each call returns a new
            // IntRectangle built from cachedBounds.
            try {
                if (cachedBounds == null) {
                    // Play the metafile into a graphics that only measures the drawn area
                    BoundsGraphics graphics = new BoundsGraphics();
                    play(GraphicsWrapper.wrap(graphics), null);
                    Rectangle2D r2d = graphics.getBounds();
                    r2d = r2d == null ? new java.awt.geom.Rectangle2D.Float(0f, 0f, 1f, 1f) : r2d;
                    // Adding 0.5 before the cast rounds non-negative values to the nearest int, so
                    // 10.4 becomes 10 and 10.5 becomes 11; negative values move toward zero.
                    cachedBounds = new Rectangle((int) (r2d.getX() + 0.5), (int) (r2d.getY() + 0.5), (int) (r2d.getWidth() + 0.5), (int) (r2d.getHeight() + 0.5));
                }
                return new IntRectangle(cachedBounds.x, cachedBounds.y, cachedBounds.width, cachedBounds.height);
            } catch (FormatException exc) {
                // A playback failure during measurement gives null instead of an exception.
                return null;
            }
        }

        @Override
        public java.awt.geom.Rectangle2D.Float getFloatBounds() {
            return WmfMetafile.this.getFloatBounds();
        }

        @Override
        public Iterator<MetafileRecord> getRecords(GraphicsWrapper gr) {
            // Each call replaces the previous renderer and iterator. The renderer gets no
            // transform, and the iterator must be a PlaybackIterator.
            activeRenderer = createRenderer(gr, null);
            recordIterator = (PlaybackIterator) recordReader.getIterator();
            return recordIterator;
        }

        @Override
        public void finish(GraphicsWrapper gr) {
            // The null check lets finish run even when getRecords was never called.
            if (activeRenderer != null) {
                activeRenderer.finish();
            }
            if (transform != null) {
                gr.setTransform(Matrix.fromAffineTransform(transform));
            }
        }

        @Override
        public void playRecord(int index, MetafileRecord record, GraphicsWrapper gr) {
            // The index and graphics arguments are ignored. The record runs on the renderer and
            // iterator stored by getRecords, with record number 0.
            executeRecord(record, activeRenderer, recordIterator, 0);
        }

        @Override
        public void play(GraphicsWrapper gr, java.awt.geom.AffineTransform tms) throws FormatException {
            // Uses a fresh renderer with the given transform, which also receives the whole record
            // list before playback.
            MetafileRenderer r = createRenderer(gr, Matrix.fromAffineTransform(tms));
            RecordIterator objRecordIterator = recordReader.getIterator();
            r.setRecords(recordReader.getRecords());
            int record = 0;
            try {
                while (objRecordIterator.hasNext()) {
                    MetafileRecord currentRecord = objRecordIterator.next();
                    executeRecord(currentRecord, r, objRecordIterator, record++);
                }
            } catch (FormatException exc) {
                // The counter is incremented before executeRecord runs, so the number in the
                // message is one-based; a failure on the first record reports 1.
                throw new FormatException("Error playing metafile", new FormatException("Error rendering record number "
                        + record, exc));
            } finally {
                // The renderer is finished even when a record fails.
                r.finish();
            }
        }

        // #endregion
        // #region private help method
        private MetafileRenderer createRenderer(GraphicsWrapper gr, Matrix tmsForNotBitmap) {
            // render
            MetafileRenderer r = new MetafileRenderer(gr, tmsForNotBitmap);
            // Measuring skips ensureLayout. computeLayout clears pixelBounds and then calls
            // getFrame, which plays through this method, so calling ensureLayout here would start
            // computeLayout again.
            if (!(gr.getGraphics() instanceof BoundsGraphics)) {
                ensureLayout();
            }
            r.getState().textRenderingHint = 8;
            // The renderer receives clones, so its changes to view or page bounds do not alter
            // referenceBounds.
            r.getState().viewBounds = (Rectangle) referenceBounds.clone();
            r.getState().pageBounds = (Rectangle) referenceBounds.clone();
            r.setEnabled(true);
            r.setDeviceSize(referenceBounds.getSize());
            // Converts the pixel size to millimetres at 25 per inch of default DPI. For example,
            // 1920x1080 at 96 gives 500x281, and the X scale is then 1920/500 = 3.84.
            r.setDeviceSizeMm(new Dimension((int) Math.round((referenceBounds.getWidth() * 25.0 / defaultDpi)),
                    (int) Math.round((referenceBounds.getHeight() * 25.0 / defaultDpiY))));
            r.setScaleX(r.getDeviceSize().getWidth() / r.getDeviceSizeMm().getWidth());
            r.setScaleY(r.getDeviceSize().getHeight() / r.getDeviceSizeMm().getHeight());
            // Ratio of metafile units to default pixels; for example, a dpi of 1440 with 96 gives
            // 15.
            r.setDpiRatio(dpi / defaultDpi);
            return r;
        }
        // #endregion private help method

    }

    // Data
    private MetafileView view;
    /**
     * The drawn area measured by the rendered view's getBounds, rounded to ints. It is cleared by
     * fitBounds so that the next getFrame measures again.
     */
    private Rectangle cachedBounds = null;

    // #region Static fields
    private static byte[] sharedBuffer = null;
    // #endregion Static fields
}
