/*
 * Holds a mutable 3D float vector with static helpers for sums, differences, cross and dot
 * products; constructors that take a 2D point without z set z to 0.
 */
package com.aspose.slides.binary;

import com.aspose.slides.internal.system.drawing.Point2;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

import java.awt.Point;
import java.awt.geom.Point2D;

public final class Vector3
{
    /**
     * Public and mutable; Matrix4.transformPoints writes the transformed values straight into
     * these fields.
     */
    public float x, y, z;

    public Vector3(float x, float y, float z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    Vector3(PointF p, float z)
    {
        this(p.getX(), p.getY(), z);
    }

    public Vector3(Point2D.Float p, float z)
    {
        this(PointF.fromPoint2D(p), z);
    }

    Vector3(Point2 p, float z)
    {
        this(p.getX(), p.getY(), z);
    }

     public Vector3(Point p, float z)
    {
        this(Point2.fromPoint(p), z);
    }

    Vector3(PointF p)
    {
        this(p.getX(), p.getY(), 0F);
    }

    public Vector3(Point2D.Float p)
    {
        this(PointF.fromPoint2D(p));
    }

    Vector3(Point2 p)
    {
        this(p.getX(), p.getY(), 0F);
    }

    public Vector3(Point p)
    {
        this(Point2.fromPoint(p));
    }

    public float length()
    {
        return (float)MathHelper.sqrt(x * x + y * y + z * z);
    }

    public static Vector3 subtract(Vector3 a, Vector3 b)
    {
        return new Vector3(a.x - b.x, a.y - b.y, a.z - b.z);
    }

    public static Vector3 add(Vector3 a, Vector3 b)
    {
        return new Vector3(a.x + b.x, a.y + b.y, a.z + b.z);
    }

    /**
     * Right-handed: cross((1,0,0), (0,1,0)) is (0,0,1), and swapping the arguments negates the
     * result.
     */
    public static Vector3 cross(Vector3 a, Vector3 b)
    {
        return new Vector3(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
    }

    public static float dot(Vector3 a, Vector3 b)
    {
        return a.x * b.x + a.y * b.y + a.z * b.z;
    }

    /**
     * A zero-length vector is left unchanged instead of being divided by zero.
     */
    public void normalize()
    {
        float len = length();
        if(len != 0)
        {
            x /= len;
            y /= len;
            z /= len;
        }
    }

    /**
     * Compares exactly with ==, so a NaN component makes vectors unequal and 0.0 equals -0.0.
     */
    public boolean isEqualTo(Vector3 v)
    {
        return x == v.x && y == v.y && z == v.z;
    }
};
