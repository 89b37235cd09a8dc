/*
 * Defines a two-color pattern paint: a style code selects one of the 53 tile patterns in
 * sizeTable, and createImage renders one tile of that pattern into a new bitmap sized from the
 * style's table row. renderGlyph dispatches on the style code to a private draw routine. Each
 * routine opens a canvas through createCanvas, floods the background through drawPathInBox,
 * strokes lines or fills small shapes in the other color, and disposes the canvas. A routine that
 * returns false makes renderGlyph dispose the tile and return null. createPaint instead yields
 * only a solid paint of the first color, and some routines reuse a style-12 GlyphSpec as the paint
 * for part of their tile.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.Graphics2;
import com.aspose.slides.internal.system.drawing.Pen;
import com.aspose.slides.internal.system.drawing.Point2;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.SolidBrush;
import com.aspose.slides.internal.system.drawing.TransformablePaint;

import java.awt.Paint;
import java.awt.RenderingHints;

/**
 * Holds a style code plus two colors. In most styles the first color is the foreground and the
 * second the background; styles 13, 14 to 17 and 46 swap those roles. The getters return the
 * stored ColorValue instances themselves, not copies.
 */
public final class GlyphSpec extends TransformablePaint {
    /**
     * Row index into sizeTable and selector for renderGlyph's switch. It must lie in 0 to 52, the
     * range of table rows, or the size lookup throws ArrayIndexOutOfBoundsException before the
     * switch is reached.
     */
    private final int styleCode;
    /**
     * First color: the foreground in most styles and the only color createPaint uses.
     */
    private final ColorValue firstPath;
    /**
     * Second color: the background in most styles, flooded across the tile before anything else is
     * drawn.
     */
    private final ColorValue secondPath;
    /**
     * Offsets added to most drawing coordinates below; since both are zero, positions are
     * effectively measured from the bitmap's top-left pixel.
     */
    private static final float originX = 0f;
    private static final float originY = 0f;
    private static final int defaultWidth = 7;
    private static final int defaultHeight = 1;
    // Tile width, tile height and pen width, indexed by style code.
    static final double[][] sizeTable =
            {
                    new double[] {8, 8, 1}, {8, 8, 1}, {8, 8, 1}, {8, 8, 1}, {8, 8, 1}, {8, 8, 1}, {8, 8, 1},
                    new double[] {8, 4, 1}, {4, 4, 1}, {4, 2, 1}, {4, 4, 1}, {8, 8, 1},
                    new double[] {2, 2, 1}, {4, 4, 1}, {4, 2, 1}, {4, 4, 1}, {8, 4, 1}, {8, 8, 1}, {4, 4, 1},
                    {4, 4, 1}, {4, 4, 1}, {4, 4, 1}, {8, 8, 2}, {8, 8, 2},

                    new double[] {4.8999999999999995, 4.8999999999999995, 1}, new double[] {4.8999999999999995, 4.8999999999999995, 1}, {2, 2, 1}, {2, 2, 1}, {4.2, 4.2, 2}, {4.2, 4.2, 2},
                    new double[] {4, 8, 1}, {4, 8, 1},

                    new double[] {8, 8, 1}, {8, 8, 1}, {8, 8, 1}, {8, 8, 1}, {8, 4, 1}, {8, 4.5, 1},
                    {8, 8, 1}, {8, 8, 1}, {8, 8, 1}, {8, 8, 1},
                    {8, 8, 1}, {8, 8, 1}, {8, 8, 1}, {8, 8, 1}, {4, 4, 1}, {9, 9, 1}, {4.2, 4.2, 1}, {4, 4, 1}, {8, 8, 1}, {8, 8, 1}, {8, 8, 1}
            };

    /**
     * Single-color form: the given color becomes the first color and a copy of
     * ColorValue.getDefault() becomes the second, so background-filled styles use that default as
     * their background.
     */
    public GlyphSpec(int _styleCode, ColorValue color)
    {
        this(_styleCode, color.copy(), ColorValue.getDefault().copy());
    }

    /**
     * Allocates two fresh ColorValue holders and fills them through copyTo, so the spec keeps its
     * own objects rather than the arguments; a null color fails with NullPointerException when
     * copyTo is called on it.
     */
    public GlyphSpec(int _styleCode, ColorValue color1, ColorValue color2)
    {
        firstPath = new ColorValue();
        secondPath = new ColorValue();
        styleCode = _styleCode;
        color1.copyTo(firstPath);
        color2.copyTo(secondPath);
    }

    public final ColorValue getSecondPath()
    {
        return secondPath;
    }

    public final ColorValue getFirstPath()
    {
        return firstPath;
    }

    public final int getStyleCode()
    {
        return styleCode;
    }

    /**
     * Builds a new spec from copies of both colors, and the constructor then fills its own fresh
     * holders from them, so the clone holds no ColorValue instance of this paint.
     */
    @Override
    public Object deepClone()
    {
        return new GlyphSpec(styleCode, firstPath.copy(), secondPath.copy());
    }

    /**
     * Returns a paint built from the first color alone, so a caller asking for a plain Paint gets
     * a solid fill; only createImage produces the patterned tile.
     */
    @Override
    public Paint createPaint()
    {
        return firstPath.toPaint();
    }

    /**
     * Renders a fresh tile on each call; the caller owns the returned image and receives null when
     * the style's routine reports failure.
     */
    public AbstractRasterImage createImage()
    {
        return renderGlyph(this);
    }

