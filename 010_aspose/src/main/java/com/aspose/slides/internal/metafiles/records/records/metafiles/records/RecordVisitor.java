package com.aspose.slides.internal.metafiles.records.records.metafiles.records;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.util.ArrayList;
import java.util.Map;
import java.util.Stack;

/**
 * Not thread-safe by construction: every call reads and writes the single mutable state field and
 * the shared Graphics2D, so calls must arrive in record order from one thread.
 */
final class RecordVisitor {

    static final String PRODUCT_NAME = "Examplesoft.Metafiles for Java";

    static final String VERSION_KEY = "VersionInfo.VERSION";

    static final String COMPANY_NAME = "Examplesoft Inc";

    static final String RELEASE_DATE_KEY = "VersionInfo.RELEASE_DATE";

    /**
     * These values are stored in paintMode: OP_1 means the pen style was applied last, OP_2 the
     * brush style, OP_3 the fill colour, OP_4 the stroke colour, and OP_0 that nothing is known to
     * be applied.
     */
    private static final int OP_0 = 0;

    private static final int OP_1 = 1;

    private static final int OP_2 = 2;

    private static final int OP_3 = 3;

    private static final int OP_4 = 4;

    /**
     * setObject refuses to grow the object table past this index, so a store at 0x10000 or above
     * is silently dropped; addObject has no such limit.
     */
    private static final int MAX_OBJECT_INDEX = 0xffff;

    /**
     * applyTextMode stores one of these in textMode: caller mode 1 becomes LEVEL_2 and every other
     * mode becomes LEVEL_1, while 0 means no font has been applied yet.
     */
    private static final int LEVEL_1 = 1;

    private static final int LEVEL_2 = 2;

    static final int KIND_1 = 1;

    static final int KIND_2 = 2;

    static final int KIND_3 = 3;

    static final int KIND_4 = 4;

    static final int KIND_5 = 5;

    static final int SIZE_1 = 1;

    static final int SIZE_2 = 2;

    static final int SIZE_3 = 3;

    static final int WEIGHT_2 = 2;

    static final int WEIGHT_4 = 4;

    static final int BLT_CODE_A = 0x00cc0020;

    static final int BLT_CODE_B = 0x00f00021;

    /**
     * Selected by passing an ordinal with the sign bit set, e.g. Integer.MIN_VALUE | 7 picks the
     * DashPattern with black colour. The twenty entries are dispatched by type in selectObject,
     * and the null entries, like ordinals of 20 or more, leave the state unchanged.
     */
    static final Object[] STOCK_OBJECTS = {
        new SolidBrush(Color.WHITE),
        new SolidBrush(Color.LIGHT_GRAY),
        new SolidBrush(Color.GRAY),
        new SolidBrush(Color.DARK_GRAY),
        new SolidBrush(Color.BLACK),
        new SolidBrush(null),
        new DashPattern(DashPattern.of(0, 0), Color.WHITE),
        new DashPattern(DashPattern.of(0, 0), Color.BLACK),
        new DashPattern(DashPattern.of(5, 0), null),
        null,
        new FontDescriptor("Tahoma", Font.PLAIN, 12),
        new FontDescriptor("Tahoma", Font.PLAIN, 12),
        new FontDescriptor("Tahoma", Font.PLAIN, 12),
        new FontDescriptor("Tahoma", Font.BOLD, 12),
        new FontDescriptor("Tahoma", Font.PLAIN, 12),
        null,
        new FontDescriptor("Tahoma", Font.PLAIN, 12),
        new FontDescriptor("Tahoma", Font.PLAIN, 12),
        null,
        null
    };

    /**
     * drawTextRuns compares these case-insensitively with the selected font name; on a match it
     * moves every character code below 0x100 into the U+F000 to U+F0FF range before building
     * glyphs, e.g. 0x41 becomes 0xF041.
     */
    static final String[] SYMBOL_FONTS = {
        "Wingdings", "Wingdings 1", "Wingdings 2", "Symbol", "Webdings"
    };

    /**
     * Every drawing call goes to this graphics; its transform, clip, stroke, paint, font and
     * composite on entry are recorded in the base fields so restoreGraphics can put them back.
     */
    private Graphics2D graphics;

    /**
     * Reset to OP_0 by colour, style and state changes so that the next stroke, fill or text draw
     * re-pushes its style instead of trusting what the graphics currently holds.
     */
    private int paintMode = 0;

    /**
     * Set back to 0 when a font is selected or the state is restored, which forces applyTextMode
     * to call onModeChange again on the next text draw.
     */
    private int textMode = 0;

    /**
     * After the constructor this is never null, which mapColor depends on.
     */
    private RenderSettings renderSettings = null;

    /**
     * Non-null only when the graphics is a BoundsGraphics; drawTextRuns then appends one
     * TextRecord per drawn run with its position, text, font, colour and transform.
     */
    ArrayList textRecords = null;

    /**
     * The live state. saveState pushes this very object and keeps working on a clone, so changes
     * made after a save go to the clone and restoreState brings the pushed object back.
     */
    GraphicsState state = new GraphicsState();

    Stack stateStack = new Stack();

    /**
     * Kept in logical (pre-mapping) coordinates. lineTo, curveTo, the ranged poly methods and
     * aligned text start from it, and most drawing calls move it to their end point.
     */
    Point penPosition = new Point(0, 0);

    /**
     * True from beginPath until endPath or abortPath; while it is set, line, curve, polyline,
     * bezier, polygon and shape calls append to state.path instead of painting.
     */
    boolean inPath;

    /**
     * Indexed by object number; a null slot is free for addObject and is skipped by selectObject.
     */
    ArrayList objectTable;

    /**
     * baseTransform is preconcatenated last in applyTransform, so it stays the outermost mapping
     * to the surface, and baseClip is intersected into every clip built by updateClip.
     */
    AffineTransform baseTransform;

    Shape baseClip;

    Stroke baseStroke;

    Paint basePaint;

    Font baseFont;

    Composite baseComposite;

    RenderingHints baseHints;

    RenderingHints defaultHints;

    /**
     * Written back by applyComposite whenever the selected composite does not force antialiasing
     * off; when the graphics carried no value, the DEFAULT hint value is used so the later
     * setRenderingHint still has a value to set.
     */
    Object antialiasHint;

    Object textAntialiasHint;

    /**
     * unitX and unitY are read each time updateMapTransform runs under map modes 2 to 6, and unitX
     * by mapRectangle, so they need values before such a mode is selected.
     */
    double unitX;

    double unitY;

    float defaultTextScale = 1.0f;

    /**
     * Under map mode 7 this becomes the viewport extent with its height negated; combineRegion
     * also turns a null region into a rectangle of this size at the origin for the XOR and
     * subtract modes.
     */
    Dimension pageSize;

    /**
     * Map mode 7 uses ten times this size as the window extent.
     */
    Dimension deviceSize;

    /**
     * When true, setMapMode keeps the current window and viewport sizes, and drawTextRuns applies
     * the font as for text mode 2.
     */
    boolean fixedMode = false;

    /**
     * Chosen per charset to decode runs that carry raw bytes instead of a string, and to tell how
     * many advance entries a character above 127 consumes.
     */
    TextEncodingSettings encodingSettings;

    static final String RELEASE_YEAR = "VersionInfo.RELEASE_DATE".substring(0, 4);

    /**
     * Initializes the RecordVisitor, adopting graphics state of the provided graphics context.
     */
    public RecordVisitor(Graphics2D graphics) {
        this.graphics = graphics;
        this.objectTable = new ArrayList();

        // Only a BoundsGraphics collects text records; for every other graphics the list stays
        // null and drawTextRuns skips recording.
        if (this.graphics instanceof BoundsGraphics)
            this.textRecords = new ArrayList();

        // The settings hint may be a RenderSettings or a Map to parse; a Map that fails with
        // FormatException is dropped, a value of any other type is ignored, and both cases fall
        // back to the default below.
        Object renderSettings = this.graphics.getRenderingHint(RenderSettings.SETTINGS_KEY);
        if (renderSettings != null)
        {
            if (renderSettings instanceof RenderSettings)
                this.renderSettings = (RenderSettings)renderSettings;
            else if (renderSettings instanceof Map) {
                try {
                    this.renderSettings = new RenderSettings((Map)renderSettings);
                } catch (FormatException e) {
                    this.renderSettings = null;
                }
            }
        }

        // The fallback must be in place before mapColor is called a few lines below for the
        // composite table and the initial colours.
        if (this.renderSettings == null)
            this.renderSettings = new RenderSettings(1);

        // A per-instance copy is needed because slots 1 and 16 are replaced with colour paints
        // mapped through this instance's render settings; in the shared static table those two
        // slots are null.
        this.composites = COMPOSITE_TABLE.clone();
        this.composites[1] = new ColorPaint(mapColor(Color.black));
        this.composites[16] = new ColorPaint(mapColor(Color.white));

        encodingSettings = TextEncodingSettings.DEFAULT_SETTINGS;
        // A TextEncodingSettings hint replaces the default; a hint of another type is ignored.
        Object textEncoding;
        if ((textEncoding = this.graphics.getRenderingHint(TextEncodingSettings.SETTINGS_KEY)) != null
            && textEncoding instanceof TextEncodingSettings)
            encodingSettings = (TextEncodingSettings)textEncoding;

        // Get and store base graphics state
        this.baseTransform = graphics.getTransform();
        // Captured before any stock object or composite is applied, so restoreGraphics returns
        // exactly what the caller handed in.
        this.baseClip = graphics.getClip();

        this.baseStroke = graphics.getStroke();
        this.basePaint = graphics.getPaint();
        this.baseFont = graphics.getFont();
        this.baseComposite = graphics.getComposite();

        // Only the two antialiasing values are kept from these hints; applyComposite swaps between
        // them and the forced-off values.
        this.baseHints = graphics.getRenderingHints();
        this.antialiasHint = this.baseHints.get(RenderingHints.KEY_ANTIALIASING);
        if (this.antialiasHint == null)
            this.antialiasHint = RenderingHints.VALUE_ANTIALIAS_DEFAULT;

        this.textAntialiasHint = this.baseHints.get(RenderingHints.KEY_TEXT_ANTIALIASING);
        if (this.textAntialiasHint == null)
            this.textAntialiasHint = RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT;

        // Select stock objects 0, 7 and 13
        selectObject(Integer.MIN_VALUE | OP_0);
        selectObject(Integer.MIN_VALUE | 7);
        selectObject(Integer.MIN_VALUE | 0xd);

        // Initial fill and stroke colours, mapped through the render settings like every other
        // colour.
        setFillColor(Color.WHITE);
        setStrokeColor(Color.BLACK);

        // Starting composite; applyComposite replaces it on the first styled draw according to
        // state.compositeIndex.
        graphics.setComposite(SRC_OVER);
    }

