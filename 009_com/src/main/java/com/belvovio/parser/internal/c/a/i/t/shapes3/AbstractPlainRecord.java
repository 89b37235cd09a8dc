/*
 * Abstract base that only passes the source Shape2 on to the Shape2 constructor.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

public abstract class AbstractPlainRecord extends Shape2
{	
	protected AbstractPlainRecord(Shape2 shape)
	{
		super(shape);
	}
}
