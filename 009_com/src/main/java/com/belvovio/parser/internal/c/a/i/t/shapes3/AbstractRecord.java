/*
 * Abstract base that only hands the given Shape2 to the Shape2 constructor.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

public abstract class AbstractRecord extends Shape2
{	
	protected AbstractRecord(Shape2 shape)
	{
		super(shape);
	}
}
