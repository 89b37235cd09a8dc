/*
 * Draws a visited node tree onto a Graphics target. Text runs are filled with drawText or outlined
 * as text-region paths, composite paths are built by a PathRecorder from figure, polyline and
 * bezier callbacks and then filled and stroked, and page items are drawn as images. Canvases,
 * composite paths and drawn text runs are bracketed by beginElement and endElement, which save and
 * restore the context matrix and clip. renderNode sets up graphics state and fonts around one
 * traversal, and computeFitScale wraps it with a fitting transform. Brushes and images made while
 * the target is updating are released when rendering ends.
 */
package com.belvovio.parser.internal.c.a.i.t.svgexport;

import com.belvovio.parser.internal.graphics.Brush;
import com.belvovio.parser.internal.graphics.Figure;
import com.belvovio.parser.internal.graphics.Font2;
import com.belvovio.parser.internal.graphics.FontStyle;
import com.belvovio.parser.internal.graphics.Graphics;
import com.belvovio.parser.internal.graphics.GraphicsPath;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageAttributes;
import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.graphics.Pen;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.graphics.Region;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.graphics.SizeF;
import com.belvovio.parser.internal.graphics.StringFormat;
import com.belvovio.parser.internal.core.engine.drawing.impl.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.engine.drawing.impl.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.engine.drawing.impl.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.c.a.i.t.brushes.BrushFactory;
import com.belvovio.parser.internal.fontcache.FontCache;
import com.belvovio.parser.internal.core.engine.drawing.impl.collections.Stack;
import com.belvovio.parser.internal.imaging.pixels.DrawingConverters;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.c.a.i.t.element.Canvas;
import com.belvovio.parser.internal.c.a.i.t.element.ColorElement;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.FigurePath;
import com.belvovio.parser.internal.c.a.i.t.element.ObjectTests;
import com.belvovio.parser.internal.c.a.i.t.element.PageItem;
import com.belvovio.parser.internal.c.a.i.t.element.PolyLineSegment;
import com.belvovio.parser.internal.c.a.i.t.element.Segment;
import com.belvovio.parser.internal.c.a.i.t.element.TextRun;
import com.belvovio.parser.internal.c.a.i.t.element.Visitor;
import com.belvovio.parser.internal.drawing.convert.EmbeddedFontLoader;
import com.belvovio.parser.internal.bitmap.Bounds;
import com.belvovio.parser.internal.core.engine.drawing.impl.helpers.RectangleHelper;
import com.belvovio.parser.internal.io.UnitConverter;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.SolidBrush;
import com.belvovio.parser.internal.core.engine.drawing.impl.resources.Resources;
import com.belvovio.parser.internal.core.engine.drawing.impl.styles.FontStyleConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.runtime.EnumFormatter;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.graphics.shapes.TextRegion;

import java.util.ArrayList;
import java.util.List;

class GraphicsRenderer extends Visitor {
    /**
     * One shared static StringFormat, passed to every drawText call and every TextRegion this
     * class creates.
     */
    private static final StringFormat defaultBrush = new StringFormat();

    /**
     * Holds the composite path under construction across callbacks, and leaveCompositePath reads
     * its getCurrentPath for fill and stroke.
     */
    private final PathRecorder stateRecorder = new PathRecorder();

    /**
     * Saved context matrices, one for each element that passes hasPrimary, popped again by
     * endElement.
     */
    private final Stack matrixStack = new Stack();
    /**
     * Saved clip regions, one for each element that passes hasSecondary; an entry is either a copy
     * of the clip or null when there was no clip.
     */
    private final Stack clipStack = new Stack();

    /**
     * Set by renderNode and used by every drawing callback, so the callbacks are only meaningful
     * during a renderNode call.
     */
    private Graphics graphics;

    private EmbeddedFontLoader fontLoader;

    /**
     * Brushes and images whose disposal is put off because the target was updating;
     * disposeTemporaries empties it.
     */
    private final List<Disposable> disposables = new ArrayList<Disposable>();