    /**
     * Restores the Graphics2D to its initial state.
     */
    void restoreGraphics() {
        // The transform is reset before the clip because setClip interprets its shape in the
        // current user space; reversing the two lines would place the restored clip in the wrong
        // coordinates. Rendering hints changed by applyComposite are left as they are.
        this.graphics.setTransform(this.baseTransform);
        this.graphics.setClip(this.baseClip);

        this.graphics.setStroke(this.baseStroke);
        this.graphics.setPaint(this.basePaint);
        this.graphics.setFont(this.baseFont);

        this.graphics.setComposite(this.baseComposite);
    }

    /*
     * Part 1. Graphics state manipulation methods.
     */

    /**
     * Stores a copy of the current graphics state on the stack.
     */
    void saveState() {
        // The pushed object is the state in effect before the save, and drawing continues on its
        // clone, so restoreState(-1) returns to exactly what was current here.
        this.stateStack.push(this.state);
        this.state = (GraphicsState)this.state.clone();
    }

    /**
     * Restores state from the stack (downcount = number of positions, usually negative).
     */
    void restoreState(int downcount) {
        // Make sure the styles and color will be reapplied again when needed
        this.paintMode = 0;
        this.textMode = 0;

        // Pops once per negative step and stops early on an empty stack: downcount -1 pops one
        // state, and -3 with only two saved pops two; zero or a positive value pops nothing, yet
        // the transform and clip are still reapplied.
        while (downcount++ < 0)
        {
            if (this.stateStack.isEmpty())
                break;
            this.state = (GraphicsState)this.stateStack.pop();
        }

        // Goes through applyTransform, which also rebuilds the clip from the restored region, so
        // the graphics matches the popped state in both respects.
        reapplyTransform(); // The transformation will most likely change
    }

    /**
     * Sets graphics transformation.
     */
    void setTransform(AffineTransform tx) {
        // The argument is cloned so that later changes by the caller do not reach state.transform;
        // null resets the world transform to identity.
        if (tx != null)
            applyTransform((AffineTransform)tx.clone());
        else
            applyTransform(new AffineTransform());
    }

    /**
     * Combines the specified transformation with the current one (mode 1 resets to identity, 2
     * concatenates the specified one to the current one, 3 concatenates the current one to the
     * specified one, any other mode replaces the current one).
     */
    void concatTransform(AffineTransform tx, int mode) {
        // Mode 2 gives current × tx, so points pass through tx first and then through the current
        // transform; mode 3 gives tx × current, applying the current one first. For example, with
        // a current scale of 2 and tx a translate of 10, mode 2 maps x=1 to 22 and mode 3 maps it
        // to 12. Every mode except 1 reads tx.
        AffineTransform newTx = null;
        switch (mode) {
        case 1:
            newTx = new AffineTransform();
            break;
        case 2:
            if (this.state.transform != null) {
                newTx = (AffineTransform)this.state.transform.clone();
                newTx.concatenate(tx);
            } else
                newTx = (AffineTransform)tx.clone();
            break;
        case 3:
            newTx = (AffineTransform)tx.clone();
            if (this.state.transform != null)
                newTx.concatenate(this.state.transform);
            break;
        default:
            newTx = (AffineTransform)tx.clone();
        }
        applyTransform(newTx);
    }

    /**
     * Sets window origin.
     */
    void setWindowOrigin(int x, int y) {
        // Only the origin moves, so fitViewport is not needed; the mapping transform is rebuilt
        // immediately.
        this.state.window.setLocation(x, y);
        updateMapTransform();
    }

    /**
     * Sets the window extent (width and height).
     */
    void setWindowExtent(int cx, int cy) {
        // fitViewport runs before updateMapTransform so that, under map mode 7, the viewport is
        // corrected to equal scaling before the transform is built from it.
        this.state.window.setSize(cx, cy);
        fitViewport();
        updateMapTransform();
    }

    /**
     * Shifts the window origin by the specified offset.
     */
    void offsetWindowOrigin(int dx, int dy) {
        // Example: window origin (10, 20) offset by (5, -5) becomes (15, 15).
        setWindowOrigin(this.state.window.x + dx, this.state.window.y + dy);
    }

    /**
     * Sets the viewport origin.
     */
    void setViewportOrigin(int x, int y) {
        this.state.viewport.setLocation(x, y);
        updateMapTransform();
    }

    /**
     * Shifts the viewport origin by the specified offset.
     */
    void offsetViewportOrigin(int dx, int dy) {
        setViewportOrigin(this.state.viewport.x + dx, this.state.viewport.y + dy);
    }

    /**
     * Sets the viewport extents (width and height).
     */
    void setViewportExtent(int cx, int cy) {
        this.state.viewport.setSize(cx, cy);
        fitViewport();
        updateMapTransform();
    }

    /**
     * Sets window origin.
     */
    void setWindowOrigin(Point origin) {
        this.state.window.setLocation(origin);
        updateMapTransform();
    }

    /**
     * Sets the window extent (width and height).
     */
    void setWindowExtent(Dimension extent) {
        this.state.window.setSize(extent);
        updateMapTransform();
    }

    /**
     * Sets the viewport origin.
     */
    void setViewportOrigin(Point origin) {
        this.state.viewport.setLocation(origin);
        updateMapTransform();
    }

    /**
     * Sets the viewport extents (width and height).
     */
    void setViewportExtent(Dimension extent) {
        this.state.viewport.setSize(extent);
        updateMapTransform();
    }
    /**
     * Multiplies both the width and the height of the window separately by the corresponding
     * fractions.
     */
    void scaleWindow(int xNum, int xDenom, int yNum, int yDenom) {
        // Example: a window 300 wide with xNum 2 and xDenom 3 becomes 200 wide; extents are
        // rounded half up through scaleRectangle.
        scaleRectangle(this.state.window, xNum, xDenom, yNum, yDenom);
        fitViewport();
        updateMapTransform();
    }

    /**
     * Multiplies both the width and the height of the viewport separately by the corresponding
     * fractions.
     */
    void scaleViewport(int xNum, int xDenom, int yNum, int yDenom) {
        scaleRectangle(this.state.viewport, xNum, xDenom, yNum, yDenom);
        fitViewport();
        updateMapTransform();
    }

    /**
     * Sets the mapping mode.
     */
    void setMapMode(int mode) {
        // Extents are preset only when the mode actually changes and fixedMode is off. Mode 7
        // takes the page size with a negated height against ten times the device size, and mode 8
        // resets both to 1×1; the mode itself is always stored, and the viewport fit and transform
        // rebuild always run.
        if (mode != this.state.mapMode && !this.fixedMode)
            switch (mode) {
                case 7:
                    this.state.viewport.setSize(this.pageSize.width, -this.pageSize.height);
                    this.state.window.setSize(this.deviceSize.width * 10, this.deviceSize.height * 10);
                    break;
                case 8:
                    this.state.viewport.setSize(1, 1);
                    this.state.window.setSize(1, 1);
                    break;
            }
        this.state.mapMode = mode;
        fitViewport();
        updateMapTransform();
    }

    /**
     * Returns a copy of the current world transform.
     */
    AffineTransform getMappingTransform() {
        // Returns only the world transform, without the mapping or base transforms, and the copy
        // protects state.transform from caller edits.
        return (AffineTransform)this.state.transform.clone();
    }

    /**
     * Sets clipping region to the specified shape.
     */
    void setRegion(Shape region) {
        // The shape is stored as given, with no device transform applied, unlike applyRegion.
        replaceRegion(region);
    }

    /**
     * Applies a new region to the current one using the given operation mode.
     */
    void applyRegion(Shape region, int mode) throws FormatException {
        // A region given in logical coordinates is moved into device space first, since
        // regionShape is always kept there, the same space that updateClip maps back from.
        if (this.state.deviceTransform != null)
            combineRegion(this.state.deviceTransform.createTransformedShape(region), mode);
        else
            combineRegion(region, mode);
    }

    /**
     * Combines a new region with the current region using the given operation mode (1 intersects,
     * 2 unites, 3 excludes, 4 subtracts, 5 replaces).
     */
    void combineRegion(Shape newRegion, int mode) throws FormatException {
        // A null regionShape means no clipping at all, which explains each null case below.
        Shape oldRegion = this.state.regionShape;

        switch (mode) {
            case 1:
                // Intersection: with no old clip the new shape simply becomes the clip; with an
                // old clip and a null new one the clip stays unchanged.
                if (oldRegion != null)
                {
                    if (newRegion == null)
                        return;
                    Area intersectedRegion = new Area(oldRegion);
                    intersectedRegion.intersect(new Area(newRegion));
                    replaceRegion(intersectedRegion);
                    break;
                }
                replaceRegion(newRegion);
                break;
            case 2:
                // Union: with no old clip everything is already visible, so nothing changes; a
                // null new region means everything, so the clip is removed.
                if (oldRegion != null)
                {
                    if (newRegion == null)
                    {
                        replaceRegion(null);
                        return;
                    }
                    Area unitedRegion = new Area(oldRegion);
                    unitedRegion.add(new Area(newRegion));
                    replaceRegion(unitedRegion);
                }
                break;
            case 3:
            {
                // XOR and subtraction need bounded shapes, so a null side becomes the page
                // rectangle; e.g. with no old region, subtracting (10, 10, 100, 100) leaves the
                // page with that hole.
                if (oldRegion == null)
                    oldRegion = new Rectangle(new Point(0, 0), this.pageSize);
                if (newRegion == null)
                    newRegion = new Rectangle(new Point(0, 0), this.pageSize);
                Area xorRegion = new Area(oldRegion);
                xorRegion.exclusiveOr(new Area(newRegion));
                replaceRegion(xorRegion);
                break;
            }
            case 4:
            {
                if (oldRegion == null)
                    oldRegion = new Rectangle(new Point(0, 0), this.pageSize);
                if (newRegion == null)
                    newRegion = new Rectangle(new Point(0, 0), this.pageSize);
                Area subtractedRegion = new Area(oldRegion);
                subtractedRegion.subtract(new Area(newRegion));
                replaceRegion(subtractedRegion);
                break;
            }
            case 5:
                replaceRegion(newRegion);
                break;
            default:
                // Any mode outside 1 to 5 is rejected, leaving the region untouched.
                throw new FormatException("Unknown region operation");
        }
    }

    /**
     * Adds current path to clipping region (mode is one of the region combine modes).
     */
    void endClipPath(int mode) throws FormatException {
        // The path is already in device space, so it is combined directly rather than through
        // applyRegion, which would transform it a second time. The path is consumed; inPath is
        // left as it is.
        if (this.state.path != null) {
            combineRegion(this.state.path, mode);
            this.state.path = null;
        }
    }

    /**
     * Displaces the region by CX along horizontal and by CY along the vertical axis. Both
     * parameters can be either positive or negative values.
     */
    void translateRegion(int cx, int cy) {
        // The offset is applied in device units, after the device transform, not in logical units.
        if (this.state.regionShape == null)
            return;

        replaceRegion(AffineTransform.getTranslateInstance(cx, cy).createTransformedShape(
            this.state.regionShape));
    }

