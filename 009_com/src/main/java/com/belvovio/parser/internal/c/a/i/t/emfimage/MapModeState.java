package com.belvovio.parser.internal.c.a.i.t.emfimage;

import com.belvovio.parser.internal.common.lib.imaging.PointF;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.common.lib.imaging.fileformats.emf.emf.consts.EmfMapMode;
import com.belvovio.parser.internal.common.lib.imaging.fileformats.emf.emf.objects.EmfRegionObject;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.Font2;
import com.belvovio.parser.internal.common.lib.imaging.fileformats.emf.emf.objects.PathPointType;
import com.belvovio.parser.internal.common.lib.imaging.toolkit.Exceptions.NotSupportedException;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.core.engine.imaging.tools.metafile.MetafileDevice;
import com.belvovio.parser.internal.core.engine.imaging.tools.metafile.MetafileHeader;
import com.belvovio.parser.internal.bitmap.Bounds;
import com.belvovio.parser.internal.bitmap.Color2;
import com.belvovio.parser.internal.bitmap.ElementInfo;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.IntPoint;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.common.lib.imaging.toolkit.state.GraphicsStateBase;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

/**
 * Per-playback drawing state: the map mode, window and viewport extents and origins, and the
 * transform built from them, plus the currently set drawing objects and text settings.
 */
public final class MapModeState extends GraphicsStateBase implements Cloneable {
    private int mapMode;

    private ElementInfo windowExtent = new ElementInfo();
    private ElementInfo viewportExtent = new ElementInfo();
    private IntPoint windowOrigin = new IntPoint();
    private IntPoint viewportOrigin = new IntPoint();

    private boolean extentsChanged;

    //region Modify Context

    private final float mmPerDeviceX, mmPerDeviceY;

    private float scaleX, scaleY;

    /**
     * Accepts only an EmfContext or a MetafileHeader source; any other source throws
     * UnsupportedFormatException.
     */
    public MapModeState(com.belvovio.parser.internal.imaging.emf.CloneableBase source, GraphicsStateBase.Lock lock) {
        super(lock);
        com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfContext emf = TypeHelper.CastTo(source,
                com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfContext.class);
        if (emf != null) {
            Size2 frameSize = emf.getFrameSize();
            Size2 mmSize = emf.getMillimeterSize();

            // Frame units per millimeter: a frame width of 2000 over a millimeter width of 200
            // gives 10. Map mode 3 uses this. Float division, so a zero millimeter size gives
            // infinity or NaN instead of an exception.
            this.scaleX = (float) frameSize.getWidth() / mmSize.getWidth();
            this.scaleY = (float) frameSize.getHeight() / mmSize.getHeight();

            // Millimeter size divided by 25.4 and then by the frame size: 254 and 1000 give 0.01.
            this.mmPerDeviceX = mmSize.getWidth() / (float) 25.4 / (float) frameSize.getWidth();
            this.mmPerDeviceY = mmSize.getHeight() / (float) 25.4 / (float) frameSize.getHeight();
        } else {
            MetafileHeader mfh = TypeHelper.CastTo(source, MetafileHeader.class);
            if (mfh != null) {
                MetafileDevice dev = mfh.getDevice();
                // The same reference-unit value is used for both axes.
                this.mmPerDeviceX = dev.getReferenceUnits();
                this.mmPerDeviceY = dev.getReferenceUnits();
                // The reference units are units per inch, so the scale is units per millimeter.
                this.scaleX = this.mmPerDeviceX / (float) 25.4;
                this.scaleY = this.mmPerDeviceY / (float) 25.4;
            } else {
                throw new UnsupportedFormatException("Read header error!");
            }
        }

        // Must run after the final fields are assigned. It replaces the extents and origins set by
        // the field initializers.
        reset();
    }

    //endregion

    public static class ExtraData {
        private boolean flag;
        private String name;

        private byte[] data;


        public final void setFlag(boolean value) {
            flag = value;
        }


        public final void setName(String value) {
            name = value;
        }


        public final void setData(byte[] value) {
            data = value;
        }

        public final void clear() {
            flag = false;
            name = null;
            data = null;
        }
    }


    public static final class Extent {
        private int width;

        private int height;

        public final void setWidth(int value) {
            width = value;
        }


        public final void setHeight(int value) {
            height = value;
        }
    }

