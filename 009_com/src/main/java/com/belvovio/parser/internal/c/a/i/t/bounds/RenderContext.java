/*
 * Holds the drawing state that a MetafilePlayer works against: colors, text alignment and spacing,
 * pen, brush and font selections, mapping mode, window and viewport extents, world and page
 * transforms and the clip region. The pen, brush and text font are built on demand from the
 * selected records and cached; setters that affect them set the cache to null so that the next
 * getter rebuilds it. Coordinates pass through getWorldTransform, which is the page transform for
 * the mapping mode combined with the world transform. duplicate gives a second context that shares
 * most objects but owns its own transforms, clip region and viewport extent.
 */
package com.belvovio.parser.internal.c.a.i.t.bounds;

import com.belvovio.parser.internal.common.rendering.imaging.drawing.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.common.rendering.imaging.drawing.bitmap.Bounds;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.PathData;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.opentype.FontFolderRegistry;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.common.rendering.imaging.drawing.paint.Pen;
import com.belvovio.parser.internal.c.a.i.t.paint.SolidBrush;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

class RenderContext {
    /**
     * Supplies the record table for selectObject and getBrushFor, the header for brush scaling,
     * and the output bounds used by page mapping.
     */
    private MetafilePlayer owner;
    /**
     * Starts as a copy so that the copyTo in initState fills this object instead of the shared
     * EMPTY constant; setOrigin and setExtent later replace it.
     */
    private Rectangle3 windowRect = Rectangle3.EMPTY.copy();
    private int bkMode;
    private int mapMode;
    private Color2 textColor;
    private Color2 bkColor;
    private int textAlign;
    private int charSpacing;
    private int penStyle;
    private int miterLimit;
    private int brushStyle;
    private int lineJoinStyle;
    private int stretchMode;
    private int polyFillMode;
    private int regionMode;
    private int flags;
    private int saveDepth;
    private int penWidth;
    private int arcDirection;
    private Matrix worldTransform;
    private Matrix pageTransform;
    private PathData clipRegion;
    private CreatePenRecord penObject;
    private GdiObject brushObject;
    private FontObject fontObject;
    /**
     * These three caches are set to null when their inputs change and are rebuilt by getPen,
     * getBrush and getTextFont.
     */
    private Pen pen;
    private Brush brush;
    private FontMetrics2 textFont;
    private Bounds viewportExtent = Bounds.EMPTY.copy();
    /**
     * Set by setExtent and cleared by setMapMode and initState. In mapping mode 7 the
     * window-to-viewport scaling applies only while this is true.
     */
    private boolean dirty;

    RenderContext(MetafilePlayer owner) {
        this.owner = owner;
        initState();
    }

    public Bounds measureText(String str) {
        Bounds size = getTextFont().measureString(str);
        // Character spacing is added once per character. Example: "abc" measuring 30 wide with
        // spacing 2 gives 36.
        return new Bounds(size.getWidth() + (str.length() * this.charSpacing), size.getHeight());
    }

    /**
     * The handle is an index into the owner's records. A missing record throws, with the handle
     * shown in decimal and hex.
     */
    void selectObject(int i) {
        MetafileRecord record = this.owner.getRecords().get(i);
        if (record == null) {
            throw new InvalidOperationException2(StringHelper.formatWithArgs("No Gdi object for handle {0}=0x{1:x}.", new Object[]{Integer.valueOf(i), Integer.valueOf(i)}));
        }
        // Type 1 selects a brush, 2 a pen and 6 a font, and each one drops the matching cache;
        // types 4, 10 and 11 are accepted and ignored; any other type throws.
        switch (record.getType()) {
            case 1:
                this.brushObject = (GdiObject) record;
                invalidateBrush();
                return;
            case 2:
                this.penObject = (CreatePenRecord) record;
                this.pen = null;
                return;
            case 4:
            case 10:
            case 11:
                return;
            case 6:
                this.fontObject = (FontObject) record;
                this.textFont = null;
                return;
            default:
                throw new InvalidOperationException2("Unknown GDI object type.");
        }
    }

    void setOrigin(FloatPoint floatPoint) {
        // Keeps the extent and leaves dirty unchanged. Neither this nor setExtent rebuilds
        // pageTransform; that happens only in resetPageTransform.
        this.windowRect = new Rectangle3(floatPoint.getX(), floatPoint.getY(), this.windowRect.getWidth(), this.windowRect.getHeight());
    }

