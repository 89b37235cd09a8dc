/*
 * Holds the drawing state that metafile record handlers read and change while a metafile is
 * played: the selected pen, brush and font records, text and background settings, mapping mode,
 * world transform and clip region. Objects are selected by handle from the owner's record writer,
 * and each selection or relevant setter drops the matching cached pen, brush or text metrics so
 * the next getter rebuilds it. The mapping transform is built lazily from the mapping mode, device
 * rectangle, window extent and the owner's viewport, then combined with the world transform for
 * drawing and text placement. copyState gives independent copies of the in-place-mutated parts so
 * a saved context is not changed by later drawing.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.drawing.color.AnchorShape;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.drawing.color.Pen;
import com.aspose.slides.drawing.color.SolidAnchorShape;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.font.subset.SystemFontLocator;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.Region;

/**
 * Represents device context for metafile handlers.
 *
 */
public class WmfDeviceContext implements Cloneable
{
    /**
     * Device origin and extent as one rectangle; setPosition replaces the origin, extendPosition
     * the size, and mapping modes 7 and 8 divide by its size.
     */
    private com.aspose.slides.internal.system.drawing.RectangleF deviceTransform =
            com.aspose.slides.internal.system.drawing.RectangleF.Empty.copy();
    private int backgroundMode;
    private int mapMode;
    private Color2 textColor;
    private Color2 backColor;
    private int textAlign;
    private int charExtra;
    private int polyFillMode;

    /**
     * Written in place through copyTo by lineTo, setMapMode and initialize, which is why copyState
     * gives a clone its own instance.
     */
    private com.aspose.slides.internal.system.drawing.SizeF windowExtent =
            com.aspose.slides.internal.system.drawing.SizeF.EMPTY.copy();
    // Set once the device extent has been given explicitly.
    private boolean dirty;

    /**
     * Source of the object table, header units and DPI, and the viewport rectangle used by the
     * mapping transform.
     */
    private MetafilePlayer owner;

    private int stretchBltMode;
    private int rop2;
    private int bkMode;
    private int breakExtra;
    private int mapperFlag;
    private int breakCount;
    private int clipMode;
    private int saveLevel;
    private int textOutFlags;
    private int spaceFlag;

    /**
     * worldTransform starts as identity; mapTransform stays null until getMapTransform or
     * updateMatrix builds it.
     */
    private com.aspose.slides.drawing.color.Matrix worldTransform;
    private com.aspose.slides.drawing.color.Matrix mapTransform;
    private Region clipRegion;

    /**
     * Currently selected object records; initialize gives each a default so the getters below can
     * dereference them before any selection.
     */
    private PenRecord penRecord;
    private BrushRecord brushRecord;
    private FontRecord fontRecord;

    /**
     * Caches built from the records above; null means rebuild on the next getPen, getBrush or
     * getFont call.
     */
    private Pen pen;
    private AnchorShape anchorShape;
    private TextMetrics textMetrics;

    WmfDeviceContext(MetafilePlayer ownerArg)
    {
        owner = ownerArg;
        initialize();
    }

    /**
     * Measures the size of the specified text String.
     *
     * @param text text String.
     *
     * @return size
     */
    public com.aspose.slides.internal.system.drawing.SizeF measureString(String text)
    {
        // The width grows by charExtra per character: a 50-wide box for 5 characters with
        // charExtra 2 measures 60 wide.
        com.aspose.slides.internal.system.drawing.SizeF size = getFont().measureBox(text).copy();
        // add char extra
        return new com.aspose.slides.internal.system.drawing.SizeF(size.getWidth() + text.length() * charExtra, size.getHeight());
    }

    /**
     * Selects object of the specified type by handle.
     *
     * @param index The index in the object table.
     */
    public void selectObject(int index)
    {
        // The handle must resolve to a record, otherwise the exception reports it in decimal and
        // hex.
        MetafileRecord objectRecord = owner.getRecordWriter().getObject(index);
        if (objectRecord == null)
        {
            throw new ApplicationException(StringHelper.format("No Gdi object for handle {0}=0x{1:x}.", index, index));
        }
        switch (objectRecord.getObjectType())
        {
            // Selecting a brush goes through applyState, which may recolor a style-2 brush and
            // clears the brush cache.
            case WmfObjectType.BRUSH:
                brushRecord = (BrushRecord)objectRecord;
                applyState();
                break;
            // Clearing the pen cache makes getPen rebuild from the new record.
            case WmfObjectType.PEN:
                penRecord = (PenRecord)objectRecord;
                pen = null;
                break;
            case WmfObjectType.FONT:
                fontRecord = (FontRecord)objectRecord;
                textMetrics = null;
                break;
            // These types are accepted without changing any state; any type not listed throws.
            case WmfObjectType.REGION:
            case WmfObjectType.TYPE_10:
            case WmfObjectType.TYPE_11:
                break;
            default:
                throw new ApplicationException("Unknown GDI object type.");
        }
    }