    // Renders one tile of the pattern selected by the style code; returns null when the style is not supported.
    private static AbstractRasterImage renderGlyph(TransformablePaint pnt)
    {
        AbstractRasterImage image = null;
        boolean fOk = true;
        // A null paint is rejected with ArgumentException; a paint that is not a GlyphSpec fails
        // at the cast below with ClassCastException.
        if (pnt == null)
            throw new ArgumentException();
        image = null;
        GlyphSpec spec = (GlyphSpec)pnt;
        // Table sizes are truncated to whole pixels. Styles 24 and 25 (4.9) and styles 28, 29 and
        // 48 (4.2) each get a 4x4 bitmap, and style 37 (8 by 4.5) gets 8x4, while the draw
        // routines keep working with the unrounded float sizes.
        int width = (int)getBaseSize(spec);
        int height = (int)getMidSize(spec);
        image = new Bitmap(width, height, 2498570);
        if (image == null)
            return null;
        // Styles that share a routine differ only through their sizeTable row or a style check
        // inside the routine; for example 0, 25, 27 and 29 draw the same single line on tiles of
        // size 8, 4.9, 2 and 4.2.
        switch (spec.getStyleCode())
        {
            case 0:
            case 25:
            case 27:
            case 29:
                // Only the two single-line groups log the numeric style and its GlyphStyle name
                // before drawing.
                Trace.writeLine("style=" + spec.getStyleCode() + ":"
                        + EnumBase.getName(GlyphStyle.class, spec.getStyleCode()));
                fOk = drawBottomLine(image, spec);
                break;

            case 1:
            case 24:
            case 26:
            case 28:
                Trace.writeLine("style=" + spec.getStyleCode() + ":"
                        + EnumBase.getName(GlyphStyle.class, spec.getStyleCode()));
                fOk = drawRightLine(image, spec);
                break;

            case 2:
                fOk = drawCrossLines(image, spec);
                break;

            case 3:
                fOk = drawSlashCross(image, spec);
                break;

            case 4:
            case 43:
            case 48:
                fOk = drawDoubleBars(image, spec);
                break;

            case 5:
                fOk = drawXMark(image, spec);
                break;

            case 6:
            case 7:
            case 8:
            case 9:
            case 14:
            case 15:
            case 16:
            case 17:
                fOk = drawFourSegments(image, spec);
                break;

            case 10:
            case 13:
            case 44:
            case 51:
                fOk = drawFramedBox(image, spec);
                break;

            case 11:
                fOk = drawRoundDots(image, spec);
                break;

            case 12:
                fOk = drawSplitSquares(image, spec);
                break;

            case 18:
            case 22:
                fOk = drawZigzagUp(image, spec);
                break;

            case 19:
            case 23:
                fOk = drawArrowCross(image, spec);
                break;

            case 20:
            case 21:
                fOk = drawStairs(image, spec);
                break;

            case 30:
            case 31:
                fOk = drawHorizontalBar(image, spec);
                break;

            case 32:
                fOk = drawBreakMarks(image, spec);
                break;

            case 33:
                fOk = drawCatchMarks(image, spec);
                break;

            case 34:
            case 35:
                fOk = drawGrid(image, spec);
                break;

            case 36:
                fOk = drawCorners(image, spec);
                break;

            case 37:
                fOk = drawFilledHex(image, spec);
                break;

            case 38:
                fOk = drawXStroke(image, spec);
                break;

            case 39:
                fOk = drawTriangleLines(image, spec);
                break;

            case 40:
                fOk = drawStarLines(image, spec);
                break;

            case 41:
                fOk = drawThreeBlocks(image, spec);
                break;

            case 42:
                fOk = drawCornerGlyph(image, spec);
                break;

            case 45:
                fOk = drawArc(image, spec);
                break;

            case 46:
                fOk = drawZigzag(image, spec);
                break;

            case 47:
                fOk = drawCircleLines(image, spec);
                break;

            case 49:
            case 50:
                fOk = drawTwoBoxes(image, spec);
                break;

            case 52:
                fOk = drawDoubleArrow(image, spec);
                break;

            default:
                fOk = false;
                break;
        }
        // On failure the partly drawn bitmap is disposed here, so the caller never has to release
        // it and only a finished tile is returned.
        if (!fOk)
        {
            image.dispose();
            image = null;
            return null;
        }
        else
        {
            return image;
        }
    }

    /**
     * Opens a Graphics2 on the tile and turns antialiasing on when smoothMode is true, off
     * otherwise; only styles 2, 3 and 5 ask for smoothing, and the rest draw hard-edged pixels.
     */
    static Graphics2 createCanvas(AbstractRasterImage image, int fillMode, boolean smoothMode)
    {
        Graphics2 g2D = Graphics2.fromImage(image);
        if (!smoothMode)
            g2D.getGraphics2D().setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        else
            g2D.getGraphics2D().setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        return g2D;
    }

    /**
     * Floods the background by filling from (-1, -1) with size width+1 by height+1. The fill
     * therefore starts one pixel before the top and left edges and stops at the far edges; on an
     * 8x8 tile it spans -1 to 7 on both axes.
     */
    static void drawPathInBox(Graphics2 g2D, ColorValue pathColor, int width, int height)
    {
        g2D.fillRectangle(new SolidBrush(pathColor), -1, -1, width + 1, height + 1);
    }

    /**
     * Tile width, from column 0 of the style's row. Callers use it for the bitmap width and as the
     * span of most strokes.
     */
    private static float getBaseSize(GlyphSpec spec)
    {
        return (float)sizeTable[spec.getStyleCode()][0];
    }

    /**
     * Tile height, from column 1. Routines that draw square patterns ignore it and use the width
     * for both axes.
     */
    private static float getMidSize(GlyphSpec spec)
    {
        return (float)sizeTable[spec.getStyleCode()][1];
    }

    /**
     * Pen width, from column 2; only styles 22, 23, 28 and 29 have width 2, and all other rows
     * have 1.
     */
    private static float getLineWidth(GlyphSpec spec)
    {
        return (float)sizeTable[spec.getStyleCode()][2];
    }

    /**
     * Draws one horizontal line across the tile at y = lineWidth - 1. For style 0 (width 1) that
     * is the top row, y = 0; for style 29 (width 2, size 4.2) it is y = 1 on a 4x4 bitmap.
     */
    private static boolean drawBottomLine(AbstractRasterImage image, GlyphSpec spec)
    {
        float baseSize = getBaseSize(spec);
        float lineWidth = getLineWidth(spec);
        Graphics2 g2D = createCanvas(image, 1, false);
        if (g2D == null)
            return false;
        drawPathInBox(g2D, spec.getSecondPath(), (int)baseSize, (int)baseSize);
        g2D.drawLine(new Pen(spec.getFirstPath(), lineWidth), originX, originY + lineWidth - 1.0F, originX + baseSize, originY + lineWidth - 1.0F);
        g2D.dispose();
        return true;
    }

    /**
     * Counterpart of drawBottomLine on the other axis: one vertical line at x = lineWidth - 1.
     * Styles 1, 24 and 26 draw on column 0, and style 28, with width 2, on column 1.
     */
    private static boolean drawRightLine(AbstractRasterImage image, GlyphSpec spec)
    {
        float baseSize = getBaseSize(spec);
        float lineWidth = getLineWidth(spec);
        Graphics2 g2D = createCanvas(image, 1, false);
        if (g2D == null)
            return false;
        drawPathInBox(g2D, spec.getSecondPath(), (int)baseSize, (int)baseSize);
        g2D.drawLine(new Pen(spec.getFirstPath(), lineWidth), originX + lineWidth - 1.0F, originY, originX + lineWidth - 1.0F, originY + baseSize);
        g2D.dispose();
        return true;
    }

    /**
     * Draws two parallel down-right diagonals that start one pixel outside the tile. For style 2
     * (8x8) the half size is 4: the lines run (-1, 3) to (4, 8) and (3, -1) to (8, 4). The first
     * leaves the bottom at x = 4, where the second crosses the top, and both meet the side edges
     * at y = 4, so neighbouring tiles continue each stroke.
     */
    private static boolean drawCrossLines(AbstractRasterImage image, GlyphSpec spec)
    {
        float baseSize = getBaseSize(spec);
        float lineWidth = getLineWidth(spec);
        Graphics2 g2D = createCanvas(image, 1, true);
        if (g2D == null)
            return false;
        drawPathInBox(g2D, spec.getSecondPath(), (int)baseSize, (int)baseSize);
        g2D.drawLine(new Pen(spec.getFirstPath(), lineWidth), originX - 1, originY + (int)((double)baseSize / 2D) - 1, originX + (int)((double)baseSize / 2D), originY + baseSize);
        g2D.drawLine(new Pen(spec.getFirstPath(), lineWidth), originX + (int)((double)baseSize / 2D) - 1, originY - 1, originX + baseSize, originY + (int)((double)baseSize / 2D));
        g2D.dispose();
        return true;
    }

