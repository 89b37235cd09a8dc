/*
 * Turns a layered PsdImage page into a PageSize element tree for layout. buildLayout first asks
 * containsPath whether any layer, at any group depth, is a TransformedText. If none is, the whole
 * page is rasterised into one PageItem. Otherwise a blank page-sized raster is added first, then
 * drawElements walks the visible layers: plain layers become positioned PageItems, and text paths
 * become transformed Canvas elements holding one TextRun per text segment. drawTextLine and
 * measureLine apply the same advance rules, so the alignment offset matches the positions the runs
 * are drawn at.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.graphics.Font2;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.ext.media.imaging.Rectangle2;
import com.belvovio.parser.internal.ext.media.imaging.impl.builders.BaseLayoutBuilder;
import com.belvovio.parser.internal.ext.media.imaging.impl.canvas.PixelCanvas;
import com.belvovio.parser.internal.ext.media.imaging.impl.collections.LayerCollection;
import com.belvovio.parser.internal.c.a.i.t.element.Canvas;
import com.belvovio.parser.internal.c.a.i.t.element.Container2;
import com.belvovio.parser.internal.c.a.i.t.element.PageItem;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.c.a.i.t.element.TextRun;
import com.belvovio.parser.internal.ext.media.imaging.impl.geometry.Bounds;
import com.belvovio.parser.internal.bitmap.ElementInfo;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.ext.media.imaging.impl.geometry.Rect;
import com.belvovio.parser.internal.annotation.appearance.LayerGroup;
import com.belvovio.parser.internal.annotation.appearance.PsdLayer;
import com.belvovio.parser.internal.annotation.appearance.TransformedText;
import com.belvovio.parser.internal.c.a.i.t.layout.LayerRleState;
import com.belvovio.parser.internal.ext.media.imaging.impl.layout.LayoutContext;
import com.belvovio.parser.internal.c.a.i.t.layout.PsdImage;
import com.belvovio.parser.internal.c.a.i.t.layout.StyledRun;
import com.belvovio.parser.internal.c.a.i.t.layout.TextSegment;
import com.belvovio.parser.internal.c.a.i.t.opentype.FontFolderRegistry;
import com.belvovio.parser.internal.ext.media.imaging.impl.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.ext.media.imaging.impl.paint.Pen;
import com.belvovio.parser.internal.c.a.i.t.paint.SolidBrush;
import com.belvovio.parser.internal.ext.media.imaging.impl.pixelcache.CachedImage;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.c.a.i.tiffoptions.PageSettings;

import java.util.Iterator;

public class GraphicsPageRenderer extends BaseLayoutBuilder {
    /**
     * Source page. Its size sets the PageSize, and its layer list decides which branch buildLayout
     * takes.
     */
    private final PsdImage page;

    public GraphicsPageRenderer(PsdImage page) {
        this.page = page;
    }

    /**
     * Receives pixel strips from RasterImage2.readPixels and draws each one into the canvas at the
     * strip's own rectangle.
     */
    private static class PathSink implements PixelSink {
        private final PixelCanvas canvas;

        PathSink(PixelCanvas canvas) {
            this.canvas = canvas;
        }

        @Override
        public final void consume(Rectangle2 stripSource, int[] pixels, Point2 stripOrigin, Point2 stripBottomRight) {
            // Width and height are the corner differences: origin (0, 10) and bottom-right (100,
            // 20) give Rect(0, 10, 100, 10).
            this.canvas.drawPixels(pixels, new Rect(stripOrigin.getX(), stripOrigin.getY(), stripBottomRight.getX() - stripOrigin.getX(), stripBottomRight.getY() - stripOrigin.getY()));
        }
    }

    /**
     * Draws every pixel of the surface into a new PageItem of the same size, placed at location.
     * The canvas is disposed in the finally block even when reading fails, and the returned item
     * keeps what was drawn into it.
     */
    private static PageItem renderSurface(RasterImage2 surface, FloatPoint location) {
        PageItem image = new PageItem(location, new Bounds(surface.getWidth(), surface.getHeight()));
        PixelCanvas canvas = new PixelCanvas(new ElementInfo(surface.getWidth(), surface.getHeight()), image);
        try {
            PathSink sink = new PathSink(canvas);
            surface.readPixels(surface.getBounds(), sink);
        } finally {
            canvas.dispose();
        }
        return image;
    }

    /**
     * Depth-first search through groups that stops at the first TransformedText; a null array
     * counts as none. Visibility is not checked here, so a hidden text path still sends
     * buildLayout down the per-element branch.
     */
    private static boolean containsPath(PsdLayer[] layers) {
        if (layers == null) {
            return false;
        }
        for (PsdLayer layer : layers) {
            if (TypeHelper.IsInstance(layer, TransformedText.class)) {
                return true;
            }
            if (TypeHelper.IsInstance(layer, LayerGroup.class) && containsPath(((LayerGroup) layer).getChildren())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds children to container in array order, so later layers follow earlier ones; a null array
     * adds nothing.
     */
    private static void drawElements(PsdLayer[] elements, Container2 container) {
        if (elements == null) {
            return;
        }
        for (PsdLayer element : elements) {
            // A hidden group is skipped together with all of its children.
            if (element.isVisible()) {
                if (TypeHelper.IsInstance(element, LayerGroup.class)) {
                    drawElements(((LayerGroup) element).getChildren(), container);
                } else if (TypeHelper.IsInstance(element, TransformedText.class)) {
                    drawPath((TransformedText) element, container);
                } else if (element.getWidth() > 0 || element.getHeight() > 0) {
                    // Plain layers are rasterised at their own left and top offsets rather than at
                    // the origin.
                    container.addChild(renderSurface(element, new FloatPoint(element.getLeft(), element.getTop())));
                }
            }
        }
    }

    /**
     * Gives each text path its own Canvas, so its transform applies to every line and run added
     * under it.
     */
    private static void drawPath(TransformedText textPath, Container2 container) {
        Canvas newContainer = new Canvas();
        double[] transform = textPath.getTransformMatrix();
        // Only a six-entry matrix is applied; a null or differently sized array leaves the canvas
        // untransformed.
        if (transform != null && transform.length == 6) {
            newContainer.setRenderTransform(new Matrix((float) transform[0], (float) transform[1], (float) transform[2], (float) transform[3], (float) transform[4], (float) transform[5]));
        }
        // The canvas is attached before it is filled, and the lines below are added to it
        // afterwards.
        container.addChild(newContainer);
        LayoutContext context = new LayoutContext(textPath, null);
        // The cache opened here is disposed in the finally block, whether or not drawing the lines
        // succeeds.
        CachedImage image = context.openCache(false);
        try {
            LayerCollection lines = context.getLayers();
            int lineCount = lines.getCount();
            int yOffset = 0;
            for (int linePos = 0; linePos < lineCount; linePos++) {
                LayerRleState curLine = lines.get(linePos);
                if (linePos > 0) {
                    yOffset += curLine.getLineSpacing();
                }
                drawTextLine(newContainer, curLine, yOffset);
            }
        } finally {
            image.dispose();
        }
    }

    /**
     * Places one TextRun per segment of the line, moving x left to right from a start chosen by
     * the alignment.
     */
    private static void drawTextLine(Container2 container, LayerRleState line, int y) {
        double x = 0.0d;
        // 1 centers the line, 2 aligns it to the right
        switch (line.getAlignment()) {
            case 1:
                // Shifts the start left of the anchor: a measured width of 80 starts at -40 when
                // centred and at -80 when right-aligned.
                x = -(measureLine(line) / 2.0d);
                break;
            case 2:
                x = -measureLine(line);
                break;
            default:
                break;
        }
        Iterator runIter = line.getRuns().iterator();
        try {
            while (runIter.hasNext()) {
                StyledRun run = (StyledRun) runIter.next();
                // A run without segments draws nothing and only advances x by its character
                // column.
                if (run.getSegments() == null) {
                    x += (double) run.getCharColumn();
                } else {
                    Font2 font = run.getFont();
                    // Metrics, brush and pen are built once per run and shared by all its
                    // segments; the pen is transparent, so only the brush colour shows.
                    FontMetrics2 metrics = FontFolderRegistry.getInstance().getFontMetrics(font.getName(), font.getSize(), font.getStyle());
                    SolidBrush brush = new SolidBrush(new Color2(run.getStyle().getArgb()));
                    Pen pen = new Pen(Color2.Transparent);
                    int segNo = 0;
                    Iterator segIter = run.getSegments().iterator();
                    try {
                        while (segIter.hasNext()) {
                            TextSegment segment = (TextSegment) segIter.next();
                            // Negative left indents are ignored; only positive ones move x.
                            if (segment.getLeftIndent() > 0.0d) {
                                x += segment.getLeftIndent();
                            }
                            // getTop is added before every segment except the first. With no
                            // indents, widths of 30 and 40, spacing of 2 each and a top of 5 on
                            // the second segment, the first segment sits at 0, the second at 37,
                            // and x ends at 79.
                            if (segNo > 0) {
                                x += segment.getTop();
                            }
                            Rectangle2 rect = segment.getBounds();
                            container.addChild(new TextRun(metrics, brush, pen, new FloatPoint((float) x, y), segment.getText(), new Bounds(rect.getWidth(), rect.getHeight()), 0.0f));
                            x += rect.getWidth() + segment.getSpacing();
                            segNo++;
                        }
                    } finally {
                        // The iterator is disposed only when it implements Disposable.
                        if (TypeHelper.IsInstance(segIter, Disposable.class)) {
                            ((Disposable) segIter).dispose();
                        }
                    }
                }
            }
        } finally {
            if (TypeHelper.IsInstance(runIter, Disposable.class)) {
                ((Disposable) runIter).dispose();
            }
        }
    }

    /**
     * Sums the same advances that drawTextLine applies to the line, so any change to the advance
     * rules must be made in both methods; for the segments in drawTextLine's example it returns
     * 79.
     */
    private static double measureLine(LayerRleState line) {
        double width = 0.0d;
        Iterator runIter = line.getRuns().iterator();
        try {
            while (runIter.hasNext()) {
                StyledRun curRun = (StyledRun) runIter.next();
                if (curRun.getSegments() == null) {
                    width += (double) curRun.getCharColumn();
                } else {
                    int segNo = 0;
                    Iterator segIter = curRun.getSegments().iterator();
                    try {
                        while (segIter.hasNext()) {
                            TextSegment curSeg = (TextSegment) segIter.next();
                            if (curSeg.getLeftIndent() > 0.0d) {
                                width += curSeg.getLeftIndent();
                            }
                            if (segNo > 0) {
                                width += curSeg.getTop();
                            }
                            width += curSeg.getBounds().getWidth() + curSeg.getSpacing();
                            segNo++;
                        }
                    } finally {
                        if (TypeHelper.IsInstance(segIter, Disposable.class)) {
                            ((Disposable) segIter).dispose();
                        }
                    }
                }
            }
        } finally {
            if (TypeHelper.IsInstance(runIter, Disposable.class)) {
                ((Disposable) runIter).dispose();
            }
        }
        return width;
    }

    @Override
    public PageSize buildLayout(PageSettings pageSettings, Rectangle2 rect) {
        PageSize container = new PageSize(this.page.getWidth(), this.page.getHeight());
        PsdLayer[] layers = this.page.getLayerList();
        if (containsPath(layers)) {
            // text paths are drawn as elements over an empty background surface
            RasterImage2 surface = new CachedImage(null, this.page.getWidth(), this.page.getHeight());
            try {
                container.addChild(renderSurface(surface, FloatPoint.ORIGIN.Copy()));
            } finally {
                // The blank surface is disposed once its pixels are drawn into the PageItem,
                // before the layers are added on top.
                surface.dispose();
            }
            drawElements(layers, container);
        } else {
            // Without text paths, the page itself is rasterised as the single child at the origin.
            container.addChild(renderSurface(this.page, FloatPoint.ORIGIN.Copy()));
        }
        return container;
    }
}
