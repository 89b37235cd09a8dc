/*
 * Holds the drawing state that metafile records change while they are played onto a
 * MetafileCanvas: handles with lazily built pen, brush, font, palette and color space, plus
 * colors, modes, extents and transforms. Each handle setter clears its cached object, and the
 * matching getter rebuilds it on the next call, either from resolveStockObject for stock handles
 * or from a record in the object table. Window, viewport, path, clip and the owner-side transforms
 * are read from and written to the owning canvas rather than kept here. applyMapMode and
 * createDrawMatrix turn the mapping mode, extents, page and world transforms into the matrix used
 * for drawing. saveState pushes a copy of the state onto a stack, and restoreState pops back to
 * it, restoring pen and brush only when the object table still holds the same object for their
 * handles.
 */
package com.belvovio.parser.internal.c.a.s.internal.metafile;

import com.belvovio.parser.internal.common.adapted.system.Collections.Generic.ObjectStack;
import com.belvovio.parser.internal.common.adapted.system.exceptions.ArgumentException;
import com.belvovio.parser.internal.common.adapted.system.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.common.adapted.system.exceptions.NotImplementedException;
import com.belvovio.parser.internal.common.adapted.system.exceptions.SerializationException;
import com.belvovio.parser.internal.common.adapted.system.internal.clipping.ClipRegion;
import com.belvovio.parser.internal.common.adapted.system.internal.colorspaces.PatternNode;
import com.belvovio.parser.internal.common.adapted.system.internal.drawing.Brush;
import com.belvovio.parser.internal.drawing.pen.FillMarker;
import com.belvovio.parser.internal.common.adapted.system.internal.drawing.FontObject;
import com.belvovio.parser.internal.common.adapted.system.internal.drawing.FontSource;
import com.belvovio.parser.internal.drawing.pen.ImageSource;
import com.belvovio.parser.internal.drawing.pen.IntPoint;
import com.belvovio.parser.internal.common.adapted.system.internal.drawing.PathData;
import com.belvovio.parser.internal.drawing.pen.Pen;
import com.belvovio.parser.internal.drawing.pen.Point2;
import com.belvovio.parser.internal.drawing.pen.Region;
import com.belvovio.parser.internal.common.adapted.system.internal.drawing.RenderContext;
import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.common.adapted.system.internal.drawing.SolidBrush;
import com.belvovio.parser.internal.common.adapted.system.internal.drawing2d.GraphicsPath;
import com.belvovio.parser.internal.common.adapted.system.internal.drawing2d.Matrix;
import com.belvovio.parser.internal.common.adapted.system.internal.emfobjects.BrushRecord;
import com.belvovio.parser.internal.common.adapted.system.internal.emfobjects.ExtPenRecord;
import com.belvovio.parser.internal.common.adapted.system.internal.emfobjects.FontRecord;
import com.belvovio.parser.internal.common.adapted.system.internal.emfobjects.MetafileFont;
import com.belvovio.parser.internal.common.adapted.system.internal.emfobjects.MetafileRecord;
import com.belvovio.parser.internal.common.adapted.system.internal.emfobjects.PaletteChunk;
import com.belvovio.parser.internal.common.adapted.system.internal.emfobjects.RawChunk;
import com.belvovio.parser.internal.common.adapted.system.internal.emfobjects.TiffFrameBase;
import com.belvovio.parser.internal.common.adapted.system.internal.emfrender.DrawingState;
import com.belvovio.parser.internal.common.adapted.system.internal.enums.StockObject;
import com.belvovio.parser.internal.common.adapted.system.internal.fonts.FontFactory;
import com.belvovio.parser.internal.common.adapted.system.internal.gdiobjects.PaletteData;
import com.belvovio.parser.internal.common.adapted.system.internal.gdiobjects.StoredObject;
import com.belvovio.parser.internal.common.adapted.system.internal.logobjects.LogColorSpace;
import com.belvovio.parser.internal.common.adapted.system.internal.logobjects.TiffRgbFrame;
import com.belvovio.parser.internal.common.adapted.system.internal.typing.TypeHelper;
import com.belvovio.parser.internal.common.adapted.system.ms.System.HandleTypes;
import com.belvovio.parser.internal.common.adapted.system.ms.System.MathHelper;

