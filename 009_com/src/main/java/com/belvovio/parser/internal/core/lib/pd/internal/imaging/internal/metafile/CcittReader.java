/*
 * Holds the drawing state that metafile records change and that drawing code reads back: window
 * and viewport mapping, world transform, colors, text alignment, clip region and the selected GDI
 * objects. selectObject and the setters store raw values and clear any cached pen, brush or font
 * that depends on them. getPen, getBrush and getFont rebuild those caches on demand from the
 * selected objects. The mapping matrix is built lazily on the first getWorldMatrix call, so later
 * changes to map mode or window only take effect after computeMapping is called again. copy
 * returns a new state that shares most objects but owns its own matrices and clip region.
 */
package com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.metafile;

import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.drawing.Matrix;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.drawing.ColorValue;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.drawing.FontInfo;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.drawing.Pen;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.drawing.BrushBase;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.drawing.SolidBrush;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.lang.Strings;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.lang.MathHelper;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.geometry.Point2D2;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.geometry.RectangleF;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.geometry.SizeF;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.geometry.ClipRegion;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.fonts.FontFactory;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.Exceptions.ImagingException;

class CcittReader {
    private EmfSettings context;
    /**
     * Logical window in source units; setWindowOrigin and setWindowExtent replace it with a new
     * rectangle rather than changing it in place.
     */
    private RectangleF window = RectangleF.EMPTY.copy();
    private int graphicsMode;
    private int mapMode;
    private ColorValue textColor;
    private ColorValue backgroundColor;
    private int textAlign;
    private int charExtra;
    private int bkMode;
    private int polyFillMode;
    private int rop2;
    private int stretchBltMode;
    private int textJustification;
    private int arcDirection;
    private int worldGraphicsMode;
    private int bkModeFlag;
    private int mapperFlags;
    private int penWidth;
    private int worldModeFlag;
    /**
     * Transform set by the world-transform records; getWorldMatrix combines it with mappingMatrix,
     * which comes from the map mode and window.
     */
    private Matrix worldMatrix;
    /**
     * Null until getMappingMatrix or computeMapping builds it; init leaves it null.
     */
    private Matrix mappingMatrix;
    private ClipRegion clipRegion;
    /**
     * Selected object of type 2, from which getPen builds the pen.
     */
    private EmailsProduct brushObject;
    /**
     * Selected object of type 1, from which getBrush builds the brush.
     */
    private ImageHeaderChunk penObject;
    /**
     * Selected object of type 6, which getFont builds the font from and computeTransform reads the
     * rotation from.
     */
    private PaletteChunk paletteObject;
    /**
     * pen, brush and font are caches; null means the next getter call rebuilds them from the
     * selected objects.
     */
    private Pen pen;
    private BrushBase brush;
    private FontInfo font;
    private SizeF viewportExtent = SizeF.EMPTY.copy();
    /**
     * Set once the window extent is set and cleared again by setMapMode; map mode 7 uses it to
     * choose between viewport-extent scaling and a fixed scale.
     */
    private boolean dirty;

    CcittReader(EmfSettings context) {
        this.context = context;
        init();
    }

    public SizeF measureString(String s) {
        SizeF size = getFont().measureString(s);
        // Adds charExtra for each character to the width, so "abc" with charExtra 2 comes out 6
        // units wider; the height is unchanged.
        return new SizeF(size.getWidth() + s.length() * charExtra, size.getHeight());
    }

    void selectObject(int index) {
        // The index is looked up in the shared object table of the settings, so the object has to
        // have been created by an earlier record.
        GdiObject gdiObject = this.context.getObjectTable().getObject(index);
        if (gdiObject == null) {
            throw new ImagingException(Strings.format("No Gdi object for handle {0}=0x{1:x}.", Integer.valueOf(index), Integer.valueOf(index)));
        }
        switch (gdiObject.getObjectType()) {
            case 1:
                // Selecting a new brush source clears the cached brush through updateBrush, and
                // getBrush rebuilds it on its next call.
                this.penObject = (ImageHeaderChunk) gdiObject;
                updateBrush();
                return;
            case 2:
                this.brushObject = (EmailsProduct) gdiObject;
                // Clearing the pen forces getPen to rebuild it from the new object.
                this.pen = null;
                return;
            case 4:
            // These object types are accepted but do not change any state.
            case 10:
            case 11:
                return;
            case 6:
                this.paletteObject = (PaletteChunk) gdiObject;
                // Clearing the font forces getFont to build it again from the new object.
                this.font = null;
                return;
            default:
                throw new ImagingException("Unknown GDI object type.");
        }
    }

