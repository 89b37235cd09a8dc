package com.aspose.type1font;

/** 
 * Holds three points that are translated and transformed together.
*/
public class Matrix implements Transform
{
	/**
	 * First point. Every operation in this class moves all three points the same way, so they stay
	 * in step.
	 */
	private double dx1;
	
	private double dy1;
	
	private double dx2;
	
	private double dy2;
	
	private double dx3;
	
	private double dy3;
	
	/**
	 * Not set by the constructor, and neither copy() nor deepClone() carries it over, so a copy
	 * starts with a null state.
	 */
	private GlyphState2 state;
	
	/** 
	 * Initializes a new instance of the {@link Matrix} class.
	 * 
	 * @param x1 The x coordinate of the first point.
	 * @param y1 The y coordinate of the first point.
	 * @param x2 The x coordinate of the second point.
	 * @param y2 The y coordinate of the second point.
	 * @param x3 The x coordinate of the third point.
	 * @param y3 The y coordinate of the third point.
	*/
	public Matrix(double x1, double y1, double x2, double y2, double x3, double y3) {
		this.dx1 = x1;
		this.dy1 = y1;
		this.dx2 = x2;
		this.dy2 = y2;
		this.dx3 = x3;
		this.dy3 = y3;
	}
	
	/** 
	 * Gets or sets the x coordinate of the first point.
	*/
	public double getX1() {
		return this.dx1;
	}
	
	public void setX1(double value) {
		this.dx1 = value;
	}
	
	/** 
	 * Gets or sets the y coordinate of the first point.
	*/
	public double getY1() {
		return this.dy1;
	}
	
	public void setY1(double value) {
		this.dy1 = value;
	}
	
	/** 
	 * Gets or sets the x coordinate of the second point.
	*/
	public double getX2() {
		return this.dx2;
	}
	
	public void setX2(double value) {
		this.dx2 = value;
	}
	
	/** 
	 * Gets or sets the y coordinate of the second point.
	*/
	public double getY2() {
		return this.dy2;
	}
	
	public void setY2(double value) {
		this.dy2 = value;
	}
	
	/** 
	 * Gets or sets the x coordinate of the third point.
	*/
	public double getX3() {
		return this.dx3;
	}
	
	public void setX3(double value) {
		this.dx3 = value;
	}
	
	/** 
	 * Gets or sets the y coordinate of the third point.
	*/
	public double getY3() {
		return this.dy3;
	}
	
	public void setY3(double value) {
		this.dy3 = value;
	}
	
	/** 
	 * Creates the instance of current in memory copy.
	 * 
	 * @return The copy of current matrix.
	*/
	@Override
	public Transform copy() {
		// Copies only the six coordinates. The state field is left out.
		Matrix result = new Matrix(dx1, dy1, dx2, dy2, dx3, dy3);
		return result;
	}
	
	/** 
	 * Translates the current matrix by added vector.
	 * 
	 * @param dx The offset added to the x coordinates.
	 * @param dy The offset added to the y coordinates.
	*/
	@Override
	public void translate(double dx, double dy) {
		// Adds the same offset to all three points. For example, with (dx, dy) = (2, -1), a point
		// at (10, 5) moves to (12, 4).
		this.dx1 += dx;
		this.dy1 += dy;
		this.dx2 += dx;
		this.dy2 += dy;
		this.dx3 += dx;
		this.dy3 += dy;
	}
	
	/** 
	 * Transforms current matrix points by a transformation delegate.
	 * 
	 * @param transformation A point transformation method.
	*/
	@Override
	public void transform(PointMapper transformation) {
		// Each output holder starts with the current value, so a mapper that leaves a holder
		// untouched keeps that coordinate as it was.
		double[] mdx1 = new double[] {this.dx1};
		double[] mdy1 = new double[] {this.dy1};
		// Points are mapped one at a time, in the order first, second, third, each from its own
		// coordinates only.
		transformation.mapPoint(this.dx1, this.dy1, mdx1, mdy1);
		this.dx1 = mdx1[0];
		this.dy1 = mdy1[0];
		double[] mdx2 = new double[] {this.dx2};
		double[] mdy2 = new double[] {this.dy2};
		transformation.mapPoint(this.dx2, this.dy2, mdx2, mdy2);
		this.dx2 = mdx2[0];
		this.dy2 = mdy2[0];
		double[] mdx3 = new double[] {this.dx3};
		double[] mdy3 = new double[] {this.dy3};
		transformation.mapPoint(this.dx3, this.dy3, mdx3, mdy3);
		this.dx3 = mdx3[0];
		this.dy3 = mdy3[0];
	}
	
	GlyphState2 getState() {
		return this.state;
	}
	
	void setState(GlyphState2 value) {
		this.state = value;
	}
	@Override
	public Object deepClone() {
		Matrix result = new Matrix(getX1(), getY1(), getX2(), getY2(), getX3(), getY3());
		return result;
	}
}