    void setExtent(Bounds bounds) {
        this.windowRect = new Rectangle3(this.windowRect.getX(), this.windowRect.getY(), bounds.getWidth(), bounds.getHeight());
        this.dirty = true;
    }

    /**
     * The extent is forced square with signs kept. It is copied into the existing viewportExtent
     * object.
     */
    void setViewportExtent(Bounds bounds) {
        // Example: (300, -200) becomes (200, -200). Writing into the existing object means any
        // context sharing it through copyState also sees the change, which duplicate avoids by
        // giving its copy its own instance.
        fitToUnit(bounds).copyTo(this.viewportExtent);
    }

    RenderContext duplicate() {
        // copyState shares every field. Only these four are replaced with copies, so saved and
        // current states don't alter each other's transforms, clip or viewport extent. windowRect
        // and the cached objects stay shared.
        RenderContext renderContext = (RenderContext) copyState();
        renderContext.viewportExtent = this.viewportExtent.copy();
        // A null transform stays null in the copy. For pageTransform this means the copy builds
        // its own on its first getPageTransform.
        if (this.worldTransform != null) {
            renderContext.worldTransform = this.worldTransform.copy();
        }
        if (this.pageTransform != null) {
            renderContext.pageTransform = this.pageTransform.copy();
        }
        if (this.clipRegion != null) {
            renderContext.clipRegion = this.clipRegion.copy();
        }
        return renderContext;
    }

    private float getAlignOffsetX(Bounds bounds) {
        // Only bits 2 and 4 of textAlign are read. A value of 2 shifts by the full width and 6 by
        // half. Example: width 120 gives 120 or 60, and anything else gives 0.
        switch (6 & this.textAlign) {
            case 2:
                return bounds.getWidth();
            case 6:
                return bounds.getWidth() / 2.0f;
            default:
                return 0.0f;
        }
    }

    private float getAlignOffsetY(FontMetrics2 fontMetrics2) {
        // Only bits 8 and 16 are read: 0 offsets by the ascent, 8 by the negated descent, and 16
        // or 24 give 0.
        switch (24 & this.textAlign) {
            case 0:
                return fontMetrics2.getAscent();
            case 8:
                return -fontMetrics2.getDescent();
            default:
                return 0.0f;
        }
    }

    /**
     * Shifts the world transform by the alignment offsets, then moves the sign of the x and y
     * scale into the first point so that the returned matrix has positive scale. The point in the
     * caller's array is replaced in place, and only index 0 is read or changed. The result is
     * rotated by the font escapement around that point.
     */
    Matrix transformPoints(FloatPoint[] floatPointArr, Bounds bounds, FontMetrics2 fontMetrics2) {
        Matrix matrix = getWorldTransform().copy();
        // The vertical offset takes the sign of M22, so it moves the same visual way whether the y
        // axis is flipped or not.
        matrix.translate(-getAlignOffsetX(bounds.copy()), MathHelper.sign(matrix.getM22()) * getAlignOffsetY(fontMetrics2), 0);
        float[] elements = matrix.getElements();
        float[] signs = {MathHelper.sign(elements[0]), MathHelper.sign(elements[3]), MathHelper.sign(elements[4]), MathHelper.sign(elements[5])};
        // A translation sign is kept only when its axis scale is negative. Example: m11 -2 and dx
        // -30 give m11 2, dx 30, and a point x of 10 becomes -10; with m11 2, dx stays as it is.
        signs[2] = signs[0] < 0.0f ? signs[2] : 1.0f;
        signs[3] = signs[1] < 0.0f ? signs[3] : 1.0f;
        floatPointArr[0] = new FloatPoint(signs[0] * floatPointArr[0].getX(), signs[1] * floatPointArr[0].getY());
        matrix = new Matrix(signs[0] * elements[0], elements[1], elements[2], signs[1] * elements[3], signs[2] * elements[4], signs[3] * elements[5]);
        // The escapement is negated and takes the sign of the mirrored y. The pivot removes the
        // vertical align offset again, so it lies back on the unshifted text line.
        matrix.rotateAt(-this.fontObject.getEscapement() * MathHelper.sign(floatPointArr[0].getY()), new FloatPoint(floatPointArr[0].getX(), floatPointArr[0].getY() - getAlignOffsetY(fontMetrics2)), 0);
        return matrix;
    }