public class DeviceContext {
    /**
     * Set through setSurface and read by getSurface, which casts it to whatever type the caller
     * asks for; getDrawMatrix takes its matrix from it when it is a RenderContext.
     */
    private Object surface;
    /**
     * setFillPath and setStrokePath copy into these two instances rather than replacing them, so
     * both fields keep the same objects for the life of the context.
     */
    protected PathData fillPath = new PathData();
    protected PathData strokePath = new PathData();
    protected float pixelWidth;
    protected float pixelHeight;
    private Matrix worldTransform = new Matrix();
    private Matrix pageTransform = new Matrix();
    /**
     * Each entry is a full copy made by saveState; restoreState pops one or more of them and
     * applies the last one popped.
     */
    private ObjectStack<BackgroundColorChunk> savedStates = new ObjectStack<BackgroundColorChunk>();
    private GraphicsPath clipObject;
    private GraphicsPath regionObject;
    private Region window = null;
    private PixelSizeChunk objectTable;
    /**
     * Both colors are private instances: the setters copy the given value into them, while the
     * getters hand out the live object, so changing a returned Rgb changes this context.
     */
    private Rgb backgroundColor = Rgb.white().copy();
    private Rgb textColor = Rgb.black().copy();
    /**
     * A zero low word in a handle means none is selected: getPalette and getColorSpace then return
     * null, while pen, brush and font fall back to a stock object.
     */
    private long paletteHandle = 0;
    private long colorSpaceHandle = 0;
    /**
     * The brush handle starts at 0x80000005, a value for which resolveStockObject returns null.
     */
    private long brushHandle = 0x80000005L;
    private long penHandle = 0;
    private long fontHandle = 0;
    /**
     * Cached objects for the handles above; null means not built yet, and the getters build them
     * on demand.
     */
    private PaletteData palette = null;
    private Object colorSpace = null;
    private Brush brush = null;
    private Pen pen = null;
    private FontObject font = null;
    private Point2 mapModeState = new Point2();
    private Point2 textModeState = new Point2();
    private int textAlignX;
    private int textAlignY;
    private long polyFillMode = 0;
    private long arcDirection;
    private float miterLimit = 10f;
    private long bkMode;
    /**
     * Starts outside 1 to 8, so applyMapMode leaves the world matrix alone until a mapping mode in
     * that range is set.
     */
    private int mapMode = 13;
    private int rop2Mode;
    private ImageSource windowExtent = new ImageSource();
    private ImageSource viewportExtent = new ImageSource();
    private long stretchMode;
    private long graphicsMode = 1;
    private long windowOrgX;
    private long windowOrgY;
    private Point2 worldState = new Point2();
    private RawChunk region;
    private long stockHandle;
    private MetafileFont metafileFont;
    public boolean dirty = false;
    /**
     * Set by the world, page, window and viewport setters; nothing in this class clears it.
     */
    public boolean changed;
    /**
     * setPath also forwards this value to the drawing state as its clip.
     */
    private IntPoint path = null;

    private DrawingState drawingState;

    private MetafileCanvas owner;

    /**
     * The owner must be assigned before the DrawingState is built, because that state receives
     * both this context and the owner.
     */
    public DeviceContext(MetafileCanvas owner) {
        this.owner = owner;
        this.drawingState = new DrawingState(this, owner);
    }

    public final void setSurface(Object surface) {
        if (surface == null) {
            throw new ArgumentNullException("surface");
        }

        this.surface = surface;
    }

    /**
     * The cast is unchecked, so a wrong type argument fails only where the caller uses the result;
     * calling this before setSurface throws SerializationException.
     */
    public final <TSurface> TSurface getSurface() {
        if (this.surface == null) {
            throw new SerializationException();
        }

        return (TSurface) this.surface;
    }

    /**
     * Prefers the matrix held by a RenderContext surface; for any other surface it builds the
     * page-then-world matrix with createDrawMatrix.
     */
    public Matrix getDrawMatrix() {
        if (TypeHelper.isInstance(this.surface, RenderContext.class)) {
            return ((RenderContext) this.getSurface()).getMatrix();
        }

        return this.createDrawMatrix();
    }

    public final long getPaletteHandle() {
        return this.paletteHandle;
    }


    /**
     * Setting a handle drops its cached object so the matching getter rebuilds it on the next
     * call; any object set before the handle is therefore discarded, which is why restoreState
     * sets handles first.
     */
    public final void setPaletteHandle(long value) {
        this.paletteHandle = value;
        this.palette = null;
    }

    public final long getColorSpaceHandle() {
        return this.colorSpaceHandle;
    }


    public final void setColorSpaceHandle(long value) {
        this.colorSpaceHandle = value;
        this.colorSpace = null;
    }

    public final long getBrushHandle() {
        return this.brushHandle;
    }


    public final void setBrushHandle(long value) {
        this.brushHandle = value;
        this.brush = null;
    }

    public final long getPenHandle() {
        return this.penHandle;
    }


    public final void setPenHandle(long value) {
        this.penHandle = value;
        this.pen = null;
    }

