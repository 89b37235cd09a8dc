/*
 * Records drawing calls as a list of WMF record objects and wraps them in a WmfImage created from
 * a MetafileHeader. The constructor sets up the header's device (DPI, bounds, frame size) and then
 * calls reset, which starts a new record list with a fixed preamble. Each drawing, selection or
 * state method builds one record and appends it through addRecord. Object callbacks from the base
 * recorder append indexed holder records that selectPen and writeObjectIndex later find by index.
 * drawText only stores a path, which beginPath and endPath read, so it must run before either of
 * them.
 */
package com.belvovio.parser.internal.c.a.i.t.conversion;

import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.Figure;
import com.belvovio.parser.internal.graphics.GraphicsPath;
import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Region;
import com.belvovio.parser.internal.imaging.emf.EmfRecordList;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfBrushObject;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfFontObject;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfObjectBase;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfPathObject;
import com.belvovio.parser.internal.core.api.imaging.ff.wmf.WmfImage;
import com.belvovio.parser.internal.imaging.wmf.objects.FontRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.PaletteRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.PenRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapInfo;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBoundsRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfDataRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfDibRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfEntryListA;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfFontRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfFontRecord2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfGridRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfIndexHolder;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfLineTo;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfMetaRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfMoveTo;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfObjectSelectA;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfObjectSelectB;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfObjectSelectC;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPaletteRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPolygonRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSaveRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetBkMode;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetOrigin;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetWindowExt;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfTextRecord;
import com.belvovio.parser.internal.components.imaging.core.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.c.a.i.t.codec.MetafileRecorder;
import com.belvovio.parser.internal.vendor.graphics.imaging.impl.converters.PathConverter;
import com.belvovio.parser.internal.bitmap.Bounds;
import com.belvovio.parser.internal.metafile.paths.RecordIndexer;
import com.belvovio.parser.internal.components.imaging.core.tools.math.AbsMath;
import com.belvovio.parser.internal.core.engine.imaging.tools.metafile.MetafileHeader;
import com.belvovio.parser.internal.c.a.i.t.records2.ObjectRecord;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.converters.FontMetrics2;

import java.util.Iterator;

/**
 * Wmf canvas recorder.
 */
public class WmfRecorderCanvas extends MetafileRecorder
{

    /**
     * Header the finished image is created from; its device keeps the DPI, bounds and frame size
     * set in the constructor, and applyOrder writes the highest record index into its flags.
     */
    private final MetafileHeader canvas;
    /**
     * Index of the object that drawString casts to EmfPathObject and resizes; reset sets a fixed
     * value and selectPen replaces it only when the selected holder is a WmfBitmapRecord.
     */
    private int currentIndex;
    /**
     * Ordered record list handed to the image by buildMetafile; reset replaces it, so records
     * added before a reset are not part of later images.
     */
    private EmfRecordList records;
    private final Rectangle2 bounds = new Rectangle2();
	/**
	 * Path stored by drawText and read by beginPath and endPath; it stays null until drawText
	 * runs.
	 */
	private GraphicsPath paths;

