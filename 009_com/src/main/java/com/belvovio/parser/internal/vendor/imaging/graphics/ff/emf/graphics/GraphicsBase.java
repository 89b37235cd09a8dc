/*
 * Tracks the drawing state last sent to a MetafileRecorder, so that select and set records are
 * written only when that state changes. The tracked state covers pen, brush, font, fill mode, text
 * alignment, color, transform and clip. init must run before any drawing call: it supplies the
 * recorder, the factory that turns pens, brushes, fonts and fill modes into recorder objects, and
 * the object and handle counts used as the default pen and brush handles. Every drawing method
 * first calls beginRecording, which writes the transform once and then the clip, before it selects
 * its objects and draws.
 */
package com.belvovio.parser.internal.vendor.imaging.graphics.ff.emf.graphics;

import com.belvovio.parser.internal.graphics.Brush;
import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.Font2;
import com.belvovio.parser.internal.graphics.GraphicsPath;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.graphics.Pen;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Region;
import com.belvovio.parser.internal.drawing.brushes.PathBrushPair;
import com.belvovio.parser.internal.imaging.emf.CloneableBase;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapInfo;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.vendor.imaging.graphics.toolkit.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.c.a.i.t.codec.DrawingFactory;
import com.belvovio.parser.internal.c.a.i.t.codec.MetafileRecorder;
import com.belvovio.parser.internal.vendor.graphics.imaging.impl.converters.ImageConverter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.transform.MatrixUtils;

public abstract class GraphicsBase {
    private MetafileRecorder recorder;
    private DrawingFactory factory;
    /**
     * Handle that selectDefaultPen selects.
     */
    private int objectCount;
    /**
     * Handle that selectDefaultBrush selects.
     */
    private int handleCount;

    private Matrix transform;
    private Region clip;
    private final Color2 currentColor = Color2.getEmpty();
    /**
     * The -1 starting values make the first comparison fail for any non-negative handle or
     * alignment, so the first selection is always written.
     */
    private int textAlign = -1;
    private int textAlignHandle = -1;

    private int penHandle = -1;
    private int brushHandle = -1;
    private int fontHandle = -1;
    /**
     * Once true, beginRecording no longer writes the transform.
     */
    private boolean matrixSet = false;
    private boolean regionSet = false;
    private int fillHandle = -1;
    private Object tag;

    public void init(MetafileRecorder recorder, DrawingFactory factory) {
        this.recorder = recorder;
        this.factory = factory;

        objectCount = factory.getObjectCount();
        handleCount = factory.getHandleCount();
    }

    public void setColor(Color2 value) {
        // A record is written only when the color changes; currentColor is final, so the new value
        // is copied into it in place.
        if (Color2.notEqualsColor(this.currentColor, value)) {
            this.recorder.selectFont(value.getArgb());
        }
        value.copyTo(this.currentColor);
    }

    public Object getTag() {
        return this.tag;
    }

    public void setTag(Object value) {
        this.tag = value;
    }

    public MetafileRecorder getRecorder() {
        return this.recorder;
    }

    protected void setTextAlignment(int value) {
        this.textAlign = value;
    }

    public final void drawBytes(byte[] data, Rectangle2 srcRect, int srcUnit) {
        // The recorder may take the encoded bytes directly; only when drawBitmap returns false are
        // they decoded and drawn as a raster.
        if (this.recorder.drawBitmap(data, srcRect)) {
            return;
        }
        MemoryStream stream = new MemoryStream(data);
        try {
            // The decoded image must be a RasterImage2, and its full bounds become the
            // destination; image and stream are disposed in nested finally blocks even when
            // drawing throws.
            RasterImage2 image = (RasterImage2) Image2.openFromStart(stream);
            try {
                drawRaster(image, srcRect, image.getBounds(), srcUnit);
            } finally {
                image.dispose();
            }
        } finally {
            stream.dispose();
        }
    }

    public void drawRaster(RasterImage2 image, Rectangle2 srcRect, Rectangle2 destRect, int srcUnit) {
        // The unit is checked before the image, so a null image with a unit other than 2 still
        // throws.
        if (srcUnit != 2) {
            throw new ArgumentOutOfRangeException2("srcUnit", "Support only Pixel unit");
        }
        if (image == null) {
            return;
        }

        // Conversion happens before beginRecording, so a conversion failure leaves the transform
        // and clip unwritten.
        WmfBitmapInfo bitmap = ImageConverter.convertImage(image);
        beginRecording();

        recorder.drawImage(bitmap, destRect, srcRect);
    }