    public final long getFontHandle() {
        return this.fontHandle;
    }


    public final void setFontHandle(long value) {
        this.fontHandle = value;
        this.font = null;
    }

    /**
     * Resolves the pen lazily and caches it. A zero low word selects stock handle 0x80000007, a
     * black pen; a stock handle goes through resolveStockObject; anything else must name a
     * TiffFrameBase or ExtPenRecord in the object table, or an ArgumentException is thrown. A null
     * result is not cached, so it is resolved again on the next call.
     */
    public final Pen getPen() {
        if (this.pen == null) {
            // Only the low 32 bits are tested, so a handle whose upper bits are set but whose low
            // word is zero still counts as unset.
            if ((getPenHandle() & 0xFFFFFFFFL) == 0) {
                this.pen = (Pen) resolveStockObject(0x80000007L);
            } else if (HandleTypes.isTypeOf(TypeHelper.classOf(StockObject.class), getPenHandle())) {
                this.pen = TypeHelper.cast(resolveStockObject(getPenHandle() & 0xFFFFFFFFL), Pen.class);
            } else {
                StoredObject obj = this.getObjectTable().getObject(getPenHandle());
                if (TypeHelper.isInstance(obj, TiffFrameBase.class)) {
                    TiffFrameBase lPen = (TiffFrameBase) obj;
                    this.pen = lPen.create(this);
                } else if (TypeHelper.isInstance(obj, ExtPenRecord.class)) {
                    ExtPenRecord lPen = (ExtPenRecord) obj;
                    this.pen = lPen.create(this);
                } else {
                    throw new ArgumentException("Unknown pen type. Object:" + obj);
                }
            }
        }
        return this.pen;
    }


    /**
     * Replaces the cached pen without touching the handle; a later setPenHandle discards it.
     */
    public final void setPen(Pen value) {
        this.pen = value;
    }

    /**
     * Same lazy scheme as getPen: a zero low word gives the black FillMarker of stock handle
     * 0x80000004, stock handles go through resolveStockObject, and table entries must be a
     * BrushRecord or a TiffRgbFrame.
     */
    public final Brush getBrush() {
        if (this.brush == null) {
            if ((getBrushHandle() & 0xFFFFFFFFL) == 0) {
                this.brush = (Brush) resolveStockObject(0x80000004L);
            } else if (HandleTypes.isTypeOf(TypeHelper.classOf(StockObject.class), (getBrushHandle()))) {
                this.brush = TypeHelper.cast(resolveStockObject(getBrushHandle() & 0xFFFFFFFFL), Brush.class);
            } else {
                StoredObject obj = getObjectTable().getObject(getBrushHandle());
                if (TypeHelper.isInstance(obj, BrushRecord.class)) {
                    BrushRecord bRush = (BrushRecord) obj;
                    this.brush = bRush.create(this);
                } else if (TypeHelper.isInstance(obj, TiffRgbFrame.class)) {
                    TiffRgbFrame bRush = (TiffRgbFrame) obj;
                    // The color is resolved against the current palette, which getPalette may
                    // first build from the object table.
                    SolidBrush lBrush = new SolidBrush(bRush.resolve(getPalette()));

                    // The brush transform is the inverse of the page-then-world matrix; if that
                    // matrix scales both axes by 2, the brush transform scales them by 0.5. invert
                    // works on this local clone.
                    Matrix matrix = this.createDrawMatrix().clone();
                    matrix.invert();
                    lBrush.setTransform(matrix);

                    this.brush = lBrush;
                } else {
                    throw new ArgumentException("Unknown brush type. Object:" + obj);
                }
            }
        }
        return this.brush;
    }


    public final void setBrush(Brush value) {
        this.brush = value;
    }

    /**
     * Lazy like getPen: a zero low word maps to stock 0x80000011, which resolveStockObject turns
     * into the default font at size 12 with style 0; a non-stock handle must name a FontRecord.
     */
    public final FontObject getFont() {
        if (this.font == null) {
            if ((getFontHandle() & 0xFFFFFFFFL) == 0) {
                this.font = (FontObject) resolveStockObject(0x80000011L);
            } else if (HandleTypes.isTypeOf(TypeHelper.classOf(StockObject.class), getFontHandle())) {
                this.font = TypeHelper.cast(resolveStockObject(getFontHandle() & 0xFFFFFFFFL), FontObject.class);
            } else {
                StoredObject obj = this.getObjectTable().getObject(getFontHandle());
                if (TypeHelper.isInstance(obj, FontRecord.class)) {
                    FontRecord bFont = (FontRecord) obj;
                    this.font = bFont.create(this);
                } else {
                    throw new ArgumentException("Unknown font type. Object:" + obj);
                }
            }
        }
        return this.font;
    }


