package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.Struct;

/**
 * Represents an ordered pair of integer x- and y-coordinates that defines a
 * point in a two-dimensional plane.
 */
public class Point extends Struct {
	private static final Point EMPTY = new Point();

    /**
     * Gets the <see cref="Point"/> structure that holds the coordinates. The value is
     * {X=0, Y=0}.
     */
	public static Point empty() {
		return EMPTY;
	}

    private int x;
    
    /**
     * Gets or sets the x-coordinate of this <see cref="Point"/>.
     */
    public int getX(){return x;}
    public void setX(int value){ x=value ;}

    private int y;

    /**
     * Gets or sets the y-coordinate of this <see cref="Point"/>.
     */
	public int getY() {
		return y;
	}

	public void setY(int y1) {
		y = y1;
	}

    /**
     * Initializes a new instance of the <see cref="Point"/> structure.
     *
     */
    public Point()
    {
    }

    /**
     * Initializes a new instance of the <see cref="Point"/> structure with the
     * specified coordinates.
     */
    public Point( int x1, int y1) {
        x = x1;
        y = y1;
    }

    /**
     *  Translates this <see cref="Point"/> by the specified <see cref="Point"/>.
     */
    public void offset( Point pt) {
        offset(pt.getX(), pt.getY());
    }

    /**
     * Translates this <see cref="Point"/> by the specified amount.
     */

	public void offset( int dx, int dy) {
        this.setX(this.getX() + dx);
        this.setY(this.getY() + dy);
    }
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Point)) {
            return false;
        }

        Point comp = ((Point) obj).copy();

        return comp.getX() == this.getX() && comp.getY() == this.getY();
    }

    @Override
    public int hashCode() {
        return x ^ y;
    }

	@Override
	public String toString() {
		return StringUtils.format(CultureInfo.getUserCulture(),
				ScrambledStrings.decode(
						""), new Object[] { x, y });
	}

	public void copyTo( Point target) {
		target.x = x;
		target.y = y;
	}
	
	public Point copy() {
		Point result = new Point();
		copyTo(result);
		return result;
	}
	@Override
	public Object clone() {
		return  copy();		
	}
	@Override	
	public Object Clone() {
		return  copy();		
	}
	@Override
	public void CloneTo(Object result) {
		copyTo((Point)result);		
	}
	
}
