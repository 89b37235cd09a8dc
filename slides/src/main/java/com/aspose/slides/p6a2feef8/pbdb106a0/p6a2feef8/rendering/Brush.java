/*
 * Stores a 5x5 float matrix as twenty-five separate fields, one per element, each named m followed
 * by its row and then its column digit. A new matrix is either the identity or a copy of a
 * caller's two-dimensional array. Elements are then read and written through get and set, which
 * take a row and column and dispatch on nested switches, or through one named getter and setter
 * per element. Every instance is mutable, and only its setters change it.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering;

/**
 * Field mIJ is the element that get(I, J) returns and set(I, J, v) writes, e.g. get(2, 3) returns
 * m23; the named accessors reach the same fields.
 */
public final class Brush {

    /**
     * Java sets each of these to 0f before any constructor body runs; both constructors then
     * assign all twenty-five.
     */
    private float m00;
    private float m01;
    private float m02;
    private float m03;
    private float m04;
    private float m10;
    private float m11;
    private float m12;
    private float m13;
    private float m14;
    private float m20;
    private float m21;
    private float m22;
    private float m23;
    private float m24;
    private float m30;
    private float m31;
    private float m32;
    private float m33;
    private float m34;
    private float m40;
    private float m41;
    private float m42;
    private float m43;
    private float m44;

    // / <summary>
    // / Creates an identity matrix.
    // / </summary>
    public Brush() {

        // The chained assignment sets all twenty off-diagonal elements to 0f, and the next line
        // sets the five diagonal ones to 1f, so get(i, i) is 1 and get(i, j) with i != j is 0.
        m04 = m03 = m02 = m01 = m14 = m13 = m12 = m10 = m24 = m23 = m21 = m20 = m34 = m32 = m31 = m30 = m43 = m42 = m41 = m40 = 0f;
        m44 = m33 = m22 = m11 = m00 = 1f;
    }

    // / <summary>
    // / Initializes the matrix from the elements of a 5x5 two-dimensional array.
    // / </summary>
    public Brush(float[][] doubleData) {
        // doubleData must be non-null and hold at least five rows of at least five elements; a
        // shorter array or row throws ArrayIndexOutOfBoundsException, and extra rows or columns
        // are ignored. Values are copied into fields, so later edits to doubleData do not change
        // this matrix.
        m00 = doubleData[0][0];
        m01 = doubleData[0][1];
        m02 = doubleData[0][2];
        m03 = doubleData[0][3];
        m04 = doubleData[0][4];
        m10 = doubleData[1][0];
        m11 = doubleData[1][1];
        m12 = doubleData[1][2];
        m13 = doubleData[1][3];
        m14 = doubleData[1][4];
        m20 = doubleData[2][0];
        m21 = doubleData[2][1];
        m22 = doubleData[2][2];
        m23 = doubleData[2][3];
        m24 = doubleData[2][4];
        m30 = doubleData[3][0];
        m31 = doubleData[3][1];
        m32 = doubleData[3][2];
        m33 = doubleData[3][3];
        m34 = doubleData[3][4];
        m40 = doubleData[4][0];
        m41 = doubleData[4][1];
        m42 = doubleData[4][2];
        m43 = doubleData[4][3];
        m44 = doubleData[4][4];
    }

    // / <summary>
    // / indexer for access to the matrix elements
    // / </summary>
    // / <param name="i">row index</param>
    // / <param name="j">column index</param>
    public float get(int i, int j) {
        // The outer switch picks the row and the inner switch the column, and a matching pair
        // returns at once. Any index outside 0 to 4, negatives included, ends at the throw: get(1,
        // 5) matches row 1, finds no column 5, breaks out and throws IndexOutOfBoundsException.
        switch (i) {
            case 0:
                switch (j) {
                    case 0:
                        return m00;
                    case 1:
                        return m01;
                    case 2:
                        return m02;
                    case 3:
                        return m03;
                    case 4:
                        return m04;
                }
                break;
            case 1:
                switch (j) {
                    case 0:
                        return m10;
                    case 1:
                        return m11;
                    case 2:
                        return m12;
                    case 3:
                        return m13;
                    case 4:
                        return m14;
                }
                break;
            case 2:
                switch (j) {
                    case 0:
                        return m20;
                    case 1:
                        return m21;
                    case 2:
                        return m22;
                    case 3:
                        return m23;
                    case 4:
                        return m24;
                }
                break;
            case 3:
                switch (j) {
                    case 0:
                        return m30;
                    case 1:
                        return m31;
                    case 2:
                        return m32;
                    case 3:
                        return m33;
                    case 4:
                        return m34;
                }
                break;
            case 4:
                switch (j) {
                    case 0:
                        return m40;
                    case 1:
                        return m41;
                    case 2:
                        return m42;
                    case 3:
                        return m43;
                    case 4:
                        return m44;
                }
                break;
        }
        // The message is the same for every bad pair and does not say which index was out of
        // range.
        throw new IndexOutOfBoundsException("Index was outside the bounds of the array");
    }