    public void setPosition(com.aspose.slides.internal.system.drawing.PointF pt)
    {
        deviceTransform = new com.aspose.slides.internal.system.drawing.RectangleF(pt.getX(),pt.getY(),deviceTransform.getWidth(),deviceTransform.getHeight());
    }

    public void extendPosition(com.aspose.slides.internal.system.drawing.SizeF sizeExt)
    {
        deviceTransform = new com.aspose.slides.internal.system.drawing.RectangleF(deviceTransform.getX(),deviceTransform.getY(),sizeExt.getWidth(),sizeExt.getHeight());
        // Marks the extent as given explicitly, which makes mapping mode 7 scale by window extent
        // over device extent instead of its fixed scale.
        dirty = true;
    }

    /**
     * Sets the window extent, normalized to equal absolute width and height.
     *
     * @param size size data
     */
    public void lineTo(com.aspose.slides.internal.system.drawing.SizeF size)
    {
        // Example: a size of (-30, 20) is stored as (-20, 20).
        normalizeSize(size.copy()).copyTo(windowExtent);
    }

    /**
     * The clone is shallow, so the matrices and clip region, which are changed in place, get their
     * own copies, as does windowExtent. Records, caches, owner and deviceTransform stay shared with
     * the original.
     */
    WmfDeviceContext copyState()
    {
        WmfDeviceContext cloneEx = (WmfDeviceContext)cloneObject();
        cloneEx.windowExtent = windowExtent.copy();
        if (worldTransform != null)
        {
            cloneEx.worldTransform = worldTransform.copy();
        }
        if (mapTransform != null)
        {
            cloneEx.mapTransform = mapTransform.copy();
        }
        if (clipRegion != null)
        {
            cloneEx.clipRegion = clipRegion.cloneRegion();
        }
        return cloneEx;
    }


    private float horizontalOffset(com.aspose.slides.internal.system.drawing.SizeF size)
    {
        // Only the bits in 6 matter: a value of 2 shifts by the full width, 6 by half, so a
        // 40-wide string with textAlign 6 shifts 20.
        switch (6 & textAlign)
        {
            case 2:
                return size.getWidth();
            case 6:
                return size.getWidth() / 2f;
            default:
                return 0f;
        }
    }

    private float baselineOffset(TextMetrics metrics)
    {
        // Only the bits in 0x18 matter: 0 gives the ascent, 8 the negated descent, anything else
        // no vertical shift.
        switch (0x18 & textAlign)
        {
            case 0:
                return metrics.getAscent();
            case 8:
                return -metrics.getDescent();
            default:
                return 0f;
        }
    }

    Matrix buildTextMatrix(PointF[] points, com.aspose.slides.internal.system.drawing.SizeF size, TextMetrics metrics)
    {
        // Works on a copy so the cached map and world transforms are left unchanged.
        Matrix vertical = getEffectiveTransform().copy();
        vertical.translate(-horizontalOffset(size.copy()), baselineOffset(metrics), 0);
        float[] matrixArrayElements = vertical.getElements();
        // Signs of the two scale elements and the two translation elements; multiplying by them
        // turns the scales positive.
        float[] directions =
                new float[]
                {
                        Math.signum(matrixArrayElements[0]),
                        Math.signum(matrixArrayElements[3]),
                        Math.signum(matrixArrayElements[4]),
                        Math.signum(matrixArrayElements[5])
                };

        // Translation signs are kept only for mirrored axes.
        directions[2] = directions[0] < 0f ? directions[2] : 1f;
        // Example: elements (-2, 0, 0, 3, 10, -5) give directions (-1, 1, 1, 1) and a matrix (2,
        // 0, 0, 3, 10, -5).
        directions[3] = directions[1] < 0f ? directions[3] : 1f;

        // The caller's array is modified: points[0] is replaced with its x and y flipped on
        // mirrored axes, matching the unmirrored matrix.
        points[0] = new com.aspose.slides.internal.system.drawing.PointF(directions[0] * points[0].getX(), directions[1] * points[0].getY());
        Matrix matrix = new Matrix(
                directions[0] * matrixArrayElements[0],
                matrixArrayElements[1],
                matrixArrayElements[2],
                directions[1] * matrixArrayElements[3],
                directions[2] * matrixArrayElements[4],
                directions[3] * matrixArrayElements[5]);
        // Rotates by the negated font escapement about the start point moved back by the baseline
        // offset; fontRecord must be non-null here.
        matrix.rotateAt(-fontRecord.getEscapement(), new com.aspose.slides.internal.system.drawing.PointF(points[0].getX(), points[0].getY() - baselineOffset(metrics)), 0);
        return matrix;
    }