    /**
     * Runs only from the public constructor; copyState uses the private constructor and so does
     * not rebuild the default objects or font.
     */
    private void initState() {
        Metafile.defaultBounds.copyTo(this.windowRect);
        this.bkMode = 2;
        this.mapMode = 8;
        this.textColor = Color2.White;
        this.bkColor = Color2.Black;
        this.textAlign = 0;
        this.charSpacing = 0;
        this.penStyle = 1;
        this.miterLimit = 1;
        this.brushStyle = 13;
        this.lineJoinStyle = 3;
        this.stretchMode = 0;
        this.polyFillMode = 1;
        this.regionMode = 0;
        this.flags = 0;
        this.saveDepth = 0;
        this.penWidth = 4;
        this.arcDirection = 1;
        this.worldTransform = new Matrix();
        this.clipRegion = null;
        this.penObject = new CreatePenRecord();
        this.brushObject = new GdiObject();
        this.fontObject = new FontObject();
        this.pen = new Pen(this.bkColor);
        this.pen.setStartCap(2);
        this.pen.setEndCap(2);
        this.pen.setLineJoin(2);
        this.brush = new SolidBrush(this.textColor);
        this.textFont = FontFolderRegistry.getInstance().createFont("Microsoft Sans Serif", 12.0f, 0);
        Metafile.defaultSize.copyTo(this.viewportExtent);
        this.dirty = false;
    }

    private void invalidateBrush() {
        // For a brush of style 2 the background follows the text color when bkMode is 2 and is
        // Color2.Empty otherwise. The cached brush is dropped either way.
        if (this.brushObject != null && this.brushObject.getStyle() == 2) {
            this.brushObject.setBkColor(this.bkMode == 2 ? this.textColor : Color2.Empty);
        }
        this.brush = null;
    }

    /**
     * A brushStyle of 11 means no pen at all. Otherwise the pen is built once from penObject with
     * the resolved text color and reused until selectObject or setBrushStyle clears it.
     */
    Pen getPen() {
        if (this.brushStyle == 11) {
            return null;
        }
        if (this.pen == null) {
            this.pen = this.penObject.createPen(resolveTextColor());
        }
        return this.pen;
    }

    Brush getBrush() {
        if (this.brush == null) {
            this.brush = this.brushObject.createObject(buildBrushTransform());
        }
        return this.brush;
    }

    /**
     * Builds a brush for any record index without caching it or changing the selected brush; the
     * record must be a GdiObject.
     */
    Brush getBrushFor(int i) {
        return ((GdiObject) this.owner.getRecords().get(i)).createObject(buildBrushTransform());
    }

    private Matrix buildBrushTransform() {
        Matrix matrix = new Matrix();
        // Header type 2 scales by dpi / 96, so dpi 192 gives 2. Every other type undoes the world
        // scale: M11 4 and M22 -2 give 0.25 and -0.5.
        switch (this.owner.getHeader().getType()) {
            case 2:
                float scale = this.owner.getHeader().getDpi() / 96.0f;
                matrix.scale(scale, scale, 0);
                break;
            default:
                matrix.scale(1.0f / getWorldTransform().getM11(), 1.0f / getWorldTransform().getM22(), 0);
                break;
        }
        return matrix;
    }

    FontObject getFontObject() {
        return this.fontObject;
    }

    FontMetrics2 getTextFont() {
        if (this.textFont == null) {
            this.textFont = this.fontObject.createFont();
        }
        return this.textFont;
    }

    /**
     * Returns the live windowRect object itself, not a copy.
     */
    Rectangle3 getBounds() {
        return this.windowRect;
    }

    Color2 resolveTextColor() {
        // In bkMode 1 the text color is passed through the Color2(0, color) constructor; every
        // other mode returns it unchanged.
        return this.bkMode == 1 ? new Color2(0, this.textColor) : this.textColor;
    }

    void setTextColor(Color2 color2) {
        this.textColor = color2;
        invalidateBrush();
    }

    void setBkMode(int i) {
        this.bkMode = i;
        invalidateBrush();
    }

    Color2 getBkColor() {
        return this.bkColor;
    }

