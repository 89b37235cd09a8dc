/*
 * Two integer codes, Focused (0) and Other (1), registered as a simple enum;
 * ClassificationOverride maps these codes to and from JSON string values.
 */
package com.aspose.email;

public final class ClassificationType extends com.aspose.email.system.Enum
{
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ClassificationType.class, Integer.class) {{
            addConstant(StringDecoder.decode(new byte[]{}), 0L);
            addConstant(StringDecoder.decode(new byte[]{}), 1L);
        }});
    }

	private ClassificationType()
	{
	}

	public static final int Focused = 0;

	public static final int Other = 1;

}
