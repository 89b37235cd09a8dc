/*
 * Abstract base whose one constructor forwards the source Shape2 to Shape2.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

public abstract class AbstractSizedRecord extends Shape2
{	
	protected AbstractSizedRecord(Shape2 shape)
	{
		super(shape);
	}
}
