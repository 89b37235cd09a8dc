/*
 * Paints layout boxes and text onto bitmap canvases and collects the finished canvases in a list.
 * Painting needs a current canvas, which exists only after flush or getResult has run flushCanvas.
 * Each such call moves the current canvas into items and starts a new blank one of the pixel size
 * computed in the constructor. paintBox draws a node's background rectangle, then up to eight
 * border lines through drawImage, plain ones first and then table ones. paintText draws a text run
 * at its origin, and every renderer, brush and pen is disposed in a finally block right after use.
 */
package com.aspose.p7cce53cf.pbdb106a0.layout;

import com.aspose.engine.ScanDecoderBase;
import com.aspose.engine.util.Units;
import com.aspose.engine.output.RenderHints;
import com.aspose.engine.model.boxes.LayoutNode;
import com.aspose.engine.model.boxes.TextItem;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.runtime.system.DisposalRegistry;
import com.aspose.slides.runtime.system.Renderer;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.Bitmap;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.Bounds;
import com.aspose.slides.runtime.system.geometry.Dimensions;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.FontSpec;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.Graphics;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.Holder;
import com.aspose.slides.runtime.system.geometry.PointF2;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.ShapeRenderer;
import com.aspose.slides.runtime.system.geometry.SolidBrush;

public class BoxPainter extends ScanDecoderBase implements Renderer
{
    /**
     * Canvas size in pixels, used for each new Bitmap in flushCanvas.
     */
    private Dimensions size = new Dimensions();
    private Dimensions bounds = new Dimensions();
    /**
     * Finished canvases in the order they were flushed; getResult returns this same list.
     */
    private final List<Bitmap> items;

    /**
     * Canvas currently painted on; null until the first flushCanvas.
     */
    private Bitmap canvas;
    private boolean disposed;

    public BoxPainter(Dimensions dimensions)
    {
        dimensions.attach(bounds);

        // The given sizes are converted with Units.toPixels and truncated by the int cast, so a
        // converted 100.7 becomes a 100-pixel canvas side.
        float width = Units.toPixels(dimensions.getWidth());
        float height = Units.toPixels(dimensions.getHeight());
        size = new Dimensions((int) width, (int) height);

        this.items = new List<Bitmap>();
    }

    @Override
    public Object getResult()
    {
        // Flushing first means the returned list includes the canvas painted since the last flush,
        // at the cost of starting a new blank canvas on every call.
        flushCanvas();
        return items;
    }

    @Override
    public void flush()
    {
        flushCanvas();
    }