    /**
     * Anti-diagonal counterpart of drawCrossLines. For style 3 (8x8) the lines run (5, -1) to (-1,
     * 5) and (9, 3) to (3, 9). They cross y = 0 and y = 8 at x = 4 and cross x = 0 and x = 8 at y
     * = 4, so the stroke continues into adjacent tiles.
     */
    private static boolean drawSlashCross(AbstractRasterImage image, GlyphSpec spec)
    {
        float baseSize = getBaseSize(spec);
        double lineWidth = getLineWidth(spec);
        Graphics2 g2D = createCanvas(image, 1, true);
        if (g2D == null)
            return false;
        drawPathInBox(g2D, spec.getSecondPath(), (int)baseSize, (int)baseSize);
        g2D.drawLine(new Pen(spec.getFirstPath(), (float)lineWidth), originX + (int)((double)baseSize / 2D) + 1, originY - 1, originX - 1, originY + (int)((double)baseSize / 2D) + 1);
        g2D.drawLine(new Pen(spec.getFirstPath(), (float)lineWidth), originX + baseSize + 1, originY + (int)((double)baseSize / 2D) - 1, originX + (int)(baseSize / 2F) - 1, originY + baseSize + 1);
        g2D.dispose();
        return true;
    }

    /**
     * Draws the tile's bottom row and right column, which repeat into a grid of squares. Style 43
     * switches to a one-on, one-off dashed pen and passes fill mode 0; for style 48 the 4.2 size
     * places both lines at 3.2 on a 4x4 bitmap.
     */
    private static boolean drawDoubleBars(AbstractRasterImage image, GlyphSpec spec)
    {
        float baseSize = getBaseSize(spec);
        double lineWidth = getLineWidth(spec);
        Graphics2 g2D = null;
        Pen pen = null;
        float dashPattern[] = {
                1.0F, 1.0F
        };
        g2D = createCanvas(image, spec.getStyleCode() != 43 ? 1 : 0, false);
        if (g2D == null)
            return false;
        drawPathInBox(g2D, spec.getSecondPath(), (int)baseSize, (int)baseSize);
        pen = new Pen(spec.getFirstPath(), (float)lineWidth);
        if (spec.getStyleCode() == 43)
            pen.setDashPattern(dashPattern);
        g2D.drawLine(pen, originX, (originY + baseSize) - 1.0F, originX + baseSize, (originY + baseSize) - 1.0F);
        g2D.drawLine(pen, (originX + baseSize) - 1.0F, originY, (originX + baseSize) - 1.0F, originY + baseSize);
        g2D.dispose();
        return true;
    }

    /**
     * Draws both diagonals. The second one starts at baseSize - 1 when the truncated size is even,
     * so for style 5 (8x8) it runs from (7, 0) to (0, 7) inside the last pixel column and row; an
     * odd size would use the full size.
     */
    private static boolean drawXMark(AbstractRasterImage image, GlyphSpec spec)
    {
        float baseSize = getBaseSize(spec);
        float lineWidth = getLineWidth(spec);
        Graphics2 g2D = createCanvas(image, 1, true);
        if (g2D == null)
            return false;
        drawPathInBox(g2D, spec.getSecondPath(), (int)baseSize, (int)baseSize);
        Pen pen = new Pen(spec.getFirstPath(), lineWidth);
        g2D.drawLine(pen, originX, originY, originX + baseSize, originY + baseSize);
        g2D.drawLine(pen, (int)baseSize % 2 != 0 ? originX + baseSize : originX + baseSize - 1.0F, originY, originX, (int)baseSize % 2 != 0 ? originY + baseSize : originY + baseSize - 1.0F);
        g2D.dispose();
        return true;
    }

    /**
     * Places four 1x1 squares at the midpoints of the left, top, bottom and right edges. Styles 6
     * to 9 put first-color dots on the second color, and 14 to 17 invert that. For style 7 (8x4)
     * the squares sit at (0, 2), (4, 0), (4, 4) and (8, 2); the last two lie just past the 8x4
     * bitmap.
     */
    private static boolean drawFourSegments(AbstractRasterImage image, GlyphSpec spec)
    {
        float baseSize = getBaseSize(spec);
        float midSize = getMidSize(spec);
        Graphics2 g2D = createCanvas(image, 1, false);
        if (g2D == null)
            return false;
        SolidBrush brush_in = null;
        PathGeometry pathFig = null;
        switch (spec.getStyleCode())
        {
            case 6:
            case 7:
            case 8:
            case 9:
                drawPathInBox(g2D, spec.getSecondPath(), (int)baseSize, (int)midSize);
                brush_in = new SolidBrush(spec.getFirstPath());
                break;

            default:
                drawPathInBox(g2D, spec.getFirstPath(), (int)baseSize, (int)midSize);
                brush_in = new SolidBrush(spec.getSecondPath());
                break;
        }
        pathFig = new PathGeometry();
        pathFig.addRectangle(originX, originY + midSize / 2.0F, 1.0F, 1.0F);
        pathFig.addRectangle(originX + baseSize / 2.0F, originY, 1.0F, 1.0F);
        pathFig.addRectangle(originX + baseSize / 2.0F, originY + midSize, 1.0F, 1.0F);
        pathFig.addRectangle(originX + baseSize, originY + midSize / 2.0F, 1.0F, 1.0F);
        g2D.fillPath(brush_in, pathFig);
        g2D.dispose();
        return true;
    }

    /**
     * Draws both corner-to-corner diagonals, and style 13 swaps which color fills and which
     * strokes. Style 44 then overlays second-color vertical lines at x = 1, 3, 5 and 7 on its 8x8
     * tile, because the loop steps by 2 while v <= baseSize.
     */
    private static boolean drawFramedBox(AbstractRasterImage image, GlyphSpec spec)
    {
        float baseSize = getBaseSize(spec);
        float lineWidth = getLineWidth(spec);
        Graphics2 g2D = createCanvas(image, 1, false);
        if (g2D == null)
            return false;
        Pen pen = null;
        if (spec.getStyleCode() == 13)
        {
            drawPathInBox(g2D, spec.getFirstPath(), (int)baseSize, (int)baseSize);
            pen = new Pen(spec.getSecondPath(), lineWidth);
        }
        else
        {
            drawPathInBox(g2D, spec.getSecondPath(), (int)baseSize, (int)baseSize);
            pen = new Pen(spec.getFirstPath(), lineWidth);
        }
        g2D.drawLine(pen, originX, originY, originX + baseSize, originY + baseSize);
        g2D.drawLine(pen, originX + baseSize, originY, originX, originY + baseSize);
        if (spec.getStyleCode() == 44)
        {
            Pen pen_in = new Pen(spec.getSecondPath(), lineWidth);
            for (float v = originX + 1.0F; v <= baseSize; v += 2.0F)
                g2D.drawLine(pen_in, v, originY, v, originY + baseSize);
        }
        g2D.dispose();
        return true;
    }

