/*
 * Stores a 4x4 float matrix for 3D transforms. Points are treated as row vectors, so a point
 * multiplies the matrix from the left and translation sits in the fourth row. Static factories
 * build translation, scale, per-axis rotation in degrees and a simple perspective matrix. multiply
 * and preMultiply compose these in place by swapping in a new array. transformPoints and
 * transformVectors apply the result to Vector3 arrays, writing back into the same objects after
 * dividing by the homogeneous w.
 */
package com.aspose.slides.binary;

import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

public class Matrix4
{
    /**
     * Row-major storage as elements[row][column]; rows 0 to 2 hold the linear part and row 3 holds
     * the translation that transformPoints adds.
     */
    private float[][] elements;

    public Matrix4(float value1, float value2, float value3, float value4, float value5, float value6, float value7, float value8, float value9, float value10, float value11, float value12, float value13, float value14, float value15, float value16)
    {
        elements = new float[][] { {value1, value2, value3, value4},
                                   {value5, value6, value7, value8},
                                   {value9, value10, value11, value12},
                                   {value13, value14, value15, value16}};
    }

    public Matrix4()
    {
        elements = new float[][] { {1, 0, 0, 0},
                                   {0, 1, 0, 0},
                                   {0, 0, 1, 0},
                                   {0, 0, 0, 1}};
    }

    /**
     * Copies entry by entry into a fresh array, so later changes to either matrix do not affect
     * the other; a null argument leaves all sixteen entries zero, which is not the identity.
     */
    public Matrix4(Matrix4 matrix)
    {
        elements = new float[4][4];
        if(matrix != null)
        {
            for(int i = 0; i < 4; ++i)
                for(int j = 0; j < 4; ++j)
                    elements[i][j] = matrix.elements[i][j];
        }
    }

    /**
     * Embeds a 2D affine matrix: its 2x2 part fills the top-left corner and its offsets go into
     * row 3, columns 0 and 1, while z and w keep identity values, so a point with z = 0 maps as it
     * would in 2D.
     */
    public Matrix4(Matrix matrix)
    {
        this();
        elements[0][0] = matrix.getM11();
        elements[0][1] = matrix.getM12();
        elements[1][0] = matrix.getM21();
        elements[1][1] = matrix.getM22();
        elements[3][0] = matrix.getDx();
        elements[3][1] = matrix.getDy();
    }

    /**
     * Order 1 computes this times value; any other order computes value times this, and in the
     * row-vector convention the left factor acts on a point first. The product is built in a new
     * array before replacing elements, so passing this same matrix as value still reads the
     * original entries.
     */
    public void multiply(Matrix4 value, int order)
    {
        float[][] result = new float[4][4];
        float[][] left, right;
        if(order == 1)
        {
            left = elements;
            right = value.elements;
        }
        else
        {
            left = value.elements;
            right = elements;
        }

        for(int i = 0; i < 4; ++i)
            for(int j = 0; j < 4; ++j)
                result[i][j] = left[i][0] * right[0][j] +
                               left[i][1] * right[1][j] +
                               left[i][2] * right[2][j] +
                               left[i][3] * right[3][j];
        elements = result;
    }

    /**
     * Makes value the transform that acts on a point before the current one.
     */
    public void preMultiply(Matrix4 value)
    {
        multiply(value, 0);
    }

    /**
     * Each point is taken as (x, y, z, 1) times the matrix and then divided by w. For example,
     * translation(5, 0, 0) gives w = 1 and moves (1, 2, 3) to (6, 2, 3). A w of zero yields
     * infinite or NaN coordinates, since float division does not throw.
     */
    public void transformPoints(Vector3[] points)
    {
        for(int i = 0; i < points.length; ++i)
        {
            Vector3 point = points[i];
            float _x = point.x * elements[0][0] + point.y * elements[1][0] + point.z * elements[2][0] + elements[3][0];
            float _y = point.x * elements[0][1] + point.y * elements[1][1] + point.z * elements[2][1] + elements[3][1];
            float _z = point.x * elements[0][2] + point.y * elements[1][2] + point.z * elements[2][2] + elements[3][2];
            float _w = point.x * elements[0][3] + point.y * elements[1][3] + point.z * elements[2][3] + elements[3][3];
            points[i].x = _x / _w;
            points[i].y = _y / _w;
            points[i].z = _z / _w;
        }
    }

