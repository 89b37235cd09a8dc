/*
 * Plays back a metafile by type. The static factory picks a player for types 1–2 or 3–5.
 * initialize builds the record table, device context, state stack and default bounds, runs the
 * subclass's process, and then reports the finished flag to the listener. Subclasses draw through
 * the protected helpers, which either update the device context and recompute its transform, or
 * pass transformed geometry on to the canvas. saveState and restoreState push and pop bounds and
 * context as a pair, so their calls must be balanced.
 */
package com.belvovio.parser.internal.c.a.i.t.bounds;

import com.belvovio.parser.internal.vendor.lib.imaging.system.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.c.a.i.t.collections.Stack;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.bitmap.Bounds;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Player.
 */
abstract class MetafilePlayer {
    protected RenderHandler canvas;
    protected boolean finished;
    /**
     * Current drawing point; updateCurrentPoint copies values into this instance instead of
     * replacing it.
     */
    private FloatPoint location = FloatPoint.ORIGIN.copy();
    private RecordList records;
    private RenderContext deviceContext;
    private Stack stateStack;
    /**
     * Setters replace this object with a new one, but restoreState copies the saved values into
     * whatever object is current.
     */
    private Rectangle3 bounds = Rectangle3.EMPTY.copy();
    private Metafile header;

    /**
     * @param type The type of metafile.
     * @return the player for the metafile.
     */
    static MetafilePlayer create(int type) {
        MetafilePlayer player;

        // Types 1 and 2 share one player and types 3 to 5 share the other; any other value throws
        // rather than returning null.
        switch (type) {
            case 1:
            case 2:
                player = new WmfRecordPlayer();
                break;
            case 3:
            case 4:
            case 5:
                player = new EmfPlayer();
                break;
            default:
                throw new InvalidOperationException2("Unknown metafile type.");
        }
        return player;
    }

    void initialize(Metafile header, RenderHandler canvas, PlaybackListener listener) {
        this.header = header;
        this.canvas = canvas;

        // Uses the same type grouping as create, so the kind of record table matches the player
        // that was built.
        switch (this.header.getType()) {
            case 1:
            case 2: {
                records = new RecordList(false);
                fillPlaceholders();
            }
            break;
            case 3:
            case 4:
            case 5: {
                records = new RecordList(true);
                addDefaultObjects();
            }
            break;
            default:
                throw new InvalidOperationException2("Unknown metafile type.");
        }

        deviceContext = new RenderContext(this);
        stateStack = new Stack();

        bounds = new Rectangle3(FloatPoint.ORIGIN.copy(), Metafile.defaultSize.copy());

        // Type 1 does not get a beginDrawing call here, and beginDrawing is skipped whenever no
        // canvas was supplied.
        if (this.header.getType() != 1 && this.canvas != null) {
            this.canvas.beginDrawing();
        }

        // Playback is synchronous: the listener is notified only after process returns, using
        // whatever finished value the subclass left.
        process();
        listener.onFinished(this.finished);
    }

    private void fillPlaceholders() {
        // Adds one null slot per pass while the counter, passed through TypeHelper.convert, stays
        // below the header's maximum record size.
        for (long i = 0; TypeHelper.convert(Long.valueOf(i), 10) < header.getMaxRecordSize(); i++) {
            records.add(null);
        }
    }

    protected abstract void process();

    void saveState() {
        // Push order is bounds, then context; restoreState pops in reverse and relies on this
        // order.
        stateStack.push(bounds);
        stateStack.push(deviceContext);
        // Works on a duplicate so that later changes leave the pushed context untouched for
        // restoreState.
        deviceContext = deviceContext.duplicate();
        this.canvas.endDrawing();
    }

    void restoreState() {
        this.canvas.beginPath();

        deviceContext = (RenderContext) stateStack.pop();
        // The second pop is the bounds pushed first; its values are copied into the current bounds
        // object.
        TypeHelper.cast(stateStack.pop(), Rectangle3.class).copyTo(bounds);
    }

    /**
     * <p>Moves the bounds to the given location, keeping their size.</p>
     *
     * @param location a {@link FloatPoint} object.
     */
    void setPosition5(FloatPoint location) {
        bounds = new Rectangle3(
                location.getX(),
                location.getY(),
                bounds.getWidth(),
                bounds.getHeight()
        );
    }

    void setExtent(Bounds size) {
        bounds = new Rectangle3(
                bounds.getX(),
                bounds.getY(),
                size.getWidth(),
                size.getHeight()
        );
    }

    private void addBrushColor(Color2 color) {
        GdiObject gdi = new GdiObject();

        // An empty colour gives a brush with style 1 and no colour set; any other colour is stored
        // on the brush.
        if (Color2.opEquality(color, Color2.Empty)) {
            gdi.setStyle(1);
        } else {
            gdi.setColor(color);
        }
        records.add(gdi);
    }

    private void addPenColor(Color2 color) {
        CreatePenRecord record = new CreatePenRecord();

        // An empty colour gives a pen with style 5 instead of a colour.
        if (Color2.opEquality(color, Color2.Empty)) {
            record.setStyle(5);
        } else {
            record.setColor(color);
        }
        records.add(record);
    }

    private void addFont(String fontName) {
        FontObject font = new FontObject();

        font.setFaceName(fontName);
        records.add(font);
    }

    private void addStockObject() {
        PatternObject stockObject = new PatternObject();

        records.add(stockObject);
    }

