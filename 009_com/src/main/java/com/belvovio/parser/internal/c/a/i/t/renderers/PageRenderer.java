/*
 * Builds a tree of Canvas nodes from page content, attaching the current pen, brush and font
 * metrics to each path and text run as it is added. For each element, setFormat stores the stroke
 * style and converts the fill style to a FillRenderer, then applyLineFormat turns these into the
 * current pen and brush for a bounding box; paths added after that take this state. Colour values,
 * stroke styles and fill styles each go through a Converter, and the stroke and fill converters
 * share the colour converter. addGeometry opens a nested canvas, which applyStyles later closes
 * after giving its text runs the current pen and brush.
 */
package com.belvovio.parser.internal.c.a.i.t.renderers;

import com.belvovio.parser.internal.external.vendor.imaging.toolkit.base.RendererBase;
import com.belvovio.parser.internal.c.a.i.t.comparers.LineFormatComparer;
import com.belvovio.parser.internal.c.a.i.t.comparers.StyleValueComparer;
import com.belvovio.parser.internal.c.a.i.t.convert.CachingConverter;
import com.belvovio.parser.internal.c.a.i.t.convert.ColorConverter;
import com.belvovio.parser.internal.c.a.i.t.convert.Converter;
import com.belvovio.parser.internal.c.a.i.t.convert.FillConverter;
import com.belvovio.parser.internal.c.a.i.t.convert.LineConverter;
import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.c.a.i.t.element.Canvas;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.TextRun;
import com.belvovio.parser.internal.shared.engine.core.tools.cloning.MatrixHolder;
import com.belvovio.parser.internal.c.a.i.t.opentype.FontFace;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.external.vendor.imaging.toolkit.paint.Pen;
import com.belvovio.parser.internal.c.a.i.t.paint.SolidBrush;
import com.belvovio.parser.internal.c.a.i.t.readers.BitmapConverter;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ImageFormat;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.external.vendor.imaging.toolkit.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.external.vendor.imaging.toolkit.drawing.Bounds;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.ImageBase;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.graphics.Resolution;
import com.belvovio.parser.internal.graphics.SizeF;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.render.fill.FillRenderer;
import com.belvovio.parser.internal.external.vendor.imaging.formats.cmx.objectmodel.SpecElement;
import com.belvovio.parser.internal.external.vendor.imaging.formats.cmx.objectmodel.specs.ImageSpec;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.FillStyle;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.ModelValue;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.StrokeStyle;

public class PageRenderer extends RendererBase {
    private final Converter<ModelValue, Color2> fillCache;
    private final Converter<StrokeStyle, Pen> penCache;
    private final Converter<FillStyle, FillRenderer> textureCache;
    /**
     * Fill renderer converted from the fill style of the element last passed to setFormat, or null
     * when that element had none.
     */
    private FillRenderer texture;
    private Brush brush;
    private Pen pen;
    /**
     * Font metrics given to each new text run; reset clears it, and setStrokeStyle supplies a
     * default for null.
     */
    private FontMetrics2 strokeStyle;
    /**
     * Stroke style of the element last passed to setFormat; when it is null, applyLineFormat
     * leaves the pen null.
     */
    private StrokeStyle lineFormat;

    public PageRenderer(Resolution resolution, MatrixHolder renderTo) {
        super(renderTo);
        // context is a base class field; the render context here is created with no owner.
        this.context = new RenderContext(null);
        this.fillCache = new CachingConverter<>(new ColorConverter(), new StyleValueComparer());
        // The stroke and fill converters both receive fillCache, so all colour conversion goes
        // through the one converter paired with StyleValueComparer.
        this.penCache = new CachingConverter<>(new LineConverter(this.fillCache), new LineFormatComparer());
        this.textureCache = new FillConverter(this.fillCache, resolution, renderTo);
    }

    public final StrokeStyle getLineFormat() {
        return this.lineFormat;
    }

    public final Converter<ModelValue, Color2> getFillCache() {
        return this.fillCache;
    }

    /**
     * A null pen is replaced by a black Pen, so after this call getPen does not return null.
     */
    public final void setPen(Pen newPen) {
        Pen newPen2 = newPen;
        if (newPen2 == null) {
            newPen2 = new Pen(Color2.Black);
        }
        this.pen = newPen2;
    }

    /**
     * A null brush is replaced by a white SolidBrush.
     */
    public final void setBrush(Brush newBrush) {
        Brush newBrush2 = newBrush;
        if (newBrush2 == null) {
            newBrush2 = new SolidBrush(Color2.White);
        }
        this.brush = newBrush2;
    }

    /**
     * A null value is replaced by a default FontMetrics2 built over a new FontFace.
     */
    public final void setStrokeStyle(FontMetrics2 newStrokeStyle) {
        FontMetrics2 newStrokeStyle2 = newStrokeStyle;
        if (newStrokeStyle2 == null) {
            newStrokeStyle2 = new FontMetrics2(16.0f, 0, new FontFace());
        }
        this.strokeStyle = newStrokeStyle2;
    }

    /**
     * Clears the fields directly rather than through the setters, so pen, brush and font metrics
     * stay null until they are set again; getStrokeWidth fails while the pen is null.
     */
    public final void reset() {
        this.pen = null;
        this.brush = null;
        this.strokeStyle = null;
    }