    /**
     * Sets fill background mode (2 means the background is filled).
     */
    void setFillBackground(int mode) {
        // Only the value 2 turns background filling on, and drawTextRuns reads it to paint a
        // rectangle behind each run.
        this.state.fillBackground = mode == 2;
        this.paintMode = 0; // Will be reapplied later
    }

    /**
     * Sets mode for scaling raster images.
     */
    void setScaleMode(int scaleMode) {
        this.state.scaleMode = scaleMode;
    }

    /**
     * Sets the fill color.
     */
    void setFillColor(Color c) {
        // The cache is cleared unconditionally because applyFillStyle may also have pushed this
        // colour; compare setStrokeColor, which clears only when the stroke colour is the one
        // applied.
        this.state.fillPaint = mapColor(c);
        this.paintMode = 0; // Will be reapplied later
    }

    /**
     * Sets the stroke (pen) color.
     */
    void setStrokeColor(Color c) {
        this.state.strokePaint = mapColor(c);
        if (this.paintMode == OP_4)
            this.paintMode = OP_0; // Will be reapplied later
    }

    /**
     * Sets the text align mode.
     */
    void setTextAlign(int mode) {
        this.state.textAlign = mode;
    }

    /**
     * Sets the extra spacing that should be added to each character (in logical units).
     */
    void setCharSpacing(int extra) {
        this.state.charSpacing = extra;
    }

    /**
     * Sets the miter limit, clamped to the range from 1 to 100.
     */
    void setMiterLimit(float limit) {
        // Example: 0.5 becomes 1 and 250 becomes 100.
        if (limit < 1)
            limit = 1;
        if (limit > 100)
            limit = 100;
        this.state.miterLimit = limit;
    }

    /*
     * Part 2. Path construction methods.
     */

    /**
     * Returns the current path.
     */
    Shape getPath() {
        // state.path holds device coordinates, so it is mapped back through the inverse device
        // transform; drawWithPen and fillWithBrush reapply that transform. If the transform cannot
        // be inverted, the device-space path is returned as it is.
        if (this.state.deviceTransform != null) {
            try {
                return this.state.deviceTransform.createInverse().createTransformedShape(
                    this.state.path);
            } catch (NoninvertibleTransformException e) {
                // Ignored
            }
        }
        return this.state.path;
    }

    /*
     * Part 3. Methods of Path Drawing.
     */

    /**
     * Draws current path.
     */
    void strokePath() {
        // The path survives stroking, so a later fillPath or endClipPath can still use it.
        if (this.state.path == null)
            return;
        drawWithPen(getPath());
    }

    /**
     * Fills current path.
     */
    void fillPath() {
        if (this.state.path == null)
            return;
        // The brush style is applied here because fillWithBrush does not apply it itself.
        applyFillStyle();
        fillWithBrush(getPath());
    }

    /**
     * Flattens current path.
     */
    void flattenPath() {
        if (this.state.path == null)
            return;
        try {
            // Curves are replaced by line segments with a flatness tied to the path size: bounds
            // of 300×200 give (300 + 200) / 1000 = 0.5. The winding rule is kept, and on any
            // exception except an Error the path stays unchanged.
            GeneralPath newPath = new GeneralPath(this.state.path.getWindingRule());
            Rectangle rect = this.state.path.getBounds();
            double flatness = (rect.getWidth() + rect.getHeight()) / 1000;
            newPath.append(this.state.path.getPathIterator(null, flatness), false);
            this.state.path = newPath;
        } catch (Throwable e) {
            if (e instanceof Error)
                throw (Error)e;
        }
    }
    /**
     * Moves to (x, y).
     */
    void movePath(int x, int y) {
        // state.path must exist, as created by beginPath; the point is stored in device space so
        // that clipping with the path needs no further mapping.
        if (this.state.deviceTransform != null) {
            Point2D.Float p = new Point2D.Float(x, y);
            this.state.deviceTransform.transform(p, p);
            this.state.path.moveTo(p.x, p.y);
        } else
            this.state.path.moveTo(x, y);
    }

    /**
     * Appends a line from the current point to (x, y).
     */
    void linePath(int x, int y) {
        // Like movePath, this transforms the point into device space before appending.
        if (this.state.deviceTransform != null) {
            Point2D.Float p = new Point2D.Float(x, y);
            this.state.deviceTransform.transform(p, p);
            this.state.path.lineTo(p.x, p.y);
        } else
            this.state.path.lineTo(x, y);
    }