    Pen getPen()
    {
        // With rop2 equal to 0x0b no pen is returned, and callers get null.
        if (rop2 == 0x0b)
        {
            return null;
        }
        if (pen == null)
        {
            // Built lazily with getOrigin as the color; cleared by selecting a pen or changing
            // rop2.
            pen = penRecord.toPen(getOrigin());
        }
        return pen;
    }

    AnchorShape getBrush()
    {
        if (anchorShape == null)
        {
            // Cleared by applyState, so a text color, background mode or brush change rebuilds it
            // here.
            anchorShape = brushRecord.toAnchorShape(computeMapTransform());
        }
        return anchorShape;
    }

    AnchorShape getBrushFromHandle(int index)
    {
        // Reads a brush straight from the object table without selecting it or caching the result;
        // the handle must refer to a brush record.
        BrushRecord brush = (BrushRecord)owner.getRecordWriter().getObject(index);
        return brush.toAnchorShape(computeMapTransform());
    }

    private Matrix computeMapTransform()
    {
        Matrix zoom = new Matrix();
        switch (owner.getHeader().getUnits())
        {
            case 2:
                // Example: a DPI of 192 gives a uniform scale of 2.
                float scale = owner.getHeader().getDpi() / 96f;
                zoom.scale(scale, scale, 0);
                break;
            default:
                // Other units undo the effective transform's scale: a scale X of 4 gives 0.25.
                zoom.scale(1f / getEffectiveTransform().getScaleX(), 1f / getEffectiveTransform().getScaleY(), 0);
                break;
        }
        return zoom;
    }

    FontRecord getFontRecord()
    {
        return fontRecord;
    }

    TextMetrics getFont()
    {
        if (textMetrics == null)
        {
            // Built lazily; cleared by selecting a font.
            textMetrics = fontRecord.createTextMetrics();
        }
        return textMetrics;
    }

    com.aspose.slides.internal.system.drawing.RectangleF getDeviceTransform()
    {
        return deviceTransform;
    }

    Color2 getOrigin()
    {
        if (backgroundMode == 1)
        {
            // Background mode 1 builds a new Color2 from 0 and the text color; any other mode
            // returns the text color itself.
            return new Color2(0, textColor);
        }
        return textColor;
    }

    public void setTextColor(Color2 value)
    {
        textColor = value;
        applyState();
    }

    int getBackgroundMode()
    {
        return backgroundMode;
    }

    public void setBackgroundMode(int value)
    {
        backgroundMode = value;
        applyState();
    }

    Color2 getBackColor()
    {
        return backColor;
    }

    public void setBackColor(Color2 value)
    {
        backColor = value;
    }

    int getTextAlign()
    {
        return textAlign;
    }

    public void setTextAlign(int value)
    {
        textAlign = value;
    }

    int getStretchBltMode()
    {
        return stretchBltMode;
    }

    public void setStretchBltMode(int value)
    {
        stretchBltMode = value;
    }

    int getRop2()
    {
        return rop2;
    }

    public void setRop2(int value)
    {
        // The pen cache is dropped only when the value changes, so repeated identical calls keep
        // the built pen.
        if (value != rop2)
        {
            rop2 = value;
            pen = null;
        }
    }

    int getMapMode()
    {
        return mapMode;
    }

    public void setMapMode(int value)
    {
        mapMode = value;
        // Resets the window extent to the header's saved extent and clears dirty, so mode 7 uses
        // its fixed scale until extendPosition is called again.
        MetafileHeader.savedExtent.copyTo(windowExtent);
        // Reset the default window extent.
        dirty = false;
    }

    int getBkMode()
    {
        return bkMode;
    }

