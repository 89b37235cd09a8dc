package com.belvovio.parser.internal.c.a.e.i.ax;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.Element2;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.c.a.e.i.bi.ImageCodecException;
import com.belvovio.parser.internal.c.a.e.i.bj.Canvas;
import com.belvovio.parser.internal.c.a.e.i.bj.Painter;

import java.io.IOException;

/**
 * Common methods and fields for the records
 */
public abstract class BaseRecord implements Element2 {
    /**
     * Reads the record from the data
     *
     * @param wmf  Input data
     * @param pos  Offset of the required data
     * @param size Size of the data to be read
     * @throws ImageCodecException
     * @throws IOException
     */
    public abstract void parse(byte[] wmf, int pos, int size) throws ImageCodecException, IOException;

    @Override
    public void render(Painter p, RenderContext ctx, int depth) throws ImageCodecException {
        Canvas canvas = (Canvas) p;

        canvas.prepare();

        renderBuffer(canvas, ctx, depth);
    }

    /**
     * Renders record on the canvas
     *
     * @param c     Canvas to render the record on
     * @param ctx   Context for rendering
     * @param depth Current depth in record tree
     * @throws ImageCodecException
     */
    protected void renderBuffer(Canvas c, RenderContext ctx, int depth) throws ImageCodecException {

    }
}