    /**
     * Initializes a new instance of the <see cref="WmfRecorderCanvas"/> class.
     *
     * @param size Metafile size.
     * @param dpi  DPI.
     */
    public WmfRecorderCanvas(Rectangle2 size, int dpi)
    {
        // The header is sized from the rectangle's width and height only; the whole rectangle goes
        // through toDeviceRectangle below.
        this.canvas = new MetafileHeader(size.getWidth(), size.getHeight());
        // A DPI of 0 falls back to 96, rounded to an int, so a caller can pass 0 for the default.
        this.canvas.getDevice().setDpi(dpi == 0 ? AbsMath.round(96f) : dpi);
        // The frame size on the next line is read back from these bounds, so the bounds must be
        // set first.
        this.canvas.getDevice().setBounds(this.canvas.getDevice().toDeviceRectangle(size));
        this.canvas.getDevice().setFrameSize(this.canvas.getDevice().getBounds().getSize());
        // reset reads the frame size for its corner records, so it runs after the device is set
        // up.
        this.reset();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void reset()
    {
        // Base state is reset first, then the record list is replaced and refilled with the
        // preamble below.
        super.reset();
        this.records = new EmfRecordList();

        // The three preamble records carry fixed values (1, 24, 13) that do not depend on the
        // canvas size.
        WmfMoveTo moveTo = new WmfMoveTo();
        moveTo.setX((short) 1);
        addRecord(moveTo);

        WmfSetOrigin setOrigin = new WmfSetOrigin();
        setOrigin.setX(24);
        addRecord(setOrigin);

        WmfSetWindowExt setWindowExt = new WmfSetWindowExt();
        setWindowExt.setX(13);
        addRecord(setWindowExt);

        // The preamble ends with a corner pair from the origin to the frame size, e.g. an 800 by
        // 600 frame gives sources (0,0) and (800,600); after reset the list holds exactly five
        // records.
        moveTo2(0, 0);
        lineTo2(this.canvas.getDevice().getFrameSize().getWidth(), this.canvas.getDevice().getFrameSize().getHeight());

        Rectangle2.createEmpty().copyTo(this.bounds); 
        // Fixed value that drawString reads until selectPen picks a WmfBitmapRecord holder.
        this.currentIndex = -2147483635;
    }
    
    /**
     * Appends a WmfPaletteRecord whose source is the point; reset uses it for the frame's starting
     * corner.
     */
    public void moveTo2(int x, int y)
    {
        WmfPaletteRecord paletteRecord = new WmfPaletteRecord();
        paletteRecord.setSource(new Point2(x, y));
        addRecord(paletteRecord);
    }
    
    /**
     * Appends a WmfFontRecord whose source is the point; reset uses it for the frame's far corner.
     */
    public void lineTo2(int x, int y) 
    {
        WmfFontRecord fontRecord = new WmfFontRecord();
        fontRecord.setSource(new Point2(x, y));
        addRecord(fontRecord);
    }

    /**
     * Appends a WmfPolygonRecord with the given point as its source.
     */
    @Override
    public void moveTo(int x, int y) 
    {
        WmfPolygonRecord polygonRecord = new WmfPolygonRecord();
        polygonRecord.setSource(new Point2(x, y));
        addRecord(polygonRecord);
    }
    
    /**
     * Appends a WmfSaveRecord with the given point as its source.
     */
    @Override
    public void lineTo(int x, int y) 
    {
        WmfSaveRecord saveRecord = new WmfSaveRecord();
        saveRecord.setSource(new Point2(x, y));
        addRecord(saveRecord);
    }

    /**
     * Records only the points, as a WmfEntryListA; the bounds argument is not stored.
     */
    public void addPolyline(Point2[] polyline, Rectangle2 bounds) 
    {
        WmfEntryListA entryList = new WmfEntryListA();
        entryList.setEntries(polyline);
        addRecord(entryList);
    }

    /**
     * Sorts the figures of the stored path: each open figure is written at once as its own
     * polyline record, while closed figures are gathered and written after the loop as one
     * poly-polygon record. E.g. figures [closed, open, closed] give one polyline record, then one
     * grid record holding two polygons.
     */
    @Override
    public void beginPath()
    {
        ItemList polygons = new ItemList<>();
        for (int i = 0; i < this.paths.getFigures().length; i++)
        {
            Figure path = this.paths.getFigures()[i];
            if (path.isClosed())
            {
                polygons.addItem(GeometryConverter.collectPaths(path));
            }
            else
            {
                addPolyline(GeometryConverter.collectPaths(path), Rectangle2.createEmpty());
            }
        }

        // addPolyPolygonRecord writes nothing when no figure was closed.
        this.addPolyPolygonRecord((Point2[][])polygons.toArray(new Point2[0][0])); 
    }

    /**
     * Converts every figure, open or closed, into a single poly-polygon record; a path with no
     * figures adds nothing.
     */
    @Override
    public void endPath()
    {
        Point2[][] polygons = new Point2[this.paths.getFigures().length][];
        for (int i = 0; i < paths.getFigures().length; i++)
        {
            polygons[i] = GeometryConverter.collectPaths(paths.getFigures()[i]);
        }

        this.addPolyPolygonRecord(polygons);
    }

    @Override
    public void drawString(String s, Point2 location, float fontSize) 
    {
        WmfTextRecord textRecord = new WmfTextRecord();
        textRecord.setText(s);
        textRecord.setSource(location);

        // The object at currentIndex must be an EmfPathObject; its height is set to ten times the
        // font size, rounded, e.g. 12.5 gives 125, before measuring, so the measurement uses the
        // new height.
        EmfPathObject font = (EmfPathObject)this.getObjectAt(this.currentIndex);
        font.setHeight(AbsMath.round(fontSize * 10.0f));

        Bounds bounds = FontMetrics2.create(font).measureString(s);        
        // The position rectangle starts at the location and takes its size from the measured text
        // bounds, converted to int.
        textRecord.setPosition(new Rectangle2(location.getX(), location.getY(), TypeHelper.ToIntHelper(bounds.getWidth()), TypeHelper.ToIntHelper(bounds.getHeight())));
        addRecord(textRecord);
    }

    /**
     * Packs both rectangles into a FontRecord, each value cast to short: the crop rectangle into
     * underline, strike-out, out-precision and char-set, the destination into weight, escapement,
     * italic and orientation, with the image as face. Values outside the short range wrap, e.g. a
     * width of 40000 becomes -25536.
     */
    @Override
    public void drawImage(WmfBitmapInfo image, Rectangle2 rectangle, Rectangle2 cropRectangle) 
    {
        FontRecord rec = new FontRecord();
        rec.setHeight(13369376);
        rec.setUnderline((short) cropRectangle.getHeight());
        rec.setStrikeOut((short) cropRectangle.getWidth());
        rec.setOutPrecision((short) cropRectangle.getX());
        rec.setCharSet((short) cropRectangle.getY());
        rec.setWeight((short) rectangle.getHeight());
        rec.setEscapement((short) rectangle.getWidth());
        rec.setItalic((short) rectangle.getX());
        rec.setOrientation((short) rectangle.getY());
        rec.setFace(image);
        addRecord(rec);
    }

    @Override
    public void fillPath(Region polygon) 
    {
        // The region is converted first, so the data record and the select that follows it refer
        // to the same poly-polygon.
        WmfBoundsRecord polyPolygon = PathConverter.toWmfPolyPolygon(polygon);

        WmfDataRecord fillPolygon = new WmfDataRecord();
        fillPolygon.setInfo(polyPolygon);
        addRecord(fillPolygon);

        // The select record is appended right after the data record it refers to.
        addRecord(new WmfObjectSelectA(fillPolygon));
    }

    @Override
    public void closeFigure()
	{
	}

    /**
     * Four fixed ids each create and append a new stock holder on every call; any other id is
     * looked up among holders already recorded. A found or created holder is followed by a
     * WmfObjectSelectB that refers to it.
     */
    @Override
    public void selectPen(int aPen) 
    {
        WmfIndexHolder indexHolder = null;

        switch (aPen)
        {
            case -2147483643:
                indexHolder = createPenRecord(aPen);
                break;
            case -2147483640:
                indexHolder = createBrushRecord(aPen);
                break;
            case -2147483630:
                indexHolder = createStrokeRecord(aPen);
                break;
            case -2147483629:
                indexHolder = createFillRecord(aPen);
                break;
            default:
                {
                    indexHolder = findRecordByIndex(aPen);
                    // Only a WmfBitmapRecord holder changes the index that drawString reads; DIB
                    // and meta holders leave it unchanged.
                    if (!(TypeHelper.IsInstance(indexHolder, WmfDibRecord.class)) && !(TypeHelper.IsInstance(indexHolder, WmfMetaRecord.class)))
                    {
                        if (TypeHelper.IsInstance(indexHolder, WmfBitmapRecord.class))
                        {
                            this.currentIndex = aPen;
                        }
                    }

                    indexHolder = findRecordByIndex(aPen);
                }

                break;
        }

        // An id with no recorded holder adds no select record.
        if (indexHolder != null)
        {
            addRecord(new WmfObjectSelectB(indexHolder));
        }
    }

    @Override
    public void setPenStyle(Matrix style) 
    {

    }

    /**
     * Records the brush id as the x value of a WmfLineTo, cast to short.
     */
    @Override
    public void selectBrush(int brush) 
    {
        WmfLineTo selectFont = new WmfLineTo();
        selectFont.setX((short) brush);
        addRecord(selectFont);
    }

    /**
     * Records the font id as the mode of a WmfSetBkMode record.
     */
    @Override
    public void selectFont(int aFont) 
    {
        WmfSetBkMode selectFont = new WmfSetBkMode();
        selectFont.setMode(aFont);
        addRecord(selectFont);
    }

    /**
     * Records the alignment as the x value of a WmfMoveTo, cast to short.
     */
    @Override
    public void setTextAlign(int alignment) 
    {
        WmfMoveTo selectFont = new WmfMoveTo();
        selectFont.setX((short) alignment);
        addRecord(selectFont);
    }

    /**
     * Records the color as the height of a WmfFontRecord2.
     */
    @Override
    public void setTextColor(int color) 
    {
        WmfFontRecord2 selectFont = new WmfFontRecord2();
        selectFont.setHeight(color);
        addRecord(selectFont);
    }

    /**
     * Only stores the path; nothing is recorded until beginPath or endPath reads it.
     */
    @Override
    public void drawText(GraphicsPath textPath)
    {
        this.paths = textPath;
    }

    @Override
    public int getStyle()
    {
        // Counts every record so far, including the five from reset.
        return this.records.size();        
    }

    @Override
    public void applyObjectOrder() 
    {
         // The PaletteRecord is already in the list when the base ordering runs.
         addRecord(new PaletteRecord());
         super.applyObjectOrder();
    }

    /**
     * Builds the metafile from the recorded records.
     *
     * @return The metafile instance.
     */
    public WmfImage buildMetafile()
    {
        // Each call creates a new image from the same header and the current list.
        WmfImage metafile = WmfImage.create(this.canvas);
        metafile.addRecord(this.records);
        return metafile;
    }    

    /**
     * Adds a record.
     *
     * @param record Record.
     */
    public void addRecord(WmfRecord record)
    { 
        // Appends at the end; within this class, only writeObjectIndex inserts anywhere else.
        this.records.addItem(record); 
    }

    /**
     * Called when a new object is added.
     *
     * @param obj Object.
     * @param tag Tag (style/style index or other)
     */
    @Override
    public void onObjectAdded(Object obj, int tag) 
    {
        if (TypeHelper.IsInstance(obj, EmfBrushObject.class))
        {
            addPenRecord((EmfBrushObject)obj, tag);
        } 
        else if (TypeHelper.IsInstance(obj, ObjectRecord.class))
        {
            ObjectRecord record = TypeHelper.CastTo(obj, ObjectRecord.class);
            addPaintRecord(record.getMode(), record.getBrush(), tag);
        }
        else if (TypeHelper.IsInstance(obj, EmfObjectBase.class))
        {
            addEmfImageRecord((EmfObjectBase)obj, tag);
        }
        else if (TypeHelper.IsInstance(obj, EmfPathObject.class))
        {
            addDibRecord((EmfPathObject)obj, tag);
        }
        else if (TypeHelper.IsInstance(obj, WmfBoundsRecord.class))
        {
            addPaletteRecord((WmfBoundsRecord)obj, tag);
        }
    }

    /**
     * Applies object order.
     *
     * @param objects Objects.
     */
    @Override
    protected void applyOrder(int []objects) 
    {
        // Indices must be assigned before maxIndex reads them, and the highest becomes the
        // header's flags.
        RecordIndexer.assignIndices(this.records);
        this.canvas.setFlags(RecordIndexer.maxIndex(this.records));
    }

    @Override
    protected void writeObjectIndex(int index, int length) 
    { 
        // Inserts at list position index a select record that refers to the holder whose index
        // equals length.
        this.records.insertItem(index, new WmfObjectSelectC(this.findRecordByIndex(length))); 
    }

    /**
     * Linear scan in list order that returns the first holder with a matching index, so with
     * duplicates the earliest wins, or null if none matches; entries whose cast gives null are
     * skipped.
     */
    private WmfIndexHolder findRecordByIndex(int index)
    {
        Iterator iterator = this.records.iterator();
        while (iterator.hasNext())
        {
            WmfIndexHolder indexHolder = TypeHelper.CastTo((WmfRecord) iterator.next(), WmfIndexHolder.class);
            if (indexHolder != null && indexHolder.getIndex() == index)
            {
                return indexHolder;
            }
        }

        return null;
    }

    /**
     * Stock brush with color 0, an empty origin and style 5, recorded under the given id.
     */
    private WmfIndexHolder createBrushRecord(int aPen)
    {
		EmfFontObject brush = new EmfFontObject();
        brush.setOrigin(Point2.getEmpty());
        brush.setColor(0);
        brush.setBrushStyle(5);
		return this.addEmfImageRecord(brush, aPen);        
    }

    /**
     * Stock pen with color 0, pen style 1 and width 6.
     */
    private WmfIndexHolder createPenRecord(int aPen)
    {
		EmfBrushObject pen = new EmfBrushObject();
        pen.setColor(0);
        pen.setPenStyle(1);
        pen.setWidth(6);
		return this.addPenRecord(pen, aPen);        
    }

    /**
     * Style 0 set here is rewritten to 5 by addEmfImageRecord, so the recorded fill brush ends up
     * with style 5.
     */
    private WmfIndexHolder createFillRecord(int aPen)
    {
		EmfFontObject brush = new EmfFontObject();
        brush.setOrigin(new Point2(1, 1));
        brush.setColor(Color2.getNamedColorB().getArgb());
        brush.setBrushStyle(0);
		return this.addEmfImageRecord(brush, aPen);        
    }

    /**
     * Stock pen colored from Color2.getNamedColorC with pen style 0; the width is not set.
     */
    private WmfIndexHolder createStrokeRecord(int aPen)
    {
		EmfBrushObject pen = new EmfBrushObject();
        pen.setColor(Color2.getNamedColorC().getArgb());
        pen.setPenStyle(0);
		return this.addPenRecord(pen, aPen);
    }

    private void addPolyPolygonRecord(Point2[][] polygons)
    {
        // Empty arrays are skipped, so no empty grid record is written.
        if (polygons.length > 0)
        {
            WmfGridRecord gridRecord = new WmfGridRecord();
            gridRecord.setGrid(polygons);
            this.addRecord(gridRecord);
        }
    }
    
    /**
     * Records nothing and always returns false.
     */
    @Override
    public boolean drawBitmap(byte[] data, Rectangle2 bounds) {
        return false;
    }

    public WmfMetaRecord addEmfImageRecord(EmfObjectBase obj, int tag) 
    { 
        // Style 0 is changed to 5 on the passed object itself, before it is wrapped.
        if (obj.getBrushStyle() == 0) {
            obj.setBrushStyle(5);
        }

		WmfMetaRecord metaRecord = new WmfMetaRecord();
		metaRecord.setInfo(TypeHelper.CastTo(obj, EmfFontObject.class));
		metaRecord.setIndex(tag);
		this.addRecord(metaRecord);
        // The holder is returned so that selectPen can select it right away.
        return metaRecord;
    }

    /**
     * Wraps the object in a WmfBitmapRecord; selecting this index in selectPen makes it the one
     * drawString uses.
     */
    public void addDibRecord(EmfPathObject image, int tag) 
    {
		WmfBitmapRecord dibRecord = new WmfBitmapRecord();
		dibRecord.setInfo(image);
		dibRecord.setIndex(tag);
		this.addRecord(dibRecord);
    }

    /**
     * Wraps the bounds record in a WmfDataRecord under the given index.
     */
    public void addPaletteRecord(WmfBoundsRecord boundsRecord, int tag) 
    {
		WmfDataRecord dataRecord = new WmfDataRecord();
		dataRecord.setInfo(boundsRecord);
		dataRecord.setIndex(tag);
		this.addRecord(dataRecord);
    }

    /**
     * Wraps the object in a WmfDibRecord under the given index and returns it for selection.
     */
    public WmfDibRecord addPenRecord(EmfBrushObject obj, int tag) 
    {
		WmfDibRecord dataRecord = new WmfDibRecord();
		dataRecord.setData(obj);
		dataRecord.setIndex(tag);
		this.addRecord(dataRecord);
        return dataRecord;
    }

    /**
     * The mode is stored as the pen width, and the style is always 5.
     */
    public void addPaintRecord(int mode, WmfBitmapInfo brush, int tag) 
    {
		PenRecord paint = new PenRecord();
		paint.setWidth(mode);
		paint.setBrush(brush);
		paint.setStyle(5);
		paint.setIndex(tag);		
		this.addRecord(paint);
    }
}