    /**
     * Builds the matrix for drawing into an area. It keeps the first four elements of the current
     * context, runs the context offset through convertUnits, and then adds the converted area
     * offset fitX, fitY with translate. graphics.getContext() must be non-null, which
     * computeFitScale ensures before it calls this method.
     */
    private static Matrix computeTransform(Graphics graphics, float fitX, float fitY) {
        Matrix source = graphics.getContext();
        PointF origin = convertUnits(new PointF(source.getOffsetX(), source.getOffsetY()), graphics);

        float m11 = source.getElements()[0];
        float m12 = source.getElements()[1];
        float m21 = source.getElements()[2];
        float m22 = source.getElements()[3];

        Matrix result = new Matrix(m11, m12, m21, m22, origin.getX(), origin.getY());

        PointF translation = convertUnits(new PointF(fitX, fitY), graphics);
        result.translate(translation.getX(), translation.getY(), 0);

        return result;
    }

    // Converts a point from the graphics unit to points and applies the graphics scale
    private static PointF convertUnits(PointF point, Graphics graphics) {
        // The unit conversion writes into the passed point, and the method then returns a new,
        // scaled point. Quality 0 and 3 leave the coordinates unchanged. Quality 2 uses
        // measureWidth and measureHeight as the DPI for each axis, 4 treats values as inches, 5 as
        // pixels at 300 DPI and 6 as centimetres. Any other value throws.
        switch (graphics.getQuality()) {
            case 0:
            case 3:
                break;
            case 1:
                // Quality 1 uses a fixed 100 DPI only when both measures are at least 300; if
                // either is below 300, it falls back to the measured values as quality 2 does.
                if (graphics.measureWidth() >= 300 && graphics.measureHeight() >= 300) {
                    point.setX((float) UnitConverter.pixelsToPointsAtDpi(point.getX(), 100));
                    point.setY((float) UnitConverter.pixelsToPointsAtDpi(point.getY(), 100));
                } else {
                    point.setX((float) UnitConverter.pixelsToPointsAtDpi(point.getX(), graphics.measureWidth()));
                    point.setY((float) UnitConverter.pixelsToPointsAtDpi(point.getY(), graphics.measureHeight()));
                }
                break;
            case 2:
                point.setX((float) UnitConverter.pixelsToPointsAtDpi(point.getX(), graphics.measureWidth()));
                point.setY((float) UnitConverter.pixelsToPointsAtDpi(point.getY(), graphics.measureHeight()));
                break;
            case 4:
                point.setX((float) UnitConverter.inchesToPoints(point.getX()));
                point.setY((float) UnitConverter.inchesToPoints(point.getY()));
                break;
            case 5:
                point.setX((float) UnitConverter.pixelsToPointsAtDpi(point.getX(), 300));
                point.setY((float) UnitConverter.pixelsToPointsAtDpi(point.getY(), 300));
                break;
            case 6:
                point.setX((float) UnitConverter.cmToPoints(point.getX()));
                point.setY((float) UnitConverter.cmToPoints(point.getY()));
                break;
            default:
                throw new InvalidOperationException2("Unknown graphics unit.");
        }

        // Scale is applied after conversion, on both axes: quality 0, scale 2 and the point (10,
        // 20) give (20, 40).
        return new PointF(point.getX() * graphics.getScale(), point.getY() * graphics.getScale());
    }

    public void renderNode(BaseNode node, Graphics graphics) {
        if (node == null)
            throw new ArgumentNullException2("node");
        if (graphics == null)
            throw new ArgumentNullException2("graphics");

        // Save quality and scale
        int quality = graphics.getQuality();
        // Quality 3 and scale 1 are forced for the traversal, so nodes draw with these settings
        // rather than the caller's. The caller's values are put back after the try blocks when the
        // method returns normally.
        graphics.setQuality(3);
        float scale = graphics.getScale();
        graphics.setScale(1);

        // Save graphics
        this.graphics = graphics;

        // beginElement reads and copies the context, so a null context is replaced by a new Matrix
        // before the traversal starts.
        if (this.graphics.getContext() == null)
            this.graphics.setContext(new Matrix());

        fontLoader = new EmbeddedFontLoader();
        try {
            // The font cache is released and initialized for this call before traversal, and
            // released again in the inner finally even when drawing throws.
            FontCache.release();
            try {
                FontCache.getInstance().initialize(true);

                // An invisible root node draws nothing, but the cleanup in the finally blocks
                // still runs.
                if (node.isVisible())
                    node.accept(this);
            } finally {
                // When the target is in an update, the update is ended and begun again before
                // disposeTemporaries. This way the brushes and images kept in disposables because
                // of that update are disposed only after endUpdate has run.
                if (this.graphics.isUpdating()) {
                    this.graphics.endUpdate();
                    this.graphics.beginUpdate();
                }

                // Dispose busy objects
                disposeTemporaries();

                FontCache.release();
            }
        } finally {
            // fontLoader is created for each call and disposed in the outer finally, even if font
            // cache setup throws.
            fontLoader.dispose();
        }

        // Restore scale and quality
        graphics.setScale(scale);
        graphics.setQuality(quality);
    }

