/*
 * Cloneable builder contract that offers copy, which returns a PathBuilder, and moveTo, which
 * takes x and y coordinates.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.arrays.ms.System.DeepCloneable;

public interface PathBuilder extends DeepCloneable
{
	PathBuilder copy();
	
	void moveTo(double x, double y);
}