    public final void setFont(FontObject value) {
        this.font = value;
    }

    /**
     * There is no stock fallback here: a zero handle leaves the result null. A handle with no
     * table entry also returns null and caches nothing, so the lookup repeats on each call; any
     * other object type throws ArgumentException.
     */
    public final PaletteData getPalette() {
        if (this.palette == null) {
            if ((getPaletteHandle() & 0xFFFFFFFFL) != 0) {
                StoredObject obj = this.getObjectTable().getObject(getPaletteHandle());
                if (obj == null) {
                    return null;
                }
                if (TypeHelper.isInstance(obj, PaletteChunk.class)) {
                    PaletteChunk palette = (PaletteChunk) obj;
                    this.palette = PaletteData.of(palette);
                } else {
                    throw new ArgumentException("Unknown palette type. Object:" + obj);
                }
            }
        }
        return this.palette;
    }


    public final void setPalette(PaletteData value) {
        this.palette = value;
    }

    /**
     * Follows getPalette: null for a zero or missing handle, a created object for a PatternNode or
     * LogColorSpace entry, and an ArgumentException for anything else.
     */
    public final Object getColorSpace() {
        if (this.colorSpace == null) {
            if ((getColorSpaceHandle() & 0xFFFFFFFFL) != 0) {
                StoredObject obj = this.getObjectTable().getObject(getColorSpaceHandle());
                if (obj == null) {
                    return null;
                }
                if (TypeHelper.isInstance(obj, PatternNode.class)) {
                    PatternNode clrSpace = (PatternNode) obj;
                    this.colorSpace = clrSpace.create(this);
                } else if (TypeHelper.isInstance(obj, LogColorSpace.class)) {
                    LogColorSpace clrSpace = (LogColorSpace) obj;
                    this.colorSpace = clrSpace.create(this);
                } else {
                    throw new ArgumentException("Unknown color space type. Object:" + obj);
                }
            }
        }
        return this.colorSpace;
    }


    public final void setColorSpace(Object value) {
        this.colorSpace = value;
    }

    public final GraphicsPath getClipObject() {
        return clipObject;
    }


    public final void setClipObject(GraphicsPath value) {
        clipObject = value;
    }

    /**
     * Reports only whether a clip path object is set; regionObject and the owner's clip are not
     * consulted.
     */
    public final boolean hasClip() {
        return this.clipObject != null;
    }

    public final GraphicsPath getRegionObject() {
        return regionObject;
    }


    public final void setRegionObject(GraphicsPath value) {
        regionObject = value;
    }

    public final Region getWindow() {
        return window;
    }


    public final void setWindow(Region value) {
        window = value;
    }

    public final PixelSizeChunk getObjectTable() {
        return objectTable;
    }


    public final void setObjectTable(PixelSizeChunk value) {
        objectTable = value;
    }

    public final Rgb getBackgroundColor() {
        return backgroundColor;
    }


    public final void setBackgroundColor(Rgb value) {
        // value must not be null; its contents are written into the existing field object instead
        // of storing the reference.
        value.copyTo(this.backgroundColor);
    }

    public final Rgb getTextColor() {
        return textColor;
    }


    public final void setTextColor(Rgb value) {
        value.copyTo(this.textColor);
    }

    public final Point2 getMapModeState() {
        return mapModeState;
    }


    public final void setMapModeState(Point2 value) {
        value.copyTo(this.mapModeState);
    }

    public final Point2 getTextModeState() {
        return this.textModeState;
    }


    public final void setTextModeState(Point2 value) {
        value.copyTo(this.textModeState);
    }

    public final int getTextAlignX() {
        return textAlignX;
    }


    public final void setTextAlignX(int value) {
        this.textAlignX = value;
    }

    public final int getTextAlignY() {
        return textAlignY;
    }


    public final void setTextAlignY(int value) {
        this.textAlignY = value;
    }

    public final long getPolyFillMode() {
        return polyFillMode;
    }


    public final void setPolyFillMode(long value) {
        this.polyFillMode = value;
    }

    public final long getArcDirection() {
        return arcDirection;
    }


    public final void setArcDirection(long value) {
        this.arcDirection = value;
    }

    public final float getMiterLimit() {
        return miterLimit;
    }


    public final void setMiterLimit(float value) {
        this.miterLimit = value;
    }

    public final long getBkMode() {
        return bkMode;
    }


    public final void setBkMode(long value) {
        this.bkMode = value;
    }

    public final int getMapMode() {
        return mapMode;
    }


    public final void setMapMode(int value) {
        this.mapMode = value;
    }

    public final int getRop2Mode() {
        return rop2Mode;
    }