    /**
     * Disposes each deferred brush and image in insertion order, then empties the list so the next
     * renderNode starts with none.
     */
    private void disposeTemporaries() {
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
        disposables.clear();
    }

    /**
     * Renders aps fitted into the area at (areaX, areaY), width by height in the graphics unit,
     * and returns the smaller of the two axis factors. The caller's context is replaced by the
     * fitting matrix only around renderNode and then set back. size must be non-null, and its
     * width and height must be non-zero.
     */
    public float computeFitScale(BaseNode aps, SizeF size, Graphics graphics, float areaX, float areaY, float width,
                                 float height) {
        if (aps == null)
            throw new ArgumentNullException2("aps");
        if (graphics == null)
            throw new ArgumentNullException2("graphics");
        if (width <= 0)
            throw new ArgumentOutOfRangeException2("width");
        if (height <= 0)
            throw new ArgumentOutOfRangeException2("height");

        if (graphics.getContext() == null)
            graphics.setContext(new Matrix());

        Matrix fitting = computeTransform(graphics, areaX, areaY);
        // convertUnits runs here with the caller's quality and scale, before renderNode forces
        // quality 3 and scale 1.
        PointF scaled = convertUnits(new PointF(width, height), graphics);

        // Example: quality 0, scale 1, width 200, height 100 and a 400 by 100 size give scaleX 0.5
        // and scaleY 1, so the method returns 0.5.
        float scaleX = scaled.getX() / size.getWidth();
        float scaleY = scaled.getY() / size.getHeight();

        float result = MathHelper.min(scaleX, scaleY);

        // The matrix scales each axis by its own factor, while the returned value is only the
        // smaller factor; in the example above, x is scaled by 0.5 and y by 1.
        fitting.scale(scaleX, scaleY, 0);

        Matrix originalContext = graphics.getContext();
        graphics.setContext(fitting);

        renderNode(aps, graphics);

        // Reached only when renderNode returns normally; it restores the matrix object that was
        // current before the call.
        graphics.setContext(originalContext);

        return result;
    }