    void setBkColor(Color2 color2) {
        this.bkColor = color2;
    }

    int getTextAlign() {
        return this.textAlign;
    }

    void setTextAlign(int i) {
        this.textAlign = i;
    }

    /**
     * Resets the viewport extent to the default and clears dirty, so mode 7 uses its fixed scale
     * until setExtent is called again. The page transform is not rebuilt here.
     */
    void setMapMode(int i) {
        this.mapMode = i;
        Metafile.defaultSize.copyTo(this.viewportExtent);
        this.dirty = false;
    }

    int getPenStyle() {
        return this.penStyle;
    }

    void setPenStyle(int i) {
        this.penStyle = i;
    }

    void setMiterLimit(int i) {
        this.miterLimit = i;
    }

    void setBrushStyle(int i) {
        // The cached pen is dropped only on a real change, because getPen depends on brushStyle.
        if (i != this.brushStyle) {
            this.brushStyle = i;
            this.pen = null;
        }
    }

    void setLineJoinStyle(int i) {
        this.lineJoinStyle = i;
    }

    int getCharSpacing() {
        return this.charSpacing;
    }

    void setCharSpacing(int i) {
        this.charSpacing = i;
    }

    /**
     * Built lazily only when none exists yet; after that it changes only through
     * resetPageTransform.
     */
    private Matrix getPageTransform() {
        if (this.pageTransform == null) {
            resetPageTransform();
        }
        return this.pageTransform;
    }

    // Builds the logical-to-device transform for the current mapping mode.
    void resetPageTransform() {
        this.pageTransform = new Matrix();
        switch (this.mapMode) {
            case 1:
                return;
            case 2:
                // Modes 2 to 6 are fixed scales that flip y. Example: in mode 2, logical (100,
                // 100) maps to about (28.35, -28.35).
                this.pageTransform.scale(0.28346458f, -0.28346458f, 0);
                return;
            case 3:
                this.pageTransform.scale(0.028346457f, -0.028346457f, 0);
                return;
            case 4:
                this.pageTransform.scale(0.71999997f, -0.71999997f, 0);
                return;
            case 5:
                this.pageTransform.scale(0.072000004f, -0.072000004f, 0);
                return;
            case 6:
                this.pageTransform.scale(0.05f, -0.05f, 0);
                return;
            case 7:
                // Throws before any scaling if the owner bounds have zero width or height.
                checkViewport();
                if (this.dirty) {
                    // The window size is made square before dividing. Example: window 200 x 100
                    // becomes 100 x 100; with a viewport extent of 50 x -50 this gives scales 0.5
                    // and -0.5. A zero window side gives a scale of 0 instead of dividing by zero.
                    Bounds windowSize = fitToUnit(this.windowRect.getSize());
                    float scaleY = 0.0f;
                    float scaleX = windowSize.getWidth() == 0.0f ? 0.0f : this.viewportExtent.getWidth() / windowSize.getWidth();
                    if (windowSize.getHeight() != 0.0f) {
                        scaleY = this.viewportExtent.getHeight() / windowSize.getHeight();
                    }
                    // The window origin, scaled and negated, plus the owner bounds origin, puts
                    // the window origin at the corner of the output bounds.
                    this.pageTransform.translate((this.windowRect.getX() * (-scaleX)) + this.owner.getBounds().getX(), (this.windowRect.getY() * (-scaleY)) + this.owner.getBounds().getY(), 0);
                    this.pageTransform.scale(scaleX, scaleY, 0);
                    return;
                }
                this.pageTransform.scale(0.28346458f, -0.28346458f, 0);
                return;
            case 8:
                checkViewport();
                float scaleY = 0.0f;
                // Maps the whole window onto the owner bounds. Example: bounds 800 wide over a
                // window 400 wide gives scaleX 2; a zero window side gives scale 0.
                float scaleX = this.windowRect.getWidth() == 0.0f ? 0.0f : this.owner.getBounds().getWidth() / this.windowRect.getWidth();
                if (this.windowRect.getHeight() != 0.0f) {
                    scaleY = this.owner.getBounds().getHeight() / this.windowRect.getHeight();
                }
                this.pageTransform.translate((this.windowRect.getX() * (-scaleX)) + this.owner.getBounds().getX(), (this.windowRect.getY() * (-scaleY)) + this.owner.getBounds().getY(), 0);
                this.pageTransform.scale(scaleX, scaleY, 0);
                return;
            default:
                throw new InvalidOperationException2("Unknown mapping mode.");
        }
    }

