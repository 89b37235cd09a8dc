/*
 * Holds the drawing state of one chart marker: a fill-side ShapeStyleState, an outline-side
 * LineStyleState, a MarkerSymbolType code and a size in pixels. The setDefault methods change
 * values only while the symbol is still -1. drawSymbol builds the symbol's geometry around a
 * centre point and passes it to the fill state first and the outline state second.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry;

class MarkerData implements ChartMarkerStyle {

    MarkerData(ChartModel2 model, Object sharedRoot) {
        this.document = model;
        this.owner = sharedRoot;
        initialize();
    }

    private void initialize() {
        symbolData = new ShapeStyleState(document, owner, 5);
        sizeData = new LineStyleState(document, 7);

        // default size is 7 points, converted to pixels at the renderer's resolution
        GraphicsRenderer renderer = document.getRenderer();
        // Without a renderer 96 dpi is assumed, so 7 points becomes round(7*96/72) = round(9.33) =
        // 9 pixels.
        float dpi = renderer == null ? 96f : renderer.getX();
        size = DoubleUtil.round(7.0F * dpi / 72.0F);
    }

    private ShapeStyleState symbolData;

    ShapeStyleState getSymbolData() {
        return symbolData;
    }

    @Override
    public StyleStateHolder getFillStyle() {
        return symbolData;
    }

    private LineStyleState sizeData;

    LineStyleState getSizeData() {
        return sizeData;
    }

    @Override
    public ChartStyle getLineStyle() {
        return sizeData;
    }

    private int size;

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public void setSize(int value) {
        size = value;
    }

    /**
     * Both start at -1 (NotDefined); while symbol stays -1, setDefaultSymbol and setDefaultSize
     * may still replace symbol and size.
     */
    private int symbol = -1;
    private int symbolState = -1;

    @Override
    public int getSymbol() {
        // symbolState 0 overrides the stored symbol and reports None, which also makes isVisible
        // false and drawSymbol draw nothing.
        if (symbolState == 0)
            return 4;

        return symbol;
    }

    @Override
    public void setSymbol(int value) {
        symbol = value;
    }

    /**
     * A marker is visible unless its symbol is None (4).
     */
    boolean isVisible() {
        if (getSymbol() == 4) {
            return false;
        } else {

            return true;
        }
    }

    private Object owner;

    /**
     * Two hidden markers are equal whatever their styles; visible ones must match in symbol, in
     * both style states and in size.
     */
    boolean isEqualTo(MarkerData md) {
        if (isVisible() != md.isVisible())
            return false;

        if (!isVisible())
            return true;

        if (getSymbol() != md.getSymbol())
            return false;

        if (!getSymbolData().isEquivalentTo(md.getSymbolData()))
            return false;

        if (!getSizeData().isEquivalentTo(md.getSizeData()))
            return false;

        if (getSymbol() != md.getSymbol())
            return false;

        if (getSize() != md.getSize())
            return false;

        return true;
    }

    void setDefaultSymbol(int i) {
        // Only an unset symbol takes the default, so an explicit choice, None included, is kept.
        if (getSymbol() == -1) {
            setSymbol(i);
        }
    }

    void setDefaultSize(int pointSize) {
        // Applies only while the symbol is still -1, so a marker with a chosen symbol keeps its
        // current size; pointSize 5 at 96 dpi gives round(6.67) = 7 pixels.
        if (getSymbol() == -1) {
            GraphicsRenderer renderer = document.getRenderer();
            float dpi = renderer == null ? 96f : renderer.getX();
            size = DoubleUtil.round(pointSize * dpi / 72.0F);
        }
    }

    private ChartModel2 document;

    void drawAt(float x, float y) {
        drawSymbol(x, y, getSize());
    }

    void drawSymbol(float cx, float cy, float markerSize) {

        if (getSymbol() == 4) {
            return;
        }
        new RectangleF(cx - markerSize / 2f, cy - markerSize / 2f, markerSize, markerSize);
        document.getRenderer();

        float md2 = markerSize / 2f;
        // r is half the size, rounded, and the square, circle, star, X, diamond and triangle
        // shapes span 2r around the centre; size 10 gives r = 5 and a box from (cx-5, cy-5) to
        // (cx+5, cy+5).
        int r = DoubleUtil.round(md2);
        PathGeometry path = new PathGeometry();
        // symbol codes are the MarkerSymbolType values
        switch (getSymbol()) {
        // Square (7): the same rectangle path is filled and then outlined.
        case 7:
            path.addRectangle(new RectangleF(cx - r, cy - r, 2 * r, 2 * r));
            getSymbolData().drawPath(path);
            sizeData.drawPath(path);
            break;
        case 0:
            path.addEllipse(cx - r, cy - r, 2 * r, 2 * r);
            getSymbolData().drawPath(path);
            sizeData.drawPath(path);
            break;
        // Star (8): a filled square crossed by both diagonals and a vertical centre line, all
        // drawn as outline lines.
        case 8:
            float dx = cx - r;
            float dy = cy - r;
            getSymbolData().drawRect(new RectangleF(dx, dy, 2 * r, 2 * r));

            sizeData.addLine(dx, dy, dx + 2 * r, dy + 2 * r);
            sizeData.addLine(dx, dy + 2 * r, dx + 2 * r, dy);
            sizeData.addLine(dx + r, dy, dx + r, dy + 2 * r);
            break;
        // Dot (3): a bar half the size wide and a quarter high, with its left edge at cx; size 8
        // gives s = 4, s2 = 2 and top = cy - 1, because s2 / 2 is integer division.
        case 3:
            int s = DoubleUtil.round(markerSize / 2f);
            int s2 = DoubleUtil.round(markerSize / 4f);
            float top;
            // For bars under 2 pixels high the top is rounded to a whole pixel; s2 = 1 gives top =
            // (int)(cy + 0.5).
            if (s2 < 2) {
                top = (int) (cy - s2 / 2 + 0.5);
            } else
                top = cy - s2 / 2;

            getSymbolData().drawRect(new RectangleF(cx, top, s, s2));
            sizeData.addGeometryPath(new RectangleF(cx, top, s, s2));

            break;
        // Dash (1): a bar the full size wide and a quarter high, centred on the point; size 12
        // gives w = 12, h = 3, _x = cx - 6 and _y = cy - 1, since both halves use integer
        // division.
        case 1:
            int w = DoubleUtil.round(markerSize);
            int h = DoubleUtil.round(markerSize / 4f);
            float _x = cx - w / 2;
            float _y = cy - h / 2;

            getSymbolData().drawRect(new RectangleF(_x, _y, w, h));
            sizeData.addGeometryPath(new RectangleF(_x, _y, w, h));

            break;
        // X (10): a filled square with both diagonals as outline lines.
        case 10:
            dx = cx - r;
            dy = cy - r;
            getSymbolData().drawRect(new RectangleF(dx, dy, 2 * r, 2 * r));

            sizeData.addPathLine(new PointF(dx, dy), new PointF(dx + 2 * r, dy + 2 * r));
            sizeData.addPathLine(new PointF(dx, dy + 2 * r), new PointF(dx + 2 * r, dy));
            break;
        // Diamond (2): four points r from the centre at left, top, right and bottom, joined as one
        // polygon.
        case 2:
            PointF[] p = (PointF[]) ArrayUtil2.unwrap(ArrayUtil2.createInstance(
                    ValueConverter.getTypeInfo(PointF.class), 4));
            p[0].setX(cx - r);
            p[0].setY(cy);

            p[1].setX(cx);
            p[1].setY(cy - r);

            p[2].setX(cx + r);
            p[2].setY(cy);

            p[3].setX(cx);
            p[3].setY(cy + r);
            path.addPolygon(p);

            getSymbolData().drawPath(path);
            sizeData.drawPath(path);

            break;
        // Triangle (9): apex at (cx, cy - r) and base corners at cy + r, so it fills the same 2r
        // box.
        case 9:
            PointF[] pp = (PointF[]) ArrayUtil2.unwrap(
                    ArrayUtil2.createInstance(ValueConverter.getTypeInfo(PointF.class), 3));
            pp[0].setX(cx - r);
            pp[0].setY(cy + r);

            pp[1].setX(cx);
            pp[1].setY(cy - r);

            pp[2].setX(cx + r);
            pp[2].setY(cy + r);
            path.addPolygon(pp);

            getSymbolData().drawPath(path);
            sizeData.drawPath(path);

            break;
        // Codes without a case here, including -1, Picture (5) and Plus (6), draw nothing.
        default:
            break;
        }
    }
}