    @Override
    public void visitTextRun(TextRun border) {
        // Runs with a font size below 0.1 return before beginElement, so nothing is pushed and no
        // endElement is owed.
        if (border.getFont().getSize() < 0.1f)
            return;
        beginElement(border);

        PointF position = new PointF(border.getX(), border.getBaseline());
        // Style bit 1 selects filling and bit 2 selects outlining, and one run can have both. A
        // brush of type 0 is cast to SolidBrush, so type 0 must only be used for solid brushes.
        if ((border.getStyle() & 1) == 1) {
            // Run is marked to be filled
            if (border.getBrush() != null && (border.getBrush().getType() != 0
                    || Color2.opInequality(((SolidBrush) border.getBrush()).getColor(), Color2.Empty))) {
                // Brush is set and it is not a transparent solid brush
                Brush brush = BrushFactory.createBrush(border.getBrush());
                // fontSize drives both the output font and the start shift below of fontSize *
                // 0.168; for example, size 10 moves x left by 1.68.
                float fontSize = border.getFont().getSize();
                try {
                    Font2 outputFont = new Font2(border.getFont().getName(), fontSize,
                                                 FontStyleConverter.toFontStyle(border.getFont().getStyle()),
                                                 2);
                    String text = border.getText();

                    // Shift the start point left in proportion to the font size
                    position.setX(position.getX() - fontSize * 0.168f);

                    // Draw string
                    graphics.drawText(text, outputFont, brush, position.copy(), defaultBrush);
                    // The placeholders are numbered by array position, so {2} is the output font
                    // name, and {3} and {4} are the input and output styles.
                    DebugLog.logMessage(
                            StringHelper.format(
                                    "DrawString, text=\"{0}\", input font=\"{1}\", input fontstyle=\"{3}\", input italic={5}, output font=\"{2}\", output fontstyle=\"{4}\", output italic={6}",
                                    new Object[]{border.getText(), border.getFont().getName(),
                                    outputFont.getName(),
                                    EnumFormatter.toString(FontStyle.class, border.getFont().getStyle()),
                                    FontStyle.toString(FontStyle.class, outputFont.getStyle()), border.getFont().getItalic(),
                                    outputFont.getItalic()}));
                } finally {
                    // A brush that is not disposed here is added to disposables.
                    if (!graphics.isUpdating())
                        brush.dispose();
                    else
                        disposables.add(brush);
                }
            }
        }

        // Outlining needs non-null text, a stroke with a visible brush and a run font size above
        // 0.0001. If the fill branch ran, position already carries its left shift, so the outline
        // box starts at the shifted x.
        if ((border.getStyle() & 2) == 2 && border.getText() != null) {
            if (border.getStroke() != null && border.getStroke().getBrush() != null && (border.getStroke().getBrush().getType() != 0
                    || Color2.opInequality(((SolidBrush) border.getStroke().getBrush()).getColor(), Color2.Empty)) && border.getFontSize() > 0.0001f){
                // Create path from a string, set start point of the string
                GraphicsPath newPath = new GraphicsPath();
                Font2 outputFont = new Font2(border.getFont().getName(), border.getFont().getSize(),
                        FontStyleConverter.toFontStyle(border.getFont().getStyle()), 2);
                Figure figure = new Figure();

                // The text rectangle starts at (x, baseline), and its size comes from the run
                // font's measured text bounds.
                Bounds textMeasure = border.getFont().measureTextBounds(border.getText());
                SizeF size = new SizeF(textMeasure.getWidth(), textMeasure.getHeight());

                figure.addSegment(new TextRegion(border.getText(), new RectangleF(position, size), outputFont, defaultBrush));

                newPath.addFigure(figure);

                // Draw path with pen
                Pen pen = DrawingConverters.toPen(border.getStroke());

                // Only the outline is drawn; the text-region path is not filled here.
                graphics.drawPathWithPen(pen, newPath);
            }
        }

        // Pairs with the beginElement above and restores the clip and then the matrix.
        endElement(border);
    }

    @Override
    public void enterCanvas(Canvas border) {
        beginElement(border);
    }

    @Override
    public void leaveCanvas(Canvas border) {
        endElement(border);
    }

    @Override
    public void enterCompositePath(CompositePath border) {
        beginElement(border);
        // beginElement runs before recording, and endElement runs after fill and stroke, so the
        // recorded path is drawn under this element's transform and clip.
        this.stateRecorder.enterCompositePath(border);
    }

    @Override
    public void leaveCompositePath(CompositePath border) {
        this.stateRecorder.leaveCompositePath(border);
        // Fill runs before stroke, so the outline is painted over the fill; a null brush or pen
        // skips that step.
        if (border.getBrush() != null) {
            // Fill brush
            Brush brush = BrushFactory.createBrush(border.getBrush());
            try {
                graphics.fillPath(brush, this.stateRecorder.getCurrentPath());
            } finally {
                // A deferred brush is disposed by disposeTemporaries when renderNode finishes.
                if (brush != null) {
                    if (!graphics.isUpdating())
                        brush.dispose();
                    else
                        // Dispose brush at the end of rendering
                        disposables.add(brush);
                }
            }
        }

        if (border.getPen() != null) {
            // Stroke path
            Pen pen = DrawingConverters.toPen(border.getPen());
            graphics.drawPathWithPen(pen, this.stateRecorder.getCurrentPath());
        }

        endElement(border);
    }

    @Override
    public void enterFigure(FigurePath border) {
        // The figure, polyline and bezier callbacks only feed stateRecorder; nothing is drawn
        // until leaveCompositePath.
        this.stateRecorder.enterFigure(border);
    }

    @Override
    public void leaveFigure(FigurePath border) {
        this.stateRecorder.leaveFigure(border);
    }

    @Override
    public void visitPolyLine(PolyLineSegment border) {
        this.stateRecorder.visitPolyLine(border);
    }

    @Override
    public void visitBezier(ColorElement border) {
        this.stateRecorder.visitBezier(border);
    }