    /**
     * Style 11 floods the background, then paints the whole tile with a style-12 GlyphSpec built
     * from the same two colors. It then fills four second-color half discs of radius delta at the
     * left, top, bottom and right edge midpoints.
     */
    private static boolean drawRoundDots(AbstractRasterImage image, GlyphSpec spec)
    {
        float baseSize = getBaseSize(spec);
        float sqrRadius = 2.0F;
        AbstractRasterImage rasImage_in = null;
        GlyphSpec crossFill = null;
        PathGeometry pathFig_in = null;
        SolidBrush brush = null;
        PathGeometry pathFig = null;
        // delta grows linearly with the tile size; for the 8x8 tile it is sqrt(640 / 628.3185...)
        // ≈ 1.009, so each half disc is about two pixels across.
        float delta = (float)Math.sqrt(10D * baseSize * baseSize / 628.3185307179587D);
        rasImage_in = new Bitmap((int)sqrRadius, (int)sqrRadius);
        if (rasImage_in == null)
            return false;
        Graphics2 g2D = createCanvas(image, 1, false);
        drawPathInBox(g2D, spec.getSecondPath(), (int)baseSize, (int)baseSize);
        crossFill = new GlyphSpec(12, spec.getFirstPath(), spec.getSecondPath());
        g2D.fillRectangleF(crossFill, originX, originY, baseSize, baseSize);
        pathFig_in = new PathGeometry();
        brush = new SolidBrush(spec.getSecondPath());
        pathFig = new PathGeometry();
        // Each pie sweeps 180 degrees. Start angles of -90, 0, -180 and 90 degrees orient the four
        // half discs at the left, top, bottom and right midpoints in turn.
        pathFig.addPie(originX - delta, (originY + baseSize / 2.0F) - delta, delta * 2.0F, delta * 2.0F, (float)Math.toDegrees(-1.5707963267948966D), (float)Math.toDegrees(3.1415926535897931D));
        g2D.fillPath(brush, pathFig);
        pathFig = new PathGeometry();
        pathFig.addPie((originX + baseSize / 2.0F) - delta, originY - delta, delta * 2.0F, delta * 2.0F, (float)Math.toDegrees(0.0D), (float)Math.toDegrees(3.1415926535897931D));
        g2D.fillPath(brush, pathFig);
        pathFig = new PathGeometry();
        pathFig.addPie((originX + baseSize / 2.0F) - delta, (originY + baseSize) - delta, delta * 2.0F, delta * 2.0F, (float)Math.toDegrees(-3.1415926535897931D), (float)Math.toDegrees(3.1415926535897931D));
        g2D.fillPath(brush, pathFig);
        pathFig = new PathGeometry();
        pathFig.addPie((originX + baseSize) - delta, (originY + baseSize / 2.0F) - delta, delta * 2.0F, delta * 2.0F, (float)Math.toDegrees(1.5707963267948966D), (float)Math.toDegrees(3.1415926535897931D));
        g2D.fillPath(brush, pathFig);
        g2D.dispose();
        return true;
    }

    /**
     * Style 12 (2x2): fills a half-size square at the top-left and a full-size square from the
     * centre. Only the bottom-right pixel of that square falls inside the bitmap, so the result is
     * a one-pixel checkerboard of the two colors.
     */
    private static boolean drawSplitSquares(AbstractRasterImage image, GlyphSpec spec)
    {
        float baseSize = getBaseSize(spec);
        Graphics2 g2D = createCanvas(image, 1, false);
        if (g2D == null)
            return false;
        drawPathInBox(g2D, spec.getSecondPath(), (int)baseSize, (int)baseSize);
        SolidBrush brush_in = new SolidBrush(spec.getFirstPath());
        PathGeometry pathFig = new PathGeometry();
        pathFig.addRectangle(originX, originY, baseSize / 2.0F, baseSize / 2.0F);
        pathFig.addRectangle(originX + baseSize / 2.0F, originY + baseSize / 2.0F, baseSize, baseSize);
        g2D.fillPath(brush_in, pathFig);
        g2D.dispose();
        return true;
    }

    /**
     * Same two down-right diagonals as drawCrossLines, but with untruncated half sizes and no
     * smoothing. For style 18 (4x4) they run (-1, 1) to (2, 4) and (1, -1) to (4, 2); style 22
     * draws them two pixels wide on 8x8.
     */
    private static boolean drawZigzagUp(AbstractRasterImage image, GlyphSpec spec)
    {
        float baseSize = getBaseSize(spec);
        float lineWidth = getLineWidth(spec);
        Graphics2 g2D = createCanvas(image, 1, false);
        if (g2D == null)
            return false;
        drawPathInBox(g2D, spec.getSecondPath(), (int)baseSize, (int)baseSize);
        Pen pen = new Pen(spec.getFirstPath(), lineWidth);
        g2D.drawLine(pen, originX - 1.0F, (originY + baseSize / 2.0F) - 1.0F, originX + baseSize / 2.0F, originY + baseSize);
        g2D.drawLine(pen, (originX + baseSize / 2.0F) - 1.0F, originY - 1.0F, originX + baseSize, originY + baseSize / 2.0F);
        g2D.dispose();
        return true;
    }

    /**
     * The coordinates here are fixed pixel offsets that do not scale with baseSize, so they rely
     * on the 4x4 tile both styles get. Style 20 paints a two-pixel step that moves right one pixel
     * per row over rows 0 to 2, with row 3 wrapping to x = 3 and x = 0. Style 21 steps right while
     * moving up, from x = 1 on row 3 to x = 0 to 1 on row 0.
     */
    private static boolean drawStairs(AbstractRasterImage image, GlyphSpec spec)
    {
        float baseSize = getBaseSize(spec);
        Graphics2 g2D = createCanvas(image, 1, false);
        if (g2D == null)
            return false;
        drawPathInBox(g2D, spec.getSecondPath(), (int)baseSize, (int)baseSize);
        SolidBrush brush_in = new SolidBrush(spec.getFirstPath());
        PathGeometry pathFig = new PathGeometry();
        if (spec.getStyleCode() == 20)
        {
            pathFig.addRectangle(originX, originY, 2.0F, 1.0F);
            pathFig.addRectangle(originX + 1.0F, originY + 1.0F, 2.0F, 1.0F);
            pathFig.addRectangle(originX + 2.0F, originY + 2.0F, 2.0F, 1.0F);
            pathFig.addRectangle(originX, originY + 3F, 1.0F, 1.0F);
            pathFig.addRectangle(originX + 3F, originY + 3F, 1.0F, 1.0F);
        }
        else
        {
            pathFig.addRectangle(originX + 1.0F, originY + 3F, 2.0F, 1.0F);
            pathFig.addRectangle(originX + 2.0F, originY + 2.0F, 2.0F, 1.0F);
            pathFig.addRectangle(originX + 3F, originY + 1.0F, 1.0F, 1.0F);
            pathFig.addRectangle(originX, originY + 1.0F, 1.0F, 1.0F);
            pathFig.addRectangle(originX, originY, 2.0F, 1.0F);
        }
        g2D.fillPath(brush_in, pathFig);
        g2D.dispose();
        return true;
    }

