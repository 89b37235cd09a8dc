/*
 * Arithmetic on 2D vectors in which the static helpers, perpendicular and normalize each build a
 * new instance rather than changing their operands. copyTo writes this vector's coordinates into
 * an existing instance, and copy, clone and Clone build on it to return a fresh one.
 */
package com.aspose.slides;

class Vector2D extends com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase
{
	public double getX() {
		return x;
	}
	
	public double getY() {
		return y;
	}
	
	private double x;
	private double y;
	
	/**
	 * Euclidean length; for example (3, 4) gives 5.
	 */
	public double length() {
		return com.aspose.slides.p6a2feef8.convert.MathHelper.sqrt(y * y + x * x);
	}
	
	/**
	 * Rotates a quarter turn counterclockwise, so (1, 0) becomes (0, 1).
	 */
	public Vector2D perpendicular() {
		return new Vector2D(-y, x);
	}
	
	public Vector2D() {
		
	}
	public Vector2D(double x, double y) {
		this.x = x;
		this.y = y;
	}
	public Vector2D normalize() {
		// Vectors shorter than 1E-6 are rejected rather than divided, so a near-zero vector never
		// yields huge or infinite components. For example, (3, 4) normalizes to (0.6, 0.8).
		if (length() < 1E-6) {
			throw new com.aspose.slides.p6a2feef8.convert.DivideByZeroException();
		}
		return Vector2D.divide(this, length());
	}
	
	public static Vector2D multiply(Vector2D v, double c) {
		return new Vector2D(v.x * c, v.y * c);
	}
	public static Vector2D divide(Vector2D v, double c) {
		return new Vector2D(v.x / c, v.y / c);
	}
	public static Vector2D negate(Vector2D v) {
		return new Vector2D(-v.x, -v.y);
	}
	public static Vector2D subtract(Vector2D v, Vector2D v1) {
		return new Vector2D(v.x - v1.x, v.y - v1.y);
	}
	public static Vector2D add(Vector2D v, Vector2D v1) {
		return new Vector2D(v.x + v1.x, v.y + v1.y);
	}
	public void copyTo(Vector2D newObj)
	{
		newObj.x = x;
		newObj.y = y;
	}
	public Vector2D copy()
	{
		Vector2D temp = new Vector2D();
		copyTo(temp);
		return temp;
	}
	public Object clone()
	{
		return copy();
	}
	private boolean sameAs(Vector2D other)
	{
		// Uses exact double comparison, so vectors that differ only by rounding are unequal.
		return other.x == x && other.y == y;
	}
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (com.aspose.slides.p6a2feef8.convert.NumberComparer.referenceEquals(null, obj))
		{
			return false;
		}
		if (com.aspose.slides.p6a2feef8.convert.NumberComparer.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof Vector2D))
		{
			return false;
		}
		return sameAs((Vector2D)obj);
	}
	public static boolean areEqual(Vector2D obj1, Vector2D obj2)
	{
		return obj1.equals(obj2);
	}
	public Object Clone()
	{
		return copy();
	}
	public void CloneTo(Object c)
	{
		copyTo((Vector2D)c);
	}
}
