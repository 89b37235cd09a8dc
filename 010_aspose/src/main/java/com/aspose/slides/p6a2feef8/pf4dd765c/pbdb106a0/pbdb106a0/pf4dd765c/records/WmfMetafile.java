/*
 * Holds a parsed WMF metafile as an array of WmfRecord objects with its WmfHeader and optional
 * placeable and meta headers, and derives a frame in metafile units and bounds in base-DPI pixels
 * from whichever header is present, or else from drawing the records. Loading goes through
 * WmfReader in readStream, after which updateBounds picks the frame; writing first sizes every
 * piece, then writes them in turn through one shared buffer. Rendering visits each record with a
 * RecordVisitor under a transform scaled by dpiX / unitsPerInch. The drawPlain, drawRecord and
 * drawSimple calls share the visitor and savedTransform fields, so drawPlain must run first and
 * drawSimple last.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.pbdb106a0.pbdb106a0.pf4dd765c.records;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderContext;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class WmfMetafile extends MetafileRenderable
{
    /**
     * Created by drawPlain and then used by drawRecord and drawSimple, which dereference it
     * without a check, so either of them fails if drawPlain has not run first.
     */
    private RecordVisitor visitor;
    /**
     * The graphics transform captured by drawPlain before it installs its scale; drawSimple puts
     * it back.
     */
    private AffineTransform savedTransform;

    /**
     * WMF header.
     */
    private WmfHeader header = null;

    /**
     * Placeable header. May be null.
     */
    private PlaceableHeader placeableHeader = null;

    /**
     * Meta header info. May be null.
     */
    private MetaHeaderInfo metaHeaderInfo = null;

    /**
     * Frame.
     */
    private Rectangle frame;

    /**
     * records of metafile.
     */
    WmfRecord[] records;

    /**
     * Cached bounds calculated via WmfBoundsGraphics.
     */
    private Rectangle cachedBounds = null;

    /**
     * Units per inch value. Has value if placeable header is present or
     * meta header extension is present. In other cases this field contains base DPI X value. 
     */
    private float unitsPerInch;
    
    /**
     * Base DPI X.
     */
    private float dpiX;
    
    /**
     * Reserved. 0.
     */
    private int reserved = 0;

    /**
     * Window and viewport rectangle used by playRecords. resetDefaults sets it to the screen size,
     * updateBounds sets it to the placeable frame, and setDeviceExtents sets it otherwise.
     */
    private Rectangle deviceBounds;

    /**
     * Base DPI Y. 
     */
    private float dpiY;

    /**
     * EOF index.
     */
    private int eofIndex;

    /**
     * Last record index.
     */
    private int recordLimit;

    private int currentIndex;

    /**
     * Template WMF bytes.
     */
    private static byte[] templateBytes = null;

    private static int[] importOrder = new int[] 
    { 
        6,
        5,
        3,
        4,
        2,
    };

    private static int[] nativeCodes = new int[]
    {
        0,
        1, 1, 1, 1,
        1, 2, 3,
    };

    /**
     * Known record types.
     */
    private static HashSet knownRecordTypes = new HashSet();

    /**
     * Fills the set with boxed Short values, so any lookup must pass a Short: an Integer with the
     * same value is not equal and would not match.
     */
    static 
    {
        knownRecordTypes.add(new Short((short)(1078)));
        knownRecordTypes.add(new Short((short)(764)));
        knownRecordTypes.add(new Short((short)(763)));
        knownRecordTypes.add(new Short((short)(247)));
        knownRecordTypes.add(new Short((short)(505)));
        knownRecordTypes.add(new Short((short)(762)));
        knownRecordTypes.add(new Short((short)(1791)));
        knownRecordTypes.add(new Short((short)(496)));
        knownRecordTypes.add(new Short((short)(322)));
        knownRecordTypes.add(new Short((short)(0)));
        knownRecordTypes.add(new Short((short)(1574)));
        knownRecordTypes.add(new Short((short)(529)));
        knownRecordTypes.add(new Short((short)(527)));
        knownRecordTypes.add(new Short((short)(53)));
        knownRecordTypes.add(new Short((short)(313)));
        knownRecordTypes.add(new Short((short)(295)));
        knownRecordTypes.add(new Short((short)(30)));
        knownRecordTypes.add(new Short((short)(1042)));
        knownRecordTypes.add(new Short((short)(1040)));
        knownRecordTypes.add(new Short((short)(301)));
        knownRecordTypes.add(new Short((short)(564)));
        knownRecordTypes.add(new Short((short)(513)));
        knownRecordTypes.add(new Short((short)(258)));
        knownRecordTypes.add(new Short((short)(329)));
        knownRecordTypes.add(new Short((short)(259)));
        knownRecordTypes.add(new Short((short)(561)));
        knownRecordTypes.add(new Short((short)(262)));
        knownRecordTypes.add(new Short((short)(261)));
        knownRecordTypes.add(new Short((short)(260)));
        knownRecordTypes.add(new Short((short)(263)));
        knownRecordTypes.add(new Short((short)(302)));
        knownRecordTypes.add(new Short((short)(264)));
        knownRecordTypes.add(new Short((short)(521)));
        knownRecordTypes.add(new Short((short)(522)));
        knownRecordTypes.add(new Short((short)(526)));
        knownRecordTypes.add(new Short((short)(525)));
        knownRecordTypes.add(new Short((short)(524)));
        knownRecordTypes.add(new Short((short)(523)));
    }

    /**
     * Create empty metafile.
     */
    private WmfMetafile()
    {
        // Stays null only until a record list is loaded; getPageCount reports 0 for a null array.
        records = null;
        // Sets 96 DPI and screen-sized device bounds before any reading, because updateBounds,
        // called at the end of readStream, reads dpiX and may draw with deviceBounds.
        resetDefaults();
    }

    /**
     * Create metafile from stream.
     * @param stream Stream.
     */
    public WmfMetafile(InputStream stream) throws FormatException
    {
        // The defaults must be in place before readStream, whose bounds calculation depends on
        // them.
        this();
        readStream(stream);
    }

    /**
     * Create metafile from file.
     * @param fileName File name.
     */
    public WmfMetafile(String fileName) throws FormatException, FileNotFoundException
    {
        this();

        // Kept outside the inner try so the finally block can close the file even when readStream
        // throws part-way through.
        FileInputStream fis = null;

        try
        {
            try
            {
                fis = new FileInputStream(fileName);
                readStream(fis);
            }
            finally
            {
                if (fis != null)
                {
                    fis.close();
                }
            }
        }
        catch (IOException e)
        {
            // A missing file reaches the caller as FileNotFoundException; any other IOException,
            // such as one raised by close, becomes a FormatException with the cause attached.
            if (e instanceof FileNotFoundException) throw (FileNotFoundException)e;
            throw new FormatException("IO error occured during metafile reading", e);
        }
    }

    /**
     * Builds a metafile from parts already in hand. The placeable header must be non-null, since
     * its dpi becomes both base DPI values, and the record array must be non-empty, since its last
     * slot is taken as the end-of-file and limit index. resetDefaults is not called, so
     * deviceBounds is first set by updateBounds from the placeable frame.
     */
    WmfMetafile(PlaceableHeader placeableHeader, WmfHeader header, WmfRecord[] records)
    {
        this.placeableHeader = placeableHeader;
        this.header = header;
        this.records = records;
        recordLimit = eofIndex = records.length - 1;
        dpiX = dpiY = this.placeableHeader.dpi;
        updateBounds();
    }

    @Override public boolean isValid() { return true; }

    /**
     * Creates metafile with specified size and dpi.
     * @param frame frame of metafile.
     * @param dpi DPI.
     * @return Metafile builder wrapper.
     */
    public static WmfBuilder create(java.awt.Rectangle frame, int dpi)
    {
        return create(frame, dpi, null, null);
    }

    /**
     * Creates metafile with specified size and dpi.
     * @param frame frame of metafile.
     * @param dpi DPI.
     * @param charset Charset to convert strings 
     * @param renderProvider Render provider.
     * @return Metafile builder wrapper.
     */
    public static WmfBuilder create(java.awt.Rectangle frame, int dpi, Charset charset, RenderProvider renderProvider)
    {
        // Accepts only 1 through 65535, since the value is then narrowed to a short for the
        // builder.
        if (dpi <= 0 || dpi >= 0x10000) 
        {
            throw new java.lang.IllegalArgumentException("Dpi must be greater than 0 and less than 65536");
        }
        return new WmfBuilder(frame, (short)dpi, charset, renderProvider);
    }

    /**
     * Requires a WMF header from the reader; records are then pulled one at a time until
     * readRecord returns null.
     */
    private void readStream(InputStream stream) throws FormatException
    {
        WmfReader reader = new WmfReader();
        reader.read(stream);
        header = reader.header;

        if (header == null)
        {
            throw new FormatException("Not WMF metafile");
        }

        placeableHeader = reader.placeableHeader;
        metaHeaderInfo = reader.metaHeaderInfo;
        
        java.util.ArrayList list = new java.util.ArrayList();

        WmfRecord record = null;
        do
        {
            record = reader.readRecord();
            if (record != null) { list.add(record); }
        }
        while (record != null);

    	// Find the first end-of-file record
    	records = new WmfRecord[list.size()];
    	list.toArray(records);
    	// lim ends at the index of the first EndOfFileRecord, or at records.length when there is
    	// none. For records A, B, EOF, C it stops at 2, and C is still kept in the array.
    	int lim;
    	for (lim = 0; lim < records.length; ++lim)
    		if (records[lim] instanceof EndOfFileRecord)
    			break;
    	recordLimit = lim;
        eofIndex = lim;

        // Runs last because it may draw the records just loaded in order to measure them.
        updateBounds();
    }

    /**
     * Chooses the frame in a fixed order of precedence: placeable header, then meta header info,
     * then the measured record bounds. It also converts between the frame in metafile units and
     * this.bounds in base-DPI pixels.
     */
    private void updateBounds()
    {
        // Unless a header supplies a value, one metafile unit is one base-DPI pixel.
        unitsPerInch = dpiX;
        frame = null;
        this.bounds = null;

        if (placeableHeader != null)
        {
            frame = placeableHeader.frame;
            unitsPerInch = placeableHeader.dpi;
            // With a placeable header, the device rectangle used for playback is the frame itself.
            deviceBounds = frame;
        }
        else if (metaHeaderInfo != null)
        {
            // Maps each listed unitType code to a fixed units-per-inch value; any unlisted code
            // keeps dpiX.
            switch (this.metaHeaderInfo.unitType)
            {
                case 2:
                    unitsPerInch = 254f;
                    break;
                case 3:
                case 7:
                case 8:
                    unitsPerInch = 2540.0f;
                    break;
                case 4:
                    unitsPerInch = 100f;
                    break;
                case 5:
                    unitsPerInch = 1000f;
                    break;
                case 6:
                    unitsPerInch = 1440f;
                    break;
                default:
                    unitsPerInch = dpiX;
                    break;
            }

            // Math.abs makes the frame positive-sized even when the header stores negative
            // extents.
            frame = new Rectangle(0, 0, 
                Math.abs(metaHeaderInfo.width), Math.abs(metaHeaderInfo.height));
        }

        if (frame == null)
        {
            // When no header supplied a frame, the drawn bounds of the records are tried, and a
            // result with zero width or height is rejected.
            frame = this.getRecordBounds();
            // Clears the cache so that the next getRecordBounds call draws again rather than
            // reusing this result.
            cachedBounds = null;
            if (frame == null || frame.width == 0 || frame.height == 0) 
            {
                frame = null;
            }
        }

        if (frame == null)
        {
            // Falls back to the drawn bounds, or to a 1 by 1 rectangle, treated as base-DPI pixels
            // and converted into units. With dpiX 96 and unitsPerInch 1440, a width of 96 becomes
            // 96 / 96 * 1440 = 1440.
            Rectangle bounds = (Rectangle)this.getRecordBounds();
            if (bounds == null) bounds = new Rectangle(0, 0, 1, 1);
            this.bounds = new Rectangle2D.Float(bounds.x, bounds.y, bounds.width, bounds.height);

            frame = new Rectangle(
                Math.round(bounds.x / dpiX * unitsPerInch),
                Math.round(bounds.y / dpiX * unitsPerInch),
                Math.round(bounds.width / dpiX * unitsPerInch),
                Math.round(bounds.height / dpiX * unitsPerInch));
        }
        else 
        {
            // Converts the frame from units to base-DPI pixels: a width of 1440 with unitsPerInch
            // 1440 and dpiX 96 gives 96. Both axes use dpiX, so dpiY never affects these bounds.
            this.bounds = new Rectangle2D.Float(frame.x / unitsPerInch * dpiX,              
                frame.y / unitsPerInch * dpiX,
                frame.width / unitsPerInch * dpiX,
                frame.height / unitsPerInch * dpiX);
        }
    }

    /**
     * Sets device extents of metafile builder.
     * @param extents Extents of device.
     */
    public void setDeviceExtents(Dimension extents)
    {
        if (extents == null)
        {
            throw new java.lang.IllegalArgumentException("Null isn't allowed");
        }

        if (extents.width <= 0 || extents.height <= 0)
        {
            throw new java.lang.IllegalArgumentException("Device extents must be positive");
        }

        // A placeable header fixes the device rectangle, so the call still validates its argument
        // but changes nothing.
        if (placeableHeader == null)
        {
            deviceBounds = new Rectangle(0, 0, extents.width, extents.height);
            updateBounds();
        }
    }

    /**
     * Sets DPI to specified value.
     * @param dpi DPI.
     */
    public void setDpi(float dpi)
    {
        // NaN fails the <= 0 comparison, so it needs its own check.
        if (dpi <= 0.0f || Float.isNaN(dpi) || Float.isInfinite(dpi))
        {
            throw new java.lang.IllegalArgumentException("dpi must be positive value");
        }

        // With a placeable header the DPI comes from that header, so the new value is ignored.
        if (placeableHeader == null)
        {
            dpiY = dpiX = dpi;
            updateBounds();
        }
    }

    /**
     * Sets mode with non-isotropic DPI scale.
     */
    public void setDpiY(float dpi)
    {
        if (dpi <= 0.0f || Float.isNaN(dpi) || Float.isInfinite(dpi))
        {
            throw new java.lang.IllegalArgumentException("dpi must be positive value");
        }
    
        if (placeableHeader == null)
        {
            // Only the vertical value changes. updateBounds uses dpiX alone, so this affects only
            // the vertical scale in draw and the millimetre height in playRecords.
            dpiY = dpi;
            updateBounds();
        }
    }

    /**
     * Removes placeable header from metafile.
     */
    public void removePlaceableHeader()
    {
        // resetDefaults restores 96 DPI and screen device bounds, but updateBounds is not called,
        // so frame and bounds keep their values until setDpi, setDpiY or setDeviceExtents runs.
        this.placeableHeader = null;
        resetDefaults();
    }

    /**
     * Adds placeable header to metafile.
     */
    public void setPlaceableHeader(Rectangle frame, short dpi)
    {
        // Defaults are reset before the new header is set, then frame and bounds are recalculated
        // from it.
        resetDefaults();
        placeableHeader = new PlaceableHeader();
        placeableHeader.frame = frame;
        // updateBounds then uses this dpi as unitsPerInch and the frame as deviceBounds, while
        // dpiX stays at the 96 set by resetDefaults.
        placeableHeader.dpi = dpi;
        updateBounds();
    }

    /**
     * <p>Return true if metafile has a placeable header. Default is false.</p>
     * <p>Placeable header contains DPI and frame information.</p>
     * @return Value indicating the presence of a placeable header. 
     */
    public boolean isPlaceable() { return (placeableHeader != null); }

    /**
     * Device bounds take the screen size with their origin at 0,0.
     */
    private void resetDefaults()
    {
        dpiY = dpiX = 96f;
        Dimension screenSize = com.aspose.slides.internal.system.drawing.Graphics2.getScreenSize();
        deviceBounds = new Rectangle(screenSize);
    }

    /**
     * Gets number of records.
     * @return Record count.
     */
    @Override
    public int getPageCount() 
    {
        // Counts every record, including any that follow the first end-of-file record.
        if (this.records == null) return 0;
        return this.records.length; 
    }

    /**
     * Returns record.
     * @param index Record index.
     * @return Record object.
     */
    @Override
    public AbstractCodecInfoLoader getRecord(int index) 
    {
        // An index at or past the record count raises ArgumentException instead of an array
        // exception.
        if (index >= getPageCount()) 
        {
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("index out of range");
        }
        return this.records[index];
    }

    /**
     * Gets horizontal DPI of the drawing; equals units per inch.
     * @return DPI.
     */
    @Override
    public float getDpiX() { return getUnitsPerInch(); }

    /**
     * Gets vertical DPI of the drawing; equals units per inch.
     * @return DPI.
     */
    @Override
    public float getDpiY() { return getUnitsPerInch(); }

    /**
     * Returns metafile frame width.
     * @return Width of the drawing.
     */
    @Override
    public float getWidth() { return (float)frame.getWidth(); }

    /**
     * Returns metafile frame height.
     * @return Height of the drawing.
     */
    @Override
    public float getHeight() { return (float)frame.getHeight(); }

    /**
     * Returns X-coordinate of upper-left corner of metafile frame.
     * @return X-coordinate of upper-left corner of metafile frame.
     */
    @Override
    public float getMinX() { return (float)frame.getMinX(); }

    /**
     * Returns Y-coordinate of upper-left corner of metafile frame.
     * @return Y-coordinate of upper-left corner of metafile frame.
     */
    @Override
    public float getMinY() { return (float)frame.getMinY(); }

    /**
     * Writes metafile to stream.
     * @param stream Stream.
     * @exception IOException IO error occured.
     */
    public void write(OutputStream stream) throws IOException
    {
        // Writes into the caller's stream, which is flushed but left open.
        writeStream(stream);
    }

    /**
     * Writes metafile to file.
     * @param fileName File name.
     * @exception IOException IO error occured.
     */
    public void write(File fileName) throws IOException
    {
        FileOutputStream stream = null;
        try
        {
            stream = new FileOutputStream(fileName);
            writeStream(stream);
        }
        finally
        {
            // Closes the file even when writeStream throws.
            if (stream != null) stream.close();
        }
    }

    /**
     * Writes metafile to file.
     * @param fileName File name.
     * @exception IOException IO error occured.
     */
    public void write(String fileName) throws IOException
    {
        FileOutputStream stream = null;
        try
        {
            stream = new FileOutputStream(fileName);
            writeStream(stream);
        }
        finally
        {
            if (stream != null) stream.close();
        }
    }

    /**
     * Works in two passes. The first adds up sizes to fill in the header's word counts and to size
     * a shared buffer. The second writes the placeable header, then the WMF header, then each
     * record padded to an even byte count.
     */
    private void writeStream(OutputStream stream) throws IOException
    {
        // Tracks the largest single piece in bytes; the shared buffer is made this large so any
        // one piece fits in it.
        int minBufferSize = 0;
        int allSize = 0;
        int placeableSize = 0;

        if (placeableHeader != null)
        {
            int size = placeableHeader.getByteSize();
            allSize += size;
            minBufferSize = (size > minBufferSize) ? size : minBufferSize;
            // Kept apart because the file size stored in the header does not count the placeable
            // header.
            placeableSize += size;
        }

        if (header != null)
        {
            int size = header.getByteSize();
            allSize += size;
            minBufferSize = (size > minBufferSize) ? size : minBufferSize;
        }

        for (int i = 0; i < records.length; i++)
        {
            // Each record is counted at its even-padded size, the same length the second pass
            // writes.
            int size = BinaryUtil.align2(records[i].getSize());
            allSize += size;
            minBufferSize = (size > minBufferSize) ? size : minBufferSize;
        }

        // Recompute file size and size of maximal recod
        header.fileSize = (allSize - placeableSize + 1) / 2;
        // Uses the largest piece in words, which can be a header as well as a record.
        header.maxRecordSize = (int)minBufferSize / 2;

        int bufferIndex = 0;
        
        // Adds buffering only to streams not already of a known buffered or in-memory type, so
        // many small writes are not sent straight to an unbuffered stream.
        if (!(stream instanceof FileOutputStream) && !(stream instanceof ByteArrayOutputStream) &&
            !(stream instanceof BufferedOutputStream))
        {
            stream = new BufferedOutputStream(stream);
        }
        
        try
        {
            // We can use single array for header & records 
            byte[] buffer = new byte[minBufferSize];

            // Write placeable header
            if (placeableHeader != null)
            {
                int schsize = placeableHeader.getByteSize();
                int size = placeableHeader.writeTo(buffer, 0);
                // The size written must match the size used in the first pass, or the header's
                // word counts would not describe the bytes that follow.
                if (schsize != size) throw new AssertionError("Internal error writing WmfPlaceableHeader");
                stream.write(buffer, 0, size);
            }

            // Write normal header
            if (header != null)
            {
                int schsize = header.getByteSize();
                int size = header.writeTo(buffer, 0);
                if (schsize != size) throw new AssertionError("Internal error writing WmfHeader");
                stream.write(buffer, 0, size);
            }

            for (int i = 0; i < records.length; i++)
            {
                int schsize = records[i].getSize();
                short recType = (short)records[i].getRecordType();

                // Fills the first six bytes of each record: the size in words, rounded up, then
                // the type. A 13-byte record gets (13 + 1) / 2 = 7.
                BinaryUtil.writeInt(buffer, 0, (schsize + 1) / 2);
                BinaryUtil.writeShort(buffer, 4, recType);
                
                // The returned end offset must equal getSize, and bytes from 0 up to it are
                // written. getSize therefore includes these six prefix bytes.
                int size = records[i].write(buffer, 6);
                if (schsize != size) throw new AssertionError("Internal error writing WMF record (" + records[i].getRecordType() + ")");

                // Rounds an odd size up to an even one, so the next record starts on a 16-bit
                // boundary, matching the word count written at offset 0.
                size = BinaryUtil.align2(size);

                stream.write(buffer, 0, size);
            }
        }
        finally
        {
            // Pushes any bytes held by the buffered wrapper through to the caller's stream, also
            // when a write fails.
            stream.flush();
        }
    }

    /**
     * Evaluates bounding rectangle of all records.
     * @return Image bounds in metafile units.
     */
    @Override
    public Rectangle getRecordBounds()
    {
        // Measures the records by playing them into a WmfBoundsGraphics and caches the result
        // until updateBounds clears it. A format error yields null.
        try
        {
            if (cachedBounds == null)
            {
                WmfBoundsGraphics bg = new WmfBoundsGraphics();
                draw(bg);
                Rectangle2D rectf = bg.getDrawnBounds();
                if (rectf == null) rectf = new Rectangle2D.Float(0, 0, 1, 1);
                // Adds 0.5 and truncates, so 10.4 becomes 10 and 10.5 becomes 11; for negative
                // values truncation goes toward zero, so -2.7 becomes -2.
                cachedBounds = new Rectangle(
                    (int)(rectf.getX() + 0.5f), (int)(rectf.getY() + 0.5f), 
                    (int)(rectf.getWidth() + 0.5f), (int)(rectf.getHeight() + 0.5f));
            }

            // Returns a copy so callers cannot change the cached rectangle.
            return (Rectangle)cachedBounds.clone();
        }
        catch (FormatException e)
        {
        }

        return null;
    }

    /**
     * Gets metafile frame if present.
     * @return Metafile frame, or null.
     */
    public Rectangle getFrame() { return (frame == null) ? null : (Rectangle)frame.clone(); }

    /**
     * Gets base DPI of metafile.
     * @return Base DPI X.
     */
    public float getBaseDpiX() { return dpiX; }

    /**
     * Gets units per inch: the base DPI or the value 
     * got from placeable header or meta header extension.
     * @return Units per inch.
     */
    public float getUnitsPerInch() { return unitsPerInch; }

    /**
     * Step one of the three-step drawing sequence. It saves the current transform, scales by dpiX
     * / unitsPerInch on both axes and creates the visitor that drawRecord and drawSimple reuse.
     */
    @Override
    public void drawPlain(Graphics2D g)
    {
        savedTransform = g.getTransform();
        AffineTransform scale = AffineTransform.getScaleInstance(
            dpiX / unitsPerInch, dpiX / unitsPerInch);
        if (savedTransform != null)
        {
            scale.preConcatenate(savedTransform);
        }
        g.setTransform(scale);

        visitor = new RecordVisitor(g);

        visitor.state.mapMode = 8;
        // Here the window and viewport are the frame, not deviceBounds as in playRecords.
        visitor.state.window = (Rectangle)frame.clone();
        visitor.state.viewport = (Rectangle)visitor.state.window.clone();
        visitor.objects.ensureCapacity(header.numObjects);
        visitor.active = true;
        // A fixed 1024 by 768 device is assumed. With unitsPerInch 96 its millimetre size works
        // out to (int)(1024 / 96 * 25.4 + 0.5) = 271 by (int)(768 / 96 * 25.4 + 0.5) = 203.
        visitor.devicePixels = new Dimension(1024, 768);
        visitor.deviceMillimeters = new Dimension(
            (int)(visitor.devicePixels.width / unitsPerInch * 25.4 + 0.5),
            (int)(visitor.devicePixels.height / unitsPerInch * 25.4 + 0.5));

        visitor.unitScale = unitsPerInch / dpiX;
    }

    /**
     * Final step of the sequence: finishes the visitor and restores the transform saved by
     * drawPlain.
     */
    @Override
    public void drawSimple(java.awt.Graphics2D g)
    {
        visitor.finish();

        if (savedTransform != null)
        {
            g.setTransform(savedTransform);
        }
    }

    /**
     * Plays a single record through the visitor from drawPlain. The record is visited with index
     * 0, not with the given index.
     */
    @Override
    public void drawRecord(int index, AbstractCodecInfoLoader fragment, Graphics2D g)
    {
        WmfRecord record = (WmfRecord)fragment;

        try
        {
            record.visit(visitor, this, 0);
        }
        catch (FormatException e)
        {
            // Finishes the visitor before rethrowing, wrapped in an unchecked ApplicationException
            // that names the index.
            visitor.finish();
            throw new com.aspose.slides.p6a2feef8.convert.ApplicationException("Error playing metafile", new FormatException(
                "Error rendering record type " + index, e));
        }
    }

    /**
     * Draws metafile on graphics context.
     * @param g Graphics context for drawing.
     * @throws FormatException 
     */
    @Override
    public void draw(java.awt.Graphics2D g) throws FormatException
    {
        // Scales each axis on its own, so a distinct dpiY stretches vertically. With unitsPerInch
        // 1440 and dpiX 96, units are drawn at 1/15.
        AffineTransform oldTransform = g.getTransform();
        AffineTransform scale = AffineTransform.getScaleInstance(
            dpiX/unitsPerInch, dpiY/unitsPerInch);

        if (oldTransform != null)
        {
            // Prepends the caller's transform so the metafile scale applies first and the caller's
            // mapping afterwards.
            scale.preConcatenate(oldTransform);
        }

        g.setTransform(scale);

        playRecords(g);

        g.setTransform(oldTransform);
    }

    /**
     * Plays every record in array order, including any after the first end-of-file record, through
     * a fresh visitor. It then keeps the visitor's saved states as clip entries.
     */
    private void playRecords(Graphics2D g) throws FormatException
    {
        RecordVisitor visitor = new RecordVisitor(g);

        visitor.state.mapMode = 8;
        visitor.state.window = (Rectangle)deviceBounds.clone();
        visitor.state.viewport = (Rectangle)deviceBounds.clone();
        visitor.objects.ensureCapacity(header.numObjects);
        visitor.active = true;

        int i = 0;

        visitor.devicePixels = deviceBounds.getSize();
        // Derives a millimetre size from deviceBounds and the DPI, then the pixels-per-millimetre
        // ratios. A 1920 by 1080 device at 96 DPI gives 500 by 281 and a ratio of 3.84 across.
        visitor.deviceMillimeters = new Dimension(
            (int)Math.round(deviceBounds.getWidth() * 25d / dpiX),
            (int)Math.round(deviceBounds.getHeight() * 25d / dpiY));
        visitor.pixelsPerMmX = visitor.devicePixels.getWidth() / visitor.deviceMillimeters.getWidth();
        visitor.pixelsPerMmY = visitor.devicePixels.getHeight() / visitor.deviceMillimeters.getHeight();
        visitor.unitScale = unitsPerInch / dpiX;

        int size = records.length;
        try
        {
            for (i = 0; i < size; i++)
            {
                records[i].visit(visitor, this, i);
            }
        }
        catch (FormatException e)
        {
            // Finishes the visitor before rethrowing, and the message carries the number of the
            // failing record.
            visitor.finish();
            throw new FormatException("Error playing metafile", new FormatException(
                "Error rendering record number " + i, e));
        }

        visitor.finish();

        // Copies the visitor's saved states into entries once playback has finished.
        if (visitor.savedStates != null)
        {
            int saveStackSize = visitor.savedStates.size();
            this.entries = new ClipRegion[saveStackSize];
            for (i = 0; i < saveStackSize; i++)
            {
                this.entries[i] = (ClipRegion)visitor.savedStates.get(i);
            }
        }
    }

    /**
     * Draws metafile on graphics context with specified transform.
     * @param g Graphics context for drawing.
     * @param transform Additional transform.
     * @throws FormatException Metafile format error.
     */
    @Override
    public void drawTransformed(Graphics2D g, AffineTransform transform) throws FormatException
    {
        if (transform == null)
        {
            draw(g);
        }
        else
        {
            AffineTransform oldTransform = g.getTransform();

            AffineTransform baseTransform = oldTransform;
            if (baseTransform == null) baseTransform = new AffineTransform();
            else baseTransform = (AffineTransform)baseTransform.clone();

            // concatenate applies the given transform to coordinates before the existing one, so
            // it acts in the caller's user space.
            baseTransform.concatenate(transform);
            g.setTransform(baseTransform);
            draw(g);
            // Puts the caller's transform back once drawing returns.
            g.setTransform(oldTransform);
        }
    }

    /**
     * Creates rendering for specified rendering context if possible.
     * @param context Rendering context.
     * @return Rendered image.
     */
    @Override
    public RenderedImage createRendering(RenderContext context)
    {
        AffineTransform renderTransform = context.getTransform();
        Rectangle renderBounds = null;
        Shape renderShape = null;

        // Sizes the image to the integer box of bounds, after the context transform if there is
        // one. For bounds (10, 20, 100, 50) and no transform the image is 100 by 50 and is drawn
        // shifted by -10, -20.
        if (renderTransform == null)
        {
            if (renderShape != null) renderBounds = renderShape.getBounds();
            else renderBounds = (Rectangle)bounds.getBounds();
        }
        else
        {
            if (renderShape == null) renderShape = bounds;
            renderBounds = renderTransform.createTransformedShape(renderShape).getBounds();
        }

        BufferedImage bufImg = new BufferedImage(renderBounds.width, renderBounds.height, 
            BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = bufImg.createGraphics();

        HashMap hints = new HashMap();
        // The metafile's own hints go in first and the context's hints after them, so for a key
        // set in both the context's value wins.
        RenderingHints tempHints = new RenderingHints(hints);
        if (this.renderingHints != null)
        {
            tempHints.add(this.renderingHints);
        }
        RenderingHints defaultHints = context.getRenderingHints();
        if (defaultHints != null)
        {
            tempHints.add(defaultHints);
        }
        g2.addRenderingHints(tempHints);

        HintedRenderedImage hintedImage = new HintedRenderedImage(
            bufImg, -renderBounds.x, -renderBounds.y, defaultHints);

        try
        {
            if (renderTransform == null)
            {
                // Shifts drawing so the top-left of the render box lands at pixel 0,0 of the
                // image.
                renderTransform = AffineTransform.getTranslateInstance(-renderBounds.x, -renderBounds.y);
            }
            else
            {
                renderTransform.preConcatenate(AffineTransform.getTranslateInstance(
                    -renderBounds.x, -renderBounds.y));
            }

            Color bkgr = background;
            // Fills bounds only when a background colour with some opacity is set.
            if (bkgr != null && bkgr.getAlpha() > 0)
            {
                g2.setPaint(bkgr);
                g2.fill(bounds);
            }

            drawTransformed(g2, renderTransform);
        }
        catch (FormatException e)
        {
            // A format error during drawing yields no image instead of an exception.
            return null;
        }

        return hintedImage;
    }

    /**
     * Create metafile from system Image structure. Metafile DPI set to 96.
     * Metafile left-up corner frame sets to image left-up corner frame. 
     * Metafile frame size is set to image size.
     * @param image Bitmap image.
     * @return Metafile.
     */
    public static WmfMetafile fromImage(BufferedImage image) throws FormatException
    {
        int[] format = new int[1];

        BitmapData bd = new BitmapData(image, false, format);
        Rectangle frame = new Rectangle(
            image.getMinX(), image.getMinY(), image.getWidth(), image.getHeight());

        // The frame is the image rectangle for both source and destination, and 3907 is the only
        // record-type value createTemplate accepts.
        return createTemplate(bd, frame, frame, 3907);
    }

    /**
     * Create metafile from byte array. Metafile DPI set to 96. Metafile frame size
     * is set to object size.
     * @param data Byte array.
     * @return Metafile.
     */
    public static WmfMetafile fromBytes(byte[] data) throws FormatException
    {
        int[] format = new int[1];

        // Decodes the bytes into a BitmapData whose image supplies the frame.
        BitmapData bd = new BitmapData(data, format);
        Rectangle frame = new Rectangle(
            bd.image.getMinX(), bd.image.getMinY(), bd.image.getWidth(), bd.image.getHeight());

        return createTemplate(bd, frame, frame, 3907);
    }

    /**
     * Parses the bundled template to get a ready WMF header. It then replaces the placeable header
     * with one at 96 DPI sized to the image, and the records with a single embedded bitmap
     * followed by an end-of-file record.
     */
    private static WmfMetafile createTemplate(
        BitmapData bd, Rectangle srcRect, Rectangle destRect, int recordType)
    {
        try
        {
            byte[] templateBytes = loadTemplate();
            ByteArrayInputStream bis = new ByteArrayInputStream(templateBytes);
            WmfMetafile metafile = new WmfMetafile(bis);
            ArrayList records = new ArrayList();

            WmfHeader mh = metafile.header;

            // Update placeable header information
            PlaceableHeader placeableHeader = (metafile.placeableHeader = new PlaceableHeader());
            placeableHeader.frame = 
                new Rectangle(0, 0, bd.image.getWidth(), bd.image.getHeight());
            placeableHeader.dpi = 96;
            metafile.bounds = new Rectangle2D.Float(placeableHeader.frame.x, placeableHeader.frame.y, 
                placeableHeader.frame.width, placeableHeader.frame.height);

            int waitingFor = 0;
         
            switch (recordType)
            {
                case 3907:
                records.add(new EmbeddedBitmapRecord(bd, srcRect, destRect));
                records.add(new EndOfFileRecord());
                metafile.records = (WmfRecord[])records.toArray(new WmfRecord[records.size()]);
                // The end-of-file record is last, so both indexes point at it; updateBounds then
                // takes frame and device bounds from the new placeable header.
                metafile.eofIndex = metafile.recordLimit = records.size() - 1;
                metafile.updateBounds();
                break;

                default: throw new AssertionError("com.aspose.metafiles internal error.");
            }

            return metafile;
        }
        catch (FormatException e)
        {
            // A template that fails to parse is treated as an internal error rather than a checked
            // exception.
            throw new AssertionError("Error reading template EMF");
        }
    }

    private static byte[] loadTemplate()
    {
        // Reads the template resource once and keeps it in the static field for later calls. After
        // an IOException the field stays null and null is returned.
        if (templateBytes == null)
        {
            try
            {
                InputStream is = RecordContext.class.getResourceAsStream("resources/template.wmf");
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int readed;
                // Copies in 4096-byte chunks until read returns -1.
                while ((readed = is.read(buffer, 0, buffer.length)) >= 0)
                {
                    os.write(buffer, 0, readed);
                }
                templateBytes = os.toByteArray();
            }
            catch (IOException e)
            {
            }
        }

        return templateBytes;
    }

    /**
     * Returns information about images in image. Returns an empty array if
     * image has no images.
     * @return Image information.
     */
    @Override
    public MetafileEntry[] getImageEntries()
    {
        // Collects the indexes of SaveDcRecord entries whose subType is 15, in record order, as
        // entries that refer back to this metafile.
        ArrayList list = new ArrayList();
        for (int i = 0; i < records.length; i++)
        {
            if (records[i] instanceof SaveDcRecord && 
                ((SaveDcRecord)records[i]).subType == 15)
            {
                list.add(new MetafileEntry(this, i));
            }
        }
        MetafileEntry[] result = new MetafileEntry[list.size()];
        list.toArray(result);
        return result;
    }

    @Override
    void parseRenderings()
    {
        // Takes the bitmap of each record whose type is in the else-if chain, at most one per
        // record and in record order, and stores them as the cached renderings.
        ArrayList list = new ArrayList();
        for (int i = 0; i < records.length; i++)
        {
            if (records[i] instanceof BitBltRecord)
            {
                addRenderingEntry(list, ((BitBltRecord)records[i]).bitmap);
            }
            else if (records[i] instanceof StretchBltRecord)
            {
                addRenderingEntry(list, ((StretchBltRecord)records[i]).bitmap);
            }
            else if (records[i] instanceof DibBitBltRecord)
            {
                addRenderingEntry(list, ((DibBitBltRecord)records[i]).bitmap);
            }
            else if (records[i] instanceof DataPoint)
            {
                addRenderingEntry(list, ((DataPoint)records[i]).bitmap);
            }
            else if (records[i] instanceof DibStretchBltRecord)
            {
                addRenderingEntry(list, ((DibStretchBltRecord)records[i]).bitmap);
            }
            else if (records[i] instanceof SetDibToDevRecord)
            {
                addRenderingEntry(list, ((SetDibToDevRecord)records[i]).bitmap);
            }
            else if (records[i] instanceof EmbeddedBitmapRecord)
            {
                addRenderingEntry(list, ((EmbeddedBitmapRecord)records[i]).bitmap);
            }
        }
        
        this.cachedRenderings = new DrawRecordArray[list.size()];
        list.toArray(this.cachedRenderings);
    }

    /**
     * Gets metafile header information.
     * 
     * @return The header information of this metafile.
     */
    public WmfHeader getHeader() { return header; }
}
