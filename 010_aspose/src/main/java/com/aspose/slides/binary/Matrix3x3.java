/*
 * Keeps a 3x3 float matrix, starting as identity, for 2D transforms that treat a point as the row
 * vector (x, y, 1), with translation in the bottom row and a third column used as the divisor w.
 * multiply composes with another matrix on either side and swaps in a new array; the
 * transform-based overloads wrap a color.Matrix in a Matrix3x3 first. transformPoints and
 * transformPointsInt apply the matrix to points in place, and invert uses the adjugate over the
 * determinant. toMatrix and isAffine only look at the first two columns or test the third.
 */
package com.aspose.slides.binary;

import com.aspose.slides.p6a2feef8.convert.DeepCloneable;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

public final class Matrix3x3 implements DeepCloneable
{
	private float[][] elements = new float[][]
	{
		{ 1,  0,  0 },
		{ 0,  1,  0 },
		{ 0,  0,  1 }
	};

	public Matrix3x3()
	{
	}

	/**
	 * Copies the six affine entries; the third column keeps 0, 0, 1 from the field initializer.
	 */
	public Matrix3x3(com.aspose.slides.drawing.color.Matrix m)
	{
		this.elements[0][0] = m.getM11() ;
		this.elements[0][1] = m.getM12() ;
		this.elements[1][0] = m.getM21() ;
		this.elements[1][1] = m.getM22();
		this.elements[2][0] = m.getOffsetX();
		this.elements[2][1] = m.getOffsetY();
	}

	/**
	 * A null source leaves the identity.
	 */
	public Matrix3x3(Matrix3x3 m)
	{
		if (m != null)
		{
			for (int y = 0; y < 3; y++)
			{
				for (int x = 0; x < 3; x++)
					this.elements[y][x] = m.elements[y][x];
			}
		}
	}

	/**
	 * Order 1 computes this × matrix, any other order matrix × this. With row vectors the left
	 * factor acts on points first, so order 0 (used by multiplyBy) applies the argument before
	 * this matrix. A fresh result array is needed because a and b are still read while it is
	 * filled.
	 */
	public void multiply(Matrix3x3 matrix, int order)
	{
		float[][] result = new float[3][3];
		float[][] a;
		float[][] b;

		if (order == 1)
		{
			a = this.elements;
			b = matrix.elements;
		}
		else
		{
			a = matrix.elements;
			b = this.elements;
		}

		for (int i = 0; i < 3; i++)
		{
			for (int j = 0; j < 3; j++)
				result[i][j] = a[i][0] * b[0][j] + a[i][1] * b[1][j] + a[i][2] * b[2][j];
		}

		this.elements = result;
	}

	public void multiplyBy(Matrix3x3 matrix)
	{
		this.multiply(matrix, 0);
	}

	public void multiplyByTransform(com.aspose.slides.drawing.color.Matrix m, int order)
	{
		this.multiply(new Matrix3x3(m), order);
	}

	public void multiplyByTransformSimple(com.aspose.slides.drawing.color.Matrix m)
	{
		this.multiply(new Matrix3x3(m), 0);
	}

	/**
	 * Coordinates are read from a copy before the original point is overwritten. For an affine
	 * matrix w is 1, so the division changes nothing.
	 */
	public void transformPoints(com.aspose.slides.internal.system.drawing.PointF[] pts)
	{
		for (int i=0; i < pts.length; ++i)
		{
			com.aspose.slides.internal.system.drawing.PointF pt = pts[i].copy();
			float x = pt.getX() * this.elements[0][0] + pt.getY() * this.elements[1][0] + this.elements[2][0];
			float y = pt.getX() * this.elements[0][1] + pt.getY() * this.elements[1][1] + this.elements[2][1];
			float w = pt.getX() * this.elements[0][2] + pt.getY() * this.elements[1][2] + this.elements[2][2];
			pts[i].setX(x / w);
			pts[i].setY(y / w);
		}
	}