    // / <summary>
    // / indexer for access to the matrix elements
    // / </summary>
    // / <param name="i">row index</param>
    // / <param name="j">column index</param>
    public void set(int i, int j, float value) {
        // Same row-then-column dispatch as get: a valid pair writes one field and returns, and any
        // other pair throws IndexOutOfBoundsException without changing the matrix.
        switch (i) {
            case 0:
                switch (j) {
                    case 0:
                        m00 = value;
                        return;
                    case 1:
                        m01 = value;
                        return;
                    case 2:
                        m02 = value;
                        return;
                    case 3:
                        m03 = value;
                        return;
                    case 4:
                        m04 = value;
                        return;
                }
                break;
            case 1:
                switch (j) {
                    case 0:
                        m10 = value;
                        return;
                    case 1:
                        m11 = value;
                        return;
                    case 2:
                        m12 = value;
                        return;
                    case 3:
                        m13 = value;
                        return;
                    case 4:
                        m14 = value;
                        return;
                }
                break;
            case 2:
                switch (j) {
                    case 0:
                        m20 = value;
                        return;
                    case 1:
                        m21 = value;
                        return;
                    case 2:
                        m22 = value;
                        return;
                    case 3:
                        m23 = value;
                        return;
                    case 4:
                        m24 = value;
                        return;
                }
                break;
            case 3:
                switch (j) {
                    case 0:
                        m30 = value;
                        return;
                    case 1:
                        m31 = value;
                        return;
                    case 2:
                        m32 = value;
                        return;
                    case 3:
                        m33 = value;
                        return;
                    case 4:
                        m34 = value;
                        return;
                }
                break;
            case 4:
                switch (j) {
                    case 0:
                        m40 = value;
                        return;
                    case 1:
                        m41 = value;
                        return;
                    case 2:
                        m42 = value;
                        return;
                    case 3:
                        m43 = value;
                        return;
                    case 4:
                        m44 = value;
                        return;
                }
                break;
        }
        throw new IndexOutOfBoundsException("Index was outside the bounds of the array");
    }

    /**
     * Each named pair matches get and set with its two digits as row and column, so setM23(v) has
     * the same effect as set(2, 3, v).
     */
    public float getM00() {
        return m00;
    }

    public void setM00(float value) {
        m00 = value;
    }

    public float getM01() {
        return m01;
    }

    public void setM01(float value) {
        m01 = value;
    }

    public float getM02() {
        return m02;
    }

    public void setM02(float value) {
        m02 = value;
    }

    public float getM03() {
        return m03;
    }

    public void setM03(float value) {
        m03 = value;
    }

    public float getM04() {
        return m04;
    }

    public void setM04(float value) {
        m04 = value;
    }

    public float getM10() {
        return m10;
    }

    public void setM10(float value) {
        m10 = value;
    }

    public float getM11() {
        return m11;
    }

    public void setM11(float value) {
        m11 = value;
    }

    public float getM12() {
        return m12;
    }

    public void setM12(float value) {
        m12 = value;
    }

    public float getM13() {
        return m13;
    }

    public void setM13(float value) {
        m13 = value;
    }

    public float getM14() {
        return m14;
    }

    public void setM14(float value) {
        m14 = value;
    }

    public float getM20() {
        return m20;
    }

    public void setM20(float value) {
        m20 = value;
    }

    public float getM21() {
        return m21;
    }

    public void setM21(float value) {
        m21 = value;
    }

    public float getM22() {
        return m22;
    }

    public void setM22(float value) {
        m22 = value;
    }

    public float getM23() {
        return m23;
    }

    public void setM23(float value) {
        m23 = value;
    }

    public float getM24() {
        return m24;
    }

    public void setM24(float value) {
        m24 = value;
    }

    public float getM30() {
        return m30;
    }

    public void setM30(float value) {
        m30 = value;
    }

    public float getM31() {
        return m31;
    }

    public void setM31(float value) {
        m31 = value;
    }

    public float getM32() {
        return m32;
    }

    public void setM32(float value) {
        m32 = value;
    }

    public float getM33() {
        return m33;
    }

    public void setM33(float value) {
        m33 = value;
    }

    public float getM34() {
        return m34;
    }

    public void setM34(float value) {
        m34 = value;
    }

    public float getM40() {
        return m40;
    }

    public void setM40(float value) {
        m40 = value;
    }

    public float getM41() {
        return m41;
    }

    public void setM41(float value) {
        m41 = value;
    }

    public float getM42() {
        return m42;
    }

    public void setM42(float value) {
        m42 = value;
    }

    public float getM43() {
        return m43;
    }

    public void setM43(float value) {
        m43 = value;
    }

    public float getM44() {
        return m44;
    }

    public void setM44(float value) {
        m44 = value;
    }

}