    @Override
    public void visitPageItem(PageItem element) {
        // If drawing the item throws a RuntimeException, the item from PageItem.createFallback is
        // drawn instead; an exception thrown while drawing the fallback is not caught.
        try {
            renderPicture(element);
        } catch (RuntimeException ex) {
            renderPicture(PageItem.createFallback(element));
        }
    }

    private void renderPicture(PageItem border) {
        RenderState state = new RenderState();
        state.setFlagged(true);
        Image2 image = Image2.openAt(new MemoryStream(border.getData()), 0L, state);
        try {
            Resources resources = border.getResources();

            ImageAttributes attrib = new ImageAttributes();
            // When extra info is present, its low and high colours are converted and passed to
            // setColorKey.
            if (border.getExtraInfo() != null) {
                attrib.setColorKey(DrawingConverters.toColor(border.getExtraInfo().getLowColor()),
                        DrawingConverters.toColor(border.getExtraInfo().getHighColor()));
            }

            int interpolation = 2;
            
            // Starts as the full image bounds and is replaced by resources.fitBounds of it only
            // when the item's resources are non-empty.
            RectangleF destinationRectangle = RectangleF.fromRectangle(image.getBounds());

            RectangleF view = DrawingConverters.toRectangle(border.createView());
            // The three points are (x, y), (x + width, y) and (x, y + height) of the view; for
            // example, a view of (10, 20, 100, 50) gives (10, 20), (110, 20) and (10, 70).
            PointF[] destinationParallelogram = new PointF[]{
                    view.getLocation(),
                    new PointF((view.getX() + view.getWidth()),  view.getY()),
                    new PointF(view.getX(), (view.getY() + view.getHeight()))
            };

            if (!Resources.isEmpty(resources)) {
                destinationRectangle = DrawingConverters.toRectangle(
                        resources.fitBounds(RectangleHelper.toBounds(destinationRectangle)));
            }

            graphics.drawParallelogram(image,
                    destinationParallelogram,
                    destinationRectangle,
                    interpolation, attrib);
        } finally {
            // While the target is updating, the image stays open and is closed with the other
            // temporaries at the end of renderNode.
            if (!graphics.isUpdating())
                image.close();
            else {
                // Dispose image at the end of rendering
                disposables.add(image);
            }
        }
    }

    /**
     * Context and clip are saved before they change, and a matching endElement on the same segment
     * must restore them. hasPrimary gates the matrix step and hasSecondary the clip step, and
     * endElement repeats both tests so it pops only what was pushed.
     */
    private void beginElement(Segment border) {
        if (ObjectTests.hasPrimary(border)) {
            Matrix matrix = this.graphics.getContext();
            // The pushed state is a new Matrix built from the six current elements, and endElement
            // puts it back with setContext.
            Matrix temp = new Matrix(matrix.getM11(), matrix.getM12(), matrix.getM21(), matrix.getM22(),
                    matrix.getOffsetX(), matrix.getOffsetY());
            this.matrixStack.push(temp);

            Matrix transformation = DrawingConverters.toNativeMatrix(border.getPaint());
            this.graphics.applyContext(transformation, 0);
        }

        // The previous clip, or null when there is none, is pushed so endElement can restore it,
        // including going back to no clip.
        if (ObjectTests.hasSecondary(border)) {
            // If there is the clip, then get the current clip path
            this.clipStack.push(this.graphics.getClipRegion() == null ? null : this.graphics.getClipRegion().copy());

            // Get clip path
            ClipRecorder recorder = new ClipRecorder();
            // A new ClipRecorder walks the segment returned by getNextSegment. If no composite
            // path is left in that walk, getClipRegion returns null, and that null is what gets
            // set or added below.
            border.getNextSegment().accept(recorder);

            if (this.graphics.getClipRegion() == null)
                this.graphics.setClipRegion(recorder.getClipRegion());
            else
                this.graphics.getClipRegion().addRegion(recorder.getClipRegion());
        }
    }

    /**
     * Pops in the reverse order of beginElement, clip first and then matrix; the casts assume each
     * pop matches a push from the same segment.
     */
    private void endElement(Segment border) {
        if (ObjectTests.hasSecondary(border)) {
            this.graphics.setClipRegion((Region) this.clipStack.pop());
        }

        if (ObjectTests.hasPrimary(border)) {
            this.graphics.setContext((Matrix) this.matrixStack.pop());
        }
    }
}
