package com.aspose.email;

/// Used to indicate what type of content is stored in the body.
public final class BodyContentType
{

	/// The body is stored in text format.
	public static final int PlainText = 0;
	/// The body is stored in HTML format.
	public static final int Html = 1;
	/// The body is stored in rtf format.
	public static final int Rtf = 2;

	private BodyContentType() {}

	static
	{
		// Registers the constants by name. The names and values must match the fields above.
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.EnumDefinitionWithValues(BodyContentType.class, Integer.class) {{
			addConstant("PlainText", 0L);
			addConstant("Html", 1L);
			addConstant("Rtf", 2L);
	    }});
    
    }

}