    public void setBkMode(int value)
    {
        bkMode = value;
    }

    int getPolyFillMode()
    {
        return polyFillMode;
    }

    public void setPolyFillMode(int value)
    {
        polyFillMode = value;
    }

    int getCharExtra()
    {
        return charExtra;
    }

    public void setCharExtra(int value)
    {
        charExtra = value;
    }

    int getBreakExtra()
    {
        return breakExtra;
    }

    public void setBreakExtra(int value)
    {
        breakExtra = value;
    }

    int getMapperFlag()
    {
        return mapperFlag;
    }

    public void setMapperFlag(int value)
    {
        mapperFlag = value;
    }

    int getBreakCount()
    {
        return breakCount;
    }

    public void setBreakCount(int value)
    {
        breakCount = value;
    }

    int getClipMode()
    {
        return clipMode;
    }

    public void setClipMode(int value)
    {
        clipMode = value;
    }

    int getSaveLevel()
    {
        return saveLevel;
    }

    public void setSaveLevel(int value)
    {
        saveLevel = value;
    }

    int getTextOutFlags()
    {
        return textOutFlags;
    }

    public void setTextOutFlags(int value)
    {
        textOutFlags = value;
    }

    int getSpaceFlag()
    {
        return spaceFlag;
    }

    public void setSpaceFlag(int value)
    {
        spaceFlag = value;
    }

    private void initialize()
    {
        // The device rectangle starts from the header's saved bounds, the same static source the
        // window extent is reset from.
        MetafileHeader.savedBounds.copyTo(deviceTransform);
        backgroundMode = 2;
        mapMode = 8;
        textColor = Color2.ARGB_FFFFFFFF;
        backColor = Color2.ARGB_FF000000;
        textAlign = 0;
        charExtra = 0;
        polyFillMode = 1;
        stretchBltMode = 1;
        rop2 = 13;
        bkMode = 3;
        breakExtra = 0;
        mapperFlag = 1;
        breakCount = 0;
        clipMode = 0;
        saveLevel = 0;
        textOutFlags = 4;
        spaceFlag = 1;

        worldTransform = new com.aspose.slides.drawing.color.Matrix();

        clipRegion = null;

        penRecord = new PenRecord();
        brushRecord = new BrushRecord();
        fontRecord = new FontRecord();

        // Caches are filled up front, so the first getPen, getBrush and getFont return these
        // defaults until a selection or setter clears them.
        pen = new Pen(backColor);
        pen.setCompoundStart(2);
        pen.setLineJoin(2);
        pen.setLineCap(2);
        anchorShape = new SolidAnchorShape(textColor);
        textMetrics = SystemFontLocator.getInstance().createTextMetrics("Microsoft Sans Serif", 12.0f, 0);

        MetafileHeader.savedExtent.copyTo(windowExtent);
        dirty = false;
    }

    private void applyState()
    {
        // Only a brush of style 2 is recolored: text color when background mode is 2, otherwise
        // ARGB_00000000.
        if (brushRecord != null && brushRecord.getBrushStyle() == 2)
        {
            brushRecord.setColor(getBackgroundMode() == 2 ? textColor : Color2.ARGB_00000000);
        }
        anchorShape = null;
    }

