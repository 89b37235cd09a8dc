/*
 * Holds two matrices; getCombinedMatrix multiplies a copy of first by second with order flag 1 and
 * returns that copy, leaving the first stored matrix as it was.
 */
package com.aspose.slides.pa2137a2a.p390e9825.pbdb106a0.transform;

import com.aspose.slides.drawing.color.Matrix;

public class MatrixPair
{
	private Matrix second;
	private Matrix first;
	
	public MatrixPair(Matrix first, Matrix second)
	{
		this.first = first;
		this.second = second;
	}
	
	public Matrix getCombinedMatrix()
	{
		Matrix matrix = first.copy();
		matrix.multiply(second, 1);
		return matrix;
	}
	
	
	public Matrix getFirst()
	{
		return first;
	}
	public void setFirst(Matrix value)
	{
		first = value;
	}
	public Matrix getSecond()
	{
		return second;
	}
	public void setSecond(Matrix value)
	{
		second = value;
	}
}