    //region States - ExtraData, BrushObject, PenObject, TextColor, BackgroundMode, FontObject, BitmapObject, TextAlign, PathState, PolyFillMode, PointTypes, StretchMode, Rop2Mode, TextSpacing, BkColor, StretchBltMode, TextColorRef, StateSettings

    private ExtraData extraData;

    public final ExtraData getExtraData() {
        return extraData;
    }

    private Font2 brushObject;

    public final void setBrushObject(Font2 value) {
        brushObject = value;
    }


    private EmfRegionObject penObject;

    public final void setPenObject(EmfRegionObject value) {
        penObject = value;
    }


    private int textColor;

    public final void setTextColor(int value) {
        textColor = value;
    }

    /**
     * In background mode 1 the top byte is dropped: 0xFF123456 is returned as 0x123456. In any
     * other mode the stored value is returned unchanged.
     */
    public final int getTextColor() {
        if (backgroundMode == 1) {
            return textColor & 0xFFFFFF;
        }

        return textColor;
    }


    private int backgroundMode;

    public final int getBackgroundMode() {
        return backgroundMode;
    }


    public final void setBackgroundMode(int value) {
        backgroundMode = value;
    }


    private FloatPoint fontObject = new FloatPoint();

    public final void setFontObject(FloatPoint value) {
        fontObject = value.copy();
    }


    private com.belvovio.parser.internal.common.lib.imaging.fileformats.emf.emf.objects.EmfBitmapObject bitmapObject;

    public final void setBitmapObject(com.belvovio.parser.internal.common.lib.imaging.fileformats.emf.emf.objects.EmfBitmapObject value) {
        bitmapObject = value;
    }


    private int textAlign;

    public final int getTextAlign() {
        return textAlign;
    }


    public final void setTextAlign(int value) {
        textAlign = value;
    }


    private ImageDataHolder pathState;

    public final void setPathState(ImageDataHolder value) {
        pathState = value;
    }


    private int polyFillMode;

    public final void setPolyFillMode(int value) {
        polyFillMode = value;
    }


    private PathPointType[] pointTypes;

    public final void setPointTypes(PathPointType[] value) {
        pointTypes = value;
    }


    private int stretchMode;

    public final void setStretchMode(int value) {
        stretchMode = value;
    }


    private int rop2Mode;

    public final void setRop2Mode(int value) {
        rop2Mode = value;
    }


    private int textSpacing;

    public final int getTextSpacing() {
        return textSpacing;
    }


    public final void setTextSpacing(int value) {
        textSpacing = value;
    }


    private int bkColor;

    public final int getBkColor() {
        return bkColor;
    }


    public final void setBkColor(int value) {
        bkColor = value;
    }


    private int stretchBltMode;

    public final int getStretchBltMode() {
        return stretchBltMode;
    }


    public final void setStretchBltMode(int value) {
        stretchBltMode = value;
    }


    private int textColorRef;

    public final int getTextColorRef() {
        return textColorRef;
    }


    public final void setTextColorRef(int value) {
        textColorRef = value;
    }


    private Extent stateSettings;

    public final void setStateSettings(Extent value) {
        stateSettings = value;
    }

    //endregion

    //region Points - Map Mode

    public final void setMapMode(int value) {
        // Changing the map mode discards extentsChanged, so a window extent set before this call
        // does not count for map mode 7.
        mapMode = value;
        invalidateTransform();
        extentsChanged = false;
    }


    public final ElementInfo getWindowExtent() {
        return windowExtent;
    }


    public final void setWindowExtent(ElementInfo value) {
        value.copyTo(windowExtent);
        invalidateTransform();
        // Only a window extent sets this flag. Map mode 7 ignores the extents and origins until it
        // is set.
        extentsChanged = true;
    }


    public final ElementInfo getViewportExtent() {
        return viewportExtent;
    }


    /**
     * Unlike setWindowExtent, this does not set extentsChanged.
     */
    public final void setViewportExtent(ElementInfo value) {
        value.copyTo(viewportExtent);
        invalidateTransform();
    }


    public final IntPoint getWindowOrigin() {
        return windowOrigin;
    }


    public final void setWindowOrigin(IntPoint value) {
        value.copyTo(windowOrigin);
        invalidateTransform();
    }


    public final void setViewportOrigin(IntPoint value) {
        value.copyTo(viewportOrigin);
        invalidateTransform();
    }