    public void updateMatrix()
    {
        // Rebuilt from scratch each call; getMapTransform calls this only while mapTransform is
        // null, so later state changes take effect only after an explicit updateMatrix.
        mapTransform = new com.aspose.slides.drawing.color.Matrix();

        switch (mapMode)
        {
            case 1:
                break;

            case 2:
                // 0.1 mm units
                mapTransform.scale(0.28346458f, -0.28346458f, 0);
                break;

            case 3:
                // 0.01 mm units
                mapTransform.scale(0.028346457f, -0.028346457f, 0);
                break;

            case 4:
                // 0.01 inch units
                mapTransform.scale(0.71999997f, -0.71999997f, 0);
                break;

            case 5:
                // 0.001 inch units
                mapTransform.scale(0.072000004f, -0.072000004f, 0);
                break;

            case 6:
                // 1/20 point units
                mapTransform.scale(0.05f, -0.05f, 0);
                break;

            case 7:
                // Throws when the owner's viewport has zero width or height before any scale is
                // computed.
                checkViewport();
                if (dirty)
                {
                    // The device size is normalized to equal absolute sides, so window extent over
                    // device extent keeps one ratio on both axes.
                    com.aspose.slides.internal.system.drawing.SizeF size = normalizeSize(deviceTransform.getSize().copy()).copy();

                    // A zero device dimension gives a scale of 0 instead of dividing by zero.
                    float scaleX = size.getWidth() == 0 ? 0 : windowExtent.getWidth() / size.getWidth();
                    float scaleY = size.getHeight() == 0 ? 0 : windowExtent.getHeight() / size.getHeight();

                    mapTransform.translate(-getDeviceTransform().getX() * scaleX + owner.getMatrix().getX(), -getDeviceTransform().getY() * scaleY + owner.getMatrix().getY(), 0);
                    mapTransform.scale(scaleX, scaleY, 0);
                    break;
                }
                mapTransform.scale(0.28346458f, -0.28346458f, 0);
                break;

            case 8:
            {
                checkViewport();
                // Scale is viewport size over device size: a 200-wide viewport over a 100-wide
                // device gives 2, and the translation moves the device origin onto the viewport
                // origin.
                float scaleX = deviceTransform.getWidth() == 0 ? 0 : owner.getMatrix().getWidth() / deviceTransform.getWidth();
                float scaleY = deviceTransform.getHeight() == 0 ? 0 : owner.getMatrix().getHeight() / deviceTransform.getHeight();

                mapTransform.translate(-getDeviceTransform().getX() * scaleX + owner.getMatrix().getX(), -getDeviceTransform().getY() * scaleY + owner.getMatrix().getY(), 0);
                mapTransform.scale(scaleX, scaleY, 0);
                break;
            }

            default:
                throw new ApplicationException("Unknown mapping mode.");
        }
    }

    private void checkViewport()
    {
        if (owner.getMatrix().getWidth() == 0)
        {
            throw new ApplicationException("Viewport width is invalid.");
        }
        if (owner.getMatrix().getHeight() == 0)
        {
            throw new ApplicationException("Viewport height is invalid.");
        }
    }

    Matrix getEffectiveTransform()
    {
        // Copies the map transform so multiplying in the world transform leaves the cached one
        // unchanged.
        Matrix vector = getMapTransform().copy();
        vector.multiply(worldTransform, 0);
        return vector;
    }

    private Matrix getMapTransform()
    {
        if (mapTransform == null)
        {
            updateMatrix();
        }
        return mapTransform;
    }

    public void setWorldTransform(Matrix matrix)
    {
        // Stores the given matrix object itself, so later in-place multiplies in
        // applyWorldTransform change that same object.
        worldTransform = matrix;
    }

    public void applyWorldTransform(Matrix matrix, int operation)
    {
        switch (operation)
        {
            // 1 resets to identity, 2 and 3 multiply in with order flags 0 and 1, 4 replaces the
            // matrix; any other value leaves it unchanged.
            case 1:
                worldTransform = new com.aspose.slides.drawing.color.Matrix();
                break;
            case 2:
                worldTransform.multiply(matrix, 0);
                break;
            case 3:
                worldTransform.multiply(matrix, 1);
                break;
            case 4:
                setWorldTransform(matrix);
                break;
            // default: nothing to do.
        }
    }

    private static com.aspose.slides.internal.system.drawing.SizeF normalizeSize(com.aspose.slides.internal.system.drawing.SizeF size)
    {
        float widthAbs = Math.abs(size.getWidth());
        float heightAbs = Math.abs(size.getHeight());
        // Both sides take the smaller absolute value and keep their own sign; a zero side stays
        // zero because its signum is 0.
        float a = (widthAbs < heightAbs) ? widthAbs : heightAbs;
        float normalizedWidth = Math.signum(size.getWidth()) * a;
        float normalizedHeight = Math.signum(size.getHeight()) * a;
        return new com.aspose.slides.internal.system.drawing.SizeF(normalizedWidth, normalizedHeight);
    }

    Region getOrCreateClipRegion()
    {
        // Created empty on first use; hasClipRegion reports whether one exists without creating
        // it.
        if (clipRegion == null)
        {
            clipRegion = new Region();
        }
        return clipRegion;
    }

    public void setClipRegion(Region value)
    {
        clipRegion = value;
    }

    boolean hasClipRegion()
    {
        return clipRegion != null;
    }

    protected Object cloneObject()
    {
        try
        {
            // Object.clone is shallow, which copyState relies on before replacing the mutable
            // members.
            return clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);   // This should never happen
        }
    }
}
