package com.aspose.email.internal.geometry;

import com.aspose.email.internal.drawing.PointF;

import java.awt.geom.AffineTransform;

/**
 * Central conic coeffA x² + coeffB xy + coeffC y² = coeffD, centred at the origin.
 */
public class Conic {

    public float coeffA;

    public float coeffB;

    public float coeffC;

    public float coeffD;

    /**
     * Translation is ignored. A null transform yields the circle x² + y² = threshold².
     */
    public static Conic fromTransform(float threshold, AffineTransform transform) {
        if (transform == null) {
            transform = new AffineTransform(); // identity
        }
        return fromMatrixEntries(threshold, (float)transform.getScaleX(), (float)transform.getShearX(),
                (float)transform.getShearY(), (float)transform.getScaleY());
    }

    /**
     * The result is the ellipse that a circle of radius threshold becomes under the 2x2 matrix
     * [xVal1 xVal2; xVal3 xVal4]. Entries 2, 0, 0, 1 with threshold 1 give x² + 4y² = 4, with
     * semi-axes 2 and 1.
     */
    public static Conic fromMatrixEntries(float threshold, float xVal1, float xVal2, float xVal3, float xVal4) {
        // Uses the stretch + shear part of the form to build an ellipse
        // from its 2x2 basis.

        float xBasis11 = xVal1 * xVal1 + xVal2 * xVal2;
        float xBasis12 = xVal1 * xVal3 + xVal2 * xVal4;
        float xBasis21 = xVal3 * xVal1 + xVal4 * xVal2;
        float xBasis22 = xVal3 * xVal3 + xVal4 * xVal4;

        float xDet = xBasis11 * xBasis22 - xBasis12 * xBasis21;

        Conic c = new Conic();

        c.coeffA = xBasis22;             // ax
        // The two off-diagonal products are equal, so this is -2 times either one.
        c.coeffB = -xBasis21 - xBasis12; // bxy
        c.coeffC = xBasis11;             // cy
        c.coeffD = threshold * threshold * xDet; // d

        return c;
    }

    /**
     * Returns the two opposite points where the conic's tangent runs parallel to the direction (x,
     * y). For x² + y² = 1 and direction (1, 0) the result is {0, 1, 0, -1}.
     */
    public float[] intersectRay(float x, float y) {
        // x = lambda * dx, y = lambda * dy
        // a(lambda dx)^2 + b(lambda dx)(lambda dy) + c(lambda dy)^2 = d

        // lambda^2 * (a dx^2 + b (dx dy) + c dy^2) = d
        // lambda^2 = d / (a dx^2 + b (dx dy) + c dy^2)
        if (x == 0) {
            // vertical line
            float fY = coeffB * (float)Math.sqrt(coeffD / (4 * coeffA * coeffC * coeffC - coeffB * coeffB * coeffC));
            float fX = -2 * coeffC * (float)Math.sqrt(coeffD / (4 * coeffA * coeffC * coeffC - coeffB * coeffB * coeffC));

            return new float[] {fX, fY, -fX, -fY};
        } else {
            // common case
            float fVal = y / x;     // slope
            // fX is the x/y ratio of the point whose gradient is perpendicular to slope fVal;
            // fVal2 then scales that point onto the conic.
            float fX = -(2.0f * coeffC * fVal + coeffB) / (2.0f * coeffA + coeffB * fVal);
            float fVal2 = (float)Math.sqrt(coeffD / (coeffA * fX * fX + coeffB * fX + coeffC));

            float fY = fX * fVal2, fX2 = fVal2;

            return new float[] {fY, fX2, -fY, -fX2};
        }
    }

    /**
     * The line is coeffA x + coeffB y + coeffC = 0; it is solved for x and substituted into the
     * conic. Returns null when the line misses, and two equal points when it is tangent.
     */
    public PointF[] intersectLine(Line line) {
        // substitute the line into the conic and solve the resulting quadratic in y

        if (line.isVertical()) {
            return intersectVerticalLine(line);
        } else if (line.isHorizontal()) {
            return intersectHorizontalLine(line);
        }

        float fa, fb, fc;

        fa = coeffA * line.coeffB * line.coeffB - coeffB * line.coeffA * line.coeffB + coeffC * line.coeffA * line.coeffA;
        fb = 2 * coeffA * line.coeffB * line.coeffC - coeffB * line.coeffA * line.coeffC;
        fc = coeffA * line.coeffC * line.coeffC - coeffD * line.coeffA *
                line.coeffA;

        float discrimiant = fb * fb - 4 * fa * fc;

        if (discrimiant < 0) return (null);
        float fSqrt = (float)Math.sqrt(discrimiant);

        float lY1 = (-fb + fSqrt) / (2 * fa);
        float lX1 = (-line.coeffB * lY1 - line.coeffC) / line.coeffA;

        float lY2 = (-fb - fSqrt) / (2 * fa);
        float lX2 = (-line.coeffB * lY2 - line.coeffC) / line.coeffA;

        return new PointF[] {new PointF(lX1, lY1), new PointF(lX2, lY2)};
    }

    /**
     * Fixes y at -coeffC / coeffB and solves the conic's quadratic in x.
     */
    private PointF[] intersectVerticalLine(Line line) {
        // special case -- need to avoid divide by zero
        float fMValue = -line.coeffC / line.coeffB;

        float a = coeffA;
        float b = coeffB * fMValue;
        float c = coeffC * (fMValue * fMValue) - coeffD;

        float discrimiant = b * b - 4 * a * c;
        if (discrimiant < 0) return null;

        float fSqrt = (float)Math.sqrt(discrimiant);
        float lX1 = (-b + fSqrt) / (2 * a);
        float lX2 = (-b - fSqrt) / (2 * a);

        return new PointF[] {new PointF(lX1, fMValue), new PointF(lX2, fMValue)};
    }

    /**
     * Fixes x at -coeffC / coeffA and solves the conic's quadratic in y.
     */
    private PointF[] intersectHorizontalLine(Line line) {
        // special case -- need to avoid divide by zero
        float fMValue = -line.coeffC / line.coeffA;

        float a = coeffC;
        float b = coeffB * fMValue;
        float c = coeffA * (fMValue * fMValue) - coeffD;

        float discrimiant = b * b - 4 * a * c;
        if (discrimiant < 0) return null;

        float fSqrt = (float)Math.sqrt(discrimiant);
        float lY1 = (-b + fSqrt) / (2 * a);
        float lY2 = (-b - fSqrt) / (2 * a);

        return new PointF[] {new PointF(fMValue, lY1), new PointF(fMValue, lY2)};
    }
}