    @Override
    public void paintBox(LayoutNode node, PointF2 origin, boolean measureOnly, Hashtable[] renderHints)
    {
        // The box position is the parent origin plus the node's own offset, e.g. origin (5,5) and
        // node position (5,15) give (10,20); border lines below are placed relative to this point.
        PointF2 offset = new PointF2(origin.getX() + (node.getBounds().getX()), origin.getY() + (node.getBounds().getY()));
        Bounds box = new Bounds(offset.getOrigin(), node.getBounds().getSize().getLength());
        // A transparent background is skipped entirely; otherwise the box rectangle is drawn with
        // the background brush, but only when measureOnly is false.
        if (!(node.getStyle().getBackground().isTransparent()))
        {
            ShapeRenderer imageRenderer = ShapeRenderer.create(canvas);
            try
            {
                SolidBrush brush = new SolidBrush(node.getStyle().getBackground().getBrush());
                try
                {
                    imageRenderer.setUnit(3);
                    if (!measureOnly)
                    {
                        imageRenderer.strokeRectangle(brush, box.getRect());
                    }
                }
                finally
                {
                    if (brush != null)
                    {
                        brush.dispose();
                    }
                }
            }
            finally
            {
                if (imageRenderer != null)
                {
                    imageRenderer.dispose();
                }
            }
        }

        // Each border side is drawn only when its width is positive and its style is not 0;
        // createHolder gets side index 0 for top, 1 right, 2 bottom and 3 left, with an empty tag
        // for these plain borders.
        if (node.getStyle().getTopBorder().getWidth() > 0 && node.getStyle().getTopStyle() != 0)
        {
            Holder underline = createHolder(node.getStyle().getTopColor().getBrush(), node.getStyle(), 0, "").getBrush();
            // The line is inset by half the stroke width so the stroke, centred on the line, stays
            // inside the box. A width of 4 puts the line at y=2, covering 0 to 4.
            float y = (Units.borderWidth(node.getStyle().getTopBorder()) / 2);
            // Worked trace: with the box rect at (10,20), node width 40 and a converted border
            // width of 4, the line runs from (10,22) to (50,22) once drawImage adds the rect
            // origin.
            drawImage(0, y, node.getBounds().getWidth(), y, Units.borderWidth(node.getStyle().getTopBorder()), underline.getBrush(), box.getRect(), measureOnly, renderHints);
        }

        if (node.getStyle().getRightBorder().getWidth() > 0 && node.getStyle().getRightStyle() != 0)
        {
            Holder underline = createHolder(node.getStyle().getRightColor().getBrush(), node.getStyle(), 1, "").getBrush();
            // The line runs vertically at the width minus half the stroke, e.g. width 40 with a
            // 4 stroke gives x=38.
            float x = node.getBounds().getWidth() - (Units.borderWidth(node.getStyle().getRightBorder()) / 2);
            drawImage(x, 0, x, node.getBounds().getHeight(), Units.borderWidth(node.getStyle().getRightBorder()), underline.getBrush(), box.getRect(), measureOnly, renderHints);
        }

        if (node.getStyle().getBottomBorder().getWidth() > 0 && node.getStyle().getBottomStyle() != 0)
        {
            Holder underline = createHolder(node.getStyle().getBottomColor().getBrush(), node.getStyle(), 2, "").getBrush();
            // The line runs horizontally at the height minus half the stroke, keeping the far edge of
            // the stroke on the box edge.
            float y = node.getBounds().getHeight() - (Units.borderWidth(node.getStyle().getBottomBorder()) / 2);
            drawImage(0, y, node.getBounds().getWidth(), y, Units.borderWidth(node.getStyle().getBottomBorder()), underline.getBrush(), box.getRect(), measureOnly, renderHints);
        }

        if (node.getStyle().getLeftBorder().getWidth() > 0 && node.getStyle().getLeftStyle() != 0)
        {
            Holder underline = createHolder(node.getStyle().getLeftColor().getBrush(), node.getStyle(), 3, "").getBrush();
            // The line runs vertically at half the stroke width from the left edge.
            float x = Units.borderWidth(node.getStyle().getLeftBorder()) / 2;
            drawImage(x, 0, x, node.getBounds().getHeight(), Units.borderWidth(node.getStyle().getLeftBorder()), underline.getBrush(), box.getRect(), measureOnly, renderHints);
        }

        // Table borders repeat the plain border placement with the tag "table" and also require
        // the border object to be non-null, so a null table border skips its block instead of
        // being read.
        if (node.getStyle().getTableTopBorder() != null && node.getStyle().getTableTopBorder().getWidth() > 0 && node.getStyle().getTableTopStyle() != 0)
        {
            Holder underline = createHolder(node.getStyle().getTableTopColor().getBrush(), node.getStyle(), 0, "table").getBrush();
            float y = (Units.borderWidth(node.getStyle().getTableTopBorder()) / 2);
            drawImage(0, y, node.getBounds().getWidth(), y, Units.borderWidth(node.getStyle().getTableTopBorder()), underline.getBrush(), box.getRect(), measureOnly, renderHints);
        }

        if (node.getStyle().getTableRightBorder() != null && node.getStyle().getTableRightBorder().getWidth() > 0 && node.getStyle().getTableRightStyle() != 0)
        {
            Holder underline = createHolder(node.getStyle().getTableRightColor().getBrush(), node.getStyle(), 1, "table").getBrush();
            float x = node.getBounds().getWidth() - (Units.borderWidth(node.getStyle().getTableRightBorder()) / 2);
            drawImage(x, 0, x, node.getBounds().getHeight(), Units.borderWidth(node.getStyle().getTableRightBorder()), underline.getBrush(), box.getRect(), measureOnly, renderHints);
        }

        if (node.getStyle().getTableBottomBorder() != null && node.getStyle().getTableBottomBorder().getWidth() > 0 && node.getStyle().getTableBottomStyle() != 0)
        {
            Holder underline = createHolder(node.getStyle().getTableBottomColor().getBrush(), node.getStyle(), 2, "table").getBrush();
            float y = node.getBounds().getHeight() - (Units.borderWidth(node.getStyle().getTableBottomBorder()) / 2);
            drawImage(0, y, node.getBounds().getWidth(), y, Units.borderWidth(node.getStyle().getTableBottomBorder()), underline.getBrush(), box.getRect(), measureOnly, renderHints);
        }

        if (node.getStyle().getTableLeftBorder() != null && node.getStyle().getTableLeftBorder().getWidth() > 0 && node.getStyle().getTableLeftStyle() != 0)
        {
            Holder underline = createHolder(node.getStyle().getTableLeftColor().getBrush(), node.getStyle(), 3, "table").getBrush();
            float x = (Units.borderWidth(node.getStyle().getTableLeftBorder()) / 2);
            drawImage(x, 0, x, node.getBounds().getHeight(), Units.borderWidth(node.getStyle().getTableLeftBorder()), underline.getBrush(), box.getRect(), measureOnly, renderHints);
        }
    }

