/*
 * Contract for objects that report a float x and y position.
 */
package com.belvovio.parser.internal.graphics.interfaces;

public interface Measurable
{
	float getX();

	float getY();

}