    void setWindowOrigin(Point2D2 origin) {
        this.window = new RectangleF(origin.getX(), origin.getY(), this.window.getWidth(), this.window.getHeight());
    }

    void setWindowExtent(SizeF extent) {
        this.window = new RectangleF(this.window.getX(), this.window.getY(), extent.getWidth(), extent.getHeight());
        // Sets dirty so that map mode 7 scales by viewportExtent over this extent; setWindowOrigin
        // does not set it.
        dirty = true;
    }

    void fit(SizeF x) {
        // Writes into viewportExtent in place; a size of (300, -200) is stored as (200, -200).
        toSquare(x).copyTo(this.viewportExtent);
    }

    CcittReader copy() {
        // cloneState copies every field by reference, so the lines below give the copy its own
        // world matrix, mapping matrix and clip region; the other objects stay shared.
        CcittReader copy = (CcittReader) cloneState();
        if (this.worldMatrix != null) {
            copy.worldMatrix = this.worldMatrix.copy();
        }
        if (this.mappingMatrix != null) {
            copy.mappingMatrix = this.mappingMatrix.copy();
        }
        if (this.clipRegion != null) {
            copy.clipRegion = this.clipRegion.copy();
        }
        return copy;
    }

    private float horizontalAlign(SizeF x) {
        // Only bits 2 and 4 of textAlign are tested: 2 gives the whole width and 6 gives half, so
        // a 40-wide string with textAlign 6 moves left by 20; any other value gives 0.
        switch (this.textAlign & 6) {
            case 2:
                return x.getWidth();
            case 6:
                return x.getWidth() / 2.0f;
            default:
                return 0.0f;
        }
    }

    private float verticalAlign(FontInfo font) {
        // Only bits 8 and 16 are tested: 0 gives the font ascent, 8 gives the negated descent, and
        // 16 or 24 give 0.
        switch (this.textAlign & 24) {
            case 0:
                return font.getAscent();
            case 8:
                return -font.getDescent();
            default:
                return 0.0f;
        }
    }

    Matrix computeTransform(Point2D2[] x, SizeF size, FontInfo font) {
        Matrix matrix = getWorldMatrix().copy();
        // The vertical offset takes the sign of the combined y scale, so it keeps the same visual
        // direction whether or not the y axis is flipped.
        matrix.translate(-horizontalAlign(size.copy()), MathHelper.sign(matrix.getScaleY()) * verticalAlign(font), 0);
        float[] elements = matrix.getElements();
        // The signs of entries 0 and 3 (the scales) and 4 and 5 (the offsets) are collected here;
        // an offset keeps its sign only where its axis scale is negative, otherwise its factor is
        // forced to 1.
        float[] scaleXY = new float[]{MathHelper.sign(elements[0]), MathHelper.sign(elements[3]), MathHelper.sign(elements[4]), MathHelper.sign(elements[5])};
        scaleXY[2] = scaleXY[0] < 0.0f ? scaleXY[2] : 1.0f;
        scaleXY[3] = scaleXY[1] < 0.0f ? scaleXY[3] : 1.0f;
        // Mirrors the first point in place along each flipped axis, so the caller's array is
        // changed; with y scale -3 the point (5, 7) becomes (5, -7).
        x[0] = new Point2D2(x[0].getX() * scaleXY[0], x[0].getY() * scaleXY[1]);
        // Multiplying each term by its own sign makes the scales positive and turns an offset into
        // its absolute value on a flipped axis: entries (2, 0, 0, -3, 10, -20) give a matrix with
        // scales 2 and 3 and offsets 10 and 20.
        Matrix textMatrix = new Matrix(elements[0] * scaleXY[0], elements[1], elements[2], elements[3] * scaleXY[1], elements[4] * scaleXY[2], elements[5] * scaleXY[3]);
        // Rotates by the negated rotation of the selected type-6 object, with its sign set by the
        // sign of the mirrored y, about the point moved back by the vertical alignment offset.
        textMatrix.rotateAt(-this.paletteObject.getRotation() * MathHelper.sign(x[0].getY()), new Point2D2(x[0].getX(), x[0].getY() - verticalAlign(font)), 0);
        return textMatrix;
    }

