package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.arrays.ms.System.DeepCloneable;

/**
 * Represents an affine transformation matrix.
 */
public class AffineMatrix implements DeepCloneable {

	/**
	 * Stored in the order a, b, c, d, e, f, where e and f are the translation.
	 */
	private double[] elements;
	public final double getA()
	{
		return this.elements[0];
	}
	public final void setA(double value)
	{
		this.elements[0] = value;
	}
	public final double getB()
	{
		return this.elements[1];
	}
	public final void setB(double value)
	{
		this.elements[1] = value;
	}
	public final double getC()
	{
		return this.elements[2];
	}
	public final void setC(double value)
	{
		this.elements[2] = value;
	}
	public final double getD()
	{
		return this.elements[3];
	}
	public final void setD(double value)
	{
		this.elements[3] = value;
	}
	public final double getE()
	{
		return this.elements[4];
	}
	public final void setE(double value)
	{
		this.elements[4] = value;
	}
	public final double getF()
	{
		return this.elements[5];
	}
	public final void setF(double value)
	{
		this.elements[5] = value;
	}

	/**
	 * Initializes a new instance of the class with the unity transformation.
	 */
	public AffineMatrix()
	{
		this.elements = new double[] { 1.0D, 0.0D, 0.0D, 1.0D, 0.0D, 0.0D };
	}

	/**
	 * Initializes a new instance of the class with specified elements.
	 *
	 * @param elements The 6-element array of doubles that presents the transformation matrix.
	 */
	public AffineMatrix(double[] elements)
	{
		// Exactly six elements are required. The array is kept as passed, so later changes by the
		// caller change this matrix.
		if (elements.length != 6) {
			throw new ArgumentException3();
		}

		this.elements = elements;
	}

	/**
	 * Transforms a specified point by this matrix.
	 *
	 * @param pointX The initial x-coordinate of the point to transform.
	 * @param pointY The initial y-coordinate of the point to transform.
	 * @param transformedPointX The transformed x-coordinate of the specified point after applying this matrix.
	 * @param transformedPointY The transformed y-coordinate of the specified point after applying this matrix.
	 */
	public final void transformPoint(double pointX, double pointY, double[] transformedPointX, double[] transformedPointY)
	{
		// x' = a·x + c·y + e and y' = b·x + d·y + f. The translation (1,0,0,1,5,7) maps (2,3) to
		// (7,10).
		transformedPointX[0] = getA() * pointX + getC() * pointY + getE();
		transformedPointY[0] = getB() * pointX + getD() * pointY + getF();
	}

	/**
	 * Multiply this matrix by other matrix.
	 *
	 * @param matrix Second matrix.
	 * @return Multiplication result.
	 */
	public final AffineMatrix multiply(AffineMatrix matrix)
	{
		// This matrix is applied first and the argument second. A scale of 2 times the translation
		// (1,0,0,1,5,0) maps x to 2x+5.
		AffineMatrix result = new AffineMatrix();

		result.setA(getA() * matrix.getA() + getB() * matrix.getC());
		result.setB(getA() * matrix.getB() + getB() * matrix.getD());
		result.setC(getC() * matrix.getA() + getD() * matrix.getC());
		result.setD(getC() * matrix.getB() + getD() * matrix.getD());
		result.setE(getE() * matrix.getA() + getF() * matrix.getC() + matrix.getE());
		result.setF(getE() * matrix.getB() + getF() * matrix.getD() + matrix.getF());

		return result;
	}

	/**
	 * Return deep clone of the this object.
	 *
	 * @return The copy of this object.
	 */
	@Override
	public final Object deepClone()
	{
		return new AffineMatrix(ArrayHelper.cloneArray(this.elements));
	}
}
