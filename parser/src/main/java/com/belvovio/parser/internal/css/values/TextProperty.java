/*
 * Property whose text can be set through a single setter.
 */
package com.belvovio.parser.internal.css.values;

public interface TextProperty extends Property
{
	void setText(String text);
}