    /**
     * Appends a Bezier curve from the current point to (x3, y3).
     */
    void curvePath(int x1, int y1, int x2, int y2, int x3, int y3) {
        // All three points are transformed in one batch, six floats, into device space.
        if (this.state.deviceTransform != null) {
            float[] coords = new float[] {
                x1, y1, x2, y2, x3, y3
            };
            this.state.deviceTransform.transform(coords, 0, coords, 0, 6);
            this.state.path.curveTo(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5]);
        } else
            this.state.path.curveTo(x1, y1, x2, y2, x3, y3);
    }

    /**
     * Draws a set of line segments connecting an array of points.
     */
    void polyLinePath(Point[] poly) {
        // Each call starts a new figure at poly[0], so poly must hold at least one point. The
        // path's previous current point is restored afterwards with a moveTo, so segments that
        // follow continue from where they were; the pen is not moved.
        Point2D currentPos = this.state.path.getCurrentPoint();

        if (this.state.deviceTransform != null) {
            Point2D[] tPoly = new Point2D[poly.length];
            this.state.deviceTransform.transform(poly, 0, tPoly, 0, poly.length);

            this.state.path.moveTo((float)tPoly[0].getX(), (float)tPoly[0].getY());
            for (int i = 1; i < tPoly.length; i++)
                this.state.path.lineTo((float)tPoly[i].getX(), (float)tPoly[i].getY());
        } else {
            this.state.path.moveTo(poly[0].x, poly[0].y);
            for (int i = 1; i < poly.length; i++)
                this.state.path.lineTo(poly[i].x, poly[i].y);
        }
        if (currentPos != null)
            this.state.path.moveTo((float)currentPos.getX(), (float)currentPos.getY());
    }

    /**
     * Draws a set of line segments connecting an array of point range.
     */
    void polyLinePathRange(Point[] poly, int start, int end) {
        // Unlike polyLinePath this continues the current figure with lineTo from the path's
        // current point, and it moves the pen to poly[end - 1] in logical coordinates. Every point
        // is transformed, not only those in the range.
        if (this.state.deviceTransform != null) {
            Point2D[] tPoly = new Point2D[poly.length];
            this.state.deviceTransform.transform(poly, 0, tPoly, 0, poly.length);
            for (int i = start; i < end; i++)
                this.state.path.lineTo((float)tPoly[i].getX(), (float)tPoly[i].getY());
        } else {
            for (int i = start; i < end; i++)
                this.state.path.lineTo(poly[i].x, poly[i].y);
        }
        if (start < end)
            movePen(poly[end - 1].x, poly[end - 1].y);
    }

    /**
     * Draws one or more Bezier curves.
     */
    void polyBezierPath(Point[] poly) {
        // Expects one start point followed by groups of three (two control points and an end
        // point), i.e. 1 + 3k points, and restores the previous current point afterwards like
        // polyLinePath.
        Point2D currentPos = this.state.path.getCurrentPoint();

        if (this.state.deviceTransform != null) {
            Point2D[] tPoly = new Point2D[poly.length];
            this.state.deviceTransform.transform(poly, 0, tPoly, 0, poly.length);

            this.state.path.moveTo((float)tPoly[0].getX(), (float)tPoly[0].getY());
            for (int i = 1; i < poly.length; i += 3)
                this.state.path.curveTo((float)tPoly[i].getX(), (float)tPoly[i].getY(), (float)tPoly[i + 1].getX(),
                    (float)tPoly[i + 1].getY(), (float)tPoly[i + 2].getX(), (float)tPoly[i + 2].getY());
        } else {
            this.state.path.moveTo(poly[0].x, poly[0].y);
            for (int i = 1; i < poly.length; i += 3)
                this.state.path.curveTo(poly[i].x, poly[i].y, poly[i + 1].x, poly[i + 1].y, poly[i + 2].x, poly[i + 2].y);
        }
        if (currentPos != null)
            this.state.path.moveTo((float)currentPos.getX(), (float)currentPos.getY());
    }

    /**
     * Draws one or more Bezier curves between a range of two points.
     */
    void polyBezierPathRange(Point[] poly, int start, int end) {
        // Curves continue from the current point; end - start must be a multiple of three, which
        // polyBezierRange arranges.
        if (this.state.deviceTransform != null) {
            Point2D[] tPoly = new Point2D[poly.length];
            this.state.deviceTransform.transform(poly, 0, tPoly, 0, poly.length);

            for (int i = start; i < end; i += 3)
                this.state.path.curveTo((float)tPoly[i].getX(), (float)tPoly[i].getY(), (float)tPoly[i + 1].getX(),
                    (float)tPoly[i + 1].getY(), (float)tPoly[i + 2].getX(), (float)tPoly[i + 2].getY());
        } else {
            for (int i = start; i < end; i += 3)
                this.state.path.curveTo(poly[i].x, poly[i].y, poly[i + 1].x, poly[i + 1].y, poly[i + 2].x, poly[i + 2].y);
        }
        if (start < end)
            movePen(poly[end - 1].x, poly[end - 1].y);
    }

    /**
     * Outlines the specified shape.
     */
    void appendPath(Shape shape) {
        // The shape is appended as separate figures (connect false), and then the old current
        // point is restored so following segments are not drawn from the shape's end.
        Point2D currentPos = this.state.path.getCurrentPoint();

        if (this.state.deviceTransform != null)
            shape = this.state.deviceTransform.createTransformedShape(shape);

        this.state.path.append(shape, false);
        if (currentPos != null)
            this.state.path.moveTo((float)currentPos.getX(), (float)currentPos.getY());
    }

    /**
     * Outlines the specified shape.
     */
    void appendPathAndMove(Shape shape) {
        // With connect true, the shape's first segment joins the current point. Its end point is
        // mapped back to logical coordinates and passed to moveTo, which, in path mode, also
        // starts a new figure there and moves the pen.
        if (this.state.deviceTransform != null)
            shape = this.state.deviceTransform.createTransformedShape(shape);

        this.state.path.append(shape, true);
        Point2D currentPos = this.state.path.getCurrentPoint();
        if (this.state.deviceTransform != null) {
            try {
                this.state.deviceTransform.inverseTransform(currentPos, currentPos);
            } catch (NoninvertibleTransformException e) {
                // Ignored
            }
        }
        moveTo((int)currentPos.getX(), (int)currentPos.getY());
    }

    /**
     * Draws a set of polygons.
     */
    void polyPolygonPath(Point[][] polys) {
        // Each non-empty polygon becomes a closed figure; null or empty ones are skipped. After a
        // close, the current point is the start of the last figure, so the pen ends at the first
        // vertex of the last polygon, truncated to int.
        for (int poly = 0; poly < polys.length; poly++) {
            Point[] points = polys[poly];
            if (points == null || points.length < 1)
                continue;

            if (this.state.deviceTransform != null) {
                Point2D[] tPoints = new Point2D.Float[points.length];
                this.state.deviceTransform.transform(points, 0, tPoints, 0, points.length);

                this.state.path.moveTo((float)tPoints[0].getX(), (float)tPoints[0].getY());
                for (int i = 1; i < points.length; i++)
                    this.state.path.lineTo((float)tPoints[i].getX(), (float)tPoints[i].getY());
                this.state.path.closePath();
            } else {
                this.state.path.moveTo(points[0].x, points[0].y);
                for (int i = 1; i < points.length; i++)
                    this.state.path.lineTo(points[i].x, points[i].y);
                this.state.path.closePath();
            }
        }

        Point2D currentPos = this.state.path.getCurrentPoint();
        if (currentPos != null) {
            if (this.state.deviceTransform != null) {
                try {
                    this.state.deviceTransform.inverseTransform(currentPos, currentPos);
                } catch (NoninvertibleTransformException e) {
                }
            }
            movePen((int)currentPos.getX(), (int)currentPos.getY());
        }
    }

    /*
     * Part 4. Methods of Simplified Drawing Commands.
     */

    /**
     * Moves the pen to the specified spot.
     */
    void moveTo(int x, int y) {
        // In path mode this also begins a new figure at the point; either way the pen moves, so a
        // following lineTo starts there.
        if (this.inPath)
            movePath(x, y);
        movePen(x, y);
    }

    /**
     * Draws a line from the current pen position to the specified spot.
     */
    void lineTo(int x, int y) {
        // Outside path mode the segment runs from the pen position in logical coordinates and is
        // painted at once by drawWithPen.
        if (this.inPath)
            linePath(x, y);
        else
            drawWithPen(new Line2D.Float(currentX(), currentY(), x, y));
        movePen(x, y);
    }

    /**
     * Draws a Bezier curve from the current pen position to the spot (x3, y3) using control points
     * (x1, y1) and (x2, y2) for curvature.
     */
    void curveTo(int x1, int y1, int x2, int y2, int x3, int y3) {
        // The current pen position acts as the curve's start point, and the pen then moves to (x3,
        // y3).
        if (this.inPath)
            curvePath(x1, y1, x2, y2, x3, y3);
        else
            drawWithPen(new CubicCurve2D.Float(currentX(), currentY(), x1, y1, x2, y2, x3, y3));
        movePen(x3, y3);
    }

    /**
     * Closes the current figure of the path when in path mode.
     */
    void closePath() {
        // Any exception, e.g. when no path exists, is swallowed and leaves the path as it was.
        if (this.inPath)
            try {
                this.state.path.closePath();
            } catch (Exception e) {
                // Ignored
            }
    }

    /**
     * Begins drawing in path mode.
     */
    void beginPath() {
        // The new path is seeded at device (0, 0), so a lineTo before any moveTo starts from there
        // and getCurrentPoint is never null in the path methods.
        this.inPath = true;
        this.state.path = new GeneralPath(this.state.windingRule());
        this.state.path.moveTo(0, 0);
    }

    /**
     * Stops drawing in path mode.
     */
    void endPath() {
        // The path is discarded, so a stroke or fill must happen before this call.
        this.inPath = false;
        this.state.path = null;
    }

    /**
     * Aborts drawing in path mode.
     */
    void abortPath() {
        // Leaves state.path in place, so getPath, strokePath and fillPath still see the partly
        // built path; only the path-mode flag is cleared.
        this.inPath = false;
    }

    /**
     * Draws a polyline.
     */
    void polyLine(Point[] points) {
        // Fewer than two points draw nothing and leave the pen in place.
        if (points.length < 2)
            return; // Less than two points in polyline

        if (this.inPath)
            polyLinePath(points);
        else {
            GeneralPath polyline = new GeneralPath(this.state.windingRule());
            polyline.moveTo(points[0].x, points[0].y);
            for (int i = 1; i < points.length; i++) {
                Point p = (Point)points[i];
                polyline.lineTo(p.x, p.y);
            }
            // The pen moves to the last vertex before drawing; drawWithPen uses the built path, so
            // this order does not change the output.
            moveTo(points[points.length - 1].x, points[points.length - 1].y);
            drawWithPen(polyline);
        }
    }

    /**
     * Draws a polyline starting at a given offset and having the given length.
     */
    void polyLineRange(Point[] points, int offset, int length) {
        // The polyline starts from the pen, not from points[offset], and a range running past the
        // array is cut off: with four points, offset 2 and length 3, end becomes 4 and lines go to
        // points[2] and points[3]. An empty range draws a lone move and leaves the pen where it
        // was.
        int end = offset + length;
        if (end > points.length)
            end = points.length;

        if (this.inPath)
            polyLinePathRange(points, offset, end);
        else {
            GeneralPath polyline = new GeneralPath(this.state.windingRule());
            polyline.moveTo(currentX(), currentY());
            for (int i = offset; i < end; i++) {
                Point p = (Point)points[i];
                polyline.lineTo(p.x, p.y);
            }
            if (offset < end)
                moveTo(points[end - 1].x, points[end - 1].y);
            drawWithPen(polyline);
        }
    }

    /**
     * Draws a set of polylines.
     */
    void polyPolyLine(Point[][] points) {
        // Each entry goes through polyLine, so entries with fewer than two points are skipped and
        // each one starts its own figure.
        for (int i = 0; i < points.length; i++)
            polyLine(points[i]);
    }

    /**
     * Draws a set of all polyline points.
     */
    void polyLineAll(Point[] points) {
        // Unlike polyLine, this draws from the current pen position through every point.
        polyLineRange(points, 0, points.length);
    }

    /**
     * Use the current pen to draw one or more Bezier curves.
     */
    void polyBezier(Point[] points) {
        // Fewer than four points cannot form a curve and are ignored; otherwise 1 + 3k points are
        // expected, with the first as the start.
        if (points.length < 4)
            return; // Less than four points in polybezier

        if (this.inPath)
            polyBezierPath(points);
        else {
            GeneralPath polybezier = new GeneralPath(this.state.windingRule());
            Point p1, p2, p3;

            polybezier.moveTo(points[0].x, points[0].y);
            for (int i = 1; i < points.length; i += 3) {
                p1 = (Point)points[i];
                p2 = (Point)points[i + 1];
                p3 = (Point)points[i + 2];
                polybezier.curveTo(p1.x, p1.y, p2.x, p2.y, p3.x, p3.y);
            }
            moveTo(points[points.length - 1].x, points[points.length - 1].y);
            drawWithPen(polybezier);
        }
    }

    /**
     * Draws a range of successive points as Bezier curves.
     */
    void polyBezierRange(Point[] points, int offset, int length) {
        // Each curve uses three points after offset; an overrun is trimmed to whole triples. With
        // 11 points, offset 1 and length 10, end is 31, then 11 - (10 % 3) = 10, so curves use
        // points 1 to 9.
        int end = offset + length * 3;
        if (end > points.length)
            end = points.length - (points.length - offset) % 3;

        if (this.inPath)
            polyBezierPathRange(points, offset, end);
        else {
            GeneralPath polybezier = new GeneralPath(this.state.windingRule());
            Point p1, p2, p3;

            // The first curve starts at the pen, and the pen follows each curve's end point.
            polybezier.moveTo(currentX(), currentY());
            for (int i = offset; i < end; i += 3) {
                p1 = (Point)points[i];
                p2 = (Point)points[i + 1];
                p3 = (Point)points[i + 2];
                polybezier.curveTo(p1.x, p1.y, p2.x, p2.y, p3.x, p3.y);
                movePen(p3.x, p3.y);
            }
            drawWithPen(polybezier);
        }
    }

    /**
     * Draws a successive segment of Bezier curves.
     */
    void polyBezierSegments(Point[] points) {
        // Example: nine points give three curves starting from the pen.
        polyBezierRange(points, 0, points.length / 3);
    }

    /**
     * Draws the outline of the specified figure.
     */
    void strokeShape(Shape shape) {
        // In path mode the shape is appended as separate figures without moving the pen.
        if (this.inPath)
            appendPath(shape);
        else
            drawWithPen(shape);
    }

    /**
     * Draws the outline of the specified figure treats shape as a path and moves pen to the end of
     * that path.
     */
    void strokeShapeAndMove(Shape shape) {
        // Outside path mode the shape is painted first, then its segments are walked to find its
        // final end point, which becomes the new pen position.
        if (this.inPath)
            appendPathAndMove(shape);
        else {
            drawWithPen(shape);

            // Move pen to the end of shape
            PathIterator pi = shape.getPathIterator(null);
            // An empty shape leaves the pen where it was.
            if (pi.isDone())
                return;
            float x = currentX();
            float y = currentY();
            float[] coords = new float[6];
            // Close segments carry no coordinates, so the end point of the last drawing segment
            // before them is kept.
            while (!pi.isDone()) {
                switch (pi.currentSegment(coords)) {
                case PathIterator.SEG_MOVETO:
                case PathIterator.SEG_LINETO:
                    x = coords[0];
                    y = coords[1];
                    break;
                case PathIterator.SEG_QUADTO:
                    x = coords[2];
                    y = coords[3];
                    break;
                case PathIterator.SEG_CUBICTO:
                    x = coords[4];
                    y = coords[5];
                    break;
                }
                pi.next();
            }
            movePen((int)x, (int)y);
        }
    }

    /**
     * Fills the given shape using the current fill style.
     */
    void fillShape(Shape shape) {
        // In path mode the shape is neither filled nor appended.
        if (this.inPath)
            return;
        applyFillStyle();
        fillWithBrush(shape);
    }

    /**
     * Fills the given shape using the composite.
     */
    void fillShapeWith(Composite composite, Shape shape) {
        // Applied before the old composite is read, so the composite restored afterwards is the
        // one the fill style set; the given composite is used only for this one fill.
        applyFillStyle();

        Composite oldComposite = this.graphics.getComposite();
        this.graphics.setComposite(composite);

        fillWithBrush(shape);

        this.graphics.setComposite(oldComposite);
    }

    /**
     * Draws a set of polygons.
     */
    void polyPolygon(Point[][] polys) {
        // In path mode the polygons become closed figures of the path and nothing is painted.
        if (this.inPath)
            polyPolygonPath(polys);
        else {
            GeneralPath fullpolygon = new GeneralPath(this.state.windingRule());

            Point[] points;
            for (int poly = 0; poly < polys.length; poly++) {
                points = polys[poly];
                if (points == null || points.length < 1)
                    continue;
                fullpolygon.moveTo(points[0].x, points[0].y);
                for (int i = 1; i < points.length; i++)
                    fullpolygon.lineTo(points[i].x, points[i].y);
                fullpolygon.closePath();
            }

            // After closePath the current point is the first vertex of the last polygon, so that
            // is where the pen ends up.
            Point2D currentPos = fullpolygon.getCurrentPoint();
            if (currentPos != null)
                movePen((int)currentPos.getX(), (int)currentPos.getY());

            // The interior is filled before the outline is stroked, so the outline stays fully
            // visible over the fill.
            applyFillStyle();
            fillWithBrush(fullpolygon);
            drawWithPen(fullpolygon);
        }
    }

    /**
     * Draws a set of polygons.
     */
    void polyPolygonAll(Point[] poly) {
        polyPolygon(new Point[][] {
            poly
        });
    }

    /*
     * Part 5. Methods of Image Drawing.
     */

    /**
     * Draws a rendered image using the specified transform.
     */
    void drawImage(RenderedImage image, AffineTransform tx) {
        // Drawn under the full current graphics transform, without any style or composite changes.
        this.graphics.drawRenderedImage(image, tx);
    }

    /**
     * Applies specified composite mode.
     */
    void setComposite(Composite composite) {
        this.graphics.setComposite(composite);
    }

    /**
     * Draws the image with the affine transform that maps the three destination points onto the
     * three source points.
     */
    void drawImageAffine(RenderedImage image, Point2D[] src, Point2D[] dst) {
        // Sets up two 3×3 systems, a·x + b·y + c, one per source axis, that send each destination
        // point to its source point; the solution is read back from rhs after solve. Example:
        // destination (0,0), (1,0), (0,1) with source (10,20), (30,20), (10,50) gives x' = 20x +
        // 10 and y' = 30y + 20.
        AffineSolver xSolver = new AffineSolver(3);
        AffineSolver ySolver = new AffineSolver(3);

        xSolver.matrix[0][0] = dst[0].getX();
        xSolver.matrix[0][1] = dst[0].getY();
        xSolver.matrix[0][2] = 1;
        xSolver.rhs[0] = src[0].getX();

        ySolver.matrix[0][0] = dst[0].getX();
        ySolver.matrix[0][1] = dst[0].getY();
        ySolver.matrix[0][2] = 1;
        ySolver.rhs[0] = src[0].getY();

        xSolver.matrix[1][0] = dst[1].getX();
        xSolver.matrix[1][1] = dst[1].getY();
        xSolver.matrix[1][2] = 1;
        xSolver.rhs[1] = src[1].getX();

        ySolver.matrix[1][0] = dst[1].getX();
        ySolver.matrix[1][1] = dst[1].getY();
        ySolver.matrix[1][2] = 1;
        ySolver.rhs[1] = src[1].getY();

        xSolver.matrix[2][0] = dst[2].getX();
        xSolver.matrix[2][1] = dst[2].getY();
        xSolver.matrix[2][2] = 1;
        xSolver.rhs[2] = src[2].getX();

        ySolver.matrix[2][0] = dst[2].getX();
        ySolver.matrix[2][1] = dst[2].getY();
        ySolver.matrix[2][2] = 1;
        ySolver.rhs[2] = src[2].getY();

        try {
            xSolver.solve();
            ySolver.solve();

            // The constructor takes m00, m10, m01, m11, m02, m12, so the x solution fills the
            // first row and the y solution the second.
            AffineTransform tx = new AffineTransform(xSolver.rhs[0], ySolver.rhs[0], xSolver.rhs[1],
                ySolver.rhs[1], xSolver.rhs[2], ySolver.rhs[2]);
            // If the destination points are collinear the system is singular and nothing is drawn.
            this.graphics.drawRenderedImage(image, tx);
        } catch (SingularMatrixException e) {
            // Ignored
        }
    }

    /**
     * Draws a rectangle, combining it with the current graphics state using the raster operation
     * given in the high word of rasterOp.
     */
    void drawRop(int rasterOp, BufferedImage image, Rectangle target, Rectangle bounds) {
        // Only the high word selects a case: BLT_CODE_A becomes 0xcc (204) and takes the default
        // branch, drawing the image with SRC_OVER, while BLT_CODE_B becomes 0xf0 (240) and fills
        // the target with the brush.
        rasterOp >>= 16;
        BufferedImage unitedImage = null;
        Composite oldComposite = this.graphics.getComposite();

        switch (rasterOp) {
            // Cases 0 and 255 ignore the image and fill the target with mapped black or white,
            // restoring the paint afterwards.
            case 0:
            case 255:
            {
                Paint oldPaint = graphics.getPaint();
                graphics.setComposite(SRC_OVER);
                graphics.setPaint(mapColor(rasterOp == 0 ? Color.black : Color.white));
                graphics.fill(target);
                graphics.setPaint(oldPaint);
                break;
            }
            // Each branch that sets unitedImage only chooses a composite; the clipped image is
            // drawn with it after the switch.
            case 17:
                this.graphics.setComposite(SCREEN);
                unitedImage = image;
                break;
            case 51:
                this.graphics.setComposite(MULTIPLY);
                unitedImage = image;
                break;
            case 68:
                this.graphics.setComposite(LIGHTEN);
                unitedImage = image;
                break;
            case 85:
            {
                Paint oldPaint = graphics.getPaint();
                graphics.setComposite(ADD);
                graphics.setPaint(Color.white);
                graphics.fill(target);
                graphics.setPaint(oldPaint);
                break;
            }
            // Cases 90 and 240 fill the target with the current brush through the given composite
            // and draw no image.
            case 90:
                fillShapeWith(ADD, target);
                break;
            case 102:
                this.graphics.setComposite(ADD);
                unitedImage = image;
                break;
            case 136:
                this.graphics.setComposite(DARKEN);
                unitedImage = image;
                break;
            // Cases 192 and 251 first fill the target with the brush, then draw the image over it
            // with a second composite.
            case 192:
                fillShapeWith(SRC_OVER, target);
                this.graphics.setComposite(DARKEN);
                unitedImage = image;
                break;
            case 187:
                this.graphics.setComposite(OVERLAY);
                unitedImage = image;
                break;
            case 238:
                this.graphics.setComposite(DIFFERENCE);
                unitedImage = image;
                break;
            case 240:
                fillShapeWith(SRC_OVER, target);
                break;
            case 251:
                fillShapeWith(DIFFERENCE, target);
                this.graphics.setComposite(OVERLAY);
                unitedImage = image;
                break;
            default:
                this.graphics.setComposite(SRC_OVER);
                unitedImage = image;
                break;
        }

        // clipImageToBounds returns a null image when the bounds miss the image completely, in
        // which case nothing is drawn.
        if (unitedImage != null) {
            try {
                Object[] result = clipImageToBounds(unitedImage, target, bounds);
                BufferedImage imageToDraw = (BufferedImage)result[0];
                Rectangle outputBounds = (Rectangle)result[1];

                if (imageToDraw != null) {
                    // The image is stretched to cover the output rectangle: a 50×25 image drawn
                    // into 100×100 at (10, 20) is translated to (10, 20) and scaled by 2 and 4.
                    AffineTransform tx = AffineTransform.getTranslateInstance(outputBounds.x, outputBounds.y);
                    tx.scale(outputBounds.getWidth() / imageToDraw.getWidth(), outputBounds.getHeight()
                        / imageToDraw.getHeight());
                    this.graphics.drawRenderedImage(imageToDraw, tx);
                }
            } catch (Throwable e) {
                // Errors propagate, while other failures, such as an invalid subimage, are
                // swallowed so that only this draw is lost.
                if (e instanceof Error)
                    throw (Error)e;
            }
        }
        // Restored on every path through the method, including the fill-only cases.
        graphics.setComposite(oldComposite);
    }

    /**
     * Clips the specified image rectangle to target rectangle in order to crop parts of image that
     * lie outside specified bounds.
     */
    Object[] clipImageToBounds(BufferedImage image, Rectangle target, Rectangle bounds) {
        // bounds is the source rectangle within the image; whatever part lies outside the image is
        // cut off, and the target is shrunk by the same fraction on each side. The result holds
        // the image to draw and the output rectangle.
        float lb = 0;
        float rb = 0;
        float tb = 0;
        float bb = 0;
        Dimension imageSize = new Dimension(image.getWidth(), image.getHeight());

        if (bounds != null) {
            int left = bounds.x;
            int right = bounds.x + bounds.width;
            int top = bounds.y;
            int bottom = bounds.y + bounds.height;

            // A source rectangle lying entirely beyond the image yields {null, null}.
            if (left >= imageSize.width || top >= imageSize.height || right < 0 || bottom < 0)
                return new Object[] {
                    null, null
                };

            // Example: image 100×100 and bounds (-20, 0, 200, 100) give lb = 20/200 = 0.1 and rb =
            // 80/200 = 0.4. A target (0, 0, 400, 100) then becomes x = 40 and width = 400 -
            // 0.5·400 = 200, rounded half up.
            if (left < 0) {
                lb = (float)((double)-left / bounds.getWidth());
                left = 0;
            }
            if (top < 0) {
                tb = (float)((double)-top / bounds.getHeight());
                top = 0;
            }
            if (right > imageSize.width) {
                rb = (float)((double)(right - imageSize.width) / bounds.getWidth());
                right = imageSize.width;
            }
            if (bottom > imageSize.height) {
                bb = (float)((double)(bottom - imageSize.height) / bounds.getHeight());
                bottom = imageSize.height;
            }
            bounds = new Rectangle(left, top, right - left, bottom - top);
        }

        // Only when some side was cut by more than a negligible amount is the target rebuilt.
        float blf = lb + rb + tb + bb;
        if (blf > 1.0e-6)
            target = new Rectangle((int)(target.x + lb * target.width + 0.5), (int)(target.y + tb * target.height
                + 0.5), (int)(target.width - (lb + rb) * target.width + 0.5), (int)(target.height - (tb + bb)
                * target.height + 0.5));

        // A subimage is taken only when the clipped bounds differ from the whole image; otherwise
        // the image itself is returned unchanged.
        if (bounds != null && (bounds.x != 0 || bounds.y != 0 || bounds.width < imageSize.width
            || bounds.height < imageSize.height))
            return new Object[] {
                image.getSubimage(bounds.x, bounds.y, bounds.width, bounds.height), target
            };
        else
            return new Object[] {
                image, target
            };
    }

    /*
     * Part 6. Miscellaneous methods.
     */
    /**
     * Sets the unit mode; any value other than 2 is stored as 1.
     */
    void setCompositeMode(int unitMode) {
        if (unitMode != 2)
            unitMode = 1;
        this.state.unitMode = unitMode;
    }

    /**
     * Sets the composite index.
     */
    void setCompositeIndex(int compositeIndex) {
        // The index only takes effect the next time applyStrokeStyle, applyFillStyle or
        // applyTextMode actually runs; paintMode is not reset here, so an already cached style
        // keeps its composite until the next reset.
        this.state.compositeIndex = compositeIndex;
    }

    private static final Composite OVERLAY = new CompositeFactory(BlendOverlayComposite.class);

    private static final Composite MULTIPLY = new CompositeFactory(BlendMultiplyComposite.class);

    private static final Composite SCREEN = new CompositeFactory(BlendScreenComposite.class);

    private static final Composite DARKEN = new CompositeFactory(BlendDarkenComposite.class);

    private static final Composite LIGHTEN = new CompositeFactory(BlendLightenComposite.class);

    private static final Composite ADD = new CompositeFactory(BlendAddComposite.class);

    private static final Composite DIFFERENCE = new CompositeFactory(BlendDifferenceComposite.class);

    private static final Composite EXCLUSION = new CompositeFactory(BlendExclusionComposite.class);

    private static final Composite HARD_LIGHT = new CompositeFactory(BlendHardLightComposite.class);

    private static final Composite SOFT_LIGHT = new CompositeFactory(BlendSoftLightComposite.class);

    private static final Composite PATH = new CompositeFactory(PathCommand.class);

    private static final Composite COLOR_BURN = new CompositeFactory(BlendColorBurnComposite.class);

    private static final Composite XOR = new CompositeFactory(XorComposite.class);

    private static final Composite SRC_OVER = AlphaComposite.SrcOver;

    private static final Composite NO_COMPOSITE = null;

    private Composite[] composites = null;

    /**
     * Indexed by state.compositeIndex through the per-instance copy. Slot 0 is never applied,
     * since applyComposite requires an index above 0, and slots 1 and 16 are filled by the
     * constructor with colour paints.
     */
    private static final Composite[] COMPOSITE_TABLE = {
        NO_COMPOSITE,
        NO_COMPOSITE,
        SCREEN,
        EXCLUSION,
        MULTIPLY,
        LIGHTEN,
        SOFT_LIGHT,
        ADD,
        HARD_LIGHT,
        DARKEN,
        PATH,
        XOR,
        OVERLAY,
        SRC_OVER, // Normal
        COLOR_BURN,
        DIFFERENCE,
        NO_COMPOSITE
    };

    /**
     * Parallel to the composite table, with the same 17 entries; true forces both antialiasing
     * hints off for that composite, false restores the captured hints.
     */
    private static final boolean[] ANTIALIAS_OFF = {
        false,
        false,
        true,
        true,
        false,
        true,
        true,
        true,
        true,
        true,
        true,
        false,
        true,
        false,
        true,
        true,
        true
    };

    /*
     * Applies the composite selected by the composite index together with the matching
     * antialiasing hints
     */
    private void applyComposite() {
        // An index of 0 or one past the table falls back to SRC_OVER with the captured
        // antialiasing hints.
        if (this.state.compositeIndex > 0 && this.state.compositeIndex < this.composites.length) {
            this.graphics.setComposite(this.composites[this.state.compositeIndex]);
            if (ANTIALIAS_OFF[this.state.compositeIndex]) {
                this.graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
                this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                    RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            } else {
                this.graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, this.antialiasHint);
                this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, this.textAntialiasHint);
            }
        } else {
            this.graphics.setComposite(SRC_OVER);
            this.graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, this.antialiasHint);
            this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, this.textAntialiasHint);
        }
    }

    /**
     * Draws a string of characters using drawing mode, transformation, and horizontal stretch
     * factor.
     */
    void drawText(TextRun item, int mode, float transformation, float stretchFactor) {
        // Wraps one run in an array so that single and batched text share the same positioning and
        // decoration code.
        drawTextRuns(new TextRun[] {
            item
        }, mode, transformation, stretchFactor);
    }

    /**
     * Draws a string array of characters using drawing mode, transformation, and horizontal stretch
     * factor.
     */
    void drawTextRuns(TextRun[] items, int mode, float transformation, float stretchFactor) {
        if (items == null)
            return;
        // fixedMode changes only how the font is applied; the transform branch below still tests
        // the caller's mode.
        applyTextMode(this.fixedMode ? 2 : mode);

        boolean isSymbolFont = false;
        if (this.state.fontDescriptor != null && this.state.fontDescriptor.name != null) {
            for (int i = 0; i < SYMBOL_FONTS.length; i++)
                if (SYMBOL_FONTS[i].compareToIgnoreCase(this.state.fontDescriptor.name) == 0) {
                    isSymbolFont = true;
                    break;
                }
        }

        // The world transform in effect before the text; each run installs its own text transform
        // and applyTransform(tx) at the end of the loop brings this one back.
        AffineTransform tx = this.state.transform;

        // Metrics are read once, after applyTextMode, and shared by every run, so all runs in a
        // call are expected to use the same font.
        FontMetrics fontMetrics = this.graphics.getFontMetrics();
        int ascent = fontMetrics.getMaxAscent();
        int height = fontMetrics.getHeight();

        for (int index = 0; index < items.length; index++) {
            TextRun item = items[index];

            int byteWidth = 1;
            String text = item.text;
            // A run without a string is decoded from its raw bytes using the font's charset (1
            // when no font is selected); byteWidth records how many advance entries each character
            // above 127 consumes.
            if (text == null) {
                int charset = this.state.fontDescriptor != null ? this.state.fontDescriptor.charset : 1;
                text = this.encodingSettings.encodingFor(charset).decode(item.rawBytes);
                byteWidth = this.encodingSettings.encodingFor(charset).charWidth;
            }

            if (text == null || text.length() == 0)
                continue;

            // Flag 2: fill the clip area first
            if ((item.flags & 2) != 0) {
                applyFillPaint();
                fillWithBrush(item.clipArea);
            }
            // Flag 4: clip the text to the clip area
            Shape oldClip = null;
            AffineTransform clipTx = null;
            // The graphics transform is saved alongside the clip because the clip area must be
            // applied again in this same space after the text transform is installed.
            if ((item.flags & 4) != 0) {
                oldClip = this.graphics.getClip();
                clipTx = this.graphics.getTransform();
                this.graphics.clip(item.clipArea);
            }

            double x = item.position.x;
            double y = item.position.y;

            float x_scale = 1;
            if (mode == 2) {
                AffineTransform textTx;
                if (tx != null)
                    textTx = (AffineTransform)tx.clone();
                else
                    textTx = new AffineTransform();

                // A product below zero means that exactly one of viewport and window is negative
                // on that axis, so the mapping mirrors it. The text is flipped back around its
                // position, and the rotation sign is reversed when exactly one axis is mirrored.
                // Example: a viewport height of -600 against a window height of 1500 gives
                // scale(1, -1).
                if ((float)this.state.viewport.width * this.state.window.width < 0
                    || (float)this.state.viewport.height * this.state.window.height < 0) {
                    textTx.translate(item.position.x, item.position.y);
                    textTx.scale((((float)this.state.viewport.width * this.state.window.width < 0) ? -1 : 1),
                        (((float)this.state.viewport.height * this.state.window.height < 0) ? -1 : 1));
                    textTx
                        .rotate(-this.state.fontDescriptor.angle / 180.0f * Math.PI
                            * (((float)this.state.viewport.width * this.state.window.width * this.state.viewport.height
                                * this.state.window.height < 0) ? -1 : 1));
                    textTx.translate(-item.position.x, -item.position.y);
                }
                // The font angle is in degrees and is negated: 90 becomes a rotation of -π/2
                // around the run's position.
                textTx.rotate(-this.state.fontDescriptor.angle / 180.0f * Math.PI, item.position.x, item.position.y);
                applyTransform(textTx);
            } else {
                // In the other modes the text is rotated around its position and optionally scaled
                // there: transformation 0.5 with stretchFactor -2 gives scale(0.25, -1); a zero in
                // either value skips the scaling.
                double angle = -this.state.fontDescriptor.angle / 180.0f * Math.PI;
                AffineTransform textTx = tx == null ? new AffineTransform() : (AffineTransform)tx.clone();

                textTx.translate(item.position.x, item.position.y);
                textTx.rotate(angle);

                if (Math.abs(transformation) > 0 && Math.abs(stretchFactor) > 0)
                    textTx.scale(transformation / Math.abs(stretchFactor), stretchFactor < 0 ? -1 : 1);

                textTx.translate(-item.position.x, -item.position.y);

                applyTransform(textTx);
            }
            // applyTransform resets the clip, so the clip area is applied again in its own space.
            if (clipTx != null) {
                AffineTransform textGraphicsTx = this.graphics.getTransform();
                this.graphics.setTransform(clipTx);
                this.graphics.clip(item.clipArea);
                this.graphics.setTransform(textGraphicsTx);
            }
            // Moves codes below 0x100 into the U+F000 to U+F0FF range, leaving all other
            // characters as they are.
            if (isSymbolFont) {
                char[] temchars = text.toCharArray();
                for (int t = 0; t < temchars.length; t++)
                    if ((temchars[t] & 0xff00) == 0)
                        temchars[t] = (char)(temchars[t] | 0xf000);
                text = new String(temchars);
            }

            GlyphVector charMap = this.graphics.getFont().createGlyphVector(
                this.graphics.getFontRenderContext(), text);

            float width = -1;
            // Explicit advances override glyph spacing: each glyph is placed at the sum of the
            // advances of the characters before it. A character above 127 consumes byteWidth
            // entries, so with byteWidth 2, text "aBc" where B is above 127, and advances [8, 4,
            // 4, 6], glyphs go at 8 and 16.
            if (item.advances != null) // There are glyph kerning info
            {
                int[] advances = item.advances;
                float posX = 0;
                float error = 0;

                int numGlyphs = charMap.getNumGlyphs();
                int lastCharIndex = 0;

                int[] indices = charMap.getGlyphCharIndices(0, numGlyphs, null);
                // When the first glyph maps to a later character than the last one, the text runs
                // right to left, and the indices are reversed so that the walk below goes in
                // character order.
                if (indices[0] > indices[indices.length - 1]) {
                    // RTL text, need to reverse indices
                    for (int i = 0, half = indices.length / 2; i < half; i++) {
                        int index2 = indices[i];
                        indices[i] = indices[indices.length - 1 - i];
                        indices[indices.length - 1 - i] = index2;
                    }
                }

                for (int glyphIx = 0; glyphIx < numGlyphs - 1; glyphIx++) {
                    float curPos = 0;
                    for (int charIx = indices[glyphIx]; charIx < indices[glyphIx + 1]; charIx++) {
                        int charWidth = text.charAt(charIx) > 127 ? byteWidth : 1;
                        for (int i = 0; i < charWidth; i++) {
                            if (lastCharIndex < advances.length)
                                curPos += advances[lastCharIndex];
                            lastCharIndex++;
                        }
                    }
                    float oPos = (float)charMap.getGlyphPosition(glyphIx + 1).getX();
                    // While the advances still cover the characters consumed, the explicit
                    // position is used and its offset from the natural position is remembered;
                    // after that, each glyph keeps its natural position shifted by the last
                    // offset.
                    if (lastCharIndex < (advances.length + 1)) {
                        posX += curPos * x_scale;
                        error = posX - oPos;
                    } else
                        posX = oPos + error;

                    charMap.setGlyphPosition(glyphIx + 1, new Point2D.Float(posX, 0));
                }

                // The run width is the last glyph's position plus its logical width; alignment and
                // the pen advance use it in place of the visual bounds.
                width = posX + (float)charMap.getGlyphLogicalBounds(numGlyphs - 1).getBounds2D().getWidth();
            } else if (this.state.charSpacing != 0)
            // If there are no glyph kerning info but spacing exists then space
            // each glyph apart
            {
                // Without advances, glyph i moves right by i times the spacing: with spacing 2,
                // glyph 3 shifts by 6.
                int numGlyphs = charMap.getNumGlyphs();
                float spacing = this.state.charSpacing;
                for (int glyphIx = 1; glyphIx < numGlyphs; glyphIx++)
                    charMap.setGlyphPosition(glyphIx, new Point2D.Float((float)charMap.getGlyphPosition(glyphIx).getX()
                        + spacing * glyphIx, 0));
            }

            int align = this.state.textAlign;
            Rectangle2D bounds = charMap.getVisualBounds();
            Dimension size = new Dimension((int)(width >= 0 ? width : bounds.getWidth() + 0.5), height);

            // Bit 1: draw at and advance the pen position
            if ((align & 1) == 1) {
                x = currentX();
                y = currentY();
            }
            // Value 2 right-aligns the run at x and value 6 centres it on x; other values keep x
            // as the left edge.
            switch (align & 0x06) {
            case 2:
                x -= size.width;
                break;
            case 6:
                x -= size.width / 2;
                break;
            }

            // Glyphs are drawn at y + ascent, so by default y is the top. Value 8 places the
            // bottom at y, and value 24 subtracts the ascent so that y becomes the baseline.
            switch (align & 0x18) {
            case 8:
                y -= size.height;
                break;
            case 24:
                y -= ascent;
                break;
            }

            if (this.state.fillBackground) {
                applyFillPaint();
                // The background rectangle covers the run's computed width and the full font
                // height.
                graphics.fill(new Rectangle2D.Double(x, y, size.width, size.height));
            }

            // Text is painted with the stroke colour, and paintMode becomes OP_4, so the next
            // drawWithPen reapplies the pen style, including its stroke, overriding the decoration
            // stroke set below.
            applyStrokePaint();
            graphics.drawGlyphVector(charMap, (float)x, (float)y + ascent);

            if (this.textRecords != null) {
                this.textRecords.add(new TextRecord((float)x, (float)y + ascent, text, this.graphics.getFont(),
                    this.graphics.getColor(), this.graphics.getTransform()));
            }

            if (this.state.fontDescriptor.underline || this.state.fontDescriptor.strikeout) {
                float strokeWidth = height / 22f;
                graphics.setStroke(new BasicStroke(strokeWidth));
                if (this.state.fontDescriptor.underline)
                    graphics.draw(new Line2D.Float((float)x + strokeWidth, (float)y + size.height - strokeWidth,
                        (float)x + size.width - strokeWidth, (float)y + size.height - strokeWidth));
                if (this.state.fontDescriptor.strikeout)
                    graphics.draw(new Line2D.Float((float)x + strokeWidth, (float)y + size.height - ascent / 2.0f,
                        (float)x + size.width - strokeWidth, (float)y + size.height - ascent / 2.0f));
            }

            // The pen advances by the run width from the rounded start x and keeps its y.
            if ((align & 1) == 1)
                movePen((int)Math.round(x) + size.width, currentY());

            // Resets the world transform; this also rebuilds the region clip, which is why the
            // run's saved clip is restored only after it.
            applyTransform(tx);
            if ((item.flags & 4) != 0)
                graphics.setClip(oldClip);
        }
    }

    /*
     * *****************************************************************************
     * Part 7. Graphics state objects management
     * *****************************************************************************
     */

    /**
     * Stores the object at the specified index.
     */
    void setObject(int index, Object o) {
        // An index already in range replaces its slot. A larger index up to the limit pads the gap
        // with nulls: a table of size 3 given index 6 gains nulls at 3, 4 and 5, then the object.
        if (index >= 0 && index < this.objectTable.size())
            this.objectTable.set(index, o);
        else if (index <= MAX_OBJECT_INDEX) {
            this.objectTable.ensureCapacity(index + 1);
            for (int i = this.objectTable.size(); i < index; i++)
                this.objectTable.add(null);
            this.objectTable.add(o);
        }
    }

    /**
     * Retrieves an object of the specified index.
     */
    Object getObject(int index) {
        // Indices outside the table give null rather than an exception.
        if (index >= 0 && index < this.objectTable.size())
            return this.objectTable.get(index);
        else
            return null;
    }

    /**
     * Retrieves an object of the specified index.
     */
    GraphicsObject getGraphicsObject(int index) throws FormatException {
        // An object of any other type, or an empty slot, gives null.
        Object obj = getObject(index);
        return obj instanceof GraphicsObject ? (GraphicsObject)obj : null;
    }

    /**
     * Stores the object at the first free index and returns the index.
     */
    int addObject(Object o) {
        // Reuses the lowest free slot, including slots freed by deleteObject: [A, null, C] returns
        // 1; with no free slot the object is appended.
        for (int i = 0; i < this.objectTable.size(); i++) {
            if (this.objectTable.get(i) == null) {
                this.objectTable.set(i, o);
                return i;
            }
        }
        this.objectTable.add(o);
        return this.objectTable.size() - 1;
    }

    /**
     * Selects the graphics object identified by the index.
     */
    void selectObject(int index) {
        Object obj;
        // A set sign bit selects a stock object by the remaining bits; a non-negative index reads
        // the table, and an index past its end is ignored.
        if (index < 0) // 0x80000000 | ord
        {
            int ord = index & 0x7fffffff;
            obj = ord < STOCK_OBJECTS.length ? STOCK_OBJECTS[ord] : null;

        } else if (index < this.objectTable.size())
            obj = this.objectTable.get(index);
        else
            return;

        // Empty slots and null stock entries leave the current state unchanged.
        if (obj == null)
            return;
        // The type checks run in this order and the first match wins. Each cache is cleared only
        // when the style being replaced is the one currently applied; a font clears textMode
        // unconditionally, and a region replaces the clip at once.
        if (obj instanceof DashPattern) {
            this.state.strokeStyle = (DashPattern)obj;
            if (this.paintMode == OP_1)
                this.paintMode = OP_0; // Will be reapplied later
        } else if (obj instanceof StateObject) {
            this.state.fillStyle = (StateObject)obj;
            if (this.paintMode == OP_2)
                this.paintMode = OP_0; // Will be reapplied later
        } else if (obj instanceof FontDescriptor) {
            this.state.fontDescriptor = (FontDescriptor)obj;
            this.textMode = OP_0; // Will be reapplied later
        } else if (obj instanceof GraphicsObject)
            setRegion((GraphicsObject)obj);
    }

    /**
     * Deletes graphics object identified by the index.
     */
    void deleteObject(int index) {
        // The slot becomes null, so the table never shrinks; a later selectObject on this index is
        // ignored and addObject may reuse it.
        if (index >= 0 && index < this.objectTable.size())
            this.objectTable.set(index, null);
    }

    /*
     * *****************************************************************************
     * Part 8. "Helper" methods Get normal Java co-ords from the pen's current position
     * *****************************************************************************
     */

    /**
     * Moves the pen to the given point.
     */
    private void movePen(int x, int y) {
        // The pen is kept in integer logical coordinates, so callers truncate fractional end
        // points.
        this.penPosition.move(x, y);
    }

    /**
     * Queries the x-coord of the pen.
     */
    private int currentX() {
        return this.penPosition.x;
    }

    /**
     * Queries the y-coord of the pen.
     */
    private int currentY() {
        return this.penPosition.y;
    }

    /*
     * *****************************************************************************
     * Part 9. "Helper" methods -- these do the real work
     * *****************************************************************************
     */

    /*
     * Applies current stroke style
     */
    private void applyStrokeStyle() {
        // Skipped while the pen style is the last thing applied. The style's apply callback runs
        // before applyComposite, so the composite chosen by the index overrides whatever composite
        // the style sets.
        if (this.paintMode == OP_1)
            return; // Pen style already selected

        this.paintMode = OP_1;
        if (this.state.strokeStyle != null)
            this.state.strokeStyle.apply(this);
        applyComposite();
    }

    /*
     * Applies current fill style
     */
    private void applyFillStyle() {
        // The same caching as applyStrokeStyle, but for the brush.
        if (this.paintMode == OP_2)
            return; // Brush style already selected

        this.paintMode = OP_2;
        if (this.state.fillStyle != null)
            this.state.fillStyle.apply(this);
        applyComposite();
    }

    /*
     * Applies current stroke color
     */
    private void applyStrokePaint() {
        // Sets only the paint; the composite and the stroke are left as they are.
        if (this.paintMode == OP_4)
            return; // Stroke color already selected
        this.paintMode = OP_4;
        if (this.state.strokePaint != null)
            this.graphics.setPaint(this.state.strokePaint);
    }

    /*
     * Applies current fill color
     */
    private void applyFillPaint() {
        // Like applyStrokePaint; a null colour leaves the graphics paint unchanged but still marks
        // the fill colour as applied.
        if (this.paintMode == OP_3)
            return; // Fill color already selected
        this.paintMode = OP_3;
        if (this.state.fillPaint != null)
            this.graphics.setPaint(this.state.fillPaint);
    }

    /*
     * Applies the current font for the given text mode
     */
    private void applyTextMode(int mode) {
        // Only the LEVEL_1 and LEVEL_2 grouping is cached, while onModeChange receives the
        // caller's raw mode, so two modes mapping to the same level do not trigger a second call.
        int newMode = mode == 1 ? LEVEL_2 : LEVEL_1;

        if (this.textMode == newMode)
            return;

        this.textMode = newMode;
        if (this.state.fontDescriptor != null)
            this.state.fontDescriptor.onModeChange(this, mode);

        applyComposite();
    }

    /**
     * Applies specified transformation to Graphics2D
     */
    private void applyTransform(AffineTransform tx) {
        // Composition order: state.transform keeps the world transform itself, not a copy;
        // deviceTransform is map × world; the graphics gets base × map × world. Example: identity
        // world, map scale(0.5, -0.5) and base translate(10, 10) send (100, 100) to (50, -50) in
        // device space and (60, -40) on the surface.
        if (tx == null)
            tx = new AffineTransform();

        this.state.transform = tx;
        tx = (AffineTransform)tx.clone();

        // Apply map transform
        if (this.state.mapTransform != null)
            tx.preConcatenate(this.state.mapTransform);

        this.state.deviceTransform = new AffineTransform(tx);

        if (this.baseTransform != null)
            tx.preConcatenate(this.baseTransform);

        this.graphics.setTransform(tx);

        // Reset clip also
        this.state.effectiveClip = null;
        updateClip();
    }

    /**
     * Reapplies current transformation.
     */
    private void reapplyTransform() {
        applyTransform(this.state.transform);
    }

    /**
     * Updates current mapping transform.
     */
    private void updateMapTransform() {
        // Initialize units, mapping mode dependant
        double mx;
        // Each mode gives a scale from logical units to device units, negating y for modes 2 to 6.
        // Example: mode 3 with unitX and unitY both 100 gives mx = 1 and my = -1. Any other mode
        // returns before the transform is rebuilt, keeping the previous mapping.
        double my;
        double mmHundredthsPerInch = 25.4;
        switch (this.state.mapMode) {
        case 1:
            mx = 1;
            my = 1;
            break;
        case 2:
            mx = this.unitX / 10;
            my = -this.unitY / 10;
            break;
        case 3:
            mx = this.unitX / 100;
            my = -this.unitY / 100;
            break;
        case 4:
            mx = this.unitX * mmHundredthsPerInch / 100;
            my = -this.unitY * mmHundredthsPerInch / 100;
            break;
        case 5:
            mx = this.unitX * mmHundredthsPerInch / 1000;
            my = -this.unitY * mmHundredthsPerInch / 1000;
            break;
        case 6:
            mx = this.unitX * mmHundredthsPerInch / 1440;
            my = -this.unitY * mmHundredthsPerInch / 1440;
            break;
        case 7:
        case 8:
            mx = state.viewport.getWidth() / state.window.getWidth();
            my = state.viewport.getHeight() / state.window.getHeight();
            break;
        default:
            // Do not apply map transform
            return;
        }

        // Map the window origin onto the viewport origin, then scale
        AffineTransform transform = AffineTransform.getTranslateInstance(
            -this.state.window.x * mx + this.state.viewport.x, -this.state.window.y * my + this.state.viewport.y);
        transform.scale(mx, my);
        this.state.mapTransform = transform;

        reapplyTransform();
    }

    /**
     * Divides each coordinate by the per-unit scale of the mode and adds 0.5; only unitX is used,
     * for both axes. Example: mode 2 with unitX 50 gives a divisor of 5, so (10, 20, 100, 50)
     * becomes (2.5, 4.5, 20.5, 10.5). Modes without a fixed unit return null.
     */
    static Rectangle2D.Float mapRectangle(Rectangle rect, int mapMode, double unitX, double unitY) {
        // Initialize units, mapping mode dependant
        double mmHundredthsPerInch = 25.4;
        double ux1;

        switch (mapMode) {
        case 2:
            ux1 = unitX / 10;
            break;
        case 3:
            ux1 = unitX / 100;
            break;
        case 4:
            ux1 = unitX * mmHundredthsPerInch / 100;
            break;
        case 5:
            ux1 = unitX * mmHundredthsPerInch / 1000;
            break;
        case 6:
            ux1 = unitX * mmHundredthsPerInch / 1440;
            break;
        default:
            return null;
        }
        return new Rectangle2D.Float((float)(rect.getX() / ux1 + 0.5), (float)(rect.getY() / ux1 + 0.5), (float)(rect
            .getWidth() / ux1 + 0.5), (float)(rect.getHeight() / ux1 + 0.5));
    }

    /**
     * Replaces the current region with the new transformed shape.
     */
    private void replaceRegion(Shape deviceRegion) {
        // Both cached clips are cleared so that updateClip rebuilds the intersection with the base
        // clip from the new region.
        this.state.effectiveClip = null;
        this.state.deviceClip = null;
        this.state.regionShape = deviceRegion;
        updateClip();
    }

    /**
     * Updates current clipping area to mirror the region shape.
     */
    private void updateClip() {
        // A cached effective clip is reused as it is. With neither a base clip nor a region, the
        // clip is set to null, i.e. removed.
        if ((this.state.effectiveClip != null) || (baseClip == null && state.regionShape == null)) {
            graphics.setClip(this.state.effectiveClip);
            return;
        }
        // The region and the base clip are both in the space under the base transform, so they are
        // intersected there; either one alone is used as it is.
        if (this.state.deviceClip == null) {
            if (this.baseClip != null) {
                // Need to intersect with base clip
                if (state.regionShape != null) {
                    Area area = new Area(state.regionShape);
                    area.intersect(new Area(baseClip));
                    this.state.deviceClip = area;
                } else
                    this.state.deviceClip = baseClip;
            } else
                this.state.deviceClip = state.regionShape;
        }

        // Need region to be in default coordinates and other transforms to be
        // unapplied
        if (this.state.deviceTransform != null) {
            // The graphics transform includes the device transform, so the clip is mapped back
            // through its inverse to stay fixed on the surface. If the transform cannot be
            // inverted, the device clip is used untransformed.
            try {
                AffineTransform it = this.state.deviceTransform.createInverse();
                this.state.effectiveClip = it.createTransformedShape(this.state.deviceClip);
            } catch (NoninvertibleTransformException e) {
                this.state.effectiveClip = this.state.deviceClip;
            }
        } else
            this.state.effectiveClip = this.state.deviceClip;
        graphics.setClip(this.state.effectiveClip);
    }

    /*
     * *****************************************************************************
     * Part 10. "Line" Procedures.
     * *****************************************************************************
     */

    /**
     * Strokes the shape using current device transform.
     */
    private void drawWithPen(Shape shape) {
        // A solid pen is drawn under the full graphics transform, so its width scales with the
        // mapping. A patterned pen is drawn in base coordinates with the shape pre-transformed, so
        // dash lengths are not scaled.
        applyStrokeStyle();

        if (this.state.strokeStyle.isSolid())
            this.graphics.draw(shape);
        else {
            // Non-solid pens are drawn in base coordinates so that the
            // pattern is not scaled by the device transformation

            // Look if current transform contains reflection
            AffineTransform tx = this.state.deviceTransform != null ? this.state.deviceTransform
                : new AffineTransform();
            boolean reverseScaleX = (tx.getType() & AffineTransform.TYPE_FLIP) != 0;
            // For a Rectangle under a mirroring transform, a clone moved to its opposite edge with
            // a negated extent on each mirrored axis is stroked instead of the original.
            if (reverseScaleX && shape instanceof Rectangle) {
                // Need to create reverse rectangle to render pattern
                // correctly
                Rectangle newRect = (Rectangle)((Rectangle)shape).clone();
                if (tx.getScaleX() < 0) {
                    newRect.x += newRect.width;
                    newRect.width = -newRect.width;
                }
                if (tx.getScaleY() < 0) {
                    newRect.y += newRect.height;
                    newRect.height = -newRect.height;
                }
                shape = newRect;
            }

            shape = tx.createTransformedShape(shape);
            AffineTransform oldTx = graphics.getTransform();
            graphics.setTransform(this.baseTransform);
            this.graphics.draw(shape);
            graphics.setTransform(oldTx);
        }
    }

    /**
     * Fills the shape using current device transform.
     */
    private void fillWithBrush(Shape shape) {
        // Fills always run in base coordinates with the shape pre-transformed, then the previous
        // graphics transform is put back so later draws are unaffected.
        AffineTransform tx = this.state.deviceTransform != null ? this.state.deviceTransform : new AffineTransform();
        shape = tx.createTransformedShape(shape);
        AffineTransform oldTx = graphics.getTransform();
        graphics.setTransform(this.baseTransform);
        this.graphics.fill(shape);
        graphics.setTransform(oldTx);
    }

    /**
     * Only stores the two flags in the state; nothing here applies them.
     */
    public void setRotationAndFlip(int rotationFlag, int flipFlag) {
        this.state.rotationFlag = rotationFlag;
        this.state.flipFlag = flipFlag;
    }

    Graphics2D getGraphics() {
        return this.graphics;
    }

    /**
     * Adjusts the viewport to keep equal scaling on both axes in mapping mode 7.
     */
    private void fitViewport() {
        // Acts only in map mode 7 and keeps equal scaling on both axes by shrinking the larger
        // scale. Example: viewport 800×-300 against window 2000×1500 gives scales 0.4 and -0.2, so
        // the viewport becomes 400 by (int)(-300 + 0.5) = -299.
        if (this.state.mapMode != 7)
            return;

        double scaleX = state.viewport.getWidth() / state.window.getWidth();
        double scaleY = state.viewport.getHeight() / state.window.getHeight();
        double sX = sign(scaleX);
        double sY = sign(scaleY);
        double scale = Math.min(Math.abs(scaleX), Math.abs(scaleY));
        state.viewport.setSize(((int)(state.window.width * scale * sX + 0.5)),
            ((int)(state.window.height * scale * sY + 0.5)));
    }

    /**
     * Zero maps to 0, so a zero scale also zeroes that viewport extent in fitViewport.
     */
    private static double sign(double d) {
        return d < 0 ? -1 : d > 0 ? 1 : 0;
    }

    /**
     * Multiplies both the width and the height of the rectangle separately by the corresponding
     * fractions.
     */
    private void scaleRectangle(Rectangle r, int xNum, int xDenom, int yNum, int yDenom) {
        // Each extent is scaled in double and rounded half up: height 100 with yNum 1 and yDenom 3
        // gives 33.
        Dimension size = r.getSize();
        r.setSize(((int)(size.getWidth() * xNum / xDenom + 0.5)), ((int)(size.getHeight() * yNum / yDenom + 0.5)));
    }

    /**
     * Decodes an array of bytes into a string of characters in the specified encoding.
     */
    final String decodeText(int encoding, byte[] bytes) {
        // Uses the same per-charset lookup as drawTextRuns, so both decode a given charset alike.
        return this.encodingSettings.encodingFor(encoding).decode(bytes);
    }

    /**
     * Maps color taking into account specified rendering settings.
     */
    final Color mapColor(Color color) {
        // Every colour stored in the state or used by the raster operations goes through here.
        return this.renderSettings.mapColor(color);
    }

    /**
     * Turns each pair of bytes into one character, ignoring a trailing odd byte; each unsigned
     * 16-bit value is combined by XOR with bits from a three-term additive sequence and with the
     * previous output character, so the characters must be decoded in order.
     */
    static String decodeString(byte[] bytes) {
        // Each character is XOR-ed with a generated key value and the previous character code
        char[] chars = new char[bytes.length / 2];
        int a = 12365603;
        int b = 1193107;
        int c = 5669970;
        int keystream = 0;
        for (int j = 0; j < chars.length; j++) {
            int n = (a + c) % 27340737;
            a = b;
            b = c;
            c = n;
            keystream = BinaryIo.readUnsignedShort(bytes, j + j) ^ (short)(n >> 4 & 0xffff) ^ keystream;
            chars[j] = (char)keystream;
        }
        return new String(chars);
    }
}
