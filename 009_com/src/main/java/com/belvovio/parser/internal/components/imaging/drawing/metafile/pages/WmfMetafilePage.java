/*
 * Loads a WMF metafile from a stream into a record list and reports its size, resolution and
 * playback through one of two page views. The constructor reads records up to one of type 0, then
 * picks a view: a delegating view when there is an embedded page but no placeable header,
 * otherwise a rendering view that plays the records itself. The rendering view computes bounds
 * lazily through ensureBounds, from the placeable header, from the body's mapping mode and
 * extents, or from a measuring playback. Incremental playback needs beginPlayback before
 * playRecord and endPlayback after, because they share the play context and iterator fields.
 */
package com.belvovio.parser.internal.components.imaging.drawing.metafile.pages;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.playback.TiffRgbFrame;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfheaders.WmfPlaceableHeader;
import com.belvovio.parser.internal.codecs.image.vector.metafile.records.WindowExtRecord;
import com.belvovio.parser.internal.c.a.e.i.dv.elements.DelegatingIterator;
import com.belvovio.parser.internal.c.a.e.i.dv.elements.ErrorAwareIterator;
import com.belvovio.parser.internal.c.a.e.i.dv.elements.SpecifiedList;
import com.belvovio.parser.internal.c.a.e.i.drawing.Matrix;
import com.belvovio.parser.internal.drawing.stroke.DeviceContext;
import com.belvovio.parser.internal.c.a.e.i.av.Bounds;
import com.belvovio.parser.internal.records.bases.Record;
import com.belvovio.parser.internal.wmf.reader.WmfReader;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.paths.Path;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.display.ScreenMetrics;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.measuring.CcittReader;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.InputStream;
import java.util.Iterator;

/**
 * This class represents a Windows metafile in WMF format.
 */
public final class WmfMetafilePage extends RenderContext {
    /**
     * Record list that also holds the meta header, the placeable header and any embedded first
     * element; every view reads records from it.
     */
    private SpecifiedList reader;
    private Rectangle bounds;
    /**
     * Device-space frame measured by playing into a CcittReader; computeFrame clears it so the
     * next getFrame measures again.
     */
    private Rectangle cachedFrame = null;
    /**
     * Logical units per inch, set by computeBounds; it stays zero until bounds are first computed.
     */
    private float unitsPerInch;
    private float dpi;
    private float dpiY;
    /**
     * Starts as the screen size; computeFrame may shift its origin, and with a placeable header it
     * becomes the same Rectangle object as bounds.
     */
    private Rectangle screenBounds;
    /**
     * playContext and recordIterator are set by beginPlayback and used by later playRecord calls.
     */
    private TiffRgbFrame playContext;
    private DelegatingIterator recordIterator;
    private AffineTransform transform;
    private PageView view;

    private static byte[] buffer = null;

    // Construction
    private WmfMetafilePage() {
        initDefaults();
    }

    /**
     * Creates an instance of the WmfMetafilePage class from the specified stream.
     *
     * @param stream the stream.
     * @throws ImageCodecException if error occurs.
     */
    public WmfMetafilePage(InputStream stream) throws ImageCodecException {
        this();
        readMetafile(stream);
    }

    /**
     * Fails with ImageCodecException when the reader finds no meta header; otherwise stores the
     * headers and records and then chooses the view.
     */
    private void readMetafile(InputStream stream) throws ImageCodecException {
        WmfReader wmfReader = new WmfReader();
        wmfReader.load(stream);

        if (wmfReader.getMetaHeader() == null)
            throw new ImageCodecException("Not WMF metafile");

        reader = new SpecifiedList(wmfReader.getMetaHeader(), wmfReader.getPlaceableHeader());

        Object temp = null;
        Record record;

        // The record of type 0 is added before the loop stops, so it ends the list; a null record
        // ends reading without being added.
        do {
            record = wmfReader.readRecord();
            if (record != null)
                reader.addElement(record);
        } while (record != null && record.getType() != 0);

        // The view is chosen only after resolveFirst, because isBitmapOnly depends on
        // getFirstElement.
        reader.resolveFirst();
        selectView();
    }