    public final void setRop2Mode(int value) {
        this.rop2Mode = value;
    }

    public final ImageSource getWindowExtent() {
        return windowExtent;
    }


    /**
     * Copies into the existing extent; applyMapMode reads both extents for the zoom of modes 7 and
     * 8 and for the translation of every mode from 1 to 8.
     */
    public final void setWindowExtent(ImageSource value) {
        value.copyTo(windowExtent);
    }

    public final ImageSource getViewportExtent() {
        return viewportExtent;
    }


    public final void setViewportExtent(ImageSource value) {
        value.copyTo(viewportExtent);
    }

    public final long getStretchMode() {
        return stretchMode;
    }


    public final void setStretchMode(long value) {
        this.stretchMode = value;
    }

    public final long getGraphicsMode() {
        return graphicsMode;
    }


    public final void setGraphicsMode(long value) {
        this.graphicsMode = value;
    }

    public final long getWindowOrgX() {
        return windowOrgX;
    }


    public final void setWindowOrgX(long value) {
        this.windowOrgX = value;
    }

    public final long getWindowOrgY() {
        return windowOrgY;
    }


    public final void setWindowOrgY(long value) {
        this.windowOrgY = value;
    }

    public final Point2 getWorldState() {
        return this.worldState;
    }


    public final void setWorldState(Point2 value) {
        value.copyTo(this.worldState);
    }

    public final RawChunk getRegion() {
        return region;
    }


    public final void setRegion(RawChunk value) {
        region = value;
    }

    public final long getStockHandle() {
        return stockHandle;
    }


    public final void setStockHandle(long value) {
        stockHandle = value;
    }

    public final MetafileFont getMetafileFont() {
        return metafileFont;
    }


    public final void setMetafileFont(MetafileFont value) {
        metafileFont = value;
    }


    public final IntPoint getPath() {
        return path;
    }


    /**
     * Also pushes the new value to the drawing state as its clip; if the drawing state has been
     * set to null, only the field changes.
     */
    public final void setPath(IntPoint value) {
        this.path = value;
        if (drawingState != null) {
            drawingState.setClip(path);
        }
    }

    public final DrawingState getDrawingState() {
        return drawingState;
    }


    public final void setDrawingState(DrawingState value) {
        drawingState = value;
    }

    /**
     * Returns a copy, so callers cannot change the stored world matrix in place; setWorldMatrix is
     * the way to replace it.
     */
    public final Matrix getWorldMatrix() {
        return this.worldTransform.clone();
    }


    /**
     * Stores the given matrix itself, so later changes to the passed object show up in this
     * context.
     */
    public final void setWorldMatrix(Matrix value) {
        worldTransform = value;
        changed = true;
    }

    public final float getPixelWidth() {
        return pixelWidth;
    }


    public final void setPixelWidth(float value) {
        pixelWidth = value;
    }

    public final float getPixelHeight() {
        return pixelHeight;
    }


    public final void setPixelHeight(float value) {
        pixelHeight = value;
    }


    public final void setFillPath(PathData path) {
        path.copyTo(this.fillPath);
    }

    public final void setStrokePath(PathData path) {
        path.copyTo(this.strokePath);
    }

    /**
     * The owner-backed properties below are not stored in this class; saveState copies the
     * viewport and path from the owner so restoreState can write them back.
     */
    public final Region getOwnerWindow() {
        return owner.getWindowRegion();
    }

    public final void setOwnerWindow(Region value) {
        owner.setWindowRegion(value);
        changed = true;
    }

    public final Region getOwnerViewport() {
        return owner.getViewport();
    }


    public final void setOwnerViewport(Region value) {
        owner.setViewport(value);
        changed = true;
    }

    public final ImageSource getOwnerPath() {
        return owner.getPath();
    }

    public final void setOwnerPath(ImageSource value) {
        // Passes a snapshot of value to the owner rather than value itself.
        owner.setPath(value.snapshot());
    }

    /**
     * Unlike setWorldMatrix, this neither updates worldTransform nor sets changed.
     */
    public final void setOwnerWorldTransform(Matrix value) {
        owner.setWorldTransform(value);
    }

    /**
     * Returns the stored matrix itself, not a copy; saveState clones it before saving.
     */
    public final Matrix getPageTransform() {
        return pageTransform;
    }


    public final void setPageTransform(Matrix value) {
        pageTransform = value;
        changed = true;
    }

    public final void setOwnerPageTransform(Matrix value) {
        owner.setPageTransform(value);
    }


    public final ClipRegion getOwnerClip() {
        return owner.getClip();
    }

    public final void setOwnerClip(ClipRegion value) {
        owner.setClip(value);
    }