    /**
     * Draws two parallel anti-diagonals offset so they join across tile edges. For style 19 (4x4)
     * they run (3, -1) to (0, 2) and (5, 1) to (2, 4).
     */
    private static boolean drawArrowCross(AbstractRasterImage image, GlyphSpec spec)
    {
        float baseSize = getBaseSize(spec);
        float lineWidth = getLineWidth(spec);
        Graphics2 g2D = createCanvas(image, 1, false);
        if (g2D == null)
            return false;
        drawPathInBox(g2D, spec.getSecondPath(), (int)baseSize, (int)baseSize);
        Pen pen = new Pen(spec.getFirstPath(), lineWidth);
        g2D.drawLine(pen, (originX + baseSize / 2.0F) + 1.0F, originY - 1.0F, originX, originY + baseSize / 2.0F);
        g2D.drawLine(pen, originX + baseSize + 1.0F, (originY + baseSize / 2.0F) - 1.0F, originX + baseSize / 2.0F, originY + baseSize);
        // Only style 23 reaches this branch with width 2. It adds two 1-pixel lines, each shifted
        // by one pixel from the matching wide stroke: (6, -1) to (0, 5) beside (5, -1) to (0, 4),
        // and (10, 3) to (4, 9) beside (9, 3) to (4, 8).
        if (lineWidth == 2D)
        {
            Pen pen_in = new Pen(spec.getFirstPath(), 1.0F);
            g2D.drawLine(pen_in, originX + baseSize / 2.0F + 1.0F + 1.0F, originY - 1.0F, originX, (originY + baseSize / 2F) + 1.0F);
            g2D.drawLine(pen_in,
                    originX + baseSize + 1.0F + 1.0F,
                    originY + baseSize / 2.0F - 1.0F,
                    (originX + baseSize / 2.0F + 1.0F) - 1.0F,
                    originY + baseSize + 1.0F);
        }
        g2D.dispose();
        return true;
    }

    /**
     * Styles 30 and 31 use a tile 4 wide and 8 tall, but the single diagonal uses baseSize at both
     * ends. It therefore spans (0, 0) to (4, 4), or (4, 0) to (0, 4) for style 31, covering only
     * the upper half of the tile.
     */
    private static boolean drawHorizontalBar(AbstractRasterImage image, GlyphSpec spec)
    {
        float baseSize = getBaseSize(spec);
        float midSize = getMidSize(spec);
        float lineWidth = getLineWidth(spec);
        Graphics2 g2D = createCanvas(image, 1, false);
        if (g2D == null)
            return false;
        drawPathInBox(g2D, spec.getSecondPath(), (int)baseSize, (int)midSize);
        Pen pen = new Pen(spec.getFirstPath(), lineWidth);
        if (spec.getStyleCode() == 31)
            g2D.drawLine(pen, originX + baseSize, originY, originX, originY + baseSize);
        else
            g2D.drawLine(pen, originX, originY, originX + baseSize, originY + baseSize);
        g2D.dispose();
        return true;
    }

    /**
     * Style 32 on 8x8 draws one short first-color line at y = 2 from x = 0 to 3 and another at y =
     * 6 from x = 4 to 8, so the dashes alternate between the two halves of the tile.
     */
    private static boolean drawBreakMarks(AbstractRasterImage image, GlyphSpec spec)
    {
        float baseSize = getBaseSize(spec);
        float midSize = getMidSize(spec);
        float lineWidth = getLineWidth(spec);
        float lineLength = 4F;
        float gap = 4F;
        Graphics2 g2D = createCanvas(image, 1, false);
        if (g2D == null)
            return false;
        drawPathInBox(g2D, spec.getSecondPath(), (int)baseSize, (int)midSize);
        Pen pen = new Pen(spec.getFirstPath(), lineWidth);
        g2D.drawLine(pen, originX, originY + lineLength / 2.0F, (int)gap - 1, originY + lineLength / 2.0F);
        g2D.drawLine(pen,
                originX + baseSize - gap,
                (originY + midSize) - lineLength / 2.0F,
                originX + baseSize,
                originY + midSize - lineLength / 2.0F);
        g2D.dispose();
        return true;
    }

    /**
     * Vertical counterpart of drawBreakMarks: on style 33's 8x8 tile one line runs at x = 2 from y
     * = 0 to 3, and the other at x = 6 from y = 4 to 8.
     */
    private static boolean drawCatchMarks(AbstractRasterImage image, GlyphSpec spec)
    {
        float baseSize = getBaseSize(spec);
        float midSize = getMidSize(spec);
        float lineWidth = getLineWidth(spec);
        float lineLength = 4F;
        float gap = 4F;
        Graphics2 g2D = createCanvas(image, 1, false);
        if (g2D == null)
            return false;
        drawPathInBox(g2D, spec.getSecondPath(), (int)baseSize, (int)midSize);
        Pen pen = new Pen(spec.getFirstPath(), lineWidth);
        g2D.drawLine(pen, originX + lineLength / 2.0F, originY, originX + lineLength / 2.0F, originY + gap - 1.0F);
        g2D.drawLine(pen,
                (originX + baseSize) - lineLength / 2.0F,
                originY + midSize - gap,
                originX + baseSize - lineLength / 2.0F,
                originY + midSize);
        g2D.dispose();
        return true;
    }

