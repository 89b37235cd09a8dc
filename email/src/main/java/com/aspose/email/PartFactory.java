/*
 * Abstract factory that builds a CalendarProperty from name, parameters and content.
 */
package com.aspose.email;

abstract class PartFactory
{
	public abstract CalendarProperty createPart(String name, ParamList headers, String content);
}
