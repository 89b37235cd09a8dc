/*
 * Collects stateless static helpers for the geometry code: a scalar maximum and degree-to-radian
 * conversion, mapping normalized coordinates to pixel positions, and swapping values held in
 * one-element arrays. It also covers interpolation and clamping, packing a color into bytes,
 * tolerance comparison of 2D points, and intersection of two line segments. Each call works only
 * on its arguments.
 */
package com.belvovio.parser.internal.c.a.s.internal.geometry2;

public class GeometryUtils {
    /**
     * Folds the extra values into first one at a time, so with no extra values the result is first
     * itself.
     */
    public static float max(float first, float... others) {
        float result = first;

        for(float value : others) {
            result = com.belvovio.parser.internal.c.a.s.ms.System.MathUtil.max(result, value);
        }

        return result;
    }

    public static float toRadians(float degrees) {
        return (float)((double)degrees * 0.017453292519943295);
    }

    public static double toRadians(double degrees) {
        return degrees * 0.017453292519943295;
    }

    /**
     * Maps x and y from the -1 to 1 range to pixels and flips y so that +1 is the top row; with
     * width 800, x 0 gives 400, and with height 600, y 1 gives 0.
     */
    public static PointF toViewport(Vector4 position, int width, int height) {
        return new PointF(com.belvovio.parser.internal.c.a.s.internal.conversion.TypeHelper.castToInt(Float.valueOf((position.getX() + 1.0F) * (float)width * 0.5F), 13), com.belvovio.parser.internal.c.a.s.internal.conversion.TypeHelper.castToInt(Float.valueOf((1.0F - position.getY()) * (float)height * 0.5F), 13));
    }

    /**
     * Each swap method treats its arguments as one-element holders and exchanges element 0 of the
     * two arrays, so the caller sees both values changed.
     */
    public static void swapPoints(PointF[] first, PointF[] second) {
        PointF saved = first[0].copy();
        first[0] = second[0];
        second[0] = saved;
    }

    public static void swapValues(Records.Value[] first, Records.Value[] second) {
        Records.Value saved = first[0].copy();
        first[0] = second[0];
        second[0] = saved;
    }

    public static void swapFloats(Float[] first, Float[] second) {
        Float saved = first.clone()[0];
        first[0] = second[0];
        second[0] = saved;
    }

    public static void swapVector2s(Vector2[] first, Vector2[] second) {
        Vector2 saved = first[0].copy();
        first[0] = second[0];
        second[0] = saved;
    }

    public static void swapVector3s(Vector3[] first, Vector3[] second) {
        Vector3 saved = first[0].copy();
        first[0] = second[0];
        second[0] = saved;
    }

    public static void swapColors(Vector4[] first, Vector4[] second) {
        Vector4 saved = first[0].copy();
        first[0] = second[0];
        second[0] = saved;
    }

    /**
     * At amount 0 this gives from and at 1 it gives to; for from 2, to 10 and amount 0.25 the
     * result is 4. Amount is not clamped, so values outside 0..1 extrapolate.
     */
    public static float lerp(float from, float to, float amount) {
        return from + amount * (to - from);
    }

    public static float clamp01(float value) {
        return com.belvovio.parser.internal.c.a.s.ms.System.MathUtil.min(1.0F, com.belvovio.parser.internal.c.a.s.ms.System.MathUtil.max(0.0F, value));
    }

    public static Vector3 clampVector3(Vector3 vector) {
        return new Vector3(com.belvovio.parser.internal.c.a.s.ms.System.MathUtil.min(1.0F, com.belvovio.parser.internal.c.a.s.ms.System.MathUtil.max(0.0F, vector.getX())), com.belvovio.parser.internal.c.a.s.ms.System.MathUtil.min(1.0F, com.belvovio.parser.internal.c.a.s.ms.System.MathUtil.max(0.0F, vector.getY())), com.belvovio.parser.internal.c.a.s.ms.System.MathUtil.min(1.0F, com.belvovio.parser.internal.c.a.s.ms.System.MathUtil.max(0.0F, vector.getZ())));
    }

    /**
     * Writes four bytes, x, y, z and w in that order, at offset through offset + 3, so the buffer
     * needs at least offset + 4 elements; each channel is clamped to 0..1 and scaled by 255 first.
     */
    public static void writeColorBytes(Vector4 color, byte[] buffer, int offset) {
        buffer[offset] = com.belvovio.parser.internal.c.a.s.internal.conversion.TypeHelper.castToByte(clamp01(color.getX()) * 255.0F, 13);
        buffer[offset + 1] = com.belvovio.parser.internal.c.a.s.internal.conversion.TypeHelper.castToByte(clamp01(color.getY()) * 255.0F, 13);
        buffer[offset + 2] = com.belvovio.parser.internal.c.a.s.internal.conversion.TypeHelper.castToByte(clamp01(color.getZ()) * 255.0F, 13);
        buffer[offset + 3] = com.belvovio.parser.internal.c.a.s.internal.conversion.TypeHelper.castToByte(clamp01(color.getW()) * 255.0F, 13);
    }

    public static boolean nearlyEquals(Vector2 first, Vector2 second) {
        return isWithin(first, second, 0.001F);
    }

    /**
     * Compares each axis separately against a strict bound, so this is a box test rather than a
     * distance test, and a difference exactly equal to tolerance fails.
     */
    public static boolean isWithin(Vector2 first, Vector2 second, float tolerance) {
        return com.belvovio.parser.internal.c.a.s.ms.System.MathUtil.abs(first.getX() - second.getX()) < tolerance && com.belvovio.parser.internal.c.a.s.ms.System.MathUtil.abs(first.getY() - second.getY()) < tolerance;
    }

    /**
     * Solves start1 + t * d1 = start2 + u * d2, where d1 and d2 are the two directions.
     * denominator is their cross product, numerator2 is t scaled by it and numerator1 is u scaled
     * by it, and the sign checks keep both within their segments. Parallel or collinear segments
     * give denominator 0 and return false, leaving a NaN point in result. Example: (0,0)-(2,2)
     * against (0,2)-(2,0) gives denominator -8, both numerators -4, t 0.5 and the point (1,1).
     */
    public static boolean segmentIntersection(Vector2 start1, Vector2 end1, Vector2 start2, Vector2 end2, Vector2[] result) {
        result[0] = new Vector2(Float.NaN, Float.NaN);
        Vector2 direction1 = Vector2.subtract(end1, start1).copy();
        Vector2 direction2 = Vector2.subtract(end2, start2).copy();
        float denominator = direction1.getX() * direction2.getY() - direction2.getX() * direction1.getY();
        if (denominator == 0.0F) {
            return false;
        } else {
            boolean positive = denominator > 0.0F;
            Vector2 between = Vector2.subtract(start1, start2).copy();
            float numerator1 = direction1.getX() * between.getY() - direction1.getY() * between.getX();
            if (numerator1 < 0.0F == positive) {
                return false;
            } else {
                float numerator2 = direction2.getX() * between.getY() - direction2.getY() * between.getX();
                if (numerator2 < 0.0F == positive) {
                    return false;
                } else if (!(numerator1 > denominator) == positive && !(numerator2 > denominator) == positive) {
                    float t = numerator2 / denominator;
                    result[0] = new Vector2(start1.getX() + t * direction1.getX(), start1.getY() + t * direction1.getY());
                    return true;
                } else {
                    return false;
                }
            }
        }
    }
}
