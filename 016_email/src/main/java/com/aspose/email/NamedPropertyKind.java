package com.aspose.email;

/** 
 Indicates the type of a named property.
*/
public final class NamedPropertyKind
{
	/** 
	 The type is numerical.
	 
	*/
	public static final int Numerical = 0;

	/** 
	 The type is string.
	 
	*/
	public static final int String = 1;

	static
	{
		// Registers the constant names with the enum helper. The registered values must match the
		// constants above.
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.EnumDefinition(NamedPropertyKind.class, Integer.class)
		{
			{
				addValue("Numerical", (long)0);
				addValue("String", (long)1);
			}
		});
	}
}
