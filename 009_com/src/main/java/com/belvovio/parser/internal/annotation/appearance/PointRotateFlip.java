/*
 * Moves a single point through one of seven rotate/flip operations chosen by numeric code. The
 * operations work on the point's offsets from the (centerX, centerY) given to the constructor. A
 * static table also maps a code to an offset Point2. A caller sets the source point, calls
 * writePixel, then reads the target point; writeRgb does nothing.
 */
package com.belvovio.parser.internal.annotation.appearance;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.FormatException2;
import com.belvovio.parser.internal.c.a.i.t.imageerrors.ImageException2;
import com.belvovio.parser.internal.imaging.pixels.IPixelWriter;

public class PointRotateFlip implements IPixelWriter {

    /**
     * Stored exactly as passed, with no halving, so the flips mirror about x = centerX and y =
     * centerY.
     */
    private final float centerX;
    private final float centerY;

    private PointF sourcePoint = new PointF();
    private PointF targetPoint = new PointF();

    public PointRotateFlip(float width, float height) {
        this.centerX = width;
        this.centerY = height;
    }

    public final PointF getSourcePoint() {
        return sourcePoint.copy();
    }

    public final void setSourcePoint(PointF value) {
        sourcePoint = value.copy();
    }

    public final PointF getTargetPoint() {
        return targetPoint.copy();
    }

    private void setTargetPoint(PointF value) {
        targetPoint = value.copy();
    }

    /**
     * Codes are paired as in writePixel: 1 and 15, 2 and 12, 3 and 13, 4 and 10, 6 and 8, 7 and 9.
     * Codes 0, 5, 11 and 14 all give (0, 0), and any code outside 0 to 15 throws ImageException2.
     * Example: width 40, height 30, code 7 gives (30, 40).
     */
    public static Point2 getRotateFlipSize(int width, int height, int type) {
        switch (type) {
            case 0:
                return new Point2(0, 0);
            case 1:
                return new Point2(height, 0);
            case 2:
                return new Point2(width, height);
            case 3:
                return new Point2(0, width);
            case 4:
                return new Point2(width, 0);
            case 5:
                return new Point2(0, 0);
            case 6:
                return new Point2(0, height);
            case 7:
                return new Point2(height, width);
            case 8:
                return new Point2(0, height);
            case 9:
                return new Point2(height, width);
            case 10:
                return new Point2(width, 0);
            case 11:
                return new Point2(0, 0);
            case 12:
                return new Point2(width, height);
            case 13:
                return new Point2(0, width);
            case 14:
                return new Point2(0, 0);
            case 15:
                return new Point2(height, 0);
            default:
                throw new ImageException2("Unknown RotateFlip Type");
        }
    }

    @Override
    public final void writePixel(int flipType) {
        // Codes 0, 14 and unknown values throw FormatException2 and leave the previous target
        // point in place.
        switch (flipType) {
            case 1:
            case 15:
                rotate90Point(getSourcePoint());
                break;
            case 2:
            case 12:
                rotate180Point(getSourcePoint());
                break;
            case 3:
            case 13:
                antiTransposePoint(getSourcePoint());
                break;
            case 4:
            case 10:
                flipHorizontalPoint(getSourcePoint());
                break;
            case 5:
            case 11:
                transposePoint(getSourcePoint());
                break;
            case 6:
            case 8:
                flipVerticalPoint(getSourcePoint());
                break;
            case 7:
            case 9:
                rotate270Point(getSourcePoint());
                break;
            default:
                throw new FormatException2("Unsupported rotate flip operation.");
        }
    }

    @Override
    public final void writeRgb(int width, int height, int blockSize) {

    }

    /**
     * The centerX - centerX term is zero, so the offsets are swapped. Example: centre (10, 20) and
     * point (13, 25) give (10 + 5, 20 + 3) = (15, 23).
     */
    private void transposePoint(PointF point) {
        setTargetPoint(new PointF(centerX - (centerX - centerX - (point.getY() - centerY)), centerY + (point.getX() - centerX)));
    }

    /**
     * Example: centre (10, 20) and point (13, 25) give (10 - 5, 20 + 3) = (5, 23).
     */
    private void rotate90Point(PointF point) {
        setTargetPoint(new PointF(centerX - (point.getY() - centerY), centerY + (point.getX() - centerX)));
    }

    /**
     * The centerY - centerY term is zero, so y' = centerY - (x - centerX). Example: centre (10,
     * 20) and point (13, 25) give (5, 17).
     */
    private void rotate270Point(PointF point) {
        setTargetPoint(new PointF(centerX - (point.getY() - centerY), centerY + (centerY - centerY - (point.getX() - centerX))));
    }

    /**
     * Both zero terms reduce this to x' = centerX + (y - centerY) and y' = centerY - (x -
     * centerX). Example: centre (10, 20) and point (13, 25) give (15, 17).
     */
    private void antiTransposePoint(PointF point) {
        setTargetPoint(new PointF(centerX - (centerX - centerX - (point.getY() - centerY)), centerY + (centerY - centerY - (point.getX() - centerX))));
    }

    /**
     * x' = 2 * centerX - x. Example: centre x 10 and point x 13 give 7.
     */
    private void flipHorizontalPoint(PointF point) {
        setTargetPoint(new PointF(centerX + (centerX - point.getX()), point.getY()));
    }

    /**
     * y' = 2 * centerY - y. Example: centre y 20 and point y 25 give 15.
     */
    private void flipVerticalPoint(PointF point) {
        setTargetPoint(new PointF(point.getX(), centerY + (centerY - point.getY())));
    }

    /**
     * Both axes are mirrored. Example: centre (10, 20) and point (13, 25) give (7, 15).
     */
    private void rotate180Point(PointF point) {
        setTargetPoint(new PointF(centerX + (centerX - point.getX()), centerY + (centerY - point.getY())));
    }
}
