/*
 * Defines the contact gender codes 0, 1 and 2 as int constants and registers each one with a name
 * in the Enum registry, so the values can be mapped to names; the private constructor keeps the
 * class from being instantiated.
 */
package com.aspose.email;

/** 
  Represents contact's gender property.
 
*/
final public class MapiContactGender extends com.aspose.email.system.Enum
{

	public static final int Unspecified = 0;
	public static final int Female = 1;
	public static final int Male = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiContactGender.class, Integer.class)
		{{
				addConstant(zbny.a(new byte[]{}), 0L);
				addConstant(zbny.a(new byte[]{}), 1L);
				addConstant(zbny.a(new byte[]{}), 2L);
		}});
	}

	private MapiContactGender()
	{
	}
}