    /**
     * Starts from identity and appends the page transform, then the world matrix, each with order
     * flag 1; with both identity the result is identity. resolveStockObject reads its first and
     * fourth elements to size stock pens.
     */
    public final Matrix createDrawMatrix() {
        Matrix m = new Matrix();
        m.append(this.getPageTransform(), 1);
        m.append(this.getWorldMatrix(), 1);
        return m;
    }

    public final int getSavedStateCount() {
        return this.savedStates.size();
    }

    // Builds the stock GDI object for the given stock handle.
    public final Object resolveStockObject(long handle) {
        // Only the low 32 bits matter: callers mask the handle, and the cast to int keeps those
        // bits to match the negative int case labels. A new object is built on every call; caching
        // happens in the getters.
        switch ((int) handle) {
            // Values 0x80000000 to 0x80000004 give solid FillMarkers going from white through
            // grays 192, 128 and 64 to black.
            case 0x80000000:
                return new FillMarker(Rgb.white().copy());
            case 0x80000001:
                return new FillMarker(Rgb.fromArgb(255, 192, 192, 192).copy());
            case 0x80000002:
                return new FillMarker(Rgb.fromArgb(255, 128, 128, 128).copy());
            case 0x80000003:
                return new FillMarker(Rgb.fromArgb(255, 64, 64, 64).copy());
            case 0x80000004:
                return new FillMarker(Rgb.black().copy());
            // This value and 0x80000008 resolve to null, as does any handle not listed.
            case 0x80000005:
                return null;
            case 0x80000006:
                {
                    // With page and world both identity the elements give 2 / (1 + 1) = 1; if page
                    // and world each scale both axes by 2, the pen is 2 / (4 + 4) = 0.25 wide.
                    Matrix matrix = createDrawMatrix();
                    // width of one device pixel in logical units
                    float width = 2f / (MathHelper.abs(matrix.getElements()[0])
                            + MathHelper.abs(matrix.getElements()[3]));
                    return new Pen(Rgb.white().copy(), width);
                }
            case 0x80000007:
                {
                    Matrix matrix = createDrawMatrix();
                    float width = 2f / (MathHelper.abs(matrix.getElements()[0])
                            + MathHelper.abs(matrix.getElements()[3]));
                    return new Pen(Rgb.black().copy(), width);
                }
            case 0x80000008:
                return null;
            // All of these map to the default font source at size 12 with style 0, while
            // 0x8000000D uses style 1 and 0x8000000F throws NotImplementedException.
            case 0x8000000A:
            case 0x8000000B:
            case 0x8000000C:
            case 0x8000000E:
            case 0x80000010:
            case 0x80000011:
                return FontFactory.create(FontSource.getDefault().getName(), 12f, 0);
            case 0x8000000D:
                return FontFactory.create(FontSource.getDefault().getName(), 12f, 1);
            case 0x8000000F:
                throw new NotImplementedException();
            // When the current brush handle already is this value, getBrush can reach this case
            // again for the same handle and would recurse without end, so the cached field is
            // returned instead; otherwise the resolved current brush is returned. The pen case
            // below works the same way.
            case 0x80000012:
                return (getBrushHandle() & 0xFFFFFFFFL) == 0x80000012L ? this.brush : getBrush();
            case 0x80000013:
                return (getPenHandle() & 0xFFFFFFFFL) == 0x80000013L ? this.pen : getPen();
            default:
                return null;
        }
    }

    /**
     * Clears the owner viewport to an empty Region, which also sets changed, and gives the owner a
     * snapshot of the empty path.
     */
    public final void resetState() {
        setOwnerViewport(new Region());
        setOwnerPath(ImageSource.emptyPath.snapshot());
    }

