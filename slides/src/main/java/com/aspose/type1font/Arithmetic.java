/*
 * Static double helpers for charstring arithmetic; floor and ceiling delegate to MathHelper.
 */
package com.aspose.type1font;

class Arithmetic 
{
    public static double add(double num1, double num2) {
        return num1 + num2;
    }

    public static double subtract(double num1, double num2) {
        return num1 - num2;
    }

    public static double floorValue(double num1) {
        return com.aspose.slides.p6a2feef8.convert.MathHelper.floor(num1);
    }

    public static double negate(double num1) {
        return -num1;
    }

    /**
     * Uses plain double division, so a zero num2 yields infinity or NaN rather than throwing.
     */
    public static double divide(double num1, double num2) {
        return num1 / num2;
    }

    public static double multiply(double num1, double num2) {
        return num1 * num2;
    }

    public static double ceilValue(double num1) {
        return com.aspose.slides.p6a2feef8.convert.MathHelper.ceiling(num1);
    }
}
