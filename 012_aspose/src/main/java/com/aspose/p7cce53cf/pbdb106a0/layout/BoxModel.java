/*
 * Renders a layout tree into bitmaps. The constructor sizes a BoxPainter from the given width and
 * height. render or renderWithTables flushes that painter, resets the rectangle and hands the tree
 * this renderer through accept. getResult returns the painter's list of finished bitmaps, and
 * getWidth and getHeight report the unrounded size kept in dimensions.
 */
package com.aspose.p7cce53cf.pbdb106a0.layout;

import com.aspose.engine.BoxRenderer;
import com.aspose.engine.util.Args;
import com.aspose.engine.output.DefaultResult;
import com.aspose.engine.output.Result;
import com.aspose.engine.model.boxes.LayoutNode;
import com.aspose.engine.model.boxes.RectangleI;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.runtime.system.DisposalRegistry;
import com.aspose.slides.runtime.system.Renderer;
import com.aspose.slides.runtime.system.geometry.Dimensions;
import com.aspose.slides.p6a2feef8.pbdb106a0.geometry.TextSize;
import com.aspose.slides.runtime.types.TypeUtil;

public class BoxModel extends BoxRenderer implements Renderer
{
    private final TextSize dimensions = new TextSize();
    private boolean disposed;

    public BoxModel(float width, float height)
    {
        this(new TextSize(width, height));
    }

    public BoxModel(TextSize textSize)
    {
        // The float size is truncated to whole units here, so 12.9 by 7.5 gives a 12 by 7 painter,
        // while dimensions below keeps the exact floats.
        super(new BoxPainter(new Dimensions((int) (textSize.getWidth()), (int) (textSize.getHeight()))),
            new RectangleI());
        textSize.copyTo(dimensions);
    }

    @Override
    public void render(LayoutNode boxModel)
    {
        Args.requireNonNull(boxModel, "boxModel");
        // Flushing first gives the painter a canvas to draw on, since the painter has none before
        // its first flush.
        painter.flush();
        rectangle.reset();
        Hashtable[] renderHints = {new Hashtable() };
        boxModel.accept(this, false, renderHints);
        Hashtable visited = renderHints[0];
    }

    @Override
    public void renderWithTables(LayoutNode boxModel, Hashtable[] renderHints)
    {
        Args.requireNonNull(boxModel, "boxModel");
        painter.flush();
        rectangle.reset();
        // Unlike render, the tree gets true and the caller's hint array instead of a fresh
        // one-element array.
        boxModel.accept(this, true, renderHints);
    }

    @Override
    public Result createResult()
    {
        return new DefaultResult();
    }

    @Override
    public float getWidth()
    {
        return dimensions.getWidth();
    }

    @Override
    public float getHeight()
    {
        return dimensions.getHeight();
    }

    @Override
    public Object getResult()
    {
        return painter.getResult();
    }

    @Override
    public void dispose()
    {
        disposeInternal(true);
        DisposalRegistry.unregister(this);
    }

    protected void disposeInternal(boolean disposing)
    {
        // The flag makes a second dispose a no-op, so the painter is disposed at most once.
        if (!disposed)
        {
            if (disposing)
            {
                TypeUtil.<BoxPainter> cast(this.painter, BoxPainter.class).dispose();
            }

            disposed = true;
        }
    }
}