    /**
     * The scale depends on getMapMode. For any value outside 1 to 8 the method returns with
     * the world matrix untouched. The y scale is negated for modes 2 to 6. For example, mode 2
     * with pixelWidth 4 gives zoomX 0.4 and zoomY -0.4.
     */
    public final void applyMapMode() {
        float zoomX = 1;
        float zoomY = 1;
        float translateX = 0;
        float translateY = 0;

        switch (getMapMode()) {
            case 1:
                // MM_TEXT
                zoomX = 1f;
                zoomY = 1f;
                break;
            case 2:
                // MM_LOMETRIC
                zoomX = ((float) getPixelWidth() / 10f);
                zoomY = -((float) getPixelHeight() / 10f);
                break;
            case 3:
                //MM_HIMETRIC
                zoomX = ((float) getPixelWidth() / 100f);
                zoomY = -((float) getPixelHeight() / 100f);
                break;
            case 4:
                //MM_LOENGLISH
                zoomX = (getPixelWidth() * (25.4f) / 100f);
                zoomY = -(getPixelHeight() * (25.4f) / 100f);
                break;
            case 5:
                //MM_HIENGLISH
                zoomX = (getPixelWidth() * (25.4f) / 1000f);
                zoomY = -(getPixelHeight() * (25.4f) / 1000f);
                break;
            case 6:
                //MM_TWIPS
                zoomX = (getPixelWidth() * (25.4f) / 1440f);
                zoomY = -(getPixelHeight() * (25.4f) / 1440f);
                break;
            case 7: //MM_ISOTROPIC
            case 8: //MM_ANISOTROPIC
                // Both modes use the plain per-axis ratio of window size to viewport size; window
                // width 1000 and viewport width 500 give zoomX 2. If either extent is empty, both
                // zooms stay 1.
                zoomX = !getWindowExtent().isEmpty() && !getViewportExtent().isEmpty()
                        ? (float) getWindowExtent().getWidth() / (float) getViewportExtent().getWidth() : 1f;
                zoomY = !getWindowExtent().isEmpty() && !getViewportExtent().isEmpty()
                        ? (float) getWindowExtent().getHeight() / (float) getViewportExtent().getHeight() : 1f;
                break;
            default:
                return;
        }

        // Example: viewport x 10, window x 5 and zoomX 2 give translateX = -10 * 2 + 5 = -15.
        translateX = (-getViewportExtent().getX() * zoomX + getWindowExtent().getX());
        translateY = (-getViewportExtent().getY() * zoomY + getWindowExtent().getY());

        Matrix matrix = new Matrix();
        matrix.translate(translateX, translateY);
        matrix.scale(zoomX, zoomY);

        // Replaces the world matrix outright rather than combining with it, and marks the context
        // changed.
        this.setWorldMatrix(matrix);
    }

    /**
     * Throws NotImplementedException for any record, including null.
     */
    public final void unsupported(MetafileRecord record) {
        throw new NotImplementedException();
    }

    /**
     * Builds a brush for any handle without touching the cached brush or brushHandle. Unlike
     * getBrush it has no zero-handle fallback, gives the TiffRgbFrame brush no transform, and
     * returns null rather than throwing for an object of another type.
     */
    public final Brush resolveBrushObject(long handle) {
        Brush ret = null;
        if (HandleTypes.isTypeOf(TypeHelper.classOf(StockObject.class), (handle))) {
            ret = (Brush) resolveStockObject(handle & 0xFFFFFFFFL);
        } else {
            StoredObject obj = this.getObjectTable().getObject(handle);
            if (TypeHelper.isInstance(obj, BrushRecord.class)) {
                BrushRecord bRush = (BrushRecord) obj;
                ret = bRush.create(this);
            } else if (TypeHelper.isInstance(obj, TiffRgbFrame.class)) {
                TiffRgbFrame bRush = (TiffRgbFrame) obj;
                ret = new SolidBrush(bRush.resolve(getPalette()));
            }
        }
        return ret;
    }

    /**
     * Mutable values are copied, snapshotted or cloned so later edits to the live context do not
     * alter the saved entry; the object table is copied too, which restoreState needs to tell
     * whether a pen or brush handle still names the same object.
     */
    public final void saveState() {
        BackgroundColorChunk dc = new BackgroundColorChunk();
        dc.setWindowOrgY(getWindowOrgY());
        dc.setBackgroundColor(getBackgroundColor().copy());
        dc.setBkMode(getBkMode());
        dc.setTextAlignX(getTextAlignX());
        dc.setTextAlignY(getTextAlignY());
        dc.setWorldState(getWorldState().snapshot());
        dc.setRegion(getRegion());
        dc.setViewport(getOwnerViewport().copy());
        dc.setOwnerPath(getOwnerPath().snapshot());
        dc.setWindow(getWindow());
        dc.setStretchMode(getStretchMode());
        dc.setStockHandle(getStockHandle());
        dc.setWindowOrgX(getWindowOrgX());
        dc.setGraphicsMode(getGraphicsMode());
        dc.setMiterLimit(getMiterLimit());
        dc.setArcDirection(getArcDirection());
        dc.setMapModeState(getMapModeState().snapshot());
        dc.setMapMode(getMapMode());
        dc.setColorSpaceHandle(getColorSpaceHandle());
        dc.setPaletteHandle(getPaletteHandle());
        dc.setPenHandle(getPenHandle());
        dc.setBrushHandle(getBrushHandle());
        dc.setFontHandle(getFontHandle());
        // Calling the getters here forces the lazy pen, brush, font, palette and color space to be
        // built, so saveState can throw the same ArgumentException the getters throw for an
        // unknown object type.
        dc.setPen(getPen());
        dc.setBrush(getBrush());
        dc.setFont(getFont());
        dc.setPalette(getPalette());
        dc.setColorSpace(getColorSpace());
        dc.setRegionObject(getRegionObject());
        dc.setRop2Mode(getRop2Mode());
        dc.setPolyFillMode(getPolyFillMode());
        dc.setTextColor(getTextColor().copy());
        dc.setMetafileFont(getMetafileFont());
        dc.setWindowExtent(getWindowExtent().snapshot());
        dc.setViewportExtent(getViewportExtent().snapshot());
        dc.setPageTransform(getPageTransform().clone());
        dc.setObjectTable(getObjectTable().copy());
        dc.setDrawingState(getDrawingState());

        this.savedStates.push(dc);
    }