    private void checkViewport() {
        if (this.owner.getBounds().getWidth() == 0.0f) {
            throw new InvalidOperationException2("Viewport width is invalid.");
        } else if (this.owner.getBounds().getHeight() == 0.0f) {
            throw new InvalidOperationException2("Viewport height is invalid.");
        }
    }

    Matrix getWorldTransform() {
        // Works on a copy, so callers such as transformPoints may change the result without
        // touching pageTransform.
        Matrix matrix = getPageTransform().copy();
        matrix.multiply(this.worldTransform, 0);
        return matrix;
    }

    void setWorldTransform(Matrix matrix) {
        this.worldTransform = matrix;
    }

    void combineTransform(Matrix matrix, int i) {
        // Mode 1 resets to identity, 4 stores the given matrix itself without copying it, and 2
        // and 3 multiply in place using the order flags 0 and 1. Other values are ignored.
        switch (i) {
            case 1:
                this.worldTransform = new Matrix();
                return;
            case 2:
                this.worldTransform.multiply(matrix, 0);
                return;
            case 3:
                this.worldTransform.multiply(matrix, 1);
                return;
            case 4:
                this.worldTransform = matrix;
                return;
            default:
                return;
        }
    }

    // Makes both dimensions equal to the smaller absolute value, keeping their signs.
    private static Bounds fitToUnit(Bounds bounds) {
        float absWidth = MathHelper.abs(bounds.getWidth());
        float absHeight = MathHelper.abs(bounds.getHeight());
        // Example: (-50, 80) has absolute sizes 50 and 80; the smaller, 50, is kept and the signs
        // are restored, giving (-50, 50).
        if (absWidth >= absHeight) {
            absWidth = absHeight;
        }
        return new Bounds(absWidth * MathHelper.sign(bounds.getWidth()), absWidth * MathHelper.sign(bounds.getHeight()));
    }

    PathData getClipRegion() {
        // Creates an empty region on first access, so hasClipRegion returns true from then on.
        if (this.clipRegion == null) {
            this.clipRegion = new PathData();
        }
        return this.clipRegion;
    }

    void setClipRegion(PathData pathData) {
        this.clipRegion = pathData;
    }

    boolean hasClipRegion() {
        return this.clipRegion != null;
    }

    /**
     * A shallow copy: every object field, owner included, refers to the same instance as in the
     * source until duplicate replaces some of them.
     */
    protected Object copyState() {
        RenderContext renderContext = new RenderContext();
        renderContext.arcDirection = this.arcDirection;
        renderContext.textColor = this.textColor;
        renderContext.bkMode = this.bkMode;
        renderContext.brushStyle = this.brushStyle;
        renderContext.brush = this.brush;
        renderContext.charSpacing = this.charSpacing;
        renderContext.clipRegion = this.clipRegion;
        renderContext.polyFillMode = this.polyFillMode;
        renderContext.regionMode = this.regionMode;
        renderContext.owner = this.owner;
        renderContext.penStyle = this.penStyle;
        renderContext.textFont = this.textFont;
        renderContext.miterLimit = this.miterLimit;
        renderContext.stretchMode = this.stretchMode;
        renderContext.dirty = this.dirty;
        renderContext.brushObject = this.brushObject;
        renderContext.fontObject = this.fontObject;
        renderContext.penObject = this.penObject;
        renderContext.mapMode = this.mapMode;
        renderContext.pageTransform = this.pageTransform;
        renderContext.pen = this.pen;
        renderContext.saveDepth = this.saveDepth;
        renderContext.lineJoinStyle = this.lineJoinStyle;
        renderContext.textAlign = this.textAlign;
        renderContext.bkColor = this.bkColor;
        renderContext.penWidth = this.penWidth;
        renderContext.flags = this.flags;
        renderContext.viewportExtent = this.viewportExtent;
        renderContext.windowRect = this.windowRect;
        renderContext.worldTransform = this.worldTransform;
        return renderContext;
    }

    /**
     * Skips initState so that copyState gets a context with no default objects built.
     */
    private RenderContext() {}
}
