/*
 * Defines the drawing callbacks that a metafile record player issues, passing the rectangles,
 * points, colours and bitmap bytes each record decodes. The six begin, end, clip and path hooks
 * default to doing nothing, so a subclass that only measures or only renders overrides just what
 * it needs; every other operation, including state save and restore, mode settings, finish, reset
 * and flush, is abstract and has to be implemented.
 */
package com.belvovio.parser.internal.c.a.i.t.bounds;

import com.belvovio.parser.internal.components.vendor.imaging.toolkit.bitmap.Bounds;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.components.vendor.imaging.toolkit.paint.GraphicsEngine;
import com.belvovio.parser.internal.components.vendor.imaging.toolkit.paint.Pen;

abstract class RenderHandler {

    void beginDrawing() {
        // no-op by default
    }

    void endDrawing() {
        // no-op by default
    }

    void setClipRect(Rectangle3 value) {
        // no-op by default
    }

    void setClipPath(Rectangle3 value) {
        // no-op by default
    }

    void beginPath() {
        // no-op by default
    }

    void endPath() {
        // no-op by default
    }

    abstract void drawArc(Rectangle3 rect, FloatPoint start, FloatPoint end);

    abstract void drawPie(Rectangle3 rect, FloatPoint start, FloatPoint end);

    abstract void fillEllipse(Rectangle3 rect);

    abstract void drawText(FloatPoint point, String text);

    abstract void drawEllipse(Rectangle3 bounds);

    abstract void drawPath(WmfPathRecord wmfPathRecord, Pen pen, Brush brush);

    abstract void setPosition5(FloatPoint floatPoint);

    abstract void drawChord(Rectangle3 rect, FloatPoint start, FloatPoint end);

    abstract void drawPolyline(FloatPoint[] values);

    abstract void drawPolygon(FloatPoint[] values);

    abstract void drawPolyBezier(FloatPoint[] values);

    abstract void drawPolyPolyline(FloatPoint[][] values);

    abstract void drawPolyPolygon(FloatPoint[][] values);

    abstract void drawRectangle(Rectangle3 rect);

    abstract void drawRoundRect(Rectangle3 bounds, Bounds bounds1);

    abstract void setPixel(FloatPoint point, Color2 color);

    abstract void drawBitmap(Rectangle3 rect, Rectangle3 rect1, byte[] bytes);

    abstract void drawTextAt(FloatPoint point, String text);

    abstract void fillRectangle(Rectangle3 rect);

    abstract void drawStretchDib(Rectangle3 rect, Rectangle3 rect1, GraphicsEngine engine, Color2 bkColor, int bkMode, byte[] dibData);

    abstract void finish();

    abstract void reset();

    abstract void flush();

    abstract void pushState();

    abstract void popState();

    abstract void setStretchMode();

    abstract void closeFigure();

    abstract void setMapMode(int mapMode);

    abstract void setPolyFillMode(int polyFillMode);

    /**
     * setTransparent is the only public member; the others are package-private, so implementations
     * have to live in this package.
     */
    public abstract void setTransparent(boolean isBkTransparent);
}