    /**
     * A non-negative savedDc is absolute: entries are popped until the stack holds savedDc of
     * them, and the last one popped is restored. With three saved states, 1 pops two and restores
     * the second one saved, while 3 throws, as does 0 on an empty stack. A negative value pops
     * that many entries and stops early if the stack empties, so -1 restores the latest save. If
     * nothing is popped, no state changes.
     */
    public final void restoreState(int savedDc) {
        BackgroundColorChunk dc = null;
        if (savedDc >= 0) {
            if (this.getSavedStateCount() <= savedDc) {
                throw new ArgumentException("savedDc greater than number of elements in the stack");
            }
            while (this.getSavedStateCount() > savedDc) {
                dc = this.savedStates.pop();
            }
        } else if (savedDc < 0) {
            for (; savedDc < 0 && this.getSavedStateCount() > 0; savedDc++) {
                dc = this.savedStates.pop();
            }
        }

        if (dc != null) {
            setWindowOrgY(dc.getWindowOrgY());
            setBackgroundColor(dc.getBackgroundColor().copy());
            setBkMode(dc.getBkMode());
            setTextAlignX(dc.getTextAlignX());
            setTextAlignY(dc.getTextAlignY());
            setWorldState(dc.getWorldState().snapshot());
            setRegion(dc.getRegion());
            // Goes through the owner setter, so the restored viewport also sets changed.
            setOwnerViewport(dc.getViewport().copy());
            setOwnerPath(dc.getOwnerPath());
            setWindow(dc.getWindow());
            setStretchMode(dc.getStretchMode());
            setStockHandle(dc.getStockHandle());
            setWindowOrgX(dc.getWindowOrgX());
            setGraphicsMode(dc.getGraphicsMode());
            setMiterLimit(dc.getMiterLimit());
            setArcDirection(dc.getArcDirection());
            setMapModeState(dc.getMapModeState().snapshot());
            setMapMode(dc.getMapMode());

            // Pen and brush come back only if the handle still names the same object.
            StoredObject oldPen = getObjectTable().getObject(dc.getPenHandle());
            // The saved table copy is used only for this comparison; the live object table is kept
            // as it is.
            StoredObject newPen = dc.getObjectTable().getObject(dc.getPenHandle());
            if (newPen != null && newPen.equals(oldPen)) {
                // The handle must be set before the object: setPenHandle clears the cached pen, so
                // reversing these calls would lose the restored pen and force a rebuild.
                setPenHandle(dc.getPenHandle());
                setPen(dc.getPen());
            }

            StoredObject oldBrush = getObjectTable().getObject(dc.getBrushHandle());
            StoredObject newBrush = dc.getObjectTable().getObject(dc.getBrushHandle());
            if (newBrush != null && newBrush.equals(oldBrush)) {
                setBrushHandle(dc.getBrushHandle());
                setBrush(dc.getBrush());
            }

            // All three handles are set before their objects for the same reason as the pen and
            // brush above.
            setColorSpaceHandle(dc.getColorSpaceHandle());
            setPaletteHandle(dc.getPaletteHandle());
            setFontHandle(dc.getFontHandle());
            setFont(dc.getFont());
            setPalette(dc.getPalette());
            setColorSpace(dc.getColorSpace());
            setRegionObject(dc.getRegionObject());
            setRop2Mode(dc.getRop2Mode());
            setPolyFillMode(dc.getPolyFillMode());
            setTextColor(dc.getTextColor().copy());
            setMetafileFont(dc.getMetafileFont());
            setWindowExtent(dc.getWindowExtent().snapshot());
            setViewportExtent(dc.getViewportExtent().snapshot());
            setPageTransform(dc.getPageTransform().clone());
            // Reattaches the drawing state reference that saveState stored, not a copy of it.
            setDrawingState(dc.getDrawingState());
        }
    }

}