    /**
     * Drops row 3 from x, y and z so translation does not move directions, but w still adds
     * elements[3][3] and the column 3 terms, so a perspective entry still scales the result.
     */
    public void transformVectors(Vector3[] points)
    {
        for(int i = 0; i < points.length; ++i)
        {
            Vector3 point = points[i];
            float _x = point.x * elements[0][0] + point.y * elements[1][0] + point.z * elements[2][0];
            float _y = point.x * elements[0][1] + point.y * elements[1][1] + point.z * elements[2][1];
            float _z = point.x * elements[0][2] + point.y * elements[1][2] + point.z * elements[2][2];
            float _w = point.x * elements[0][3] + point.y * elements[1][3] + point.z * elements[2][3] + elements[3][3];
            points[i].x = _x / _w;
            points[i].y = _y / _w;
            points[i].z = _z / _w;
        }
    }

    public static Matrix4 translation(float dx, float dy, float dz)
    {
        return new Matrix4(1, 0, 0, 0,
                           0, 1, 0, 0,
                           0, 0, 1, 0,
                           dx, dy, dz, 1);
    }

    public static Matrix4 scale(float sx, float sy, float sz)
    {
        return new Matrix4(sx, 0, 0, 0,
                           0, sy, 0, 0,
                           0, 0, sz, 0,
                           0, 0, 0, 1);
    }

    /**
     * Angles are in degrees and are converted to radians before taking sin and cos.
     */
    public static Matrix4 rotationX(float angle)
    {
        float sin = (float)MathHelper.sin(angle / 180 * Math.PI);
        float cos = (float)MathHelper.cos(angle / 180 * Math.PI);
        return new Matrix4(1, 0, 0, 0,
                           0, cos, sin, 0,
                           0, -sin, cos, 0,
                           0, 0, 0, 1);
    }

    public static Matrix4 rotationY(float angle)
    {
        float sin = (float)MathHelper.sin(angle / 180 * Math.PI);
        float cos = (float)MathHelper.cos(angle / 180 * Math.PI);
        return new Matrix4(cos, 0, -sin, 0,
                           0, 1, 0, 0,
                           sin, 0, cos, 0,
                           0, 0, 0, 1);
    }

    /**
     * For 90 degrees, sin = 1 and cos = 0, so transformPoints maps (1, 0, 0) to (0, 1, 0).
     */
    public static Matrix4 rotationZ(float angle)
    {
        float sin = (float)MathHelper.sin(angle / 180 * Math.PI);
        float cos = (float)MathHelper.cos(angle / 180 * Math.PI);
        return new Matrix4(cos, sin, 0, 0,
                           -sin, cos, 0, 0,
                           0, 0, 1, 0,
                           0, 0, 0, 1);
    }

    /**
     * Puts depth at row 2, column 3, so transformPoints gets w = 1 + z * depth; with depth 0.01 a
     * point at z = 100 has w = 2 and all its coordinates are halved.
     */
    public static Matrix4 perspective(float depth)
    {
        return new Matrix4(1, 0, 0, 0,
                           0, 1, 0, 0,
                           0, 0, 1, depth,
                           0, 0, 0, 1);
    }

    // Translation stored in the fourth column instead of the fourth row
    public static Matrix4 translationColumns(float dx, float dy, float dz)
    {
        // Because transformPoints reads translation from row 3, this layout makes dx, dy and dz
        // feed into w there instead of being added to the coordinates.
        return new Matrix4(1, 0, 0, dx,
                           0, 1, 0, dy,
                           0, 0, 1, dz,
                           0, 0, 0, 1);
    }
};
