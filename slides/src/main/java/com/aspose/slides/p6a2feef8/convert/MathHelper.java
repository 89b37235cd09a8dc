/*
 * Mostly one-line forwarders to java.lang.Math under several names; truncate, both round forms,
 * ratio, ceilDiv and the two-argument log compute their own result.
 */
package com.aspose.slides.p6a2feef8.convert;

/**
 * Static maths helpers with the semantics of the .NET Math members the code was ported from;
 * round rounds halves to the even neighbour, as Math.Round does.
 */
public final class MathHelper {
    private MathHelper() {
    }

    public static double abs(double v) { return Math.abs(v); }
    public static float abs(float v) { return Math.abs(v); }
    /**
     * Math.abs(Integer.MIN_VALUE) stays negative, since its positive value does not fit an int;
     * the long forms behave the same.
     */
    public static int abs(int v) { return Math.abs(v); }
    public static long abs(long v) { return Math.abs(v); }
    public static float absFloat(float v) { return Math.abs(v); }
    public static long absLong(long v) { return Math.abs(v); }

    public static double max(double a, double b) { return Math.max(a, b); }
    public static float max(float a, float b) { return Math.max(a, b); }
    public static int max(int a, int b) { return Math.max(a, b); }
    public static long max(long a, long b) { return Math.max(a, b); }
    public static int maxInt(int a, int b) { return Math.max(a, b); }
    public static long maxLong(long a, long b) { return Math.max(a, b); }
    /**
     * The int is widened to double before comparing.
     */
    public static double maxOf(int a, double b) { return Math.max(a, b); }

    public static double min(double a, double b) { return Math.min(a, b); }
    public static float min(float a, float b) { return Math.min(a, b); }
    public static int min(int a, int b) { return Math.min(a, b); }
    public static long min(long a, long b) { return Math.min(a, b); }
    public static int minInt(int a, int b) { return Math.min(a, b); }

    public static double ceil(double v) { return Math.ceil(v); }
    public static double ceiling(double v) { return Math.ceil(v); }
    public static double floor(double v) { return Math.floor(v); }
    /**
     * Drops the fraction toward zero: -2.7 gives -2.0 and 2.7 gives 2.0.
     */
    public static double truncate(double v) { return v < 0 ? Math.ceil(v) : Math.floor(v); }

    /**
     * Math.rint sends halves to the even neighbour: 2.5 gives 2.0, 3.5 gives 4.0.
     */
    public static double round(double v) { return Math.rint(v); }
    public static float round(float v) { return (float) Math.rint(v); }

    public static double round(double v, int digits) {
        // BigDecimal(double) takes the exact binary value, so only exact halves round to even:
        // 0.125 at 2 digits gives 0.12, while 2.675, stored slightly below, gives 2.67; negative
        // digits round left of the point.
        return new java.math.BigDecimal(v).setScale(digits, java.math.RoundingMode.HALF_EVEN).doubleValue();
    }

    public static double roundTo(double v, int digits) { return round(v, digits); }

    /** How many times b goes into a. */
    public static float ratio(float a, float b) { return a / b; }

    /**
     * Rounds a quotient up for positive operands: ceilDiv(7, 3) is (7+2)/3 = 3, ceilDiv(6, 3) is
     * 8/3 = 2.
     */
    public static int ceilDiv(int a, int b) { return (a + b - 1) / b; }

    public static double sqrt(double v) { return Math.sqrt(v); }
    public static double pow(double a, double b) { return Math.pow(a, b); }
    public static double power(double a, double b) { return Math.pow(a, b); }
    public static double exp(double v) { return Math.exp(v); }
    public static double log(double v) { return Math.log(v); }
    /**
     * Change of base: log(8, 2) is ln 8 / ln 2, about 3.
     */
    public static double log(double v, double base) { return Math.log(v) / Math.log(base); }
    public static double sin(double v) { return Math.sin(v); }
    public static double sine(double v) { return Math.sin(v); }
    public static double cos(double v) { return Math.cos(v); }
    public static double tan(double v) { return Math.tan(v); }
    public static double asin(double v) { return Math.asin(v); }
    public static double atan(double v) { return Math.atan(v); }
    /**
     * Takes y before x, as Math.atan2 does.
     */
    public static double atan2(double y, double x) { return Math.atan2(y, x); }
}