    /**
     * True only for map modes 7 and 8, the modes whose transform is built from the extents and
     * origins.
     */
    public final boolean isMetricMode() {
        return mapMode == 7 || mapMode == 8;
    }

    /**
     * Goes through setViewportOrigin so the transform is invalidated as well.
     */
    public final void offsetViewportOrigin(IntPoint value) {
        IntPoint point = viewportOrigin.copy();
        point.translate(value.getX(), value.getY());
        setViewportOrigin(point);
    }


    /**
     * Goes through setWindowOrigin so the transform is invalidated as well.
     */
    public final void offsetWindowOrigin(IntPoint value) {
        IntPoint point = windowOrigin.copy();
        point.translate(value.getX(), value.getY());
        setWindowOrigin(point);
    }

    //endregion

    public final void clearPenObject() {
        penObject = null;
    }

    public final MapModeState copy() {
        MapModeState clone = (MapModeState) cloneState();
        copyStateTo(clone);
        return clone;
    }

    @Override
    protected Matrix createTransform() {
        float dx = 0;
        float dy = 0;
        float sx = 1;
        float sy = 1;
        float outExtX;
        float outExtY;
        float inExtX;
        float inExtY;
        float ratioX;
        float ratioY;

        Matrix transform = new Matrix();
        switch (mapMode) {
            case 0:
            case 1: // MM_TEXT	Each logical unit is mapped to one device pixel. Positive x is to the right; positive y is down.
                break;
            case 2: // MM_LOMETRIC	Each logical unit is mapped to 0.1 millimeter. Positive x is to the right; positive y is up.
                // The negative y factor flips the axis so that y grows upward.
                transform.scale(0.28346458F, -0.28346458F, 0);
                break;
            case 3: // MM_HIMETRIC	Each logical unit is mapped to 0.01 millimeter.Positive x is to the right; positive y is up.
                // Depends on the frame-to-millimeter ratio from the constructor: with scaleX 10,
                // one logical unit becomes 0.1 frame units.
                transform.scale(scaleX * 0.01f, -scaleY * 0.01f, 0);
                break;
            case 4: // MM_LOENGLISH Each logical unit is mapped to 0.01 inch. Positive x is to the right; positive y is up.
                transform.scale(0.71999997F, -0.71999997F, 0);
                break;
            case 5: //MM_HIENGLISH Each logical unit is mapped to 0.001 inch. Positive x is to the right; positive y is up.
                transform.scale(0.072000004F, -0.072000004F, 0);
                break;
            case 6: //MM_TWIPS Each logical unit is mapped to one twentieth of a printer's point (1/1440 inch, also called a "twip"). Positive x is to the right; positive y is up.
                transform.scale(0.05F, -0.05F, 0);
                break;
            case 7: //MM_ISOTROPIC Logical units are mapped to arbitrary units with equally scaled axes; that is, one unit along the x-axis is equal to one unit along the y-axis.Use the SetWindowExtEx and SetViewportExtEx functions to specify the desired units and the orientation of the axes. GDI makes adjustments as necessary to ensure the x and y units remain the same size(When the window extent is set, the viewport will be adjusted to keep the units isotropic).
            {
                // The extents are used only after a window extent was set since the last map mode
                // change. Otherwise the fixed scale of mode 2 applies.
                if (extentsChanged) {
                    Bounds size = computeDeviceSize(windowExtent);

                    // A viewport extent of 1 (the reset value) is treated as unset, and the window
                    // extent is used instead.
                    outExtX = viewportExtent.getWidth() == 1 ? windowExtent.getWidth() : viewportExtent.getWidth();
                    outExtY = viewportExtent.getHeight() == 1 ? windowExtent.getHeight() : viewportExtent.getHeight();
                    // The smaller viewport-to-window ratio serves both axes, so the window fits.
                    float outSize = Math.min(Math.abs(outExtX / windowExtent.getWidth()), Math.abs(outExtY / windowExtent.getHeight())) * Math.abs(size.getWidth());
                    outExtX = Math.signum(outExtX) * outSize;
                    outExtY = Math.signum(outExtY) * outSize;
                    // Divides by the equal-sized extent from computeDeviceSize, so both axes get
                    // the same magnitude. For example, a viewport of 600 over a size of 300 gives
                    // 2. A zero size gives ratio 0, not a division by zero.
                    ratioX = size.getWidth() == 0 ? 0 : outExtX / size.getWidth();
                    ratioY = size.getHeight() == 0 ? 0 : outExtY / size.getHeight();
                    // Already multiplied by the ratio, so dx and dy are offsets in output units. A
                    // window origin of 50, ratio 2 and viewport origin 10 give -90.
                    dx = -windowOrigin.getX() * ratioX + viewportOrigin.getX();
                    dy = -windowOrigin.getY() * ratioY + viewportOrigin.getY();

                    transform.translate(dx, dy, 0);
                    transform.scale(ratioX, ratioY, 0);
                } else {
                    transform.scale(0.28346458F, -0.28346458F, 0);
                }
                break;
            }
            case 8: //MM_ANISOTROPIC Logical units are mapped to arbitrary units with arbitrarily scaled axes. Use the SetWindowExtEx and SetViewportExtEx functions to specify the units, orientation, and scaling.
            {
                // A viewport extent of 1 is treated as unset. With the window extent used as
                // output, the ratio becomes 1.
                outExtX = viewportExtent.getWidth() == 1 ? windowExtent.getWidth() : viewportExtent.getWidth();
                outExtY = viewportExtent.getHeight() == 1 ? windowExtent.getHeight() : viewportExtent.getHeight();
                // Each axis is scaled on its own. For example, a window of 1000x500 with a
                // viewport of 200x200 gives 0.2 and 0.4. A zero window extent gives ratio 0.
                ratioX = windowExtent.getWidth() == 0 ? 0 : outExtX / windowExtent.getWidth();
                ratioY = windowExtent.getHeight() == 0 ? 0 : outExtY / windowExtent.getHeight();
                dx = -windowOrigin.getX() * ratioX + viewportOrigin.getX();
                dy = -windowOrigin.getY() * ratioY + viewportOrigin.getY();
                sx = ratioX;
                sy = ratioY;

                transform.translate(dx, dy, 0);
                transform.scale(sx, sy, 0);
                break;
            }
            default:
                throw new NotSupportedException(StringHelper.concatAll(new String[]{"The following MapMode is not supported: ", EmfMapMode.toString(EmfMapMode.class, mapMode)}));
        }

        return transform;
    }