    /**
     * Places eight single-cell dots. For style 34 on 8x8 they land at (0, 0), (1, 2), (3, 4), (2,
     * 6), (4, 1), (6, 3), (7, 5) and (5, 7), one per row and one per column. Style 35 uses
     * 1.5-pixel cells and shifts several dots, moving the first to (-1, 5) and the fifth to (5,
     * -1).
     */
    private static boolean drawGrid(AbstractRasterImage image, GlyphSpec spec)
    {
        float baseSize = getBaseSize(spec);
        float cellSize = spec.getStyleCode() != 35 ? 1.0F : 1.5F;
        Graphics2 g2D = createCanvas(image, 1, false);
        if (g2D == null)
            return false;
        drawPathInBox(g2D, spec.getSecondPath(), (int)baseSize, (int)baseSize);
        SolidBrush brush_in = new SolidBrush(spec.getFirstPath());
        PathGeometry pathFig = new PathGeometry();
        if (spec.getStyleCode() != 35)
            pathFig.addRectangle(originX, originY, cellSize, cellSize);
        else
            pathFig.addRectangle((originX - baseSize / 8F), originY + 5F * baseSize / 8F, cellSize, cellSize);
        pathFig.addRectangle(originX + baseSize / 8F, (originY + baseSize / 4F) - (spec.getStyleCode() != 35 ? 0 : 1), cellSize, cellSize);
        pathFig.addRectangle(originX + 3F * baseSize / 8F, (originY + baseSize / 2.0F) - (spec.getStyleCode() != 35 ? 0 : 1), cellSize, cellSize);
        pathFig.addRectangle(originX + baseSize / 4F, originY + 3F * baseSize / 4F, cellSize, cellSize);
        pathFig.addRectangle(originX + baseSize / 2.0F + (spec.getStyleCode() != 35 ? 0 : 1),
                originY + baseSize / 8F - (spec.getStyleCode() != 35 ? 0 : 2),
                cellSize,
                cellSize);
        pathFig.addRectangle(originX + 3F * baseSize / 4F, (originY + 3F * baseSize / 8F) - (spec.getStyleCode() != 35 ? 0 : 1), cellSize, cellSize);
        pathFig.addRectangle(originX + 7F * baseSize / 8F, originY + 5F * baseSize / 8F, cellSize, cellSize);
        pathFig.addRectangle(originX + 5F * baseSize / 8F, originY + 7F * baseSize / 8F, cellSize, cellSize);
        g2D.fillPath(brush_in, pathFig);
        g2D.dispose();
        return true;
    }

    /**
     * Style 36 on its 8x4 tile draws a line from (0, 0) to (4, 4) and another from (7, 0) to (4,
     * 3), forming a V whose point sits near x = 4 at the bottom edge.
     */
    private static boolean drawCorners(AbstractRasterImage image, GlyphSpec spec)
    {
        float baseSize = getBaseSize(spec);
        float midSize = getMidSize(spec);
        float lineWidth = getLineWidth(spec);
        Graphics2 g2D = createCanvas(image, 1, false);
        if (g2D == null)
            return false;
        drawPathInBox(g2D, spec.getSecondPath(), (int)baseSize, (int)midSize);
        Pen pen = new Pen(spec.getFirstPath(), lineWidth);
        g2D.drawLine(pen, originX, originY, originX + midSize, originY + midSize);
        g2D.drawLine(pen,
                originX - 1.0F + baseSize,
                originY,
                originX + midSize,
                (originY + midSize) - 1.0F);
        g2D.dispose();
        return true;
    }

    /**
     * Draws two joined polylines with integer points. For style 37 the 8 by 4.5 size gives the
     * points (1, 1), (2, 3), (4, 2), then (4, 2), (6, 1), (7, 2), because the int casts truncate
     * 3.5, 2.25 and 2.5 to 3, 2 and 2.
     */
    private static boolean drawFilledHex(AbstractRasterImage image, GlyphSpec spec)
    {
        float baseSize = getBaseSize(spec);
        float midSize = getMidSize(spec);
        float lineWidth = getLineWidth(spec);
        Graphics2 g2D = createCanvas(image, 1, false);
        if (g2D == null)
            return false;
        drawPathInBox(g2D, spec.getSecondPath(), (int)baseSize, (int)midSize);
        Pen pen = new Pen(spec.getFirstPath(), lineWidth);
        g2D.drawLines(pen, new Point2[] {
                new Point2(1, 1), new Point2((int)(originX + baseSize / 4F), (int)((originY + midSize) - 1.0F)), new Point2((int)(originX + baseSize / 2.0F), (int)(originY + midSize / 2.0F))
        });
        g2D.drawLines(pen, new Point2[] {
                new Point2((int)(originX + baseSize / 2.0F), (int)(originY + midSize / 2.0F)), new Point2((int)(originX + 3F * baseSize / 4F), 1), new Point2((int)((originX + baseSize) - 1.0F), (int)((originY + midSize) - 1.0F - 1.0F))
        });
        g2D.dispose();
        return true;
    }

    /**
     * Style 38 on 8x8 draws a full anti-diagonal from (0, 7) to (7, 0), plus a half diagonal from
     * the centre (4, 4) to the corner (8, 8).
     */
    private static boolean drawXStroke(AbstractRasterImage image, GlyphSpec spec)
    {
        float baseSize = getBaseSize(spec);
        float lineWidth = getLineWidth(spec);
        Graphics2 g2D = createCanvas(image, 1, false);
        if (g2D == null)
            return false;
        drawPathInBox(g2D, spec.getSecondPath(), (int)baseSize, (int)baseSize);
        Pen pen = new Pen(spec.getFirstPath(), lineWidth);
        g2D.drawLine(pen, originX, originY + baseSize - 1.0F, (originX + baseSize) - 1.0F, originY);
        g2D.drawLine(pen, originX + baseSize / 2.0F, originY + baseSize / 2.0F, originX + baseSize, originY + baseSize);
        g2D.dispose();
        return true;
    }

    /**
     * Style 39 draws the top edge, the left edge down to mid-height, a full-width line at y = 4
     * and a vertical from (4, 4) to (4, 8). The vertical joints sit at x = 0 in the top half and x
     * = 4 in the bottom half, so repeated tiles form offset rows of rectangles.
     */
    private static boolean drawTriangleLines(AbstractRasterImage image, GlyphSpec spec)
    {
        float baseSize = getBaseSize(spec);
        float lineWidth = getLineWidth(spec);
        Graphics2 g2D = createCanvas(image, 1, false);
        if (g2D == null)
            return false;
        drawPathInBox(g2D, spec.getSecondPath(), (int)baseSize, (int)baseSize);
        Pen pen = new Pen(spec.getFirstPath(), lineWidth);
        g2D.drawLine(pen, originX + baseSize, originY, originX, originY);
        g2D.drawLine(pen, originX, originY, originX, originY + baseSize / 2.0F);
        g2D.drawLine(pen, originX, originY + baseSize / 2.0F, originX + baseSize, originY + baseSize / 2.0F);
        g2D.drawLine(pen, originX + baseSize / 2.0F, originY + baseSize / 2.0F, originX + baseSize / 2.0F, originY + baseSize);
        g2D.dispose();
        return true;
    }