    /**
     * Puts a new canvas carrying the given matrix under the current one and makes it current;
     * applyStyles later moves back up.
     */
    public final void addGeometry(Matrix clip) {
        Canvas canvas = new Canvas();
        canvas.setMatrix(clip);
        this.currentCanvas.add(canvas);
        // The last child, which is the canvas just added, becomes the target of later add calls.
        this.currentCanvas = (Canvas) this.currentCanvas.getChild(this.currentCanvas.getCount() - 1);
    }

    /**
     * Only TextRun children of the current canvas receive the pen and brush here, because paths
     * already took theirs in addElement; each changed run is written back at its own index.
     */
    public final void applyStyles() {
        Pen pen = this.pen;
        Brush brush = this.brush;
        int count = this.currentCanvas.getCount();
        for (int i = 0; i < count; i++) {
            BaseNode element = this.currentCanvas.getChild(i);
            if (TypeHelper.IsInstance(element, TextRun.class)) {
                TextRun texRun = (TextRun) element;
                texRun.setStroke(pen);
                texRun.setPaint(brush);
                this.currentCanvas.setChild(i, texRun);
            }
        }
        // Moves up one level unless the parent is missing or is the root canvas: with root > A > B
        // and B current, one call makes A current, and a second call keeps A because A's parent is
        // the root.
        Canvas parent = TypeHelper.CastTo(this.currentCanvas.getParent(), Canvas.class);
        if (parent != null) {
            if (parent != this.rootCanvas) {
                this.currentCanvas = parent;
            }
        }
    }

    public final void addTextRun(String text, PointF origin) {
        // Text runs start with empty colours, empty bounds and the current font metrics; their pen
        // and brush come later from applyStyles.
        TextRun texRun = new TextRun(this.strokeStyle, Color2.Empty, Color2.Empty, new FloatPoint(origin.getX(), origin.getY()), text, Bounds.Empty, 0.0f);
        texRun.setStyle((byte) 3);
        this.currentCanvas.add(texRun);
    }

    /**
     * The path takes the pen and brush current at this moment, so applyLineFormat must run first
     * for the element's own styles to apply.
     */
    public final void addElement(CompositePath path) {
        path.setPen(this.pen);
        path.setBrush(this.brush);
        this.currentCanvas.add(path);
    }

    @Override
    public Pen getPen() {
        return this.pen;
    }

    @Override
    public Brush getBrush() {
        return this.brush;
    }

    @Override
    public FontMetrics2 getStrokeStyle() {
        return this.strokeStyle;
    }

    /**
     * Only stores the styles; the pen and brush change when applyLineFormat is called.
     */
    public final void setFormat(SpecElement o) {
        SpecElement arg = o;
        this.lineFormat = arg.getStrokeStyle();
        if (arg.getFillStyle() != null) {
            // The fill style is converted once per element here and then rendered for a bounding
            // box in applyLineFormat.
            this.texture = this.textureCache.convert(arg.getFillStyle());
        } else {
            this.texture = null;
        }
    }

    /**
     * Starts from null pen, brush and font metrics. The pen is set only when a stroke style
     * exists, and the brush only when a fill renderer exists and the bounds are non-empty;
     * otherwise they stay null.
     */
    public final void applyLineFormat(RectangleF boundingRectangle) {
        reset();
        if (this.lineFormat != null) {
            // If the converter returns null, setPen substitutes a black pen.
            setPen(this.penCache.convert(this.lineFormat));
        }
        if (this.texture != null && !isEmptyBounds(boundingRectangle)) {
            setBrush(this.texture.render(boundingRectangle));
        }
    }

    /**
     * Null or empty image data adds nothing. Otherwise the data is decoded with its parameters,
     * re-encoded as PNG in memory and passed, with the rectangle at leftBottom of the given size,
     * to the two-argument addDataBlock; the stream and then the image are disposed on every path.
     */
    public final void addDataBlock(PointF leftBottom, SizeF size, ImageSpec spec) {
        if (spec.getData() != null) {
            if (spec.getData().length != 0) {
                ImageBase image = BitmapConverter.readImage(spec.getData(), spec.getParameters());
                try {
                    MemoryStream memoryStream = new MemoryStream();
                    try {
                        image.save(memoryStream, ImageFormat.getPng());
                        addDataBlock(new RectangleF(leftBottom, size), memoryStream.toArray());
                        return;
                    } finally {
                        memoryStream.dispose();
                    }
                } finally {
                    image.dispose();
                }
            }
        }
    }

    /**
     * Throws if no pen is set, as happens after reset when the element had no stroke style.
     */
    public final float getStrokeWidth() {
        return this.pen.getWidth();
    }

    @Override
    public Pen getStrokePen() {
        return this.pen;
    }

    @Override
    public Color2 getFillColor() {
        throw new NotImplementedException2();
    }

    private static boolean isEmptyBounds(RectangleF rect) {
        // Empty only when both sides are zero: a 0 × 10 box still counts as non-empty and gets a
        // rendered brush.
        return rect.getWidth() == 0.0f && rect.getHeight() == 0.0f;
    }
}