    @Override
    protected void reset() {
        super.reset();

        // Mode 1 is the identity transform. Extents of 1x1 combine with the "1 means unset" rule
        // in modes 7 and 8.
        mapMode = 1;

        windowExtent = new ElementInfo(1, 1);
        viewportExtent = new ElementInfo(1, 1);

        windowOrigin = new IntPoint(0, 0);
        viewportOrigin = new IntPoint(0, 0);

        extentsChanged = false;
        // Any value other than 1 makes getTextColor return the stored color unchanged.
        backgroundMode = 2;
        textColor = 16777215;
        textColorRef = Color2.getPreset35().toArgb();
        textSpacing = 13;

        this.setLayout(0);
        this.setGraphicsMode(1);

        setCurrentPosition(new PointF(0, 0));
    }

    // Equal-sized logical extent (the smaller magnitude) that keeps the signs of both axes.
    private static Bounds computeDeviceSize(
            ElementInfo logicalExt
    ) {
        float scaledLogicalWidth = 0;
        float scaledLogicalHeight = 0;
        float logicalSize = 0;
        // For example, (400, -300) gives (300, -300). If either extent is 0, both results are 0,
        // which createTransform turns into ratio 0.
        logicalSize = Math.min((float) MathHelper.abs(logicalExt.getWidth()), (float) MathHelper.abs(logicalExt.getHeight()));
        scaledLogicalWidth = MathHelper.sign(logicalExt.getWidth()) * logicalSize;
        scaledLogicalHeight = MathHelper.sign(logicalExt.getHeight()) * logicalSize;
        return new Bounds(scaledLogicalWidth, scaledLogicalHeight);
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Object.clone is shallow. Only the four extent and origin fields below are replaced.
        // extraData, the drawing objects, fontObject, pointTypes and stateSettings stay shared
        // with the original.
        MapModeState clone = (MapModeState) super.clone();
        clone.viewportExtent = clone.viewportExtent.copy();
        clone.windowExtent = clone.windowExtent.copy();
        clone.viewportOrigin = clone.viewportOrigin.copy();
        clone.windowOrigin = clone.windowOrigin.copy();
        return clone;
    }

    /**
     * Turns the checked exception into an unchecked one so copy() needs no throws clause.
     */
    protected Object cloneState() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
