/*
 * Named property with a short type code; the name can be set after creation.
 */
package com.belvovio.parser.internal.css.values;

public interface Property
{
	short getType();

	String getName();

	void setName(String name);
}