    /**
     * Position in the table follows call order: six brushes (black is the fifth, empty the sixth),
     * four pens, five fonts, a palette, two more fonts, and finally two pattern objects, twenty
     * entries in all.
     */
    private void addDefaultObjects() {
        //add default objects, they're in order
        addBrushColor(Color2.White);
        addBrushColor(new Color2(192, 192, 192));
        addBrushColor(Color2.Gray);
        addBrushColor(new Color2(64, 64, 64));
        addBrushColor(Color2.Black);
        addBrushColor(Color2.Empty);
        addPenColor(Color2.White);
        addPenColor(Color2.Black);
        addPenColor(Color2.Empty);
        addPenColor(Color2.Empty);
        addFont("Microsoft Sans Serif");
        addFont("Courier New");
        addFont("Microsoft Sans Serif");
        addFont("Tahoma");
        addFont("Microsoft Sans Serif");
        records.add(new PaletteObject());
        addFont("Microsoft Sans Serif");
        addFont("Microsoft Sans Serif");
        addStockObject();
        addStockObject();
    }

    Metafile getHeader() {
        return this.header;
    }

    RenderContext getState() {
        return deviceContext;
    }

    Rectangle3 getBounds() {
        return bounds;
    }

    protected void drawRectangle(Rectangle3 rect) {
        canvas.drawRectangle(transformRectangle(rect));
    }

    protected void fillRectangle(Rectangle3 rect) {
        canvas.fillRectangle(transformRectangle(rect));
    }

    protected void moveTo(Bounds point) {
        // Uses the Bounds width and height as x and y and applies only the transform's scale
        // factors, with no offset; for example (10, 20) with scales 2 and 0.5 gives (20, 10).
        deviceContext.getPosition().setLocation(point.getWidth() * deviceContext.getTransform().getScaleX(), point.getHeight() * deviceContext.getTransform().getScaleY());
    }

    protected void setTextColor(Color2 value) {
        deviceContext.setTextColor(value);
    }

    protected void setMapMode(int mapMode) {
        // Each context setter recomputes the transform right away, so the next geometry call uses
        // the new mapping.
        deviceContext.setMapMode(mapMode);
        deviceContext.updateTransform();
    }

    protected void setWindowOrigin(FloatPoint origin) {
        deviceContext.setWindowOrigin(origin);
        deviceContext.updateTransform();
    }

    protected void setWindowExtent(Bounds extent) {
        deviceContext.setWindowExtent(extent);
        deviceContext.updateTransform();
    }

    protected void moveToPoint(FloatPoint originPoint) {
        // Moves the player's bounds, not the context's current position, keeping their size, and
        // then refreshes the transform.
        setPosition5(originPoint);
        deviceContext.updateTransform();
    }

    protected void setViewportExtent(Bounds extent) {
        // Changes only the player's bounds; extendBounds also sets the context's viewport extent.
        setExtent(extent);
        deviceContext.updateTransform();
    }

    protected void addRecord(MetafileRecord record) {
        records.add(record);
    }

    protected void setTextAlign(int flags) {
        deviceContext.setTextAlign(flags);
    }

    protected void addRecordOfType(int objectType) {
        records.addOfType(objectType);
    }

    protected void setFillMode(int fillMode) {
        deviceContext.setFillMode(fillMode);
    }

    protected void setBkColor(Color2 value) {
        deviceContext.setBkColor(value);
    }

    protected void setRop2(int rop2) {
        deviceContext.setRop2(rop2);
    }

    protected void lineTo(FloatPoint point) {
        // The stored point is updated before the canvas draws the line, so the current point is
        // the line's end.
        updateCurrentPoint(point);
        canvas.drawLine(false);
    }

    protected void moveCanvasTo(FloatPoint point) {
        // Here the canvas moves first, and the stored point is updated afterwards.
        canvas.moveTo(point);
        updateCurrentPoint(point);
    }

    protected void selectRectangle(Rectangle3 rectFloat) {
        canvas.selectRectangle(rectFloat);
    }

    /**
     * <p>Getter for the field <code>location</code>.</p>
     *
     * @return a {@link FloatPoint} object.
     */
    FloatPoint getLocation() {
        return this.location;
    }

    void updateCurrentPoint(FloatPoint point) {
        point.copyTo(location);
    }

    RecordList getRecords() {
        return records;
    }

    static int toFillMode(int fillMode) {
        // Maps fill mode 1 to 0 and 2 to 1; any other value throws with the value in the message.
        switch (fillMode) {
            case 1:
                return 0;
            case 2:
                return 1;
            default:
                throw new InvalidOperationException2(StringHelper.formatWithArgs("Unknown GDI fill mode[{0}].", new Object[]{Integer.valueOf(fillMode)}));
        }
    }

    /**
     * <p>Maps the rectangle through the current device transform.</p>
     *
     * @param src a {@link Rectangle3} object.
     * @return a {@link Rectangle3} object.
     */
    private Rectangle3 transformRectangle(Rectangle3 src) {
        // Only the top-left and bottom-right corners are mapped, and the result is rebuilt from
        // them; for example (0,0,10,5) with a uniform scale of 2 becomes left 0, top 0, right 20,
        // bottom 10.
        FloatPoint[] points =
                {
                        new FloatPoint(src.getX(), src.getY()),
                        new FloatPoint(src.getX() + src.getWidth(), src.getY() + src.getHeight())
                };


        deviceContext.getTransform().transformPoints(points);

        return Rectangle3.fromLTRB(
                points[0].getX(),
                points[0].getY(),
                points[1].getX(),
                points[1].getY()
        );
    }

    protected void extendBounds(Bounds extent) {
        // Sets both the player's bounds size and the context's viewport extent from the same
        // value, then refreshes the transform.
        Bounds size = extent;
        setExtent(size);
        deviceContext.setViewportExtent(size);
        deviceContext.updateTransform();
    }
}
