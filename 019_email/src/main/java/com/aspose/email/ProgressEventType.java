/*
 * Defines three integer progress event codes and registers them with the Enum helper, under
 * decoded names and with the same values, when the class is initialized.
 */
package com.aspose.email;

public final class ProgressEventType extends com.aspose.email.system.Enum
{
	private ProgressEventType()
	{
	}

	public static final int MimeStructureCreated = 0;
	public static final int MimePartSaved = 1;
	public static final int SavedToStream = 2;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ProgressEventType.class, Integer.class)
		{
			{
				addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 2L);
			}
		});
	}
}