    /**
     * Style 40 draws six dashed strokes on 8x8 with a one-entry 0.5 dash array. They are a peak
     * through (0, 4), (4, 0) and (8, 4), plus segments (6, 2) to (0, 8), (0, 0) to (2, 2), (2, 6)
     * to (4, 8) and (8, 8) to (4, 4).
     */
    private static boolean drawStarLines(AbstractRasterImage image, GlyphSpec spec)
    {
        float baseSize = getBaseSize(spec);
        float lineWidth = getLineWidth(spec);
        float dashes[] = {
                0.5F
        };
        Graphics2 g2D = createCanvas(image, 1, false);
        if (g2D == null)
            return false;
        drawPathInBox(g2D, spec.getSecondPath(), (int)baseSize, (int)baseSize);
        Pen pen = new Pen(spec.getFirstPath(), lineWidth);
        pen.setDashPattern(dashes);
        g2D.drawLine(pen, originX, originY + baseSize / 2.0F, originX + baseSize / 2.0F, originY);
        g2D.drawLine(pen, originX + baseSize / 2.0F, originY, originX + baseSize, originY + baseSize / 2.0F);
        g2D.drawLine(pen, originX + 3F * baseSize / 4F, originY + baseSize / 4F, originX, originY + baseSize);
        g2D.drawLine(pen, originX, originY, originX + baseSize / 4F, originY + baseSize / 4F);
        g2D.drawLine(pen, originX + baseSize / 4F, originY + 3F * baseSize / 4F, originX + baseSize / 2.0F, originY + baseSize);
        g2D.drawLine(pen,
                originX + baseSize,
                originY + baseSize,
                originX + baseSize / 2.0F,
                originY + baseSize / 2.0F);
        g2D.dispose();
        return true;
    }

    /**
     * Style 41 splits the 8x8 tile into three blocks. The top 8x4 half is filled using a style-12
     * GlyphSpec as the paint, the bottom-left 4x4 quarter gets the first color, and the
     * bottom-right quarter gets the second color.
     */
    private static boolean drawThreeBlocks(AbstractRasterImage image, GlyphSpec spec)
    {
        float baseSize = getBaseSize(spec);
        float sqrRadius = 2.0F;
        AbstractRasterImage rasImage = null;
        rasImage = new Bitmap((int)sqrRadius, (int)sqrRadius);
        if (rasImage == null)
            return false;
        Graphics2 g2D = createCanvas(image, 1, false);
        if (g2D == null)
        {
            rasImage.dispose();
            rasImage = null;
            return false;
        }
        drawPathInBox(g2D, spec.getSecondPath(), (int)baseSize, (int)baseSize);
        GlyphSpec crossFill = new GlyphSpec(12, spec.getFirstPath(), spec.getSecondPath());
        PathGeometry pathFig = new PathGeometry();
        pathFig.addRectangle(originX, originY, baseSize, baseSize / 2.0F);
        g2D.fillPath(crossFill, pathFig);
        SolidBrush brush_in = new SolidBrush(spec.getFirstPath());
        PathGeometry pathFig_in = new PathGeometry();
        pathFig_in.addRectangle(originX, originY + baseSize / 2.0F, baseSize / 2.0F, baseSize / 2.0F);
        g2D.fillPath(brush_in, pathFig_in);
        brush_in = new SolidBrush(spec.getSecondPath());
        pathFig_in = new PathGeometry();
        pathFig_in.addRectangle(originX + baseSize / 2.0F, originY + baseSize / 2.0F, baseSize / 2.0F, baseSize / 2.0F);
        g2D.fillPath(brush_in, pathFig_in);
        g2D.dispose();
        return true;
    }

    /**
     * Style 42 paints six single pixels in the pen's color, which is the first color. The group at
     * (1, 1), (2, 2), (1, 3) forms a right-pointing chevron; after moving by (5, 6), the group at
     * (6, 7), (5, 6), (6, 5) points left. These fixed offsets rely on the 8x8 tile.
     */
    private static boolean drawCornerGlyph(AbstractRasterImage image, GlyphSpec spec)
    {
        float baseSize = getBaseSize(spec);
        float lineWidth = getLineWidth(spec);
        Graphics2 g2D = createCanvas(image, 1, false);
        if (g2D == null)
            return false;
        drawPathInBox(g2D, spec.getSecondPath(), (int)baseSize, (int)baseSize);
        Pen pen = new Pen(spec.getFirstPath(), lineWidth);
        PathGeometry pathFig = null;
        float x = originX + baseSize / 8F;
        float y = originY + baseSize / 8F;
        pathFig = new PathGeometry();
        pathFig.addRectangle(x, y, 1.0F, 1.0F);
        pathFig.addRectangle(x + 1.0F, y + 1.0F, 1.0F, 1.0F);
        pathFig.addRectangle(x, y + 2F, 1.0F, 1.0F);
        x += 5F;
        y += 6F;
        pathFig.addRectangle(x, y, 1.0F, 1.0F);
        pathFig.addRectangle(x - 1.0F, y - 1.0F, 1.0F, 1.0F);
        pathFig.addRectangle(x, y - 2F, 1.0F, 1.0F);
        g2D.fillPath(new SolidBrush(pen.getColor()), pathFig);
        g2D.dispose();
        return true;
    }

    /**
     * Style 52 fills two closed triangles in the first color with fill mode 0. One comes in from
     * the left edge through (-0.5, 0.5), (3.5, 4) and (0, 8); the other comes in from the right
     * through (8, 0.5), (4.5, 4) and (8, 8). That leaves a one-pixel gap between their tips at the
     * centre.
     */
    private static boolean drawDoubleArrow(AbstractRasterImage image, GlyphSpec spec)
    {
        float baseSize = getBaseSize(spec);
        float midSize = getMidSize(spec);
        Graphics2 g2D = createCanvas(image, 0, false);
        if (g2D == null)
            return false;
        drawPathInBox(g2D, spec.getSecondPath(), (int)baseSize, (int)midSize);
        SolidBrush brush_in = new SolidBrush(spec.getFirstPath());
        PathGeometry pathFig = new PathGeometry();
        pathFig.addLine(originX - 0.5F, originY + 0.5F, originX + (baseSize / 2.0F - 0.5F), originY + midSize / 2.0F);
        pathFig.addLine(originX + (baseSize / 2.0F - 0.5F), originY + midSize / 2.0F, originX + 0.0F, originY + midSize);
        pathFig.closeFigure();
        g2D.fillPath(brush_in, pathFig);
        pathFig = new PathGeometry();
        pathFig.addLine(originX + baseSize, originY + 0.5F, originX + (baseSize / 2.0F + 0.5F), originY + midSize / 2.0F);
        pathFig.addLine(originX + (baseSize / 2.0F + 0.5F), originY + midSize / 2.0F, originX + baseSize, originY + midSize);
        pathFig.closeFigure();
        g2D.fillPath(brush_in, pathFig);
        g2D.dispose();
        return true;
    }