	/**
	 * Rounding adds 0.5 and truncates with (int), so 2.5 gives 3 and -1.7 gives -1.
	 */
	public void transformPointsInt(com.aspose.slides.internal.system.drawing.Point2[] pts)
	{
		for (int i=0; i < pts.length; ++i)
		{
			com.aspose.slides.internal.system.drawing.Point2 pt = pts[i].copy();
			float x = pt.getX() * this.elements[0][0] + pt.getY() * this.elements[1][0] + this.elements[2][0];
			float y = pt.getX() * this.elements[0][1] + pt.getY() * this.elements[1][1] + this.elements[2][1];
			float w = pt.getX() * this.elements[0][2] + pt.getY() * this.elements[1][2] + this.elements[2][2];
			pts[i].setX((int)(x / w + 0.5f));
			pts[i].setY((int)(y / w + 0.5f));
		}
	}

	/**
	 * Returns the live array, so writes into it change this matrix; after multiply or setIdentity
	 * a different array is in use.
	 */
	public float[][] getElements()
	{
		return this.elements;
	}

	private float determinant()
	{
		return this.elements[0][0] * this.elements[1][1] * this.elements[2][2]
			+  this.elements[0][1] * this.elements[1][2] * this.elements[2][0]
			+  this.elements[1][0] * this.elements[2][1] * this.elements[0][2]
			-  this.elements[2][0] * this.elements[1][1] * this.elements[0][2]
			-  this.elements[1][0] * this.elements[0][1] * this.elements[2][2]
			-  this.elements[0][0] * this.elements[2][1] * this.elements[1][2];
	}

	public boolean isInvertible()
	{
		return (MathHelper.abs(determinant()) > 0.0001);
	}

	/**
	 * Leaves the matrix unchanged when |det| is below 0.0001. All nine old entries are copied to
	 * locals first because each new entry needs several of them.
	 */
	public void invert()
	{
		float det = determinant();

		if (MathHelper.abs(det) < 0.0001)
		{
			return;
		}

		float m00 = this.elements[0][0], m01 = this.elements[0][1], m02 = this.elements[0][2];
		float m10 = this.elements[1][0], m11 = this.elements[1][1], m12 = this.elements[1][2];
		float m20 = this.elements[2][0], m21 = this.elements[2][1], m22 = this.elements[2][2];
		this.elements[0][0] = (m11 * m22 - m12 * m21) / det;
		this.elements[0][1] = (m02 * m21 - m01 * m22) / det;
		this.elements[0][2] = (m01 * m12 - m02 * m11) / det;
		this.elements[1][0] = (m12 * m20 - m10 * m22) / det;
		this.elements[1][1] = (m00 * m22 - m02 * m20) / det;
		this.elements[1][2] = (m02 * m10 - m00 * m12) / det;
		this.elements[2][0] = (m10 * m21 - m11 * m20) / det;
		this.elements[2][1] = (m01 * m20 - m00 * m21) / det;
		this.elements[2][2] = (m00 * m11 - m01 * m10) / det;
	}

	public void setIdentity()
	{
		this.elements = new float[][]
		{
			{ 1,  0,  0 },
			{ 0,  1,  0 },
			{ 0,  0,  1 }
		};
	}

	/**
	 * Passes [0][0], [1][0], [0][1], [1][1] and the two bottom-row offsets in that order; the
	 * third column is dropped.
	 */
	public com.aspose.slides.ms.convert.drawing.geometry.Matrix toMatrix()
	{
		return new com.aspose.slides.ms.convert.drawing.geometry.Matrix(this.elements[0][0], this.elements[1][0],
			this.elements[0][1], this.elements[1][1], this.elements[2][0], this.elements[2][1]);
	}

	public boolean isAffine()
	{
		return ((this.elements[0][2] == 0) && (this.elements[1][2] == 0));
	}

	/**
	 * Goes through the copy constructor, so the clone has its own element array.
	 */
	@Override
	public Object deepClone() {
		return new Matrix3x3(this);
	}
}