    private void init() {
        RawChunk.DEFAULT_RECTANGLE.copyTo(this.window);
        this.graphicsMode = 2;
        // Map mode 8 is the default, so the first mapping uses the window-to-viewport case of
        // computeMapping.
        this.mapMode = 8;
        this.textColor = ColorValue.WHITE;
        this.backgroundColor = ColorValue.BLACK;
        this.textAlign = 0;
        this.charExtra = 0;
        this.bkMode = 1;
        this.polyFillMode = 1;
        this.rop2 = 13;
        this.stretchBltMode = 3;
        this.textJustification = 0;
        this.arcDirection = 1;
        this.worldGraphicsMode = 0;
        this.bkModeFlag = 0;
        this.mapperFlags = 0;
        this.penWidth = 4;
        this.worldModeFlag = 1;
        this.worldMatrix = new Matrix();
        this.clipRegion = null;
        this.brushObject = new EmailsProduct();
        this.penObject = new ImageHeaderChunk();
        this.paletteObject = new PaletteChunk();
        this.pen = new Pen(this.backgroundColor);
        this.pen.setStartCap(2);
        this.pen.setEndCap(2);
        this.pen.setLineJoin(2);
        this.brush = new SolidBrush(this.textColor);
        this.font = FontFactory.getInstance().createFont("Microsoft Sans Serif", 12.0f, 0);
        RawChunk.DEFAULT_SIZE.copyTo(this.viewportExtent);
        // Starting clean means map mode 7 uses its fixed scale until a window extent is set.
        this.dirty = false;
    }

    private void updateBrush() {
        // Only a brush source with style 2 is changed: its background becomes the text color in
        // graphics mode 2 and transparent in any other mode.
        if (this.penObject != null && this.penObject.getStyle() == 2) {
            this.penObject.setBackgroundColor(this.graphicsMode == 2 ? this.textColor : ColorValue.TRANSPARENT);
        }
        // The cache is cleared whatever the style, so any text color, graphics mode or brush
        // selection change is seen by the next getBrush.
        this.brush = null;
    }

    Pen getPen() {
        // With rop2 set to 11 no pen is returned, so callers must accept null; setRop2 clears the
        // cache only when the value really changes.
        if (this.rop2 == 11) {
            return null;
        }
        if (this.pen == null) {
            this.pen = this.brushObject.createPen(getTextColorValue());
        }
        return this.pen;
    }

    BrushBase getBrush() {
        if (this.brush == null) {
            // The brush is built with the device matrix computed at that moment; a later change to
            // the world transform does not clear this cache.
            this.brush = this.penObject.createBrush(createDeviceMatrix());
        }
        return this.brush;
    }

    BrushBase getBrush(int index) {
        // Builds a brush for a table object straight away without selecting it, and neither uses
        // nor changes the cached brush.
        ImageHeaderChunk pen = (ImageHeaderChunk) this.context.getObjectTable().getObject(index);
        return pen.createBrush(createDeviceMatrix());
    }

    private Matrix createDeviceMatrix() {
        Matrix matrix = new Matrix();
        if (this.context.getOptions().getUnitMode() == 2) {
            // With unit mode 2 the scale is dpi over 96, so 192 dpi gives a factor of 2.
            float scale = this.context.getOptions().getDpi() / 96.0f;
            matrix.scale(scale, scale, 0);
        } else {
            // Otherwise the brush is scaled by the inverse of the current world scales, so a world
            // x scale of 0.5 gives 2.
            matrix.scale(1.0f / getWorldMatrix().getScaleX(), 1.0f / getWorldMatrix().getScaleY(), 0);
        }
        return matrix;
    }

    PaletteChunk getPalette() {
        return this.paletteObject;
    }

    FontInfo getFont() {
        if (this.font == null) {
            this.font = this.paletteObject.createFont();
        }
        return this.font;
    }

    RectangleF getWindow() {
        return this.window;
    }

    ColorValue getTextColorValue() {
        if (this.graphicsMode == 1) {
            // In graphics mode 1 a new ColorValue is built from 0 and the text color; in any other
            // mode the stored color is returned.
            return new ColorValue(0, this.textColor);
        }
        return this.textColor;
    }