    /**
     * Placeholders draw nothing, so measuring or painting one leaves the canvas unchanged.
     */
    @Override
    public void drawPlaceholder(String name, float width, float height, float baseline, float depth, boolean measureOnly, Hashtable[] renderHints)
    {
    }

    @Override
    public void paintText(TextItem text, PointF2 origin, RenderHints hints, boolean measureOnly, Hashtable[] renderHints)
    {
        String line = text.getText();
        float x = origin.getX(), y = origin.getY();

        // When the style's font holder is the same as Holder.NONE the default holder is used, so
        // text without its own brush still gets one.
        Holder brush = Holder.isSame(Holder.NONE, text.getStyle().getFontHolder()) ? Holder.defaultHolder() : text.getStyle().getFontHolder().getBrush();
        ShapeRenderer textRenderer = ShapeRenderer.create(canvas);
        try
        {
            SolidBrush solidBrush = new SolidBrush(brush.getBrush());
            try
            {
                textRenderer.setUnit(3);
                // Text is placed with its origin exactly at the given point, with no node offset
                // added as paintBox does for boxes.
                textRenderer.drawTextAt(line, new FontSpec(text.getStyle().getFamily(), text.getStyle().getSize(), text.getStyle().getStyleFlags(), 3), solidBrush, x, y);
            }
            finally
            {
                if (solidBrush != null)
                {
                    solidBrush.dispose();
                }
            }
        }
        finally
        {
            if (textRenderer != null)
            {
                textRenderer.dispose();
            }
        }
    }

    /**
     * Draws one straight line of the given thickness: x,y is the start point and the width,height
     * pair is the end point, and all four are shifted by the rect's x and y so callers can pass
     * box-relative coordinates.
     */
    private void drawImage(float x, float y, float width, float height, float thick, Holder brush, Bounds bounds, boolean measureOnly, Hashtable[] renderHints)
    {
        float originX = (x + (bounds.getX()));
        float originY = (y + (bounds.getY()));
        float originWidth = (width + (bounds.getX()));
        float originHeight = (height + (bounds.getY()));
        ShapeRenderer imageRenderer = ShapeRenderer.create(canvas);
        try
        {
            Graphics pen = new Graphics(brush.getBrush(), thick);
            try
            {
                imageRenderer.setUnit(3);
                imageRenderer.drawLineFloat(pen, originX, originY, originWidth, originHeight);
            }
            finally
            {
                if (pen != null)
                {
                    pen.dispose();
                }
            }
        }
        finally
        {
            if (imageRenderer != null)
            {
                imageRenderer.dispose();
            }
        }
    }

    /**
     * Moves the current canvas, if any, into items and replaces it with a blank bitmap of the
     * pixel size; the first call adds nothing because canvas is still null. Example: render
     * flushes to create canvas A and painting fills A. getResult then adds A, creates B and
     * returns [A], and a second getResult adds B, giving [A, B].
     */
    private void flushCanvas()
    {
        if (canvas != null)
        {
            this.items.addItem(canvas);
        }

        canvas = new Bitmap(size.getWidth(), size.getHeight());
        ShapeRenderer imageRenderer = ShapeRenderer.create(canvas);
        try
        {
            // The new canvas is drawn over from 0,0 to the bounds size with a transparent brush
            // before anything else is painted.
            SolidBrush brush = new SolidBrush(Holder.transparent().getBrush());
            try
            {
                imageRenderer.setUnit(3);
                imageRenderer.strokeEllipseInt(brush, 0, 0, bounds.getWidth(), bounds.getHeight());
            }
            finally
            {
                if (brush != null)
                {
                    brush.dispose();
                }
            }

        }
        finally
        {
            if (imageRenderer != null)
            {
                imageRenderer.dispose();
            }
        }
    }

    @Override
    public void dispose()
    {
        disposeInternal(true);
        DisposalRegistry.unregister(this);
    }

    protected void disposeInternal(boolean disposing)
    {
        if (!disposed)
        {
            // Only the current canvas is disposed here; bitmaps already moved into items are not
            // touched, and a second call does nothing because of the flag.
            if (disposing && this.canvas != null)
            {
                this.canvas.dispose();
            }

            disposed = true;
        }
    }
}