    private void selectView() {
        if (isBitmapOnly())
            view = new DelegatingPageView(reader.getFirstElement());
        else
            view = new RenderingPageView();
    }

    /**
     * Bounds are recomputed when either form is missing, so clearing one field is enough to force
     * a recompute.
     */
    private void ensureBounds() {
        if (bounds == null || boundsFloat == null)
            computeBounds();
    }

    private void computeBounds() {
        // Without a placeable header or body spec, coordinates count as pixels at the default 96
        // dpi.
        unitsPerInch = dpi;
        bounds = null;
        boundsFloat = null;

        if (hasPlaceableHeader()) {
            // A placeable header gives bounds and units per inch directly; screenBounds then
            // refers to the same rectangle.
            bounds = getHeader().bounds;
            unitsPerInch = getHeader().unitsPerInch;
            screenBounds = bounds;
        } else if (reader.getBodySpec() != null) {
            // Each mapping mode number selects fixed units per inch, for example mode 6 gives
            // 1440; unlisted modes fall back to dpi.
            switch (reader.getBodySpec().getMapMode()) {
                case 2:
                    unitsPerInch = 254.0F;
                    break;
                case 4:
                    unitsPerInch = 100.0F;
                    break;
                case 5:
                    unitsPerInch = 1000.0F;
                    break;
                case 6:
                    unitsPerInch = 1440.0F;
                    break;
                case 3:
                case 7:
                case 8:
                    unitsPerInch = 2540.0F;
                    break;
                default:
                    unitsPerInch = dpi;
                    break;
            }

            // Extents may be negative, so only their magnitudes are used; an extent of -500 yields
            // a height of 500.
            bounds = new Rectangle(0, 0, Math.abs(reader.getBodySpec().getExtentX()), Math.abs(reader.getBodySpec().getExtentY()));
        }

        // With no header and no body spec, bounds come from the measured frame.
        if (bounds == null) {
            computeFrame();
        }

        // computeFrame leaves bounds null only for a zero width or height, and then the frame in
        // pixels is converted to logical units: a frame 192 wide at dpi 96 with 1440 units per
        // inch gives 192/96*1440 = 2880.
        if (bounds == null) {
            Rectangle rectangle = new Rectangle(getFrame().getX(), getFrame().getY(), getFrame().getWidth(), getFrame().getHeight());
            boundsFloat = new Rectangle2D.Float(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
            bounds = new Rectangle(Math.round((boundsFloat.x / dpi) * unitsPerInch),
                    Math.round((boundsFloat.y / dpi) * unitsPerInch),
                    Math.round((boundsFloat.width / dpi) * unitsPerInch),
                    Math.round((boundsFloat.height / dpi) * unitsPerInch)
            );
        } else {
            // Logical bounds are converted to pixels: 1440 units wide at 1440 units per inch and
            // dpi 96 gives 96.
            boundsFloat = new Rectangle2D.Float(
                    (bounds.x / unitsPerInch) * dpi,
                    (bounds.y / unitsPerInch) * dpi,
                    (bounds.width / unitsPerInch) * dpi,
                    (bounds.height / unitsPerInch) * dpi);
        }
    }

    /**
     * Takes the measured frame, or a 1x1 rectangle when measuring fails, and clamps it to the
     * screen unless the recorded window extent is larger than the screen.
     */
    private void computeFrame() {
        final Bounds frame = getFrame();
        bounds = frame == null ? new Rectangle(0, 0, 1, 1) : new Rectangle(frame.getX(), frame.getY(), frame.getWidth(), frame.getHeight());
        cachedFrame = null;

        Dimension size = null;
        // Every record is scanned and the last SetWindowExt or type 9 extent wins.
        final Iterator iterator = getRecords();
        while (iterator.hasNext()) {
            final Element element = (Element) iterator.next();
            if (element.getRecordType() == 524 /* SetWindowExt */)
                size = ((WindowExtRecord) element).getSize();
            else if (element.getRecordType() == 9)
                size = ((Path) element).getExtent();
        }

        // When clamping, screenBounds moves back by half the overflow: a frame 2000 wide on a 1920
        // screen moves x by -40 and cuts the width to 1920.
        if (size == null || (size.width <= screenBounds.width && size.height <= screenBounds.height)) {
            if (bounds.width > screenBounds.width) {
                screenBounds.x -= (bounds.width - screenBounds.width) / 2.0F;
                bounds.width = screenBounds.width;
            }
            if (bounds.height > screenBounds.height) {
                screenBounds.y -= (bounds.height - screenBounds.height) / 2.0F;
                bounds.height = screenBounds.height;
            }
        }

        // A zero dimension yields null so computeBounds switches to the pixel-frame branch.
        if (bounds.width == 0 || bounds.height == 0)
            bounds = null;
    }

    /**
     * Both resolutions default to 96 and the starting screen rectangle comes from ScreenMetrics.
     */
    private void initDefaults() {
        dpiY = 96;
        dpi = 96;
        Dimension size = ScreenMetrics.getScreenSize();
        screenBounds = new Rectangle(size);
    }

    private WmfPlaceableHeader getHeader() {
        return reader.getFooterSpec();
    }

    /**
     * Returns true if the instance of the WmfMetafilePage contains a placeable header; false otherwise.
     */
    public boolean hasPlaceableHeader() {
        return this.getHeader() != null;
    }

    /**
     * Returns true if the instance of the WmfMetafilePage holds an embedded page; false otherwise.
     */
    public boolean hasBitmap() {
        return reader.getFirstElement() != null;
    }

    /**
     * Returns true if the instance of the WmfMetafilePage is plain; false otherwise.
     * <p>
     * NOTE: WmfMetafilePage is plain if it has neither a placeable header nor an embedded page.
     */
    public boolean isPlain() {
        return !this.hasPlaceableHeader() && !this.hasBitmap();
    }

    /**
     * Chooses the delegating view: an embedded page without a placeable header.
     */
    private boolean isBitmapOnly() {
        return !this.hasPlaceableHeader() && this.hasBitmap();
    }

    /**
     * Always returns true for a WmfMetafilePage.
     */
    @Override
    public boolean isVector() {
        return true;
    }

    /**
     * Returns the kind of header of the metafile.
     *
     * @return 1 if the instance of the WmfMetafilePage doesn't contain a placeable header, 2 otherwise.
     */
    @Override
    public int getHeaderKind() {
        return this.hasPlaceableHeader() ? 2 : 1;
    }

    /**
     * Returns horizontal dpi of the metafile.
     */
    @Override
    public float getHorizontalDpi() {
        return view.getDpiX();
    }

    /**
     * Returns vertical dpi of the metafile.
     */
    @Override
    public float getVerticalDpi() {
        return view.getDpiY();
    }

    /**
     * Returns Min x-coordinate of the metafile.
     */
    @Override
    public float getMinX() {
        return view.getMinX2();
    }

    /**
     * Returns Min y-coordinate of the metafile.
     */
    @Override
    public float getMinY() {
        return view.getMinY2();
    }

    /**
     * Returns width of the metafile.
     */
    @Override
    public int getWidth() {
        return view.getWidth2();
    }

    /**
     * Returns height of the metafile.
     */
    @Override
    public int getHeight() {
        return view.getHeight2();
    }

    /**
     * Returns frame rectangle of the metafile.
     */
    public Bounds getFrame() {
        return view.getFrameRect();
    }

    /**
     * Returns bounding rectangle of the metafile.
     */
    @Override
    public Rectangle2D.Float getBounds() {
        return view.getBounds2D();
    }


    @Override
    public Iterator<Element> startPlaying(DeviceContext dc) {
        return view.beginPlayback(dc);
    }

    @Override
    public void finishPlaying(DeviceContext dc) {
        view.endPlayback(dc);
    }

    @Override
    public void playRecordAt(int index, Element element, DeviceContext dc) {
        view.playRecord(index, element, dc);
    }

    @Override
    public void render(DeviceContext dc, AffineTransform normFromDev) throws ImageCodecException {
        view.play(dc, normFromDev);
    }

    /**
     * Iterates over the records only; the headers held by the list are not returned.
     */
    public Iterator<Element> getRecords() {
        return reader.iterator();
    }

    @Override
    public void addRecord(Element element) {
        // Inserting before the last element keeps the record that ended loading at the end.
        this.reader.insertBeforeLast(element);
    }

    /**
     * getBoundsRect and getBoundsFloat compute bounds on first use.
     */
    private Rectangle getBoundsRect() {
        ensureBounds();
        return bounds;
    }

    private Rectangle2D.Float getBoundsFloat() {
        ensureBounds();
        return boundsFloat;
    }

    public float getDpi() {
        return dpi;
    }

    /**
     * Forces bounds computation, since unitsPerInch is only set there.
     */
    public float getUnitsPerInch() {
        ensureBounds();
        return unitsPerInch;
    }

    /**
     * Forwards every query and playback call to the embedded page, ignoring this metafile's own
     * records and bounds.
     */
    private class DelegatingPageView implements PageView {
        private EmbeddedPage page;

        public DelegatingPageView(EmbeddedPage page) {
            this.page = page;
        }

        @Override
        public float getDpiX() {
            return page.getHorizontalDpi();
        }

        @Override
        public float getDpiY() {
            return page.getVerticalDpi();
        }

        @Override
        public int getWidth2() {
            return page.getWidth();
        }

        @Override
        public int getHeight2() {
            return page.getHeight();
        }

        @Override
        public float getMinX2() {
            return page.getMinX();
        }

        @Override
        public float getMinY2() {
            return page.getMinY();
        }

        @Override
        public Bounds getFrameRect() {
            return page.getFrame();
        }

        @Override
        public Rectangle2D.Float getBounds2D() {
            return page.getBounds();
        }

        @Override
        public Iterator<Element> beginPlayback(DeviceContext dc) {
            return page.startPlaying(dc);
        }

        @Override
        public void endPlayback(DeviceContext dc) {
            page.finishPlaying(dc);
        }

        @Override
        public void playRecord(int index, Element element, DeviceContext dc) {
            page.playRecordAt(index, element, dc);
        }

        @Override
        public void play(DeviceContext dc, AffineTransform normFromDev) throws ImageCodecException {
            page.render(dc, normFromDev);
        }
    }

    /**
     * Answers size queries from this object's lazily computed bounds and plays records through a
     * TiffRgbFrame.
     */
    private class RenderingPageView implements PageView {
        @Override
        public float getDpiX() {
            // Plain metafiles report 72 dpi when the global points setting is on; otherwise the
            // units per inch are reported as dpi.
            return com.belvovio.parser.internal.components.imaging.drawing.metafile.settings.Group.usePointsForPlainMetafiles && isPlain() ? 72 : getUnitsPerInch();
        }

        @Override
        public float getDpiY() {
            return com.belvovio.parser.internal.components.imaging.drawing.metafile.settings.Group.usePointsForPlainMetafiles && isPlain() ? 72 : getUnitsPerInch();
        }

        @Override
        public int getWidth2() {
            return (int) getBoundsRect().getWidth();
        }

        @Override
        public int getHeight2() {
            return (int) getBoundsRect().getHeight();
        }

        @Override
        public float getMinX2() {
            // Minimum coordinates are truncated to whole numbers before being returned as float.
            return (int) getBoundsRect().getMinX();
        }

        @Override
        public float getMinY2() {
            return (int) getBoundsRect().getMinY();
        }

        @Override
        public Bounds getFrameRect() {
            // Measures the drawn area once by playing every record into a CcittReader and caches
            // the result; no recorded bounds gives 0,0,1,1.
            try {
                if (cachedFrame == null) {
                    final CcittReader reader = new CcittReader();
                    final DeviceContext context = DeviceContext.create(reader);
                    play(context, null);

                    Rectangle2D rect = reader.getRecordedBounds();
                    if (rect == null) {
                        rect = new Rectangle2D.Float(0, 0, 1, 1);
                    }

                    // Adding 0.5 before the cast rounds positive values, so a width of 10.6
                    // becomes 11.
                    cachedFrame = new Rectangle((int) (rect.getX() + 0.5),
                            (int) (rect.getY() + 0.5),
                            (int) (rect.getWidth() + 0.5),
                            (int) (rect.getHeight() + 0.5)
                    );
                }

                // Each call returns a new Bounds, so callers cannot change the cache.
                return new Bounds(cachedFrame.x, cachedFrame.y, cachedFrame.width, cachedFrame.height);
            } catch (ImageCodecException e) {
            }
            // A playback error gives null; computeFrame then falls back to a 1x1 rectangle.
            return null;
        }

        @Override
        public Rectangle2D.Float getBounds2D() {
            return getBoundsFloat();
        }

        @Override
        public Iterator<Element> beginPlayback(DeviceContext dc) {
            // Stores the context and iterator in fields so playRecord can use them until
            // endPlayback disposes the context.
            playContext = createContext(dc, null);
            recordIterator = (DelegatingIterator) reader.iterator();
            return recordIterator;
        }

        @Override
        public void endPlayback(DeviceContext dc) {
            // Disposes the shared context and puts back the stored transform on the device when
            // one is set.
            if (playContext != null)
                playContext.dispose();
            if (transform != null)
                dc.setTransform(Matrix.wrap(transform));
        }

        @Override
        public void playRecord(int index, Element element, DeviceContext dc) {
            // The index argument is not used; each record is rendered with record number 0.
            renderRecord(element, playContext, recordIterator, 0);
        }

        @Override
        public void play(DeviceContext dc, AffineTransform normFromDev) throws ImageCodecException {
            // Plays all records in one pass with its own context, which is disposed in every case.
            TiffRgbFrame context = createContext(dc, Matrix.wrap(normFromDev));

            ErrorAwareIterator er = reader.iterator();

            context.setRecords(reader.getElements());
            int recNum = 0;
            try {
                while (er.hasNext()) {
                    Element element = er.next();
                    // recNum is incremented before rendering, so a failure in the first record
                    // reports number 1.
                    renderRecord(element, context, er, recNum++);
                }
            } catch (ImageCodecException e) {
                throw new ImageCodecException("Error playing metafile", new ImageCodecException("Error rendering record number " + recNum, e));
            } finally {
                context.dispose();
            }
        }

        /**
         * Sets up a context with mapping mode 8 and window and viewport copied from screenBounds,
         * so later changes in the context do not move screenBounds.
         */
        private TiffRgbFrame createContext(DeviceContext dc, Matrix transform) {
            TiffRgbFrame context = new TiffRgbFrame(dc, transform);
            // Measuring playback runs from computeFrame while bounds are still null, so calling
            // ensureBounds for a CcittReader device would re-enter computeBounds.
            if (!(dc.getDevice() instanceof CcittReader)) {
                ensureBounds();
            }

            context.getState().mapMode = 8;
            context.getState().windowBounds = (Rectangle) screenBounds.clone();
            context.getState().viewportBounds = (Rectangle) screenBounds.clone();
            context.setAutoScale(true);
            context.setPixelSize(screenBounds.getSize());
            // Millimetre size is pixels times 25 over dpi: 1920 pixels at 96 dpi gives 500, so the
            // horizontal scale is 1920/500 = 3.84.
            context.setMillimeterSize(new Dimension((int) Math.round(screenBounds.getWidth() * 25 / dpi),
                    (int) Math.round(screenBounds.getHeight() * 25 / dpiY)));
            context.setScaleX(context.getPixelSize().getWidth() / context.getMillimeterSize().getWidth());
            context.setScaleY(context.getPixelSize().getHeight() / context.getMillimeterSize().getHeight());
            // Unit scale maps logical units to pixels: 1440 units per inch at dpi 96 gives 15.
            context.setUnitScale(unitsPerInch / dpi);
            return context;
        }
    }

    /**
     * Operations behind the public size, resolution and playback methods; selectView picks one
     * implementation after loading.
     */
    private interface PageView {
        float getDpiX();
        float getDpiY();
        int getWidth2();
        int getHeight2();
        float getMinX2();
        float getMinY2();
        Bounds getFrameRect();
        Rectangle2D.Float getBounds2D();
        Iterator<Element> beginPlayback(DeviceContext dc);
        void endPlayback(DeviceContext dc);
        void playRecord(int index, Element element, DeviceContext dc);
        void play(DeviceContext dc, AffineTransform normFromDev) throws ImageCodecException;
    }
}