    void setTextColor(ColorValue color) {
        this.textColor = color;
        updateBrush();
    }

    void setGraphicsMode(int mode) {
        this.graphicsMode = mode;
        updateBrush();
    }

    ColorValue getBackgroundColor() {
        return this.backgroundColor;
    }

    void setBackgroundColor(ColorValue backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    int getTextAlign() {
        return this.textAlign;
    }

    void setTextAlign(int textAlign) {
        this.textAlign = textAlign;
    }

    void setMapMode(int mode) {
        this.mapMode = mode;
        // Changing map mode resets the viewport extent and dirty flag but keeps the current
        // mapping matrix until computeMapping runs.
        RawChunk.DEFAULT_SIZE.copyTo(this.viewportExtent);
        this.dirty = false;
    }

    int getBkMode() {
        return this.bkMode;
    }

    void setBkMode(int bkMode) {
        this.bkMode = bkMode;
    }

    void setPolyFillMode(int polyFillMode) {
        this.polyFillMode = polyFillMode;
    }

    void setRop2(int rop2) {
        if (rop2 != this.rop2) {
            this.rop2 = rop2;
            this.pen = null;
        }
    }

    void setStretchBltMode(int stretchBltMode) {
        this.stretchBltMode = stretchBltMode;
    }

    int getCharExtra() {
        return this.charExtra;
    }

    void setCharExtra(int charExtra) {
        this.charExtra = charExtra;
    }

    private Matrix getMappingMatrix() {
        if (this.mappingMatrix == null) {
            // Built only once; after that, callers must call computeMapping themselves for map
            // mode or window changes to apply.
            computeMapping();
        }
        return this.mappingMatrix;
    }

    void computeMapping() {
        // Each call starts again from identity, so nothing from an earlier mapping is carried
        // over.
        this.mappingMatrix = new Matrix();
        switch (this.mapMode) {
            case 1:
                // Mode 1 keeps the identity matrix.
                return;
            case 2:
                // Modes 2 to 6 use fixed scales with the y axis negated, so source y values grow
                // upward.
                this.mappingMatrix.scale(0.28346458f, -0.28346458f, 0);
                return;
            case 3:
                this.mappingMatrix.scale(0.028346457f, -0.028346457f, 0);
                return;
            case 4:
                this.mappingMatrix.scale(0.71999997f, -0.71999997f, 0);
                return;
            case 5:
                this.mappingMatrix.scale(0.072000004f, -0.072000004f, 0);
                return;
            case 6:
                this.mappingMatrix.scale(0.05f, -0.05f, 0);
                return;
            case 7:
                checkViewport();
                if (this.dirty) {
                    SizeF size = toSquare(this.window.getSize());
                    // A zero side of the squared window gives a scale of 0 instead of a division
                    // by zero.
                    float sx = size.getWidth() == 0.0f ? 0.0f : this.viewportExtent.getWidth() / size.getWidth();
                    float sy = size.getHeight() == 0.0f ? 0.0f : this.viewportExtent.getHeight() / size.getHeight();
                    // The offset moves the window origin onto the viewport origin: with sx 0.5 and
                    // a window origin x of 100, x shifts by -50 plus the viewport x.
                    this.mappingMatrix.translate((this.window.getX() * (-sx)) + this.context.getViewport().getX(), (this.window.getY() * (-sy)) + this.context.getViewport().getY(), 0);
                    this.mappingMatrix.scale(sx, sy, 0);
                    return;
                }
                // Without a window extent, mode 7 falls back to the fixed scale of mode 2.
                this.mappingMatrix.scale(0.28346458f, -0.28346458f, 0);
                return;
            case 8:
                checkViewport();
                // Each axis is scaled separately; a 1000 by 500 window on a 200 by 200 viewport
                // gives 0.2 and 0.4.
                float sx2 = this.window.getWidth() == 0.0f ? 0.0f : this.context.getViewport().getWidth() / this.window.getWidth();
                float sy2 = this.window.getHeight() == 0.0f ? 0.0f : this.context.getViewport().getHeight() / this.window.getHeight();
                this.mappingMatrix.translate((this.window.getX() * (-sx2)) + this.context.getViewport().getX(), (this.window.getY() * (-sy2)) + this.context.getViewport().getY(), 0);
                this.mappingMatrix.scale(sx2, sy2, 0);
                return;
            default:
                throw new ImagingException("Unknown mapping mode.");
        }
    }

    private void checkViewport() {
        // Both viewport sides must be nonzero before a mode 7 or 8 mapping is built; a zero side
        // throws instead.
        if (this.context.getViewport().getWidth() == 0.0f) {
            throw new ImagingException("Viewport width is invalid.");
        }
        if (this.context.getViewport().getHeight() == 0.0f) {
            throw new ImagingException("Viewport height is invalid.");
        }
    }

    Matrix getWorldMatrix() {
        // Returns a new matrix each time, so callers may change it without touching the mapping or
        // world matrix.
        final Matrix matrix = getMappingMatrix().copy();
        matrix.multiply(this.worldMatrix, 0);
        return matrix;
    }

    void setWorldTransform(Matrix matrix) {
        // Stores the caller's matrix itself, so later changes by the caller or by
        // modifyWorldTransform affect the same object.
        this.worldMatrix = matrix;
    }

    void modifyWorldTransform(Matrix xForm, int code) {
        switch (code) {
            // Code 1 resets to identity, 2 and 3 multiply in place using order 0 and 1, 4 stores
            // xForm itself, and any other code is ignored.
            case 1:
                this.worldMatrix = new Matrix();
                return;
            case 2:
                this.worldMatrix.multiply(xForm, 0);
                return;
            case 3:
                this.worldMatrix.multiply(xForm, 1);
                return;
            case 4:
                this.worldMatrix = xForm;
                return;
            default:
                return;
        }
    }

    // Square of the smaller absolute side, keeping the signs of both sides.
    private static SizeF toSquare(SizeF x) {
        // For (300, -200) the smaller absolute side is 200, giving (200, -200).
        float deviceExtent = Math.min(MathHelper.abs(x.getWidth()), MathHelper.abs(x.getHeight()));
        return new SizeF(MathHelper.sign(x.getWidth()) * deviceExtent, MathHelper.sign(x.getHeight()) * deviceExtent);
    }

    ClipRegion getClipRegion() {
        if (this.clipRegion == null) {
            // Creates an empty region on first access, so hasClipRegion returns true from then on.
            this.clipRegion = new ClipRegion();
        }
        return this.clipRegion;
    }

    void setClipRegion(ClipRegion clipRegion) {
        this.clipRegion = clipRegion;
    }

    boolean hasClipRegion() {
        return this.clipRegion != null;
    }

    protected Object cloneState() {
        // Uses the private constructor so init is skipped; every field is then assigned by
        // reference from this state.
        CcittReader reader = new CcittReader();
        reader.worldGraphicsMode = this.worldGraphicsMode;
        reader.textColor = this.textColor;
        reader.graphicsMode = this.graphicsMode;
        reader.rop2 = this.rop2;
        reader.brush = this.brush;
        reader.charExtra = this.charExtra;
        reader.clipRegion = this.clipRegion;
        reader.arcDirection = this.arcDirection;
        reader.mapperFlags = this.mapperFlags;
        reader.context = this.context;
        reader.bkMode = this.bkMode;
        reader.font = this.font;
        reader.bkModeFlag = this.bkModeFlag;
        reader.textJustification = this.textJustification;
        reader.dirty = this.dirty;
        reader.penObject = this.penObject;
        reader.paletteObject = this.paletteObject;
        reader.brushObject = this.brushObject;
        reader.mapMode = this.mapMode;
        reader.pen = this.pen;
        reader.mappingMatrix = this.mappingMatrix;
        reader.worldModeFlag = this.worldModeFlag;
        reader.textAlign = this.textAlign;
        reader.polyFillMode = this.polyFillMode;
        reader.backgroundColor = this.backgroundColor;
        reader.penWidth = this.penWidth;
        reader.stretchBltMode = this.stretchBltMode;
        reader.viewportExtent = this.viewportExtent;
        reader.window = this.window;
        reader.worldMatrix = this.worldMatrix;
        return reader;
    }

    /**
     * Runs no initialisation; only cloneState uses it, and it assigns every field afterwards.
     */
    private CcittReader() {
    }
}