    public void strokePath(Pen pen, GraphicsPath path) {
        beginRecording();
        // Stroking switches to the default brush in place of any brush an earlier call selected.
        selectDefaultBrush();
        applyPen(pen);
        drawPathText(path);
        recorder.beginPath();
    }

    public void fillStrokePath(Pen pen, Brush brush, GraphicsPath path) {
        beginRecording();
        applyBrush(brush);
        applyPen(pen);
        drawPathText(path);
        recorder.endPath();
    }

    public void drawString(String s, Font2 font, Color2 color, int x, int y, float angle) {
        beginRecording();
        recorder.setTextColor(color.getArgb());
        // A font object is created and added on every call; the select record is skipped when
        // addObject returns the handle already selected.
        CloneableBase f = factory.createFont(font);
        int handle = recorder.addObject(f);
        selectFont(handle);
        recorder.drawString(s, new Point2(x, y), angle);
    }

    public void setOrientation(float deviceScale) {
    }

    private void applyBrush(Brush brush) {
        CloneableBase rec = factory.createBrush(brush);
        int handle = recorder.addObject(rec);
        // The select record is written only when addObject returns a handle other than the last
        // selected brush.
        if (this.brushHandle != handle) {
            this.brushHandle = handle;
            recorder.selectObject(handle);
        }
        applyBrushPair(brush);
    }

    private void selectDefaultBrush() {
        if (this.brushHandle == this.handleCount) {
            return;
        }
        this.brushHandle = this.handleCount;
        this.recorder.selectObject(this.handleCount);
    }

    private void applyPen(Pen pen) {
        // A null pen falls back to the default pen handle taken from the factory's object count.
        if (pen != null) {
            CloneableBase rec = factory.createPen(pen);
            int handle = recorder.addObject(rec);
            if (this.penHandle != handle) {
                this.penHandle = handle;
                recorder.selectObject(handle);
            }
            // The pen's brush is passed through the same color and alignment sync as a fill brush.
            applyBrushPair(pen.getBrush());
        } else {
            selectDefaultPen();
        }
    }

    private void selectDefaultPen() {
        if (this.penHandle == objectCount) {
            return;
        }
        penHandle = objectCount;
        recorder.selectObject(objectCount);
    }

    private void selectFont(int handle) {
        if (this.fontHandle != handle) {
            this.recorder.selectObject(handle);
            this.fontHandle = handle;
        }
    }

    private void applyBrushPair(Brush brush) {
        // Color and text alignment are synced only when the cast yields a PathBrushPair; other
        // brushes leave them untouched.
        PathBrushPair pair = TypeHelper.CastTo(brush, PathBrushPair.class);
        if (pair != null) {
            Color2 color = pair.getColor();
            if (Color2.notEqualsColor(this.currentColor, color)) {
                setColor(color);
            }
            // textAlignHandle holds the alignment last sent, so the recorder gets a new one only
            // after setTextAlignment changes textAlign.
            if (this.textAlignHandle != this.textAlign) {
                this.textAlignHandle = this.textAlign;
                recorder.setTextAlign(textAlign);
            }
        }
    }

    private void drawPathText(GraphicsPath path) {
        // The fill mode maps to a factory handle, and that handle is selected only when it differs
        // from the last one.
        int handle = factory.getObjectHandle(path.getFillMode());
        if (handle != this.fillHandle) {
            recorder.selectBrush(handle);
            this.fillHandle = handle;
        }
        recorder.drawPath(path);
    }

    private void beginRecording() {
        if (!this.matrixSet) {
            // Writing the transform clears regionSet so the clip is written after it; later calls
            // skip the transform.
            this.recorder.setTransform(this.transform);
            this.matrixSet = true;
            this.regionSet = false;
        }
        applyRegion(transform);
    }

    private void applyRegion(Matrix m) {
        // Only the null-clip branch sets regionSet, so a non-null clip is written again on every
        // drawing call.
        if (!this.regionSet) {
            if (this.clip == null) {
                this.recorder.resetClip();
                this.regionSet = true;
            } else {
                Region region;
                // A non-identity transform is applied to a copy of the clip
                if (m != null && !MatrixUtils.isIdentity(m)) {
                    // The stored clip stays untransformed, so repeated writes never apply the
                    // matrix twice.
                    region = this.clip.copy();
                    region.addTransform(m);
                } else {
                    region = this.clip;
                }
                this.recorder.setClip(region);
            }
        }
    }
}