    /**
     * Style 45 on 8x8, all drawn with a one-entry dash array: a line from (0, 0) to (2, 2), a
     * polyline through (2, 2), (3, 3) and (5, 2), a line from (6, 1) to (7, 0), and an arc.
     */
    private static boolean drawArc(AbstractRasterImage image, GlyphSpec spec)
    {
        float baseSize = getBaseSize(spec);
        float lineWidth = getLineWidth(spec);
        float dashes[] = {
                1.0F
        };
        Graphics2 g2D = createCanvas(image, 1, false);
        if (g2D == null)
            return false;
        drawPathInBox(g2D, spec.getSecondPath(), (int)baseSize, (int)baseSize);
        Pen pen = new Pen(spec.getFirstPath(), lineWidth);
        pen.setDashPattern(dashes);
        g2D.drawLine(pen, originX, originY, originX + baseSize / 4F, originY + baseSize / 4F);
        g2D.drawLinesF(pen, new PointF[] {
                new PointF(originX + baseSize / 4F, originY + baseSize / 4F), new PointF((originX + baseSize / 2.0F) - 1.0F, (originY + baseSize / 2.0F) - 1.0F), new PointF((originX + 3F * baseSize / 4F) - 1.0F, originY + baseSize / 4F)
        });
        g2D.drawLine(pen, originX + 3F * baseSize / 4F, (originY + baseSize / 4F) - 1.0F, originX + baseSize - 1.0F, originY);
        // The arc radius is the tile's half-diagonal, rounded: round(1.414 × 4) = 6. The bounding
        // square is therefore 12x12 at (-5, 2), centred on (1, 8), and the arc sweeps 45 degrees
        // starting at -45.
        float sqrRadius = Math.round((float)Math.sqrt(2.0) * (baseSize / 2.0F));
        g2D.drawArc(pen, -sqrRadius + 1.0F, ((int)baseSize - sqrRadius) - 0.0F, sqrRadius * 2.0F, sqrRadius * 2.0F, -45F, 45F);
        g2D.dispose();
        return true;
    }

    /**
     * Style 46 inverts the usual colors: the 4x4 tile is flooded with the first color, and two 2x1
     * bars of the second color go at (0, 1) and (2, 3).
     */
    private static boolean drawZigzag(AbstractRasterImage image, GlyphSpec spec)
    {
        float baseSize = getBaseSize(spec);
        Graphics2 g2D = createCanvas(image, 1, false);
        if (g2D == null)
            return false;
        drawPathInBox(g2D, spec.getFirstPath(), (int)baseSize, (int)baseSize);
        SolidBrush brush_in = new SolidBrush(spec.getSecondPath());
        PathGeometry pathFig = new PathGeometry();
        pathFig.addRectangle(originX, originY + baseSize / 4F, baseSize / 2.0F, baseSize / 4F);
        pathFig.addRectangle(originX + baseSize / 2.0F, originY + 3F * baseSize / 4F, baseSize / 2.0F, baseSize / 4F);
        g2D.fillPath(brush_in, pathFig);
        g2D.dispose();
        return true;
    }

    /**
     * Style 47 on its 9x9 tile pre-renders a filled circle without antialiasing into a separate
     * bitmap, stamps it around the tile, then draws two short background-colored lines over it.
     */
    private static boolean drawCircleLines(AbstractRasterImage image, GlyphSpec spec)
    {
        float baseSize = getBaseSize(spec);
        float lineWidth = getLineWidth(spec);
        // For baseSize 9, inset is 2.75 and half is 4.5, so the stamps land at (-2.75, 1.75),
        // (1.75, -2.75), (6.25, 1.75) and (1.75, 6.25). Each 5x5 stamp is then centred within a
        // quarter pixel of an edge midpoint.
        float inset = baseSize / 4F + 0.5F;
        Graphics2 g2D = createCanvas(image, 1, false);
        if (g2D == null)
            return false;
        drawPathInBox(g2D, spec.getSecondPath(), (int)baseSize, (int)baseSize);
        // Math.round(4.5f) rounds up to 5, so the circle bitmap and the ellipse inside it are 5x5.
        int cornerSize = Math.round(baseSize / 2.0F);
        Bitmap cornerImage = new Bitmap(cornerSize, cornerSize);
        PathGeometry pathFig = new PathGeometry();
        pathFig.addEllipse(0, 0, cornerSize, cornerSize);
        SolidBrush brush_in = new SolidBrush(spec.getFirstPath());
        Graphics2 g2D_in = Graphics2.fromImage(cornerImage);
        g2D_in.getGraphics2D().setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        g2D_in.fillPath(brush_in, pathFig);
        float half = baseSize / 2.0F;
        // The circle image is stamped at the four edge midpoints, then again after each transform of the bitmap.
        g2D.drawImage(cornerImage, -inset, half - inset);
        g2D.drawImage(cornerImage, half - inset, -inset);
        g2D.drawImage(cornerImage, baseSize - inset, half - inset);
        g2D.drawImage(cornerImage, half - inset, baseSize - inset);
        cornerImage.rotateFlip(6);
        g2D.drawImage(cornerImage, -inset, half - inset);
        g2D.drawImage(cornerImage, half - inset, -inset);
        g2D.drawImage(cornerImage, baseSize - inset, half - inset);
        g2D.drawImage(cornerImage, half - inset, baseSize - inset);
        cornerImage.rotateFlip(4);
        g2D.drawImage(cornerImage, -inset, half - inset);
        g2D.drawImage(cornerImage, half - inset, -inset);
        g2D.drawImage(cornerImage, baseSize - inset, half - inset);
        g2D.drawImage(cornerImage, half - inset, baseSize - inset);
        // For baseSize 9 the first line is horizontal at y = 3.125 from x = 8 to 6.625, and the
        // second is horizontal at y = 6.625 from x = 2.8125 to 4.1875.
        Pen pen = new Pen(spec.getSecondPath(), lineWidth);
        g2D.drawLine(pen, (originX + baseSize) - 1.0F, originY + baseSize / 2.0F - inset / 2.0F, (originX + baseSize - inset / 2.0F) - 1.0F, originY + baseSize / 2.0F - inset / 2.0F);
        g2D.drawLine(pen,
                originX + baseSize / 2.0F - inset / 4F - 1.0F,
                (originY + baseSize - inset / 2.0F) - 1.0F,
                (originX + baseSize / 2.0F + inset / 4F) - 1.0F,
                (originY + baseSize - inset / 2.0F) - 1.0F);
        g2D.dispose();
        return true;
    }

    /**
     * Styles 49 and 50 fill the top-left quarter with the first color, plus a full-size square
     * from the centre of which only the bottom-right quarter falls inside the bitmap. The result
     * is the same checkerboard as style 12, at 4x4 and 8x8.
     */
    private static boolean drawTwoBoxes(AbstractRasterImage image, GlyphSpec spec)
    {
        float baseSize = getBaseSize(spec);
        Graphics2 g2D = createCanvas(image, 1, false);
        if (g2D == null)
            return false;
        drawPathInBox(g2D, spec.getSecondPath(), (int)baseSize, (int)baseSize);
        g2D.fillRectangleF(new SolidBrush(spec.getFirstPath()), originX, originY, baseSize / 2.0F, baseSize / 2.0F);
        g2D.fillRectangleF(new SolidBrush(spec.getFirstPath()), originX + baseSize / 2.0F, originY + baseSize / 2.0F, baseSize, baseSize);
        g2D.dispose();
        return true;
    }

}
